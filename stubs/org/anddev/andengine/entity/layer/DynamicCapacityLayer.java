/* Stand-in for the engine: a layer is itself an entity and holds entities in drawing order. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

public class DynamicCapacityLayer extends Entity implements ILayer {
	/**
	 * Only holds its entities; nothing updates or draws them, unlike AndEngine's layer.
	 */
	private final ArrayList<Entity> mEntities = new ArrayList<Entity>();

	@Override
	public void addEntity(final Entity pEntity) {
		this.mEntities.add(pEntity);
	}

	@Override
	public boolean removeEntity(final Entity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	@Override
	public void clear() {
		this.mEntities.clear();
	}

	@Override
	public int getEntityCount() {
		return this.mEntities.size();
	}

	@Override
	public Entity getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}
}

/* Stand-in for the engine: a layer holds entities in drawing order. */
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.Entity;

public interface ILayer {
	public void addEntity(final Entity pEntity);

	public boolean removeEntity(final Entity pEntity);

	public void clear();

	public int getEntityCount();

	public Entity getEntity(final int pIndex);
}

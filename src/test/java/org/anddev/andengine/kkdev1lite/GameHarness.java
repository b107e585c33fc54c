/*
 * Base class for the activity tests. launch builds ExampleLauncher under Robolectric with the same
 * screen qualifiers as the start, idle advances the main looper's clock, and touch and tap send
 * single-pointer events to the game's content view. The remaining helpers read the engine's scene
 * by layer index: menuScreen reads layer 5 and fighter reads layer 2. They therefore depend on the
 * scene keeping that layer order.
 */
package org.anddev.andengine.kkdev1lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.kkdev1lite.extend.MapSprite;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Runs ExampleLauncher as the start does, on a 480 x 320 landscape screen, and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class GameHarness {
	/**
	 * Both are null until launch runs, so every helper except prefs and idle needs launch first.
	 */
	ActivityController<ExampleLauncher> controller;
	ExampleLauncher game;
	private long downTime;

	/**
	 * These are the preferences named by ExampleLauncher.PREFS_NAME, so a test can seed them
	 * before launch or check them afterwards.
	 */
	SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(ExampleLauncher.PREFS_NAME, Context.MODE_PRIVATE);
	}

	void launch() {
		controller = Robolectric.buildActivity(ExampleLauncher.class).setup();
		game = controller.get();
	}

	/** Launches the game and waits through the logo to the main menu. */
	void toMenu() {
		launch();
		idle(3.6);
	}

	void idle(final double seconds) {
		// The cast truncates to whole milliseconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(seconds * 1000)));
	}

	/** The game's own view, the one set as the content. */
	View view() {
		return ((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0);
	}

	void touch(final int action, final float x, final float y) {
		final long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN resets downTime. Later moves and ups reuse the last down time.
		if(action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		final MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(final float x, final float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The press lasts 0.05 s, and the 0.1 s idle after the release puts looper time between
		// consecutive taps.
		idle(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1);
	}

	/** Start, fighter, Continue, then waits until stage 1 is in play. */
	void newGame(final float fighterX, final float fighterY) {
		toMenu();
		// These are fixed screen points for the menu steps; only the fighter's point comes from
		// the caller.
		tap(100, 80);
		tap(fighterX, fighterY);
		tap(240, 270);
		idle(6.5);
	}

	/** Takes the player to the boss's trigger and deals the boss a deadly hit; returns the boss. */
	Player killBoss(final int trigger) {
		// The 0.1 s idle after the move lets the game add the boss as group 1. If no group 1
		// fighter appears, fighter returns null and the hurt call throws.
		fighter(0).setX(trigger);
		idle(0.1);
		final Player boss = fighter(1);
		boss.hurt(1000, 1, boss.x, 0, 1, 0);
		return boss;
	}

	/** The visible entities of a layer, the nested layers' included, that are not layers. */
	List<Entity> shown(final ILayer layer) {
		final List<Entity> shown = new ArrayList<Entity>();
		for(int i = 0; i < layer.getEntityCount(); i++) {
			final Entity entity = layer.getEntity(i);
			if(entity instanceof ILayer) {
				if(entity.isVisible()) {
					shown.addAll(shown((ILayer)entity));
				}
			} else if(entity.isVisible()) {
				shown.add(entity);
			}
		}
		return shown;
	}

	List<Entity> shown(final int layer) {
		return shown(game.getEngine().getScene().getLayer(layer));
	}

	/** Tile indices of the tiled sprites, or frame names of the named-frame sprites, that a layer shows. */
	List<Object> looks(final int layer) {
		final List<Object> looks = new ArrayList<Object>();
		for(final Entity entity : shown(layer)) {
			if(entity instanceof TiledSprite) {
				looks.add(((TiledSprite)entity).getCurrentTileIndex());
			} else if(entity instanceof MapSprite) {
				looks.add(((MapSprite)entity).getTextureRegion().mCurrentMapString);
			}
		}
		return looks;
	}

	/** The menu screen's background tile, or -1 when the menu is hidden. */
	int menuScreen() {
		// This assumes the menu is entity 0 of layer 5 and its first child is a TiledSprite.
		// Anything else fails the casts.
		final GMenu menu = (GMenu)game.getEngine().getScene().getLayer(5).getEntity(0);
		final TiledSprite background = (TiledSprite)menu.getEntity(0);
		return background.isVisible() ? background.getCurrentTileIndex() : -1;
	}

	/** The fighter of a group (0 the player) in the players' layer, or null. */
	Player fighter(final int group) {
		// Returns the first fighter of that group, scanning in layer order.
		final ILayer layer = game.getEngine().getScene().getLayer(2);
		for(int i = 0; i < layer.getEntityCount(); i++) {
			if(layer.getEntity(i) instanceof Player && ((Player)layer.getEntity(i)).playerGroup == group) {
				return (Player)layer.getEntity(i);
			}
		}
		return null;
	}
}

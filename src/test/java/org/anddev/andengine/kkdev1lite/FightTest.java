/*
 * Tests Player, GObject and GBackground wired by hand, outside the activity. stage() builds a
 * background from blank textures and the frames in R.xml.backgroundobj, then a type 1 player of
 * group 0 at x 1000. newFighter and newObject register every entity in the shared objects and
 * players lists that each one receives, so hits and collisions can see one another. The tests call
 * hurt, setMotion, powerUp and running directly and check the resulting positions, life, motion
 * and status counters.
 */
package org.anddev.andengine.kkdev1lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Vibrator;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegion;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Player.hurt, checkPlayerMidPoint, the background scroll and GObject's collisions, bounds and expiry. */
public class FightTest extends GameHarness {
	private final ArrayList<GObject> objects = new ArrayList<GObject>();
	private final ArrayList<Player> players = new ArrayList<Player>();
	private GBackground background;
	private Player player;

	/**
	 * The region covers 1020 by 1020 of a 1024 texture, split into columns by rows tiles. No
	 * bitmap is loaded; only the geometry is used.
	 */
	static TiledTextureRegion sheet(final int columns, final int rows) {
		return new TiledTextureRegion(new Texture(1024, 1024, TextureOptions.DEFAULT), 0, 0, 1020, 1020, columns, rows);
	}

	/**
	 * The frame names and rectangles come from the given XML resource, laid over a blank 512
	 * texture.
	 */
	static MapTextureRegion frames(final int xml) {
		return new MapTextureRegion(new Texture(512, 512, TextureOptions.DEFAULT), 0, 0, 512, 512, RuntimeEnvironment.getApplication().getResources().getXml(xml));
	}

	/**
	 * initialValue comes before initialImage. The player passed in is the stage's player, which is
	 * still null while stage() builds the player itself.
	 */
	private Player newFighter(final int type, final int group, final int x) {
		final Player fighter = new Player();
		fighter.initialValue(type, group, 1, x, background, objects, players, player, new Sound[20], 1);
		fighter.initialImage(sheet(6, 6), sheet(6, 6), sheet(3, 2));
		// The vibrator is taken from the Robolectric application, so calls on it reach a shadow
		// service.
		fighter.vibrator = (Vibrator)RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		players.add(fighter);
		return fighter;
	}

	/**
	 * Objects get their image before their values, the reverse of newFighter's order.
	 */
	private GObject newObject(final int type, final int x, final int y, final int owner) {
		final GObject object = new GObject();
		object.initialImage(sheet(6, 6));
		object.initialValue(type, x, y, 1, owner, background, player, objects, players);
		objects.add(object);
		return object;
	}

	@Before
	public void stage() {
		background = new GBackground();
		background.initialImage(sheet(3, 3), frames(R.xml.backgroundobj));
		background.initialValue(1);
		player = newFighter(1, 0, 1000);
	}

	@Test
	public void aHitKnocksBackAndHurtsUntilTheHurtWindowIsFull() {
		// Worked numbers: the first hit pushes the player 25 back (1000 to 975) and costs 10 of
		// 300 life. A hit from direction -1 with last argument 1 moves it 12 the other way (to
		// 987). Five more hits of 10 bring life to 240.
		player.hurt(10, 1, 0, 0, 1, 0);
		assertEquals(975, player.x);
		assertEquals(290, player.playerLife);
		assertEquals(1, player.motion);
		assertEquals(3, player.actionType);
		player.hurt(10, -1, 0, 0, 1, 1);
		assertEquals(987, player.x);
		for(int hit = 0; hit < 5; hit++) {
			player.hurt(10, 1, 0, 0, 1, 0);
		}
		assertEquals(240, player.playerLife);
		// After powerUp(4, 100, 0), a further hit leaves life at 240.
		player.powerUp(4, 100, 0);
		player.hurt(10, 1, 0, 0, 1, 0);
		assertEquals(240, player.playerLife);
	}

	@Test
	public void defendingBlocksHitsFromTheFrontOnly() {
		// While defending, a front hit with last argument 1 pushes the player only 2, costs no
		// life and keeps motion 2. The same hit with last argument 0 costs 20, and a hit from
		// direction -1 costs 20 even while defending.
		player.setMotion(2);
		player.hurt(20, 1, 0, 0, 1, 1);
		assertEquals(998, player.x);
		assertEquals(300, player.playerLife);
		assertEquals(2, player.motion);
		player.hurt(20, 1, 0, 0, 1, 0);
		assertEquals(280, player.playerLife);
		player.setMotion(2);
		player.hurt(20, -1, 0, 0, 1, 1);
		assertEquals(260, player.playerLife);
	}

	@Test
	public void aDeadlyHitKillsAfterTheFall() {
		final Player enemy = newFighter(6, 1, 1500);
		// A 50 hit leaves this type 6 fighter at 0 life with motion 3 and moveType 4, and adds one
		// object to the shared list.
		enemy.hurt(50, 1, 0, 0, 1, 0);
		assertEquals(0, enemy.playerLife);
		assertEquals(3, enemy.motion);
		assertEquals(4, enemy.moveType);
		assertEquals(1, objects.size());
		// Status is still 1 after 80 ticks and drops to 0 on the 81st. A later powerUp does not
		// revive it.
		for(int tick = 0; tick < 80; tick++) {
			enemy.running();
		}
		assertEquals(1, enemy.playerStatus);
		enemy.running();
		assertEquals(0, enemy.playerStatus);
		enemy.powerUp(2, 100, 0);
		assertEquals(0, enemy.playerStatus);
	}

	@Test
	public void theMidPointGateSaysBackWhileEnemiesAreBehindThenGoOnce() {
		final Player enemy = newFighter(6, 1, 3000);
		// Both fighters answer 0 while the player stands at 1000.
		assertEquals(0, enemy.checkPlayerMidPoint());
		assertEquals(0, player.checkPlayerMidPoint());
		player.setX(3700);
		// At 3700, with an enemy still at 3000, the answer is 2 on every call.
		assertEquals(2, player.checkPlayerMidPoint());
		assertEquals(2, player.checkPlayerMidPoint());
		players.remove(enemy);
		player.setX(3000);
		// Once the enemy is gone, the answer is 1 on the first call and 0 after that. Running at
		// 4000 then leaves the player where it was put.
		assertEquals(1, player.checkPlayerMidPoint());
		assertEquals(0, player.checkPlayerMidPoint());
		player.setX(4000);
		player.running();
		assertEquals(4000, player.x);
	}

	@Test
	public void theClosedGateHoldsThePlayerAndThePlayerScrollsTheBackground() {
		// Running at 3900 holds the player at 3750. The background keeps the player within 60 of
		// itself: 3750 pushes it to 3690, 3600 pulls it back to 3660, and 3640 lies inside the
		// window and leaves it alone.
		player.setX(3900);
		player.running();
		assertEquals(3750, player.x);
		assertEquals(3750 - 60, background.x);
		player.setX(3600);
		player.running();
		assertEquals(3660, background.x);
		player.setX(3640);
		player.running();
		assertEquals(3660, background.x);
	}

	@Test
	public void objectsHitOtherGroupsAndPowerUpsChangeStatus() {
		// After two ticks, a type 4 object of group 1 at the player's x costs the player 10 life.
		// The same object of group 0 costs nothing.
		final GObject hazard = newObject(4, 1000, 0, 1);
		hazard.running();
		hazard.running();
		assertEquals(290, player.playerLife);
		final GObject own = newObject(4, 1000, 0, 0);
		own.running();
		own.running();
		assertEquals(290, player.playerLife);
		final int[] status = {2, 3, 4};
		// Object types 10, 11 and 12 set the player's status to 2, 3 and 4, and each ends with
		// objStatus 0.
		for(int type = 10; type <= 12; type++) {
			final GObject powerUp = newObject(type, player.x, 0, 1);
			powerUp.running();
			powerUp.running();
			assertEquals(status[type - 10], player.playerStatus);
			assertEquals(0, powerUp.objStatus);
		}
	}

	@Test
	public void objectsBounceAtTheirBoundsWakeNearThePlayerAndExpire() {
		// Over 400 ticks, a type 5 object starting at 1000 swings between 798 and 1202.
		final GObject patrol = newObject(5, 1000, 100, 1);
		int lowest = 1000, highest = 1000;
		for(int tick = 0; tick < 400; tick++) {
			patrol.running();
			lowest = Math.min(lowest, patrol.x);
			highest = Math.max(highest, patrol.x);
		}
		assertEquals(798, lowest);
		assertEquals(1202, highest);
		// A type 3 object at 1200 stays at status 2 while the player is at 1000, and turns to 1
		// once the player moves to 1160.
		final GObject rock = newObject(3, 1200, 140, 1);
		rock.running();
		assertEquals(2, rock.objStatus);
		player.setX(1160);
		rock.running();
		assertEquals(1, rock.objStatus);
		// A type 90 object keeps status 1 for 30 ticks and drops to 0 on the 31st. A type 1 object
		// of group 0 at the origin ends after one tick.
		final GObject effect = newObject(90, 1000, 0, 1);
		for(int tick = 0; tick < 30; tick++) {
			effect.running();
		}
		assertEquals(1, effect.objStatus);
		effect.running();
		assertEquals(0, effect.objStatus);
		final GObject punch = newObject(1, 0, 0, 0);
		punch.running();
		assertEquals(0, punch.objStatus);
	}

	@Test
	public void objectsShowOnlyWithinThreeHundredOfTheView() {
		// The boundary is exclusive: an object 299 past the background's x is shown, while one 300
		// past it is not.
		final GObject near = newObject(4, background.x + 299, 0, 1);
		final GObject far = newObject(4, background.x + 300, 0, 1);
		near.running();
		far.running();
		assertEquals(1, shown(near).size());
		assertTrue(shown(far).isEmpty());
	}
}

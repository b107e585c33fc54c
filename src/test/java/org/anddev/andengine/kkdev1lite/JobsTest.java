/*
 * End-to-end tests that launch ExampleLauncher through GameHarness and drive it only through taps,
 * looper time, sensor events and lifecycle calls. They then read the scene, the shared
 * preferences, music state, sound play counts, toasts and started intents. Where reaching a state
 * by play would be slow, a test moves the player with setX, refills its life or calls hurt
 * directly, and seeds preferences before launching.
 */
package org.anddev.andengine.kkdev1lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.HashMap;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.kkdev1lite.extend.MapImageValue;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegion;
import org.anddev.andengine.kkdev1lite.extend.ReadImageXML;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the game, run from the start as a player would. */
public class JobsTest extends GameHarness {

	@Test
	public void launchShowsTheLogoThenTheMainMenu() {
		// At 3.0 s the first entity shown in layer 6 is 480 wide and the menu is hidden. By 3.6 s
		// the menu shows tile 1 and layer 6 shows two entities.
		launch();
		idle(3.0);
		assertEquals(480f, shown(6).get(0).getWidth(), 0);
		assertEquals(-1, menuScreen());
		idle(0.6);
		assertEquals(1, menuScreen());
		assertEquals(2, shown(6).size());
	}

	@Test
	public void newGameGoesFromPlayerSelectThroughTheIntroToPlay() {
		toMenu();
		tap(100, 80);
		assertEquals(2, menuScreen());
		// The tap at (40, 205) picks the fighter whose look 4 then appears in layer 5.
		tap(40, 205);
		assertTrue(looks(5).contains(4));
		tap(240, 270);
		// Continue switches to tile 0, with fighter look 4 and look 3 in the next two slots. After
		// 6.5 s play begins with playerType 4 and the go word.
		assertEquals(0, menuScreen());
		assertEquals(4, looks(5).get(1));
		assertEquals(3, looks(5).get(2));
		idle(6.5);
		assertEquals(-1, menuScreen());
		assertEquals(4, fighter(0).playerType);
		assertTrue(looks(4).contains("word_go.png"));
	}

	@Test
	public void padPunchKickDefendAndHopDuringPlay() {
		newGame(95, 150);
		final Player player = fighter(0);
		final GBackground background = (GBackground)game.getEngine().getScene().getLayer(1).getEntity(0);
		final int x = player.x, backgroundX = background.x;
		// Holding the pad at (180, 220) for one second moves the player more than 100 and scrolls
		// the background.
		touch(MotionEvent.ACTION_DOWN, 180, 220);
		idle(1);
		touch(MotionEvent.ACTION_UP, 180, 220);
		assertTrue(player.x > x + 100);
		assertTrue(background.x > backgroundX);
		// A tap at (400, 80) gives actionType 1 and a tap at (400, 240) gives 2. Each is followed
		// by 0.5 s, so the next action starts from rest.
		tap(400, 80);
		assertEquals(1, player.actionType);
		idle(0.5);
		tap(400, 240);
		assertEquals(2, player.actionType);
		idle(0.5);
		// Holding the same points for 0.6 s gives actionType 4 and moveType 3 instead.
		touch(MotionEvent.ACTION_DOWN, 400, 80);
		idle(0.6);
		assertEquals(4, player.actionType);
		touch(MotionEvent.ACTION_UP, 400, 80);
		idle(0.7);
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		idle(0.6);
		assertEquals(3, player.moveType);
		touch(MotionEvent.ACTION_UP, 400, 240);
		assertTrue(looks(4).containsAll(Arrays.asList("energy.png", "head1.png", "joypad.png")));
		idle(1.5);
		// This is the baseline for sound 6. The pad press at (100, 120), then a punch within the
		// next step, is expected to keep moveType 3 and play sound 6 exactly once more.
		final int swings = game.soundFiles[6].getPlayCount();
		touch(MotionEvent.ACTION_DOWN, 100, 120);
		idle(0.1);
		touch(MotionEvent.ACTION_UP, 100, 120);
		tap(400, 80);
		idle(0.3);
		assertEquals(3, player.moveType);
		assertEquals(swings + 1, game.soundFiles[6].getPlayCount());
	}

	@Test
	public void enemiesAndObjectsAppearFightAndActOnTouch() {
		newGame(95, 150);
		final Player player = fighter(0);
		// Moving to 1300 brings in a group 1 fighter, which walks toward the player within a
		// second.
		player.setX(1300);
		idle(0.1);
		final Player enemy = fighter(1);
		assertNotNull(enemy);
		final int enemyX = enemy.x;
		idle(1);
		assertTrue(enemy.x < enemyX);
		player.setX(3700);
		idle(0.1);
		assertTrue(looks(4).contains("word_back.png"));
		// Each pass refills the player's life, stands it 40 left of the enemy and punches. Passes
		// run every 0.3 s, up to 60 of them, until the enemy's life reaches 0.
		for(int punch = 0; punch < 60 && enemy.playerLife > 0; punch++) {
			player.playerLife = 300;
			player.setX(enemy.x - 40);
			tap(400, 80);
			idle(0.3);
		}
		assertEquals(0, enemy.playerLife);
		final ILayer players = game.getEngine().getScene().getLayer(2);
		for(int i = 0; i < players.getEntityCount(); i++) {
			// Every other fighter still in the layer gets a deadly hit, so 2 s later only the
			// player remains.
			if(players.getEntity(i) != player) {
				((Player)players.getEntity(i)).hurt(1000, 1, 0, 0, 1, 0);
			}
		}
		idle(2);
		assertEquals(1, players.getEntityCount());
		assertTrue(looks(4).contains("word_go.png"));
		// At 4400, layer 3 holds four entities. At 4780 the player loses life and ends up left of
		// 4760.
		player.setX(4400);
		idle(0.1);
		assertEquals(4, game.getEngine().getScene().getLayer(3).getEntityCount());
		final int life = player.playerLife;
		player.setX(4780);
		idle(0.1);
		assertTrue(player.playerLife < life);
		assertTrue(player.x < 4760);
		// Stepping to 5800 and then 6200 leaves the player with status 2.
		player.setX(5800);
		idle(0.1);
		player.setX(6200);
		idle(0.1);
		assertEquals(2, player.playerStatus);
	}

	@Test
	public void thePauseButtonPausesAndResumesPlay() {
		newGame(95, 150);
		final Player player = fighter(0);
		// Screen y 20 is plane y 300 after the flip that ControlsTest checks, which is the pause
		// box.
		tap(240, 20);
		assertTrue(looks(4).contains("word_pause.png"));
		assertFalse(game.musicAudio2.isPlaying());
		final int x = player.x;
		// While paused, holding the pad does not move the player.
		touch(MotionEvent.ACTION_DOWN, 180, 220);
		idle(0.5);
		touch(MotionEvent.ACTION_UP, 180, 220);
		assertEquals(x, player.x);
		tap(240, 20);
		assertFalse(looks(4).contains("word_pause.png"));
		assertTrue(game.musicAudio2.isPlaying());
	}

	@Test
	public void gameOverShowsTheWordThenTheMenuWithTheStageReleased() {
		newGame(95, 150);
		final Player player = fighter(0);
		for(final int x : new int[] {3700, 4400, 4300}) {
			player.setX(x);
			idle(0.1);
		}
		// After the deadly hit and 1.6 s, the game-over word shows and sound 11 has played once.
		player.hurt(1000, 1, player.x, 0, 1, 0);
		idle(1.6);
		assertTrue(looks(4).contains("word_gover.png"));
		assertEquals(1, game.soundFiles[11].getPlayCount());
		idle(4.5);
		// 4.5 s later the main menu is back. Layers 1 to 3 still hold their sublayers, but every
		// sublayer is empty.
		assertEquals(1, menuScreen());
		int parts = 0;
		for(int layer = 1; layer <= 3; layer++) {
			final ILayer stage = game.getEngine().getScene().getLayer(layer);
			assertTrue(stage.getEntityCount() > 0);
			for(int i = 0; i < stage.getEntityCount(); i++) {
				parts += ((ILayer)stage.getEntity(i)).getEntityCount();
			}
		}
		assertEquals(0, parts);
	}

	@Test
	public void stageClearSavesProgressAndGoesToTheNextIntro() {
		newGame(95, 150);
		// The stage 1 boss is type 3. After the clear word and 4.5 s, the saved stage is 2 and the
		// saved fighter 1, and the intro shows stage look 2.
		assertEquals(3, killBoss(6800).playerType);
		idle(1.6);
		assertTrue(looks(4).contains("word_complete.png"));
		idle(4.5);
		assertEquals(2, prefs().getInt("gameStage", 0));
		assertEquals(1, prefs().getInt("gameSelectPlayer", 0));
		assertEquals(0, menuScreen());
		assertEquals(2, looks(5).get(2));
	}

	@Test
	public void clearingStageThreeInTheLiteBuildShowsTheNoticeNotStageFour() {
		// Stage 3 and fighter 1 are seeded before launch, so Load at (100, 130) goes straight to
		// the intro.
		prefs().edit().putInt("gameStage", 3).putInt("gameSelectPlayer", 1).commit();
		toMenu();
		tap(100, 130);
		idle(6.5);
		// The boss here is type 4. After 6.2 s the intro screen shows the notice text while the
		// saved stage stays 3, and 6.6 s later the main menu returns.
		assertEquals(4, killBoss(6800).playerType);
		idle(6.2);
		assertEquals(0, menuScreen());
		final ChangeableText notice = (ChangeableText)shown(5).get(1);
		assertEquals("Please buy full version", notice.getText());
		assertEquals(3, prefs().getInt("gameStage", 0));
		idle(6.6);
		assertEquals(1, menuScreen());
	}

	@Test
	public void loadContinuesTheSavedStageOrGoesToPlayerSelect() {
		toMenu();
		// With no save, Load opens player select, and the tap at (240, 140) returns to the main
		// menu.
		tap(100, 130);
		assertEquals(2, menuScreen());
		tap(240, 140);
		assertEquals(1, menuScreen());
		// The seeded stage 2 and fighter 3 make Load show looks 3 and 2 and then start play. Play
		// uses fighter type 3, background tile 1 and musicAudio3.
		prefs().edit().putInt("gameStage", 2).putInt("gameSelectPlayer", 3).commit();
		tap(100, 130);
		assertEquals(0, menuScreen());
		assertEquals(3, looks(5).get(1));
		assertEquals(2, looks(5).get(2));
		idle(6.5);
		assertEquals(3, fighter(0).playerType);
		assertEquals(1, looks(1).get(0));
		assertTrue(game.musicAudio3.isPlaying());
	}

	@Test
	public void settingsAreSavedAtOnceAndMarked() {
		toMenu();
		tap(100, 180);
		assertEquals(5, menuScreen());
		// Each of the four taps writes its preference at once, before any back tap.
		tap(100, 100);
		tap(100, 270);
		tap(350, 70);
		tap(350, 145);
		assertEquals(2, prefs().getInt("gameLevel", 0));
		assertEquals(1, prefs().getInt("controlMethod", 0));
		assertEquals(1, prefs().getInt("isNoMusic", 0));
		assertEquals(1, prefs().getInt("isNoSound", 0));
		final GMenu menu = (GMenu)game.getEngine().getScene().getLayer(5).getEntity(0);
		// The markers' y positions are checked after the four taps.
		assertEquals(-70.5f, menu.getEntity(1).getY(), 0.01f);
		assertEquals(99.5f, menu.getEntity(2).getY(), 0.01f);
		assertEquals(-100.5f, menu.getEntity(3).getY(), 0.01f);
		assertEquals(-25.5f, menu.getEntity(4).getY(), 0.01f);
		tap(410, 270);
		assertEquals(1, menuScreen());
	}

	@Test
	public void tiltSteersDuringPlay() {
		// controlMethod 2 is seeded and the accelerometer added before the menu wait, so the game
		// can find the sensor.
		prefs().edit().putInt("controlMethod", 2).commit();
		launch();
		final SensorManager sensors = (SensorManager)game.getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		idle(3.6);
		tap(100, 80);
		tap(95, 150);
		tap(240, 270);
		idle(6.5);
		final Player player = fighter(0);
		final int x = player.x;
		// A tilt of (4.5, 5, 0) moves the player more than 50 in 0.5 s.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
			.setValues(new float[] {4.5f, 5, 0}).setTimestamp(SystemClock.uptimeMillis()).build());
		idle(0.5);
		assertTrue(player.x > x + 50);
		// A second tilt of (1, 0, 0) is expected to lift the player's y above 0 within 0.2 s.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
			.setValues(new float[] {1, 0, 0}).setTimestamp(SystemClock.uptimeMillis()).build());
		idle(0.2);
		assertTrue(player.y > 0);
	}

	@Test
	public void aboutAndBack() {
		toMenu();
		tap(100, 280);
		assertEquals(4, menuScreen());
		tap(430, 270);
		assertEquals(1, menuScreen());
	}

	@Test
	public void fullVersionOpensTheStorePageAndClosesTheGame() {
		toMenu();
		tap(100, 230);
		// getNextStartedActivity removes the intent it returns. The activity is expected to be
		// finishing as well.
		final Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=org.anddev.andengine.kkdev1", intent.getDataString());
		assertTrue(game.isFinishing());
	}

	@Test
	public void musicFollowsTheStateAndTheActivity() {
		toMenu();
		// The tracks are captured up front, because destroy sets game.musicAudio2 to null and the
		// test still checks that track afterwards.
		final Music[] music = {game.musicAudio1, game.musicAudio2, game.musicAudio3};
		assertFalse(music[0].isPlaying() || music[1].isPlaying() || music[2].isPlaying());
		tap(100, 80);
		tap(95, 150);
		tap(240, 270);
		// The intro track starts at Continue and gives way to the stage track after 6.5 s. A punch
		// plays sound 5 once, and pause stops the stage track.
		assertTrue(music[0].isPlaying());
		idle(6.5);
		assertTrue(music[1].isPlaying());
		assertFalse(music[0].isPlaying());
		tap(400, 80);
		idle(0.2);
		assertEquals(1, game.soundFiles[5].getPlayCount());
		controller.pause();
		assertFalse(music[1].isPlaying());
		controller.stop().destroy();
		assertNull(game.musicAudio2);
		assertFalse(music[1].isPlaying() || music[1].isPaused());
	}

	@Test
	public void musicAndSoundSettingsAreObeyed() {
		prefs().edit().putInt("isNoMusic", 1).putInt("isNoSound", 1).commit();
		newGame(95, 150);
		// With both mute preferences seeded before launch, no track plays and the punch leaves
		// sound 5's count at 0.
		assertFalse(game.musicAudio1.isPlaying() || game.musicAudio2.isPlaying() || game.musicAudio3.isPlaying());
		tap(400, 80);
		idle(0.2);
		assertEquals(0, game.soundFiles[5].getPlayCount());
	}

	@Test
	public void theDeviceVibratesWhenThePlayerIsHit() {
		newGame(95, 150);
		final Player player = fighter(0);
		player.hurt(10, 1, player.x, 0, 1, 0);
		final Vibrator vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// A hit on the player is expected to vibrate the device for 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	/**
	 * Builds a two-pointer event with the first finger on the pad at (180, 220) and the second at
	 * (400, 80). Pointer index 1 is shifted into the action. The down time is now, and the event
	 * is not recycled.
	 */
	private void secondFinger(final int action) {
		final MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		final MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		properties[1].id = 1;
		coords[0].x = 180;
		coords[0].y = 220;
		coords[1].x = 400;
		coords[1].y = 80;
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view().dispatchTouchEvent(event);
	}

	@Test
	public void aSecondFingerPunchesWhileTheFirstHoldsThePad() {
		final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// The feature is set before launch; with it, no toast appears.
		shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		newGame(95, 150);
		assertNull(ShadowToast.getTextOfLatestToast());
		final Player player = fighter(0);
		final int x = player.x;
		touch(MotionEvent.ACTION_DOWN, 180, 220);
		idle(0.5);
		// The second finger's punch lands while the first finger holds the pad, so actionType is 1
		// and the player has still moved.
		secondFinger(MotionEvent.ACTION_POINTER_DOWN);
		idle(0.05);
		secondFinger(MotionEvent.ACTION_POINTER_UP);
		idle(0.1);
		assertEquals(1, player.actionType);
		assertTrue(player.x > x);
	}

	@Test
	public void withoutMultiTouchAToastSaysSoAndASecondFingerIsIgnored() {
		final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// With the feature off, a toast says so at launch, and the second finger's punch is
		// ignored, leaving actionType 0.
		shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, false);
		newGame(95, 150);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry your device does NOT support MultiTouch!"));
		touch(MotionEvent.ACTION_DOWN, 180, 220);
		idle(0.5);
		secondFinger(MotionEvent.ACTION_POINTER_DOWN);
		idle(0.05);
		secondFinger(MotionEvent.ACTION_POINTER_UP);
		idle(0.1);
		assertEquals(0, fighter(0).actionType);
	}

	@Test
	public void afterTheGameIsClearedPlayerSelectOffersTheExtraFighters() {
		// With isGameClear seeded, player select shows look 0 in slot 1. The taps at the three
		// extra boxes give looks 6, 7 and 5, and play starts with fighter type 5.
		prefs().edit().putInt("isGameClear", 1).commit();
		toMenu();
		tap(100, 80);
		assertEquals(2, menuScreen());
		assertEquals(0, looks(5).get(1));
		tap(40, 90);
		assertEquals(6, looks(5).get(2));
		tap(153, 90);
		assertEquals(7, looks(5).get(2));
		tap(155, 205);
		assertEquals(5, looks(5).get(2));
		tap(240, 270);
		idle(6.5);
		assertEquals(5, fighter(0).playerType);
	}

	@Test
	public void namedFramesGiveSpritesTheirSizeAndTextureCoordinates() throws Exception {
		toMenu();
		// The sprite works on a clone of frontEndSheet, and the texture coordinates read back are
		// the clone's.
		final MapTextureRegion words = game.frontEndSheet.clone();
		final GameAnimatedSprite sprite = new GameAnimatedSprite(words, 5, 100, 100, "word_go.png");
		assertEquals(200, sprite.getWidth(), 0);
		assertEquals(40, sprite.getHeight(), 0);
		// word_go.png is 200 by 40 at (306, 106) on the 512 sheet, so u runs from 306/512 to
		// 506/512 and v from 106/512 to 146/512.
		assertArrayEquals(new float[] {306 / 512f, 106 / 512f, 506 / 512f, 146 / 512f}, words.getTextureBuffer().getTextureCoordinates(), 1e-6f);
		sprite.spriteFrameByName("energy.png");
		assertEquals(150, sprite.getWidth(), 0);
		assertArrayEquals(new float[] {0, 0, 150 / 512f, 12 / 512f}, words.getTextureBuffer().getTextureCoordinates(), 1e-6f);
		// Reading game_words again with ReadImageXML yields the same frame names as the region's
		// map, with joypad.png 150 wide.
		final HashMap<String, MapImageValue> read = new HashMap<String, MapImageValue>();
		new ReadImageXML().getHashMap(game.getResources().getXml(R.xml.game_words), read);
		assertEquals(words.imageHashMap.keySet(), read.keySet());
		assertEquals(150, read.get("joypad.png").imageSize[0], 0);
	}
}

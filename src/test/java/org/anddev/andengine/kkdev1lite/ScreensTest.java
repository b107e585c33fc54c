/*
 * Builds GBackground, FrontEnd and GMenu directly, with frame sheets from FightTest and one shared
 * label, then steps them by hand with running. It checks what they end up showing: tile positions
 * and indices, the sign sprite at given scroll distances, HUD bar sizes, timed and pause words,
 * and the tiles of each menu screen. The two looks helpers turn the entities that the inherited
 * shown returns into tile indices or frame names, so each check compares a short list.
 */
package org.anddev.andengine.kkdev1lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.junit.Test;

/** GBackground's scrolling, the HUD bars and words of FrontEnd, and GMenu's screens. */
public class ScreensTest extends GameHarness {
	/**
	 * One label on a 256 by 256 font texture, shared by every FrontEnd and GMenu these tests
	 * build.
	 */
	private final GameLabel label = new GameLabel(0, 0, new Font(new Texture(256, 256, TextureOptions.DEFAULT), Typeface.DEFAULT, 32, true, Color.WHITE), "");

	/**
	 * Runs one tick at the start, then moves x and runs again, so the checks see the tiles and
	 * sign placed for that x.
	 */
	private GBackground background(final int stage, final int x) {
		final GBackground background = new GBackground();
		background.initialImage(FightTest.sheet(3, 3), FightTest.frames(R.xml.backgroundobj));
		background.initialValue(stage);
		background.running();
		background.x = x;
		background.running();
		return background;
	}

	@Test
	public void theBackgroundTilesScrollWithXAndItsSignsShowInTheirPlaces() {
		GBackground background = background(1, 100);
		assertEquals(Arrays.asList(0, 0, 0, 0), looks(background));
		// The tiles stand 169 apart, and with x at 100 the first one starts at -99.
		final float[] tileX = {-99, 70, 239, 408};
		for(int i = 0; i < 4; i++) {
			assertEquals(tileX[i], background.getEntity(i).getX(), 0);
		}
		// The tile index is the stage less one (stage 1 gives 0, 3 gives 2, 4 gives 3). A fifth
		// entity, a sign, shows only at some distances; each x here is a multiple of 170.
		background = background(3, 170 * 2);
		assertEquals(Arrays.asList(2, 2, 2, 2, "wordsmall_1.png"), looks(background));
		background = background(2, 1360 * 2 + 170 * 6);
		assertEquals("wordsmall_3.png", looks(background).get(4));
		background = background(4, 170 * 41);
		assertEquals(Arrays.asList(3, 3, 3, 3, "game_backobj4.png"), looks(background));
		background = background(1, 170 * 47);
		assertEquals(Arrays.asList(0, 0, 0, 0, "game_backend.png"), looks(background));
	}

	private List<Object> looks(final GBackground background) {
		final List<Object> looks = new java.util.ArrayList<Object>();
		for(final Entity entity : shown(background)) {
			// Sprites with a frame map are named by their current frame and tiled sprites by their
			// tile index; any other entity would fail the cast.
			looks.add(entity instanceof GameAnimatedSprite ? ((GameAnimatedSprite)entity).getTextureRegion().mCurrentMapString : ((org.anddev.andengine.entity.sprite.TiledSprite)entity).getCurrentTileIndex());
		}
		return looks;
	}

	@Test
	public void theHudBarsShrinkTowardTheirOuterEndsAndSideOneHidesAtZero() {
		final FrontEnd hud = new FrontEnd();
		hud.initialImage(FightTest.frames(R.xml.game_words), label);
		hud.initialValue(3, 1, 0);
		// With values 150 and 500, bar one is expected 45 wide at x 50 and bar two 150 wide at x
		// 280.
		hud.setValues(150, 500);
		hud.running();
		final Entity bar1 = hud.getEntity(0), bar2 = hud.getEntity(1);
		assertEquals(45, bar1.getWidth(), 0.01f);
		assertEquals(50, bar1.getX(), 0.01f);
		assertEquals(150, bar2.getWidth(), 0.01f);
		assertEquals(280, bar2.getX(), 0.01f);
		// At zero, bar one and entity 2 are hidden while bar two stays shown at width 0.
		hud.setValues(0, 0);
		hud.running();
		assertFalse(bar1.isVisible());
		assertFalse(hud.getEntity(2).isVisible());
		assertEquals(0, bar2.getWidth(), 0.01f);
		// Entity 5 shows when initialValue's third argument is 0 and is hidden from the start when
		// it is 1.
		assertTrue(hud.getEntity(5).isVisible());
		final FrontEnd slide = new FrontEnd();
		slide.initialImage(FightTest.frames(R.xml.game_words), label);
		slide.initialValue(3, 1, 1);
		assertFalse(slide.getEntity(5).isVisible());
	}

	@Test
	public void hudWordsShowForTheirTimeAndPauseHoldsItsWord() {
		final FrontEnd hud = new FrontEnd();
		hud.initialImage(FightTest.frames(R.xml.game_words), label);
		hud.initialValue(3, 1, 0);
		// Entity 4 is the sprite that shows the words.
		final GameAnimatedSprite word = (GameAnimatedSprite)hud.getEntity(4);
		// With a time of 2, the game-over word is still up after two ticks and gone after a third.
		hud.setWords(3, 2);
		hud.running();
		hud.running();
		assertTrue(word.isVisible());
		assertEquals("word_gover.png", word.getTextureRegion().mCurrentMapString);
		hud.running();
		assertFalse(word.isVisible());
		// Word 9 does not move the frame away from word_gover.png.
		hud.setWords(9, 1);
		hud.running();
		assertEquals("word_gover.png", word.getTextureRegion().mCurrentMapString);
		// Pause shows its word at once, without a tick, and unsetPause hides it again.
		hud.setPause();
		assertTrue(word.isVisible());
		assertEquals("word_pause.png", word.getTextureRegion().mCurrentMapString);
		hud.unsetPause();
		assertFalse(word.isVisible());
	}

	@Test
	public void menuScreensPickTheirTilesFightersAndMarkers() {
		final GMenu menu = new GMenu();
		menu.initialImage(FightTest.sheet(2, 3), FightTest.sheet(3, 3), label);
		// The first argument picks the screen. On screen 5, a second argument of 12 gives tile 6
		// and 9 gives tile 7.
		menu.setMenu(0, 0, 0, 0, 0);
		assertEquals(Arrays.asList(1), looks(menu));
		menu.setMenu(5, 12, 0, 0, 0);
		assertEquals(Arrays.asList(2, 6), looks(menu));
		menu.setMenu(5, 9, 0, 0, 0);
		assertEquals(Arrays.asList(2, 7), looks(menu));
		menu.setMenu(1, 7, 2, 0, 0);
		assertEquals(Arrays.asList(0, 2, 0), looks(menu));
		menu.setMenu(6, 5, 0, 0, 0);
		assertEquals(Arrays.asList(2, 0, 5), looks(menu));
		// On screen 3, the last three arguments and the second each place one of four markers,
		// entities 1 to 4.
		menu.setMenu(3, 1, 0, 0, 1);
		assertEquals(Arrays.asList(5, 8, 8, 8, 8), looks(menu));
		final float[] markerY = {-100.5f, 49.5f, -125.5f, -25.5f};
		for(int i = 0; i < 4; i++) {
			assertEquals(markerY[i], menu.getEntity(i + 1).getY(), 0.01f);
		}
		// A value of 5 leaves marker one where 0 put it.
		menu.setMenu(3, 5, 5, 5, 5);
		assertEquals(markerY[0], menu.getEntity(1).getY(), 0.01f);
		menu.setMenu(4, 0, 0, 0, 0);
		assertEquals(Arrays.asList(4), looks(menu));
		// Screen 7 shows a text whose words depend on the second argument, so it is read through
		// shown rather than looks.
		menu.setMenu(7, 0, 0, 0, 0);
		assertEquals("Visit www.gamestudio.example", ((ChangeableText)shown(menu).get(1)).getText());
		menu.setMenu(7, 1, 0, 0, 0);
		assertEquals("Please buy full version", ((ChangeableText)shown(menu).get(1)).getText());
		// An unknown screen number shows nothing.
		menu.setMenu(999, 0, 0, 0, 0);
		assertTrue(shown(menu).isEmpty());
	}

	private List<Object> looks(final GMenu menu) {
		final List<Object> looks = new java.util.ArrayList<Object>();
		for(final Entity entity : shown(menu)) {
			// Every shown entity is expected to be a tiled sprite, which is why screen 7's text is
			// not read through this helper.
			looks.add(((org.anddev.andengine.entity.sprite.TiledSprite)entity).getCurrentTileIndex());
		}
		return looks;
	}
}

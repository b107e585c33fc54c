/*
 * Plays through the harness with saved preferences. It starts stage 3 with player 4 from the menu,
 * lets the player lose, then starts stage 4 and checks which texture slots were reloaded. It also
 * has boss and player die in the same stretch and expects a game-over and a stage reset to 0.
 */
package org.anddev.andengine.kkdev1lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** setStageTexture's slot reuse and checkGameStatus's precedence, through the game. */
public class StageTest extends GameHarness {

	@Test
	public void stageTexturesKeepTheSlotsOfTypesStillNeeded() {
		prefs().edit().putInt("gameStage", 3).putInt("gameSelectPlayer", 4).commit();
		toMenu();
		tap(100, 130);
		idle(2.5);
		assertArrayEquals(new int[] {1, 4, 6, 7, 11}, game.textureUsage);
		idle(4);
		final Player player = fighter(0);
		player.hurt(1000, 1, player.x, 0, 1, 0);
		idle(6.2);
		assertEquals(1, menuScreen());
		prefs().edit().putInt("gameStage", 4).commit();
		tap(100, 130);
		idle(2.5);
		// Slots holding 4, 7 and 11 stay in place between stages; only the first and third slots
		// change.
		assertArrayEquals(new int[] {5, 4, 10, 7, 11}, game.textureUsage);
		idle(4);
		assertEquals(4, fighter(0).playerType);
	}

	@Test
	public void aTickInWhichBothFightersDieCountsAsALoss() {
		newGame(95, 150);
		final Player player = fighter(0);
		killBoss(6800);
		player.hurt(1000, 1, player.x, 0, 1, 0);
		idle(1.6);
		assertTrue(looks(4).contains("word_gover.png"));
		idle(4.5);
		assertEquals(1, menuScreen());
		assertEquals(0, prefs().getInt("gameStage", 0));
	}
}

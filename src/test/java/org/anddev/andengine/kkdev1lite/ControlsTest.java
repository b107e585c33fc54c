/*
 * Tests InkeyControl and TouchPlane directly, without launching the activity. A TouchPlane is
 * wired to an InkeyControl and configured with a game status, a control type and a method. It is
 * then fed points through ccTouchBegin, ccTouchMoved, ccTouchEnded or onTouchProcess, and the keys
 * it sets are read back as a string of letters. plane() resets the keys before each configuration
 * so one press cannot leak into the next assertion, and hold() calls running repeatedly to advance
 * the plane tick by tick with a finger down.
 */
package org.anddev.andengine.kkdev1lite;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.view.MotionEvent;

import org.junit.Test;

/** InkeyControl's codes and the touch bands, pad sectors and holds of TouchPlane. */
public class ControlsTest extends GameHarness {
	/**
	 * One InkeyControl and one TouchPlane are shared by all the steps of a test. plane() clears
	 * the keys but not the plane's own state.
	 */
	private final InkeyControl keys = new InkeyControl();
	private final TouchPlane plane = new TouchPlane();

	private void plane(final int status, final int type, final int method) {
		keys.resetKey();
		plane.setControl(keys, type, method);
		plane.setGameStatus(status);
	}

	/** The keys that are on, as letters: L R U D then buttons 1 to 7. */
	private String on() {
		// The array order must match "LRUD1234567", because index i is printed as character i. For
		// example, keyDown at index 3 prints "D".
		final int[] all = {keys.keyLeft, keys.keyRight, keys.keyUp, keys.keyDown, keys.keyButton1, keys.keyButton2,
			keys.keyButton3, keys.keyButton4, keys.keyButton5, keys.keyButton6, keys.keyButton7};
		final StringBuilder on = new StringBuilder();
		for(int i = 0; i < all.length; i++) {
			// Only a value of exactly 1 counts as on.
			if(all[i] == 1) {
				on.append("LRUD1234567".charAt(i));
			}
		}
		return on.toString();
	}

	private void hold(final int ticks) {
		for(int tick = 0; tick < ticks; tick++) {
			plane.running();
		}
	}

	/**
	 * Each press reconfigures the plane with method 0, so it starts from released keys. "v" plus
	 * keyValue is appended only when keyValue is non-negative, so keyValue 3 with no key on gives
	 * "v3".
	 */
	private String press(final int status, final int type, final int x, final int y) {
		plane(status, type, 0);
		plane.ccTouchBegin(new Point(x, y));
		return on() + (keys.keyValue >= 0 ? "v" + keys.keyValue : "");
	}

	@Test
	public void inkeyControlCodes() {
		// Codes 0 to 10 map one to one onto the letters, so each code turns on exactly one key.
		for(int code = 0; code <= 10; code++) {
			keys.resetKey();
			keys.setKey(code, 1);
			assertEquals(String.valueOf("LRUD1234567".charAt(code)), on());
		}
		// Button 7 is still on from the loop's last pass, which used code 10. The test expects
		// code 99 to store its value in keyValue and code 11 to change no key.
		keys.setKey(99, 7);
		keys.setKey(11, 1);
		assertEquals("7", on());
		assertEquals(7, keys.keyValue);
		keys.resetKey();
		assertEquals("", on());
		assertEquals(-1, keys.keyValue);
	}

	@Test
	public void menuBandsPressButtonsOneToFive() {
		assertEquals("1", press(1, 0, 100, 240));
		assertEquals("2", press(1, 0, 100, 190));
		assertEquals("3", press(1, 0, 100, 140));
		assertEquals("4", press(1, 0, 100, 90));
		assertEquals("5", press(1, 0, 100, 40));
		// A touch at y 10 lies below the lowest band, x 250 lies outside the bands, and control
		// type 1 ignores the bands. Each gives no key.
		assertEquals("", press(1, 0, 100, 10));
		assertEquals("", press(1, 0, 250, 240));
		assertEquals("", press(1, 1, 100, 240));
	}

	@Test
	public void settingsAboutAndWinBands() {
		// Left column at x 100 with type 0: y 190 falls between the boxes and gives nothing.
		final String[] left = {"v1", "v2", "v3", "", "v4", "v5", "v6"};
		final int[] leftY = {280, 250, 220, 190, 150, 100, 50};
		for(int i = 0; i < left.length; i++) {
			assertEquals(left[i], press(9, 0, 100, leftY[i]));
		}
		assertEquals("v7", press(9, 1, 350, 280));
		assertEquals("v8", press(9, 1, 350, 250));
		assertEquals("v9", press(9, 1, 350, 210));
		assertEquals("v10", press(9, 1, 350, 175));
		// The box at (350, 175) answers only under control type 1.
		assertEquals("", press(9, 0, 350, 175));
		assertEquals("1", press(9, 1, 410, 50));
		// A move onto another box changes keyValue without a new begin.
		plane.ccTouchMoved(new Point(350, 280));
		assertEquals(7, keys.keyValue);
		assertEquals("1", press(10, 1, 430, 50));
		assertEquals("", press(10, 0, 430, 50));
		assertEquals("1", press(8, 0, 240, 50));
	}

	@Test
	public void playerSelectBoxesOfferTheExtraFightersOnlyAfterAClear() {
		assertEquals("v1", press(11, 0, 95, 170));
		assertEquals("v2", press(11, 0, 140, 40));
		assertEquals("v3", press(11, 0, 55, 40));
		assertEquals("v4", press(11, 0, 40, 115));
		// Under status 11 these two boxes give nothing, while under status 12 they give v5 and
		// v12.
		assertEquals("", press(11, 0, 155, 115));
		assertEquals("", press(11, 0, 40, 230));
		assertEquals("v5", press(12, 0, 155, 115));
		assertEquals("v12", press(12, 0, 40, 230));
		assertEquals("v9", press(12, 0, 153, 230));
		assertEquals("1", press(12, 0, 240, 50));
		assertEquals("2", press(11, 0, 240, 180));
	}

	@Test
	public void fixedPadSectorsAroundItsCentre() {
		// Points around the pad's centre. (102, 103) is close enough to the centre that it gives
		// no direction.
		final int[][] touches = {{150, 100}, {150, 150}, {100, 150}, {50, 150}, {50, 100}, {50, 50}, {100, 50}, {150, 50}, {102, 103}};
		final String[] expected = {"R", "RU", "U", "LU", "L", "LD", "D", "RD", ""};
		for(int i = 0; i < touches.length; i++) {
			assertEquals(expected[i], press(3, 0, touches[i][0], touches[i][1]));
		}
		// Ending the touch releases every direction.
		plane.ccTouchEnded(new Point(150, 100));
		assertEquals("", on());
	}

	@Test
	public void slideSteersFromWhereTheFingerLandsUnlessPaused() {
		// With method 1 the landing point becomes the origin. Moving 40 up gives U, and then
		// moving to (20, 52) gives L.
		plane(3, 0, 1);
		plane.ccTouchBegin(new Point(50, 50));
		assertEquals("", on());
		plane.ccTouchMoved(new Point(50, 90));
		assertEquals("U", on());
		plane.ccTouchMoved(new Point(20, 52));
		assertEquals("L", on());
		// Once button 7 is on, moves no longer change the direction, so L stays on.
		keys.setKey(10, 1);
		plane.ccTouchMoved(new Point(90, 52));
		assertEquals("L7", on());
	}

	@Test
	public void rightSideTapsPunchAndKickAndHoldsDefendAndHop() {
		// Under type 1, a tap at y 240 gives button 1 and a tap at y 80, with one tick in between,
		// gives button 2. Holding for 21 ticks gives 5 or 4 instead, and the end clears them.
		plane(3, 1, 0);
		plane.ccTouchBegin(new Point(400, 240));
		plane.ccTouchEnded(new Point(400, 240));
		assertEquals("1", on());
		plane.ccTouchBegin(new Point(400, 80));
		plane.running();
		plane.ccTouchEnded(new Point(400, 80));
		assertEquals("2", on());
		plane(3, 1, 0);
		plane.ccTouchBegin(new Point(400, 240));
		hold(21);
		assertEquals("5", on());
		plane.ccTouchEnded(new Point(400, 240));
		assertEquals("", on());
		plane.ccTouchBegin(new Point(400, 80));
		hold(21);
		assertEquals("4", on());
		plane.ccTouchEnded(new Point(400, 80));
		assertEquals("", on());
		// Under type 0, even a 30-tick hold ends as a tap of button 1.
		plane(3, 0, 0);
		plane.ccTouchBegin(new Point(400, 240));
		hold(30);
		plane.ccTouchEnded(new Point(400, 240));
		assertEquals("1", on());
	}

	@Test
	public void thePauseBoxTogglesButtonSevenInPlayAndPause() {
		// The pause box toggles: the first press turns 7 on, a second begin without a reset turns
		// it off, and under status 13 a begin turns it on again.
		assertEquals("7", press(3, 0, 240, 300));
		plane.ccTouchBegin(new Point(240, 300));
		assertEquals("", on());
		plane.setGameStatus(13);
		plane.ccTouchBegin(new Point(240, 300));
		assertEquals("7", on());
	}

	@Test
	public void pointerCodesOfTheSecondFingerReachBeginAndEndWithYFlipped() {
		plane(3, 1, 0);
		// onTouchProcess flips y against 320. The second finger at y 80 becomes 240 and gives 1,
		// and y 240 becomes 80 and gives 2, matching the direct begins above.
		plane.onTouchProcess(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_2_DOWN, 400, 80, 0), 400, 80);
		plane.onTouchProcess(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_2_UP, 400, 80, 0), 400, 80);
		assertEquals("1", on());
		plane(3, 1, 0);
		plane.onTouchProcess(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN, 400, 240, 0), 400, 240);
		plane.onTouchProcess(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP, 400, 240, 0), 400, 240);
		assertEquals("2", on());
	}
}

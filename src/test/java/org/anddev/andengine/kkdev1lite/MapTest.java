/*
 * Checks that a frame string of two braced pairs parses into a start point and a size, that a copy
 * owns its arrays, and that short or non-numeric strings throw. It then reads a region from plist
 * text and checks what survives a bad entry. Last, it clones a region built from the game_words
 * frame sheet, checking the clone's current frame, its texture coordinates, and that changing the
 * clone leaves the original alone.
 */
package org.anddev.andengine.kkdev1lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.io.StringReader;
import java.lang.reflect.Proxy;

import org.anddev.andengine.kkdev1lite.extend.MapImageValue;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegion;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;

/** MapImageValue, the plist parse with bad input, and MapTextureRegion.clone. */
public class MapTest extends GameHarness {

	@Test
	public void aValueIsFourNumbersInBracesAndBadInputThrows() {
		final MapImageValue value = new MapImageValue("{{10,20},{64,32}}");
		assertArrayEquals(new float[] {10, 20}, value.startPoint, 0);
		assertArrayEquals(new float[] {64, 32}, value.imageSize, 0);
		// The copy must hold its own arrays: writing 99 into it must leave the original's start x
		// at 10.
		final MapImageValue copy = new MapImageValue(value);
		copy.startPoint[0] = 99;
		assertEquals(10, value.startPoint[0], 0);
		try {
			// The second pair has one number, so this is expected to fail with
			// ArrayIndexOutOfBoundsException rather than give a partial value.
			new MapImageValue("{{1,2},{3}}");
			fail();
		} catch (final ArrayIndexOutOfBoundsException e) {
		}
		try {
			// A letter where a number belongs is expected to surface as NumberFormatException.
			new MapImageValue("{{a,2},{3,4}}");
			fail();
		} catch (final NumberFormatException e) {
		}
	}

	/** An XmlResourceParser over plain XML text. */
	private static XmlResourceParser parser(final String xml) throws Exception {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		// Xml.newPullParser gives a plain XmlPullParser, so the proxy lets it pass as an
		// XmlResourceParser by forwarding each call to it, except close, which only
		// XmlResourceParser has and which here just returns null.
		return (XmlResourceParser)Proxy.newProxyInstance(MapTest.class.getClassLoader(), new Class<?>[] {XmlResourceParser.class},
			(proxy, method, arguments) -> method.getName().equals("close") ? null : method.invoke(parser, arguments));
	}

	@Test
	public void theParseTakesStringsAfterPngKeysAndKeepsWhatItReadBeforeABadOne() throws Exception {
		// Only a.png should count: the frames key is not a .png name, x.png is followed by another
		// key rather than a string, b.png's value has one pair, and c.png comes after that bad
		// entry.
		final MapTextureRegion region = new MapTextureRegion(new Texture(512, 512, TextureOptions.DEFAULT), 0, 0, 512, 512, parser(
			"<plist><dict><key>frames</key><string>{{0,0},{1,1}}</string>"
			+ "<key>x.png</key><key>a.png</key><string>{{64,32},{30,40}}</string>"
			+ "<key>b.png</key><string>{{5,6}}</string>"
			+ "<key>c.png</key><string>{{0,0},{8,8}}</string></dict></plist>"));
		assertEquals(1, region.getMapCount());
		assertEquals("a.png", region.mCurrentMapString);
		assertEquals(30, region.getMapWidth());
		// The coordinates run from the start (64,32) to start plus size (94,72), each divided by
		// the 512-pixel texture.
		assertArrayEquals(new float[] {64 / 512f, 32 / 512f, 94 / 512f, 72 / 512f}, region.getTextureBuffer().getTextureCoordinates(), 1e-6f);
	}

	@Test
	public void aCloneKeepsTheCurrentFrameAndItsOwnCopyOfTheMap() {
		final MapTextureRegion words = FightTest.frames(R.xml.game_words);
		words.setCurrentMapIndex("word_pause.png");
		final MapTextureRegion clone = words.clone();
		assertEquals("word_pause.png", clone.mCurrentMapString);
		// These are word_pause.png's corners over the 512 texture, so the clone's buffer was set
		// to the copied frame and not left at a default.
		assertArrayEquals(new float[] {306 / 512f, 316 / 512f, 506 / 512f, 356 / 512f}, clone.getTextureBuffer().getTextureCoordinates(), 1e-6f);
		// Changing the clone's frame and one of its map values must leave the original on
		// word_pause.png with energy.png still 150 wide.
		clone.setCurrentMapIndex("energy.png");
		clone.imageHashMap.get("energy.png").imageSize[0] = 1;
		assertEquals("word_pause.png", words.mCurrentMapString);
		assertEquals(150, words.imageHashMap.get("energy.png").imageSize[0], 0);
	}
}

/*
 * Drives ExampleLauncher under Robolectric from a plain-text script. run builds the activity with
 * both multitouch features set and registers a shadow accelerometer, then splits each script line
 * into words and hands them to step. step advances the main looper's clock, builds multi-pointer
 * MotionEvents from the fingers list, sends accelerometer events, drives the lifecycle, or prints
 * a report through show. The report covers the visible scene, the music that is playing, the
 * sounds played since the last report, the latest toast, the next started activity and the
 * finishing flag. A line that throws a RuntimeException is printed and skipped, so later lines
 * still run. fingers and downTime carry touch state from step to step, and soundsShown carries
 * play counts from one show to the next.
 */
package org.anddev.andengine.kkdev1lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.kkdev1lite.extend.MapSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android's part (Robolectric hosts the activity on a 480 x 320 landscape screen with
 * multitouch and an accelerometer) and the finger's part (a script of steps from the file named by
 * -Dscript, one a line). It sets none of the game's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameStart {
	/**
	 * Kept after setup so the pause and resume steps can drive the activity's lifecycle.
	 */
	private ActivityController<ExampleLauncher> controller;
	private ExampleLauncher game;
	private Sensor accelerometer;
	/**
	 * The fingers now down, as {x, y}, in the order they went down. A finger's index is also its
	 * pointer id in every event, so only the finger put down last can move or lift.
	 */
	private final ArrayList<float[]> fingers = new ArrayList<float[]>();
	/**
	 * The time the first finger of the current gesture went down. Every event of the gesture
	 * carries it as its down time.
	 */
	private long downTime;
	/**
	 * For each sound index, the play count that show has already reported, so each show lists only
	 * the plays since the previous one.
	 */
	private int[] soundsShown = new int[20];

	@Test
	public void run() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		// Both features are set on the shadow package manager before the activity is built, so
		// they are already in place when setup runs the activity's lifecycle.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT, true);
		controller = Robolectric.buildActivity(ExampleLauncher.class).setup();
		game = controller.get();
		// A shadow sensor is added to the activity's SensorManager, so tilt steps can deliver
		// events to whatever accelerometer listeners are registered.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager)game.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		// The script path comes from -Dscript and defaults to the example file, resolved against
		// the working directory.
		final String script = System.getProperty("script", "examples/new-game.txt");
		for(final String line : Files.readAllLines(Paths.get(script))) {
			// An empty or blank line splits to a single empty word, which step ignores. "#" is
			// matched only as a whole first word, so "#note" with no space is reported as an
			// unknown step.
			final String[] word = line.trim().split("\\s+");
			try {
				step(word);
			} catch (final RuntimeException e) {
				// Parse errors, a missing word (ArrayIndexOutOfBoundsException) and unknown steps
				// all land here. The line is echoed and the script carries on.
				System.out.println("? skipped \"" + line + "\": " + e);
			}
		}
	}

	private void step(final String[] word) {
		switch(word[0]) {
		case "":
		case "#":
			break;
		case "wait":
			// The seconds may be fractional, for example "wait 0.5" idles 500 ms.
			idle(Float.parseFloat(word[1]));
			break;
		case "tap":
			// The press lasts 0.1 s of looper time between down and up, at the same point.
			touch("down", word);
			idle(0.1f);
			touch("up", word);
			break;
		case "down":
		case "move":
		case "up":
			touch(word[0], word);
			break;
		case "tilt":
			// The script gives x and y, and z is fixed at 9.8. The timestamp is the current
			// uptime.
			shadowOf((SensorManager)game.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {Float.parseFloat(word[1]), Float.parseFloat(word[2]), 9.8f})
				.setTimestamp(SystemClock.uptimeMillis()).build());
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "show":
			show();
			break;
		default:
			// Any other first word throws, so run reports the line and skips it.
			throw new IllegalArgumentException("unknown step");
		}
	}

	private void idle(final float seconds) {
		// idleFor moves the main looper's clock forward and runs everything due in that span. The
		// cast truncates, so 0.0009 s idles 0 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(seconds * 1000)));
	}

	/** down adds a finger (a second one is a pointer down), move and up act on the finger put down last. */
	private void touch(final String kind, final String[] word) {
		// A line with fewer than three words throws here, before any finger state changes.
		final float x = Float.parseFloat(word[1]), y = Float.parseFloat(word[2]);
		final long now = SystemClock.uptimeMillis();
		int action;
		if(kind.equals("down")) {
			fingers.add(new float[] {x, y});
			// Only the first finger of a gesture resets downTime. Later fingers keep the gesture's
			// down time.
			if(fingers.size() == 1) {
				downTime = now;
			}
			// Example: with one finger already down, a second down makes the size 2. The action is
			// then ACTION_POINTER_DOWN with pointer index 1 shifted into the index bits.
			action = fingers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (fingers.size() - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		} else {
			// A move or up with no finger down throws and leaves all state unchanged.
			if(fingers.isEmpty()) {
				throw new IllegalStateException("no finger is down");
			}
			// The last finger's position is replaced before the event is built, so a move or an up
			// reports the new point.
			fingers.set(fingers.size() - 1, new float[] {x, y});
			// Lifting the only finger gives ACTION_UP. With two fingers down, an up gives
			// ACTION_POINTER_UP for index 1.
			action = kind.equals("move") ? MotionEvent.ACTION_MOVE : fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | (fingers.size() - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		// The count still includes a finger being lifted, because it is removed only after
		// dispatch. The up event therefore describes every pointer.
		final int count = fingers.size();
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for(int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers.get(i)[0];
			coords[i].y = fingers.get(i)[1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// The trailing arguments are metaState 0, buttonState 0, x and y precision 1, deviceId 0,
		// edgeFlags 0, source 0 and flags 0.
		final MotionEvent event = MotionEvent.obtain(downTime, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		// The event goes straight to the content view's first child, the game's view, and not
		// through the activity.
		final View view = ((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(event);
		event.recycle();
		if(kind.equals("up")) {
			// The lifted finger leaves the list only after its up event has been sent.
			fingers.remove(count - 1);
		}
	}

	private void show() {
		final StringBuilder out = new StringBuilder("== screen ==\n");
		// Layers are walked in index order. A layer with no visible entities is left out of the
		// report entirely.
		final Scene scene = game.getEngine().getScene();
		for(int i = 0; i < scene.getLayerCount(); i++) {
			final StringBuilder layer = new StringBuilder();
			showEntities(scene.getLayer(i), "  ", layer);
			if(layer.length() > 0) {
				out.append("layer ").append(i).append(":\n").append(layer);
			}
		}
		final String[] musicNames = {"level music", "stage music 1", "stage music 2"};
		final Object[] music = {game.musicAudio1, game.musicAudio2, game.musicAudio3};
		String playing = "none";
		// When several tracks play, the last one in the array is the one named. Null tracks are
		// skipped.
		for(int i = 0; i < music.length; i++) {
			if(music[i] != null && ((org.anddev.andengine.audio.music.Music)music[i]).isPlaying()) {
				playing = musicNames[i];
			}
		}
		out.append("music: ").append(playing).append('\n');
		out.append("sounds played:");
		for(int i = 0; i < game.soundFiles.length; i++) {
			// Only sounds whose count grew are listed, with the increase. Example: sound 5 at
			// count 3, with 1 already shown, prints " 5 x2" and then records 3.
			if(game.soundFiles[i] != null && game.soundFiles[i].getPlayCount() > soundsShown[i]) {
				out.append(' ').append(i).append(" x").append(game.soundFiles[i].getPlayCount() - soundsShown[i]);
				soundsShown[i] = game.soundFiles[i].getPlayCount();
			}
		}
		out.append('\n');
		// When no toast has been shown, the null text is appended as "null".
		out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		// peekNextStartedActivity does not remove the intent, so the same intent can be reported
		// again by later shows.
		final Intent started = shadowOf(game).peekNextStartedActivity();
		out.append("started: ").append(started == null ? "none" : started.getAction() + " " + started.getData()).append('\n');
		out.append("finishing: ").append(game.isFinishing()).append('\n');
		System.out.print(out);
	}

	private void showEntities(final ILayer layer, final String indent, final StringBuilder out) {
		for(int i = 0; i < layer.getEntityCount(); i++) {
			final Entity entity = layer.getEntity(i);
			// An invisible entity is skipped along with everything nested in it.
			if(!entity.isVisible()) {
				continue;
			}
			Class<?> kind = entity.getClass();
			// Anonymous subclasses have an empty simple name, so the loop climbs to the first
			// superclass that has a name.
			while(kind.getSimpleName().isEmpty()) {
				kind = kind.getSuperclass();
			}
			out.append(indent).append(kind.getSimpleName());
			// A nested layer prints only its class name, and its children follow indented two more
			// spaces.
			if(entity instanceof ILayer) {
				out.append('\n');
				showEntities((ILayer)entity, indent + "  ", out);
				continue;
			}
			// The size is the unscaled size times the absolute scale, so a flipped sprite still
			// prints a positive size. Example: width 64 at scaleX -1.5 prints 96.
			out.append(String.format(" (%.0f,%.0f %.0fx%.0f)", entity.getX(), entity.getY(), entity.getWidth() * Math.abs(entity.getScaleX()), entity.getHeight() * Math.abs(entity.getScaleY())));
			// Tiled sprites add their tile index, named-frame sprites add their current frame
			// name, and changeable texts add their text in quotes.
			if(entity instanceof TiledSprite) {
				out.append(" tile ").append(((TiledSprite)entity).getCurrentTileIndex());
			} else if(entity instanceof MapSprite) {
				out.append(" frame ").append(((MapSprite)entity).getTextureRegion().mCurrentMapString);
			} else if(entity instanceof ChangeableText) {
				out.append(" text \"").append(((ChangeableText)entity).getText()).append('"');
			}
			out.append('\n');
		}
	}
}

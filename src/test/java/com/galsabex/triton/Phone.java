package com.galsabex.triton;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.Pressable;
import com.galsabex.graphics.Texture;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone and its user: launches Triton on Robolectric's landscape screen, creates the surface
 * so the game thread runs, and plays a script of steps (see the README), printing the screen after
 * each. The other tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	/**
	 * Milliseconds per frame: 20 ms gives 50 frames a second.
	 */
	static final long FRAME = 20;
	ActivityController<Triton> controller;
	Triton triton;
	TritonView view;
	NotificationService service;
	private int toastsSeen;
	private AlertDialog dialogSeen;
	private Notification notificationSeen;

	@Test
	public void play() throws Exception {
		start();
		report("start");
		// The script path comes from the "script" system property, read relative to the working
		// directory.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "start.txt")))) {
			// Splits at the first run of blank space into the command and the rest; a bare command
			// has no step[1].
			String[] step = line.trim().split("\\s+", 2);
			if (step[0].isEmpty() || step[0].startsWith("#")) {
				continue;
			}
			switch (step[0]) {
			case "tap":
				// "tap x,y" taps pixels; anything else must name a PRESSABLE_ACTION, or valueOf
				// throws.
				if (step[1].contains(",")) {
					String[] xy = step[1].split(",");
					tapAt(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				} else if (shown(PRESSABLE_ACTION.valueOf(step[1])) == null) {
					System.out.println("  (not shown: " + step[1] + ")");
				} else {
					tap(PRESSABLE_ACTION.valueOf(step[1]));
				}
				break;
			case "drag":
				// Commas or blanks separate the four numbers, so "10,20 30,40" works.
				String[] points = step[1].split("[,\\s]+");
				drag(Float.parseFloat(points[0]), Float.parseFloat(points[1]), Float.parseFloat(points[2]), Float.parseFloat(points[3]));
				break;
			case "type":
				if (shownBoxes(triton.getWindow().getDecorView(), new ArrayList<>()).isEmpty()) {
					System.out.println("  (no input box shown)");
				} else {
					type(step.length > 1 ? step[1] : "");
				}
				break;
			case "answer":
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog == null || !dialog.isShowing()) {
					System.out.println("  (no dialog shown)");
				} else {
					// Anything but "yes" answers no.
					answer(step[1].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
				}
				break;
			case "wait":
				// At the pace of a real phone, so that the servers keep up.
				for (long waited = 0; waited <= Long.parseLong(step[1]); waited += FRAME) {
					frame();
					Thread.sleep(FRAME);
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown step: " + line);
			}
			// Reported after every step, even one that was skipped as not shown.
			report(line);
		}
	}

	/**
	 * Launches the game with its notification service bound, as the phone would, and lets it load
	 * up to the main menu.
	 */
	public void start() throws InterruptedException {
		// The theme is a day long: it never reaches its end and loops back within a test, where the
		// looper thread would handle the restart while the game thread pauses or starts the music
		// (the shadow is not thread-safe: the two raced into an endless restart).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
		// The service must be registered before the activity is built, so that its bind in setup()
		// gets this instance's binder.
		service = Robolectric.setupService(NotificationService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
		controller = Robolectric.buildActivity(Triton.class).setup();
		triton = controller.get();
		view = (TritonView) ((ViewGroup) triton.findViewById(android.R.id.content)).getChildAt(0);
		// The game's statics outlive a launch: the clock starts again from nothing.
		ReflectionHelpers.setStaticField(Clock.class, "elapsedTime", 0L);
		// Robolectric creates no surface on its own; creating one starts the game thread.
		view.surfaceCreated(view.getHolder());
		load();
		// 500 ms of game clock is 26 frames.
		waitFor(500);
	}

	/** Loading takes at least two seconds of the clock: it runs on until the main menu is up. */
	public void load() throws InterruptedException {
		// Gives up after a minute of real time; screen() stays null until the game thread has a
		// manager.
		for (long giveUp = System.currentTimeMillis() + 60000; screen() == null; Thread.sleep(FRAME / 2)) {
			if (System.currentTimeMillis() > giveUp) {
				throw new IllegalStateException("The game did not load");
			}
			ShadowLooper.idleMainLooper(FRAME, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
	}

	/** Ends the game and network threads, as the surface going away does. */
	public void stop() throws InterruptedException {
		// Read before the thread is stopped, so it can still be joined; join returns after 10 s
		// even if the thread is alive.
		Thread gameThread = ReflectionHelpers.getField(view, "gameThread");
		view.stopGameThread();
		gameThread.join(10000);
	}

	/**
	 * Moves the clock one frame on and waits until the game thread has begun a frame at that
	 * time, so the frame before it has ended.
	 */
	public void frame() {
		// The game thread's clock must catch up with Robolectric's uptime, which has just moved 20
		// ms on.
		ShadowLooper.idleMainLooper(FRAME, java.util.concurrent.TimeUnit.MILLISECONDS);
		long now = SystemClock.uptimeMillis();
		long giveUp = System.currentTimeMillis() + 60000;
		while (Clock.getElapsedTime() < now) {
			if (System.currentTimeMillis() > giveUp) {
				throw new IllegalStateException("The game thread stopped at " + Clock.getElapsedTime());
			}
			Thread.yield();
		}
	}

	/** Lets the game run, at about the pace of the servers' real time, until done holds. */
	public void waitUntil(BooleanSupplier done) throws InterruptedException {
		// The real 20 ms sleep per frame keeps the game's clock near the servers' real time.
		for (long giveUp = System.currentTimeMillis() + 60000; !done.getAsBoolean(); Thread.sleep(FRAME)) {
			if (System.currentTimeMillis() > giveUp) {
				throw new AssertionError("Waited a minute in vain");
			}
			frame();
		}
	}

	/**
	 * Runs millis / 20 + 1 frames without sleeping: the game's clock moves, not real time.
	 */
	public void waitFor(long millis) {
		for (long waited = 0; waited <= millis; waited += FRAME) {
			frame();
		}
	}

	public Manager screen() {
		// Null until the game thread has set its first manager.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(view, "gameThread"), "currentManager");
	}

	public void tap(PRESSABLE_ACTION action) {
		if (shown(action) == null) {
			throw new IllegalArgumentException(action + " is not on " + screen().getClass().getSimpleName());
		}
		tap(shown(action));
	}

	/** The shown pressable of the current screen with that action, or null. */
	public Pressable shown(PRESSABLE_ACTION action) {
		Manager manager = screen();
		for (int i = 0; i < manager.pressables.length; i++) {
			// The first shown pressable with the action wins; hidden ones are skipped.
			if (manager.pressableActions[i] == action && shown(manager.pressables[i])) {
				return manager.pressables[i];
			}
		}
		return null;
	}

	public void tap(Pressable pressable) {
		float[] at = pointOf(pressable);
		tapAt(at[0], at[1]);
	}

	/** Drags the game's crosshair to x,y on the map: the top of the shot's arc. */
	public void aim(float x, float y) {
		// The crosshair's own point goes through its box's camera setting; the target is always a
		// world point.
		float[] from = pointOf(shown(PRESSABLE_ACTION.CROSSHAIRAIM)), to = pointOf(x, y, true);
		drag(from[0], from[1], to[0], to[1]);
	}

	/** Where a pressable's center is on the screen, in pixels from its top left corner. */
	private float[] pointOf(Pressable pressable) {
		Texture box = boxOf(pressable);
		// useCamera tells whether the box is drawn in the world, seen through the camera.
		return pointOf(box.getXCenter(), box.getYCenter(), ReflectionHelpers.getField(box, "useCamera"));
	}

	/**
	 * Where x,y in game units from the bottom left is on the screen, in pixels from its top left
	 * corner: seen through the camera for what is drawn in the world.
	 */
	float[] pointOf(float x, float y, boolean throughCamera) {
		TritonCamera camera = screen().camera;
		if (throughCamera) {
			// With camera left 100 and zoom 2, x 150 lands at pixel 100.
			x = (x - camera.getLeft()) * camera.getZoom();
			y = (y - camera.getBottom()) * camera.getZoom();
		}
		// Screen y runs down: with a height of 480, y 100 becomes 380.
		return new float[] { x, height() - y };
	}

	/** Buttons, strips and slots say themselves whether they are shown; a weapon by its box. */
	static boolean shown(Pressable pressable) {
		try {
			// Any class with a public getWillDraw answers for itself; the rest fall back to their
			// box.
			return (Boolean) pressable.getClass().getMethod("getWillDraw").invoke(pressable);
		} catch (ReflectiveOperationException noSuchMethod) {
			return boxOf(pressable).getWillDraw();
		}
	}

	/** What a pressable is hit-tested against: a button's texture, a strip, a weapon's box. */
	static Texture boxOf(Pressable pressable) {
		if (pressable instanceof Button) {
			return ((Button) pressable).getTexture();
		}
		// The first field found wins; a missing field makes ReflectionHelpers throw, and the next
		// name is tried.
		for (String name : new String[] { "strip", "collisionBox", "button" }) {
			try {
				Object box = ReflectionHelpers.getField(pressable, name);
				return box instanceof Button ? ((Button) box).getTexture() : (Texture) box;
			} catch (RuntimeException noSuchField) {
			}
		}
		throw new IllegalArgumentException("No box on " + pressable);
	}

	/** Touches the screen at x,y in pixels from its top left corner. */
	public void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Two frames with the finger down, so the game thread sees the press before the release.
		frame();
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		waitFor(500);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, with no meta keys.
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Types into the input box that has the focus, or else the first shown box still empty, as a
	 * user would tap into it, and presses Enter.
	 */
	public void type(String text) {
		List<EditText> shown = shownBoxes(triton.getWindow().getDecorView(), new ArrayList<>());
		// The focused box if it is shown, else the first shown one; with no box shown, get(0)
		// throws.
		EditText box = shown.contains(triton.getCurrentFocus()) ? (EditText) triton.getCurrentFocus() : shown.get(0);
		// Unless a shown box has the focus, the first empty one is chosen, so successive calls
		// fill the boxes in order.
		for (EditText empty : shown) {
			if (box != triton.getCurrentFocus() && empty.getText().length() == 0) {
				box = empty;
				break;
			}
		}
		box.setText(text);
		// Enter, down then up, as the keyboard would send it after the text.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitFor(500);
	}

	private List<EditText> shownBoxes(View view, List<EditText> shown) {
		if (view instanceof EditText && view.isShown()) {
			shown.add((EditText) view);
		}
		// Depth first, so boxes are listed in view order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shownBoxes(((ViewGroup) view).getChildAt(i), shown);
		}
		return shown;
	}

	public void answer(int which) {
		// Throws if no dialog has been shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		waitFor(500);
	}

	public float height() {
		return triton.getResources().getDisplayMetrics().heightPixels;
	}

	/** Prints the screen, its visible buttons and whatever the phone showed since the last step. */
	public void report(String step) {
		Manager manager = screen();
		System.out.println("> " + step + "\nscreen: " + manager.getClass().getSimpleName());
		for (int i = 0; i < manager.pressables.length; i++) {
			Texture box = boxOf(manager.pressables[i]);
			if (shown(manager.pressables[i])) {
				boolean throughCamera = ReflectionHelpers.getField(box, "useCamera");
				float[] topLeft = pointOf(box.getLeft(), box.getTop(), throughCamera);
				float[] bottomRight = pointOf(box.getRight(), box.getBottom(), throughCamera);
				// The texture id is taken as the ordinal of BITMAP_ID.
				System.out.printf("  button %s %s [%.0f,%.0f - %.0f,%.0f]%n", manager.pressableActions[i],
						BITMAP_ID.values()[box.getTextureID()], topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
			}
		}
		// Only a toast shown since the last report is printed, and of several, only the latest.
		if (toastsSeen < ShadowToast.shownToastCount()) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Compared by identity, so each dialog is printed once.
		if (dialog != null && dialog != dialogSeen) {
			dialogSeen = dialog;
			System.out.println("  dialog: " + shadowOf(dialog).getMessage());
		}
		NotificationManager notifications = (NotificationManager) triton.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			if (notification != notificationSeen) {
				notificationSeen = notification;
				System.out.println("  notification: " + notification.tickerText);
			}
		}
	}

	/** Drags one finger from x,y to x,y (pixels from the top left), moving a tenth of the way a frame. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		frame();
		// Ten moves with a frame after each: from 0 to 100 the finger goes 10, 20 and so on to
		// 100.
		for (int step = 1; step <= 10; step++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		waitFor(500);
	}

	/** Lets the game run frame after frame, as fast as it goes, until done holds. */
	public void runUntil(BooleanSupplier done) {
		// 600000 ms of the game's clock is 30000 frames, with no real sleep between them.
		for (long giveUp = SystemClock.uptimeMillis() + 600000; !done.getAsBoolean(); frame()) {
			if (SystemClock.uptimeMillis() > giveUp) {
				throw new AssertionError("Ten minutes of the game's clock in vain");
			}
		}
	}
}

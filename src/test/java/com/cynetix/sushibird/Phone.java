package com.cynetix.sushibird;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Does what Robolectric can't do of the phone's part around AndroidLauncher: the GL thread's surface
 * and frame calls, the player's taps, and handing the activity that the game starts to the running
 * singleTask launcher. The activity is never paused: AndroidApplication.onPause would wait for a GL
 * thread frame that never comes.
 */
class Phone
{
	final AndroidLauncher launcher;
	private final ActivityController<AndroidLauncher> controller;
	private final AndroidGraphics graphics;
	private final GL10 gl;

	Phone(int width, int height)
	{
		// setup() takes the launcher through onCreate, onStart and onResume, and no further.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		graphics = (AndroidGraphics) launcher.getGraphics();
		// EGLContext.getEGL() gives the stub EGLImpl, so this context and its GL come from the
		// stubs.
		gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
		// Created, then sized, in the order a GL thread calls them; the size given is the screen
		// the game sees.
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, width, height);
	}

	/** Draws n frames; the main Looper runs its queued work after each, as on a phone. */
	void frames(int n)
	{
		for (int i = 0; i < n; ++i) {
			graphics.onDrawFrame(gl);
			// Idling after every frame runs what that frame posted, such as an activity start or
			// an ad load, before the next frame.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A finger down and up on the game's view; the next frame sees it. */
	void tap()
	{
		View view = graphics.getView();
		long now = SystemClock.uptimeMillis();
		// A down, then an up, at the view's centre with one timestamp.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
	}

	/** Taps, then draws the given number of frames, so many times. */
	void tapEvery(int frames, int times)
	{
		for (int i = 0; i < times; ++i) {
			tap();
			frames(frames);
		}
	}

	/** The next activity that the app started, as Robolectric recorded it, or null. */
	Intent startedActivity()
	{
		// Each call takes the activity off Robolectric's queue, so a second call with no new start
		// returns null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Hands an intent to the running singleTask launcher, as Android does. */
	void deliver(Intent intent)
	{
		// The same launcher gets onNewIntent, as with singleTask; no second activity is created.
		controller.newIntent(intent);
	}
}

// A plain stand-in for the phone's EGL (a device, not rebuilt). Robolectric never instruments javax.*,
// so EGLContext.getEGL() builds this class untouched; it comes ahead of android-all's native one.
// It offers one display with one config and one current context; everything else does nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10
{
	private final EGLDisplay mDisplay = new EGLDisplayImpl(1);
	private final EGLContext mContext = new EGLContextImpl(1);

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config)
	{
		if (configs != null && config_size > 0)
			configs[0] = new EGLConfig() {};
		num_config[0] = 1;
		return true;
	}

	/**
	 * Always returns the same context, although eglMakeCurrent here never makes one current;
	 * Android's EGL gives EGL_NO_CONTEXT when none is current.
	 */
	@Override
	public EGLContext eglGetCurrentContext() { return mContext; }

	@Override
	public EGLDisplay eglGetDisplay(Object native_display) { return mDisplay; }

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] major_minor)
	{
		major_minor[0] = 1;
		major_minor[1] = 4;
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) { return true; }

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }

	@Override
	public int eglGetError() { return EGL_SUCCESS; }

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) { return false; }

	/**
	 * Returns null here, as do the window, pbuffer and pixmap surface creators below, where
	 * Android's EGL gives a new handle, or EGL_NO_CONTEXT or EGL_NO_SURFACE on failure.
	 */
	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) { return null; }

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) { return null; }

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) { return null; }

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) { return null; }

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return false; }

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return false; }

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) { return false; }

	@Override
	public EGLDisplay eglGetCurrentDisplay() { return null; }

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) { return null; }

	@Override
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return false; }

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }

	@Override
	public String eglQueryString(EGLDisplay display, int name) { return null; }

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }

	@Override
	public boolean eglReleaseThread() { return false; }

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return false; }

	@Override
	public boolean eglWaitGL() { return false; }

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) { return false; }
}

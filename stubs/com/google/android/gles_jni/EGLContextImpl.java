// A plain stand-in for the phone's EGL context (a device, not rebuilt); android-all's own makes a native GLImpl.
// Like EGLImpl it is loaded outside Robolectric's sandbox. Its GL10 reports version "OpenGL ES 2.0" and
// does nothing else (libGDX calls it only for glGetString and glViewport).
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext
{
	/**
	 * The native handle is ignored, unlike android-all's.
	 */
	public EGLContextImpl(long context) {}

	@Override
	public GL getGL()
	{
		return (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") ? (args[0].equals(GL10.GL_VERSION) ? "OpenGL ES 2.0" : "") : null);
	}
}

// A plain stand-in for the phone's GPU driver (a device, not rebuilt), named in robolectric.properties.
// Robolectric's own GLES20 shadow answers the int[] status queries only; libGDX asks them with an
// IntBuffer too, and asks glGetString.
package gpu;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowDeviceGLES20 extends ShadowGLES20
{
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
	{
		int[] value = new int[1];
		glGetShaderiv(shader, pname, value, 0);
		params.put(params.position(), value[0]);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params)
	{
		int[] value = new int[1];
		glGetProgramiv(program, pname, value, 0);
		params.put(params.position(), value[0]);
	}

	@Implementation
	protected static String glGetString(int name)
	{
		// Other names give "", not the driver's text.
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}
}

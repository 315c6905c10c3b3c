// Stand-in for the phone's GPU: a pure Java EGL context whose GL accepts every call and draws
// nothing, so the project's OpenGLRenderer runs under Robolectric, where android-all's own
// EGLContextImpl fails with UnsatisfiedLinkError.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class EGLContextImpl extends EGLContext {
	// Each call returns 0, false or null (glGetError gives GL_NO_ERROR).
	private static final GL gl = (GL) Proxy.newProxyInstance(EGLContextImpl.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL10Ext.class, GL11.class, GL11Ext.class, GL11ExtensionPack.class },
			(proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
					: method.getReturnType() == boolean.class ? (Object) false : null);

	// EGL10's static fields build EGL_NO_CONTEXT with this constructor.
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return gl;
	}
}

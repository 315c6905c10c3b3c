// Stand-in for the phone's GPU: a pure Java EGL10 in which every call succeeds and nothing is
// drawn, so the project's OpenGLRenderer runs under Robolectric, where android-all's own EGLImpl
// fails with UnsatisfiedLinkError.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private EGLDisplay display = new EGLDisplay() {};
	private EGLContext context = EGL_NO_CONTEXT;
	private EGLSurface surface = EGL_NO_SURFACE;

	/**
	 * Reports exactly one config whatever attrib_list asks, and fills configs only when there is
	 * room; real EGL reports how many configs match.
	 */
	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
		if (configs != null && config_size > 0) {
			configs[0] = new EGLConfig() {};
		}
		num_config[0] = 1;
		return true;
	}

	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) { return true; }

	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
		return new EGLContextImpl(1);
	}

	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) { return new EGLSurface() {}; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) { return new EGLSurface() {}; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) { return new EGLSurface() {}; }
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return true; }

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
		return eglChooseConfig(display, null, configs, config_size, num_config);
	}

	public EGLContext eglGetCurrentContext() { return context; }
	public EGLDisplay eglGetCurrentDisplay() { return display; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return surface; }
	public EGLDisplay eglGetDisplay(Object native_display) { return display; }
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglInitialize(EGLDisplay display, int[] major_minor) { return true; }

	/**
	 * Keeps one current surface and context for the whole object, whereas real EGL keeps them per
	 * thread.
	 */
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		this.surface = draw;
		this.context = context;
		return true;
	}

	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return true; }
	public String eglQueryString(EGLDisplay display, int name) { return ""; }
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglTerminate(EGLDisplay display) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}

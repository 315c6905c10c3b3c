package com.galsabex.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;
import android.view.SurfaceHolder;

import com.galsabex.triton.BITMAP_ID;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Owns EGL on the thread that builds it (the game thread) and the GL textures, each named by
 * its BITMAP_ID ordinal.
 */
public class OpenGLRenderer implements RendererLoader {
	/**
	 * These are shared by every draw. The constructor points the GL vertex and texture arrays at
	 * them, so they must be refilled in place and not replaced. They hold 8 floats: four corners
	 * of 2 coordinates each.
	 */
	public static FloatBuffer vertexCoordinates = CoordinateBuilder.buildFloatBuffer(8);
	public static FloatBuffer textureCoordinates = CoordinateBuilder.buildFloatBuffer(8);

	/**
	 * Cached once because values() returns a new array on each call. It is indexed by texture
	 * name, since each name is an ordinal.
	 */
	private static final BITMAP_ID[] bitmaps = BITMAP_ID.values();

	private EGL10 egl;
	private EGLDisplay display;
	private EGLContext context;
	private EGLSurface surface;
	private GL10 gl;
	private Resources resources;
	private HashSet<Integer> loadedIDs = new HashSet<Integer>();
	private ArrayList<Integer> artIDs = new ArrayList<Integer>();

	public OpenGLRenderer(SurfaceHolder holder, Resources resources, float screenWidth, float screenHeight) {
		this.resources = resources;
		egl = (EGL10) EGLContext.getEGL();
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		// The int[2] receives the EGL version, which is not read.
		egl.eglInitialize(display, new int[2]);
		EGLConfig[] configs = new EGLConfig[1];
		// Asks for RGB 565 with no depth buffer. Only the first matching config is used.
		egl.eglChooseConfig(display, new int[] { EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6,
				EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_NONE }, configs, 1, new int[1]);
		context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, null);
		surface = egl.eglCreateWindowSurface(display, configs[0], holder, null);
		// Binds the context to the calling thread, so every later GL call must come from that
		// thread.
		egl.eglMakeCurrent(display, surface, surface, context);
		gl = (GL10) context.getGL();

		// Pixel units with the origin bottom-left. Depth test, culling and the GL_MODULATE
		// texture env are left at their GL defaults.
		gl.glViewport(0, 0, (int) screenWidth, (int) screenHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, screenWidth, 0, screenHeight, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// Premultiplied textures, which is what GLUtils uploads from a Bitmap.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexCoordinates);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordinates);
	}

	/**
	 * ids is TextureTracker's shared buffer, so it is copied at once. With unloadOld, textures of
	 * earlier calls missing from ids are deleted first.
	 */
	public void loadArt(ArrayList<Integer> ids, boolean unloadOld) {
		ArrayList<Integer> newIDs = new ArrayList<Integer>(ids);
		if (unloadOld) {
			for (int id : artIDs) {
				if (!newIDs.contains(id)) {
					unload(id);
				}
			}
			// Without unloadOld, artIDs only grows and may hold repeats. load skips those through
			// loadedIDs.
			artIDs.clear();
		}
		artIDs.addAll(newIDs);
		for (int id : newIDs) {
			load(id);
		}
	}

	public void loadImage(BITMAP_ID bitmap, boolean flag) {
		load(bitmap.ordinal());
	}

	public void unloadImage(BITMAP_ID bitmap) {
		unload(bitmap.ordinal());
	}

	public void unloadAllImages() {
		// Iterates over a copy because unload removes from loadedIDs, which would break iteration
		// over the set itself.
		for (int id : new ArrayList<Integer>(loadedIDs)) {
			unload(id);
		}
	}

	/**
	 * Loads once. The image is padded to power-of-two sides and sits bottom-left, which is where
	 * CoordinateBuilder's texture coordinates look for it.
	 */
	private void load(int id) {
		// add returns false for an ID already loaded, so each texture is built once until it is
		// unloaded.
		if (!loadedIDs.add(id)) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Keeps the resource's own pixel size instead of scaling it for screen density.
		options.inScaled = false;
		Bitmap image = BitmapFactory.decodeResource(resources, bitmaps[id].resourceID, options);
		int height = image.getHeight();
		// Example: a 100x60 image becomes 128x64 and is drawn at y 4. Bitmap rows run downward, so
		// the image fills rows 4 to 63 at the bottom.
		int potHeight = (int) CoordinateBuilder.findNextPowerOfTwo(height);
		Bitmap potImage = Bitmap.createBitmap((int) CoordinateBuilder.findNextPowerOfTwo(image.getWidth()),
				potHeight, Bitmap.Config.ARGB_8888);
		new Canvas(potImage).drawBitmap(image, 0, potHeight - height, null);
		image.recycle();

		// Binding an unused name creates the texture, so no glGenTextures.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
		// Clamping stops the edge texels from sampling the opposite side of the padded bitmap.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, potImage, 0);
		// GL keeps its own copy after texImage2D, so the bitmap can be freed here.
		potImage.recycle();
	}

	private void unload(int id) {
		if (loadedIDs.remove(id)) {
			// The name is the BITMAP_ID ordinal, so a later load binds the same name again.
			gl.glDeleteTextures(1, new int[] { id }, 0);
		}
	}

	public GL10 getGL() {
		return gl;
	}

	public void clearFrame() {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	public void swapBuffers() {
		egl.eglSwapBuffers(display, surface);
	}

	public void finish() {
		// Releases the context from this thread before the surface and context are destroyed.
		egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		egl.eglDestroySurface(display, surface);
		egl.eglDestroyContext(display, context);
		egl.eglTerminate(display);
	}
}

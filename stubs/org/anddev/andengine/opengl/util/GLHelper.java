// Stand-in for AndEngine GLES1's GL helper: no GL state exists here, so each call does nothing.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
	public static void enableTextures(GL10 pGL) { }

	public static void enableTexCoordArray(GL10 pGL) { }

	public static void enableDither(GL10 pGL) { }
}

// Stand-in for AndEngine GLES1's font factory: the game sets its asset path but loads no font
// file, so the path is only held.
package org.anddev.andengine.opengl.font;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}

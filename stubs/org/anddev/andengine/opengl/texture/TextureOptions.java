// Stand-in for AndEngine GLES1's texture options: names only, as no GL texture is made.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() { }
}

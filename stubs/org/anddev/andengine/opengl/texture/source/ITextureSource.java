// Stand-in for AndEngine GLES1's texture source: an image with its size.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	public int getWidth();

	public int getHeight();
}

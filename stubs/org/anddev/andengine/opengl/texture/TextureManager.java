// Stand-in for AndEngine GLES1's texture manager: keeps the textures the game loads; none goes to
// a GPU here.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Collections;

public class TextureManager {
	private final ArrayList<Texture> mTexturesLoaded = new ArrayList<Texture>();

	public synchronized void loadTexture(Texture pTexture) {
		mTexturesLoaded.add(pTexture);
	}

	public synchronized void loadTextures(Texture... pTextures) {
		Collections.addAll(mTexturesLoaded, pTextures);
	}
}

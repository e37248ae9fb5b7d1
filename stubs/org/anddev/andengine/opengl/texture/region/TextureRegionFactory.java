// Stand-in for AndEngine GLES1's texture region factory: places an asset image in a texture, with
// the region's size taken from the image. An image that does not fit its texture is refused.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY) {
		return createFromSource(pTexture, new AssetTextureSource(pContext, sAssetBasePath + pAssetPath), pTexturePositionX, pTexturePositionY);
	}

	public static TiledTextureRegion createTiledFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows) {
		ITextureSource source = new AssetTextureSource(pContext, sAssetBasePath + pAssetPath);
		checkFits(pTexture, source, pTexturePositionX, pTexturePositionY);
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, source.getWidth(), source.getHeight(), pTileColumns, pTileRows);
	}

	/**
	 * The source is only checked for size and is never added to the texture in this stub, unlike
	 * AndEngine, which adds it so its pixels load with the texture.
	 */
	public static TextureRegion createFromSource(Texture pTexture, ITextureSource pTextureSource, int pTexturePositionX, int pTexturePositionY) {
		checkFits(pTexture, pTextureSource, pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pTextureSource.getWidth(), pTextureSource.getHeight());
	}

	private static void checkFits(Texture pTexture, ITextureSource pTextureSource, int pX, int pY) {
		if (pX + pTextureSource.getWidth() > pTexture.getWidth() || pY + pTextureSource.getHeight() > pTexture.getHeight()) {
			throw new IllegalArgumentException("Texture source does not fit the texture");
		}
	}
}

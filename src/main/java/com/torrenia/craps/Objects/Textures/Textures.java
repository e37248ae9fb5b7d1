/*
 * Holds the game's textures, regions and font as static fields so any scene can reach them; they
 * are null until assigned, as LoadingScene does in its background load. The five chip regions
 * share the mChips atlas and both dice regions share mDice.
 */
package com.torrenia.craps.Objects.Textures;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Textures {
	public static TextureRegion mTableTexReg;
	public static TextureRegion mWoodTexReg;
	public static TextureRegion mChip1;
	public static TextureRegion mChip5;
	public static TextureRegion mChip25;
	public static TextureRegion mChip100;
	public static TextureRegion mChip500;
	public static TextureRegion mBlobTexReg;
	public static TiledTextureRegion mDiceTex1;
	public static TiledTextureRegion mDiceTex2;
	public static TiledTextureRegion mOnOffTexReg;
	public static TextureRegion mBuyTexReg;
	
	public static Texture mBackgroundTex;
	public static Texture mWoodTex;
	public static Texture mChips;
	public static Texture mBlobTex;
	public static Texture mDice;
	public static Texture mOnOffTex;
	public static Texture mBuyTex;
	
	public static Font mFont;
	public static Texture mFontTexture;
	
}

// Stand-in for AndEngine GLES1's animated sprite: shows one tile of a tiled region at a time, and
// steps through the tiles on engine updates while animating. Nothing is drawn.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long mFrameDuration;
	private boolean mLoop;
	private float mFrameElapsed;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		mFrameDuration = pFrameDurationEach;
		mLoop = pLoop;
		mFrameElapsed = 0;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mFrameDuration == 0) return;
		int tileCount = ((TiledTextureRegion) mTextureRegion).getTileCount();
		mFrameElapsed += pSecondsElapsed * 1000;
		while (mFrameElapsed >= mFrameDuration && mFrameDuration > 0) {
			mFrameElapsed -= mFrameDuration;
			if (mCurrentTileIndex + 1 < tileCount) {
				mCurrentTileIndex++;
			} else if (mLoop) {
				mCurrentTileIndex = 0;
			} else {
				mFrameDuration = 0;
			}
		}
	}
}

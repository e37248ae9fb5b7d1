// Stand-in for AndEngine GLES1's shape: the state every entity of the scene holds (position, size,
// scale, colour, blend function, modifiers). Nothing is drawn.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape implements Scene.ITouchArea {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mScale = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected int mSourceBlendFunction;
	protected int mDestinationBlendFunction;
	private final ArrayList<AlphaModifier> mShapeModifiers = new ArrayList<AlphaModifier>();

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public float getWidthScaled() {
		return mWidth * mScale;
	}

	public float getHeightScaled() {
		return mHeight * mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	/**
	 * The blend factors are only held in this stub, unlike AndEngine, which hands them to OpenGL
	 * when drawing the shape.
	 */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/**
	 * Only alpha modifiers can be added in this stub, unlike AndEngine, which takes any shape
	 * modifier.
	 */
	public void addShapeModifier(AlphaModifier pShapeModifier) {
		mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		mShapeModifiers.clear();
	}

	/**
	 * Called by the layer once each engine update; finished modifiers are dropped.
	 */
	public void onUpdate(float pSecondsElapsed) {
		Iterator<AlphaModifier> modifiers = mShapeModifiers.iterator();
		while (modifiers.hasNext()) {
			if (modifiers.next().onUpdate(pSecondsElapsed, this)) {
				modifiers.remove();
			}
		}
	}

	/**
	 * The scaled shape keeps its centre, as it does when drawn.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		float left = mX + (mWidth - getWidthScaled()) / 2;
		float top = mY + (mHeight - getHeightScaled()) / 2;
		return pX >= left && pX < left + getWidthScaled() && pY >= top && pY < top + getHeightScaled();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}

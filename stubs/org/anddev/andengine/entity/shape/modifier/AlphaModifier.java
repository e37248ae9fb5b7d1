// Stand-in for AndEngine GLES1's alpha modifier: moves a shape's alpha from one value to another
// over a duration, one engine update at a time.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier {
	private final float mDuration;
	private final float mFromAlpha;
	private final float mToAlpha;
	private final IEaseFunction mEaseFunction;
	private float mElapsed;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
		mEaseFunction = pEaseFunction;
	}

	/**
	 * Sets the shape's alpha for the time passed so far; true once the duration is over.
	 */
	public boolean onUpdate(float pSecondsElapsed, Shape pShape) {
		mElapsed = Math.min(mDuration, mElapsed + pSecondsElapsed);
		float percentage = mEaseFunction.getPercentage(mElapsed, mDuration);
		pShape.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * percentage);
		return mElapsed >= mDuration;
	}
}

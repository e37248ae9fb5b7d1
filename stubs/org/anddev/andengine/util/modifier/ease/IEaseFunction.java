// Stand-in for AndEngine GLES1's easing: how far a modifier is, from 0 to 1, after pElapsed of
// pDuration seconds.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(float pElapsed, float pDuration);
}

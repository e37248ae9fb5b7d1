// Stand-in for AndEngine GLES1's strong ease-in: slow at first, then fast (fifth power).
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongIn implements IEaseFunction {
	private static final EaseStrongIn INSTANCE = new EaseStrongIn();

	public static EaseStrongIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pElapsed, float pDuration) {
		float p = pElapsed / pDuration;
		return p * p * p * p * p;
	}
}

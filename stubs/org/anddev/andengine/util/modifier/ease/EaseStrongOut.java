// Stand-in for AndEngine GLES1's strong ease-out: fast at first, then slow (fifth power).
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pElapsed, float pDuration) {
		float p = 1 - pElapsed / pDuration;
		return 1 - p * p * p * p * p;
	}
}

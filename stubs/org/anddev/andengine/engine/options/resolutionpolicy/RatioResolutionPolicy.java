// Stand-in for AndEngine GLES1's resolution policy: nothing is rendered here, so it only stands in
// the engine options' signature.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * Ratio ignored here; AndEngine sizes the view to keep it.
	 */
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) { }
}

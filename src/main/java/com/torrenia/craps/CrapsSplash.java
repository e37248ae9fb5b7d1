/*
 * Configures the AndEngine splash screen. In landscape, the asset logo scales up from a tenth of
 * its size and stays for four seconds. The base class then opens Splash.
 */
package com.torrenia.craps;

import android.app.Activity;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class CrapsSplash extends BaseSplashActivity{
	/**
	 * Returned as a float from getSplashDuration; the base class shows the logo for this long.
	 */
	private final static int SPLASH_DURATION = 4;
	private final static float SPLASH_SCALE_FROM = 0.1f;
	
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}
	@Override
	protected ITextureSource onGetSplashTextureSource() {
		return new AssetTextureSource(this, "gfx/andrologo.png");
	}
	@Override
	protected float getSplashDuration() {
		return SPLASH_DURATION;
	}
	@Override
	protected float getSplashScaleFrom() {
		return SPLASH_SCALE_FROM;
	}
	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return Splash.class;
	}
}

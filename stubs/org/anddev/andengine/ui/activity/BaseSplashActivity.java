// Stand-in for AndEngine GLES1's splash activity: shows the splash image in a scene of its own,
// then starts the follow-up activity and finishes once the splash duration has passed, unless it
// is destroyed first.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

public abstract class BaseSplashActivity extends BaseGameActivity {
	private Camera mCamera;
	private TextureRegion mLoadingScreenTextureRegion;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract ITextureSource onGetSplashTextureSource();

	protected abstract float getSplashDuration();

	protected abstract float getSplashScaleFrom();

	protected abstract Class<? extends Activity> getFollowUpActivity();

	@Override
	public Engine onLoadEngine() {
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		mCamera = new Camera(0, 0, width, height);
		return new Engine(new EngineOptions(true, getScreenOrientation(), new RatioResolutionPolicy(width, height), mCamera));
	}

	@Override
	public void onLoadResources() {
		ITextureSource source = onGetSplashTextureSource();
		Texture texture = new Texture(source.getWidth(), source.getHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLoadingScreenTextureRegion = TextureRegionFactory.createFromSource(texture, source, 0, 0);
		mEngine.getTextureManager().loadTexture(texture);
	}

	@Override
	public Scene onLoadScene() {
		Scene scene = new Scene(1);
		float width = mLoadingScreenTextureRegion.getWidth();
		float height = mLoadingScreenTextureRegion.getHeight();
		Sprite splash = new Sprite((mCamera.getWidth() - width) / 2, (mCamera.getHeight() - height) / 2, width, height, mLoadingScreenTextureRegion);
		// The sprite keeps this start scale in this stub, unlike AndEngine, whose splash scene
		// scales it from this value towards a target over the splash.
		splash.setScale(getSplashScaleFrom());
		scene.getTopLayer().addEntity(splash);
		return scene;
	}

	@Override
	public void onLoadComplete() {
		// The delay runs on the main looper in wall-clock time, unlike AndEngine, which times the
		// splash with an update handler on the engine.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(BaseSplashActivity.this, getFollowUpActivity()));
				finish();
			}
		}, (long) (getSplashDuration() * 1000));
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}

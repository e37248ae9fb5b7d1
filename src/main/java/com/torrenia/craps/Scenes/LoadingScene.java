/*
 * Shows an animated loading sprite while the game's textures and font are loaded through
 * AsyncTaskLoader, then hands over to the play scene. onLoadResources has to run before
 * onLoadScene, because the sprite is built from the region it creates; onLoadScene makes this the
 * engine's scene and starts the work, whose workToDo fills the static Textures fields and whose
 * onComplete asks the SceneManager for the play scene.
 */
package com.torrenia.craps.Scenes;

import android.graphics.Color;
import android.graphics.Typeface;

import com.torrenia.craps.AsyncTaskLoader;
import com.torrenia.craps.Constants;
import com.torrenia.craps.Craps;
import com.torrenia.craps.IAsyncCallback;
import com.torrenia.craps.Objects.Textures.Textures;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LoadingScene extends GameScene
{
	/**
	 * Strip of four frames in one column, animated by onLoadScene.
	 */
	private TiledTextureRegion _loadingTextureRegion;
	private Texture _loadingTexture;
	
	public LoadingScene(int pLayerCount, Engine baseEngine, Craps pCraps) 
	{
		super(pLayerCount, baseEngine, pCraps, "load");
	}

	@Override
	protected void onLoadResources() 
	{
		// The base path is a static setting read by createTiledFromAsset, so it must be set before
		// that call; loadResources later switches it to gfx/game/.
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		_loadingTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		_loadingTextureRegion = TextureRegionFactory.createTiledFromAsset(_loadingTexture, Craps.Instance, "loading.png", 0, 0, 1,4);
		_engine.getTextureManager().loadTexture(_loadingTexture); 
	}

	@Override
	protected void onLoadScene()
	{
		// Making this the engine's scene first keeps the loader on screen while the loading work
		// runs.
		_engine.setScene(this);
		this.setBackground(new ColorBackground(0.1f, 0.1f, 0.1f));
		AnimatedSprite loader = new AnimatedSprite(0.0f, 0.0f, _loadingTextureRegion);
		loader.setPosition(Constants.CAMERA_WIDTH/2 - loader.getWidthScaled()/2, Constants.CAMERA_HEIGHT/2 - loader.getHeightScaled()/2);
		loader.animate(100,true);
		getTopLayer().addEntity(loader);

		loadResources();
		
	}
	
	private void loadResources()
	{
		// workToDo does the loading and onComplete follows it, so the play scene is only requested
		// after the textures and font exist.
		IAsyncCallback callback = new IAsyncCallback()
		{

			@Override
			public void workToDo() 
			{
				// These base paths are static, so the change also applies to any later factory
				// calls.
				TextureRegionFactory.setAssetBasePath("gfx/game/");
				FontFactory.setAssetBasePath("fonts/");
				
				// Each Texture is an atlas with power-of-two sides; regions are placed inside it
				// by pixel offset.
				Textures.mBackgroundTex = new Texture(1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				Textures.mTableTexReg = TextureRegionFactory.createFromAsset(Textures.mBackgroundTex, Craps.Instance, "craps_table.png",0,0);

				Textures.mWoodTex = new Texture(1024,32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				Textures.mWoodTexReg = TextureRegionFactory.createFromAsset(Textures.mWoodTex,Craps.Instance,"woodbar.png",0,0);
				
				Textures.mChips = new Texture(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// The five chips share one 256x128 atlas at 64-pixel offsets: three on the top
				// row, two below.
				Textures.mChip1 = TextureRegionFactory.createFromAsset(Textures.mChips,Craps.Instance,"chip_one.png",0,0);
				Textures.mChip5 = TextureRegionFactory.createFromAsset(Textures.mChips,Craps.Instance,"chip_five.png",64,0);
				Textures.mChip25 = TextureRegionFactory.createFromAsset(Textures.mChips,Craps.Instance,"chip_twentyfive.png",128,0);
				Textures.mChip100 = TextureRegionFactory.createFromAsset(Textures.mChips,Craps.Instance,"chip_hundred.png",0,64);
				Textures.mChip500 = TextureRegionFactory.createFromAsset(Textures.mChips,Craps.Instance,"chip_fivehundred.png",64,64);
							
				Textures.mBlobTex = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				Textures.mBlobTexReg = TextureRegionFactory.createFromAsset(Textures.mBlobTex, Craps.Instance, "blob.png", 0,0);
				
				Textures.mDice = new Texture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// Both dice regions cut six tiles in one row from the same image, placed 100
				// pixels apart vertically in one atlas.
				Textures.mDiceTex1 = TextureRegionFactory.createTiledFromAsset(Textures.mDice, Craps.Instance, "dice.png", 0,0,6,1);
				Textures.mDiceTex2 = TextureRegionFactory.createTiledFromAsset(Textures.mDice, Craps.Instance, "dice.png", 0,100,6,1);

				Textures.mOnOffTex = new Texture(128,64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				Textures.mOnOffTexReg = TextureRegionFactory.createTiledFromAsset(Textures.mOnOffTex, Craps.Instance,"onoff_button.png",0,0,2,1);
				
				Textures.mBuyTex = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				Textures.mBuyTexReg = TextureRegionFactory.createFromAsset(Textures.mBuyTex, Craps.Instance, "buychip.png", 0,0);
				
				Textures.mFontTexture = new Texture(256,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// Font size is 9% of the camera height, antialiased and white.
				Textures.mFont = new Font(Textures.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Constants.CAMERA_HEIGHT*0.09f, true, Color.WHITE);

				// Regions only draw once their atlas is registered with the TextureManager; this
				// call hands over all eight atlases together.
				mCraps.getEngine().getTextureManager().loadTextures(
						Textures.mBackgroundTex,
						Textures.mWoodTex,
						Textures.mChips,
						Textures.mDice,
						Textures.mOnOffTex,
						Textures.mFontTexture,
						Textures.mBlobTex,
						Textures.mBuyTex);
				
				mCraps.getEngine().getFontManager().loadFont(Textures.mFont); 
			}

			@Override
			public void onComplete()
			{
				// SceneManager loads the play scene if it is not loaded yet and makes it current.
				mCraps.getSceneManager().loadPlayScene();
			}
			
		};
		
		new AsyncTaskLoader().execute(callback);
	}
	
	@Override
	protected void unloadScene() 
	{
		
	}
	
	@Override
	protected void onLoadComplete()
	{
			
	}
}

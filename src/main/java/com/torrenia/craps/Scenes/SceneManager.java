/*
 * Owns the single PlayScene and routes calls to it: loadPlayScene loads it on first use before
 * making it the engine's scene, onPause and roll act only while it is loaded, and getScene and
 * getLayer read whatever scene the engine currently shows.
 */
package com.torrenia.craps.Scenes;

import com.torrenia.craps.Craps;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;

public class SceneManager
{
	private Craps mCraps;
	private PlayScene mPlayScene;
	
	public SceneManager(Craps pCraps)
	{
		mCraps = pCraps;
		mPlayScene = new PlayScene(5, mCraps.getEngine(), mCraps, "game");
		
	}
		
	public void loadPlayScene()
	{		
		if(!mPlayScene.isLoaded())
		{
			mPlayScene.LoadScene();
		}
		
		mCraps.getEngine().setScene(mPlayScene);
	}
	
	public Scene getScene()
	{
		return mCraps.getEngine().getScene();
	}
	
	public ILayer getLayer(int pLayer)
	{
		return mCraps.getEngine().getScene().getLayer(pLayer);
	}

	public void onPause()
	{
		if(mPlayScene.isLoaded())
			mPlayScene.unloadScene();
	}

	public void newGame()
	{
		mPlayScene.newGame();
	}
	
	public void roll()
	{
		if(mPlayScene.isLoaded())
			mPlayScene.startRolling();
	}
}

/*
 * Base for the game's scenes: it keeps the engine, the Craps instance and a name, and leaves
 * resource loading, scene setup, unloading and completion to subclasses. LoadResources runs
 * onLoadResources and, if asked, onLoadScene straight after, while LoadScene runs onLoadScene
 * alone.
 */
package com.torrenia.craps.Scenes;

import com.torrenia.craps.Craps;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class GameScene extends Scene
{	
	protected Engine _engine;
	protected Craps mCraps;
	protected String mName;
	
	public GameScene(int pLayerCount, Engine baseEngine, Craps pCraps, String pName)
	{
		super(pLayerCount);
		this._engine = baseEngine;
		this.mCraps = pCraps;
		this.mName = pName;
	}
	
	public void LoadResources(boolean loadSceneAutomatically)
	{
        onLoadResources();
        
        if(loadSceneAutomatically)
        	onLoadScene();
	}
	
	public void LoadScene()
	{
		onLoadScene();
	}
	
	public void setName(String pName) {
		this.mName = pName;
	}

	public String getName() {
		return mName;
	}
	
	protected abstract void onLoadResources();
	protected abstract void onLoadScene();
	protected abstract void unloadScene();
	protected abstract void onLoadComplete();
}

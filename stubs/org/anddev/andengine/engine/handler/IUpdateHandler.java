// Stand-in for AndEngine GLES1's update handler: called once a frame by the engine's update loop.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}

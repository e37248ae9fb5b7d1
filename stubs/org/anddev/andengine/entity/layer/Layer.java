// Stand-in for AndEngine GLES1's layer: holds its entities and updates them with the scene.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class Layer implements ILayer {
	private final ArrayList<Shape> mEntities = new ArrayList<Shape>();

	@Override
	public void addEntity(Shape pEntity) {
		mEntities.add(pEntity);
	}

	@Override
	public boolean removeEntity(Shape pEntity) {
		return mEntities.remove(pEntity);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (Shape entity : new ArrayList<Shape>(mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}

// Stand-in for AndEngine GLES1's layer: one level of the scene's entities.
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.shape.Shape;

public interface ILayer {
	public void addEntity(Shape pEntity);

	public boolean removeEntity(Shape pEntity);
}

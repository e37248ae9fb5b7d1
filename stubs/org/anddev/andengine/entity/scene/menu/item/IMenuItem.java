// Stand-in for AndEngine GLES1's menu item: a type only, named by the game's click listener.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem { }

// Stand-in for AndEngine GLES1's menu scene: the game names only its click listener type.
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class MenuScene {
	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}

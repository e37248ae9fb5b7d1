// Stand-in for AndEngine GLES1's changeable text: holds the text it shows, in a font. Nothing is
// drawn.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Shape {
	private final Font mFont;
	private String mText;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		// Size stays 0 here; AndEngine measures the text in its font.
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public void setText(String pText) {
		mText = pText;
	}

	public String getText() {
		return mText;
	}
}

package com.jalreto.game.lib.textSharing;

import com.elrinix.Text;

/**
 * A text made by a {@link FactoryText}, drawn through the factory's shared engine Text.
 */
public class TextContent {
	final Text text;

	TextContent(Text text) {
		this.text = text;
	}

	public String getText() {
		return text.getText();
	}

	public float getWidth() {
		return text.getWidth();
	}

	public float getHeight() {
		return text.getHeight();
	}

	/** Top-left at (x, y). */
	public void drawXY(int x, int y) {
		text.drawXY(x, y);
	}

	/** Same, at opacity alpha (0..1). */
	public void drawXYB(int x, int y, float alpha) {
		text.drawXYB(x, y, alpha);
	}

	/** The text's shape filled with colour (r, g, b) at opacity a, over what is there. */
	public void drawXYAZC(int x, int y, float r, float g, float b, float a) {
		text.drawXYC(x, y, r, g, b, a);
	}
}

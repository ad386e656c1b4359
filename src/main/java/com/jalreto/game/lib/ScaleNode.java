package com.jalreto.game.lib;

import com.elrinix.ui.Control;

/**
 * Shows one control scaled by a factor; its size is the child's times the factor, and touches
 * reach the child through the scale.
 */
public class ScaleNode<T extends Control> extends Control {
	public ScaleNode(T child, float scale) {
		child.setX(0);
		child.setY(0);
		setScaleX(scale);
		setScaleY(scale);
		setWidth(child.getWidth() * scale);
		setHeight(child.getHeight() * scale);
		addChild(child);
	}
}

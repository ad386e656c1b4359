/*
 * Button whose text label is centered over its on/off background, with the font shrunk to fit that
 * background's width. The constructors that take text fit the label at once; the no-argument one
 * waits for setText or setBgScaleX.
 */
package com.jalreto.game.slice;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.lib.Button2bg;

public class TxtBtn extends Button2bg{
	
	Text txt;
	BtnStyle btnstyle;
	
	public TxtBtn(int r){
		txt = Text.createFromRes(r);
		btnstyle = new BtnStyle();
		txt.setStyle(btnstyle);
		calibre();
	}
	public TxtBtn(String s){
		txt = Text.create(s);
		btnstyle = new BtnStyle();
		txt.setStyle(btnstyle);
		calibre();
	}
	public TxtBtn(){
		txt = Text.create();
		btnstyle = new BtnStyle();
		txt.setStyle(btnstyle);
	}
	
	// Shrinks the font until the text fits the button background
	public void calibre(){
		String s = txt.getText();
		// Loops while the text width times 11/8 exceeds the background width. Each pass lowers the
		// shared style size by 1, down to no less than 10. For example, text 200 wide on a 250
		// background gives 275 > 250, so it shrinks. The size never grows back.
		while((txt.getWidth()*11f)/8f>backgroundOn.getWidth() && btnstyle.getSize()>10){
			btnstyle.setSize(btnstyle.getSize()-1);
			// Replaces txt with a new Text, so a reference taken earlier from getTextObject is no
			// longer the drawn label.
			txt = Text.create(s);
			txt.setStyle(btnstyle);
		}
	}
	
	
	public void setText(String s){
		txt.setText(s);
		calibre();
	}
	
	
	@Override
	protected Layer getBgBtnOn(){
		return Layers.getBtnOn();
	}
	
	@Override
	protected Layer getBgBtnOff(){
		return Layers.getBtnOff();
	}
	
	public Text getTextObject(){
		return txt;
	}

	@Override
	public void renderChildren() {
		super.renderChildren();
		txt.drawXY((int)(super.getWidth()-txt.getWidth())/2, (int)(super.getHeight()-txt.getHeight())/2);
	}
	
	public void setBtn1(){
		setBgMarginTop(Engine.scalef(-4));
	}
	
	public void setBtnPlay(){
		setBgMarginTop(Engine.scalef(-6));
	}
	
	@Override
	public void setBgScaleX(float f){
		super.setBgScaleX(f);
		// Refits the label after the background scale changes.
		calibre();
	}
	
}

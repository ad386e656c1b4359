/*
 * Tutorial image drawn at the screen centre that fades out over 3000 ms after a touch. Until
 * touched, onActionProc registers it as a touch listener each frame. When alpha drops below zero
 * it removes itself from gameNode and resets the game chrono.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Node;
import com.jalreto.game.slice.Layers;

public class Tuto extends Node implements ITouchable{
	
	Layer l;
	int x,y;
	long time;
	boolean disparait;
	GameNode gameNode;
	
	public Tuto(GameNode g,int t){
		
		int w = Engine.getVirtualWidth();
		int h = Engine.getVirtualHeight();
		// t of 0 selects the first image, any other value the second.
		l=(t==0?Layers.getTuto1():Layers.getTuto2());
		
		
		x=w/2;
		y=h/2;
		
		gameNode=g;
		
	}

	@Override
	public void onRenderProc(){
		float alpha;
		if (disparait){
			// E.g. 1500 ms after the touch alpha is 0.5.
			alpha=1-(SystemClock.elapsedRealtime()-time)/3000f;
			if (alpha>1)alpha =1;
			if (alpha<0){
				gameNode.tuto=null;
				alpha =0;
				gameNode.chrono.reset();
			}
		}else{
			alpha =1;
		}
		l.drawXYAZB(x, y, 0, 1, alpha);
		
	}
	@Override
	public void onActionProc() {
		if(disparait==false)	Engine.addTouchListener(this);
	}
	@Override
	public boolean onProcessTouchDown(int tx, int ty) {
		time=SystemClock.elapsedRealtime();
		disparait=true;
		return true;
	}
	@Override
	public boolean onProcessTouchMove(int tx, int ty) {return true;}
	@Override
	public boolean onProcessTouchUp(int tx, int ty) {return true;}
}

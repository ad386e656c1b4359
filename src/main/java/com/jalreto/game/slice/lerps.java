package com.jalreto.game.slice;

public class lerps {
	
	
	//Quadratic parabola, 0 at t=0 and t=1
	//Playful animations
	public static float lerp0(float t){
		return (1-t)*t;
	}
	
	
	//Appear animation (from 0 to max) with an overshoot
	public static float lerpAnimSelector(float linear){
		float lerpAnimSel05 = lerp0(0.8f);
		
		float lerp1 = lerp0(linear);
		float apermodif = 0.3f;//amount of weight
		lerp1 = lerp1/lerpAnimSel05*(apermodif)+linear;
		
		return lerp1;
	}
	
	// goodjob animation = selector anim but with less weight
	public static float lerpAnimGoodJob(float linear){
		float lerpAnimSel05 = lerp0(0.9f);
		
		float lerp1 = lerp0(linear);
		float apermodif = 0.25f;//amount of weight
		lerp1 = lerp1/lerpAnimSel05*(apermodif)+linear;
		
		return lerp1;
	}
	

	//Angular curve, 1 at t=0.5
	public static float lerpAngular(float linear){
		float lerpAnimSel05 = lerp0(0.5f);
		
		float af = lerp0(linear)/lerpAnimSel05;
		
		return af;
	}
	
	//Board animation, same curve as the selector
	public static float lerpBoard(float linear){
		// The same formula as lerpAnimSelector, written inline.
		return lerp0(linear)/lerp0(0.8f)*0.3f+linear;
	}
	
}

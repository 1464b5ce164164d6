/*
 * Gives one actor type its sprite-frame cycles and its random string keys, on top of the shared
 * ActorAbstract base. Each key getter joins a prefix, the actor type, a fixed tag and a random
 * number through EffectHelper.join, so repeated calls can return different keys. Each animation
 * method maps a facing direction to a frame array and passes it to the inherited animateFrames or
 * showFrame. A null facing throws NullPointerException, as any Java switch on a null enum does.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Woman03Actor extends ActorAbstract{

	final public static ActorType actorType = ActorType.WOMAN_03;
	
	@Override
	final public ActorType getActorType(){return actorType;}
	@Override
	final public Color getTintColor(){return CommonUtils.DEFAULT_TINT;}
	@Override
	final public int getStandFrame(){return 1;}
	@Override
	final public int getWalkFrames(){return 0;}
	@Override
	final public String getIdleAnimation() {return EffectHelper.join("actor_haggle_", actorType, "_fail", CommonUtils.randomInt(1,4));}
	
	@Override
	final public String getWalkAnimation() {return EffectHelper.join("actor_haggle_", actorType, "_fail_response", CommonUtils.randomInt(1,4));}

	@Override
	final public String getTalkAnimation(boolean isSold){
		if(isSold){
			return EffectHelper.join("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1,4));
		}else{
			return EffectHelper.join("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1,4));
		}
	}
	
	@Override
	final public String getSitAnimation() {return EffectHelper.join("actor_haggle_", actorType, "_start", CommonUtils.randomInt(1,4));}
	
	@Override
	final public String getSpeechText(boolean isSold){
		if(isSold){
			return EffectHelper.join("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1,4));
		}else{
			return EffectHelper.join("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1,4));
		}
	}
	
	@Override
	final public String getNameText(){return EffectHelper.join("actor_haggle_", actorType, "_success_response", CommonUtils.randomInt(1,6));}
	
	@Override
	final public void animateWalk(Direction facing, long speed){
		switch(facing){
			case DOWN: animateFrames(speed, new int[]{0,1,2,3,4,3,2,1}, Integer.MAX_VALUE, null); break;
			case UP: animateFrames(speed, new int[]{5,6,7,8,9,8,7,6}, Integer.MAX_VALUE, null); break;
			case LEFT: animateFrames(speed, new int[]{10,11,12,11}, Integer.MAX_VALUE, null); break;
			case RIGHT: animateFrames(speed, new int[]{15,16,17,16}, Integer.MAX_VALUE, null); break;
		}
	}
	
	@Override
	final public void playWalkAnimation(Direction facing, int type){
		if(type == 0){
			switch(facing){
				case DOWN: animateFrames(250, new int[]{47,48,49,48}, Integer.MAX_VALUE, null); break;
				case UP: animateFrames(250, new int[]{50,51,52,51}, Integer.MAX_VALUE, null); break;
				case LEFT: animateFrames(250, new int[]{53,54,55,54}, Integer.MAX_VALUE, null); break;
				case RIGHT: animateFrames(250, new int[]{56,57,58,57}, Integer.MAX_VALUE, null); break;
			}
		}else if(type == 1){
			switch(facing){
				case DOWN: animateFrames(250, new int[]{59,60,61,60}, Integer.MAX_VALUE, null); break;
				// Type 1 has its own frames only for DOWN. Every other direction plays the idle
				// animation instead, chosen by the inherited fastMove flag rather than by a caller
				// argument.
				default: playIdleAnimation(facing, fastMove); return;
			}
		}
	}
	
	@Override
	final public void playIdleAnimation(Direction facing, boolean isFast){
		// Fast mode pairs two frames with the times 1250 and 250, so the first pose lasts five
		// times as long as the second; UP shows only the still frame 24.
		if(isFast){
			switch(facing){
				case UP: showFrame(24); break;
				case DOWN: animateFrames(new long[]{1250,250}, new int[]{20,21}); break;
				case LEFT: animateFrames(new long[]{1250,250}, new int[]{27,28}); break;
				case RIGHT: animateFrames(new long[]{1250,250}, new int[]{31,32}); break;
			}
		}else{
			// Slow mode loops 12-entry cycles: a base pose with a three-frame wiggle twice, then a
			// pass from the other pose, e.g. DOWN runs 20,22,23,22 twice, then 21,22,23,22.
			switch(facing){
				case UP: animateFrames(250, new int[]{24,25,26,25}, Integer.MAX_VALUE, null); break;
				case DOWN: animateFrames(250, new int[]{20,22,23,22, 20,22,23,22, 21,22,23,22}, Integer.MAX_VALUE, null); break;
				case LEFT: animateFrames(250, new int[]{27,29,30,29, 27,29,30,29, 28,29,30,29}, Integer.MAX_VALUE, null); break;
				case RIGHT: animateFrames(250, new int[]{31,33,34,33, 31,33,34,33, 32,33,34,33}, Integer.MAX_VALUE, null); break;
			}
		}
	}
	
	@Override
	final public void playStandAnimation(Direction facing){
		switch(facing){
			case UP: animateFrames(250, new int[]{38,39,40,39}, Integer.MAX_VALUE, null); break;
			case DOWN: animateFrames(250, new int[]{35,36,37,36}, Integer.MAX_VALUE, null); break;
			case LEFT: animateFrames(250, new int[]{41,42,43,42}, Integer.MAX_VALUE, null); break;
			case RIGHT: animateFrames(250, new int[]{44,45,46,45}, Integer.MAX_VALUE, null); break;
		}
	}
	
	/**
	 * The caller supplies the shadow size, which goes straight to the base class.
	 */
	public Woman03Actor(float x, float y, TiledTextureRegion walkingTRegion, TiledTextureRegion shadowTRegion, boolean fastMove, SceneType sceneType, SceneContext sceneContext, float shadowWidth, float shadowHeight){
		super(x, y, walkingTRegion, shadowTRegion, fastMove, sceneType, sceneContext, shadowWidth, shadowHeight);
	}
}

/*
 * Gives the GIRL_01 actor its frame sequences and haggle text keys through ActorAbstract's hooks.
 * Its tint comes from CommonUtils.neutralColor(). The upper argument to CommonUtils.randomInt
 * differs by key: 4 for most keys, 5 for "_start" and 6 for "_success_response". Its walk cycle is
 * three frames per direction rather than eight, idle has separate slow and fast forms, and
 * playWalkAnimation reacts only to modes 0 and 1.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class Girl01Actor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.GIRL_01;

	public Girl01Actor(float initialX, float initialY,
			TiledTextureRegion idle, TiledTextureRegion walk, boolean area,
			SceneType sceneType, SceneContext creationEngine, float folNpcInlandWaterX, float folNpcInlandWaterY) {
		super(initialX, initialY, idle, walk, area, sceneType, creationEngine, folNpcInlandWaterX, folNpcInlandWaterY);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE;
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.neutralColor();
	}

	@Override
	public final int getStandFrame() {
		return 1;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}
	
	@Override
	public final String getIdleAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", 
				TYPE, "_fail", 
				CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", 
				TYPE, "_fail_response", 
				CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getTalkAnimation(boolean repeat) {
		if(repeat) {
			return EffectHelper.joinWithType("actor_haggle_", 
					TYPE, "_reject_first", 
					CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", 
					TYPE, "_reject", 
					CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getSitAnimation() {
		// Passes 5 as the upper argument where most keys here pass 4.
		return EffectHelper.joinWithType("actor_haggle_", 
				TYPE, "_start", 
				CommonUtils.randomInt(1, 5));
	}
	
	@Override
	public final String getSpeechText(boolean repeat) {
		// repeat is never read, so first and later calls both get the "_success" key, unlike
		// GasketActor's separate "_success_first" branch.
		return EffectHelper.joinWithType("actor_haggle_", 
					TYPE, "_success", 
					CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getNameText() {
		// Passes 6 as the upper argument, the widest range in this class.
		return EffectHelper.joinWithType("actor_haggle_", 
				TYPE, "_success_response", 
				CommonUtils.randomInt(1, 6));
	}
	
	@Override
	public final void animateWalk(Direction direction, long duration) {
		// Walk loops three consecutive frames per direction with no back-and-forth: DOWN 0-2, UP
		// 3-5, LEFT 10-12 and RIGHT 13-15, at the caller's duration.
		switch (direction) {
		case LEFT: {
			this.animateFrames(duration, new int[] { 10,11,12 }, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			this.animateFrames(duration, new int[] { 13,14,15 }, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			this.animateFrames(duration, new int[] { 3,4,5 }, Integer.MAX_VALUE, null);
			break;
		}
		case DOWN: {
			this.animateFrames(duration, new int[] { 0,1,2 }, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Stand plays three frames and then steps back to the middle one, so for example DOWN
		// 31,32,33,32 gives a four-step cycle.
		switch (direction) {
		case LEFT: {
			this.animateFrames(250, new int[] { 37,38,39,38 }, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			this.animateFrames(250, new int[] { 40,41,42,41 }, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			this.animateFrames(250, new int[] { 34,35,36,35 }, Integer.MAX_VALUE, null);
			break;
		}
		case DOWN: {
			this.animateFrames(250, new int[] { 31,32,33,32 }, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean fast) {
		// The slow idle alternates the first and third frames twice before showing the middle one,
		// as in LEFT 25,27,25,27,26,27; UP only alternates 23 and 24.
		if(!fast) {
			switch (direction) {
			case LEFT: {
				this.animateFrames(250, new int[] { 25,27,25,27,26,27 }, Integer.MAX_VALUE, null);
				break;
			}
			case RIGHT: {
				this.animateFrames(250, new int[] { 28,30,28,30,29,30 }, Integer.MAX_VALUE, null);
				break;
			}
			case UP: {
				this.animateFrames(250, new int[] { 23,24 }, Integer.MAX_VALUE, null);
				break;
			}
			case DOWN: {
				this.animateFrames(250, new int[] { 20,22,20,22,21,22 }, Integer.MAX_VALUE, null);
				break;
			}
			}
		} else {
			// The fast idle pairs 1250 with the first frame and 250 with the second for LEFT,
			// RIGHT and DOWN, and freezes UP on frame 23.
			switch (direction) {
			case LEFT: {
				this.animateFrames(new long[]{1250, 250}, new int[]{25,26});
				break;
			}
			case RIGHT: {
				this.animateFrames(new long[]{1250, 250}, new int[]{28,29});
				break;
			}
			case UP: {
				this.showFrame(23);
				break;
			}
			case DOWN: {
				this.animateFrames(new long[]{1250, 250}, new int[]{20,21});
				break;
			}
			}
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int mode) {
		if(mode == 0) {
			switch (direction) {
			case LEFT: {
				this.animateFrames(250, new int[] { 47,48 }, Integer.MAX_VALUE, null);
				break;
			}
			case RIGHT: {
				this.animateFrames(250, new int[] { 49,50 }, Integer.MAX_VALUE, null);
				break;
			}
			case UP: {
				this.animateFrames(250, new int[] { 45,46 }, Integer.MAX_VALUE, null);
				break;
			}
			case DOWN: {
				this.animateFrames(250, new int[] { 43,44 }, Integer.MAX_VALUE, null);
				break;
			}
			}
		} else {
			// fastMove feeds the idle fallback for every direction other than DOWN in mode 1. Any
			// other non-zero mode starts nothing.
			boolean fast = this.fastMove;
			if (mode == 1) {
				switch (direction) {
				case DOWN: {
					// DOWN in mode 1 loops 57, 58 and 59 and then steps back to 58.
					this.animateFrames(250, new int[] { 57,58,59,58 }, Integer.MAX_VALUE, null);
					break;
				}
				default: {
					this.playIdleAnimation(direction, fast);
					break;
				}
				}
			} 
		}
	}

}

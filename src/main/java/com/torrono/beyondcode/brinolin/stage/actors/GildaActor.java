/*
 * Gives the GILDA actor its frame sequences and its haggle text keys, built with the same scheme
 * as GasketActor: prefix, TYPE, suffix and a variant from CommonUtils.randomInt(1, 4). Its walk
 * cycle uses the same frame blocks 0 to 19 as GasketActor, but its stand, idle and walk-mode
 * frames sit at other indexes. playIdleAnimation ignores its fast flag and always uses the timed
 * two-frame form, and playWalkAnimation reacts only to modes 0 and 1.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class GildaActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.GILDA;

	public GildaActor(float initialX, float initialY,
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
		return Color.a;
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
		// repeat picks the "_reject_first" suffix over "_reject".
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
		return EffectHelper.joinWithType("actor_haggle_", 
				TYPE, "_start", 
				CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getSpeechText(boolean repeat) {
		// repeat picks "_success_first" over "_success", and the variant is drawn again on every
		// call.
		if(repeat) {
			return EffectHelper.joinWithType("actor_haggle_", 
					TYPE, "_success_first", 
					CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", 
					TYPE, "_success", 
					CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getNameText() {
		return EffectHelper.joinWithType("actor_haggle_", 
				TYPE, "_success_response", 
				CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final void animateWalk(Direction direction, long duration) {
		// Each direction plays its five-frame block forward and then back at the caller's
		// duration; for example DOWN plays 0,1,2,3,4,3,2,1.
		switch (direction) {
		case LEFT: {
			this.animateFrames(duration, new int[] { 10,11,12,13,14,13,12,11 }, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			this.animateFrames(duration, new int[] { 15,16,17,18,19,18,17,16 }, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			this.animateFrames(duration, new int[] { 5,6,7,8,9,8,7,6 }, Integer.MAX_VALUE, null);
			break;
		}
		case DOWN: {
			this.animateFrames(duration, new int[] { 0,1,2,3,4,3,2,1 }, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Stand plays three frames per direction from 27 to 38, straight through, without the
		// back-and-forth used by the walk cycle.
		switch (direction) {
		case LEFT: {
			this.animateFrames(250, new int[] { 33,34,35 }, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			this.animateFrames(250, new int[] { 36,37,38 }, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			this.animateFrames(250, new int[] { 30,31,32 }, Integer.MAX_VALUE, null);
			break;
		}
		case DOWN: {
			this.animateFrames(250, new int[] { 27,28,29 }, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean fast) {
		// The fast argument is never read, so fast and slow idle look the same. LEFT, RIGHT and
		// DOWN hold their first frame for 1250 and their second for 150, while UP stays on frame
		// 22.
		switch (direction) {
		case LEFT: {
			this.animateFrames(new long[]{1250, 150}, new int[]{23,24});
			break;
		}
		case RIGHT: {
			this.animateFrames(new long[]{1250, 150}, new int[]{25,26});
			break;
		}
		case UP: {
			this.showFrame(22);
			break;
		}
		case DOWN: {
			this.animateFrames(new long[]{1250, 150}, new int[]{20,21});
			break;
		}
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int mode) {
		// In mode 0, LEFT and RIGHT freeze on frames 43 and 44, while UP and DOWN loop two frames
		// each.
		if(mode == 0) {
			switch (direction) {
			case LEFT: {
				this.showFrame(43);
				break;
			}
			case RIGHT: {
				this.showFrame(44);
				break;
			}
			case UP: {
				this.animateFrames(250, new int[] { 41,42 }, Integer.MAX_VALUE, null);
				break;
			}
			case DOWN: {
				this.animateFrames(250, new int[] { 39,40 }, Integer.MAX_VALUE, null);
				break;
			}
			}
		} else {
			// The fastMove value passed on to playIdleAnimation has no effect, because that method
			// ignores it. Modes 2 and above, and negative modes, start nothing.
			boolean fast = this.fastMove;
			if (mode == 1) {
				switch (direction) {
				case DOWN: {
					// DOWN in mode 1 loops frames 45, 46 and 47; every other direction falls back
					// to idle.
					this.animateFrames(250, new int[] { 45,46,47 }, Integer.MAX_VALUE, null);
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

/*
 * Gives the GASKET actor its frame sequences and its text keys by overriding ActorAbstract's
 * hooks, and the constructor passes every argument to the superclass unchanged. The six String
 * getters each build a key with EffectHelper.joinWithType from the "actor_haggle_" prefix, TYPE, a
 * suffix and a variant number from CommonUtils.randomInt(1, 4), so two calls can return different
 * keys. The animation methods choose frame indexes by Direction and hand them to the inherited
 * animateFrames or showFrame. playWalkAnimation reads the inherited fastMove field and calls
 * playIdleAnimation for most non-zero modes, so a change to the idle frames also changes what
 * those walk modes show.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;
import app.dispatch.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class GasketActor extends ActorAbstract {

	/**
	 * Used both by getActorType and inside every text key built here, so the reported type and the
	 * keys always name the same actor.
	 */
	public static final ActorType TYPE = ActorType.GASKET;

	public GasketActor(float initialX, float initialY,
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
		return 2;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}
	
	@Override
	public final String getIdleAnimation() {
		// Returns the "_fail" haggle key rather than a frame sequence, and draws a new variant
		// number on each call.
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
		// repeat selects the "_reject_first" suffix and false selects "_reject"; both draw from
		// the same variant range.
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
		// repeat selects "_success_first" over "_success", and each call draws its own variant.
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
		// Each direction walks a five-frame block forward and then back without repeating the end
		// frames: LEFT plays 10,11,12,13,14,13,12,11, so the eight-step loop comes back to 10
		// smoothly. The blocks are DOWN 0-4, UP 5-9, LEFT 10-14 and RIGHT 15-19, and the caller's
		// duration is passed straight through. A null direction makes the switch throw a
		// NullPointerException.
		switch (direction) {
		case LEFT: {
			this.animateFrames(duration, new int[] {10,11,12,13,14,13,12,11}, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			this.animateFrames(duration, new int[] {15,16,17,18,19,18,17,16}, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			this.animateFrames(duration, new int[] {5,6,7,8,9,8,7,6}, Integer.MAX_VALUE, null);
			break;
		}
		case DOWN: {
			this.animateFrames(duration, new int[] {0,1,2,3,4,3,2,1}, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Stand loops four consecutive frames per direction, from 30 up to 45, and always passes
		// 250 as the timing argument whatever the caller is doing.
		switch (direction) {
		case LEFT: {
			this.animateFrames(250, new int[] { 38,39,40,41 }, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			this.animateFrames(250, new int[] { 42,43,44,45 }, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			this.animateFrames(250, new int[] { 34,35,36,37 }, Integer.MAX_VALUE, null);
			break;
		}
		case DOWN: {
			this.animateFrames(250, new int[] { 30,31,32,33 }, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean fast) {
		// The slow idle for LEFT and DOWN repeats two frames before showing a third, as in
		// 25,26,25,26,25,27, while RIGHT and UP only alternate two frames.
		if(!fast) {
			switch (direction) {
			case LEFT: {
				this.animateFrames(250, new int[] { 25,26,25,26,25,27 }, Integer.MAX_VALUE, null);
				break;
			}
			case RIGHT: {
				this.animateFrames(250, new int[] { 28,29 }, Integer.MAX_VALUE, null);
				break;
			}
			case UP: {
				this.animateFrames(250, new int[] { 23,24 }, Integer.MAX_VALUE, null);
				break;
			}
			case DOWN: {
				this.animateFrames(250, new int[] { 20,21,20,21,20,22 }, Integer.MAX_VALUE, null);
				break;
			}
			}
		} else {
			// The fast branch gives LEFT and DOWN a duration array matched index for index with
			// two frames, 1250 with the first and 250 with the second. RIGHT and UP are frozen on
			// a single frame with showFrame.
			switch (direction) {
			case LEFT: {
				this.animateFrames(new long[]{1250, 250}, new int[]{26,27});
				break;
			}
			case RIGHT: {
				this.showFrame(28);
				break;
			}
			case UP: {
				this.showFrame(23);
				break;
			}
			case DOWN: {
				this.animateFrames(new long[]{1250, 250}, new int[]{21,22});
				break;
			}
			}
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int mode) {
		// Mode 0 is the only mode that has its own loop for every direction, using frames 46 to
		// 53.
		if(mode == 0) {
			switch (direction) {
			case LEFT: {
				this.animateFrames(250, new int[] { 50,51 }, Integer.MAX_VALUE, null);
				break;
			}
			case RIGHT: {
				this.animateFrames(250, new int[] { 52,53 }, Integer.MAX_VALUE, null);
				break;
			}
			case UP: {
				this.animateFrames(250, new int[] { 48,49 }, Integer.MAX_VALUE, null);
				break;
			}
			case DOWN: {
				this.animateFrames(250, new int[] { 46,47 }, Integer.MAX_VALUE, null);
				break;
			}
			}
		} else {
			// fastMove is read once here and is passed to playIdleAnimation for every direction
			// other than DOWN in modes 1 to 3. A mode above 3 or below 0 matches no branch and
			// starts nothing.
			boolean fast = this.fastMove;
			if (mode == 1) {
				switch (direction) {
				case DOWN: {
					this.animateFrames(250, new int[] { 54,55 }, Integer.MAX_VALUE, null);
					break;
				}
				default: {
					this.playIdleAnimation(direction, fast);
					break;
				}
				}
			} else if (mode == 2) {
				switch (direction) {
				case DOWN: {
					this.animateFrames(250, new int[] { 56,57,58,57 }, Integer.MAX_VALUE, null);
					break;
				}
				default: {
					this.playIdleAnimation(direction, fast);
					break;
				}
				}
			} else if(mode == 3) {
				switch (direction) {
				case DOWN: {
					// Mode 3 DOWN is the one call here that passes 0 rather than Integer.MAX_VALUE
					// as the third argument, and a CallbackDispatcher built from this actor and 20
					// rather than null as the fourth.
					this.animateFrames(250, new int[] { 59, 60, 61 }, 0, new CallbackDispatcher(this, 20));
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

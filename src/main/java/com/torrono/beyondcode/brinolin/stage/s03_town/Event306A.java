/*
 * Scripts the player walking up to the second house's door. The TOWN_IsHOUSE2DoorUnlocked quest
 * flag is read on every onEventRun call and picks the branch that interprets each handler ID. When
 * unlocked, the door effect plays and doorHouse2Sprite shows, the walker lines up at x 1678 and
 * walks up to y 1154, then the sprite is hidden and the event ends. When locked, the walker lines
 * up, faces the door, and gets the locked sound and line. It then walks back 40 units before the
 * event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.Event306ACallback;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MoveAction;
import motion.MovePath;

// EVENT 306 ==================================================================
public class Event306A  extends EventAbstract {

	public Event306A() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String previousEventTag) {
	}
	
	@Override
	public final void onEventRun(final int evtHandlerID, String eventTag) {
		GameContext ctx = GameContext.instance;
		final WalkingStage walker = ctx.walkingStage;
		MovePath path;	
				
		// house2 door unlocked ---------------------------------------------------------------
		if (QuestFlagManager.QuestFlagBooleanType.TOWN_IsHOUSE2DoorUnlocked.getValue() == true) {
			switch (evtHandlerID) {
			case 1:
				{
					TownStageAssets ass = (TownStageAssets)ctx.stageAssets;
					TownStageAssets.playDoorEffect(true);
					ass.doorHouse2Sprite.visible = true;				
					
					// The comparison is an exact float match: at x 1678 the step advances at once;
					// otherwise the walker walks sideways first. The return keeps a move from
					// being registered after advanceEvent.
					if (walker.x == 1678.0f) {
						advanceEvent(null);
						return;
					} else if (walker.x < 1678.0f) {
						walker.walkAndStop(Direction.RIGHT, true);	
					} else if (walker.x > 1678.0f) {
						walker.walkAndStop(Direction.LEFT, true);	
					}				
					
					// move into position - in front of house2 door
					path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					// Horizontal path at the current y; from x 1700 the walker walks left 22
					// units.
					path.addPoint(1678.0f, walker.y);
					
					walker.stopMoving();
					// This alignment carries tag 0, the climb tag 1 and the locked alignment tag
					// 2.
					walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event306ACallback(this, 0), null,  EasingFunction.sineOut()));
				}							
				break;
			case 2:
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				// Only y changes, up to 1154; x stays where step 1 left it.
				path.addPoint(walker.x, 1154.0f);

				walker.walkAndStop(Direction.UP, true);	
							
				final float WALK_STEP_DISTANCE = CommonUtils.walkSpeed;
				walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(WALK_STEP_DISTANCE, path), path, new Event306ACallback(this, 1), null,  EasingFunction.sineOut())); 
				// A HUD effect runs from the same path and step distance, started after the climb
				// is registered.
				EffectHelper.applyDistanceOffset(path, WALK_STEP_DISTANCE, 0.01f, ctx.stageHud);
				break;
			case 3:
				((TownStageAssets)ctx.stageAssets).doorHouse2Sprite.visible = false;				
				finishEvent();
				break;			
			}
		} else { // door locked ------------------------------------------------------------------------	
			switch (evtHandlerID) {
			case 1:
				// Same exact-x alignment, without a door effect or sprite; its move carries tag 2.
				if (walker.x == 1678.0f) {
					advanceEvent(null);
					return;
				} else if (walker.x < 1678.0f) {
					walker.walkAndStop(Direction.RIGHT, true);	
				} else if (walker.x > 1678.0f) {
					walker.walkAndStop(Direction.LEFT, true);	
				}				
				
				// move into position - in front of house2 door
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				path.addPoint(1678.0f, walker.y);
				
				walker.stopMoving();
				walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event306ACallback(this, 2), null,  EasingFunction.sineOut()));
				break;
			case 2:
				// The walker faces up, toward the door, before the locked sound and text.
				walker.setFacing(Direction.UP,	true);

				CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
				
				appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
				fadeOut(true);
				break;		
			case 3:
				// step back from door
				walker.walkBack(40.0f, new SceneActionHandler(this, 28));
				break;					
			case 4:
				// Ends the event after the walk back.
				finishEvent();	
				break;
			}	
		}
	}
	
}

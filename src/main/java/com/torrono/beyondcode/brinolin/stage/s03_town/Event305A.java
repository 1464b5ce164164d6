/*
 * Scripts the player walking up to the bakery door. The TOWN_IsBAKERYDoorUnlocked quest flag is
 * read on every onEventRun call, so the flag decides which branch interprets each handler ID. When
 * unlocked, the door effect plays and the door sprite shows, the walker lines up at x 1334 and
 * walks up to y 1240, then the sprite is hidden and the event ends. When locked, the walker lines
 * up, faces up, and gets the locked sound and the locked-door line. It then steps back 40 units
 * and the event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.Event305ACallback;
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

// EVENT 305 ==================================================================
public class Event305A extends EventAbstract {

	public Event305A() {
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
				
		// bakery door unlocked ---------------------------------------------------------------
		if (QuestFlagManager.QuestFlagBooleanType.TOWN_IsBAKERYDoorUnlocked.getValue() == true) {
			switch (evtHandlerID) {
			case 1:
				{
					TownStageAssets ass = (TownStageAssets)ctx.stageAssets;
					TownStageAssets.playDoorEffect(true);
					ass.doorBakerySprite.visible = true;				
					
					// Only an exact match at 1334 skips the walk; any other x, however close,
					// walks sideways and registers a move. The return keeps that move from being
					// created after advanceEvent.
					if (walker.x == 1334.0f) {
						advanceEvent(null);
						return;
					} else if (walker.x < 1334.0f) {
						walker.walkAndStop(Direction.RIGHT, true);	
					} else if (walker.x > 1334.0f) {
						walker.walkAndStop(Direction.LEFT, true);	
					}				
					
					// move into position - in front of bakery door
					path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					// The path is horizontal and keeps y; from x 1300 it covers 34 units to the
					// door.
					path.addPoint(1334.0f, walker.y);
					
					walker.stopMoving();
					// Callback tags in this event: 0 for this alignment, 1 for the climb in step
					// 2, and 2 for the locked-branch alignment.
					walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event305ACallback(this, 0), null,  EasingFunction.sineOut()));
				}							
				break;
			case 2:
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				// Only y changes, up to 1240; x stays where step 1 left it.
				path.addPoint(walker.x, 1240.0f);
				
				walker.walkAndStop(Direction.UP, true);	
							
				final float WALK_STEP_DISTANCE = CommonUtils.walkSpeed;
				walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(WALK_STEP_DISTANCE, path), path, new Event305ACallback(this, 1), null,  EasingFunction.sineOut())); 
				// A HUD effect runs from the same path and step distance once the climb is
				// registered.
				EffectHelper.applyDistanceOffset(path, WALK_STEP_DISTANCE, 0.01f, ctx.stageHud);
				break;
			case 3:
				((TownStageAssets)ctx.stageAssets).doorBakerySprite.visible = false;				
				finishEvent();
				break;			
			}
		} else { // door locked ------------------------------------------------------------------------	
			switch (evtHandlerID) {
			case 1:
				// This is the same alignment as in the unlocked branch, but it shows no door
				// effect or sprite, and its move carries tag 2.
				if (walker.x == 1334.0f) {
					advanceEvent(null);
					return;
				} else if (walker.x < 1334.0f) {
					walker.walkAndStop(Direction.RIGHT, true);	
				} else if (walker.x > 1334.0f) {
					walker.walkAndStop(Direction.LEFT, true);	
				}				
				
				// move into position - bakery door
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				path.addPoint(1334.0f, walker.y);
				
				walker.stopMoving();
				walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event305ACallback(this, 2), null,  EasingFunction.sineOut()));
				break;
			case 2:
				// The walker turns to the door before the locked sound and the locked-door line.
				walker.setFacing(Direction.UP,	true);
								
				CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
				
				appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
				fadeOut(true);
				break;				
			case 3:
				// step back from door
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				// The walker steps 40 units down in y, away from the door; from y 1280 it ends at
				// 1320.
				path.addPoint(walker.x, walker.y + 40.0f);
				
				// This move goes through followPath with a SceneActionHandler tagged 28, not a
				// MoveAction.
				walker.followPath(path, new SceneActionHandler(this, 28));
				break;				
			case 4:
				// Ends the event after the step back.
				finishEvent();	
				break;
			}	
		}
	}
	
}

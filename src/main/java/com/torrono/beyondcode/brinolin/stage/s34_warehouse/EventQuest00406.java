/*
 * Plays a harbor master cutscene that leads to unlocking the beach. onEventRun steps through an
 * alternating conversation, shows the location-obtained notice, walks the beach woman along a path
 * that depends on the time slot, and then fades everyone out. startDirection and moveDirection
 * carry the facing and approach direction from step 15 into steps 16 to 19. needsTransition
 * applies the outcome: it sets the beach flag, advances quest 91 and changes the stage.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

import app.inventory.MultiRoleHandler;

import quest.warehouse.DirectionalMoveTask;
import quest.warehouse.WarehouseWoodPlankEvent;

public class EventQuest00406 extends EventAbstract
{
	public EventQuest00406() { super(SceneType.STAGE); }

	@Override public final String getClassName() { return getClass().getName(); }
	@Override public final void onStart(String curScreenClass) { }
	@Override public final boolean runEvent() { return false; }

	/**
	 * Every call has side effects: isBEACHUnlocked is set, quest 91 advances to stage 3 and the
	 * stage switches to BEACH_TOWN with argument 9, then false is returned. Repeated calls
	 * therefore repeat the stage change.
	 */
	@Override public final boolean needsTransition()
	{
		// Unlock BEACH, advance quest 91, switch Map to BEACH_TOWN stage
		EventParameter xParameters = EventParameter.instance;
		xParameters.isBEACHUnlocked = true;
		xParameters.questStatusList.get(91).advanceStage(3);
		GameContext.instance.changeStage(StageType.BEACH_TOWN, 9);
		return false;
	}
	@Override public final void onEventRun(int step, String eventID)
	{
		// Common References
		WarehouseWoodPlankEvent map = (WarehouseWoodPlankEvent)GameContext.instance.stageAssets.mapLayer;
		ActorAbstract beachWoman = map.beachWomanActor;
		ActorAbstract harborMaster = ((WarehouseStageAssets)GameContext.instance.stageAssets).harborMaster;
		WalkingStage walker = GameContext.instance.walkingStage;

		switch (step)
		{
			case 1:
				harborMaster.pauseWander();
				// The harbor master stops wandering before the talk starts; the next step is
				// reached through the dispatcher.
				harborMaster.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// Steps 2 to 10 alternate speakers. The talker is set to standWaiting while the
				// listener uses standFacing, and the walker switches between turnToTalk and
				// setFacing to match.
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00406_dialog2);
                fadeOut(false);
				break;
			case 3:
				harborMaster.standFacing(harborMaster.getTalkFacing());
				walker.turnToTalk(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s34_q00406_dialog3);
                fadeOut(false);
				break;
			case 4:
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				// This bubble animation keeps running until step 5 stops it with
				// EffectHelper.stopEffect.
				harborMaster.actionBubble.startAnimation(Integer.MAX_VALUE);
				walker.setFacing(walker.facing, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00406_dialog4A, R.string.event_s34_q00406_dialog4B);
                fadeOut(false);
				break;
			case 5:
				EffectHelper.stopEffect(harborMaster.actionBubble, false, harborMaster);
				walker.turnToTalk(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s34_q00406_dialog5A, R.string.event_s34_q00406_dialog5B);
                fadeOut(false);
				break;
			case 6:
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00406_dialog6A, R.string.event_s34_q00406_dialog6B);
                fadeOut(false);
				break;
			case 7:
				harborMaster.standFacing(harborMaster.getTalkFacing());
				walker.statusIcon.show();
				walker.turnToTalk(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s34_q00406_dialog7);
                fadeOut(false);
				break;
			case 8:
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00406_dialog8A, R.string.event_s34_q00406_dialog8B, R.string.event_s34_q00406_dialog8C, R.string.event_s34_q00406_dialog8D);
                fadeOut(false);
				break;
			case 9:
				harborMaster.standFacing(harborMaster.getTalkFacing());
				walker.turnToTalk(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s34_q00406_dialog9);
				fadeOut(false);
				break;
			case 10:
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00406_dialog10A, R.string.event_s34_q00406_dialog10B);
				// Within the conversation, only step 10 passes true to fadeOut, which ends the
				// talk before the movement steps.
				fadeOut(true);
				break;
			case 11:
				// The harbor master advances 20F toward his talk facing, and step 13 retreats by
				// the same 20F.
				harborMaster.advanceToward(harborMaster.getTalkFacing(), 20F, new CallbackDispatcher(5, this, null));
				break;
			case 12:
				// 0x7FFFFFFF equals Integer.MAX_VALUE, the same count passed to other looping
				// animations in these events.
				walker.statusIcon.playAnimation(0x7FFFFFFF, null);
				showLocationObtained(DungeonType.BEACH.getDungeonName(), new CallbackDispatcher(5, this, null));
				break;
			case 13:
				// The retreat direction comes from EffectHelper.directionFrom, which uses the
				// walker's status icon and the harbor master.
				harborMaster.retreatFrom(EffectHelper.directionFrom(walker.statusIcon, false, harborMaster), 20F, new CallbackDispatcher(5, this, null));
				break;
			case 14:
        		appendText(R.string.event_actor_unknown, R.string.event_s34_q00406_dialog14);
				fadeOutFlagged(true);
				break;
			case 15:
				// startDirection records the walker's facing before the branches below overwrite
				// it. Step 18 uses it to restore the facing, and step 19 uses it to choose the
				// exit direction.
				startDirection = walker.facing;
				// The DAWN paths start from this position; DAYTIME and DUSK move the beach woman
				// again before building their path.
				beachWoman.setPosition(230F, 892F);
				beachWoman.actionBubble.runAnimation(Integer.MAX_VALUE, null);
				walker.statusIcon.hide(null);

				// Switch on Time Slot
				MovePath pathData = null;
				// Only DAWN, DAYTIME and DUSK build a path. Any other slot leaves pathData null
				// and keeps the previous values of moveDirection and moveStep.
				switch (GeneralParameter.current.getEffectiveTimeSlot())
				{
				case DAWN:
					((WarehouseStageAssets)GameContext.instance.stageAssets).setDoorOpen(0, true, false);

					// Player is facing up
					if (walker.facing == Direction.UP)
					{
						harborMaster.standFacing(Direction.DOWN);
						walker.setFacing(Direction.DOWN, true);

						// Worked example: from 230, 892 the path goes to 230, 832, then across to
						// the harbor master's right bubble X at y 832, then to harborMaster.y +
						// 60, and finally to harborMaster.y.
						pathData = new MovePath(5);
						pathData.addPoint(beachWoman.x, beachWoman.y);
						pathData.addPoint(beachWoman.x, beachWoman.y - 60F);
						pathData.addPoint(harborMaster.getBubbleXFromSelf(Direction.RIGHT), beachWoman.y - 60F);
						pathData.addPoint(harborMaster.getBubbleXFromSelf(Direction.RIGHT), harborMaster.y + 60F);
						pathData.addPoint(harborMaster.getBubbleXFromSelf(Direction.RIGHT), harborMaster.y);
						// moveDirection is the direction the harbor master waits in during step
						// 16, and the beach woman faces the opposite way.
						moveDirection = Direction.RIGHT;
						moveStep = 3;
					}
					else
					{
						harborMaster.standFacing(Direction.DOWN);
						walker.setFacing(Direction.DOWN, true);

						pathData = new MovePath(4);
						pathData.addPoint(beachWoman.x, beachWoman.y);
						pathData.addPoint(beachWoman.x, beachWoman.y - 60F);
						pathData.addPoint(harborMaster.x, beachWoman.y - 60F);
						// This path ends on the harbor master's own x, 20F past his lower bubble
						// Y.
						pathData.addPoint(harborMaster.x, harborMaster.getBubbleYFromSelf(Direction.DOWN) + 20F);
						moveDirection = Direction.DOWN;
						moveStep = 2;
					}
					break;

				case DAYTIME:
				case DUSK:
					((WarehouseStageAssets)GameContext.instance.stageAssets).setDoorOpen(0, true, false);
					// This overrides the position set above, so the DAYTIME and DUSK paths start
					// at 384, 568.
					beachWoman.setPosition(384F, 568F);

					// Player is facing up
					if (walker.facing == Direction.UP)
					{
						harborMaster.standFacing(Direction.LEFT);
						walker.setFacing(Direction.LEFT, true);

						// Example: from 384, 568 the beach woman moves vertically to
						// harborMaster.y, then horizontally to his left bubble X.
						pathData = new MovePath(3);
						pathData.addPoint(beachWoman.x, beachWoman.y);
						pathData.addPoint(beachWoman.x, harborMaster.y);
						pathData.addPoint(harborMaster.getBubbleXFromSelf(Direction.LEFT), harborMaster.y);
						moveDirection = Direction.LEFT;
						moveStep = 2;
					}
					else
					{
						harborMaster.standFacing(Direction.LEFT);
						walker.setFacing(Direction.LEFT, true);

						// The five points move 60F along x, run to 280F left of the harbor master,
						// reach his x, and then go to 20F past his lower bubble Y.
						pathData = new MovePath(5);
						pathData.addPoint(beachWoman.x, beachWoman.y);
						pathData.addPoint(beachWoman.x + 60F, beachWoman.y);
						pathData.addPoint(harborMaster.x - 280F, beachWoman.y);
						pathData.addPoint(harborMaster.x, beachWoman.y);
						pathData.addPoint(harborMaster.x, harborMaster.getBubbleYFromSelf(Direction.DOWN) + 20F);
						moveDirection = Direction.DOWN;
						moveStep = 2;
					}
					break;
				}

				// Move the Beach Woman
				beachWoman.followPath(pathData, new MultiRoleHandler(this, harborMaster, walker, 4));
				break;
			case 16:
				// Steps 16 and 17 swap standFacing and standWaiting between the beach woman and
				// the harbor master as the speaker changes.
				beachWoman.standFacing(moveDirection.getOpposite());
				harborMaster.standWaiting(moveDirection);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00406_dialog16);
				fadeOut(false);
				break;
			case 17:
				beachWoman.standWaiting(moveDirection.getOpposite());
				harborMaster.standFacing(moveDirection);
				appendText(R.string.event_s34_q00406_actor, R.string.event_s34_q00406_dialog17);
				fadeOut(false);
				break;
			case 18:
				beachWoman.standFacing(moveDirection.getOpposite());
				// The harbor master now waits facing opposite startDirection, and the walker gets
				// its original facing back.
				harborMaster.standWaiting(startDirection.getOpposite());
				walker.setFacing(startDirection, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00406_dialog18);
				fadeOut(true);
				break;
			case 19:
				// Everyone walks off while the screen fades
				Direction moveDirection = null;
				switch (GeneralParameter.current.getEffectiveTimeSlot())
				{
				case DAWN:
					if (startDirection == Direction.UP) moveDirection = Direction.LEFT;
					else moveDirection = Direction.DOWN;
					break;
				case DAYTIME:
				case DUSK:
					if (startDirection == Direction.RIGHT) moveDirection = Direction.DOWN;
					else moveDirection = Direction.LEFT;
					break;
				}
				beachWoman.advanceToward(moveDirection, 100F, null);
				harborMaster.advanceToward(moveDirection, 100F, null);
				walker.setFacing(moveDirection, true);

				// The walker's move starts 0.3F after the other two actors begin moving, while a
				// 0.5F fade runs; the dispatcher on the fade is what leads to step 20.
				runAfterDelay(0.3F, new DirectionalMoveTask(walker, moveDirection, 0));
				GameContext.instance.stageHud.fadeWithCallback(0.5F, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 20:
				finishEvent();
				break;
		}
	}

	// State
	public Direction startDirection;
	public int moveStep;
	/**
	 * Set in step 15 and read in steps 16 to 18.
	 */
	public Direction moveDirection;
}

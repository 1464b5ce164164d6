/*
 * Plays a dialog scene between the player, the fighter master and the thief master, reusing
 * Event2101B for the entry walk. Counter 1 falls through the default branch to the parent, which
 * fades, places the player and walks them in with footsteps. Step 2 stops the footsteps and walks
 * the player beside the fighter master. Steps 3 to 19 alternate lines and poses, step 20 moves two
 * actors along paths, and step 21 advances quest entry 4 and finishes. Because the parent's
 * runEvent returns false for this class, the event never starts by default.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.actor.path.ActorCallback;
import game.GameContext;
import app.stage.WalkingStage;

import brirevel.BrireVelQuestStage;

import motion.MovePath;

import particles.ParticleEmitter;

/**
 * No constructor is declared, so Event2101B's constructor sets the scene type to STAGE.
 * needsTransition is inherited and returns true.
 */
public class EventQuest00501 extends Event2101B {
	
	/* Status of quest 4. */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final void onStart(final String PARAMETER) {}

	@Override
	public final void onEventRun(final int COUNTER, final String PARAMETER) {
		
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		StageAssetAbstract resources = context.stageAssets;
		
		// Assumes the current map layer is a BrireVelQuestStage; on any other stage the cast
		// throws.
		BrireVelQuestStage stage = (BrireVelQuestStage)resources.mapLayer;
		// brireVel is the actor posed during FIGHTER_MASTER lines, and thiefMaster the one posed
		// during THIEF_MASTER lines. Both are fetched from the stage again on every step.
		ActorAbstract brireVel = stage.brireVel;
		ActorAbstract thiefMaster = stage.thiefMaster;
		
		switch(COUNTER) {
			case 2:
				/* Stop the footstep sounds. */
				((BrireVelStageAssets)resources).footstepsSound.stop();
				
				/* Walk the character next to the fighter master. */
				MovePath path = new MovePath(3);
				// The route is L-shaped. It first runs across to the x beside the fighter master's
				// right-side bubble at the player's current height, then vertically to y 316.
				path.addPoint(walker.x, walker.y);
				path.addPoint(brireVel.getBubbleXFromSelf(Direction.RIGHT), walker.y);
				path.addPoint(brireVel.getBubbleXFromSelf(Direction.RIGHT), 316.0f);
				
				/* Execute the walking action. */
				walker.startPath(path, new SceneActionHandler(this, 28));
				
				/* Set the facing of the characters. */
				brireVel.standFacing(Direction.UP);
				// Both bubbles are hidden before the talk begins. Steps 5 and 17 show the fighter
				// master's bubble, and steps 6 and 18 hide it again.
				brireVel.actionBubble.setVisible(false);
				thiefMaster.standFacing(Direction.UP);
				thiefMaster.actionBubble.setVisible(false);
				break;
				
			case 3:
				walker.setFacing(Direction.LEFT, true);
				// Posing pattern for steps 3 to 19: the speaking actor stands waiting, or plays a
				// walk animation in steps 5 and 17. The player faces left for fighter master lines
				// and down for thief master lines, and plays the action animation facing left on
				// its own lines.
				brireVel.standWaiting(Direction.RIGHT);
				thiefMaster.standFacing(Direction.LEFT);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog3);
				// Steps 3 to 18 pass false to fadeOut. Only step 19, the last line before the
				// actors move, passes true, like the single-step events.
				fadeOut(false);
				break;
				
			case 4:
				walker.playActionAnimation(Direction.LEFT);
				brireVel.standFacing(Direction.RIGHT);
				thiefMaster.standFacing(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s21_q00501_dialog4);
				fadeOut(false);
				break;
				
			case 5:
				walker.setFacing(Direction.LEFT, true);
				brireVel.playWalkAnimation(Direction.DOWN, 2);
				brireVel.actionBubble.showBubble(Integer.MAX_VALUE, null);
				thiefMaster.standFacing(Direction.LEFT);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog5);
				fadeOut(false);
				break;
				
			case 6:
				brireVel.standWaiting(Direction.RIGHT);
				brireVel.actionBubble.setVisible(false);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog6A, R.string.event_s21_q00501_dialog6B);
				fadeOut(false);
				break;
			
			case 7:
				walker.setFacing(Direction.DOWN, true);
				brireVel.standFacing(Direction.RIGHT);
				thiefMaster.standWaiting(Direction.LEFT);
				appendText(ActorType.THIEF_MASTER, R.string.event_s21_q00501_dialog7);
				fadeOut(false);
				break;
				
			case 8:
				walker.setFacing(Direction.LEFT, true);
				brireVel.standWaiting(Direction.RIGHT);
				thiefMaster.standFacing(Direction.LEFT);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog8);
				fadeOut(false);
				break;
				
			case 9:
				walker.setFacing(Direction.DOWN, true);
				brireVel.standFacing(Direction.RIGHT);
				thiefMaster.standWaiting(Direction.LEFT);
				appendText(ActorType.THIEF_MASTER, R.string.event_s21_q00501_dialog9);
				fadeOut(false);
				break;
				
			case 10:
				walker.setFacing(Direction.LEFT, true);
				brireVel.standWaiting(Direction.RIGHT);
				thiefMaster.standFacing(Direction.LEFT);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog10);
				fadeOut(false);
				break;
				
			case 11:
				walker.playActionAnimation(Direction.LEFT);
				brireVel.standFacing(Direction.RIGHT);
				thiefMaster.standFacing(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s21_q00501_dialog11);
				fadeOut(false);
				break;
				
			case 12:
				walker.setFacing(Direction.LEFT, true);
				brireVel.standWaiting(Direction.RIGHT);
				thiefMaster.standFacing(Direction.LEFT);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog12);
				fadeOut(false);
				break;
				
			case 13:
				walker.playActionAnimation(Direction.LEFT);
				brireVel.standFacing(Direction.RIGHT);
				thiefMaster.standFacing(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s21_q00501_dialog13);
				fadeOut(false);
				break;
				
			case 14:
				walker.setFacing(Direction.LEFT, true);
				brireVel.standWaiting(Direction.RIGHT);
				thiefMaster.standFacing(Direction.LEFT);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog14A, R.string.event_s21_q00501_dialog14B);
				fadeOut(false);
				break;
				
			case 15:
				walker.playActionAnimation(Direction.LEFT);
				brireVel.standFacing(Direction.RIGHT);
				thiefMaster.standFacing(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s21_q00501_dialog15);
				fadeOut(false);
				break;
				
			case 16:
				walker.setFacing(Direction.DOWN, true);
				brireVel.standFacing(Direction.RIGHT);
				thiefMaster.standWaiting(Direction.UP);
				appendText(ActorType.THIEF_MASTER, R.string.event_s21_q00501_dialog16);
				fadeOut(false);
				break;
				
			case 17:
				walker.setFacing(Direction.LEFT, true);
				brireVel.playWalkAnimation(Direction.DOWN, 2);
				brireVel.actionBubble.showBubble(Integer.MAX_VALUE, null);
				thiefMaster.standFacing(Direction.LEFT);
				appendText(ActorType.FIGHTER_MASTER, R.string.event_s21_q00501_dialog17);
				fadeOut(false);
				break;
				
			case 18:
				walker.setFacing(Direction.DOWN, true);
				brireVel.standFacing(Direction.RIGHT);
				brireVel.actionBubble.setVisible(false);
				thiefMaster.standWaiting(Direction.LEFT);
				appendText(ActorType.THIEF_MASTER, R.string.event_s21_q00501_dialog18);
				fadeOut(false);
				break;
				
			case 19:
				thiefMaster.standWaiting(Direction.UP);
				appendText(ActorType.THIEF_MASTER, R.string.event_s21_q00501_dialog19);
				fadeOut(true);
				break;
				
			case 20:
				{
					/* Walk the character to the fighter master. */
					MovePath path1 = new MovePath(3);
					path1.addPoint(walker.x, walker.y);
					path1.addPoint(walker.x, brireVel.getBubbleYFromSelf(Direction.UP));
					path1.addPoint(brireVel.getBubbleXFromSelf(Direction.UP), brireVel.getBubbleYFromSelf(Direction.UP));
					walker.startPath(path1, new ActorCallback(walker, 4));
			
					thiefMaster.setBasePosition(770, 771);
					
					/* Then move the thief master along its own path. */
					MovePath path2 = new MovePath(4);
					// The thief master's route is read after setBasePosition, so it starts from
					// wherever that call leaves the actor. It runs vertically through the fighter
					// master's top bubble height down to y 152, then horizontally to x 420.
					path2.addPoint(thiefMaster.x, thiefMaster.y);
					path2.addPoint(thiefMaster.x, brireVel.getBubbleY(Direction.UP));
					path2.addPoint(thiefMaster.x, 152.0f);
					path2.addPoint(420, 152);
					
					/* Execute the walking action. */
					thiefMaster.followPath(path2, new ParticleEmitter(this, walker, brireVel, thiefMaster, 17));
					// Step 20 calls no advance itself; reaching step 21 is left to the callbacks
					// handed to the two paths. Both walks start in the same step, so they run
					// together.
					break; 
				}
				
			case 21:
				// advanceStage acts on the quest-entry object fetched when this event was
				// constructed and jumps it to stage 28.
				questStatus.advanceStage(28);
				finishEvent();
				break;
				
			default:
				// This branch is reached for counter 1 and for any counter past 21. Counter 1 runs
				// the parent's entry: a fade, placement at (326, 160) and a walk 82 pixels left,
				// with footsteps started. The parent's own step 2 never runs, because case 2 here
				// replaces it.
				super.onEventRun(COUNTER, PARAMETER);
				break;
		}
	}
}

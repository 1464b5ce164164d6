/*
 * Scripts the airship arrival at Highland Town as nine steps, selected by the index passed to
 * onEventRun. The player and the dwarf pilot are placed and posed, the town name is shown, and
 * several dialogue steps alternate between the player and the pilot. The pilot then walks off
 * along a three-point path, and the last step advances quest status 3 to stage 34. Steps 1, 2 and
 * 7 hand a callback to a delay, the name display or the walk.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import app.dialog.DelayedCallback;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import motion.MovePath;

/**
 * Arrival in Highland Town by airship together with the dwarf pilot.
 */
public class EventQuest00401 extends EventAbstract {

	/**
	 * This is entry 3 of the shared quest list, bound at construction. EventQuest00403 and
	 * Event3905A read the same entry.
	 */
	public final QuestStatus questStatus;
	
	//=================================================
	// Constructor
	//=================================================
	
	public EventQuest00401() {
		super(SceneType.STAGE);
		this.questStatus = EventParameter.instance.questStatusList.get(3);
	}

	//=================================================
	// Getters
	//=================================================
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public boolean runEvent() {
		return false;
	}
	
	@Override
	public boolean needsTransition() {
		return true;
	}

	//=================================================
	// Events
	//=================================================
	
	@Override
	public void onStart(String eventId) { }
	
	@Override
	public void onEventRun(int index, String objectId) {
		final GameContext context = GameContext.instance;
		final HighlandStageAssets stageAssets = (HighlandStageAssets)context.stageAssets;
		final ActorAbstract dwarfPilot = stageAssets.dwarfPilot;
		final GridWalker walker = context.walkingStage;
		
		switch (index) {
			case 1: // Arrive at airstation
				// The player starts at fixed pixel (1920, 1932), with 5, 5 as the extra arguments,
				// and is paused for the scripted scene.
				walker.placeAtPixel(1920, 1932, 5, 5);
				walker.setPaused(true);
				walker.setFacing(Direction.DOWN, true);
				
				dwarfPilot.standFacing(Direction.DOWN);
				// The pilot is positioned from its own up-side bubble point, with y reduced by 30.
				dwarfPilot.setCoordinates(
						dwarfPilot.getBubbleXFromSelf(Direction.UP),
						dwarfPilot.getBubbleYFromSelf(Direction.UP) - 30f);
				
				GameContext.instance.stageHud.fadeOut(0.5f);
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
				break;
			case 2: // Show location name
				// AIRSHIP_FLY is stopped here unconditionally, so any flight effect still running
				// from the previous scene ends before the name appears.
				CommonAssets.getEffect(CommonEffectType.AIRSHIP_FLY).stop();
				showDungeonToken(GameHelper.getStringResource(R.string.stage_HIGHLAND_TOWN_full_name), new CallbackDispatcher(5, this, null));
				break;
			case 3: // Player speaks on arrival
				walker.statusIcon.playSequence(new SoundCallback(walker.statusIcon, 0));
				appendText(ActorType.CHAR_SELF, R.string.event_s39_q00401_dialog3);
				fadeOut(false);
				break;
			case 4: // DwarfPilot speaks
				// The status icon started in step 3 is hidden as the pilot takes over.
				walker.statusIcon.setVisible(false);
				dwarfPilot.actionBubble.playDelayed(Integer.MAX_VALUE, null);
				dwarfPilot.playWalkAnimation(Direction.DOWN, 2);
				appendText(ActorType.DWARF_PILOT, R.string.event_s39_q00401_dialog4);
				fadeOut(false);
				break;
			case 5: // Player faces up
				walker.setFacing(Direction.UP, true);
				// This hides the action bubble started in step 4 before the pilot's next line.
				dwarfPilot.actionBubble.setVisible(false);
				dwarfPilot.standWaiting(Direction.DOWN);
				appendText(ActorType.DWARF_PILOT, R.string.event_s39_q00401_dialog5);
				fadeOut(false);
				break;
			case 6: {
				dwarfPilot.playWalkAnimation(Direction.DOWN, 3);
				appendText(ActorType.DWARF_PILOT, R.string.event_s39_q00401_dialog6A, R.string.event_s39_q00401_dialog6B);
				fadeOut(true);
				break;
			}
			case 7: { // DwarfPilot walks off along a path
				
				// The capacity of 3 matches the three points added. The path goes across to x 2020
				// at the current y, then along to y 1848 in two straight legs; for example, from
				// (1900, 1900) it passes (2020, 1900) and ends at (2020, 1848).
				final MovePath movePath = new MovePath(3);
				movePath.addPoint(dwarfPilot.x, dwarfPilot.y);
				movePath.addPoint(2020, dwarfPilot.y);
				movePath.addPoint(2020, 1848);
				
				// The walk's DelayedCallback, built with this event and 23, is the only hand-off
				// out of this step.
				dwarfPilot.followPath(movePath, new DelayedCallback(this, walker, dwarfPilot, 23));
				break;
			}
			case 8:
				walker.setFacing(Direction.DOWN, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s39_q00401_dialog8A, R.string.event_s39_q00401_dialog8B, R.string.event_s39_q00401_dialog8C);
				fadeOut(true);
				break;
			case 9:
				walker.updateTileCoords();
				// Quest 3 moves to stage 34 only in this last step, right before finishEvent.
				questStatus.advanceStage(34);
				finishEvent();
		}
	}

}

/*
 * Extends the arrival of Event6701B with a quest scene. Step 1 poses the students only at quest
 * stage 43 and then runs the inherited placement and arrival effect. Steps 2 to 4 replace the
 * parent's ending with two dialog lines, a final pose and the quest advance. The four student
 * actors are looked up from the map layer before the switch on every step.
 */
package com.torrono.beyondcode.brinolin.stage.s67_clock_room;

import app.oblalor.AcademyOblaLorScene;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
/**
 * Quest version of the arrival at stage 43: students turn toward the player, one speaks, and the
 * quest moves to stage 44. Requires the map layer to be AcademyOblaLorScene.
 */
public class EventQuest00502 extends Event6701B
{
	// ===========================================================
	// Fields
	// ===========================================================

	public final QuestStatus questStatus;

	// ===========================================================
	// Constructors
	// ===========================================================

	public EventQuest00502()
	{
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	// ===========================================================
	// Callbacks
	// ===========================================================

	@Override
	public final void onEventRun(int index, String param)
	{
		GameContext gameContext = GameContext.instance;
		AcademyOblaLorScene actorScene = (AcademyOblaLorScene)gameContext.stageAssets.mapLayer;
		GridWalker gridWalker = gameContext.walkingStage;

		ActorAbstract studentManAnim01 = actorScene.studentMan01;
		ActorAbstract studentManAnim03 = actorScene.studentMan03;
		ActorAbstract studentWomanAnim01 = actorScene.studentWoman01;
		ActorAbstract studentWomanAnim02 = actorScene.studentWoman02;

		switch(index)
		{
			case 1:
				// This check repeats the condition OblaLorAssets.onTick uses to start this event.
				// The students are turned down and the first one's bubble is cleared only while
				// the quest is still at stage 43.
				if(this.questStatus.getQuestStage() == 43)
				{
					studentManAnim01.standFacing(Direction.DOWN);
					studentManAnim01.actionBubble.setContent(null);

					studentManAnim03.standFacing(Direction.DOWN);
					studentWomanAnim01.standFacing(Direction.DOWN);
					studentWomanAnim02.standFacing(Direction.DOWN);
				}
				super.onEventRun(index, param);
				break;

			// This replaces the parent's step 2, which would have finished the event, so the tile
			// coordinates are refreshed here and the dialog goes on instead.
			case 2:
				gridWalker.updateTileCoords();
				gridWalker.playActionAnimation(Direction.UP);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s67_q00502_dialog2);

				this.showDialog(false);
				break;

			case 3:
				studentManAnim01.standWaiting(Direction.DOWN);
				gridWalker.setFacing(Direction.UP, true);
				this.appendNamedText(R.string.event_s67_q00502_actor, R.string.event_s67_q00502_dialog3);

				this.showDialog(true);
				break;

			// Steps 2 to 4 run whatever the quest stage, so the advance to 44 happens once the
			// dialog ends even when step 1 skipped the posing.
			case 4:
				studentManAnim01.standFacing(Direction.RIGHT);
				studentManAnim03.standFacing(Direction.LEFT);
				studentWomanAnim01.standFacing(Direction.LEFT);
				studentWomanAnim02.standFacing(Direction.RIGHT);

				this.questStatus.advanceStage(44);
				this.endEvent();
				break;
		}
	}
}

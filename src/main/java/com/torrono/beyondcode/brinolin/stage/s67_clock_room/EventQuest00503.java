/*
 * Drives a student conversation in the clock room through EventS04. getActor picks which of four
 * academy students speaks, based on the selected option. getArgs supplies three dialog string ids,
 * and which set it returns depends on quest progress. The constructor passes the actor name
 * resource to the base class and reads the same quest status as the other quest events.
 */
package com.torrono.beyondcode.brinolin.stage.s67_clock_room;

import app.oblalor.AcademyOblaLorScene;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00503 extends EventS04
{
	// ===========================================================
	// Fields
	// ===========================================================

	public final QuestStatus questStatus;

	// ===========================================================
	// Constructors
	// ===========================================================

	public EventQuest00503()
	{
		super(null, true, null, R.string.event_s67_q00503_actor);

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
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String param)
	{

	}

	@Override
	public final ActorAbstract getActor()
	{
		ActorAbstract actorAnim = null;

		// The cast needs the map layer to be AcademyOblaLorScene, which OblaLorAssets.getMapLayer
		// builds only while the quest is active.
		AcademyOblaLorScene actorScene = (AcademyOblaLorScene)GameContext.instance.stageAssets.mapLayer;

		// Any string other than the four ids below returns null, and a null selectedOption would
		// make this string switch throw.
		switch(this.selectedOption)
		{
			case "academy_student_man_01":
				actorAnim = actorScene.studentMan01;
				break;

			case "academy_student_man_03":
				actorAnim = actorScene.studentMan03;
				break;

			case "academy_student_woman_01":
				actorAnim = actorScene.studentWoman01;
				break;

			case "academy_student_woman_02":
				actorAnim = actorScene.studentWoman02;
				break;
		}
		return actorAnim;
	}

	@Override
	public final Object[] getArgs()
	{
		// Only stage 44 exactly picks the A lines; every other stage, lower or higher, picks the B
		// lines.
		if(this.questStatus.getQuestStage() == 44)
		{
			return new Object[]{R.string.event_s67_q00503_A_dialog2A, R.string.event_s67_q00503_A_dialog2B, R.string.event_s67_q00503_A_dialog2C};
		}
		else
		{
			return new Object[]{R.string.event_s67_q00503_B_dialog2A, R.string.event_s67_q00503_B_dialog2B, R.string.event_s67_q00503_B_dialog2C};
		}
	}
}

/*
 * Runs the clock room portal dialog as numbered steps, with onEventRun handling one step per
 * index. Step 1 walks the player sideways onto the portal column. Steps 2 to 4 show a line and a
 * travel or cancel choice, step 5 plays the departure, and step 6 ends the event. Two fields carry
 * state between steps: targetDirection takes the facing from step 1 to step 2, and
 * travelRequested, set in step 5, makes needsTransition switch to the chapel stage.
 */
package com.torrono.beyondcode.brinolin.stage.s67_clock_room;

import app.callbacks.SwitchCallback;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import billing.MultiCallback;

import motion.MovePath;
import motion.MoveAction;

import app.text.GameHelper;

public class Event6701A extends EventAbstract
{
	// ===========================================================
	// Constants
	// ===========================================================

	public static final String travelOptionText = GameHelper.getStringResource(R.string.event_s67_6701_option_travel);
	public static final String cancelOptionText = GameHelper.getStringResource(R.string.event_s67_6701_option_cancel);

	// ===========================================================
	// Fields
	// ===========================================================

	public boolean travelRequested = false;
	public Direction targetDirection;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Event6701A()
	{
		super(SceneType.STAGE);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public String getClassName()
	{
		return this.getClass().getName();
	}

	// ===========================================================
	// Callbacks
	// ===========================================================

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	/**
	 * Besides returning true, this switches to the chapel stage as a side effect, but only when
	 * step 5 has set travelRequested.
	 */
	@Override
	public final boolean needsTransition()
	{
		if(this.travelRequested)
		{
			GameContext.instance.changeStage(StageType.CHAPEL, 2);
		}
		return true;
	}

	@Override
	public final void onStart(String param)
	{

	}

	@Override
	public void onEventRun(int index, String param)
	{
		GameContext gameContext = GameContext.instance;
		OblaLorAssets stageAssets = (OblaLorAssets)gameContext.stageAssets;
		WalkingStage gridWalker = gameContext.walkingStage;

		switch(index)
		{
			case 1:
				// The facing is saved here so step 2 can restore it after the walk.
				this.targetDirection = gridWalker.facing;
				gameContext.controls.setEnabled(false);

				// Only x is compared and the walk keeps the current y. For example, with x at 400
				// and the portal x at 480, the player walks right along a two-point path from
				// (400, y) to (480, y), timed from the path length and the walk speed and eased
				// with sine-out. A SwitchCallback built with this event and 7 is given as the
				// completion callback.
				if(gridWalker.x != stageAssets.sceneHelper.getPortalX())
				{
					if(gridWalker.x < stageAssets.sceneHelper.getPortalX())
					{
						gridWalker.walkAndStop(Direction.RIGHT, true);
					}
					else if(gridWalker.x > stageAssets.sceneHelper.getPortalX())
					{
						gridWalker.walkAndStop(Direction.LEFT, true);
					}

					MovePath movePath = new MovePath(2);
					movePath.addPoint(gridWalker.x, gridWalker.y);
					movePath.addPoint(stageAssets.sceneHelper.getPortalX(), gridWalker.y);
					// Existing modifiers are cleared first, so an earlier move does not act on the
					// walker together with this one.
					gridWalker.clearEntityModifiers();
					gridWalker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new SwitchCallback(this, 7), null, EasingFunction.sineOut()));
				}
				else
				{
					// The player is already on the portal column, so no walk is needed and the
					// sequence goes straight to step 2.
					this.advanceEvent(null);
				}
				break;

			case 2:
				gridWalker.setFacing(this.targetDirection, true);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s67_6701_dialog_2A);

				this.fadeOut(false);
				break;

			case 3:
				this.positionMessageBox(Event6701A.travelOptionText, Event6701A.cancelOptionText);
				break;

			case 4:
				this.hideOptions(false);
				// param must hold the chosen option text here. Anything other than the travel
				// text, including the cancel option, skips to step 6 without travelling.
				if(param.equals(Event6701A.travelOptionText))
				{
					this.advanceEvent(null);
				}
				else
				{
					this.setCounterAndRun(6, null);
				}
				break;

			case 5:
				this.travelRequested = true;
				stageAssets.sceneHelper.playDeparture(new MultiCallback(14, this, gridWalker));
				break;

			case 6:
				this.finishEvent();
				break;
		}
	}
}

/*
 * Scripts the walker's arrival at the highland clearing through a portal, one counter step per
 * call to onEventRun. Cases 1 to 4 each start a delay, a transition, a walk or a name token, and
 * each is given a callback or handler built on this event. The walker is hidden from case 1 until
 * case 3, and the footer overlay is shown in case 1 and has its text cleared in case 4. Case 5
 * hands control to Event002 instead of calling finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class Event5501B extends EventAbstract
{
	/* Variable Declarations */
	public static final float originX = ((DalroTroStageAssets)GameContext.instance.stageAssets).footerOverlay.getOriginX();
	public static final float originY = ((DalroTroStageAssets)GameContext.instance.stageAssets).footerOverlay.getOriginY();

	/* Constructor */
	public Event5501B()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String coord) {}

	@Override
	public final void onEventRun(final int counter, final String argument)
	{
		final GameContext gameContext = GameContext.instance;
		final DalroTroStageAssets hchAssets = (DalroTroStageAssets)gameContext.stageAssets;
		// Copied into locals so every case uses the same warp point.
		final float warpX = Event5501B.originX;
		final float warpY = Event5501B.originY;
		
		switch(counter)
		{
			/* Place the walker at the portal, zoom the camera and wait. */
			case 1:
			{
				// The walker is placed and paused here, and case 3 unhides it again before its
				// walk.
				gameContext.walkingStage.placeAtPixel(warpX, warpY, 5, 5);
				gameContext.walkingStage.setPaused(true);
				gameContext.walkingStage.visible = false;

				hchAssets.footerOverlay.setVisible(true);
				gameContext.stageHud.zoom(0.5f);
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
				break;
			}
			/* Play the portal open effect and run the transition. */
			case 2:
			{
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				hchAssets.runTransition(new CallbackDispatcher(5, this, null));
				break;
			}
			/* Walk the walker 60 pixels down from the portal. */
			case 3:
			{
				gameContext.walkingStage.visible = true;
				final MovePath caravanPath = EffectHelper.createSequenceWithOffset(warpX, warpY, 2);
				// The fixed end point is added after the path built by createSequenceWithOffset.
				// With an origin at (200, 300), the walk ends at (200, 360). SceneActionHandler
				// with 28 receives the end of the walk.
				caravanPath.addPoint(warpX, warpY + 60f);
				gameContext.walkingStage.startPath(caravanPath, new SceneActionHandler(this, 28));
				break;
			}
			/* Done walking. Show the stage name and clear the footer overlay text. */
			case 4:
			{
				gameContext.walkingStage.setFacing(Direction.DOWN, true);
				showDungeonToken(GameHelper.getStringResource(R.string.stage_HIGHLAND_CLEARING_full_name), new CallbackDispatcher(5, this, null));
				hchAssets.footerOverlay.setText(null);
				break;
			}
			case 5:
			{
				// Starts Event002 with an empty argument.
				gameContext.startEvent(1, Event002.class.getName(), "");
				break;
			}
		}
	}
}

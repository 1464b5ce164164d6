package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

import motion.MovePath;

/**
 * Arrival sequence at the shimmer point: place the player, open the portal, walk down, show the
 * stage title, then hand off to Event002.
 */
public class Event3101B extends EventAbstract
{

	
// -----------------------
// FIELDS
// -----------------------
	public static final float spawnX = ((GalroRelStageAssets) GameContext.instance.stageAssets).shimmerEffect.getArrivalX();
	/**
	 * Like spawnX, fixed when the class loads and cast to GalroRelStageAssets, so it is only
	 * valid while the beach town assets are loaded.
	 */
	public static final float spawnY = ((GalroRelStageAssets) GameContext.instance.stageAssets).shimmerEffect.getArrivalY();
/**
 * Constructor
 */
	public Event3101B()
	{
		super(SceneType.STAGE);
	}
// -----------------------
// METHODS
// -----------------------
	@Override
	public final String getClassName()
	{
		return getClass().getName();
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
	public final void onStart(String name)
	{}

	@Override
	public final void onEventRun(int step, String name)
	{
		GameContext game = GameContext.instance;
		GalroRelStageAssets assets = (GalroRelStageAssets) game.stageAssets;
		switch (step)
		{
			case 1: //place the player at the arrival point
			{
				// The player is paused and the shimmer is switched off before the HUD fades, so
				// nothing moves during the 0.7 second delay.
				game.walkingStage.placeAtPixel(spawnX, spawnY, 5, 5);
				
				game.walkingStage.setPaused(true);
				game.walkingStage.visible = false;
				assets.shimmerEffect.setActive(false);
				game.stageHud.fadeOut(/*duration =*/ 0.5f);
				// Waits 0.2 seconds longer than the 0.5 second HUD fade, so the fade has finished
				// before the portal step runs.
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
			} break;
			case 2: //play open portal effect
			{
				//portal effect sound and transition
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				assets.runTransition(new CallbackDispatcher(5, this, null));
			} break;
			case 3: //player moves down
			{
				// Blocks input for the scripted walk. Step 1 had cleared this flag.
				GameContext.instance.walkingStage.visible = true;
				
				MovePath path = EffectHelper.createSequenceWithOffset(spawnX, spawnY, 2);
				//move player down from the arrival point
				path.addPoint(spawnX, spawnY + 60f);

				GameContext.instance.walkingStage.startPath(path, new SceneActionHandler(this, 28));
			} break;
			case 4: //show stage title
			{
				GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
				showDungeonToken(GameHelper.getStringResource(R.string.stage_BEACH_TOWN_full_name), new CallbackDispatcher(5, this, null));
				// Cleared after the title request, so the shimmer no longer follows a target once
				// the title shows.
				assets.shimmerEffect.setTarget(null);
			} break;
			case 5: //close event
			{
				//start event 002
				GameContext.instance.startEvent(1, Event002.class.getName(), "");
			} break;
		}
	}

}

/*
 * Plays the player's arrival through the Desert Town portal as five counter steps: place and
 * freeze the player at the fog centre, open the portal with a transition, walk down 60 pixels,
 * show the town's name token, then hand over to Event002. Steps 1, 2 and 4 each pass a
 * CallbackDispatcher bound to this event to the delay, transition or token they start.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import motion.MovePath;

/** Walk out from the Portal. */
public class Event3601B extends EventAbstract
{
	/**
	 * Fixed at class initialisation from the fog effect's centre, so the Desert Town assets must
	 * be loaded when this class is first used.
	 */
	public static final float startX = ((ZalnoBexStageAssets)GameContext.instance.stageAssets).fogEffect.getCenterX();
	public static final float startY = ((ZalnoBexStageAssets)GameContext.instance.stageAssets).fogEffect.getCenterY();
	
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean runEvent() { return (true); }
	@Override public final boolean needsTransition() { return (true); }
	@Override public final void onStart(final String extra) { }
	
	public Event3601B() { super(SceneType.STAGE); }
	
	@Override
	public final void onEventRun(final int counter, final String extra)
	{
		GameContext contextRef = GameContext.instance;
		ZalnoBexStageAssets stageRef = (ZalnoBexStageAssets)contextRef.stageAssets;
		float potY = Event3601B.startY;
		float potX = Event3601B.startX;

		switch (counter)
		{
		case 1:
			contextRef.walkingStage.placeAtPixel(Event3601B.startX, Event3601B.startY, 5, 5);
			GameContext.instance.walkingStage.setPaused(true);
			// Blocking is turned off here and back on in step 3, so it stays off through the
			// portal opening and transition.
			GameContext.instance.walkingStage.blocking = false;
			stageRef.fogEffect.setActive(false);
			GameContext.instance.stageHud.fadeOut(0.5f);
			// Waits 0.7 seconds, longer than the 0.5 second HUD fade started just above, before
			// the dispatcher is called.
			this.runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
			break;
		case 2:
			CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
			stageRef.runTransition(new CallbackDispatcher(5, this, null));
			break;
		case 3:
			contextRef.walkingStage.blocking = true;

			// Walk down.
			MovePath walkPath = EffectHelper.createSequenceWithOffset(potX, potY, 2);
			// The path ends 60 pixels below the fog centre, e.g. a centre y of 400 gives an end y
			// of 460.
			walkPath.addPoint(potX, potY + 60.0f);

			GameContext.instance.walkingStage.startPath(walkPath, new SceneActionHandler(this, 28));
			break;
		case 4:
			contextRef.walkingStage.setFacing(Direction.DOWN, true);
			this.showDungeonToken(GameHelper.getStringResource(R.string.stage_DESERT_TOWN_full_name), new CallbackDispatcher(5, this, null));
			stageRef.fogEffect.setTarget(null);
			break;
		case 5:
			contextRef.startEvent(1, Event002.class.getName(), "");
			break;
		}
	}
}

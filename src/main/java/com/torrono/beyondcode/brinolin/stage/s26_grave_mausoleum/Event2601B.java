/*
 * Scripts the arrival at the mausoleum through its lantern portal as steps chosen by counter. The
 * walker is placed and hidden, then the portal effect and stage transition play, then the walker
 * walks in and the stage name is shown; the last step starts Event002. Steps 1, 2 and 4 pass a
 * CallbackDispatcher to a delay, transition or name display to continue the script, while step 3
 * waits on its walk path through a SceneActionHandler. The lantern position is read into static
 * fields at class load and shared by every instance, including the EventQuest08801 subclass that
 * reuses steps 1 to 3.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import motion.MovePath;

public class Event2601B extends EventAbstract {
	public final static float positionX = ((GraveMausoleumAssets)GameContext.instance.stageAssets).lantern.getPositionX();
	public final static float positionY = ((GraveMausoleumAssets)GameContext.instance.stageAssets).lantern.getPositionY();
	
	// Overrides
	public Event2601B() { super(SceneType.STAGE); }
	@Override public String getClassName() { return this.getClass().getName(); }
	/**
	 * Returns false only for the EventQuest08801 subclass, which reuses these arrival steps with a
	 * different runEvent result.
	 */
	@Override public boolean runEvent(){ return !(this instanceof EventQuest08801); }
	@Override public boolean needsTransition() { return true; }
	@Override public void onStart(String parameter){}
	
	@Override
	public void onEventRun(int counter, String parameter) {
		GameContext context = GameContext.instance;
		GraveMausoleumAssets asset = (GraveMausoleumAssets)context.stageAssets;
		// The lantern's Y goes into targetX and its X into targetY. The calls below pass them back
		// in swapped order, so each call still receives the lantern's X first and its Y second.
		float targetX = positionY;
		float targetY = positionX;
		
		switch (counter) {
		case 1:
			// Puts the walker on the lantern spot, then pauses and hides it so it neither moves
			// nor shows during the portal effect.
			context.walkingStage.placeAtPixel(targetY, targetX, 5, 5);
			GameContext.instance.walkingStage.setPaused(true);
			GameContext.instance.walkingStage.visible = false;
			asset.lantern.setActive(false);
			
			// The stage fades in (0.5 s) while the portal opens.
			GameContext.instance.stageHud.fadeOut(.5f);
			
			// Waits 0.7 s, a little longer than the 0.5 s fade, before the script continues.
			this.runAfterDelay(.7f, new CallbackDispatcher(5, this, null));
			break;
		case 2:
			CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
			asset.runTransition(new CallbackDispatcher(5, this, null));
			break;
		case 3:
			GameContext.instance.walkingStage.visible = true;
			// The walker becomes visible just before walking. The path starts from an offset
			// sequence at the lantern and ends 40 px further along Y, at (positionX, positionY +
			// 40).
			MovePath path = EffectHelper.createSequenceWithOffset(targetY, targetX, 2);
			
			path.addPoint(targetY, targetX + 40);
			context.walkingStage.startPath(path, new SceneActionHandler(this, 28));
			break;
		case 4:
			GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
			// Shows the stage's localized full name as a dungeon token while the lantern animates.
			this.showDungeonToken(GameHelper.getStringResource(R.string.stage_GRAVE_MAUSOLEUM_full_name), new CallbackDispatcher(5, this, null)); 
			asset.lantern.playAnimation(null);
			break;
		case 5:
			// Hands control to Event002; this event never calls finishEvent itself.
			context.startEvent(1, Event002.class.getName(), "");
			break;
		}
	}
}

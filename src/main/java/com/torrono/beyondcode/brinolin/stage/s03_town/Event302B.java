/*
 * Scripts the player arriving through the town portal. Step 1 places the walker hidden and locked
 * at the fog overlay's spawn point, turns the overlay off and fades the HUD. Step 2 plays the
 * portal effect and runs the stage transition. Step 3 shows the walker and walks it 60 units down.
 * Step 4 faces it down, shows the stage-name token and hides the fog. Step 5 releases control and
 * starts Event002. The spawn point is read once, when the class is initialised.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;

public class Event302B extends EventAbstract {

	public static final float 	spawnX, spawnY; 
	
	static {
		// These values are read only once, at class initialisation, so the current stage assets
		// must be TownStageAssets by then.
		TownStageAssets ass = (TownStageAssets)GameContext.instance.stageAssets;
		spawnX = ass.fogOverlay.getSpawnX();
		spawnY = ass.fogOverlay.getSpawnY();
	}
	
	public Event302B() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return getClass().getName();
	}
		
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String previousEventTag) {		
	}

	@Override
	public final void onEventRun(int evtHandlerID, String eventTag) {
		GameContext ctx = GameContext.instance;
		TownStageAssets ass = (TownStageAssets)ctx.stageAssets;
		final WalkingStage walker = ctx.walkingStage;
				
		switch (evtHandlerID) {
		case 1:
			// place player hidden at the portal
			walker.place(spawnX, spawnY, 24, 6);
			// The walker stays locked and invisible until step 3 makes it visible; controls are
			// released only in step 5.
			walker.setLocked(true);
			walker.visible = false;
			
			ass.fogOverlay.setActive(false);
			
			ctx.stageHud.fadeOut(0.5f);
			
			// The dispatcher ID is computed from the handler ID: 1 + 4 = 5. Step 2 (2 + 3) and
			// step 4 (4 + 1) pass the same value.
			this.runAfterDelay(0.7f, new CallbackDispatcher(evtHandlerID + 4, this, null));
			break;
			
		case 2:
			// open portal
			CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
			ass.runTransition(new CallbackDispatcher(evtHandlerID + 3, this, null));			
			break;
			
		case 3:
			walker.visible = true;
			// The path is seeded from the spawn point with size argument 2. Its added point sits
			// 60 units lower, so with spawnY 400 the walker ends at y 460.
			MovePath path = EffectHelper.createSequenceWithOffset(spawnX, spawnY, 2);
			path.addPoint(spawnX, spawnY + 60.0f);
			walker.followPath(path, new SceneActionHandler(this, 28));
			break;
			
		case 4:
			walker.setFacing(Direction.DOWN,	true);			
			// The stage-name token is shown and the fog hidden in the same step.
			showDungeonToken(StageType.getStageName(StageType.TOWN_LONG), new CallbackDispatcher(evtHandlerID + 1, this, null));
			ass.fogOverlay.hide(null);
			break;
			
		case 5:
			walker.releaseControls();
			// Hands over to Event002 with ID 1 and an empty tag, once controls are back with the
			// player.
			ctx.startEvent(1, Event002.class.getName(), "");
			break;			
		}
	}	
	
}

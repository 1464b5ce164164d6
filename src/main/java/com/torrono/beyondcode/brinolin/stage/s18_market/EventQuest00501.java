/*
 * Scripts a cutscene in which the party is placed by an open door and walks down, then the camera
 * pans to a thief master. The thief master speaks and leaves to the left, the camera returns, and
 * the quest at index 4 is advanced. onEventRun receives numbered steps, and each step starts a
 * move, bubble or load and hands this event to a dispatcher or handler object. The thief master is
 * loaded in onCreateStage, built in onContextReady and torn down in onLoadingStarted, so steps 3
 * and 5 to 8 need onContextReady to have run first.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.TaskDispatcher;

import java.util.concurrent.atomic.AtomicInteger;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.engine.Engine;

import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00501 extends EventLoadingAbstract
{
	/**
	 * This is the gate for step 4. It is public, and the value 2 is the only one that lets step 4
	 * advance.
	 */
	public final AtomicInteger stepCounter = new AtomicInteger(0);
	/**
	 * This field is null until onContextReady runs and null again after onLoadingStarted.
	 */
	public ActorAbstract actor;
	
	
	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final void onEventRun(final int step, final String value)
	{
		final GameContext game = GameContext.instance;
		final WalkingStage party = game.walkingStage;
		
		switch (step)
		{
			// Start:
			case 1:		
				// Before loadStage is called, this step fades the HUD, shows the door and sets the
				// party's tile, facing and paused state.
				game.stageHud.fadeOut(0.5f);
				((MarketStageAssets)game.stageAssets).setDoorVisibleA0(true, false);
				
				party.placeAtTile(1484, 200, 21, 6, Direction.DOWN);
				party.setPaused(true);
				party.setFacing(Direction.DOWN, true);
				this.loadStage(StageParameter.instance.stageToLoad, false, new TaskDispatcher(this, 11));
				
				break;
			case 2:
				// Move the party down:
				final MovePath movePath1 = new MovePath(2);
				movePath1.addPoint(party.x, party.y);
				// The end point is measured from the party's base Y, not its current y, so the
				// party lands 200 below that base.
				movePath1.addPoint(party.x, party.getBaseY() + 200);
				
				party.startPath(movePath1, new SceneActionHandler(this, 28));
				party.updateTilePosition();
				
				break;
			case 3:
				// Close door:
				((MarketStageAssets)game.stageAssets).setDoorVisibleA0(false, true);
				
				game.placeFocusAt(party);
				// The room is taken from the camera focus just placed on the party. The focus then
				// pans down to the actor's y along movePath2.
				DungeonScene.instance.setCurrentRoom(game.cameraFocus);
				
				final MovePath movePath2 = new MovePath(2);
				movePath2.addPoint(party.x, party.y);
				movePath2.addPoint(party.x, actor.y);
				
				game.moveFocus(movePath2, new CallbackDispatcher(5, this, null));
				
				break;

			case 4:
				// The first arrival only marks the counter; advance once it has reached 2
				final AtomicInteger atomicInteger = this.stepCounter;
				
				// When the counter reads 1 this step does nothing, so a second arrival is ignored
				// until something sets the counter to 2.
				if (atomicInteger.get() == 0)
					atomicInteger.set(1);
				else if (atomicInteger.get() == 2)
					this.advanceEvent(null);
				
				break;
				
			case 5:
				actor.standFacing(Direction.UP);
				actor.actionBubble.show(new CallbackDispatcher(5, this, null));
				
				break;
				
			case 6:			
				actor.standWaiting(Direction.UP);
				this.appendText(ActorType.THIEF_MASTER, R.string.event_s18_q00501_dialog2A, R.string.event_s18_q00501_dialog2B);
				this.fadeOut(true);
				
				break;
				
			case 7:
				// Move actor:
				final MovePath movePath3 = new MovePath(2);
				movePath3.addPoint(actor.x, actor.y);
				// The actor moves horizontally, at its current y, to the value DungeonScene
				// returns for the left exit.
				movePath3.addPoint(DungeonScene.instance.getExitY(actor, Direction.LEFT), actor.y);
				
				actor.followPath(movePath3, new SceneActionHandler(this, 28));
				
				break;
			case 8:
				actor.setVisible(false);
				final MovePath movePath4 = new MovePath(2);
				// The camera pans from its current y back to the party, reversing the pan made in
				// step 3.
				movePath4.addPoint(party.x, game.cameraFocus.y);
				movePath4.addPoint(party.x, party.y);
				game.moveFocus(movePath4, new CallbackDispatcher(5, this, null));
				
				break;
				
			case 9:
				DungeonScene.instance.setCurrentRoom(party);
				// This writes to the same quest entry that EventQuest00502 reads to choose the
				// florist's lines.
				EventParameter.instance.questStatusList.get(4).advanceStage(27);
				
				this.finishEvent();
		}
	}

	@Override
	public final void onStart(final String ignored){}

	@Override
	public final boolean needsTransition()
	{ 
		// Each call to needsTransition also calls loadStageAsync, so the method does more than
		// answer a question.
		this.loadStageAsync(StageParameter.instance.stageToLoad);
		return true;
	}


	@Override
	public final void onCreateStage(final Engine engine, final ResourceLoader resourceLoader)
	{
        // This loads the thief master's assets before onContextReady creates the instance.
        GameContext.instance.stageAssets.spawnActor(ActorType.THIEF_MASTER, engine, resourceLoader);
	}
	
	@Override
	public final void onContextReady(final SceneContext scene)
	{
		// The actor is created at 1484, 400 in the stage scene; its x matches the 1484 given to
		// placeAtTile in step 1.
		actor = ActorType.THIEF_MASTER.getNewInstance(1484, 400, SceneType.STAGE, scene);
		actor.attachActionBubble(GameContext.instance.getActionBubble());
		
        this.addStageEntity(actor);
	}

	@Override
	public final void onLoadingStarted()
	{
		// This undoes the work of onContextReady in reverse order. Clearing the field afterwards
		// means a later use fails with NullPointerException rather than touching a disposed actor.
		removeStageEntity(actor);
		actor.detachActionBubble();
		
		actor.dispose();
		actor = null;
	}

	@Override
	public final void onLoadingFinished(){}

}

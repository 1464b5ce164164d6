/*
 * Plays a cutscene in which three goblins flee and the party moves down into the desert tavern.
 * needsTransition switches the stage to DESERT_TAVERN and returns false. onEventRun then runs
 * through a bounce effect, goblin bubbles and scatter walks, their escape paths, a camera pan,
 * dialog among the rune smith, the idol and the hero, and finally a joint 200-pixel move down
 * under an overlay flash before it finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.ZalnoBexQuestStage;
import app.stage.DungeonScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.DesertTavernStageAssets;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

import org.andengine.util.color.Color;

public class EventQuest00404 extends EventAbstract
{
	public EventQuest00404()
	{
		super(SceneType.STAGE);
	}


	@Override
	public final boolean needsTransition()
	{
		GameContext gameContext = GameContext.instance;
		// The stage is changed to DESERT_TAVERN with entry 0 from inside needsTransition, which
		// then reports that no transition is needed.
		StageType type = StageType.DESERT_TAVERN;
		TileType[] types = DesertTavernStageAssets.tileTypes;
		gameContext.changeStage(type, 0);
		return false;
	}
	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final void onStart(String previousEvent)
	{
	}

	@Override
	public final void onEventRun(int stepCount, String previousEvent)
	{
		GameContext gameContext = GameContext.instance;
		ZalnoBexStageAssets assets = (ZalnoBexStageAssets)gameContext.stageAssets;
		ZalnoBexQuestStage layer = (ZalnoBexQuestStage)assets.mapLayer;
		ActorAbstract idolActor = layer.desertIdolActor;
		ActorAbstract[] goblinActors = layer.goblinActors;
		// Three goblins are taken from fixed indices 16, 17 and 18 of the layer's array, so the
		// array must hold at least 19 entries.
		ActorAbstract goblinActor49 = goblinActors[16];
		ActorAbstract goblinActor47 = goblinActors[17];
		ActorAbstract goblinActor48 = goblinActors[18];
		ActorAbstract runeSmithActor = layer.runeSmithActor;
		GridWalker walker = gameContext.walkingStage;
		switch (stepCount)
		{
		case 1:
			walker.setFacing(Direction.DOWN, true);
			// The bounce effect gets an ActorStepCallback that carries this event, the walker, the
			// idol, the smith, the layer and 0.
			this.bounceEffect(new ActorStepCallback(this, walker, idolActor, runeSmithActor, layer, 0));
			return;
		case 2:
			goblinActor48.actionBubble.playWithCallback(new CallbackDispatcher(5, this, null));
			return;
		case 3:
			goblinActor49.actionBubble.showBubble(Integer.MAX_VALUE, null);
			// Each goblin shows its bubble and turns through two directions. The dispatcher then
			// waits 1.5 seconds.
			goblinActor49.walkSequence(new Direction[]{Direction.DOWN, Direction.RIGHT});
			goblinActor47.actionBubble.showBubble(Integer.MAX_VALUE, null);
			goblinActor47.walkSequence(new Direction[]{Direction.DOWN, Direction.LEFT});
			goblinActor48.actionBubble.showBubble(Integer.MAX_VALUE, null);
			goblinActor48.walkSequence(new Direction[]{Direction.UP, Direction.DOWN});
			this.runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
			return;
		case 4:
		{
			//Creep to top
			
			goblinActor49.actionBubble.showBubble(Integer.MAX_VALUE, null);
			// The escape paths go straight up: 200 pixels for two goblins and 250 for the third.
			// Only the third, longest path carries the SceneActionHandler.
			MovePath movePath1 = new MovePath(2);
			movePath1.addPoint(goblinActor49.x, goblinActor49.y);
			movePath1.addPoint(goblinActor49.x, goblinActor49.y - 200);
			goblinActor49.followPath(movePath1, null);

			goblinActor47.actionBubble.showBubble(Integer.MAX_VALUE, null);
			MovePath movePath2 = new MovePath(2);
			movePath2.addPoint(goblinActor47.x, goblinActor47.y);
			movePath2.addPoint(goblinActor47.x, goblinActor47.y - 200);
			goblinActor47.followPath(movePath2, null);
			
			goblinActor48.actionBubble.showBubble(Integer.MAX_VALUE, null);
			MovePath movePath3 = new MovePath(2);
			movePath3.addPoint(goblinActor48.x, goblinActor48.y);
			movePath3.addPoint(goblinActor48.x, goblinActor48.y - 250);
			goblinActor48.followPath(movePath3, new SceneActionHandler(this, 28));
			return;
		}		
		case 5:
		{
			// All three goblins and their bubbles are hidden after the escape paths, while the
			// smith advances 30 pixels up with no callback.
			goblinActor49.actionBubble.setVisible(false);
			goblinActor49.setVisible(false);
			goblinActor47.actionBubble.setVisible(false);
			goblinActor47.setVisible(false);
			goblinActor48.actionBubble.setVisible(false);
			goblinActor48.setVisible(false);
			runeSmithActor.advanceToward(Direction.UP, 30, null);
			//Move the camera 100 pixels down from the hero
			MovePath cameraPath = new MovePath(2);
			// For example, with the hero at (320, 240) the camera pans from (320, 240) to (320,
			// 340).
			cameraPath.addPoint(gameContext.walkingStage.x, gameContext.walkingStage.y);
			cameraPath.addPoint(gameContext.walkingStage.x, gameContext.walkingStage.y + 100);
			gameContext.moveCamera(cameraPath, new CallbackDispatcher(5, this, null));
			return;
		}
		case 6:
			// The walker becomes the current room before the dialog starts.
			DungeonScene.instance.setCurrentRoom(walker);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00404_dialog6);
			fadeOut(false);
			return;
		case 7:
			// The smith's bubble is handled across several steps: hideBubble here,
			// playWithCallback and showBubble in steps 8 and 9, and setVisible(false) in step 10.
			runeSmithActor.actionBubble.hideBubble(Integer.MAX_VALUE, null);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00404_dialog7);
			fadeOut(true);
			return;
		case 8:
			runeSmithActor.actionBubble.playWithCallback(new CallbackDispatcher(5, this, null));
			return;
		case 9:
			runeSmithActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
			runeSmithActor.standWaiting(Direction.DOWN);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00404_dialog9);
			fadeOut(false);
			return;
		case 10:
		{
			runeSmithActor.actionBubble.setVisible(false);
			runeSmithActor.standFacing(Direction.RIGHT);			
			idolActor.playWalkAnimation(Direction.LEFT, 3);
			walker.setFacing(Direction.RIGHT, true);
			appendText(ActorType.DESERT_IDOL, R.string.event_s36_q00404_dialog10A, R.string.event_s36_q00404_dialog10B);
			fadeOut(false);
			return;
		}
		case 11:
			idolActor.standFacing(Direction.LEFT);			
			walker.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s36_q00404_dialog11);
			fadeOut(true);
			return;
		case 12:
			// The idol, the smith and the walker each move 200 pixels down with no callback. In
			// this step only the overlay flash, with Color.b over 1.15, carries the dispatcher.
			idolActor.advanceToward(Direction.DOWN, 200, null);
			runeSmithActor.advanceToward(Direction.DOWN, 200, null);
			walker.lunge(Direction.DOWN, 200, null);
			gameContext.stageHud.flashOverlay(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			return;
		case 13:
			// Falls through to default, which only returns.
			this.finishEvent();
		default:
			return;
		}
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
}

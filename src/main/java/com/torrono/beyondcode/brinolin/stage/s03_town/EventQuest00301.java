/*
 * Runs a 24-step cutscene around a stage load. onContextReady builds hidden Lucas and familiar
 * actors at one shared spot, and onCreateStage has the stage assets spawn the LUCAS and GRUFF
 * actor types. needsTransition writes quest and merchant state and then requests an asynchronous
 * TOWN load. onEventRun then handles one step per eventCount: it warps the player and loads the
 * stage to load, reveals and walks the two actors, and alternates dialogue with facing changes.
 * The lucas and familiar fields are shared by steps 2 to 23 and are disposed and nulled in
 * onLoadingStarted.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import action.ActionCode;
import app.fishing.ui.ActionCallback;
import app.shore.TaskDispatcher;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import dortador.EventHandler;
import motion.MovePath;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;

/**
 * Loads the next stage and plays the scene with Lucas and the familiar.
 */
public class EventQuest00301 extends EventLoadingAbstract
{
	/**
	 * Created hidden in onContextReady, moved and animated by onEventRun steps 2 to 23, and set to
	 * null in onLoadingStarted. Any step that uses either field needs it to be set between those
	 * two calls.
	 */
	public ActorAbstract lucas;
	public ActorAbstract familiar;


	/***************************************************************************
	 * Actor Creation
	 **************************************************************************/
	
	@Override
	public final void onContextReady(SceneContext vdSC)
	{
		/** create lucas */
		lucas = ActorType.LUCAS.getNewInstance(
					1172.f, 1404.f,
					SceneType.STAGE,
					vdSC);
		
		// Steps 5, 12 and 13 later reach this bubble through lucas.actionBubble, so it must be
		// attached before those steps run.
		lucas.attachActionBubble(GameContext.instance.getActionBubble());
		// Both actors start stacked at 1172, 1404. Each stays invisible until step 2 moves it
		// apart from the other and shows it.
		lucas.setVisible(false);
		addStageEntity(lucas);
		
		
		/** create familiar */
		familiar = ActorType.FAMILIAR.getNewInstance(
					1172.f, 1404.f,
					SceneType.STAGE,
					vdSC);
		
		familiar.attachActionBubble(GameContext.instance.getActionBubble());
		familiar.setVisible(false);
		addStageEntity(familiar);
	}
	
	
	/***************************************************************************
	 * Stage Creation
	 **************************************************************************/
	
	@Override
	public final void onCreateStage(
			Engine vdEngine,
			ResourceLoader vdELRL)
	{
		/** load lucas and gruff */
		GameContext context = GameContext.instance;		
		// Only actor types are spawned here; the lucas and familiar instances are built separately
		// in onContextReady.
		context.stageAssets.spawnActor(ActorType.LUCAS, vdEngine, vdELRL);
		context.stageAssets.spawnActor(ActorType.GRUFF, vdEngine, vdELRL);
	}
	
	
	/***************************************************************************
	 * Event Logic
	 **************************************************************************/

	@Override
	public final void onLoadingStarted()
	{
		/** remove lucas and the familiar */
		removeStageEntity(lucas);
		// The actor is removed from the stage before cleanUp and dispose, then the field is
		// nulled. Any later step that touches lucas would dereference null.
		lucas.cleanUp();
		lucas.dispose();
		lucas = null;
		
		// Same teardown order as for lucas: remove from the stage, clean up, dispose, then null
		// the field.
		removeStageEntity(familiar);
		familiar.cleanUp();
		familiar.dispose();
		familiar = null;
	}
	
	
	@Override
	public final void onLoadingFinished() {}


	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	
	@Override
	public final boolean runEvent()
	{
		return false;
	}
	
	
	/**
	 * Every call repeats these writes: the store-mode flag, both quest entries, the cake added to
	 * merchant 0 and the TOWN load request. needsTransition therefore has side effects and is not
	 * a pure query.
	 */
	@Override
	public final boolean needsTransition()
	{
		/** unlock store mode and update quest status */
		QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(true);
		// Both numbers are indexes into questStatusList. Entry 2 is set to status 2, and entry 79
		// is unlocked.
		EventParameter.instance.questStatusList.get(2).setStatus(2);
		EventParameter.instance.questStatusList.get(79).setUnlocked(true);
		
		/** add cake to the first merchant's inventory */
		GeneralParameter.current.merchantInventory.merchants.get(0).addMerchantInventoryItem(
				new InventoryItem(InventoryType.ITEM_FD_Cake, 25),
				true,
				true);
		
		/** load the next stage **/
		loadStageAsync(StageType.TOWN);
		
		// True is returned only after the TOWN load has been requested.
		return true;
	}
	
	
	@Override
	public final void onStart(String npcName)
	{
		// no implementation
	}
	
	
	@Override
	public final void onEventRun(int eventCount, String npcName)
	{
		GameContext context = GameContext.instance;
		
		WalkingStage s = context.walkingStage;
		// A count above 24 matches no case and does nothing.
		switch(eventCount)
		{
			case 1:
				/** place the player for the next stage */
				s.warpTo(
						744.f, 1242.f,
						8, 14,
						Direction.DOWN);
				// The player is activated and turned down before loadStage is called, so the
				// player is already placed when the load begins.
				s.setActive(true);
				s.setFacing(Direction.DOWN, true);
				
				((TownStageAssets)context.stageAssets).setStoreDoorLit(true, false);
				
				/** load the next stage */
				loadStage(
						StageParameter.instance.stageToLoad,
						false,
						new ActionCode(16));
				
				break;
			
			case 2:
				/** show lucas **/
				lucas.setVisible(true);
				// Order matters here. Lucas's x comes from the familiar's current spot, and the
				// familiar's x is then taken from Lucas's new spot. Swapping the two blocks
				// changes both results.
				lucas.setPosition(
					DungeonScene.instance.getExitX(
						familiar, Direction.RIGHT),
					1404.f);
				
				/** show the familiar **/
				familiar.setVisible(true);
				familiar.setPosition(
					DungeonScene.instance.getExitX(
						lucas, Direction.RIGHT),
					1404.f);
				
				/** walk the player into place */
				MovePath path = new MovePath(2);
				// This two-point path keeps the player's x and moves to y = s.height + 1242 + 40.
				// For example, with a height of 60 the target y is 1342.
				path.addPoint(s.x, s.y);
				path.addPoint(s.x, s.height + 1242.f + 40.f);
				
				// The move gets a handler built from this event and 28. This case itself starts no
				// further step.
				s.moveAlong(
						path,
						new SceneActionHandler(this, 28));
				break;
				
			case 3:
				((TownStageAssets)context.stageAssets).setStoreDoorLit(false, true);
				
				s.setFacing(Direction.RIGHT, true);
				s.statusIcon.showSurprise(null);
				
				appendText(R.string.event_actor_unknown,
								R.string.event_s03_q00301_dialog3);
				
				fadeOut(true);
				break;
			
			

			// Lucas moves left on his own row by 150 plus the scale times the unit size. With a
			// scale of 2 and a unit size of 16, a start at x 1000 ends at x 818.
			case 4: // lucas walks left
				
				MovePath path1 = new MovePath(2);
				path1.addPoint(
					lucas.x,
					lucas.y);
				path1.addPoint(
					lucas.x - 150.f - CommonUtils.getScale() * CommonUtils.unitSize,
					lucas.y);
							
				lucas.followPath(path1, new SceneActionHandler(this, 28));
				
				break;
				
				
			case 5:
				
				// The alert loop is given Integer.MAX_VALUE repeats, so it keeps running until a
				// later step changes the bubble; step 13 hides it.
				lucas.actionBubble.playAlertLoop(Integer.MAX_VALUE, null);
				lucas.standFacing(Direction.RIGHT);
				
				// Unlike the walking steps, this step hands a CallbackDispatcher to runAfterDelay
				// with a delay of 0.6.
				runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
				break;
				

			case 6: // lucas walks up to the player
				
				MovePath path2 = new MovePath(2);
				path2.addPoint(
					lucas.x,
					lucas.y);
				// Lucas stops 40 left of the player's x on his own row. Step 8 stops the familiar
				// 40 right of it, so the two actors stand on either side of the player.
				path2.addPoint(
					s.x - 40.f,
					lucas.y);
							
				lucas.followPath(path2, new SceneActionHandler(this, 28));
				
				break;
				
			case 7: // lucas speaks
				s.setFacing(Direction.DOWN, true);
				lucas.standWaiting(Direction.UP);
				
				appendText(ActorType.LUCAS,
								R.string.event_s03_q00301_dialog7);
				
				fadeOut(true);
				break;
				
			case 8: // familiar walks up to the player
				
				s.setFacing(Direction.RIGHT, true);
				lucas.standFacing(Direction.RIGHT);
				
				MovePath path3 = new MovePath(2);
				path3.addPoint(
						familiar.x,
						familiar.y);
				path3.addPoint(
						s.x + 40.f,
						familiar.y);
							
				familiar.followPath(path3, new SceneActionHandler(this, 28));
				
				break;
				
			case 9: // familiar speaks
				s.setFacing(Direction.DOWN, true);
				familiar.standWaiting(Direction.LEFT);
				
				appendText(ActorType.FAMILIAR,
								R.string.event_s03_q00301_dialog9);
				
				fadeOut(false);
				break;
				
			case 10: // lucas speaks
				lucas.standWaiting(Direction.RIGHT);
				familiar.standFacing(Direction.LEFT);
				
				appendText(ActorType.LUCAS,
								R.string.event_s03_q00301_dialog10A,
								R.string.event_s03_q00301_dialog10B,
								R.string.event_s03_q00301_dialog10C);
				
				fadeOut(false);
				break;

				
			case 11: // familiar speaks
				lucas.standFacing(Direction.RIGHT);
				familiar.standWaiting(Direction.LEFT);
				
				appendText(ActorType.FAMILIAR,
								R.string.event_s03_q00301_dialog11);
				
				fadeOut(true);
				break;
				
				
			case 12: // bubbles over lucas, the familiar and the player
				lucas.standWaiting(Direction.RIGHT);
				// Both actors get looping talk bubbles and the player's status icon loops too,
				// each with Integer.MAX_VALUE repeats. Step 13 ends them.
				lucas.actionBubble.playTalkLoop(Integer.MAX_VALUE, null);
				
				familiar.standWaiting(Direction.LEFT);
				familiar.actionBubble.playTalkLoop(Integer.MAX_VALUE, null);
				
				s.statusIcon.playLooped(Integer.MAX_VALUE, null);
				
				// This step waits a delay of 2 before its dispatcher is used, against 0.6 in step
				// 5.
				runAfterDelay(2, new CallbackDispatcher(5, this, null));
				break;
				
				
			case 13: // hide bubbles
				lucas.standFacing(Direction.UP);
				// Hiding the bubbles here stops the loops started in step 12. The player's icon
				// gets playOnce instead of being hidden.
				lucas.actionBubble.setVisible(false);
				
				familiar.standFacing(Direction.UP);
				familiar.actionBubble.setVisible(false);
				
				s.statusIcon.playOnce(null);
				
				s.playActionAnimation(Direction.DOWN);
				
				appendText(ActorType.CHAR_SELF,
								R.string.event_s03_q00301_dialog13);
				
				fadeOut(false);
				break;
				
				
			case 14: // familiar speaks
				lucas.standFacing(Direction.RIGHT);
				familiar.standWaiting(Direction.UP);
				
				s.setFacing(Direction.DOWN, true);
				
				appendText(ActorType.FAMILIAR,
								R.string.event_s03_q00301_dialog14);
				
				fadeOut(true);
				break;
				
				
			case 15: // player speaks
				familiar.standFacing(Direction.UP);
				
				lucas.standFacing(Direction.UP);
				
				
				s.playActionAnimation(Direction.DOWN);
				appendText(ActorType.CHAR_SELF,
								R.string.event_s03_q00301_dialog15);
				
				fadeOut(false);
				break;
				
				
			case 16: // familiar speaks
				lucas.standFacing(Direction.RIGHT);
				familiar.standWaiting(Direction.UP);
				
				s.setFacing(Direction.DOWN, true);
				
				appendText(ActorType.FAMILIAR,
								R.string.event_message_silent,
								R.string.event_s03_q00301_dialog16);
				
				fadeOut(true);
				break;
				
				
			case 17: // player steps aside while the familiar walks off
				// The player's step left gets a null callback, so only the familiar's walk carries
				// a handler in this step.
				s.stepInDirection(Direction.LEFT, 40.f, null);
				
				MovePath path4 = new MovePath(2);
				path4.addPoint(
						familiar.x,
						familiar.y);
				// This is the horizontal leg to x 746. Step 18 then keeps that x and moves the
				// familiar vertically to y 1280.
				path4.addPoint(
						746.f,
						familiar.y);
							
				familiar.followPath(path4, new ActionCallback(this, 2));
				
				break;
				

			case 18:
				// The second leg keeps the familiar's current x and changes only its y.
				MovePath path5 = new MovePath(2);
				path5.addPoint(
						familiar.x,
						familiar.y);
				path5.addPoint(
						familiar.x,
						1280.f);
							
				familiar.followPath(path5, new retrofit2.j_2(this, 18));
				break;
				
			case 19:
				s.setFacing(Direction.UP, true);
				
				runAfterDelay(0.5f, new TaskDispatcher(this, 24));
				break;

			case 20: // lucas speaks
				// The status icon is hidden before Lucas speaks. Step 22 repeats the same hide.
				s.statusIcon.setVisible(false);
				
				s.setFacing(Direction.DOWN, true);
				lucas.standWaiting(Direction.UP);
				
				appendText(ActorType.LUCAS,
								R.string.event_s03_q00301_dialog20A,
								R.string.event_s03_q00301_dialog20B,
								R.string.event_s03_q00301_dialog20C);
				
				fadeOut(false);
				break;
				
			case 21: // player speaks
				s.playActionAnimation(Direction.DOWN);
				lucas.standFacing(Direction.UP);
				
				appendText(ActorType.CHAR_SELF,
								R.string.event_s03_q00301_dialog21);
				
				fadeOut(false);
				break;
				
				
			case 22: // lucas speaks
				s.statusIcon.setVisible(false);
				
				s.setFacing(Direction.DOWN, true);
				lucas.standWaiting(Direction.UP);
				
				appendText(ActorType.LUCAS,
								R.string.event_s03_q00301_dialog22A,
								R.string.event_s03_q00301_dialog22B,
								R.string.event_s03_q00301_dialog22C);
				
				fadeOut(true);
				break;
				
				
			case 23: // lucas walks off
				s.setFacing(Direction.DOWN, true);
				
				// Lucas walks 200 left, then 400 up from there. From 600, 1404 he goes to 400,
				// 1404 and then to 400, 1004.
				MovePath path6 = new MovePath(3);
				path6.addPoint(
						lucas.x,
						lucas.y);
				path6.addPoint(
						lucas.x - 200.f,
						lucas.y);
				path6.addPoint(
						lucas.x - 200.f,
						lucas.y - 400.f);
							
				// This is the only walk that hands the player s to its handler along with this
				// event.
				lucas.followPath(path6, new EventHandler(29, this, s));
				break;

				
			case 24: // end event
				// Ends the cutscene. No step after 24 exists.
				finishEvent();
				break;
		}
	}
	

}

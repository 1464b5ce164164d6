/*
 * Plays a scripted scene around a desert idol actor that exists only while this event is loaded.
 * needsTransition applies every state change up front: it sets three availability flags, advances
 * the quest at index 97 to 6 and finishes it, advances the quest at index 3 to 14, and then starts
 * an asynchronous load of DESERT_HOUSE. onCreateStage loads the idol sprite, onContextReady builds
 * the idol and adds it to the stage, and onLoadingStarted disposes it, so idolActor is usable only
 * between those two calls. onEventRun then steps through placement, dialogue, the idol's exit, the
 * new patron notice and finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.lordenia.stage.LordeNiaStage;

import game.GameContext;
import org.andengine.engine.Engine;

import motion.MovePath;

import scene.SceneContext;

import particles.ParticleEmitter;

import resource.ResourceLoader;

public class EventQuest00402 extends EventLoadingAbstract
{
	/* Fields. */
	
	public ActorAbstract idolActor;
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public final void onContextReady(SceneContext parent)
	{
		// Created at (0, 0) in the STAGE scene of the given context; the shared action bubble is
		// attached before the idol is added, because steps 3, 16 and 17 drive that bubble.
		this.idolActor = ActorType.DESERT_IDOL.getNewInstance(0.0f, 0.0f, SceneType.STAGE, parent);
		this.idolActor.attachActionBubble(GameContext.instance.getActionBubble());
		
		this.addStageEntity(this.idolActor);
	}
	
	@Override
	public final void onCreateStage(Engine engine, ResourceLoader resourceLoader)
	{
		// Loads the DESERT_IDOL sprite into the shared stage assets, the same ActorType that
		// onContextReady instantiates.
		GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_IDOL, engine, resourceLoader);
	}
	
	@Override
	public final void onLoadingStarted() 
	{
		// Detach, dispose, then clear the field; any onEventRun step after this would dereference
		// null, so all the idol steps must run before the next load starts.
		this.idolActor.detach();
		this.idolActor.dispose();
		this.idolActor = null;
	}
	
	@Override
	public final void onLoadingFinished() 
	{
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces - Event
	// ===========================================================
	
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
	
	@Override
	public final boolean needsTransition()
	{
		// All flag and quest changes happen here, before the stage load and before any scene step
		// runs.
		EventParameter.instance.isDesertActorTypesAvailable = true;
		EventParameter.instance.isDESERT_IDOLAvailable = true;
		EventParameter.instance.isRUNE_SMITHAvailable = true;
		
		// Index 97 is moved to stage 6 and marked finished; index 3 reaching 14 is the threshold
		// that EventQuest00401's step 15 compares against.
		EventParameter.instance.questStatusList.get(97).advanceStage(6);
		EventParameter.instance.questStatusList.get(97).finish(true);
		
		EventParameter.instance.questStatusList.get(3).advanceStage(14);
		
		// Starts the DESERT_HOUSE load without waiting and reports true, whereas runEvent returns
		// false.
		this.loadStageAsync(StageType.DESERT_HOUSE); return true;
	}
	
	@Override
	public final void onStart(String args)
	{
	}
	
	@Override
	public final void onEventRun(int stepID, String args)
	{
		Integer actorNameID = R.string.event_s38_q00402_actor_desert_informant;
		
		// The cast throws ClassCastException unless the current map layer is a LordeNiaStage; both
		// the informant and the woman are read from it.
		LordeNiaStage stage = (LordeNiaStage) GameContext.instance.stageAssets.mapLayer;
		
		ActorAbstract desertInformantActor = stage.desertInformantActor;
		ActorAbstract desertWoman03Actor = stage.desertWoman03Actor;
		
		GridWalker gridWalker = GameContext.instance.walkingStage;
		
		switch (stepID)
		{
			case 1:
				// The player is placed on tile (7, 5) at (628, 434) and paused, so input cannot
				// move it during the scene.
				gridWalker.placeAtTile(628.0f, 434.0f, 7, 5, Direction.DOWN);
				gridWalker.setFacing(Direction.UP, true);
				
				gridWalker.setPaused(true);
				
				// The informant actor is passed to the callback as its third argument; the actors
				// are positioned right after this call, within the same step.
				this.loadStage(StageParameter.instance.stageToLoad, false, new CallbackDispatcher(15, this, desertInformantActor));
				
				desertInformantActor.setPosition(desertInformantActor.getBubbleX(Direction.UP), desertInformantActor.getBubbleY(Direction.UP));
				desertInformantActor.standFacing(Direction.DOWN);
				
				desertWoman03Actor.resetWander();
				
				// The woman's x comes from her LEFT bubble position and her y from her UP one,
				// while the informant uses UP for both; her wander state is reset first.
				desertWoman03Actor.setPosition(desertWoman03Actor.getBubbleX(Direction.LEFT), desertWoman03Actor.getBubbleY(Direction.UP));
				desertWoman03Actor.standFacing(Direction.DOWN);
				
				break;
				
			case 2:
				// Waits 0.75 seconds before running a callback of the same form used in step 18.
				runAfterDelay(0.75f, new CallbackDispatcher(5, this, null));
				
				break;
				
			case 3:
				this.idolActor.actionBubble.setVisible(false);
				
				appendText(ActorType.DESERT_IDOL, R.string.event_s38_q00402_dialog3A, R.string.event_s38_q00402_dialog3B);
				
				fadeOut(false);
				
				break;
				
			// From here to step 16, the speaker stands waiting and the listeners stand facing. The
			// idol alternates between UP and RIGHT, the woman faces RIGHT while the informant
			// talks, and the player uses playActionAnimation on its own lines and setFacing
			// otherwise.
			case 4:
				this.idolActor.standFacing(Direction.UP);
				
				desertWoman03Actor.standWaiting(Direction.DOWN);
				
				appendText(R.string.event_s38_q00402_actor_desert_woman, R.string.event_s38_q00402_dialog4A, R.string.event_s38_q00402_dialog4B); 
				
				fadeOut(false);
				
				break;
				
			case 5:
				this.idolActor.standWaiting(Direction.RIGHT);
				
				desertInformantActor.actionBubble.showExclamation(null);
				
				desertWoman03Actor.standFacing(Direction.DOWN);
				gridWalker.setFacing(Direction.LEFT, true);
				
				appendText(ActorType.DESERT_IDOL, R.string.event_s38_q00402_dialog5);
				
				fadeOut(false);
				
				break;
				
			case 6:
				this.idolActor.standFacing(Direction.UP);
				
				desertInformantActor.standWaiting(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.RIGHT);
				gridWalker.setFacing(Direction.UP, true);
				
				appendText(actorNameID, R.string.event_s38_q00402_dialog6);
				
				fadeOut(false);
				
				break;
				
			case 7:
				this.idolActor.standFacing(Direction.RIGHT);
				
				desertInformantActor.standFacing(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.DOWN);
				
				gridWalker.playActionAnimation(Direction.UP);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00402_dialog7);
				
				fadeOut(false);
				
				break;
			
			case 8:
				this.idolActor.standFacing(Direction.UP);
				
				desertInformantActor.standWaiting(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.RIGHT);
				gridWalker.setFacing(Direction.UP, true);
				
				appendText(actorNameID, R.string.event_s38_q00402_dialog8A, R.string.event_s38_q00402_dialog8B);
				
				fadeOut(false);
				
				break;
				
			case 9:
				this.idolActor.standFacing(Direction.RIGHT);
				
				desertInformantActor.standFacing(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.DOWN);
				
				gridWalker.playActionAnimation(Direction.UP);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00402_dialog9);
				
				fadeOut(false);
				
				break;
				
			case 10:
				this.idolActor.standFacing(Direction.UP);
				
				desertInformantActor.standWaiting(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.RIGHT);
				
				gridWalker.setFacing(Direction.UP, true);
				
				appendText(actorNameID, R.string.event_s38_q00402_dialog10);
				
				fadeOut(false);
				
				break;
				
			case 11:
				this.idolActor.standFacing(Direction.RIGHT);
				
				desertInformantActor.standFacing(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.DOWN);
				
				gridWalker.playActionAnimation(Direction.UP);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00402_dialog11A, R.string.event_s38_q00402_dialog11B);
				
				fadeOut(false);
				
				break;
				
			case 12:
				this.idolActor.standFacing(Direction.UP);
				
				desertInformantActor.standWaiting(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.RIGHT);
				
				gridWalker.setFacing(Direction.UP, true);
				
				appendText(actorNameID, R.string.event_s38_q00402_dialog12);
				
				fadeOut(false);
				
				break;
				
			case 13:
				this.idolActor.standFacing(Direction.RIGHT);
				
				desertInformantActor.standFacing(Direction.DOWN);
				
				desertWoman03Actor.standFacing(Direction.DOWN);
				
				// The status icon started here with Integer.MAX_VALUE is hidden by
				// setVisible(false) in step 14.
				gridWalker.statusIcon.playAnimation(Integer.MAX_VALUE, null);
				
				gridWalker.playActionAnimation(Direction.UP);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00402_dialog13);
				
				fadeOut(false);
				
				break;
				
			case 14:
				this.idolActor.standWaiting(Direction.RIGHT);
				
				gridWalker.statusIcon.setVisible(false);
				gridWalker.setFacing(Direction.LEFT, true);
				
				appendText(ActorType.DESERT_IDOL, R.string.event_s38_q00402_dialog14A, R.string.event_s38_q00402_dialog14B);
				
				fadeOut(false);
				
				break;
				
			case 15:
				this.idolActor.standFacing(Direction.RIGHT);
				
				gridWalker.playActionAnimation(Direction.LEFT);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00402_dialog15A, R.string.event_s38_q00402_dialog15B);
				
				fadeOut(false);
				
				break;
				
			case 16:
				// The idol's bubble loops with Integer.MAX_VALUE and stays visible until step 17
				// hides it.
				this.idolActor.actionBubble.playLoop(Integer.MAX_VALUE);
				this.idolActor.standWaiting(Direction.RIGHT);
				
				gridWalker.setFacing(Direction.LEFT, true);
				
				appendText(ActorType.DESERT_IDOL, R.string.event_s38_q00402_dialog16);
				
				fadeOut(true);
				
				break;
				
			case 17:
				this.idolActor.actionBubble.setVisible(false);
				
				// The idol moves 160 to the left and then 20 along y from where it stands; for
				// example, from (400, 300) it goes to (240, 300) and then (240, 320). No
				// completion handler is passed, unlike the player's path in EventQuest00401.
				MovePath movePath = new MovePath(3);
				
				movePath.addPoint(this.idolActor.x, this.idolActor.y);
				movePath.addPoint(this.idolActor.x - 160.0f, this.idolActor.y);
				movePath.addPoint(this.idolActor.x - 160.0f, this.idolActor.y + 20.0f);
				
				this.idolActor.followPath(movePath, null);
				
				this.bounceEffect(
					new ParticleEmitter(this, desertInformantActor, desertWoman03Actor, gridWalker, 7)
				);
				
				break;
			
			case 18:
				// The name IDs and patron types are parallel arrays matched by index: the desert
				// people text pairs with DESERT_MAN and the idol's name with DESERT_IDOL.
				this.showNewPatrons(
					new Integer[]{R.string.add_actor_patron_desert_people, R.string.actor_name_DESERT_IDOL}, 
					new ActorPatronType[]{ActorPatronType.DESERT_MAN, ActorPatronType.DESERT_IDOL},
					0, new CallbackDispatcher(5, this, null)
				);
				
				break;
				
			case 19:
				// The idol is still attached at this point; only onLoadingStarted removes it.
				this.finishEvent();
				
				break;
		}
	}
}

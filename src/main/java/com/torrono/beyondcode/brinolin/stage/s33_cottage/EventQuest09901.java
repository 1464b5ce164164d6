/*
 * Plays a scripted cottage scene in which the player is walked in through a door, talks with the
 * botanist, and advances quest 99. onEventRun is a step machine keyed on lastStep from 1 to 18.
 * Each step sets poses, bubbles or text, and hands this event to a CallbackDispatcher, a
 * SceneActionHandler, a delay or fadeOut. The quest state it reads is captured once in the
 * constructor, and step 17 branches on whether quest 82 was complete at that time.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

import app.event.GameUtils;

public class EventQuest09901 extends EventAbstract
{
	/**
	 * Quest 99's status record, held so that step 17 can advance its stage.
	 */
	public final QuestStatus quest99Status;
	/**
	 * Required items of quest 99 as read at construction. Step 15 reads the amount of the first
	 * entry, so the array must hold at least one item.
	 */
	public final InventoryItem[] quest99Items;
	/**
	 * Fixed at construction because the field is final. If quest 82 completes after this event is
	 * built, the branch taken in step 17 does not change.
	 */
	public final boolean quest82Done;
	
	public EventQuest09901()
	{
		super(SceneType.STAGE);
		quest99Status = EventParameter.instance.questStatusList.get(99);
		quest99Items = this.quest99Status.getRequiredItems();
		quest82Done = EventParameter.instance.questStatusList.get(82).isQuestCompleted();
	}
	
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
		return true;
	}
	
	@Override
	public final void onStart(String eventData) {}
	
	@Override
	public final void onEventRun(int lastStep, String eventData)
	{
		Integer unknownActorName = R.string.event_actor_unknown;
		GameContext c = GameContext.instance;
    WalkingStage w = c.walkingStage;
    // The cast needs the current stage assets to be CottageStageAssets. The same object supplies
    // the botanist actor and the door sprite, which is stored as retreatPos.
    CottageStageAssets stage = (CottageStageAssets)c.stageAssets;
    ActorAbstract botanist = stage.actor;
    Entity retreatPos = stage.doorSprite;
    
    switch (lastStep)
    {
    case 1: // move player into position
    	// enable the door sprite
    	retreatPos.visible = true;
    	
    	// The player is placed before the path is built, so both path points come from the new
    	// position. The walk keeps x and lowers y by 100 pixels.
    	w.placeAtPixel(296f, 588f, 3, 6);
      MovePath path = GameUtils.setFlagAndCreate(w, true, 2);
      path.addPoint(w.x, w.y);
      path.addPoint(w.x, w.y - 100f);
      w.startPath(path, new SceneActionHandler(this, 28));
      c.stageHud.fadeTo(0.5f);
      break;
    case 2: // close door
    	{
    		// The door sound plays and the player's tile position is updated after the pixel-based
    		// walk. Then the door sprite, made visible in step 1, is hidden again.
    		CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
    		w.updateTilePosition();
    	}
    	retreatPos.visible = false;
    	
    	this.runAfterDelay(1f, new CallbackDispatcher(5, this, null));
    	break;
    	
    case 3: // botanist faces down and shows the action bubble
    	botanist.standFacing(Direction.DOWN);
    	botanist.actionBubble.showBubble(new CallbackDispatcher(5, this, null));
    	break;
    case 4: // make botanist stand still
    	botanist.standWaiting(Direction.DOWN);
    	
    	this.appendText(unknownActorName, R.string.event_s33_q09901_dialog4);
    	this.fadeOut(false);
      break;
    case 5: // hide the bubble, botanist speaks
    	{
      	botanist.actionBubble.hideBubble(null);
      	this.appendText(unknownActorName, R.string.event_s33_q09901_dialog5A);
      	this.appendText(ActorType.BOTANIST, R.string.event_s33_q09901_dialog5B, R.string.event_s33_q09901_dialog5C);
      	this.fadeOut(false);
    	}
      break;
    case 6: // player shows a status icon and replies
    	{
      	botanist.standFacing(Direction.DOWN);
      	
      	w.statusIcon.setStatusLabel(Integer.MAX_VALUE, null);
      	w.playActionAnimation(w.facing);
      	
      	this.appendText(ActorType.CHAR_SELF, R.string.event_s33_q09901_dialog6);
      	this.fadeOut(false);
    	}
      break;
    case 7: // hide bubble and icon, player faces up, botanist speaks
      botanist.actionBubble.setVisible(false);
      botanist.standWaiting(Direction.DOWN);
      
      w.statusIcon.setVisible(false);
      w.setFacing(Direction.UP, true);
      
      this.appendText(ActorType.BOTANIST, R.string.event_s33_q09901_dialog7);
      this.fadeOut(false);
      break;
    case 8: // player speaks
    	botanist.standFacing(Direction.DOWN);
    	w.playActionAnimation(w.facing);
    	this.appendText(ActorType.CHAR_SELF, R.string.event_s33_q09901_dialog8);
    	this.fadeOut(false);
    	break;
    case 9: // botanist speaks
    	botanist.standWaiting(Direction.DOWN);
      w.setFacing(Direction.UP, true);
      this.appendText(ActorType.BOTANIST, R.string.event_s33_q09901_dialog9);
      this.fadeOut(false);
    	break;
    case 10: // botanist shows a bubble frame and speaks
      botanist.actionBubble.setBubbleFrame(Integer.MAX_VALUE, null);
      botanist.playWalkAnimation(Direction.DOWN, 0);
      this.appendText(ActorType.BOTANIST, R.string.event_s33_q09901_dialog10);
      this.fadeOut(true);
      break;
    case 11: // short pause
      this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
      break;
    case 12: // play the bubble animation
      botanist.actionBubble.playBubbleAnimation(new CallbackDispatcher(5, this, null));
      break;
    case 13: // botanist speaks
      botanist.standWaiting(Direction.DOWN);
      this.appendText(ActorType.BOTANIST, R.string.event_s33_q09901_dialog13A, R.string.event_s33_q09901_dialog13B);
      this.fadeOut(false);
      break;
    case 14: // player speaks
      botanist.standFacing(Direction.DOWN);
      w.playActionAnimation(Direction.UP);
      
      this.appendText(ActorType.CHAR_SELF, R.string.event_s33_q09901_dialog14);
      this.fadeOut(false);
      break;
		case 15: // botanist names the required amount
			botanist.standWaiting(Direction.DOWN);
			w.setFacing(Direction.UP, true);
			
			// The amount comes from the first cached required item and is inserted into the
			// dialog15 format string, so that string's placeholder must accept the value getAmount
			// returns.
			this.appendText(ActorType.BOTANIST, String.format(GameHelper.getStringResource(R.string.event_s33_q09901_dialog15), this.quest99Items[0].getAmount()));
			this.fadeOut(false);
			break;
		case 16: // player speaks
			botanist.standFacing(Direction.DOWN);
      w.playActionAnimation(Direction.UP);
      
			this.appendText(ActorType.CHAR_SELF, R.string.event_s33_q09901_dialog16);
			this.fadeOut(false);
			break;
		case 17: // different ending depending on if quest 82 is completed.
			{
				// With quest 82 done, quest 99 moves to stage 2 and the second line names the
				// first required item. That name is read from quest99Status after advanceStage,
				// not from the cached quest99Items. Otherwise quest 99 moves to stage 1, the text
				// box is hidden, and the event advances with no dialog.
				if (this.quest82Done)
				{
					w.setFacing(Direction.DOWN, true);
					this.quest99Status.advanceStage(2);
					
					w.setFacing(Direction.DOWN, true);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s33_q09901_dialog17A, 
							String.format(GameHelper.getStringResource(R.string.event_s33_q09901_dialog17B), this.quest99Status.getRequiredItems()[0].getItemName(false))
						);
					this.fadeOut(true);
				}
				else
				{
					w.setFacing(Direction.UP, true);
					this.quest99Status.advanceStage(1);
					
					this.setTextBoxVisible(false);
					this.advanceEvent(null);
				}
			}
			break;
			
		case 18: // botanist faces up and the event ends
			botanist.standFacing(Direction.UP);
			// Only this step calls finishEvent, so the scene ends here.
			this.finishEvent();
			break;
    }
	}
}

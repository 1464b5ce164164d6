/*
 * Runs the wizard's longer conversation for quest 80, which ends with an item reward and a
 * combination reward, one step per counter value passed to onEventRun. Steps 1 to 26 are the talk,
 * with a fade and a pause at steps 10 to 12, and step 27 checks for room for the reward item. With
 * room, steps 28 to 40 hand over the item and then the combination, call advanceStage(7) and put
 * an EventQuest00302 hot spot on the wizard. Without room, steps 41 to 43 explain and call
 * advanceStage(6). On the next talk, step 2 sees stage 6 and goes through steps 44 and 45 back to
 * step 27.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import app.evlerel.EvleRelQuest80Scene;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import org.andengine.util.color.Color;

public class EventQuest00303 extends EventAbstract
{
     // ========================================================
     // Constructors
     // ========================================================
     
     public EventQuest00303()
     {
          super(SceneType.STAGE);
     }

     // ========================================================
     // Getters
     // ========================================================

     @Override
     public final String getClassName()
     {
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
          // Always true; unlike EventQuest00302, nothing is stored here, since this script writes
          // quest progress itself in steps 40 and 43.
          return true;
     }     

     // ========================================================
     // Methods (abstract implementation)
     // ========================================================    
     
     @Override
     public final void onStart(String answer)
     {
     }
     
     @Override
     public final void onEventRun(int counter, String answer)
     {
          final Integer actorName = R.string.event_s14_q00303_actor;
          
          WalkingStage ws = GameContext.instance.walkingStage;
          
          // The map layer must be an EvleRelQuest80Scene; any other layer makes this cast throw
          // ClassCastException.
          ActorAbstract actor = ((EvleRelQuest80Scene)GameContext.instance.stageAssets.mapLayer).wizard;
          
          // Quest 80's stage picks the retry path in step 2, and its required and reward items
          // fill the text and the rewards below.
          final QuestStatus quest = EventParameter.instance.questStatusList.get(80);
          
          switch (counter)
          {
               case 1:
                    actor.pauseWander();
                    actor.startTalk(new CallbackDispatcher(5, this, null));
                    break;
               case 2:
                    // Stage 6 is what step 43 leaves after a failed room check. For example, on a
                    // first talk, 27 fails and goes to 41, 42 and 43; on the next talk, 2 jumps to
                    // 44, then 45, then back to 27.
                    if (quest.getQuestStage() == 6)
                    {
                         // The reward was postponed earlier; retry handing it over.
                         setCounterAndRun(44, null);
                    }
                    else
                    {
                         ws.playActionAnimation(ws.facing);
                         
                         appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog2);
                         
                         fadeOut(false);
                    }
                    break;
               case 3:
                    // The value returned by moveAndFaceActor is used as the wizard's line, so the
                    // string id passes through it before it is shown.
                    appendText(actorName, GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog3));
                    
                    fadeOut(false);
                    break;
               case 4:
                    // The bubble popped up here stays until step 6 hides it.
                    actor.actionBubble.popUp(null);
                    
                    appendText(actorName,
                               R.string.event_s14_q00303_dialog4A,
                               R.string.event_s14_q00303_dialog4B,
                               R.string.event_s14_q00303_dialog4C);
                    
                    fadeOut(false);
                    break;
               case 5:
                    // The question emote shown here is hidden in step 6, together with the bubble
                    // from step 4.
                    ws.statusIcon.playQuestionEmote(Integer.MAX_VALUE, null);
                    
                    EffectHelper.setDirectionAndRefresh(ws.facing, actor, ws);
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog5);
                    
                    fadeOut(false);
                    break;
               case 6:
                    actor.actionBubble.setVisible(false);
                    
                    ws.statusIcon.setVisible(false);
                    ws.setFacing(ws.facing, true);
                    
                    actor.standWaiting(actor.getTalkFacing());
                    
                    appendText(actorName, R.string.event_s14_q00303_dialog6);
                    
                    fadeOut(false);
                    break;
               case 7:
                    EffectHelper.setDirectionAndRefresh(ws.facing, actor, ws);
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog7);
                    
                    fadeOut(false);
                    break;
               case 8:
                    ws.statusIcon.setVisible(false);
                    appendText(actorName, GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog8));
                    
                    fadeOut(false);
                    break;
               case 9:
                    ws.playActionAnimation(ws.facing);
                    // Moves the wizard toward its talk facing with a distance of 0.
                    actor.moveToPoint(actor.getTalkFacing(), 0);
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog9);
                    
                    fadeOut(false);
                    break;
               case 10:
                    // Steps 10 to 12 form one pause: a fade with Color.b at 1.15, then the text
                    // box is hidden with a 1.25 wait, then fadeColor at 1.15. Each step waits on
                    // its own callback.
                    GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                    break;
               case 11:
                    setTextBoxVisible(false);
                    runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                    break;
               case 12:
                    GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                    break;
               case 13:
                    appendText(ActorType.CHAR_SELF,
                               R.string.event_s14_q00303_dialog13A,
                               R.string.event_s14_q00303_dialog13B);
                    
                    fadeOut(false);
                    break;
               case 14:
                    ws.setFacing(ws.facing, true);
                    // The wizard's emote shown here is hidden again in step 15.
                    actor.actionBubble.playEmote(Integer.MAX_VALUE, null);
                    
                    appendText(actorName, R.string.event_s14_q00303_dialog14);
                    
                    fadeOut(false);
                    break;
               case 15:
                    ws.playActionAnimation(ws.facing);
                    actor.actionBubble.setVisible(false);
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog15);
                    
                    fadeOut(false);
                    break;
               case 16:
                    appendText(actorName, 
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog16A),
                               R.string.event_s14_q00303_dialog16B);
                    
                    fadeOut(false);
                    break;
               case 17:
                    EffectHelper.setDirectionAndRefresh(ws.facing, actor, ws);
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog17);
                    
                    fadeOut(false);
                    break;
               case 18:
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog18A),
                               R.string.event_s14_q00303_dialog18B);
                    
                    fadeOut(false);
                    break;
               case 19:
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog19);
                    
                    fadeOut(false);
                    break;
               case 20:
                    appendText(actorName, 
                               R.string.event_s14_q00303_dialog20A,
                               R.string.event_s14_q00303_dialog20B,
                               R.string.event_s14_q00303_dialog20C);
                    
                    fadeOut(false);
                    break;
               case 21:
                    EffectHelper.setDirectionAndRefresh(ws.facing, actor, ws);
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog21);
                    
                    fadeOut(false);
                    break;
               case 22:
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog22A),
                               R.string.event_s14_q00303_dialog22B,
                               R.string.event_s14_q00303_dialog22C);
                    
                    fadeOut(false);
                    break;
               case 23:
                    EffectHelper.setDirectionAndRefresh(ws.facing, actor, ws);
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog23);
                    
                    fadeOut(false);
                    break;
               case 24:
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog24A),
                               R.string.event_s14_q00303_dialog24B);
                    
                    fadeOut(false);
                    break;
               case 25:
                    ws.playActionAnimation(ws.facing);
                    // This emote stays on the status icon until step 30 hides the icon and step 31
                    // stops the emote.
                    ws.statusIcon.playQuestionEmote(Integer.MAX_VALUE, null);
                    
                    actor.standFacing(actor.getTalkFacing());
                    
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog25);
                    
                    fadeOut(false);
                    break;
               case 26:
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog26A),
                               R.string.event_s14_q00303_dialog26B);
                    
                    fadeOut(true);
                    break;
               case 27:
                    // Check for room.
                    
                    if (InventoryParameter.canFitInInventory(quest.getRewardItems()[0]))
                         advanceEvent(null);
                    else
                         setCounterAndRun(41, null);
                    
                    break;
               case 28:
                    // Actor steps forward to hand over the reward.
                    actor.approach(actor.getTalkFacing(), 10, new CallbackDispatcher(5, this, null));
                    
                    break;
               case 29:
                    // Show the item obtained, then add it to the inventory.
                    
                    ws.statusIcon.playEmote(Integer.MAX_VALUE, null);
                    // The message is started before addToInventory in the same step, so the item
                    // is added without waiting for the message's callback.
                    showItemObtained(
                              EventParameter.playerName, 
                              quest.getRewardItems()[0],
                              new CallbackDispatcher(5, this, null));
                    
                    InventoryParameter.addToInventory(quest.getRewardItems()[0]);
                    
                    break;
               case 30:
                    // setVisibleAndGetOpposite is given the player's status icon and false, and
                    // its result is the direction passed to retreatFrom. The 10 matches the
                    // approach in step 28.
                    actor.retreatFrom(
                              EffectHelper.setVisibleAndGetOpposite(ws.statusIcon, false, actor), 
                              10,
                              new CallbackDispatcher(5, this, null));
                    
                    break;
               case 31:
                    // Stops the emote started in step 29; step 30 has already hidden the icon.
                    ws.statusIcon.stopEmote();
                    ws.playActionAnimation(ws.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog31);
                    
                    fadeOut(false);
                    break;
               case 32:
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog32A),
                               R.string.event_s14_q00303_dialog32B,
                               R.string.event_s14_q00303_dialog32C);
                    
                    fadeOut(false);
                    break;
               case 33:
                    ws.statusIcon.stopEmote();
                    ws.playActionAnimation(ws.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog33);
                    
                    fadeOut(false);
                    break;
               case 34:
                    // The second line inserts the display name of the quest's first required item
                    // into a format string.
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog34A),
                               String.format(
                                    GameHelper.getStringResource(R.string.event_s14_q00303_dialog34B), 
                                    quest.getRequiredItems()[0].getDisplayName(false)),
                               R.string.event_s14_q00303_dialog34C,
                               R.string.event_s14_q00303_dialog34D);
                    
                    fadeOut(true);
                    break;
               case 35:
                    // Second approach, for the combination reward; step 37 retreats the same 10.
                    actor.approach(actor.getTalkFacing(), 10, new CallbackDispatcher(5, this, null));
                    break;
               case 36:
                    ws.statusIcon.playEmote(Integer.MAX_VALUE, null);
                    
                    // Only the first reward type is granted. It is wrapped in a one-element array
                    // so the same array feeds both the message and discoverCombinations.
                    InventoryType[] reward = new InventoryType[] {quest.getRewardTypes()[0]};
                    showCombinationsObtained(
                              reward, 0,
                              new CallbackDispatcher(5, this, null));
                    // Called after the message is started, just as the item in step 29 is added
                    // after its message.
                    GeneralParameter.instance.discoverCombinations(reward);
                    
                    break;
               case 37:
                    actor.retreatFrom(
                              EffectHelper.setVisibleAndGetOpposite(ws.statusIcon, false, actor), 
                              10,
                              new CallbackDispatcher(5, this, null));
                    
                    break;
               case 38:
                    ws.statusIcon.stopEmote();
                    ws.playActionAnimation(ws.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s14_q00303_dialog38);
                    
                    fadeOut(false);
                    break;
               case 39:
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog39));
                    
                    fadeOut(true);
                    break;
               case 40:
                    // Reached only on the path that gave both rewards; the no-room path calls
                    // advanceStage(6) in step 43 instead.
                    quest.advanceStage(7);
                    
                    // Registers a hot spot on the wizard that names EventQuest00302 by its class
                    // name, linking the two events.
                    actor.createHotSpot(EventQuest00302.class.getName(), null);
                    
                    actor.standFacing(actor.getTalkFacing());
                    
                    actor.resumeWander(true);
                    
                    finishEvent();
                    break;
               case 41:
                    // Reached only from step 27 when the first reward item will not fit, so
                    // nothing has been given yet.
                    actor.actionBubble.playAlert(new CallbackDispatcher(5, this, null));
                    break;
               case 42:
                    actor.standWaiting(actor.getTalkFacing());
                    ws.setFacing(ws.facing, true);
                    ws.statusIcon.setVisible(false);
                    
                    appendText(actorName,
                               R.string.event_s14_q00303_dialog42A,
                               R.string.event_s14_q00303_dialog42B);
                    
                    fadeOut(true);
                    break;
               case 43:
                    // Passes 6, the stage that step 2 tests to take the retry path at step 44 on
                    // the next talk.
                    quest.advanceStage(6);
                    
                    actor.standFacing(actor.getTalkFacing());
                    actor.resumeWander(true);
                    
                    finishEvent();
                    break;
               case 44:
                    appendText(actorName,
                               GameUtils.moveAndFaceActor(ws, ws.facing, true, actor, R.string.event_s14_q00303_dialog44));
                    
                    // fadeOut gets true here, as at the other steps followed by a non-dialog step.
                    fadeOut(true);
                    break;
               case 45:
                    // Jumps back to the room check. The retry then runs the full handover from
                    // step 28, including the combination in step 36, or returns to 41 if there is
                    // still no room.
                    setCounterAndRun(27, null);
                    break;
          }
     }
}

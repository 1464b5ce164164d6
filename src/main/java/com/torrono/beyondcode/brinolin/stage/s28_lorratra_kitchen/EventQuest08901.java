/*
 * Continues the kitchen scene with the first maid doll. Counters 1 to 4 go to the parent
 * Event2801. From 5 on, this class plays a short pause, the player looking around, the doll
 * turning and moving up, an alternating dialog, and her return to her spot and to wandering. Each
 * step starts the next through a delayed callback, an action-bubble callback, a path-end handler
 * or a closing dialog. The doll's Y is saved in step 8 and read back in step 16, so those steps
 * must run in that order on the same instance.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.crunchybit.alchemica.R;

import sprite.AnimatedSprite;

import game.GameContext;
import motion.MovePath;

import stage.dreamkitchen.LorraTraKitchenScene;

/**
 * Scene with the first maid doll; steps before 5 are handled by Event2801.
 */
public class EventQuest08901 extends Event2801 {

    /**
     * Written only in step 8 and read only in step 16; it holds the doll's Y from before she moves
     * up, so the return path ends on the same row.
     */
    public float savedY; //Save off the Y-position for the Doll to return to.
    
    /**
     * Returns the name of this class.
     */
    @Override
    public final String getClassName(){
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition(){
        // Besides answering true, this call sets quest 89 to stage 4 as a side effect.
        QuestStatus quest = EventParameter.instance.questStatusList.get(89);
        quest.advanceStage(4);
        return true;
    }

    @Override
    public final void onStart(String eventParam) {
        //Does nothing.
    }
    
    @Override
    public final void onEventRun(int counter, String eventParam){
        //Setup
        Integer maidName = R.string.event_s28_q089_maid_doll_actor01_name;
        GameContext game = GameContext.instance;
        GridWalker pc = game.walkingStage;
        // The doll is fetched from the kitchen scene on every step rather than kept in a field.
        ActorAbstract maid = ((LorraTraKitchenScene)game.stageAssets.mapLayer).maidDoll1;
        
        // She is turned to face up here, before the parent handles step 1, so the parent's opening
        // runs with her already facing up.
        if(counter == 1){
            maid.standFacing(Direction.UP);
        }
        
        //Steps before 5 are handled by the parent event.
        if(counter < 5) { super.onEventRun(counter, eventParam); return; }
        
        switch(counter)
        {
            case 5:
            {
                //Step 5: close the dialog, stop the sprite and continue after a short delay.
                GameContext.instance.controls.unlock();
                // The portal sprite is hidden before the pause; the 0.5-second delayed callback
                // then moves the event into step 6.
                AnimatedSprite as = GameContext.instance.portal;
                as.visible = false;
                as.visible = false;
                this.runAfterDelay(0.5f, new CallbackDispatcher(5, this, (String)null));
                break;
            }
            case 6:
            {
                //Step 6: the PC looks around.
                pc.walkSequence(new Direction[] {Direction.DOWN, Direction.LEFT, Direction.RIGHT, Direction.UP});
                // The status icon is shown with Integer.MAX_VALUE as its duration and stays up
                // until step 9 hides it.
                pc.statusIcon.show(Integer.MAX_VALUE, null);
                
                appendText(ActorType.CHAR_SELF, R.string.event_s28_q08901_dialog6A, R.string.event_s28_q08901_dialog6B);
                fadeOut(false);
                break;
            }
            case 7:
            {
                //Step 7: Turn the Maid Doll around.
                maid.standFacing(Direction.DOWN);
                // The bubble animation's callback, not a dialog, is what moves the event to step
                // 8.
                maid.actionBubble.playThen(new CallbackDispatcher(5, this, (String)null));
                break;
            }
            case 8:
            {
                //Step 8: Move the maid up, remembering where she stood.
                this.savedY = maid.y;
                
                MovePath undercover = new MovePath(2);
                undercover.addPoint(maid.x, maid.y);
                // The path runs straight up, with X unchanged, from her current spot to the Y
                // given by getBubbleY(Direction.UP); its end handler leads on to step 9.
                undercover.addPoint(maid.x, maid.getBubbleY(Direction.UP));
                
                maid.followPath(undercover, new SceneActionHandler(this, 28));
                break;
            }
            case 9:
            {
                pc.statusIcon.setVisible(false);
                pc.setFacing(Direction.UP, true);
                // Steps 9 to 15 alternate speakers. On the doll's turns the player faces up and
                // she waits facing down. On the player's turns he plays his action animation while
                // she only faces down.
                maid.standWaiting(Direction.DOWN);
                appendText(maidName, R.string.event_s28_q08901_dialog9A, R.string.event_s28_q08901_dialog9B);
                fadeOut(false);
                break;
            }
            case 10:
            {
                pc.playActionAnimation(Direction.UP);
                maid.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s28_q08901_dialog10);
                fadeOut(false);
                break;
            }
            case 11:
            {
                pc.setFacing(Direction.UP, true);
                maid.standWaiting(Direction.DOWN);
                appendText(maidName, R.string.event_s28_q08901_dialog11A, R.string.event_s28_q08901_dialog11B);
                fadeOut(false);
                //Step 12 follows once this dialog closes.
                break;
            }
            case 12:
            {
                pc.playActionAnimation(Direction.UP);
                maid.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s28_q08901_dialog12);
                fadeOut(false);
                break;
            }
            case 13:
            {
                pc.setFacing(Direction.UP, true);
                maid.standWaiting(Direction.DOWN);
                appendText(maidName, R.string.event_s28_q08901_dialog13A, R.string.event_s28_q08901_dialog13B, R.string.event_s28_q08901_dialog13C);
                fadeOut(false);
                break;
            }
            case 14:
            {
                pc.playActionAnimation(Direction.UP);
                maid.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s28_q08901_dialog14);
                fadeOut(false);
                break;
            }
            case 15:
            {
                pc.setFacing(Direction.UP, true);
                maid.standWaiting(Direction.DOWN);
                appendText(maidName, R.string.event_s28_q08901_dialog15);
                // Unlike the earlier dialog steps, this last line closes with fadeOut(true) before
                // the doll walks back in step 16.
                fadeOut(true);
                break;
            }
            case 16:
            {
                //Restore this Maid Doll to its saved position.
                MovePath undercover = new MovePath(2);
                undercover.addPoint(maid.x, maid.y);
                // Brings her back from wherever step 8 left her to savedY, with X unchanged; the
                // path-end handler then leads to step 17.
                undercover.addPoint(maid.x, this.savedY);
                
                maid.followPath(undercover, new SceneActionHandler(this, 28));
                break;
            }
            case 17:
            {
                //Resume wandering.
                maid.startWander(WanderMode.BOTH, 14f);
                finishEvent();
                break;
            }
        }
    }
}

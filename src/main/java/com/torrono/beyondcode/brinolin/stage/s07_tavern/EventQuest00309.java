/*
 * Plays a scripted tavern scene in which the player talks with the bartender, tries to turn in the
 * items for the quest held at index 2 of the shared quest list, and then talks with the idol.
 * onEventRun is a step machine keyed by counter. Dialogue steps end in fadeOut, while steps that
 * start a fade, delay or movement pass a CallbackDispatcher bound to this event and leave the
 * advance to it. optionChosen is set only when the turn-in succeeds, and it later picks the
 * dialogue variants, the bartender's next hot spot and the quest stage written in needsTransition.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.tavern.TavernQuest3Stage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest00309 extends EventAbstract
{
    // ===========================================================
    // Fields
    // ===========================================================

    public boolean optionChosen;

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00309()
    {
        super(SceneType.STAGE);
        // Starts false, so the failed turn-in path is the default; only case 11 sets it to true.
        optionChosen = false;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        // Saves the effective time slot in the shared EventParameter before the quest stage is
        // advanced.
        EventParameter.instance.rememberTimeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        // Items turned in move quest 2 to stage 6, otherwise to stage 5; either way a transition
        // is requested.
        if (optionChosen)
            EventParameter.instance.questStatusList.get(2).advanceStage(6);
        else
            EventParameter.instance.questStatusList.get(2).advanceStage(5);
        return true;
    }

    @Override
    public final boolean runEvent()
    {
        // Returns false, whereas the follow-up event EventQuest00310 returns true.
        return false;
    }

    @Override
    public final void onStart(String option)
    {
        // no op
    }

    @Override
    public final void onEventRun(int counter, String option)
    {
        GameContext context = GameContext.instance;
        WalkingStage s = context.walkingStage;
        // The map layer must be a TavernQuest3Stage here, or the cast throws ClassCastException
        // before any step runs.
        TavernQuest3Stage tavern = (TavernQuest3Stage) context.stageAssets.mapLayer;
        ActorAbstract bartender = tavern.bartender;
        ActorAbstract idol = tavern.idol;

        // Quest index 2 is the same entry that case 10 turns items in to and that needsTransition
        // advances.
        QuestStatus quest = EventParameter.instance.questStatusList.get(2);
        switch (counter)
        {
            case 1:
                bartender.triggerAction(Direction.UP, null, null);
                // The screen fades over 1.15 seconds and case 2 runs from that callback; case 3
                // fades back out with the same duration.
                context.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 2:
                s.updateTilePosition();
                // While the screen is faded, the idol is moved to the coordinates its getBubbleX
                // and getBubbleY give for RIGHT, then turned LEFT.
                idol.setPosition(idol.getBubbleX(Direction.RIGHT),
                        idol.getBubbleY(Direction.RIGHT));
                idol.standFacing(Direction.LEFT);
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
            case 3:
                context.stageHud.fadeOut(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 4:
                // Cases 4 to 9 alternate speakers: the player's lines play an action animation
                // facing UP with the bartender in standFacing, and the bartender's lines set the
                // player facing UP with the bartender in standWaiting.
                s.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00309_dialog4);
                fadeOut(false);
                break;
            case 5:
                s.setFacing(Direction.UP, true);
                s.statusIcon.setIcon(null);
                bartender.standWaiting(Direction.DOWN);
                appendText(ActorType.BARTENDER, R.string.event_s07_q00309_dialog5);
                fadeOut(false);
                break;
            case 6:
                s.playActionAnimation(Direction.UP);
                s.statusIcon.showIcon(Integer.MAX_VALUE, null);
                bartender.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00309_dialog6);
                fadeOut(false);
                break;
            case 7:
                s.setFacing(Direction.UP, true);
                s.statusIcon.setVisible(false);
                bartender.standWaiting(Direction.DOWN);
                appendText(ActorType.BARTENDER, R.string.event_s07_q00309_dialog7A,
                        R.string.event_s07_q00309_dialog7B, R.string.event_s07_q00309_dialog7C);
                fadeOut(false);
                break;
            case 8:
                s.playActionAnimation(Direction.UP);
                bartender.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00309_dialog8);
                fadeOut(false);
                break;
            case 9:
                s.setFacing(Direction.UP, true);
                bartender.standWaiting(Direction.DOWN);
                appendText(ActorType.BARTENDER, R.string.event_s07_q00309_dialog9A,
                        R.string.event_s07_q00309_dialog9B);
                // fadeOut(true) is used here and at cases 17 and 21, each followed by a step that
                // shows no new dialogue; the other dialogue steps pass false.
                fadeOut(true);
                break;
            case 10:
                bartender.actionBubble.setVisible(false);
                // On success the bartender steps 20 toward its talk facing and the callback
                // continues at 11; on failure setCounterAndRun jumps to 14, skipping the reward
                // steps 11 to 13.
                if (EventParameter.instance.questStatusList.get(2).tryTurnInItems(true, true))
                {
                    bartender.advanceToward(bartender.getTalkFacing(), 20, new CallbackDispatcher(5, this,
                            null));
                }
                else
                {
                    setCounterAndRun(14, null);
                }
                break;
            case 11:
                s.statusIcon.showIconAt(Integer.MAX_VALUE, null);
                // Reward items are shown as a chain starting at index 0; optionChosen is set in
                // the same step, so it is already true before the chain's callback continues the
                // event.
                showItemsGivenChain(quest.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
                optionChosen = true;
                break;
            case 12:
                // The status icon is passed with false and the bartender, and the call's result
                // gives the direction to retreat in; the distance 20 matches the advance in case
                // 10.
                bartender.retreatFrom(EffectHelper.setVisibleAndGetOpposite(s.statusIcon, false,
                        bartender), 20, new CallbackDispatcher(5, this, null));
                break;
            case 13:
                // Jumps past case 14 so the bartender's line for the failed turn-in is shown only
                // on that path.
                setCounterAndRun(15, null);
                break;
            case 14:
                bartender.standWaiting(bartender.getTalkFacing());
                appendText(ActorType.BARTENDER, R.string.event_s07_q00309_dialog14);
                fadeOut(false);
                break;
            case 15:
                s.statusIcon.setVisible(false);
                s.playActionAnimation(Direction.UP);
                bartender.standFacing(Direction.DOWN);
                // Variant 15A follows a successful turn-in and 15B a failed one.
                appendText(
                        ActorType.CHAR_SELF,
                        optionChosen ? R.string.event_s07_q00309_dialog15A
                                : R.string.event_s07_q00309_dialog15B);
                fadeOut(false);
                break;
            case 16:
                // From here the conversation turns to the idol: the player and the bartender face
                // RIGHT while the idol waits facing LEFT.
                s.setFacing(Direction.RIGHT, true);
                bartender.standFacing(Direction.RIGHT);
                idol.standWaiting(Direction.LEFT);
                appendText(ActorType.IDOL, R.string.event_s07_q00309_dialog16A,
                        R.string.event_s07_q00309_dialog16B);
                fadeOut(false);
                break;
            case 17:
                s.playActionAnimation(Direction.RIGHT);
                bartender.standFacing(Direction.DOWN);
                idol.standFacing(Direction.LEFT);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00309_dialog17);
                fadeOut(true);
                break;
            case 18:
                s.setFacing(Direction.RIGHT, true);
                // A second fade, of 1.2 seconds, covers the repositioning in case 19; case 20
                // fades out with the same duration.
                context.stageHud.fadeWithCallback(1.2f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 19:
                // The bartender's next hot spot depends on the turn-in: EventQuest00302 after
                // success, or EventQuest00310 after failure, which repeats the turn-in attempt.
                if (optionChosen)
                    bartender.setEventHotSpot(EventQuest00302.class.getName(), null);
                else
                    bartender.setEventHotSpot(EventQuest00310.class.getName(), null);

                // The idol is reset to a fixed spot facing DOWN and gets an EventQuest00304 hot
                // spot with the option "tavern".
                idol.setPosition(460, 452);
                idol.standFacing(Direction.DOWN);
                idol.setEventHotSpot(EventQuest00304.class.getName(), "tavern");

                // The player is placed at a fixed spot facing DOWN; updateTilePosition follows
                // setPosition, the same order used in EventQuest00310.
                s.setPosition(320, 580);
                s.updateTilePosition();
                s.setFacing(Direction.DOWN, true);

                runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
                break;
            case 20:
                context.stageHud.fadeOut(1.2f, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 21:
                // Closing line, again chosen by optionChosen.
                appendText(
                        ActorType.CHAR_SELF,
                        optionChosen ? R.string.event_s07_q00309_dialog21A
                                : R.string.event_s07_q00309_dialog21B);
                fadeOut(true);
                break;
            case 22:
                finishEvent();
                break;
        }
    }
}

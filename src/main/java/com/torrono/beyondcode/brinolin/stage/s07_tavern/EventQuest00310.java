/*
 * Gives the player another chance to turn in the items for quest index 2 by talking to the
 * bartender, the hot spot that EventQuest00309 sets after a failed attempt. onEventRun steps
 * through a short talk, tries the turn-in at case 3 and then branches. On success it runs the
 * reward, the retreat and a faded repositioning of the player at cases 4 to 9 before the closing
 * line at 10. On failure it shows a refusal at 12, and 13 jumps back to 10. optionChosen records
 * success and decides both the closing line and whether needsTransition advances the quest.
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
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest00310 extends EventAbstract
{
    // ===========================================================
    // Fields
    // ===========================================================

    public boolean optionChosen;

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00310()
    {
        super(SceneType.STAGE);
        // Starts false, so a failed attempt leaves the quest stage untouched in needsTransition.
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
        // Only a successful turn-in advances quest 2, to stage 6, the same stage EventQuest00309
        // sets on success; a failure leaves the stage as it was.
        if (optionChosen)
            EventParameter.instance.questStatusList.get(2).advanceStage(6);
        return true;
    }

    @Override
    public final boolean runEvent()
    {
        return true;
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
        // The map layer must be a TavernQuest3Stage, or the cast throws before any step runs.
        TavernQuest3Stage tavern = (TavernQuest3Stage) context.stageAssets.mapLayer;
        ActorAbstract bartender = tavern.bartender;

        QuestStatus quest = EventParameter.instance.questStatusList.get(2);
        switch (counter)
        {
            case 1:
                // Wandering is paused and the bartender is turned to its talk facing before
                // startTalk, whose callback runs case 2.
                bartender.pauseWander();
                bartender.standFacing(bartender.getTalkFacing());
                bartender.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                bartender.standWaiting(bartender.getTalkFacing());
                appendText(ActorType.BARTENDER, R.string.event_s07_q00310_dialog2);
                fadeOut(true);
                break;
            case 3:
                // On success the bartender advances 20 and the callback continues at 4; on failure
                // the event jumps to 12.
                if (EventParameter.instance.questStatusList.get(2).tryTurnInItems(true, true))
                {
                    bartender.advanceToward(bartender.getTalkFacing(), 20, new CallbackDispatcher(5, this,
                            null));
                }
                else
                {
                    setCounterAndRun(12, null);
                }
                break;
            case 4:
                s.statusIcon.showIconAt(Integer.MAX_VALUE, null);
                showItemsGivenChain(quest.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
                // Set in the same step that starts the reward chain, so the closing line at case
                // 10 picks variant 10A.
                optionChosen = true;
                break;
            case 5:
                // The retreat distance of 20 matches the advance in case 3.
                bartender.retreatFrom(EffectHelper.setVisibleAndGetOpposite(s.statusIcon, false,
                        bartender), 20, new CallbackDispatcher(5, this, null));
                break;
            case 6:
                bartender.standWaiting(bartender.getTalkFacing());
                appendText(ActorType.BARTENDER, R.string.event_s07_q00310_dialog6);
                fadeOut(true);
                break;
            case 7:
                bartender.standFacing(bartender.getTalkFacing());
                context.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 8:
                // Done while the screen is faded: the bartender now points at EventQuest00302 and
                // the player is moved to a fixed spot facing DOWN; the failed path never reaches
                // this step, so neither change happens there.
                bartender.setEventHotSpot(EventQuest00302.class.getName(), null);
                s.setPosition(320, 580);
                s.updateTilePosition();
                s.setFacing(Direction.DOWN, true);
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
            case 9:
                context.stageHud.fadeOut(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 10:
                appendText(
                        ActorType.CHAR_SELF,
                        optionChosen ? R.string.event_s07_q00310_dialog10A
                                : R.string.event_s07_q00310_dialog10B);
                fadeOut(true);
                break;
            case 11:
                finishEvent();
                break;
            // Failed path only: the refusal line, after which case 13 jumps back to the shared
            // closing line at 10 with optionChosen still false, so 10B is shown.
            case 12:
                bartender.standWaiting(bartender.getTalkFacing());
                appendText(ActorType.BARTENDER, R.string.event_s07_q00310_dialog12);
                fadeOut(true);
                break;
            case 13:
                bartender.standFacing(bartender.getTalkFacing());
                setCounterAndRun(10, null);
                break;
        }
    }

}

/*
 * Runs the dialogue and betting flow around the token minigame as numbered steps in onEventRun;
 * setCounterAndRun jumps to a step, advanceEvent moves on, and the steps read in order. Step 1
 * routes the entry parameter: "start_game" leads to the greeting and the play, tutorial and cancel
 * menu, or to the tutorial on a first visit; "result_game", sent by DrataTiaAssets.showComment,
 * leads to the result steps. In between, the player picks a wager, gold is spent and the assets
 * start the round. A win pays back twice the wager, and play, win and loss counts are kept in
 * quest flags. Leaving sets exitPending, which needsTransition turns into a fade-out.
 */
package com.torrono.beyondcode.brinolin.dratatia.dratatia;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.IncomeSource;
import com.torrono.beyondcode.brinolin.save.SceneCallback;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import handler.EventCallback;

import minigame.MiniGameController;

import shared.Formats;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public class EventSH01
        extends EventAbstract
{
    /**
     * Resolved once when the class loads. Step 3 matches the chosen param against these exact
     * strings with equals.
     */
    public static final String optionPlay = GameHelper.getStringResource(R.string.event_sh01_option_play);
    public static final String optionTutorial = GameHelper.getStringResource(R.string.event_sh01_option_tutorial);
    public static final String optionCancel = GameHelper.getStringResource(R.string.event_sh01_option_cancel1);
    /**
     * The wager menu built in step 3, whose last entry is always the cancel label. Step 5 relies
     * on that order and maps label i back to goldWagerOptions[i].
     */
    public String[] options;
    /**
     * Set by steps 11 and 13 right before finishEvent.
     */
    public boolean exitPending;

    public EventSH01()
    {
        super(SceneType.MINI_GAME);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        // Always returns false. When an exit is pending, it also starts a 0.75 s fade to black on
        // the minigame controller.
        if (exitPending)
        {
            MiniGameController renderer = MiniGameController.instance;
            renderer.screenFader.fadeOut(0.75F, true, Color.BLACK, new SceneCallback(renderer, 8));
        }
        return false;
    }

    @Override
    public final void onStart(String param)
    {
    }

    @Override
    public final void onEventRun(int index, String param)
    {
        switch (index)
        {
            case 1:
                if (param.equals("start_game"))
                {
                    // A player who has never done the tutorial is sent to it before the first
                    // menu.
                    if (!QuestFlagManager.QuestFlagBooleanType.SHELL_GAME_IsTutorialDone.getValue())
                    {
                        setCounterAndRun(9, null);
                        return;
                    }
                    showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog1A, R.string.event_sh01_dialog1B, R.string.event_sh01_dialog1C);
                    fadeIn(false);
                    return;
                }
                if (param.equals("result_game"))
                {
                    setCounterAndRun(12, null);
                    return;
                }
                break;
            case 2:
                // Step 3 receives the label the player picked from this menu.
                positionMessageBox(new String[] { optionPlay, optionTutorial, optionCancel });
                return;
            case 3:
                if (param.equals(optionPlay))
                {
                    ArrayList<String> options = new ArrayList<String>();
                    // Quest mode offers no wager choice, only a "quest" entry followed by cancel.
                    if (DrataTiaParameter.instance.miniGameType == MiniGameType.SHELL_GAME_QUEST)
                    {
                        options.add("quest");
                    }
                    else
                    {
                        int[] wagerOptions = DrataTiaParameter.goldWagerOptions;
                        String str = GameHelper.getStringResource(R.string.event_sh01_option_wager);
                        // Only wagers the player can currently afford are listed. Each is
                        // formatted into the wager label, at the same position as its amount.
                        for (int i = 0; i < 4; i++)
                        {
                            if (GeneralParameter.instance.getGoldAmount() >= wagerOptions[i])
                            {
                                String s = String.format(str, new Object[] { Formats.formatNumber(wagerOptions[i]) });
                                options.add(s);
                            }
                        }
                    }
                    options.add(GameHelper.getStringResource(R.string.event_sh01_option_cancel2));
                    this.options = options.toArray(new String[0]);
                    // Length above 1 means at least one wager plus cancel was added; shorter
                    // lists and quest mode skip the wager prompt and go to step 5 with a null
                    // param, which in normal play leads to the not-enough-gold text at step 22.
                    if (DrataTiaParameter.instance.miniGameType != MiniGameType.SHELL_GAME_QUEST && this.options.length > 1)
                    {
                        appendText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog4);
                        fadeIn(false);
                        return;
                    }
                    setCounterAndRun(5, null);
                    return;
                }
                if (param.equals(optionTutorial))
                {
                    setCounterAndRun(9, null);
                    return;
                }
                if (param.equals(optionCancel))
                {
                    setCounterAndRun(11, null);
                    return;
                }
                break;
            case 4:
                // Step 5 receives the chosen wager label, or the cancel label.
                positionMessageBox(this.options);
                return;
            case 5:
                // In quest mode the wager is not read from the menu, so drataTiaWager keeps
                // whatever value it already has.
                if (DrataTiaParameter.instance.miniGameType == MiniGameType.SHELL_GAME_QUEST)
                {
                    advanceEvent(null);
                    return;
                }
                // A null param only comes from the shortcut in step 3, never from the menu.
                if (param == null)
                {
                    setCounterAndRun(22, null);
                    return;
                }
                // Cancel goes back to step 1 with "start_game", which repeats the greeting and the
                // main menu.
                if (this.options[(this.options.length - 1)].equals(param))
                {
                    setCounterAndRun(1, "start_game");
                    return;
                }
                // Map the chosen wager label back to its gold amount; the last entry is the cancel option.
                int[] wagerOptions = DrataTiaParameter.goldWagerOptions;
                for (int i = 0; i < this.options.length - 1; i++)
                {
                    // For example, picking the second label sets the wager to goldWagerOptions[1].
                    if (this.options[i].equals(param))
                    {
                        DrataTiaParameter.instance.drataTiaWager = wagerOptions[i];
                    }
                }
                advanceEvent(null);
                return;
            case 6:
                DrataTiaAssets drataTiaAssets = (DrataTiaAssets) MiniGameController.instance.minigameAssets;
                // After a previous round, load has cleared tokensReady, so the text box is hidden
                // and a zoom to black runs with a callback that is given the assets. Otherwise the
                // event simply moves on.
                if (!drataTiaAssets.tokensReady)
                {
                    setTextBoxVisible(false);
                    zoomThenRun(0.75F, 0.75F, 0.75F, Color.BLACK, new EventCallback(6, this, drataTiaAssets));
                    return;
                }
                advanceEvent(null);
                return;
            case 7:
                // For a wager of 100, 100 gold is spent and the assets show "-100" in red. The
                // event continues through the dispatcher given this event.
                GeneralParameter.instance.spendGold(DrataTiaParameter.instance.drataTiaWager);
                ((DrataTiaAssets) MiniGameController.instance.minigameAssets).updateGold(true, -DrataTiaParameter.instance.drataTiaWager, new CallbackDispatcher(5, this, null));
                return;
            case 8:
                ((DrataTiaAssets) MiniGameController.instance.minigameAssets).showComment(DrataTiaAssets.CommentPanelMode.START);
                finishEvent();
                return;
            case 9:
                // On the first visit this only marks the tutorial as done; later visits add an
                // extra line before the tutorial text.
                if (!QuestFlagManager.QuestFlagBooleanType.SHELL_GAME_IsTutorialDone.getValue())
                {
                    QuestFlagManager.QuestFlagBooleanType.SHELL_GAME_IsTutorialDone.setValue(true);
                } else
                {
                    appendText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog9A);
                }
                appendText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog9B, R.string.event_sh01_dialog9C, R.string.event_sh01_dialog9D);
                fadeIn(false);
                return;
            case 10:
                // After the tutorial, the flow returns to the greeting and the main menu.
                setCounterAndRun(1, "start_game");
                return;
            case 11:
                setTextBoxVisible(false);
                // exitPending makes needsTransition start the fade-out.
                exitPending = true;
                finishEvent();
                return;
            case 12:
                // Every finished game is counted, won or lost. A win shows the win text and then
                // step 13; a loss jumps to step 19.
                QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_PlayCounter.setValue(1 + QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_PlayCounter.getValue());
                if (DrataTiaParameter.instance.isPlayerWin)
                {
                    showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog12A, R.string.event_sh01_dialog12B, R.string.event_sh01_dialog12C, R.string.event_sh01_dialog12D);
                    fadeIn(false);
                    return;
                }
                setCounterAndRun(19, null);
                return;
            case 13:
                // A quest win leaves at once, with no payout and no further round.
                if (DrataTiaParameter.instance.miniGameType == MiniGameType.SHELL_GAME_QUEST)
                {
                    setTextBoxVisible(false);
                    exitPending = true;
                    finishEvent();
                    return;
                }
                showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog13A, R.string.event_sh01_dialog13B, R.string.event_sh01_dialog13C);
                fadeIn(true);
                return;
            case 14:
                DrataTiaAssets assets = (DrataTiaAssets) MiniGameController.instance.minigameAssets;
                // Pays twice the wager, so a wager of 100 adds 200 income and shows "+200", a net
                // gain of 100 after the spend in step 7.
                int payout = DrataTiaParameter.instance.drataTiaWager * 2;
                GeneralParameter.instance.addIncome(payout, IncomeSource.SHELL_GAME);
                assets.updateGold(true, payout, new CallbackDispatcher(5, this, null));
                return;
            case 15:
                // The wager is reset only here, after a paid win.
                DrataTiaParameter.instance.drataTiaWager = 0;
                QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.setValue(1 + QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.getValue());
                // Below six wins today, the player is offered another round through step 16 back
                // to the menu. For example, a counter of 5 becomes 6 and goes to step 17, then
                // step 18 exits.
                if (QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.getValue() < 6)
                {
                    showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog15A, R.string.event_sh01_dialog15B, R.string.event_sh01_dialog15C);
                    fadeIn(false);
                    return;
                }
                setCounterAndRun(17, null);
                return;
            case 16:
                setCounterAndRun(2, null);
                return;
            case 17:
                appendText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog17);
                fadeIn(true);
                return;
            case 18:
                setCounterAndRun(11, null);
                return;
            case 19:
                // The wager is not reset after a loss, so in quest mode step 20 compares gold
                // against the wager from the lost round.
                QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_LostCounter.setValue(1 + QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_LostCounter.getValue());
                showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog19A, R.string.event_sh01_dialog19B, R.string.event_sh01_dialog19C, R.string.event_sh01_dialog19D);
                fadeIn(false);
                return;
            case 20:
                int[] wagerChoices = DrataTiaParameter.goldWagerOptions;
                int minimumWager;
                if (DrataTiaParameter.instance.miniGameType == MiniGameType.SHELL_GAME_QUEST)
                {
                    minimumWager = DrataTiaParameter.instance.drataTiaWager;
                } else
                {
                    minimumWager = wagerChoices[0];
                }
                // A player who can afford the minimum wager goes through step 21 back to the menu.
                // Otherwise step 22 shows the not-enough-gold text and step 23 exits.
                if (GeneralParameter.instance.getGoldAmount() >= minimumWager)
                {
                    showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog20A, R.string.event_sh01_dialog20B, R.string.event_sh01_dialog20C);
                    fadeIn(false);
                    return;
                }
                setCounterAndRun(22, null);
                return;
            case 21:
                setCounterAndRun(2, null);
                return;
            case 22:
                appendText(ActorType.SHELL_GAME_BOY, R.string.event_sh01_dialog22);
                fadeIn(true);
                return;
            case 23:
                setCounterAndRun(11, null);
                return;
        }
    }
}

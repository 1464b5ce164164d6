/*
 * Runs the guard's talk when spoken to, choosing one of two scripts by QUEST002_HasTryPortal, the
 * flag that EventQuest00208.needsTransition sets. Before the flag is set, step 2 picks one of four
 * lines by an index from EffectHelper.refreshAndComputeIndex. Afterwards the guard offers combat
 * tips through a yes/no box and advances QUEST002_CombatTipsCounter on each yes. Both scripts open
 * with startTalk and end with finishEvent after turning the guard back to its talk facing.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import game.GameContext;
import app.text.GameHelper;
import app.event.TownStageSetup;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00209 extends EventAbstract {

    /**
     * Both answer labels are read from resources once, when the class is initialised. Step 3
     * reuses them to build the box and step 4 to compare the reply.
     */
    public static final String yesAnswer;
    public static final String noAnswer;

    static {
        yesAnswer = GameHelper.getStringResource(R.string.event_s03_q00209_B_answer_yes);
        noAnswer = GameHelper.getStringResource(R.string.event_s03_q00209_B_answer_no);
    }

    public EventQuest00209() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String townMapName) {
    }

    @Override
    public final void onEventRun(int step, String answer) {
        ActorAbstract guard01 = ((TownStageSetup) GameContext.instance.stageAssets.mapLayer).guard01;
        // These names are used only by case 3 of the first script, which picks GUARD_02 when
        // CommonUtils.isMale() is true and GUARD_03 otherwise.
        String guard02Name = ActorAbstract.getCharacterName(ActorType.GUARD_02);
        String guard03Name = ActorAbstract.getCharacterName(ActorType.GUARD_03);

        // The flag is read again on every step, so a change mid-talk would carry on in the other
        // script at the same step number.
        if(QuestFlagManager.QuestFlagBooleanType.QUEST002_HasTryPortal.getValue() == false) {
            switch (step) {
                case 1:
                    guard01.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    // Cases 0 to 3 each append lines, and any other value appends nothing but
                    // still reaches fadeOut. Only case 0 also advances the action bubble along its
                    // path.
                    int exitValue = EffectHelper.refreshAndComputeIndex(guard01, 0, 3);
                    switch (exitValue) {
                        case 0:
                            guard01.actionBubble.advanceAlongPath(null);
                            appendText(ActorType.GUARD_01, R.string.event_s03_q00209_A_dialog2A, R.string.event_s03_q00209_A_dialog2B);
                            break;
                        case 1:
                            appendText(ActorType.GUARD_01, R.string.event_s03_q00209_A_dialog2C);
                            break;
                        case 2:
                            appendText(ActorType.GUARD_01, R.string.event_s03_q00209_A_dialog2D, R.string.event_s03_q00209_A_dialog2E);
                            break;
                        case 3:
                            appendText(ActorType.GUARD_01, String.format(GameHelper.getStringResource(R.string.event_s03_q00209_A_dialog2F), CommonUtils.isMale() ? guard02Name : guard03Name));
                            break;
                    }

                    fadeOut(true);
                    break;
                case 3:
                    guard01.actionBubble.setVisible(false);
                    guard01.standFacing(guard01.getTalkFacing());
                    finishEvent();
                    break;
            }
        }  else {
            switch (step) {
                case 1:
                    guard01.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    guard01.standWaiting(guard01.getTalkFacing());

                    appendText(ActorType.GUARD_01, R.string.event_s03_q00209_B_dialog2);
                    fadeOut(false);
                    break;
                case 3:
                    guard01.standFacing(guard01.getTalkFacing());
                    positionMessageBox(yesAnswer, noAnswer);
                    break;
                case 4:
                    // A reply that matches neither yes nor no appends no text but still reaches
                    // fadeOut.
                    if (QuestHelper.checkAnswer(guard01, answer, yesAnswer)) {
                        QuestFlagManager.QuestFlagIntegerType combatTipsType = QuestFlagManager.QuestFlagIntegerType.QUEST002_CombatTipsCounter;
                        // A counter at 0 becomes 1 and plays tip case 1. At 5 it becomes 6 and is
                        // pinned at Integer.MAX_VALUE. From then on every yes skips the increment,
                        // and the switch takes its value from CommonUtils.randomInt(0, 5). The
                        // counter itself reaches case 0 only if it starts below 0.
                        if (combatTipsType.getValue() != Integer.MAX_VALUE) {
                            combatTipsType.setValue(combatTipsType.getValue() + 1);
                            // 达到上限后解锁所有提示
                            if (combatTipsType.getValue() > 5)
                                combatTipsType.setValue(Integer.MAX_VALUE);
                        }

                        // Because guardName is an Integer, the speaker goes to an appendText
                        // overload as a name resource id instead of an ActorType.
                        Integer guardName = R.string.actor_name_GUARD_01;

                        // 如果计数器已经是最大值，只要随便播放一个提示
                        switch (combatTipsType.getValue() > 5 ? CommonUtils.randomInt(0, 5) : combatTipsType.getValue()) {
                            case 0:
                                appendText(guardName, R.string.event_s03_q00209_info1A, R.string.event_s03_q00209_info1B);
                                break;
                            case 1:
                                appendText(guardName, R.string.event_s03_q00209_info2A, R.string.event_s03_q00209_info2B);
                                break;
                            case 2:
                                appendText(guardName, R.string.event_s03_q00209_info3A, R.string.event_s03_q00209_info3B);
                                break;
                            case 3:
                                appendText(guardName, R.string.event_s03_q00209_info4A, R.string.event_s03_q00209_info4B);
                                break;
                            case 4:
                                appendText(guardName, R.string.event_s03_q00209_info5A, R.string.event_s03_q00209_info5B);
                                break;
                            case 5:
                                appendText(guardName, R.string.event_s03_q00209_info6A, R.string.event_s03_q00209_info6B);
                                break;
                        }
                    } else if (answer.equals(noAnswer))
                        appendText(ActorType.GUARD_01, R.string.event_s03_q00209_B_dialog4);

                    fadeOut(true);
                    break;
                case 5:
                    guard01.standFacing(guard01.getTalkFacing());
                    finishEvent();
                    break;
            }
        }
    }
}

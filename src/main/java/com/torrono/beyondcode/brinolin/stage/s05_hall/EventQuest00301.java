/*
 * Runs the mayor's talk event on the hall stage as three numbered steps passed to onEventRun. Step
 * 1 stops the mayor wandering and starts the talk. Step 2 appends a pair or trio of mayor lines
 * chosen from quest progress, then fades out. Step 3 turns the mayor back, lets it wander again
 * and ends the event. Every step reads the mayor from the current map layer, so that layer must be
 * a MayorQuest00301Stage.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.hall.events.MayorQuest00301Stage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00301 extends EventAbstract {
    @Override
    public final boolean runEvent() {
        return true;
    }

    public EventQuest00301() {
        super(SceneType.STAGE);
    }

    @Override
    public final void onStart(String parameter) {
    }

    @Override
    public final void onEventRun(int step, String parameter) {
        // The cast runs on every step, so even a step with no case below throws ClassCastException
        // if the map layer is another type. HallStageAssets.getMapLayer returns this type only
        // when quest 2 is active and quests 0 and 1 are not.
        ActorAbstract mayor = ((MayorQuest00301Stage) GameContext.instance.stageAssets.mapLayer).mayor;

        // Steps other than 1, 2 and 3 fall through the switch and do nothing.
        switch (step) {
            case 1: {
                mayor.pauseWander();
                mayor.startTalk(new CallbackDispatcher(5, this, null));
                break;
            }
            case 2: {
                // picks which of the four dialog topics the mayor talks about
                switch (EffectHelper.refreshAndComputeIndex(mayor, 0, 3)) {
                    // Topic 0 keys on quest 80. While it is active and unfinished, its step picks
                    // the lines: step 7 fails <= 2, passes <= 9 and gives 2C/2D, while step 12
                    // falls to the last branch and gives 2I/2J.
                    case 0: {
                        if (EventParameter.instance.questStatusList.get(80).isActive() && !EventParameter.instance.questStatusList.get(80).isCompleted()) {
                            if (EventParameter.instance.questStatusList.get(80).getStep() <= 2) {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2A, R.string.event_s05_q00301_dialog2B);
                            } else if (EventParameter.instance.questStatusList.get(80).getStep() <= 9) {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2C, R.string.event_s05_q00301_dialog2D);
                            } else if (EventParameter.instance.questStatusList.get(80).getStep() <= 11) {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2E, R.string.event_s05_q00301_dialog2F);
                            } else {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2I, R.string.event_s05_q00301_dialog2J);
                            }
                        } else if (EventParameter.instance.questStatusList.get(80).isCompleted()) {
                            this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2G, R.string.event_s05_q00301_dialog2H);
                        } else {
                            this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2I, R.string.event_s05_q00301_dialog2J);
                        }

                        break;
                    }

                    // Topic 1 keys on quest 85 in the same way, except that steps 4 to 9 give
                    // three lines instead of two. Any quest 85 that is inactive or completed gives
                    // 2T/2U.
                    case 1: {
                        if (EventParameter.instance.questStatusList.get(85).isActive() && !EventParameter.instance.questStatusList.get(85).isCompleted()) {
                            // This branch and the branches below all test the step of quest 85;
                            // the first matching branch wins.
                            if (EventParameter.instance.questStatusList.get(85).getStep() <= 3) {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2K, R.string.event_s05_q00301_dialog2L);
                            } else if (EventParameter.instance.questStatusList.get(85).getStep() <= 9) {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2M, R.string.event_s05_q00301_dialog2N, R.string.event_s05_q00301_dialog2O);
                            } else if (EventParameter.instance.questStatusList.get(85).getStep() <= 11) {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2P, R.string.event_s05_q00301_dialog2Q);
                            } else {
                                this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2R, R.string.event_s05_q00301_dialog2S);
                            }
                        } else {
                            this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2T, R.string.event_s05_q00301_dialog2U);
                        }

                        break;
                    }

                    case 2: {
                        if (EventParameter.instance.questStatusList.get(79).getStep() < 2 && !EventParameter.instance.questStatusList.get(79).isCompleted()) {
                            this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2Y, R.string.event_s05_q00301_dialog2Z);
                        } else {
                            this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2V, R.string.event_s05_q00301_dialog2W, R.string.event_s05_q00301_dialog2X);
                        }

                        break;
                    }

                    // Topic 3 ignores quest state and always gives 2AA/2AB.
                    case 3: {
                        this.appendText(ActorType.MAYOR, R.string.event_s05_q00301_dialog2AA, R.string.event_s05_q00301_dialog2AB);
                        break;
                    }
                }

                // The fade-out runs after the text whatever index came back, including one outside
                // 0 to 3, which appends no text at all.
                this.fadeOut(true);
                break;
            }

            case 3: {
                // The mayor is set back to the facing from getTalkFacing before wandering resumes.
                // finishEvent comes last, so the event ends only after the mayor has been
                // released.
                mayor.standFacing(mayor.getTalkFacing());
                mayor.resumeWander(true);
                this.finishEvent();
                break;
            }
        }
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }
}

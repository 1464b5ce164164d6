/*
 * Handles talking to the workshop's gasket actor. Step 1 pauses its wandering and starts a talk
 * with a CallbackDispatcher tagged 5. Step 2 queues one of four dialog groups picked by
 * EffectHelper.refreshAndComputeIndex, some gated on the time slot or an unlock flag, then fades
 * out. Step 3 either hands off to EventQuest00303 when status entry 81 is active, or resets the
 * actor and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.battle.effect.EffectHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00302 extends EventAbstract {

    public EventQuest00302() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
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
    public final void onStart(String pValue) {

    }

    @Override
    public final void onEventRun(int index, String pValue) {
        WorkshopStageAssets stageAssets = (WorkshopStageAssets)GameContext.instance.stageAssets;
        // The cast assumes WorkshopStageAssets are the loaded stage assets.
        ActorAbstract actor = stageAssets.gasket;

        switch (index) {
            case 1:
                // Wandering is paused before the talk begins.
                actor.pauseWander();
                actor.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                // The index comes from the actor with bounds 0 and 3; a value outside that range
                // matches no case, so only the fade runs.
                switch (EffectHelper.refreshAndComputeIndex(actor, 0, 3)) {
                    case 0:
                        // Index 0 speaks only at NIGHT (lines A–B) or DUSK (lines C–E); in any
                        // other slot no text is queued before the fade.
                        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
                            Integer[] text1 = new Integer[] {
                                    R.string.event_s10_q00302_dialog2A,
                                    R.string.event_s10_q00302_dialog2B
                            };
                            appendText(ActorType.GASKET, text1);
                        } else if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DUSK) {
                            Integer[] text2 = new Integer[] {
                                    R.string.event_s10_q00302_dialog2C,
                                    R.string.event_s10_q00302_dialog2D,
                                    R.string.event_s10_q00302_dialog2E
                            };
                            appendText(ActorType.GASKET, text2);
                        }
                        break;
                    case 1:
                        Integer[] text3 = new Integer[] {
                                R.string.event_s10_q00302_dialog2F,
                                R.string.event_s10_q00302_dialog2G
                        };
                        appendText(ActorType.GASKET, text3);
                        break;
                    case 2:
                        Integer[] text4 = new Integer[] {
                                R.string.event_s10_q00302_dialog2H,
                                R.string.event_s10_q00302_dialog2I,
                                R.string.event_s10_q00302_dialog2J
                        };
                        appendText(ActorType.GASKET, text4);
                        break;
                    case 3:
                        // Index 3 says lines K–L once isDORLENEXUnlocked is set, otherwise the
                        // single M line.
                        if (EventParameter.instance.isDORLENEXUnlocked) {
                            Integer[] text5 = new Integer[] {
                                    R.string.event_s10_q00302_dialog2K,
                                    R.string.event_s10_q00302_dialog2L
                            };
                            appendText(ActorType.GASKET, text5);
                        } else {
                            appendText(ActorType.GASKET, R.string.event_s10_q00302_dialog2M);
                        }
                        break;
                }
                fadeOut(true);
                break;
            case 3:
                // Status entry 81 decides how the talk ends. Example: if it is active,
                // EventQuest00303 is started through GameContext with argument 1, and this event
                // does not call finishEvent on that path.
                QuestStatus quest81 = EventParameter.instance.questStatusList.get(81);
                if (quest81.isQuestActive()) {
                    GameContext.instance.startEvent(1, EventQuest00303.class.getName(), null);
                } else {
                    // With entry 81 inactive, the actor faces up at DUSK and otherwise gets
                    // refreshAndSetFlag(actor, true); both branches then finish the event.
                    if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DUSK) {
                        actor.standFacing(Direction.UP);
                    } else {
                        EffectHelper.refreshAndSetFlag(actor, true);
                    }
                    finishEvent();
                }
                break;
        }

    }

}

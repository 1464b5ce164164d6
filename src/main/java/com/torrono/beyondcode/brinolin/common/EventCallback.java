/*
 * Runs one of thirty end-of-task actions, chosen by the type given at construction, and casts the
 * untyped target to the class that action needs. Most branches resume a stage or quest event
 * through continueEvent. The others let a sprite go idle, close a text box, hide a label or
 * sprite, forward to a transition's listener, reset a blacksmith selection, or queue more work on
 * the engine's update thread. Only type 3 acts when the task starts: it shows the gain label that
 * finishing later hides. The target's class must match the type, or the cast throws
 * ClassCastException.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.TransitionCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1201B;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1202;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1302B;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.PersistentClearingQuest082;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1403;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1405;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3902A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3902B;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3903A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3904B;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event10301;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event4001B;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.Event6401A;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.Event6402;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6501A;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6502A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6601A;

import context.EventContext;
import app.text.GameHelper;
import modifier.TaskCallback;
import app.blacksmith.BlacksmithSlotCallback;
import tasks.QueuedTask;
import brinolin.clearing.ClearingStageTriggers;

public final class EventCallback implements TaskCallback {
    public final int type;
    /**
     * Untyped so that one class can serve every branch; its real class is set by type, for example
     * a TextBox for type 1 and an Event6601A for any type above 28.
     */
    public final Object target;

    public EventCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object obj) {
        switch (this.type) {
            case 0:
                // onIdle runs before busy is cleared, so the sprite still counts as busy while its
                // idle handling runs.
                AbstractBattleSprite abstractBattleSprite = (AbstractBattleSprite) this.target;
                abstractBattleSprite.onIdle();
                abstractBattleSprite.busy = false;
                return;
            case 1:
                TextBox textBox = (TextBox) this.target;
                // The box closes only if a close was requested while the task ran; otherwise it
                // stays open.
                if (textBox.closeRequested.get()) {
                    textBox.close(true);
                    return;
                }
                return;
            case 2:
                // Defers the work: a QueuedTask built from this callback with kind 12 is handed to
                // the engine's update thread instead of acting on the current thread.
                GameHelper.instance.engine.runOnUpdateThread(new QueuedTask(this, 12), true);
                return;
            // Hides the gain label that onStarted showed for this same type.
            case 3:
                ((LevelUpBar) this.target).gainLabel.visible = false;
                return;
            case 4:
                ActionListener callback = ((TransitionCallback) this.target).callback;
                // A TransitionCallback may carry no listener, and then nothing happens.
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            case 5:
                ((DungeonController) this.target).scoreText.visible = false;
                return;
            case 6:
                ((EventAbstract) this.target).continueEvent(null);
                return;
            case 7:
                ((Event1201B) this.target).continueEvent(null);
                return;
            case 8:
                ((Event1202) this.target).continueEvent(null);
                return;
            case 9:
                ((Event6401A) this.target).continueEvent(null);
                return;
            case 10:
                ((Event6402) this.target).continueEvent(null);
                return;
            case 11:
                // Walks down two levels of targets: the MultiCallback's target is an
                // ActionDispatcher, whose target is a CallbackDispatcher holding the
                // ClearingStageAssets. Ripple sprite 1 is then hidden and its alpha set back to 1,
                // so it is fully opaque when next shown.
                ActionDispatcher actionDispatcher = (ActionDispatcher) ((MultiCallback) this.target).target;
                ((ClearingStageAssets) ((CallbackDispatcher) actionDispatcher.target).target).rippleSprites[1].setVisible(false);
                ((ClearingStageAssets) ((CallbackDispatcher) actionDispatcher.target).target).rippleSprites[1].setAlpha(1.0f);
                return;
            case 12:
                ((Event1302B) this.target).continueEvent("");
                return;
            case 13:
                PersistentClearingQuest082 persistentClearingQuest082 = (PersistentClearingQuest082) this.target;
                // The bud wobble starts only once the quest item has been harvested.
                if (persistentClearingQuest082.harvested) {
                    persistentClearingQuest082.startBudWobble();
                    return;
                }
                return;
            case 14:
                ClearingStageTriggers clearingStageTriggers = (ClearingStageTriggers) this.target;
                // The clearing effect plays only after the triggers are initialized, so a task
                // that ends earlier does nothing.
                if (clearingStageTriggers.initialized) {
                    clearingStageTriggers.playClearingEffect();
                    return;
                }
                return;
            case 15:
                ((Event3902A) this.target).continueEvent(null);
                return;
            case 16:
                ((Event3902B) this.target).continueEvent(null);
                return;
            case 17:
                ((Event3903A) this.target).continueEvent(null);
                return;
            case 18:
                ((Event3904B) this.target).continueEvent(null);
                return;
            case 19:
                ((EventQuest00403) this.target).continueEvent(null);
                return;
            case 20:
                ((Event6501A) this.target).continueEvent(null);
                return;
            case 21:
                ((Event6502A) this.target).continueEvent(null);
                return;
            case 22:
                ((BlacksmithSlotCallback) this.target).assets.selection.set(Integer.MIN_VALUE);
                return;
            case 23:
                ((Event1402) this.target).continueEvent(null);
                return;
            case 24:
                ((Event1403) this.target).continueEvent(null);
                return;
            case 25:
                ((Event1404) this.target).continueEvent(null);
                return;
            case 26:
                ((Event1405) this.target).continueEvent(null);
                return;
            case 27:
                ((Event10301) this.target).continueEvent(null);
                return;
            case 28:
                ((Event4001B) this.target).continueEvent(null);
                return;
            // Every type above 28, and any negative type, lands here, so the target must then be
            // an Event6601A.
            default:
                ((Event6601A) this.target).continueEvent(null);
                return;
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object obj) {
        // Type 3 shows the gain label at start and hides it at finish; every other type ignores
        // the start.
        switch (this.type) {
            case 3:
                ((LevelUpBar) this.target).gainLabel.visible = true;
                return;
            default:
                return;
        }
    }
}

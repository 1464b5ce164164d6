/*
 * Runs one of many small end-of-animation actions from a single TaskCallback, chosen by the
 * actionId fixed at construction. The two Object fields have no fixed type: each case casts them
 * to what that action needs. In various cases completion is a listener to notify, a pooled item to
 * hand back to its pool, or an entity to hide. Some cases chain into further effects by passing
 * this instance to a new callback. onStarted reacts for only some ids, so a caller must pair each
 * id with arguments of the right runtime types, or the casts throw ClassCastException.
 */
package app.stage.handlers;

import app.action.ClockPuzzleCallback;
import app.action.HomesteadStage;
import com.torrono.beyondcode.brinolin.battle.actor.ActorEventListener;
import app.battle.control.BattleScene;
import app.battle.effect.BattleEffectHandler;
import app.battle.effect.BattleEffects;
import app.battle.effect.BattleEffectVariant;
import app.battle.effect.BattleEffects;
import app.battle.effect.EffectQueueCallback;
import app.battle.effect.FangEffect;
import app.battle.effect.SmokeEffect;
import app.callbacks.SwitchCallback;
import app.oblalor.OblaLorScene;
import app.dialog.ActionCallback;
import app.event.util.EasingFunction;
import app.requestboard.ui.ActorRunnable;
import app.requestboard.ui.RequestBoardScene;
import app.shore.TaskDispatcher;
import game.GameContext;
import app.stage.homesteadhouse.QuestActorSet;
import app.stage.plaza.PlazaSpritePool;
import app.text.GameHelper;
import app.ui.EntityPool;
import app.ui.PooledTextEntity;
import app.version.TaggedCallback;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.ActorAttackCallback;
import com.torrono.beyondcode.brinolin.battle.actor.ActorCompletionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.LilRuffianEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.MonkeyActor;
import com.torrono.beyondcode.brinolin.battle.actor.ReaperEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.ResultPanel;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;
import entity.Entity;
import entity.EventData;
import context.EventContext;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleModifier;
import modifier.TaskCallback;
import org.andengine.util.color.Color;
import particle.ActionSprite;
import shape.RectangleSprite;
import sort.ActionWrapperB;
import sprite.AnimatedSprite;
import sprite.Sprite;
import webview.provider.CrabShellAnimationListener;

public final class MultiActionCallback
        implements TaskCallback {
    /**
     * What the action works on: a scene, stage, enemy, effect or pool owner, depending on
     * actionId, and cast afresh in every case.
     */
    public final Object subject;
    /**
     * Either a listener to notify, the item to recycle (ids 12, 16, 17, 19 to 21, 23 to 25 and any
     * unknown id), an entity to hide (27), or an inventory item (11).
     */
    public final Object completion;
    /**
     * Selects the switch branch in both onFinished and onStarted, and never changes after
     * construction.
     */
    public final int actionId;
    
    /**
     * Takes its arguments in the order id, subject, completion.
     */
    public MultiActionCallback(int actionId, final Object subject, final Object completion) {
        this.actionId = actionId;
        this.subject = subject;
        this.completion = completion;
    }

    
    /**
     * Takes its arguments in the order id, completion, subject, so callers of this form must pass
     * the completion object second; the flag itself is never read.
     */
    public MultiActionCallback(int actionId, final Object completion, final Object subject, boolean dummy) {
        // boolean parameter used to differentiate this constructor from the other
        this.actionId = actionId;
        this.completion = completion;
        this.subject = subject;
    }
    
    
    /**
     * Only ids 7, 9, 10, 14, 18, 22 and 28 allow a null listener. Every other case dereferences
     * its fields directly and throws NullPointerException on null.
     */
    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        switch (this.actionId) {
            // Hides the tower item's control before notifying, so the dispatcher's follow-up runs
            // with the item already gone.
            case 0: {
                ((TowerClearingStageAssets)this.subject).towerItem.control.visible = false;
                ((CallbackDispatcher)this.completion).onComplete();
                break;
            }
            // Plays the sound and starts six frames, 0 to 5, at 100L each on every note icon, with
            // a separate listener per icon built with id 11.
            case 1: {
                RequestBoardScene scene = ((RequestBoardScene)this.subject);

                scene.dunnoSound.play();
                for (AnimatedSprite icon : scene.noteIcons) {
                    icon.setVisible(true);
                    icon.animate(100L, new int[]{0, 1, 2, 3, 4, 5}, 0, new CrabShellAnimationListener(icon, 11));
                }
                ((CrabShellAnimationListener)this.completion).onComplete();
                break;
            }
            // The same as case 1, but each icon gets a TaggedCallback built with 13, and an
            // ActorRunnable is notified.
            case 2: {
                RequestBoardScene scene = ((RequestBoardScene)this.subject);

                scene.dunnoSound.play();
                for (AnimatedSprite icon : scene.noteIcons) {
                    icon.setVisible(true);
                    icon.animate(100L, new int[]{0, 1, 2, 3, 4, 5}, 0, new TaggedCallback(icon, 13));
                }
                ((ActorRunnable)this.completion).onComplete();
                break;
            }
            // Starts the reset effect, then fades the HUD with a 2.0f duration.
            // ClockPuzzleCallback receives this instance, so it can reach the same subject and
            // completion.
            case 3: {
                ((HomesteadStage)this.subject).resetEffect.start(null);
                GameContext.instance.stageHud.fadeWithCallback(2.0f, true, Color.b, new ClockPuzzleCallback(this));
                break;
            }
            // Only the completion is used here; the subject matters only in onStarted, which makes
            // the enemy body visible.
            case 4: {
                ((ActionCallback)this.completion).onComplete();
                break;
            }
            // Restores full opacity, plays the exclamation effect, and runs frames 16, 17 and 18
            // for 150, 150 and 450 ms, 750 ms in all. The callback carries this instance with id
            // 11.
            case 5: {
                LilRuffianEnemy enemy = ((LilRuffianEnemy)this.subject);
                enemy.body.setAlpha(1.0f);
                
                CommonAssets.getEffect(CommonEffectType.EXCLAMATION).play();
                enemy.applyScaledValues(new long[]{150L, 150L, 450L}, new int[]{16, 17, 18}, 0, true, new ActorAttackCallback(this, 11));
                break;
            }
            // Mirrors case 5 for the monkey, using frames 0, 1 and 2 and an ActorEventListener
            // with id 9.
            case 6: {
                MonkeyActor monkey = (MonkeyActor) this.subject;
                monkey.body.setAlpha(1.0f);
                
                CommonAssets.getEffect(CommonEffectType.EXCLAMATION).play();
                monkey.applyScaledValues(new long[]{150L, 150L, 450L}, new int[]{0, 1, 2}, 0, true, new ActorEventListener(this, 9));
                break;
            }
            // The optional listener is told first, and then the reaper's own onEffectFinished
            // runs.
            case 7: {
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onComplete();
                }
                ((ReaperEnemy)this.subject).onEffectFinished();
                break;
            }
            // Unlike case 7, there is no null check, because onStarted already called onStart on
            // this same listener.
            case 8: {
                ((ActionListener)this.completion).onComplete();
                break;
            }
            // Hides the dialog before notifying, so the listener sees it already hidden.
            case 9: {
                ((DialogBox)this.subject).visible = false;
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onComplete();
                }
                break;
            }
            // Acts only once the box's message list is empty. While messages remain, the box stays
            // visible and the listener is not called.
            case 10: {
                ItemInfoBox itemInfoBox = ((ItemInfoBox)this.subject);
                if (itemInfoBox.messages.size() == 0) {
                    itemInfoBox.container.visible = false;
                    ActionListener listener = (ActionListener)this.completion;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                break;
            }
            // onStarted hid the result slot, and this shows it again after the inventory type's
            // effect item place is set.
            case 11: {
                ((InventoryItem)this.completion).getInventoryType().setEffectItemPlace();
                ((ResultPanel)this.subject).resultSlot.visible = true;
                break;
            }
            // Returns the floating text entity to the scene's pool so it can be reused.
            case 12: {
                ((MixGameScene)this.subject).floatingTextPool.recycle((PooledTextEntity)this.completion);
                break;
            }
            // Follows the pattern of case 3: it starts the fade effect, then fades the HUD for
            // 2.0f, passing this instance to an ActionDispatcher built with 24.
            case 13: {
                ((QuestActorSet)this.subject).fadeEffect.start(null);
                GameContext.instance.stageHud.fadeWithCallback(2.0f, true, Color.b, new ActionDispatcher(this, 24));
                break;
            }
            // Notifies first, then queues a 0.25f delay followed by a scale modifier on the shine.
            // The modifier is built with 1.75f, a sine-out easing and a SwitchCallback carrying
            // this instance with id 6.
            case 14: {
                OblaLorScene oblaLor = ((OblaLorScene)this.subject);
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onComplete();
                }
                Entity shine = oblaLor.shine;
                DelayModifier delay = new DelayModifier(0.25f);
                // Both sizes are divided by the dial's scale. For example, a dial scale of 2.0
                // gives 43.0 and 10.0, and a scale of 1.0 leaves 86.0 and 20.0.
                float shinyWidth = 86.0f / oblaLor.dial.getScale();
                float shinyHeight = 20.0f / oblaLor.dial.getScale();
                SwitchCallback callback = new SwitchCallback(this, 6);
                float progress = 1.75f;
                Modifier[] modifierArray = {delay, new ScaleModifier(progress, shinyWidth, shinyHeight, shinyWidth, shinyHeight, callback, EasingFunction.sineOut(), 1)};
                shine.registerEntityModifier(new SequenceModifier(null, null, modifierArray));
                break;
            }
            // Stops the animation and re-enables touch before notifying, so input is accepted
            // again by the time the handler runs.
            case 15: {
                OblaLorScene oblaLor = ((OblaLorScene)this.subject);
                oblaLor.animation.stop();
                oblaLor.touchArea.enabled = true;

                ((SceneActionHandler)this.completion).onComplete();
                break;
            }
            // Hands the animated sprite back to the effects' sprite pool.
            case 16: {
                ((BattleEffects)this.subject).spritePool.recycle((AnimatedSprite)this.completion);
                break;
            }
            // Ids 17 and 20 both return a lower-jaw sprite to the fang effect's pool.
            case 17:
            case 20: {
                ((FangEffect)this.subject).lowerJawPool.recycle((Sprite)this.completion);
                break;
            }
            // onStarted switched this particle system on, so it stays active only between start
            // and finish.
            case 18: {
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onComplete();
                }
                ((ActionSprite)((BattleEffectHandler)this.subject).particleSystem).active = false;
                break;
            }
            // Ids 19 and 25 use the same pool as case 16, but cast the item to a plain Sprite.
            case 19:
            case 25: {
                ((BattleEffects)this.subject).spritePool.recycle((Sprite)this.completion);
                break;
            }
            // The variant's shineSprite field is used as the pool, so it must really be an
            // EntityPool.
            case 21: {
                ((EntityPool)((BattleEffectVariant)this.subject).shineSprite).recycle((RectangleSprite)this.completion);
                break;
            }
            // Switches off sub-systems 0 and 1 of the smoke particle system after the optional
            // listener is told.
            case 22: {
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onComplete();
                }
                ((SmokeEffect)this.subject).particleSystem.getSystem(0).active = false;
                ((SmokeEffect)this.subject).particleSystem.getSystem(1).active = false;
                break;
            }
            // Returns a beam sprite to the variant's beam pool; the default branch does the same.
            case 23: {
                ((PlazaSpritePool)((BattleEffectVariant)this.subject).beamPool).recycle((Sprite)this.completion);
                break;
            }
            // Does not act directly: it passes an ActionWrapperB built with 12, this instance and
            // the sprite to the engine's d method, with true.
            case 24: {
                GameHelper.instance.engine.d(new ActionWrapperB(12, this, (AnimatedSprite)this.completion), true);
                break;
            }
            case 26: {
                ((EffectQueueCallback)this.subject).onComplete();
                break;
            }
            // Here the roles are reversed from case 28: completion is the entity to hide, and
            // subject is the callback to notify.
            case 27: {
                ((EventData)this.completion).setVisible(false);
                ((ActorCompletionCallback)this.subject).onComplete();
                break;
            }
            case 28: {
                ((EventData)this.subject).setVisible(false);

                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onComplete();
                }
                break;
            }
            // Any id without its own case is treated like 23, so the subject must be a
            // BattleEffectVariant.
            default: {
                ((PlazaSpritePool)((BattleEffectVariant)this.subject).beamPool).recycle((Sprite)this.completion);
                break;
            }
        }
    }
    
    /**
     * Only ids 1 to 6, 8, 11, 13, 18, 22 and 28 do anything on start. Id 0, the ids listed at the
     * end, and unknown ids do nothing.
     */
    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        switch (this.actionId) {
            case 0: {
                break;
            }
            case 1: {
                ((CrabShellAnimationListener)this.completion).onStart();
                break;
            }
            case 2: {
                ((RequestBoardScene)this.subject).selectionHighlight.currentTileIndex = 2;
                break;
            }
            case 3: {
                ((HomesteadStage)this.subject).resetSound.play();
                break;
            }
            case 4: {
                ((EnemyAbstract)this.subject).body.visible = true;
                break;
            }
            case 5: {
                // Ids 5 and 6 both start the battle scene's escape music when the action begins.
                BattleScene.instance.escapeMusic.play();
                break;
            }
            case 6: {
                BattleScene.instance.escapeMusic.play();
                break;
            }
            case 8: {
                ((ActionListener)this.completion).onStart();
                break;
            }
            case 11: {
                ((ResultPanel)this.subject).resultSlot.visible = false;
                break;
            }
            case 13: {
                ((QuestActorSet)this.subject).clockResetSound.play();
                break;
            }
            case 18: {
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onStart();
                }
                ((ActionSprite)((BattleEffectHandler)this.subject).particleSystem).active = true;
                break;
            }
            case 22: {
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onStart();
                }
                break;
            }
            case 28: {
                ActionListener listener = (ActionListener)this.completion;
                if (listener != null) {
                    listener.onStart();
                }
                break;
            }

            default: {
                break;
            }
            // These ids have no start action; as the last labels, they reach the end of the switch
            // without doing anything.
            case 7:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
        }
    }
}

/*
 * Runs one of many small start and finish handlers for modifier and animation tasks, choosing the
 * handler by kind. The meaning of target and payload depends on kind, and each case casts them to
 * its own types. A dispatcher built with objects of the wrong types fails with a
 * ClassCastException only when the task starts or finishes. Many kinds act in only one of the two
 * phases. Several kinds forward to an ActionListener payload, so that listener's onComplete runs
 * after the case's own cleanup.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.callback2.GraveMausoleumStage;
import app.chamber.ChamberStage;
import app.dialog2.CampsiteStage;
import app.dialog2.ChoiceDialog;
import app.dispatch2.MoveListener;
import app.event.util.EasingFunction;
import app.fendaNo.DragonBraveStage;
import app.ui.PooledTextEntity;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.dungeon.props.FindItemDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.PlazaStageAssets;
import com.torrono.beyondcode.brinolin.utility.UtilityController;
import com.torrono.beyondcode.brinolin.utility.UtilityTransitionCallback;
import entity.Entity;
import context.EventContext;
import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.TaskCallback;
import particles.ParticleEmitter;
import dratatia.ShellCup;
import sprite.AnimatedSprite;
import sprite.Sprite;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;
import weather.HazeWeather;

public final class EventActionDispatcher implements TaskCallback
{
    // selects which of the merged callback bodies this instance runs
    public final int kind;
    public final Object target;
    public final Object payload;
    
    public EventActionDispatcher(final int kind, final Object target, final Object payload) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        switch (this.kind) {
            case 0: {
                ((BattleEffects)this.target).spritePool.C((Sprite)this.payload);
                return;
            }
            case 1: {
                ((BattleEffects)this.target).spritePool.C((Sprite)this.payload);
                return;
            }
            case 2: {
                ((BattleEffects)this.target).spritePool.C((Sprite)this.payload);
                return;
            }
            case 3: {
                ((BattleEffects)this.target).spritePool.C(((AnimatedSprite[])this.payload)[0]);
                ((AnimatedSprite[])this.payload)[0] = null;
                return;
            }
            case 4: {
                ((BattleEffects)this.target).spritePool.C((Sprite)this.payload);
                return;
            }
            case 5: {
                // Hides and resets the damage text group before the release callback runs, so the
                // callback sees the group already cleared.
                final DamageTextSet damageTextSet = (DamageTextSet)this.target;
                damageTextSet.group.reset();
                damageTextSet.group.visible = false;
                ((ReleaseCallback)this.payload).onComplete();
                return;
            }
            case 6: {
                ((EventQuest00303)this.target).advanceEvent(null);
                return;
            }
            case 7: {
                ((EventQuest00307)this.target).advanceEvent(null);
                return;
            }
            case 8: {
                final DragonBraveStage dragonBraveStage = (DragonBraveStage)this.target;
                dragonBraveStage.shadowSprite.visible = false;
                dragonBraveStage.dragonSprite.reset();
                // Registers the alpha sequence on the dragon component after the dragon sprite has
                // been reset.
                dragonBraveStage.dragonComponent.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(1.5f, -95.0f, -92.0f, 2), new AlphaModifier(1.5f, -92.0f, -95.0f, 2) }), -1));
                // 2500L + 1250L evaluates to 3750, which is paired with frame 1; frame 0 gets 500.
                dragonBraveStage.dragonComponent.animateFrames(new long[] { 2500L + 1250L, 500L }, new int[] { 1, 0 });
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 9: {
                ((UtilityController)this.target).dimmer.visible = false;
                ((UtilityTransitionCallback)this.payload).onComplete();
                return;
            }
            case 10: {
                ((AnimatedSprite)this.payload).setVisible(false);
                return;
            }
            case 11: {
                ((Sprite)this.payload).setVisible(false);
                return;
            }
            case 12: {
                // For kinds 12 and 13 the payload listener is optional in both phases.
                if (this.payload != null) {
                    ((ActionListener)this.payload).onComplete();
                }
                ((DrataTiaAssets)this.target).goldText.visible = false;
                return;
            }
            case 13: {
                final ShellCup shellCup = (ShellCup)this.target;
                if (this.payload != null) {
                    ((ActionListener)this.payload).onComplete();
                }
                shellCup.setVisible(false);
                final Entity cover = shellCup.cover;
                // Restores the cup's scale to 1 and the cover's scale and position, so the next
                // use starts from the same layout; the shadow hidden on start is not restored
                // here.
                shellCup.setScale(1.0f);
                cover.setScale(2.5f);
                cover.setPosition(0.0f, 0.0f);
                // Moves the hidden cup to a very large negative position on both axes.
                shellCup.setPosition(-2.14748365E9f, -2.14748365E9f);
                return;
            }
            case 14: {
                final Sprite sprite = (Sprite)this.payload;
                sprite.setVisible(true);
                // Shows the payload sprite and runs the scale and the alpha change together over
                // the same 1.3 span: scale goes from 2.5 to 0 and alpha from 1 to 0 with sine-in
                // easing. A CallbackDispatcher built from this dispatcher and 20 receives the
                // group's events.
                sprite.registerEntityModifier(new ParallelModifier(new CallbackDispatcher(this, 20), new Modifier[] { new ScaleModifier(1.3f, 2.5f, 0.0f), new AlphaModifier(1.3f, 1.0f, 0.0f, null, EasingFunction.sineIn(), 0) }));
                return;
            }
            case 15: {
                ((WalkingStage)this.payload).setFacing(Direction.UP, true);
                ((EventQuest00301)this.target).advanceEvent(null);
                return;
            }
            case 16: {
                ((PlazaStageAssets)this.target).addShadow((Sprite)this.payload);
                return;
            }
            case 17: {
                // Calls the static helper with the weather as argument, then signals completion.
                HazeWeather.invokeSuperPopulate((HazeWeather)this.target);
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 18: {
                ((ParticleEmitter)this.payload).onComplete();
                return;
            }
            case 19: {
                ((GameContext)this.target).pendingCount++;
                ((GameContext)this.target).addListener((MoveListener)this.payload);
                return;
            }
            case 20: {
                ((StageHud)this.target).textPool.C((PooledTextEntity)this.payload);
                return;
            }
            case 21: {
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 22: {
                ((DrawerController)this.target).attireEffects.visible = false;
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 23: {
                // Kind 23 does nothing on finish; all its work happens in onStarted.
                return;
            }
            case 24: {
                final HideoutStageAssets hideoutStageAssets = (HideoutStageAssets)this.target;
                // Switches off the smoke emitter item that the start phase switched on; the glow
                // emitter item is left active.
                hideoutStageAssets.smokeEmitter.getItem(0).active = false;
                // The secret door hotspot may be absent; it is removed from the scene only when
                // present.
                if (hideoutStageAssets.secretDoorHotSpot != null) {
                    hideoutStageAssets.scene.entities.remove((Object)hideoutStageAssets.secretDoorHotSpot);
                }
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 25: {
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 26: {
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 27: {
                ((ActionListener)this.payload).onComplete();
                return;
            }
            case 28: {
                ((GraveMausoleumStage)this.target).gate.visible = false;
                ((SceneActionHandler)this.payload).onComplete();
                return;
            }
            default: {
                // Covers every kind above 28 and any negative kind; it expects a
                // FindItemDungeonProp target and, for the start phase, an InventoryItem payload.
                final FindItemDungeonProp findItemDungeonProp = (FindItemDungeonProp)this.target;
                findItemDungeonProp.pickup.visible = false;
                // Scales the item display to zero on both axes rather than hiding it.
                findItemDungeonProp.itemDisplay.setScale(0.0f, 0.0f);
            }
        }
    }
    
    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                ((ReleaseCallback)this.payload).onStart();
                return;
            }
            case 6: {
                ((ChamberStage)this.payload).windJar.setVisible(true);
                ((ChamberStage)this.payload).windJar.setAlpha(0.0f);
                return;
            }
            case 7: {
                ((ChamberStage)this.payload).windJar.setVisible(true);
                ((ChamberStage)this.payload).windJar.setAlpha(0.0f);
                return;
            }
            case 8: {
                return;
            }
            case 9: {
                ((UtilityTransitionCallback)this.payload).onStart();
                return;
            }
            case 10: {
                ((AnimatedSprite)this.payload).setVisible(true);
                return;
            }
            case 11: {
                ((Sprite)this.payload).setVisible(true);
                return;
            }
            case 12: {
                if (this.payload != null) {
                    ((ActionListener)this.payload).onStart();
                }
                return;
            }
            case 13: {
                ((ShellCup)this.target).shadow.visible = false;
                if (this.payload != null) {
                    ((ActionListener)this.payload).onStart();
                }
                return;
            }
            case 14: {
                return;
            }
            case 15: {
                return;
            }
            case 16: {
                return;
            }
            case 17: {
                return;
            }
            case 18: {
                return;
            }
            case 19: {
                return;
            }
            case 20: {
                return;
            }
            case 21: {
                return;
            }
            case 22: {
                ((ActionListener)this.payload).onStart();
                return;
            }
            // Example: an actor at x 100 with width 20 and a wererat with width 40 give x = 100 -
            // (40 - 20) * 0.5 = 90, and y is copied from the actor. The wererat then animates
            // frames 0, 1, 2, 1 with a delay of 250, which is 100 + 150, and the actor is hidden
            // in its place.
            case 23: {
                // centre the wererat horizontally over the actor it replaces
                ((EventQuest00302)this.target).wererat.setPosition(((ActorAbstract)this.payload).x - (((EventQuest00302)this.target).wererat.getWidth() - ((ActorAbstract)this.payload).getWidth()) * 0.5f, ((ActorAbstract)this.payload).y);
                ((EventQuest00302)this.target).wererat.setVisible(true);
                ((EventQuest00302)this.target).wererat.animate((long)100 + 150L, new int[] { 0, 0 + 1, 2, 0 + 1 }, Integer.MAX_VALUE, null);
                ((ActorAbstract)this.payload).setVisible(false);
                return;
            }
            case 24: {
                ((HideoutStageAssets)this.target).smokeEmitter.getItem(0).active = true;
                ((HideoutStageAssets)this.target).glowEmitter.getItem(0).active = true;
                return;
            }
            case 25: {
                ((CampsiteStage)this.target).dialogLabel.visible = true;
                return;
            }
            case 26: {
                ((ChoiceDialog)this.target).messageText.visible = true;
                return;
            }
            case 27: {
                ((ActionListener)this.payload).onStart();
                ((ChoiceDialog)this.target).messageText.visible = true;
                return;
            }
            case 28: {
                ((GraveMausoleumStage)this.target).gate.visible = true;
                ((GraveMausoleumStage)this.target).gate.animate((long)100 + 150L, new int[] { 0, 0 + 1 }, 0, null);
                return;
            }
            default: {
                ((InventoryItem)this.payload).getEffect().setEffectItemTake();
            }
        }
    }
}

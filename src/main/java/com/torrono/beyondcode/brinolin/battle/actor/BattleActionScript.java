/*
 * Reacts to the sprite animation events of battle enemies and dolls. The final mode decides which
 * actor type target is cast to, and which event finishes the caller's ActionListener. Depending on
 * mode, that is a set frame number or the end of the animation. The end of the animation also
 * either resets the actor's turn or hands the actor a new frame list. The no-argument constructor
 * instead makes a mode-10 holder, where tryAddElement and elementCount reuse target and callback
 * as two element slots. As an ActionListener itself, the class refreshes the battle HUD on start
 * and kills its target on completion.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.actor.doll.FoolOrHermitDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.PriestessDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.TarotDollActor;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BattleActionScript implements ActionListener, AnimationListener
{
    /**
     * Fixed at construction, this value selects the branch in all three animation hooks. Values 1
     * to 28 (except 10) have their own cases, and 10 or any other value falls to the default
     * branches.
     */
    public final int mode;

    /**
     * In attack modes this holds the acting actor, cast to the type each mode expects, so a
     * mismatched actor throws ClassCastException. In mode 10 it holds the second element slot.
     */
    public Object target;
    /**
     * In attack modes this holds the ActionListener to notify; in mode 10 it holds the first
     * element slot, which is why both fields are typed Object.
     */
    public Object callback;

    /**
     * Constructor (element holder, mode 10)
     */
    public BattleActionScript()
    {
        // Both slots start null, so the first tryAddElement call fills callback.
        this.mode = 10;
    }

    /**
     * Get total element count
     */
    public int elementCount()
    {
        // Counts filled slots. tryAddElement always fills callback before target, so callback
        // alone means one element. Example: after FIRE then WATER both are set and this returns 2.
        if (this.callback != null && this.target != null)
            return 2;

        if (this.callback != null)
            return 1;

        return 0;
    }

    /**
     * Animation start hook
     */
    @Override
    public void onAnimationLoopFinished(final AnimatedSprite track, final int tag, final int index)
    {
    }

    /**
     * Animation end hook
     */
    @Override
    public void onAnimationFinished(final AnimatedSprite track)
    {
        // Runs once the attack animation ends. Modes whose frame hook already fired the callback
        // only reset the turn or set new frames here. Modes 3, 4, 5, 12, 14, 26 and default also
        // notify the callback here.
        switch (this.mode)
        {
            case 1:
            {
                ((FishmanEnemy) this.target).resetTurn();
                break;
            }
            case 2:
            {
                // Reset turn
                ((GoblinDefenderActor) this.target).resetTurn();
                break;
            }
            // Mode 3 never fires on a frame, so this is its only completion point. The callback is
            // optional here and is notified after the new frames are set.
            case 3:
            {
                // Play sound
                BattleScene.instance.musicManager.playEffect(GameEffectType.SHIELD_GUARD);

                final GoblinDefenderActor actor = (GoblinDefenderActor) this.target;

                // Play animation
                final int[] frames = {13, 14, 13, 12};
                actor.applyScaledValue(150L, frames, Integer.MAX_VALUE, true, null);

                final ActionListener callback = (ActionListener) this.callback;
                if (callback != null)
                    callback.onComplete();

                break;
            }
            // Mode 4 notifies the callback before resetting the turn, and the callback must be
            // non-null.
            case 4:
            {
                ((ActionListener) this.callback).onComplete();

                // Reset turn
                ((GolemDroneActor) this.target).resetTurn();
                break;
            }
            // Mode 5 notifies the callback first and then sets frames 3, 4, 2 with 75L and false,
            // where most other modes pass 150L or 100L and true.
            case 5:
            {
                // Execute call back
                ((ActionListener) this.callback).onComplete();

                // Play animation
                final GolemDroneActor2 actor = (GolemDroneActor2) this.target;

                final int[] frames = {3, 4, 2};
                actor.applyScaledValue(75L, frames, Integer.MAX_VALUE, false, null);
                break;
            }
            case 6:
            {
                ((JawbreakerActor) this.target).resetTurn();
                break;
            }
            case 7:
            {
                ((VariantEnemy) this.target).resetTurn();
                break;
            }
            // Mode 8 fired its callback at frame 5, so the end only sets new frames and does not
            // reset the turn.
            case 8:
            {
                // Play animation
                final LilRuffianEnemy enemy = (LilRuffianEnemy) this.target;

                final int[] frames = {8, 9, 10};
                enemy.applyScaledValue(150L, frames, Integer.MAX_VALUE, true, null);
                break;
            }
            case 9:
            {
                ((OctopusActor) this.target).resetTurn();
                break;
            }
            case 11:
            {
                ((VariantEnemy) this.target).resetTurn();
                break;
            }
            // Mode 12 null-checks the callback here and at animation start, then resets the sand
            // worm's turn after notifying.
            case 12:
            {
                final ActionListener listener = ((ActionListener) this.callback);
                if (listener != null)
                    listener.onComplete();

                ((SandWormActor) this.target).resetTurn();
                break;
            }
            // Mode 13 does nothing at the end because its callback fires at frame 4 in
            // onAnimationFrameChanged.
            case 13:
            {
                break;
            }
            // Mode 14 follows mode 12 for a worm section, but does not clear sand slots when the
            // animation starts.
            case 14:
            {
                final ActionListener listener = ((ActionListener) this.callback);
                if (listener != null)
                    listener.onComplete();

                ((SandWormSectionActor) this.target).resetTurn();
                break;
            }
            case 15:
            {
                ((VariantEnemy) this.target).resetTurn();
                break;
            }
            case 16:
            {
                final VariantEnemy enemy = (VariantEnemy) this.target;

                final int[] frames = {13, 14, 15};
                enemy.applyScaledValue(150L, frames, Integer.MAX_VALUE, true, null);
                break;
            }
            case 17:
            {
                final SirenEnemy actor = (SirenEnemy) this.target;

                final int[] frames = {11, 10, 11, 12};
                actor.applyScaledValue(100L, frames, Integer.MAX_VALUE, true, null);

                // Resetting wailCount moves mode 17's frame trigger back to frame 2 (0 * 2 + 2)
                // for the next run.
                actor.wailCount = 0;
                break;
            }
            case 18:
            {
                // Reset turn
                ((SnakeWidehead) this.target).resetTurn();
                break;
            }
            case 19:
            {
                ((StingerActor) this.target).resetTurn();
                break;
            }
            case 20:
            {
                ((StingerQueenActor) this.target).resetTurn();
                break;
            }
            case 21:
            {
                final VariantEnemy enemy = (VariantEnemy) this.target;

                final int[] frames = {13, 14, 15, 12};
                enemy.applyScaledValue(100L, frames, Integer.MAX_VALUE, true, null);
                break;
            }
            case 22:
            {
                ((VariantEnemy) this.target).resetTurn();
                break;
            }
            case 23:
            {
                ((WolfCub) this.target).resetTurn();
                break;
            }
            case 24:
            {
                ((TarotDollActor) this.target).resetTurn();
                break;
            }
            case 25:
            {
                ((FoolOrHermitDoll) this.target).resetTurn();
                break;
            }
            // Mode 26 has no frame trigger, so it sets new frames and then notifies a callback
            // that must be non-null.
            case 26:
            {
                final FoolOrHermitDoll actor = (FoolOrHermitDoll) this.target;

                final int[] frames = {11, 12, 13};
                actor.applyScaledValue(150L, frames, Integer.MAX_VALUE, true, null);

                ((ActionListener) this.callback).onComplete();
                break;
            }
            case 27:
            {
                final TarotDollActor actor = (TarotDollActor) this.target;

                final int[] frames = {8, 9, 10, 9};
                actor.applyScaledValue(150L, frames, Integer.MAX_VALUE, true, null);
                break;
            }
            case 28:
            {
                final PriestessDoll actor = (PriestessDoll) this.target;

                final int[] frames = {8, 9, 10, 9};
                actor.applyScaledValue(150L, frames, Integer.MAX_VALUE, true, null);
                break;
            }
            // Every unlisted mode lands here, including 10 and 29 and up, and needs a
            // TarotDollActor target and a non-null ActionListener.
            default:
            {
                final TarotDollActor actor = (TarotDollActor) this.target;

                final int[] frames = {10, 11, 12, 11};
                actor.applyScaledValue(150L, frames, Integer.MAX_VALUE, true, null);

                ((ActionListener) this.callback).onComplete();
                break;
            }
        }
    }

    /**
     * Frame event hook
     */
    @Override
    public void onAnimationFrameChanged(final AnimatedSprite track, final int frame, final int index)
    {
        // Called on each frame change. Each mode compares frame with its own trigger and notifies
        // the callback there. If the animation never reaches that frame, the callback is not
        // called from this hook.
        switch (this.mode)
        {
            case 1:
            {
                if (frame == 8)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 2:
            {
                if (frame == 4)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            // Modes 3 to 5 notify from onAnimationFinished instead.
            case 3:
            case 4:
            case 5:
            {
                // Loop without completion
                break;
            }
            case 6:
            {
                // Invoke callback
                if (frame == 2)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 7:
            {
                if (frame == 1)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 8:
            {
                // Invoke callback
                if (frame == 5)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 9:
            {
                // Invoke callback
                if (frame == 1)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 11:
            {
                // Invoke callback
                if (frame == 1)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            // Modes 12, 14 and 26 likewise complete only at the end of the animation.
            case 12:
            {
                break;
            }
            // Mode 13 has two triggers: the roar sound at frame 2 and completion at frame 4.
            case 13:
            {
                // Play sound effect
                if (frame == 2)
                    BattleScene.instance.musicManager.playEffect(GameEffectType.SAND_WORM_ROAR);
                else if (frame == 4)
                {
                    // The sand slots are cleared only when the saved battle-effect value differs
                    // from Integer.MAX_VALUE; the callback fires either way.
                    if (SaveManager.getIntBattleEffect() != Integer.MAX_VALUE)
                        SandWormActor.resetSandSlots((SandWormActor) this.target);

                    ((ActionListener) this.callback).onComplete();
                }
                break;
            }
            case 14:
            {
                break;
            }
            case 15:
            {
                // Invoke callback
                if (frame == 2)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 16:
            {
                // Invoke callback
                if (frame == 2)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            // The trigger frame follows the siren's wailCount. For example, a count of 0 fires at
            // frame 2 and a count of 2 fires at frame 6.
            case 17:
            {
                // Invoke callback
                if (frame == ((SirenEnemy) this.target).wailCount * 2 + 2)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 18:
            {
                // Invoke completion callback
                if (frame == 3)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 19:
            {
                // Invoke completion callback
                if (frame == 6)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 20:
            {
                // Invoke callback
                if (frame == 6)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 21:
            {
                // Invoke callback
                if (frame == 6)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 22:
            {
                // Invoke callback
                if (frame == 5)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 23:
            {
                // Invoke callback
                if (frame == 1)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 24:
            {
                // Invoke callback
                if (frame == 3)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 25:
            {
                // Invoke callback
                if (frame == 3)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 26:
            {
                break;
            }
            case 27:
            {
                // Invoke callback
                if (frame == 1)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            case 28:
            {
                // Invoke callback
                if (frame == 0)
                    ((ActionListener) this.callback).onComplete();
                break;
            }
            // Mode 10 and unlisted modes ignore frame changes; their callback runs from the
            // default branch of onAnimationFinished.
            default:
                break;
        }
    }

    @Override
    public void onStart()
    {
        // When used as an ActionListener, the start event only refreshes the battle HUD and does
        // not look at mode.
        BattleScene.instance.battleHud.refresh();
    }

    /**
     * Here target must be an EnemyAbstract. It is killed before the callback is told, so the
     * callback runs after the kill.
     */
    @Override
    public void onComplete()
    {
        ((EnemyAbstract) this.target).kill();
        ((ActionListener) this.callback).onComplete();
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite track, final int index)
    {
        // Only modes 12, 14 and 17 act when an animation begins.
        switch (this.mode)
        {
            case 12:
            {
                final ActionListener listener = ((ActionListener) this.callback);
                if (listener != null)
                    listener.onStart();

                // Mode 12 clears the worm's sand slots without the saved-setting check that mode
                // 13 applies at frame 4.
                SandWormActor.resetSandSlots((SandWormActor) this.target);
                break;
            }
            case 14:
            {
                final ActionListener listener = ((ActionListener) this.callback);
                if (listener != null)
                    listener.onStart();
                break;
            }
            // Mode 17 plays the wail sound once at the start; its completion waits for the
            // wailCount-based frame.
            case 17:
                BattleScene.instance.musicManager.playEffect(GameEffectType.SIREN_WAIL);
                break;
            default:
                break;
        }
    }

    /**
     * Attempt to add element
     */
    public boolean tryAddElement(final DamageType damageType)
    {
        // Only FIRE, WATER, EARTH and WIND are accepted. Any other damage type, including null,
        // returns false and leaves both slots as they were.
        if (damageType != DamageType.FIRE && damageType != DamageType.WATER && damageType != DamageType.EARTH && damageType != DamageType.WIND)
            return false;

        // With both slots full, a third element is refused.
        if (this.callback != null && this.target != null)
            return false;

        // Each accepted type is converted to its ElementType. Example: FIRE then WIND puts the
        // fire element in callback and the wind element in target.
        if (this.callback == null)
            this.callback = ElementType.getElementTypeFromDamageType(damageType);
        else
            this.target = ElementType.getElementTypeFromDamageType(damageType);

        return true;
    }

    /**
     * Constructor
     */
    public BattleActionScript(final BattleActor parent, final ActionListener callback, final int mode)
    {
        // In this attack constructor the animation hooks tolerate a null callback only in modes 3,
        // 12 and 14. The onComplete method always needs one.
        this.mode = mode;

        this.target = parent;
        this.callback = callback;
    }
}

/*
 * Drives two impact effects, and the constructor used fixes the mode. In mode 0 (squash) the task
 * start plays an optional SQUASH sound, shakes the screen and configures the shared battleInfo. It
 * then launches a RINGWIDE_SINGLE effect and notifies a listener; the task finish notifies
 * completion, dismisses the activity data and resets the actor. In mode 1 (pound) the task start
 * reveals a sprite, optionally plays SLAP01, launches POUND at the sprite's centre and raises the
 * sprite in the scene group, and the finish does nothing.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.EventData;
import sprite.Sprite;
import modifier.TaskCallback;
import app.text.GameHelper;
import app.ui.ZOrderEntityGroup;

import org.andengine.util.color.Color;

public final class EffectListener implements TaskCallback {
    /**
     * 0 from the squash constructor, 1 from the pound constructor; any branch not 0 is handled as
     * pound.
     */
    public final int mode;
    public final BattleEffect host;
    public final boolean playSound;
    public final BattleEffect effects;
    public final EventData sceneRef;
    /**
     * Holds an ActionListener (may be null) in mode 0 and a Sprite in mode 1; each branch casts it
     * to its own type.
     */
    public final Object target;
    /**
     * A BattleActor in mode 0, handed back to resetAndCenter; an EffectParams in mode 1, passed as
     * the POUND parameters.
     */
    public final Object actor;

    public EffectListener(SquashEffects host, boolean playSound, BattleEffect effects, EventData sceneRef, ActionListener target, BattleActor actor) {
        this.mode = 0;
        this.host = host;
        this.playSound = playSound;
        this.effects = effects;
        this.sceneRef = sceneRef;
        this.target = target;
        this.actor = actor;
    }

    public EffectListener(BeamFistEffect host, Sprite target, boolean playSound, BattleEffect effects, EffectParams actor, EventData sceneRef) {
        this.mode = 1;
        this.host = host;
        this.target = target;
        this.playSound = playSound;
        this.effects = effects;
        this.actor = actor;
        this.sceneRef = sceneRef;
    }

    @Override
    public final void onStarted(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        BattleEffect battleEffect;
        switch (this.mode) {
            case 0:
                battleEffect = host;
                if (playSound) {
                    BattleEffect.playEffectMusic(GameEffectType.SQUASH);
                }
                GameHelper.getActivityData().shakeScreen(10.0f);
                // The host's battleInfo object is edited in place and then passed to the ring
                // effect, so it starts with tint Color.a, delay 1.5 and active false.
                EffectParams effectParams = battleEffect.battleInfo;
                effectParams.tint = Color.a;
                effectParams.delay = 1.5f;
                effectParams.active = false;
                // Start and end are both the actor's right-bottom corner, so the ring stays at one
                // point rather than travelling.
                effects.start(battleEffect.actor.getRightBound(),
                                battleEffect.actor.getBottomBound(),
                                battleEffect.actor.getRightBound(),
                                battleEffect.actor.getBottomBound(),
                                battleEffect.actor,
                                battleEffect.target,
                                effectParams,
                                EffectType.RINGWIDE_SINGLE,
                                sceneRef,
                                true,
                        null);
                // Notified only after the ring has been started; a null listener is allowed.
                ActionListener listener = (ActionListener) target;
                if (listener != null) {
                    listener.onStart();
                }
                return;
            default:
                battleEffect = host;
                // The sprite is made visible before the sound and effect start.
                Sprite poundSprite = (Sprite) target;
                poundSprite.setVisible(true);
                if (playSound) {
                    BattleEffect.playEffectMusic(GameEffectType.SLAP01);
                }
                // Target is the sprite centre moved 8 units right and down: x 100, y 50, width 40,
                // height 20 gives (128, 68).
                effects.start(0.0f, 0.0f,
                                poundSprite.getWidth() * 0.5f + poundSprite.x + 8.0f,
                                poundSprite.getHeight() * 0.5f + poundSprite.y + 8.0f,
                                battleEffect.actor,
                                battleEffect.target,
                                (EffectParams) actor,
                                EffectType.POUND,
                                    sceneRef,
                        false,
                        null);
                ((ZOrderEntityGroup) sceneRef).bringToFront(poundSprite);
                return;
        }
    }

    @Override
    public final void onFinished(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        switch (this.mode) {
            case 0:
                ActionListener callback = (ActionListener) target;
                if (callback != null) {
                    callback.onComplete();
                }
                GameHelper.getActivityData().dismiss();
                // host holds a SquashEffects whenever mode is 0, since only that constructor sets
                // mode 0, so the cast holds there.
                SquashEffects.resetAndCenter((SquashEffects) host, (BattleActor) actor);
                return;
            // Pound mode leaves the sprite visible and in front; nothing is undone here.
            default:
                return;
        }
    }
}

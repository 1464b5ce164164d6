/*
 * Plays or stops battle sound effects and notifies an optional listener, with the behaviour picked
 * by an integer variant. Sound calls happen only in onStarted and only when playSound is true.
 * Listener calls are split between onStarted and onFinished depending on the variant.
 */
package app.battle.effect;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BattleSoundAction implements TaskCallback {

    /**
     * Variant 0 plays COLOR_SPRAY at start and calls the listener's onStart at finish. Variant 1
     * removes RINGEFFECT3_03 at start and calls onComplete at finish. Any other value plays
     * RINGEFFECT4_01 and calls onStart at start, and does nothing at finish.
     */
    public final int variant;
    public final boolean playSound;
    public final ActionListener listener;

    public BattleSoundAction(BattleEffect effect, boolean play, ActionListener listener, int variant) {
        this.variant = variant;
        this.playSound = play;
        this.listener = listener;
    }

    /**
     * Always uses variant 2, which takes the default branches.
     */
    public BattleSoundAction(ActionListener listener, boolean playSound) {
        this.variant = 2;
        this.playSound = playSound;
        this.listener = listener;
    }

    @Override
    public void onStarted(EventContext context, Object payload) {
        switch (variant) {
            case 0: {
                EventData event = (EventData) payload;
                if (playSound) {
                    BattleEffect.playEffectMusic(GameEffectType.COLOR_SPRAY);
                }
                break;
            }
            case 1: {
                EventData event = (EventData) payload;
                if (playSound) {
                    BattleEffect.removeEffectMusic(GameEffectType.RINGEFFECT3_03);
                }
                break;
            }
            default: {
                EventData event = (EventData) payload;
                if (playSound) {
                    // This branch plays through the scene's shared music object, while the other
                    // branches use static BattleEffect methods. The listener is notified even when
                    // sound is off.
                    BattleScene.instance.gameMusic.playMusic(GameEffectType.RINGEFFECT4_01);
                }

                ActionListener actionListener = this.listener;
                if (actionListener != null) {
                    actionListener.onStart();
                }
                break;
            }
        }
    }

    @Override
    public void onFinished(EventContext context, Object payload) {
        switch (variant) {
            case 0: {
                EventData event = (EventData) payload;

                // For variant 0, the listener receives onStart at finish time.
                ActionListener actionListener = this.listener;
                if (actionListener != null) {
                    actionListener.onStart();
                }
                break;
            }
            case 1: {
                EventData event = (EventData) payload;

                ActionListener actionListener = this.listener;
                if (actionListener != null) {
                    actionListener.onComplete();
                }
                break;
            }
            default: {
                EventData event = (EventData) payload;
                break;
            }
        }
    }
}

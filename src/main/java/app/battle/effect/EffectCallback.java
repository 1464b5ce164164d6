/*
 * Listener around a battle effect. At start it applies maxFrames to targets, and at completion it
 * stops the effect music and passes control on to next once the battle info is no longer active.
 * index decides where BattleEffect.endBattle runs: for 0 and 1 it runs in onStart, and for any
 * other value it runs in onComplete. playSound only gates the start and stop of the PIN_MULTIPLE
 * effect music.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class EffectCallback implements ActionListener {
    public final int index; // 開始・終了時の処理の種類を選ぶ
    public final BattleEffects screen;
    public final boolean playSound;
    /**
     * May be null; both methods then skip forwarding.
     */
    public final ActionListener next;

    public EffectCallback(BattleEffects screen, boolean playSound, ActionListener next, int index) {
        this.index = index;
        this.screen = screen;
        this.playSound = playSound;
        this.next = next;
    }

    @Override
    public final void onComplete() {
        switch (index) {
        case 0:
            if (this.playSound)
                BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);
            // next is forwarded and the battle flag cleared only when battleInfo is inactive.
            // While it is still active, completion does nothing beyond stopping the music.
            if (!screen.battleInfo.active) {
                if (next != null)
                    this.next.onComplete();
                BattleEffect.setBattleActive(false);
            }
            break;
        case 1:
            if (this.playSound)
                BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);
            if (!screen.battleInfo.active) {
                if (next != null)
                    this.next.onComplete();
                BattleEffect.setBattleActive(false);
            }
            break;
        default:
            if (this.playSound)
                BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);
            // endBattle is called before battleInfo.active is read on this path.
            BattleEffect.endBattle();
            if (!screen.battleInfo.active) {
                if (this.next != null)
                    this.next.onComplete();
                BattleEffect.setBattleActive(false);
            }
            break;
        }
    }

    @Override
    public final void onStart() {
        switch (index) {
        case 0:
            // Every path passes a null first argument and the shared maxFrames. next.onStart is
            // always called last, after the music and endBattle.
            BattleScene.instance.applyToTargets(null, screen.battleInfo.maxFrames, true, true);
            if (this.playSound)
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);
            BattleEffect.endBattle();
            if (this.next != null)
                this.next.onStart();
            break;
        case 1:
            BattleScene.instance.applyToTargets(null, screen.battleInfo.maxFrames, true, true);
            if (this.playSound)
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);
            BattleEffect.endBattle();
            if (this.next != null)
                this.next.onStart();
            break;
        default:
            BattleScene.instance.applyToTargets(null, screen.battleInfo.maxFrames, true, true);
            if (this.playSound)
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.PIN_MULTIPLE);
            if (this.next != null)
                this.next.onStart();
            break;
        }
    }
}

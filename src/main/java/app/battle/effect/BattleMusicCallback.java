/*
 * Bridges the start and completion of a battle action to the battle effects. On start it calls
 * BattleEffect.endBattle and optionally plays a hit-splash sound chosen by mode. It then applies
 * the owner's maxFrames to the BattleScene targets and forwards the start to the wrapped callback.
 * On completion it acts only once the owner's battle info is no longer active. Both modes run the
 * same steps and differ only in which splash they play.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BattleMusicCallback implements ActionListener
{
    public final BattleEffectPack owner;
    /**
     * When false, no splash sound plays on start, but every other start step still runs.
     */
    public final boolean playSplash;
    /**
     * May be null; each forward to it is guarded.
     */
    public final ActionListener callback;
    // 0 plays the double hit splash, anything else the triple one
    public final int mode;
    
    public BattleMusicCallback(final BattleEffectPack owner, final boolean playSplash, final ActionListener callback, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.playSplash = playSplash;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete() {
        switch (this.mode) {
            default: {
                // While the battle is still active, completion is ignored entirely: nothing is
                // forwarded, refreshed or reset.
                if (!this.owner.battleInfo.active) {
                    if (this.callback != null) {
                        this.callback.onComplete();
                    }
                    GameHelper.getActivityData().refresh();
                    // Runs after the callback and the activity refresh, so both see the battle
                    // still flagged as active.
                    BattleEffect.setBattleActive(false);
                }
                return;
            }
            case 0: {
                if (!this.owner.battleInfo.active) {
                    if (this.callback != null) {
                        this.callback.onComplete();
                    }
                    GameHelper.getActivityData().refresh();
                    BattleEffect.setBattleActive(false);
                }
            }
        }
    }
    
    @Override
    public final void onStart() {
        switch (this.mode) {
            default: {
                BattleEffect.endBattle();
                if (this.playSplash) {
                    BattleEffect.playEffectMusic(GameEffectType.HITSPLASH01_TRIPLE);
                }
                // The battle scene is reached through its static instance, so that instance must
                // exist before onStart is called.
                BattleScene.instance.applyToTargets(null, this.owner.battleInfo.maxFrames, true, true);
                if (this.callback != null) {
                    this.callback.onStart();
                }
                return;
            }
            case 0: {
                BattleEffect.endBattle();
                if (this.playSplash) {
                    BattleEffect.playEffectMusic(GameEffectType.HITSPLASH01_DOUBLE);
                }
                BattleScene.instance.applyToTargets(null, this.owner.battleInfo.maxFrames, true, true);
                if (this.callback != null) {
                    this.callback.onStart();
                }
            }
        }
    }
}

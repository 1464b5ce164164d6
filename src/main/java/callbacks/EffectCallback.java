package callbacks;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * A battle effect's listener that carries only a kind. Kind 17 (GolemDroneActor2's repair): the
 * drone's heal sound plays when the repair effect starts (GOLEM_DRONE_HEAL, the drone's listed
 * sound, is played nowhere else). Other kinds do nothing.
 */
public final class EffectCallback implements ActionListener {
    public final int kind;

    public EffectCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.kind == 17) {
            BattleScene.instance.musicManager.playEffect(GameEffectType.GOLEM_DRONE_HEAL);
        }
    }

    @Override
    public void onComplete() {
    }
}

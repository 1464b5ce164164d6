/*
 * Links a talisman animation task to a battle effect and a closing frame run. When the task
 * starts, it may play a bell sound and tell the listener. It then starts the given BattleEffect
 * with the origin as both its start and end point, along with the owner's attacker and effect
 * parameters. When the task finishes, it may play a burn sound and then runs frames 3 to 10 on the
 * sprite, chained to a DispatchCallback of kind 29.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import billing.DispatchCallback;
import entity.EventData;
import sprite.AnimatedSprite;
import context.EventContext;
import modifier.TaskCallback;

public final class TalismanEffectCallback implements TaskCallback {
    public final boolean playSound;
    public final BattleEffects owner;
    public final float originX;
    public final float originY;
    public final EnemyAbstract actor;
    public final EventData context;
    public final AnimatedSprite sprite;
    public final boolean notifyStart;
    public final ActionListener listener;
    public final BattleEffect effects;

    /**
     * The sprite parameter is named root and stored as sprite. The playSound flag gates both
     * sounds, while notifyStart gates only the listener call.
     */
    public TalismanEffectCallback(BattleEffects outer, boolean playSound, boolean notifyStart, ActionListener listener, BattleEffect effects, float originX, float originY, EnemyAbstract actor, EventData context, AnimatedSprite root) {
        this.owner = outer;
        this.playSound = playSound;
        this.notifyStart = notifyStart;
        this.listener = listener;
        this.effects = effects;
        this.originX = originX;
        this.originY = originY;
        this.actor = actor;
        this.context = context;
        this.sprite = root;
    }

    @Override
    public final void onFinished(EventContext EventContext, Object Object) {
        EventData EventData = (EventData) Object;
        if (this.playSound) {
            BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.TALISMAN_BURN);
        }
        // Frames 3 through 10 are each shown for a scaled 100 ms with a loop count of 0, and this
        // callback is wrapped as the source of the DispatchCallback.
        this.sprite.animate(BattleParameter.scaleLongValue(100L), new int[]{3, 4, 5, 6, 7, 8, 9, 10}, 0, new DispatchCallback(this, 29));
    }

    @Override
    public final void onStarted(EventContext EventContext, Object Object) {
        EventData EventData = (EventData) Object;
        if (this.playSound) {
            BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.TALISMAN_BELL);
        }
        // The listener is told only when notifyStart is set and the listener is non-null. This
        // class never calls onComplete.
        if (this.notifyStart && this.listener != null) {
            this.listener.onStart();
        }
        BattleActor local_2 = owner.attacker;
        EffectParams local_5 = this.owner.effectParams;
        EffectType local_6 = EffectType.USEPOTION_1;
        // Passing originX and originY twice gives the effect the same point as its start and its
        // end. The attacker comes from the owner, while the target actor and the event data come
        // from this callback. The last two arguments are false and null.
        this.effects.start(this.originX, this.originY, this.originX, this.originY, local_2, this.actor, local_5, local_6, this.context, false, null);
    }
}

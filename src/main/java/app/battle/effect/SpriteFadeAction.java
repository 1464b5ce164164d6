/*
 * Runs as a timed draw action that shows a centred, scaling copy of a sprite and then marks the
 * action complete. The sprite is attached to parent, tinted with color at alpha 0.3, centred on
 * (x, y) and scaled from 0.5 to 2.0. When that scale ends, an ActorPairCallback built from owner,
 * listener and pairedSprite takes over. Both kinds do the same work and differ only in the kind
 * they give that callback.
 */
package app.battle.effect;

import timer.DrawAction;
import timer.TimedAction;
import app.battle.control.BattleIntroScene;
import entity.EventData;
import modifier.ScaleModifier;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import org.andengine.util.color.Color;

public final class SpriteFadeAction implements DrawAction {
    public final int kind;
    public final SpecialEffect owner;
    public final EventData parent;
    public final Sprite sprite;
    public final Color color;
    public final float x;
    public final float y;
    public final ActionListener listener;
    public final Sprite pairedSprite;

    public SpriteFadeAction(SpecialEffect owner, EventData parent, Sprite sprite, Color color, float x, float y,
            ActionListener listener, Sprite pairedSprite, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.parent = parent;
        this.sprite = sprite;
        this.color = color;
        this.x = x;
        this.y = y;
        this.listener = listener;
        this.pairedSprite = pairedSprite;
    }

    @Override
    public final void onTimePassed(TimedAction action) {
        switch (this.kind) {
            case 0: {
                EventData parent = this.parent;
                Sprite fadeSprite = this.sprite;
                parent.attachChild(fadeSprite);
                // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
                fadeSprite.setBlendFunction(770, 771);
                fadeSprite.setColor(this.color);
                fadeSprite.setAlpha(0.3F);
                // Centring uses the unscaled width and height. For example, a 64 by 32 sprite at
                // (200, 100) gets its corner at (168, 84).
                float halfWidth = fadeSprite.width * 0.5F;
                float left = this.x - halfWidth;
                float halfHeight = fadeSprite.height * 0.5F;
                fadeSprite.setPosition(left, this.y - halfHeight);
                // Kind 0 gives ActorPairCallback kind 1, and the default branch gives it kind 0,
                // so the two numberings are swapped.
                fadeSprite.registerEntityModifier(new ScaleModifier(BattleParameter.scaleValue(0.5F, false), 0.5F, 2.0F, new ActorPairCallback(this.owner, this.listener, this.pairedSprite, fadeSprite, 1)));
                // The action is completed right after the scale is registered, so completion does
                // not wait for the scale to end.
                BattleIntroScene.instance.completeAction(action);
                return;
            }
            default: {
                EventData parent = this.parent;
                Sprite fadeSprite = this.sprite;
                parent.attachChild(fadeSprite);
                // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
                fadeSprite.setBlendFunction(770, 771);
                fadeSprite.setColor(this.color);
                fadeSprite.setAlpha(0.3F);
                float halfWidth = fadeSprite.width * 0.5F;
                float left = this.x - halfWidth;
                float halfHeight = fadeSprite.height * 0.5F;
                fadeSprite.setPosition(left, this.y - halfHeight);
                fadeSprite.registerEntityModifier(new ScaleModifier(BattleParameter.scaleValue(0.5F, false), 0.5F, 2.0F, new ActorPairCallback(this.owner, this.listener, this.pairedSprite, fadeSprite, 0)));
                BattleIntroScene.instance.completeAction(action);
                return;
            }
        }
    }
}

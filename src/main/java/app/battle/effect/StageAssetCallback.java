/*
 * Task callback with two setups. The stage-asset constructor fixes kind 2, and when the task
 * finishes the StageAssetAbstract owner runs its move sequence with the stored EventData and
 * point. The octopus constructor takes the kind from its caller. On start, kinds 0 and 1 move the
 * octopus body sprite relative to (x, y), place a shape above it, and activate an entity: the
 * spotlight pair for kind 0 and the feather pair for kind 1. On finish, kinds 0 and 1 call the
 * listener's onStart.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import sprite.Sprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class StageAssetCallback implements TaskCallback {
    /**
     * Holds an EventData for kind 2 and an ActionListener for kinds 0 and 1; the casts in both
     * callbacks rely on this pairing.
     */
    public final Object callback;
    public final int kind;
    /**
     * Holds a StageAssetAbstract for kind 2 and a SpotlightOctopusEffect otherwise.
     */
    public final Object owner;
    public final float x;
    public final float y;

    public StageAssetCallback(StageAssetAbstract stageAssetAbstract, EventData eventData, float f, float f2) {
        this.kind = 2;
        this.owner = stageAssetAbstract;
        this.callback = eventData;
        this.x = f;
        this.y = f2;
    }

    /**
     * n is expected to be 0 or 1. Any other value sends onFinished to the default branch, which
     * casts owner to StageAssetAbstract and callback to EventData.
     */
    public StageAssetCallback(SpotlightOctopusEffect spotlightOctopusEffect, float f, float f2, ActionListener actionListener, int n) {
        this.kind = n;
        this.owner = spotlightOctopusEffect;
        this.x = f;
        this.y = f2;
        this.callback = actionListener;
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.kind) {
            case 0: {
                EventData eventData = (EventData)object;
                SpotlightOctopusEffect octopus = (SpotlightOctopusEffect)this.owner;
                Sprite bodySprite = octopus.bodySprite;
                // The x offset comes from EffectHelper.computeOffsetYTd with the body region, 0.5
                // and x. Subtracting the region height from y sets the sprite's y, so y 400 and
                // height 120 give 280.
                float offsetX = EffectHelper.computeOffsetYTd(octopus.bodyRegion, 0.5f, this.x);
                float height = octopus.bodyRegion.getHeight();
                bodySprite.setPosition(offsetX, this.y - height);
                // top is the body's y, read after setPosition, minus the ray group's height.
                // Adding three quarters of the body height gives the shape's y: body y 280, ray
                // group 200 and body height 120 give 80 + 90 = 170.
                float top = octopus.bodySprite.y - octopus.rayGroup.getHeight();
                float shapeY = octopus.bodySprite.getHeight() * 0.75f + top;
                octopus.spotlightShape.x = this.x;
                octopus.spotlightShape.y = shapeY;
                // The spotlight entity is activated only after both the body sprite and the shape
                // have been moved.
                octopus.octopusWinnerEntity.active = true;
                return;
            }
            case 1: {
                EventData eventData = (EventData)object;
                SpotlightOctopusEffect octopus = (SpotlightOctopusEffect)this.owner;
                Sprite bodySprite = octopus.bodySprite;
                float offsetX = EffectHelper.computeOffsetYTd(octopus.bodyRegion, 0.5f, this.x);
                float height = octopus.bodyRegion.getHeight();
                bodySprite.setPosition(offsetX, this.y - height);
                float top = octopus.bodySprite.y - octopus.rayGroup.getHeight();
                float shapeY = octopus.bodySprite.getHeight() * 0.75f + top;
                // Same layout as kind 0, but the feather shape is placed and the feather entity is
                // activated.
                octopus.featherShape.x = this.x;
                octopus.featherShape.y = shapeY;
                octopus.featherEntity.active = true;
                return;
            }
        }
        // Kind 2 and any other kind only cast the object at start.
        EventData eventData = (EventData)object;
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) 
    {
        switch (this.kind) {
            default: {
                EventData eventData = (EventData)object;
                ((StageAssetAbstract)this.owner).runMoveSequence((EventData)this.callback, this.x, this.y);
                break;
            }
            case 1: {
                EventData eventData = (EventData)object;
                ActionListener listener = (ActionListener)this.callback;
                if (listener == null) break;
                // Kinds 0 and 1 both call onStart at finish, not onComplete, and a null listener
                // is skipped.
                listener.onStart();
                break;
            }
            case 0: {
                EventData eventData = (EventData)object;
                ActionListener listener = (ActionListener)this.callback;
                if (listener == null) break;
                listener.onStart();
            }
        }
    }
}

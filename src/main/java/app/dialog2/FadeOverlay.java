/*
 * Pairs two sprites cut from one texture region, tinted alike and alpha blended, one attached to a
 * top layer and one to a bottom layer, both hidden at first. showAt places both over a participant
 * and starts a parallel animation on the bottom sprite. Its FadeCallback in mode 0 plays a sound,
 * reveals the sprites and chains further animations. release detaches and disposes both sprites.
 */
package app.dialog2;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import entity.EventData;
import app.event.util.EasingFunction;
import app.interact.ShelfHotSpot;
import modifier.Modifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.ParallelModifier;
import scene.SceneContext;
import sprite.Sprite;
import region.TextureRegion;

import org.andengine.util.color.Color;

public final class FadeOverlay {
    public final FadeOverlayPool factory;
    public final TextureRegion region;
    public Sprite topOverlay;
    public Sprite bottomOverlay;
    /** The top sprite (topOverlay) under the name the colour-back quest events fade it by. */
    public Sprite topEntity;

    public FadeOverlay(FadeOverlayPool pool, EventData topLayer, EventData bottomLayer, TextureRegion region, Color color, SceneContext context) {
        this.factory = pool;
        this.region = region;
        this.topOverlay = new Sprite(0.0f, 0.0f, region, context);
        this.topOverlay.visible = false;
        Sprite sprite = this.topOverlay;
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        sprite.blendFunctionSource = 770;
        sprite.blendFunctionDestination = 771;
        this.topOverlay.setColor(color);
        // Each sprite hangs on the layer passed in, which is why release detaches before
        // disposing.
        topLayer.attachChild(this.topOverlay);
        this.topEntity = this.topOverlay;
        this.bottomOverlay = new Sprite(0.0f, 0.0f, region, context);
        this.bottomOverlay.visible = false;
        Sprite sprite2 = this.bottomOverlay;
        sprite2.blendFunctionSource = 770;
        sprite2.blendFunctionDestination = 771;
        this.bottomOverlay.setColor(color);
        bottomLayer.attachChild(this.bottomOverlay);
    }

    /**
     * The sprite fields are null afterwards, so a second release or a later showAt throws a
     * NullPointerException.
     */
    public final void release() {
        this.topOverlay.detachSelf();
        this.topOverlay.dispose();
        this.topOverlay = null;
        this.topEntity = null;
        this.bottomOverlay.detachSelf();
        this.bottomOverlay.dispose();
        this.bottomOverlay = null;
    }

    /** As release, under the name the colour-back stage's pool teardown calls it by. */
    public final void dispose() {
        this.release();
    }

    /** showAt under the name the colour-back quest events (s00 EventQuest00301/00405) spotlight the man by. */
    public final void tapConnect(ShelfHotSpot participant, ActionListener context) {
        this.showAt(participant, context);
    }

    public final void showAt(ShelfHotSpot participant, ActionListener context) {
        // centre the overlay on the participant
        float spawnX = (participant.getWidth() - this.region.getWidth()) * 0.5f + participant.x;
        float spawnY = (participant.getHeight() - this.region.getHeight()) * 0.5f + participant.y;
        Sprite sprite = this.bottomOverlay;
        sprite.setPosition(spawnX, spawnY);
        this.topOverlay.setPosition(spawnX, spawnY);
        // The two modifiers run together: a 0.4 s ScaleEffect in mode 0 and a 0.6 s ScaleModifier
        // that grows both axes from 0.5 to 1.5, with a mode-0 FadeCallback carrying the given
        // listener.
        this.bottomOverlay.registerEntityModifier(new ParallelModifier(new FadeCallback(this, context, 0), new Modifier[]{new ScaleEffect(0.4f, EasingFunction.sineIn(), 0), new ScaleModifier(0.6f, 0.5f, 1.5f, 0.5f, 1.5f, null, EasingFunction.sineIn(), 1)}));
    }
}

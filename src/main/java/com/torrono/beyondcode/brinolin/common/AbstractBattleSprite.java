/*
 * A nine-patch box for battle whose subclasses fill in the onHit, onDefeat, onIdle, onAttackStart
 * and setSelected hooks, with a child body entity that holds the scaled content. playIntro calls
 * onHit, then either waits briefly (fast dialog mode) or shrinks the box from its stored width and
 * height2 down to 5 by 5 through animateSize. jumpTo calls onAttackStart, shows the box and grows
 * it from 5 by 5 to a scaled target. recycle releases the body before the frame itself.
 */
package com.torrono.beyondcode.brinolin.common;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;

import com.torrono.beyondcode.brinolin.save.SaveManager;

import entity.Entity;

import modifier.DelayModifier;

import scene.Scene;

import scene.SceneContext;

import org.andengine.engine.options.EngineOptions.ScreenOrientation;

public abstract class AbstractBattleSprite extends NinePatchFrame {

    public AbstractBattleSprite(float x, float y, Scene owner, SceneContext cacher) {
        // Only x gets CommonUtils.offsetX; y is just scaled. The body below applies the same
        // offset to its own x.
        super(x * CommonUtils.scale + CommonUtils.offsetX, y * CommonUtils.scale, new Rect(18, 18, 20, 20), CommonAssets.getTexture(CommonAssets.CommonTextureType.COMMON_BOX_2), cacher);
        // Both start at 5, the same collapsed size that jumpTo grows from and playIntro shrinks
        // to.
        this.width = 5.0F;
        this.height2 = 5.0F;
        this.body = new Entity(CommonUtils.offsetX, 0.0F);
        this.body.setScale(CommonUtils.scale);
        this.attachChild(this.body);
        this.owner = owner;
        // The box stays hidden until jumpTo makes it visible.
        this.visible = false;
    }

    public void playIntro() {
        this.onHit();
        if (SaveManager.isFastDialogMode()) {
            // Fast dialog mode skips the size animation and runs EventCallback kind 0 after 0.1
            // seconds instead.
            this.registerEntityModifier(new DelayModifier(0.1F, new EventCallback(this, 0)));
        } else {
            this.animateSize(0.22500001F, this.height2, this.width, 5.0F, 5.0F, 1.0F, new LayoutStepper(this, 0), new SceneActionHandler(this, 19));
        }

    }

    public final void placeAt(float x, float y) {
        ScreenOrientation orientation = CommonUtils.orientation;
        super.setPosition(x, y);
    }

    public final void jumpTo(float x, float y) {
        // Targets arrive in layout units and are turned into screen units here. Example: with
        // scale 1.5, (100, 40) becomes (150, 60).
        x *= CommonUtils.scale;
        y *= CommonUtils.scale;
        this.onAttackStart();
        this.visible = true;
        this.animateSize(0.3F, 5.0F, 5.0F, x, y, 1.0F, new LayoutStepper(this, 1), new EntityMoveCallback(this, x, y, 1));
    }

    @Override
    public final void recycle() {
        // The body is detached and recycled before super.recycle, so it is not released while
        // still attached.
        Entity body = this.body;
        body.detachSelf();
        body.recycle();
        super.recycle();
    }

    public abstract void onHit();

    public abstract void onDefeat();

    public abstract void onIdle();

    public abstract void onAttackStart();

    public abstract void setSelected(boolean selected);

    public float width;
    public float height2;
    /** Set while the panel animates; cleared once its closing delay (common.EventCallback kind 0) has run onIdle. */
    public boolean busy;
    public final Entity body;
    public final Scene owner;

}

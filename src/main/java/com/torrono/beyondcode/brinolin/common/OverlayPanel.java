/*
 * A plain coloured rectangle attached to an owner entity, hidden until shown. show sizes, places
 * and reveals it. It also schedules BoxAnimationCallback stage 0 after 1.2 seconds, which lifts
 * and scales the panel away. showClamped keeps the box inside an 800 by 480 area first. dispose
 * runs the subclass's onShow and then detaches and recycles the rectangle.
 */
package com.torrono.beyondcode.brinolin.common;

import stage.StageBase;
import entity.EventData;

import shape.RectangleSprite;

import timer.TimedAction;

import scene.SceneContext;

import org.andengine.util.color.Color;

public abstract class OverlayPanel {

    public OverlayPanel(Color color, EventData owner, SceneContext cacher) {
        this.panel = new RectangleSprite(0.0F, 0.0F, 100.0F, 100.0F, cacher);
        this.panel.setColor(color);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        this.panel.blendFunctionSource = 770;
        this.panel.blendFunctionDestination = 771;
        // Scaling from the top-left corner keeps the position fixed while CommonUtils.scale
        // enlarges the rectangle to the right and downward.
        this.panel.setScaleCenter(0.0F, 0.0F);
        this.panel.setScale(CommonUtils.scale);
        owner.attachChild(this.panel);
        this.panel.visible = false;
    }

    public final void dispose() {
        this.onShow();
        RectangleSprite panel = this.panel;
        panel.detachSelf();
        panel.recycle();
    }

    public final void showClamped(float x, float y, float width, float height) {
        // Only one edge is corrected per axis. For example, x 750 with width 100 becomes 700, and
        // x -20 becomes 0.
        if(x + width > 800.0F) {
            x = 800.0F - width;
        } else if(x < 0.0F) {
            x = 0.0F;
        }

        if(y + height > 480.0F) {
            y = 480.0F - height;
        } else if(y < 0.0F) {
            y = 0.0F;
        }

        this.show(x, y, width, height);
    }

    public final void show(float x, float y, float width, float height) {
        RectangleSprite panel = this.panel;
        panel.setWidth(width);
        panel.setHeight(height);
        panel.setAlpha(1.0F);
        panel.visible = true;
        // Dropping the old handlers cancels a pending 1.2 second timer, so showing again restarts
        // the countdown.
        panel.clearUpdateHandlers();
        StageBase.syncChildren(panel);
        panel.setPosition(x, y);
        panel.registerUpdateHandler(new TimedAction(1.2F, false, new BoxAnimationCallback(this, 0)));
    }

    public abstract void onShow();

    /** The subclass's own teardown; a SpeechBubble drops its label here (its onShow runs it from dispose). */
    public void release() {
    }

    public final RectangleSprite panel;
    public static final Color panelColor = new Color(0.16470589F, 0.12156863F, 0.0F);

}

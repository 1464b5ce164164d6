package com.torrono.beyondcode.brinolin.common;

import android.graphics.Rect;

import scene.SceneContext;

/**
 * A section strip of the menus: a nine-patch bar (the section panel texture) behind a title or a
 * line of text. It is built panelWidth wide; resize lays it out again around a text (interior width
 * and height, then how far the edges overlap the corners).
 */
public final class ParrotActor extends NinePatchFrame {
    public static final float DEFAULT_INTERIOR_HEIGHT = 10.0f;

    public final float panelWidth;

    public ParrotActor(float panelWidth, SceneContext sceneContext) {
        super(0.0f, 0.0f, new Rect(12, 8, 24, 18), CommonAssets.getTexture(CommonAssets.CommonTextureType.SECTION_PANEL), sceneContext);
        this.panelWidth = panelWidth;
        float corners = this.sprites[0].width + this.sprites[2].width;
        layout(Math.max(0.0f, panelWidth - corners), DEFAULT_INTERIOR_HEIGHT, 0.0f, 0.0f);
    }

    /** Lays the strip out anew: interior width and height, and the overlap of the edges (x, y). */
    public final void resize(float width, float height, float overlapX, float overlapY) {
        layout(width, height, overlapX, overlapY);
    }

    @Override
    public final void updateLayout() {
    }
}

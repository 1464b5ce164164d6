/*
 * Draws a 4-wide line from a point on bobberSprite to the hook on skyLayer, recomputed on every
 * update from per-frame offset tables. The constructor stores the line as the stage's
 * weatherOverlay, and onUpdate shows or hides it through that field. The line is hidden whenever
 * either sprite is null, disposed or invisible, or whenever a sprite's current frame has no offset
 * entry.
 */
package app.fishing.ui;

import org.andengine.opengl.vbo.DrawType;

import entity.Entity;
import shape.LineSprite;
import scene.SceneContext;

/**
 * Line drawn from the rod tip to the hook; hidden while either sprite is missing,
 * disposed or has no offset for its current frame.
 */
public final class FishingLineRenderer extends LineSprite {
    public final StageLoader owner;

    public FishingLineRenderer(StageLoader stage, SceneContext context) {
        super(0.0F, 0.0F, 0.0F, 0.0F, 4.0F, context, DrawType.STATIC);
        this.owner = stage;
        // onUpdate sets visibility and endpoints through stage.weatherOverlay, so this assignment
        // is what ties the update to this line.
        stage.weatherOverlay = this;
    }

    @Override
    public final void onUpdate(float secondsElapsed) {
        super.onUpdate(secondsElapsed);
        StageLoader st = this.owner;

        // rod tip offset for each frame of the rod sprite, at half scale
        float[] rodTip = null;

        // hook offset for each frame of the hook sprite
        float[] hookTip = null;

        if (st.bobberSprite != null && !st.bobberSprite.disposed && st.skyLayer != null && !st.skyLayer.disposed) {
            if (st.bobberSprite.visible) {
                switch (st.bobberSprite.currentTileIndex) {
                    case 0: rodTip = new float[]{51.0F, 14.0F}; break;
                    case 1: rodTip = new float[]{38.0F, 23.0F}; break;
                    case 2: rodTip = new float[]{31.0F, 32.0F}; break;
                    case 3: rodTip = new float[]{29.0F, 45.0F}; break;
                    case 4: rodTip = new float[]{32.0F, 56.0F}; break;
                    case 5: rodTip = new float[]{42.0F, 30.0F}; break;
                    case 6: rodTip = new float[]{51.0F, 33.0F}; break;
                    case 7: rodTip = new float[]{62.0F, 23.0F}; break;
                    case 8: rodTip = new float[]{69.0F, 32.0F}; break;
                    case 9: rodTip = new float[]{70.0F, 44.0F}; break;
                    case 10: rodTip = new float[]{67.0F, 56.0F}; break;
                    case 11: rodTip = new float[]{57.0F, 31.0F}; break;
                    case 12: rodTip = new float[]{43.0F, 31.0F}; break;
                }
                // Offsets are doubled before the sprite's position is added: frame 3 (29, 45) on a
                // sprite at (100, 200) gives the point (158, 290). Frames above 12 leave rodTip
                // null and hide the line.
                if (rodTip != null) {
                    rodTip[0] = rodTip[0] * 2.0F + st.bobberSprite.x;
                    rodTip[1] = rodTip[1] * 2.0F + st.bobberSprite.y;
                }
            }
            if (st.skyLayer.visible) {
                // Frames 7 to 9 and frames above 14 have no entry, so the line hides while the
                // hook shows them.
                switch (st.skyLayer.currentTileIndex) {
                    case 0: hookTip = new float[]{30.0F, 46.0F}; break;
                    case 1: hookTip = new float[]{27.0F, 48.0F}; break;
                    case 2: hookTip = new float[]{31.0F, 48.0F}; break;
                    case 3: hookTip = new float[]{32.0F, 47.0F}; break;
                    case 4: hookTip = new float[]{27.0F, 47.0F}; break;
                    case 5: hookTip = new float[]{30.0F, 46.0F}; break;
                    case 6: hookTip = new float[]{31.0F, 47.0F}; break;
                    case 10: hookTip = new float[]{31.0F, 41.0F}; break;
                    case 11: hookTip = new float[]{31.0F, 41.0F}; break;
                    case 12: hookTip = new float[]{32.0F, 37.0F}; break;
                    case 13: hookTip = new float[]{34.0F, 36.0F}; break;
                    case 14: hookTip = new float[]{32.0F, 36.0F}; break;
                }
            }
            if (hookTip != null) {
                Entity anchorEntity = st.anchorEntity;
                // A flipped hook measures x from the right edge at scaleX; otherwise the offset is
                // doubled. With anchor x 10, hookEntity x 5, skyLayer x 40 and frame 0 unflipped,
                // x is 10 + 5 + 40 + 60 = 115.
                float hx = anchorEntity.x + st.hookEntity.x + st.skyLayer.x
                        + (st.skyLayer.flippedHorizontal ? (st.skyLayer.width - hookTip[0]) * st.skyLayer.scaleX : hookTip[0] * 2.0F);
                // y counts the offset up from the bottom edge: with anchor y 20, skyLayer y 60,
                // height 64, scaleY 2 and frame 0, y is 20 + 60 + 2 * (64 - 46) = 116.
                float hy = anchorEntity.y + st.skyLayer.y
                        + st.skyLayer.scaleY * (st.skyLayer.height - hookTip[1]);
                hookTip = new float[]{hx, hy};
            }
            if (rodTip != null && hookTip != null) {
                st.weatherOverlay.visible = true;
                st.weatherOverlay.setLine(rodTip[0], rodTip[1], hookTip[0], hookTip[1]);
            } else {
                st.weatherOverlay.visible = false;
            }
        } else {
            st.weatherOverlay.visible = false;
        }
    }
}

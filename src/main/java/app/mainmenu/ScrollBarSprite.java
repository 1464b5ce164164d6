/*
 * A nine-patch bar whose size is fixed by its variant rather than by the arguments it is given.
 * Variants 0 and 1 are 480 wide and 50 high. Other variants are 16 high and take their width from
 * the owning ChangeLoginDialog less 80, so their owner must be a ChangeLoginDialog. The bar is
 * constructed far off screen, and setVisible re-lays it out before showing or hiding it.
 */
package app.mainmenu;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.NinePatchFrame;

public final class ScrollBarSprite extends NinePatchFrame {
    public final int variant;
    public final DialogAbstract owner;

    public ScrollBarSprite(DialogAbstract owner, Rect padding, region.TextureRegion texture, scene.SceneContext vertexManager, int variant) {
        super(-2.1474836E09F, -2.1474836E09F, padding, texture, vertexManager);
        this.variant = variant;
        this.owner = owner;
    }

    private final void unusedHook() {

    }

    private final void unusedHookAlt() {

    }

    private final void unusedHookExtra() {

    }

    @Override
    public final void layout(float width, float height, float scaleX, float scaleY) {
        switch(this.variant) {
            case 0:
                {
                    sprite.Sprite[] v0 = this.sprites;
                    // The middle span is 480 less the left and right corner cells, so the whole
                    // bar is 480 wide. The height and scale arguments are ignored; 50 and 4 are
                    // always used.
                    super.layout(480f - v0[0].width - v0[2].width, 50f, 4f, 4f);
                    return;
                }
            case 1:
                {
                    sprite.Sprite[] v0_1 = this.sprites;
                    super.layout(480f - v0_1[0].width - v0_1[2].width, 50f, 4f, 4f);
                    return;
                }
            default:
                {
                    sprite.Sprite[] v1_2 = this.sprites;
                    // Only width is used. For example, with corner cells 10 wide, a width of 300
                    // gives a 280 middle span.
                    super.layout(width - v1_2[0].width - v1_2[2].width, 16f, 4f, 4f);
                    return;
                }
        }
    }

    @Override
    public final float getHeight() {
        switch(this.variant) {
            case 0:
                {
                    sprite.Sprite[] v0 = this.sprites;
                    float v2 = v0[0].getHeight();
                    float v3 = v0[4].getHeight() + v2;
                    float v1 = v0[7].getHeight();
                    return v1 + v3;
                }
            case 1:
                {
                    sprite.Sprite[] v0_1 = this.sprites;
                    float v2_1 = v0_1[0].getHeight();
                    float v3_1 = v0_1[4].getHeight() + v2_1;
                    float v4 = v0_1[7].getHeight();
                    return v4 + v3_1;
                }
            default:
                {
                    sprite.Sprite[] v0_2 = this.sprites;
                    float v2_2 = v0_2[0].getHeight();
                    float v3_2 = v0_2[4].getHeight() + v2_2;
                    float v4_1 = v0_2[7].getHeight();
                    return v4_1 + v3_2;
                }
        }
    }

    @Override
    public final float getWidth() {
        switch(this.variant) {
            case 0:
                return 480f;
            case 1:
                return 480f;
            default:
                // The cast throws if the owner is not a ChangeLoginDialog.
                ChangeLoginDialog v0 = (ChangeLoginDialog) this.owner;
                return v0.width - 80f;
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        switch(this.variant) {
            case 0:
                this.layout(480f, 50f, 4f, 4f);
                this.visible = visible;
                return;
            case 1:
                this.layout(480f, 50f, 4f, 4f);
                this.visible = visible;
                return;
            default:
                ChangeLoginDialog v0 = (ChangeLoginDialog) this.owner;
                // layout subtracts the corner widths again, so the middle span is the dialog width
                // less 80 less both corners.
                this.layout(v0.width - 80f, 16f, 4f, 4f);
                this.visible = visible;
                return;
        }
    }

    @Override
    public final void updateLayout() {
    }
}

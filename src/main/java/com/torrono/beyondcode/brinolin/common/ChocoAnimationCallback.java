package com.torrono.beyondcode.brinolin.common;

/**
 * Receives the interpolated frame size of a DialogBox2 while it opens (kind 1) or closes (kind 0)
 * and lays the nine-slice out around the box's centre: the current size becomes baseX / baseY, so
 * computeLeft / computeTop follow it. As LayoutStepper does for the battle panels, both kinds make
 * the same layout (corner size 1). The centre is the one computeLeft / computeTop place a box of
 * the current size around (baseWidth less the margin, baseHeight).
 */
public final class ChocoAnimationCallback implements FloatTripleListener {
    public final DialogBox2 box;
    public final int kind;

    public ChocoAnimationCallback(final DialogBox2 box, final int kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void apply(final float width, final float height, final float cornerRadius) {
        final DialogBox2 box = this.box;
        box.baseX = width;
        box.baseY = height;
        box.layoutNineSlice(box.baseWidth - CommonUtils.margin, box.baseHeight, width, height, 1.0f, cornerRadius);
    }
}

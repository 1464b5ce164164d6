package com.torrono.beyondcode.brinolin.common;

/**
 * Receives the interpolated frame size of a DialogAbstract while it opens (kind 1) or closes (kind 0)
 * and lays the nine-slice out around the box's centre: the current size becomes baseX / baseY, so
 * computeLeft / computeTop follow it. As LayoutStepper does for the battle panels, both kinds make
 * the same layout (corner size 1). The centre is the one computeLeft / computeTop place a box of
 * the current size around (baseWidth less the margin, baseHeight).
 */
public final class ChocoAnimationCallback implements FloatTripleListener {
    public final DialogAbstract box;
    public final int kind;

    public ChocoAnimationCallback(final DialogAbstract box, final int kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void apply(final float width, final float height, final float cornerRadius) {
        final DialogAbstract box = this.box;
        box.baseX = width;
        box.baseY = height;
        box.layoutNineSlice(box.baseWidth - CommonUtils.margin, box.baseHeight, width, height, 1.0f, cornerRadius);
    }
}

/*
 * Adapts a three-float listener to an AbstractBattleSprite by laying out its nine-slice frame
 * around the origin with the given width, height and corner radius, using a cornerSize of 1. Both
 * branches make the same call, so the type does not change the result.
 */
package com.torrono.beyondcode.brinolin.common;

public final class LayoutStepper implements FloatTripleListener {
    public final int type;
    public final AbstractBattleSprite layout;

    public LayoutStepper(AbstractBattleSprite layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void apply(float width, float height, float cornerRadius) {
        switch (this.type) {
            case 0:
                this.layout.layoutNineSlice(0.0f, 0.0f, width, height, 1.0f, cornerRadius);
                return;
            default:
                this.layout.layoutNineSlice(0.0f, 0.0f, width, height, 1.0f, cornerRadius);
                return;
        }
    }
}

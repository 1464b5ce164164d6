/*
 * A touch rectangle on OverwriteSaveDialog. Variant 0 belongs to the cloud button and confirms
 * with true; other variants belong to the device button and confirm with false. Touches are
 * ignored while the dialog is busy or while the matching button is hidden. The rectangle dims to
 * alpha 0.3 on action 0 and clears back to 0 when the touch ends or leaves.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

public final class ToggleTouchHandler extends shape.RectangleSprite {
    public final int variant;
    public final OverwriteSaveDialog dialog;

    public ToggleTouchHandler(OverwriteSaveDialog dialog, float x, float y, scene.SceneContext vertexManager, int variant) {
        super(8f, 8f, x, y, vertexManager);
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final boolean onAreaTouched(input.TouchEvent event, float localX, float localY) {
        switch(this.variant) {
            case 0:
                {
                    OverwriteSaveDialog v0 = this.dialog;
                    if(!v0.busy.get() && v0.cloudButton.visible) {
                        // The highlight is shown only while the rectangle itself is visible.
                        if(event.action == 0 && this.visible) {
                            this.setAlpha(0.3f);
                        }
                        else if(!event.isActionCancel() && this.contains(event.x, event.y) && (!event.isActionOutside() || !this.visible)) {
                            // When the rectangle is hidden, the outside flag is ignored above, but
                            // this check still requires visibility, so a hidden rectangle never
                            // confirms.
                            if(event.action == 1 && this.visible) {
                                this.setAlpha(0f);
                                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                                // The click sound plays before confirmOverwrite, and every path
                                // returns true, so the touch is consumed.
                                OverwriteSaveDialog.confirmOverwrite(v0, true);
                            }
                        }
                        else {
                            // A cancel, or a touch leaving the area, only clears the highlight.
                            this.setAlpha(0f);
                        }
                    }
                    return true;
                }
            default:
                {
                    OverwriteSaveDialog v0_1 = this.dialog;
                    if(!v0_1.busy.get() && v0_1.deviceButton.visible) {
                        if(event.action == 0 && this.visible) {
                            this.setAlpha(0.3f);
                        }
                        else if(!event.isActionCancel() && this.contains(event.x, event.y) && (!event.isActionOutside() || !this.visible)) {
                            if(event.action == 1 && this.visible) {
                                this.setAlpha(0f);
                                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                                OverwriteSaveDialog.confirmOverwrite(v0_1, false);
                            }
                        }
                        else {
                            this.setAlpha(0f);
                        }
                    }
                    return true;
                }
        }
    }
}

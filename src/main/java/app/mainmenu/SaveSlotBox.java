package app.mainmenu;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.common.NinePatchFrame;

import region.TextureRegion;
import scene.SceneContext;

/**
 * One of the two save boxes of the cloud-or-device choice (OverwriteSaveDialog): a nine-patch frame
 * holding the icon, name and date of one save; index 0 is the cloud save, 1 the device save.
 */
public final class SaveSlotBox extends NinePatchFrame {
    public final OverwriteSaveDialog dialog;
    public final int index;

    public SaveSlotBox(OverwriteSaveDialog dialog, Rect patch, TextureRegion texture, SceneContext context, int index) {
        super(0.0f, 0.0f, patch, texture, context);
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void updateLayout() {
    }
}

package shared;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.EventSH01;

/**
 * The opening listener of the shell game (kind 28, DrataTiaAssets registers it on its
 * MiniGameController): input is blocked while the scene fades in, and once the board is shown the
 * game's event starts with "start_game".
 */
public final class ActionDispatcher implements ActionListener {
    public final Object target;
    public final int kind;

    public ActionDispatcher(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.kind == 28) {
            ((DrataTiaAssets) this.target).parameters.setBusy(true);
        }
    }

    @Override
    public void onComplete() {
        if (this.kind == 28) {
            ((DrataTiaAssets) this.target).parameters.startEvent(EventSH01.class.getName(), "start_game");
        }
    }
}

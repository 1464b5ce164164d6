package app.props;

import app.mainmenu.NewUpdateCallback;
import app.mainmenu.ServerSyncCallback;
import app.mainmenu.SyncCompletionListener;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer callback of the main menu's cloud sync. Kind 12 (SyncCompletionListener, one tick after the
 * "check game data" step): stops its timer and asks the game server for the save time of slot 1's
 * file; ServerSyncCallback compares it with the local slot 1 and uploads, downloads or asks.
 */
public final class PropCallback implements DrawAction {
    public final int kind;
    public final SyncCompletionListener listener;
    public final NewUpdateCallback completion;

    public PropCallback(int kind, SyncCompletionListener listener, NewUpdateCallback completion) {
        this.kind = kind;
        this.listener = listener;
        this.completion = completion;
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        switch (this.kind) {
            default: {
                // The timer repeats, so it is taken off the panel and stopped before the server call starts (a long
                // tick would run it again in the same update: a second sync beside the first).
                this.listener.owner.container.unregisterUpdateHandler(timer);
                timer.disableRepeat();
                DungeonActivity activity = GameHelper.instance.activity;
                ShopServerCall.getServerTime(activity.purchaseHelper.getGameId(true), SaveManager.getSaveFileName(1), false,
                        new ServerSyncCallback(this.listener, timer, this.completion));
            }
        }
    }
}

package callback;

/**
 * Told the result of a doll feed (DollInfoPanel.feedCard, kind 4): null when the doll was already
 * at its maximum level, else what the feed's listener reports. The feed's own work (experience,
 * level bar) is done by feeding.FeedCardListener; the panel is then brought up to date (showDoll:
 * the card counts, the level text and the buttons, at the maximum level too).
 */
public final class ResultCallback {
    public final int kind;

    public ResultCallback(final int kind) {
        this.kind = kind;
    }

    public void onResult(final Object result) {
        com.torrono.beyondcode.brinolin.drawer.DrawerScene.instance.drawer.dollsScreen.showDoll(com.torrono.beyondcode.brinolin.drawer.DrawerParameter.instance.highlightedDollType, false);
    }
}

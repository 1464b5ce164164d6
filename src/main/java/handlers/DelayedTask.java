package handlers;

import com.torrono.beyondcode.brinolin.mixgame.GameMarkerType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameCell;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;

import timer.DrawAction;
import timer.TimedAction;

/**
 * A delayed step of the mix game's table (kind 2: the refill ActionButton hands over 0.4 s after a
 * match, once the matched cells have faded). Each cell takes the marker the compaction left in
 * MixGameParameter.markerTypeMap and its matches are recounted. fillMap holds how far each slot's
 * marker fell; the fall animation it drove was lost with the first commit, so the markers appear
 * in place.
 */
public final class DelayedTask implements DrawAction {
    public final int kind;
    public final MixGameScene scene;
    public final int[] fillMap;

    public DelayedTask(final int kind, final MixGameScene scene, final int[] fillMap) {
        this.kind = kind;
        this.scene = scene;
        this.fillMap = fillMap;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        if (this.kind != 2 || this.scene.gemSlots == null) {
            return;
        }
        final GameMarkerType[] types = MixGameParameter.instance.markerTypeMap;
        final int count = Math.min(types.length, this.scene.gemSlots.size());
        for (int i = 0; i < count; i++) {
            this.scene.gemSlots.get(i).setMarkerType(types[i]);
        }
        for (int i = 0; i < count; i++) {
            final MixGameCell cell = this.scene.gemSlots.get(i);
            cell.refreshMarker();
        }
        // Then the table's refill step: blanks get new markers, and the next match frees the input (else no move).
        new com.torrono.beyondcode.brinolin.mixgame.MixGameUpdateTask(this.scene, 2).onTimePassed(timer);
    }
}

package encounter;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The listener of the dungeon's encounter transition when no battle can start (GridWalker's step
 * check, kind 20, run without the fade): the transition itself is all that happens; its start and
 * end need nothing more.
 */
public final class EncounterCallback implements ActionListener {
    public final int kind;

    public EncounterCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}

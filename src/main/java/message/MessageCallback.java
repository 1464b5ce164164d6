package message;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The listener an enemy hands a battle message or skill animation that needs no owner (kind 14
 * BlueBirdEnemy's crow and battle start, 15 BlueBirdBoss's panic, 16 GoldenDiskActor's wind
 * down / vulnerable messages, 20 FoolOrHermitDoll's restoration trail; 15 EyeFlowerActor and 19
 * StomperCliffActor at battle start). What each kind did when
 * its effect started or ended is not in the tree; the effect queue goes on by itself either way,
 * so nothing is done here.
 */
public final class MessageCallback implements ActionListener {
    public final int kind;

    public MessageCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}

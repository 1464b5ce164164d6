/*
 * An ActionListener link that plays an ActionBubble frame run when it completes, then hands on to
 * next through ActionBubble.newCallback. onStart only forwards to next, for both stages. Stage 0
 * plays frames 38 to 40 at 250 ms each. Any other stage plays 53, 54, 55, 54 at 150 ms each. In
 * both cases the stored delay is passed as animateFrames' third argument.
 */
package com.torrono.beyondcode.brinolin.common;

public final class ChainedCallback implements ActionListener {

    public ChainedCallback(ActionBubble battle, ActionListener next, int delay, int stage) {
        this.stage = stage;
        this.battle = battle;
        this.next = next;
        this.delay = delay;
    }

    @Override
    public final void onStart() {
        switch (this.stage) {
            case 0:
                // next may be null, so each forward is guarded.
                if(this.next != null) {
                    this.next.onStart();
                }
                break;
            default:
                if(this.next != null) {
                    this.next.onStart();
                }
        }
    }

    @Override
    public final void onComplete() {
        switch (this.stage) {
            case 0:
                this.battle.animateFrames(250L, new int[]{38, 39, 40}, this.delay, ActionBubble.newCallback(this.battle, this.next));
                break;
            default:
                this.battle.animateFrames(150L, new int[]{53, 54, 55, 54}, this.delay, ActionBubble.newCallback(this.battle, this.next));
        }

    }


    public final int stage;
    public final ActionBubble battle;
    public final ActionListener next;
    public final int delay;

}

package com.torrono.beyondcode.brinolin.stage.s01_home;

/**
 * The mana ring over the home's alchemy circle (HomeStageAssets.manaRingUpperLayer): the home
 * events put it back to its start frame (reset), play it once (play: Event102B "set the mana ring
 * to play once") and refresh it on every step (update).
 * <p>
 * DATA GAP: its texture and frame table are lost from the tree (nothing loads a mana ring image
 * for the home), so it keeps only its animation state and draws nothing.
 */
public final class HomeManaRing {

    /** The frame shown; 0 is the start frame. */
    public int frame;
    /** Whether the one-shot animation runs. */
    public boolean playing;

    /** Back to the start frame, stopped. */
    public void reset() {
        this.frame = 0;
        this.playing = false;
    }

    /** Plays the animation once from the start frame. */
    public void play() {
        this.frame = 0;
        this.playing = true;
    }

    /** Refreshes the ring for the current step: a finished one-shot rests on its start frame. */
    public void update() {
        if (!this.playing) {
            this.frame = 0;
        }
    }
}

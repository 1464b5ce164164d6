package com.torrono.beyondcode.brinolin.common;

/**
 * The target of ActionHandler kind 2: a controller that holds a state and applies it with the
 * index of the touched entry (ActionHandler queues its kind-11 deferred task first). No caller of
 * the tree builds kind 2 any more, so only what ActionHandler reads is kept: the state and
 * applyState, which records the state and the index it was applied with.
 */
public class SceneController {
    /** The state the controller is in (what applyState applies). */
    public Object state;
    /** The index applyState was last given, or Integer.MIN_VALUE before the first call. */
    public int appliedIndex = Integer.MIN_VALUE;

    public void applyState(final Object state, final int index) {
        this.state = state;
        this.appliedIndex = index;
    }
}

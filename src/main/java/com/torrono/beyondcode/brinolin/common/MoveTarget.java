package com.torrono.beyondcode.brinolin.common;

/**
 * A list that scrolls to an entry and can be closed (AnimationCallbackAdapter's listener form):
 * which entry is selected, a scroll to an entry that tells a listener when done, and the close.
 */
public abstract class MoveTarget {
    public int selectedIndex;

    public abstract void scrollTo(int from, int index, ActionListener listener);

    public abstract void finish(ActionListener listener);
}

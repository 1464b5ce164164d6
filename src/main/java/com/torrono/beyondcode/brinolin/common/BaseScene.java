package com.torrono.beyondcode.brinolin.common;

import scene.Scene;

/**
 * A full-screen scene of the game (book, garden, drawer, utility ...): onStart builds its entities
 * when it is shown and onStop takes them down again when it is left.
 */
public abstract class BaseScene extends Scene {

    public BaseScene() {
        super();
    }

    public abstract void onStart();

    public abstract void onStop();

    /** Takes the scene's entities down (onStop) under the name the closing tasks call (TaskRunnable kinds 8, 10, 15). */
    public void clearScene() {
        onStop();
    }
}

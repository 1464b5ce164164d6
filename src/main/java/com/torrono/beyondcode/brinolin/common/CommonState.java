package com.torrono.beyondcode.brinolin.common;

/**
 * The shared state object CommonUtils keeps in CommonUtils.instance for the life of the process.
 * The tree reads nothing from it yet.
 */
public final class CommonState {
    public CommonState() {
    }
}

/*
 * Forwards start and completion events to an optional ActionListener and turns a GridWalker when
 * an action completes. The phase fixed at construction decides the turn in runComplete: phase 0
 * faces the given direction, and any other phase faces its opposite. onComplete faces the given
 * direction whatever the phase. runStart and onStart both just forward to the listener.
 */
package com.torrono.beyondcode.brinolin.common;

import app.dispatch2.MoveListener;
import handler.ActionHandler;

/**
 * Action handler that turns its walker towards a direction on completion and forwards
 * start and complete events to an optional listener.
 */
public final class DirectionalMoveCallback implements ActionHandler, MoveListener {
    public final GridWalker owner;
    public final Direction direction;
    public final ActionListener listener;
    public final int phase;

    /**
     * Takes the listener first and fixes phase at 2, so runComplete turns the walker to the
     * opposite of direction.
     */
    public DirectionalMoveCallback(final ActionListener listener, final GridWalker owner, final Direction direction) {
        this.phase = 2;
        this.listener = listener;
        this.owner = owner;
        this.direction = direction;
    }
    /**
     * The argument order differs from the other constructor: owner comes before listener, and the
     * caller chooses the phase.
     */
    public DirectionalMoveCallback(final GridWalker owner, final ActionListener listener, final Direction direction, int phase) {
        this.phase = phase;
        this.owner = owner;
        this.listener = listener;
        this.direction = direction;
    }

    private void handleStartPhase(final int phaseIndex) {
    }

    @Override
    public void onUpdate(final int value) {
        switch (phase) {
            case 0:
                handleStartPhase(value);
                return;
            case 1:
                handleEndPhase(value);
                return;
        }
    }

    @Override
    public void onStep(final int step) {
    }

    private void handleEndPhase(final int phaseIndex) {
    }

    /**
     * listener may be null; every forwarding path checks it before calling.
     */
    @Override
    public void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void runStart() {
        switch (phase) {
            case 0:
                if (DirectionalMoveCallback.this.listener != null) {
                    DirectionalMoveCallback.this.listener.onStart();
                }
                return;
            default:
                if (DirectionalMoveCallback.this.listener != null) {
                    DirectionalMoveCallback.this.listener.onStart();
                }
                return;
        }
    }

    /**
     * Example: with direction d, phase 0 leaves the owner facing d, while phase 1 or 2 leaves it
     * facing d.getOpposite(). The listener's onComplete runs after the turn.
     */
    @Override
    public void runComplete() {
        switch (phase) {
            case 0:
                DirectionalMoveCallback.this.owner.setFacing(DirectionalMoveCallback.this.direction, true);
                if (DirectionalMoveCallback.this.listener != null) {
                    DirectionalMoveCallback.this.listener.onComplete();
                }
                return;
            default:
                DirectionalMoveCallback.this.owner.setFacing(DirectionalMoveCallback.this.direction.getOpposite(), true);
                if (DirectionalMoveCallback.this.listener != null) {
                    DirectionalMoveCallback.this.listener.onComplete();
                }
                return;

        }
    }

    /**
     * Ignores phase: it faces direction itself, then notifies the listener.
     */
    @Override
    public void onComplete() {
        DirectionalMoveCallback.this.owner.setFacing(DirectionalMoveCallback.this.direction, true);
        if (DirectionalMoveCallback.this.listener != null) {
            DirectionalMoveCallback.this.listener.onComplete();
        }
    }
}

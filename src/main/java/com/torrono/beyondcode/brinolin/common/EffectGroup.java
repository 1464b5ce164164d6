package com.torrono.beyondcode.brinolin.common;

import entity.Entity;
import sprite.Sprite;

/**
 * A group of effect sprites (parts) run together. ActionDispatcher kind 8 sets it running with its
 * speeds when the effect starts, and parks the parts and the group off screen, hidden, when it
 * completes. While running, each update moves the parts by speedX/speedY pixels per second.
 */
public class EffectGroup extends Entity {
    public Sprite[] parts = new Sprite[0];
    public float speedX;
    public float speedY;
    public boolean running;

    public EffectGroup() {
        super();
    }

    public EffectGroup(final Sprite[] parts) {
        super();
        this.parts = parts;
    }

    public void setRunning(final boolean running) {
        this.running = running;
    }

    @Override
    public void update(final float pSecondsElapsed) {
        super.update(pSecondsElapsed);
        if (this.running) {
            for (final Sprite s : this.parts) {
                if (s != null) {
                    s.setPosition(s.getX() + this.speedX * pSecondsElapsed, s.getY() + this.speedY * pSecondsElapsed);
                }
            }
        }
    }
}

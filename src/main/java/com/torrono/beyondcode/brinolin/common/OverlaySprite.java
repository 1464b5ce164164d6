package com.torrono.beyondcode.brinolin.common;

import entity.Entity;

/** A full-screen overlay layer that app.dialog.EventCallback kind 24 hides once its fade ends. */
public class OverlaySprite extends Entity {
}

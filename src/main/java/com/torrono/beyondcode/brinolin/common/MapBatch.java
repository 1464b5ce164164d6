package com.torrono.beyondcode.brinolin.common;

import entity.EventData;

import java.util.ArrayList;

/**
 * A group of dungeon map sprites and the batch layer that draws the ones near the player
 * (DungeonVisibilityLayer); the battle's ActionDispatcher releases them (entries, then the layer).
 */
public final class MapBatch {
    public final ArrayList<EventData> entries = new ArrayList<>();
    /** The DungeonVisibilityLayer, or null once released. */
    public Object layer;
}

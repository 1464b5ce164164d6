package com.torrono.beyondcode.brinolin.dungeon;

import app.text.GameHelper;
import atlas.TextureAtlas;
import factory.TextureAtlasFactory;
import options.TextureOptions;
import region.TextureRegion;

/**
 * The dungeon's fog outline: the atlas the outline image is (re)loaded into, its region, and the
 * fog quest progress it was loaded for. MusicEffectEventHandler kind 1 (EventD09, the mine lantern
 * lights up) reloads "dungeon/misc/fog_outline_1.png" into it.
 */
public final class SandDevil {
    /** Created on first use, when the engine runs. */
    public static SandDevil instance = new SandDevil();

    /**
     * The outline atlas. DATA GAP: its size is lost from the tree; 512 x 512 stands in (the
     * outline is loaded at 0, 0).
     */
    public TextureAtlas mapBackground;
    public TextureRegion mapTexture;
    public int unused;

    public SandDevil() {
        this.mapBackground = TextureAtlasFactory.createAtlas(GameHelper.getEngine(), 512, 512, TextureOptions.BILINEAR);
    }
}

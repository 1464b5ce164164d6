/*
 * Describes a decorative water ripple. It is not interactable, yields no item and matches no
 * state. Its texture path depends on the current dungeon type, and it loads its own texture into a
 * dedicated atlas. Placement is allowed only on unwalkable dirt centre tiles whose image tile is
 * 0.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

public class WaterRipple01Prop extends AnimatedDungeonProp {


    public WaterRipple01Prop() {
        // Unlike the other props here, the second flag is true and both numbers are 0, with the
        // same 250L and trailing true.
        super(false, true, false, 0, 0, 250L, true);
    }

    @Override
    public final void initialize() {

    }


    @Override
    public final int getTileSpan() {
        return 3;
    }

    @Override
    public final String getTexturePath() {
        // The path is built on each call from DungeonParameter.instance.currentDungeonType. For
        // example, a header H gives "dungeon/" + H + "tileset/waterripple.png", so the current
        // dungeon type must be set before loading.
        return "dungeon/"+ DungeonParameter.instance.currentDungeonType.getBitmapPathHeader() + "tileset/waterripple.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean state) {
        // Returns false for both inputs, so no state ever matches this prop.
        return false;
    }

    @Override
    public final boolean canPlaceOn(TileType type, int imageTileID) {
        // Both conditions must hold. For example, DIRTUNWALKABLE_CENTER with imageTileID 0 gives
        // true, but the same type with imageTileID 1 gives false.
        return imageTileID == 0 && (type == TileType.DIRTUNWALKABLE_CENTER);
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // The atlas is 144 by 54. Split across the span of 3 from getTileSpan, each column is 144
        // / 3 = 48 wide.
        this.textureAtlas = TextureAtlasFactory.createAtlas(engine, 144, 54, options.TextureOptions.BILINEAR);
        this.textureRegion = SpriteFactory.createTiledRegion(textureAtlas, resourceLoader, getTexturePath(), getTileSpan(), 1);
        try {
            // If build throws, the exception skips load, so a failed build leaves the atlas
            // unloaded and only logged.
            this.textureAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.textureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException exception) {
            ErrorLogger.log(exception);
        }
    }

    @Override
    public final void update() {

    }
}

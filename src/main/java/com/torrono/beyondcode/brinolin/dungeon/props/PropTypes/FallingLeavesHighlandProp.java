/*
 * A highland falling-leaves particle prop with the same structure as FallingLeavesDungeonProp. Its
 * constructor passes 4 instead of 20 and its shape offset is -30. Its emitter uses 2.1 (and 2.0 in
 * one fade) where the dungeon variant uses 1.6, and it draws its own texture from dungeon/props.
 * Like the dungeon variant, it yields no item, is not interactable, never matches a flip state and
 * is placed only on stone-wall-top tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.ParticleSystemDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import app.event.util.EasingFunction;

import particle.ActionSprite;

import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;

import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;

import app.ui.RandomOffsetInitializer;
import app.ui.RandomVelocityInitializer;

public class FallingLeavesHighlandProp extends ParticleSystemDungeonProp
{
    public FallingLeavesHighlandProp()
    {
        // 4 is the single value handed to ParticleSystemDungeonProp, compared with 20 in the
        // dungeon variant.
        super(4.0f);
    }

    @Override
    public final float getShapeOffset()
    {
        // -30 here, against 0 for the dungeon variant; both use the RECTANGLE_TOP shape below.
        return -30.0f;
    }

    @Override
    public final ParticleSystemPropType getParticleType()
    {
        return ParticleSystemPropType.RECTANGLE_TOP;
    }

    @Override
    public final void configureEmitter(final ActionSprite emitter)
    {
        // Both MoveModifier initializers and the alpha setup are the same as in the dungeon
        // variant; only the 2.1 and 2.0 values below differ.
        emitter.addInitializer(new MoveModifier(10.0f, 11.0f, 20.0f, 22.0f, false));
        emitter.addInitializer(new MoveModifier(0.0f, 0.0f, -5.0f, -5.0f, 0));
        // Read but not used afterwards.
        Object defaultOffset = RandomOffsetInitializer.DEFAULT;
        // init is called before EasingFunction.sineIn() is requested for the last fade.
        EasingFunction.init();
        // 2.1 is shared by the offset, flicker and velocity initializers and by the second fade's
        // second argument.
        emitter.addInitializer(new RandomOffsetInitializer(2.1f, -60.0f, 60.0f));
        emitter.addInitializer(new ColorFlickerModifier(2.1f, 2.1f));
        emitter.addInitializer(new RandomVelocityInitializer(2.1f, 12.566371f, 3.0f, 12.0f));

        emitter.addInitializer(new AlphaModifier(0.2f, 0.2f, 2));
        // 2.0 is the one place this variant does not use 2.1: the first fade's second argument,
        // which is 1.6 in the dungeon variant.
        emitter.addParticleModifier(new ColorFade(1.0f, 2.0f, 1.0f, 0.0f));
        emitter.addParticleModifier(new ColorFade(1.0f, 2.1f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
    }

    @Override
    public final void initialize()
    { }

    @Override
    public final String getTexturePath()
    {
        // Uses a highland leaf texture under dungeon/props, where the dungeon variant draws from
        // stage/intersection.
        return "dungeon/props/highland_leafbit.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(final boolean flipped)
    {
        // Always false, for either value of flipped.
        return false;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException here. Only the two stone-wall-top tiles
        // return true.
        switch (tileType)
        {
            case STONEWALL_TOP:
            case STONEWALL_TOP_2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void update()
    {
    }
}

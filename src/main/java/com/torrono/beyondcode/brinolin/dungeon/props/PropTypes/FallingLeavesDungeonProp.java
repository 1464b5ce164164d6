/*
 * A falling-leaves particle prop for dungeon stone walls. The constructor hands 20 to
 * ParticleSystemDungeonProp, and getParticleType and getShapeOffset pick the RECTANGLE_TOP shape
 * with no offset. configureEmitter stacks movement, offset, flicker, velocity and alpha
 * initializers on the given emitter, then adds two colour fades as per-particle modifiers. The
 * prop yields no item, is not interactable, matches neither flip state and may be placed only on
 * the two stone-wall-top tiles.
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

public class FallingLeavesDungeonProp extends ParticleSystemDungeonProp
{
    public FallingLeavesDungeonProp()
    {
        // 20 is the single value passed up; FallingLeavesHighlandProp passes 4 and otherwise
        // follows the same structure.
        super(20.0f);
    }

    @Override
    public final float getShapeOffset()
    {
        // Zero here, where the highland variant returns -30.
        return 0.0f;
    }

    @Override
    public final ParticleSystemPropType getParticleType()
    {
        return ParticleSystemPropType.RECTANGLE_TOP;
    }

    @Override
    public final void configureEmitter(final ActionSprite emitter)
    {
        // Everything up to AlphaModifier goes through addInitializer, including
        // ColorFlickerModifier even though it comes from the modifier package. Only the two
        // ColorFade instances go through addParticleModifier.
        emitter.addInitializer(new MoveModifier(10.0f, 11.0f, 20.0f, 22.0f, false));
        emitter.addInitializer(new MoveModifier(0.0f, 0.0f, -5.0f, -5.0f, 0));
        // Read but not used afterwards.
        Object defaultOffset = RandomOffsetInitializer.DEFAULT;
        // EasingFunction.init() runs before EasingFunction.sineIn() is fetched for the second fade
        // below.
        EasingFunction.init();
        // 1.6 is the first argument of this offset, the flicker and the velocity initializer, and
        // the second argument of both fades. The highland variant uses 2.1 in those places, except
        // 2.0 in its first fade.
        emitter.addInitializer(new RandomOffsetInitializer(1.6f, -60.0f, 60.0f));
        emitter.addInitializer(new ColorFlickerModifier(1.6f, 1.6f));
        emitter.addInitializer(new RandomVelocityInitializer(1.6f, 12.566371f, 3.0f, 12.0f));

        emitter.addInitializer(new AlphaModifier(0.2f, 0.2f, 2));
        // The first fade passes 1.0, 1.6, 1.0 and 0.0 with no easing. The second passes 0.0 and
        // 10.0 as its last two numbers, followed by sineIn() and a trailing 1.
        emitter.addParticleModifier(new ColorFade(1.0f, 1.6f, 1.0f, 0.0f));
        emitter.addParticleModifier(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
    }

    @Override
    public final void initialize()
    { }

    @Override
    public final String getTexturePath()
    {
        // The texture comes from the stage/intersection folder rather than dungeon/props like the
        // other props here.
        return "stage/intersection/leafbit.png";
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
        // Returns false for both values of flipped, unlike the static props, which always return
        // true.
        return false;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException. Only STONEWALL_TOP and STONEWALL_TOP_2
        // return true, so every dirt tile is rejected, the reverse of the dirt-only props.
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

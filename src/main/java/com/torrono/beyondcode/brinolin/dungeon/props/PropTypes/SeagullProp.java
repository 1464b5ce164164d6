/*
 * Defines a seagull prop driven by ProximityDungeonProp, which calls triggerAction for idle moves
 * and onTriggered when it takes flight. triggerAction picks a random case 0 to 4. That case either
 * sets a still frame or plays a two-frame animation, then returns a float to the base class.
 * onTriggered plays the take-off frames and moves the actor along a two-point diagonal path while
 * it scales down. The flight direction comes from the inherited facingLeftByIndex for this actor's
 * propIndex. The prop has a wing-flap sound path, gives no item, cannot be interacted with and
 * matches no state.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.ProximityDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import app.event.util.EasingFunction;

import app.dispatch2.ActorGroupCallback;

import modifier.DelayModifier;
import modifier.ScaleEffect;
import modifier.ParallelModifier;
import motion.MovePath;
import motion.MoveAction;
import modifier.SequenceModifier;

import dortador.EventHandler;
import dortador.PropActor;

public class SeagullProp extends ProximityDungeonProp
{
    public SeagullProp()
    {
        // Passes 0 as the single value to ProximityDungeonProp, which alone reads it.
        super(0);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getSoundPath()
    {
        return "effect/wingflap.ogg";
    }

    @Override
    public final int getTileSpan()
    {
        // Reports 11 as the tile span for this sheet; the frame indices 3 to 10 used below stay
        // under that count.
        return 11;
    }

    @Override
    public final float triggerAction(PropActor propActor)
    {
        // Created on every call, but only the two animate cases, 1 and 3, pass it on; the other
        // cases discard it.
        EventHandler actionDoneEvent = new EventHandler(12, this, propActor);

        // The result selects one of five cases. Any value outside 0 to 4 skips the switch and
        // returns 0.0f.
        int rand = CommonUtils.randomInt(0, 4);

        switch(rand)
        {
            // Case 0 sets frame 10 and returns 0.6f; frame 10 is also the first frame of case 1.
            case 0:
                propActor.currentTileIndex = 10;
                return 0.6f;
            case 1:
                propActor.animate(350, new int[]{10, 9}, 0, actionDoneEvent);
                return 0.6f;
            // Case 2 mirrors case 0 with frame 8, which starts the case 3 animation.
            case 2:
                propActor.currentTileIndex = 8;
                return 0.6f;
            // Animates frames 8 and 7 and returns 0.0f, unlike the 0.6f returned by the other
            // animation case.
            case 3:
                propActor.animate(350, new int[]{8, 7}, 0, actionDoneEvent);
                return 0.0f;
            // Holds frame 6 and returns the shortest non-zero value, 0.3f.
            case 4:
                propActor.currentTileIndex = 6;
                return 0.3f;
        }

        return 0.0f;
    }

    @Override
    public final void onTriggered(PropActor propActor)
    {
        // A true value for this propIndex sends the bird left; false sends it right.
        boolean moveFacingLeft = facingLeftByIndex.get(propActor.propIndex);

        // For example, an actor at (100, 50) facing left flies to (-200, -250), and one facing
        // right flies to (400, -250); the rise is always 300.
        float xflightPathOffset = moveFacingLeft ? -300 : 300;

        // Plays the take-off frames 5, 4 and 3 at 100 per frame, then hands ActorGroupCallback
        // with 21 to the actor group.
        propActor.animate(100, new int[]{5, 4, 3}, 0, new ActorGroupCallback(propActor, 21));

        // Sized for exactly the two points added below, the start and end of a straight diagonal
        // path.
        MovePath flightPath = new MovePath(2);
        flightPath.addPoint(propActor.offsetX, propActor.offsetY);
        flightPath.addPoint(propActor.offsetX + xflightPathOffset, propActor.offsetY - 300);

        MusicEffectEventHandler flightEvent = new
                MusicEffectEventHandler(14);
        // ParallelModifier runs both parts together: MoveAction follows flightPath with sineIn
        // easing and carries flightEvent, while the sequence waits 1.3f and then applies
        // ScaleEffect from 0.7f to 1.
        propActor.registerEntityModifier(new ParallelModifier(null,
                new MoveAction(2, flightPath, flightEvent , null,
                        EasingFunction.sineIn()),
                new SequenceModifier(null, null,
                        new DelayModifier(1.3f),
                        new ScaleEffect(0.7f, 1)
                )
        ));
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/seagull.png";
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
    public final boolean matchesState(boolean newState)
    {
        // Never matches, whatever newState is.
        return false;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // Uses the same seventeen dirt types as the ruin props and ignores tileState; any other
        // type is rejected.
        switch(tileType)
        {
            case DIRTFLOOR:
            case DIRTPATCH_CENTER:
            case DIRTPATCH_TOP:
            case DIRTPATCH_BOTTOM:
            case DIRTPATCH_LEFT:
            case DIRTPATCH_RIGHT:
            case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1:
            case DIRTPATCH_CORNERBOTTOM_LEFT_1:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
            case DIRTPATCH_CORNERTOP_LEFT_2:
            case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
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

/*
 * A bat that, through ProximityDungeonProp, idles until the player comes near. On spawn the base
 * calls triggerAction, which starts one of three idle animations and installs an EventHandler as
 * the actor's animation listener. When the player enters the proximity box, the base plays the
 * wing-flap sound and calls onTriggered. onTriggered plays take-off frames and attaches a
 * FlyAction with a signed distance. It yields no item and may sit on dirt floor, dirt patch and
 * the bottom edges of unwalkable dirt.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.FlyAction;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.ProximityDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import dortador.EventHandler;
import dortador.PropActor;

public class BatProp extends ProximityDungeonProp {

    @Override
    public final int getTileSpan() {
        // This value is also the frame count of the strip. ProximityDungeonProp.attach builds an
        // atlas 43 × 11 = 473 wide for this small prop and cuts it into 11 columns.
        return 11;
    }

    @Override
    public final String getSoundPath() {
        return "effect/wingflap.ogg";
    }

    @Override
    public final void initialize() {

    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/bat.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    public BatProp() {
        super(0.0f);
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int chanceOffset) {
        switch (tileType) {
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
        }

        return false;
    }

    @Override
    public final void update() {

    }

    @Override
    public final boolean matchesState(boolean property) {
        // Never reports a match, whatever the flag.
        return false;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final float triggerAction(PropActor entity) {
        AnimatedSprite aniTrack = entity.animationTrack;
        EventHandler action = new EventHandler(8, this, entity);

        // The switch handles 0, 1 and 2, and each case installs the same listener. Case 0, for
        // example, holds frame 0 for 1000 and frame 1 for 150.
        int defense = CommonUtils.randomInt(0, 2);
        switch (defense) {
            case 0:
            {
                long[] frameDurations = { 1000, 150 };
                int[] frames = {0, 1};
                aniTrack.animate(frameDurations, 2, frames, 4);
                entity.setAnimationListener(action);
            }
            break;

            case 1:
            {
                long[] frameDurations = { 150, 150, 150, 150 };
                int[] frames = {0, 2, 3, 2};
                aniTrack.animate(frameDurations, 4, frames, 0);
                entity.setAnimationListener(action);
            }
            break;

            case 2:
            {
                long[] frameDurations = { 150, 150, 150, 150 };
                int[] frames = {0, 4, 5, 4};
                aniTrack.animate(frameDurations, 4, frames, 0);
                entity.setAnimationListener(action);
            }
            break;
        }

        // Zero means scheduleTrigger registers no timed callback, so the animation listener is the
        // only follow-up.
        return 0.0f;
    }

    @Override
    public final void onTriggered(PropActor entity) {
        long[] frameDurations = { 150, 150, 150 };
        int[] frames = {0, 6, 7};

        // The flip flag stored for this prop at spawn sets the direction: a flipped bat gets -300
        // and an unflipped one +300.
        float delta = -300.0f;
        if (!auxList.get(entity.propIndex).booleanValue()) {
            delta = 300.0f;
        }

        FlyAction action = new FlyAction(entity, delta);
        AnimatedSprite aniTrack = entity.animationTrack;
        aniTrack.animate(frameDurations, 3, frames, 0);
        entity.setAnimationListener(action);
    }
}

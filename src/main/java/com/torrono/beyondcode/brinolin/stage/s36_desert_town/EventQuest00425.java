package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.interact.ShelfHotSpot;

/**
 * One-step interaction with the pack mule: turns the player to face it, brays on the first frame
 * and advances the mule's animation.
 */
public class EventQuest00425 extends EventAbstract {

    public EventQuest00425() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String argText) { }

    @Override
    public final void onEventRun(final int counter, String argText) {
        GameContext context = GameContext.instance;
        ZalnoBexQuestStage currentStage = (ZalnoBexQuestStage) context.stageAssets.mapLayer;
        ShelfHotSpot packMuleSprite = currentStage.packMuleSprite;
        GridWalker walkingStage = context.walkingStage;

        // Turn the player according to where they stand relative to the pack mule
        float charTop = walkingStage.getTop();
        float charBottom = walkingStage.getBottom();
        float charRight = walkingStage.getRight();
        float charLeft = walkingStage.getLeft();

        float facingWidth = packMuleSprite.getWidth();
        float facingHeight = packMuleSprite.getHeight();

        // The band between spriteHeadHeightY and spriteBottom is the mule's lower body, raised
        // from the bottom by twice the hot spot's height (its insetY); its width (edgeInset) trims
        // the left and right edges.
        float spriteBottom = packMuleSprite.y + facingHeight;
        float spriteHeadHeightY = spriteBottom - (packMuleSprite.height * 2);
        float spriteLeftX = packMuleSprite.x + packMuleSprite.width;
        float spriteRightX = packMuleSprite.x + facingWidth - packMuleSprite.width;
        Direction nextDirection = null;
        // True when the player's top or bottom edge falls inside the band, or the player spans all
        // of it; only then is a sideways facing considered.
        if (((charTop <= spriteBottom && charTop >= spriteHeadHeightY) ||
                (charBottom >= spriteHeadHeightY && charBottom <= spriteBottom)) ||
                (charTop <= spriteHeadHeightY && charBottom >= spriteBottom)) {
            // A player wholly left of the trimmed band faces right, wholly right of it faces left.
            if (charRight <= spriteLeftX)
                nextDirection = Direction.RIGHT;
            else if (charLeft >= spriteRightX)
                nextDirection = Direction.LEFT;
        }

        // Used when there is no vertical overlap, or when the player overlaps horizontally so
        // neither sideways test held; a player whose bottom is above the band faces down,
        // otherwise up.
        if (nextDirection == null) {
            if (charBottom <= spriteHeadHeightY)
                nextDirection = Direction.DOWN;
            else
                nextDirection = Direction.UP;
        }

        walkingStage.setFacing(nextDirection, true);

        // The bray only plays while the mule is at frame 0 or below, so repeated taps
        // mid-animation stay silent.
        if (packMuleSprite.currentTileIndex <= 0)
            currentStage.donkeyBraySound.play();

        packMuleSprite.startAnimation();
        finishEvent();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}

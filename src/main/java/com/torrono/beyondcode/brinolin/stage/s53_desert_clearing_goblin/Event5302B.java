/*
 * Shows the player coming out of the overlay sprite in five steps. Step 1 places the paused walker
 * at the sprite's center, turns blocking off, hides the sprite, fades out the HUD and schedules a
 * callback after 0.7 seconds. Step 2 plays the portal-open effect and runs the stage asset
 * transition. Step 3 turns blocking back on and walks the player downward. Step 4 faces the player
 * down and shows the dungeon token with the puzzle stage's name. Step 5 starts Event002 and
 * refreshes the tile position.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import motion.MovePath;

public class Event5302B
    extends EventAbstract
{
    /**
     * Computed once, at class initialization, from the stage assets that are current then; it
     * needs them to be DesertClearingGoblinStageAssets.
     */
    public static final float targetX = ((DesertClearingGoblinStageAssets) GameContext.instance.stageAssets).overlaySprite.getCenterX();
    public static final float targetY = ((DesertClearingGoblinStageAssets) GameContext.instance.stageAssets).overlaySprite.getCenterY();

    public Event5302B()
    {
        super(SceneType.STAGE);
    }


    @Override
    public String getClassName()
    {
        return getClass().getName();
    }


    @Override
    public final boolean runEvent()
    {
        return true;
    }


    @Override
    public final boolean needsTransition()
    {
        return true;
    }


    @Override
    public final void onStart(String arg)
    {
    }


    @Override
    public void onEventRun(int nextEvent, String arg)
    {
        final GameContext context = GameContext.instance;
        final WalkingStage walker = context.walkingStage;
        final DesertClearingGoblinStageAssets assets = ((DesertClearingGoblinStageAssets) context.stageAssets);

        // Every step starts from the sprite center, so steps 1 and 3 use the same origin.
        float x = targetX;
        float y = targetY;

        switch(nextEvent)
        {
        case 1:
            walker.placeAtPixel(x, y, 5, 5);
            walker.setPaused(true);
            // Blocking stays off from here until step 3 sets it back to true.
            walker.blocking = false;
            assets.overlaySprite.setVisible(false);

            context.stageHud.fadeOut(0.5f);
            runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
            break;

        case 2:
            CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
            assets.runTransition(new CallbackDispatcher(5, this,  null));
            break;

        case 3:
        {
            walker.blocking = true;

            final MovePath path = EffectHelper.createSequenceWithOffset(x, y, 2);
            // Ends the walk 60 pixels below the center; for example, a center y of 400 ends at
            // 460.
            path.addPoint(x, y + 60);
            walker.startPath(path, new SceneActionHandler(this, 28));
            break;
        }

        case 4:
            walker.setFacing(Direction.DOWN, true);

            showDungeonToken(GameHelper.getStringResource(R.string.stage_DESERT_CLEARING_PUZZLE_name), new CallbackDispatcher(5, this, null));
            // Clears the sprite's effect while the token is shown; the sprite was hidden in step
            // 1.
            assets.overlaySprite.setEffect(null);
            break;

        case 5:
            context.startEvent(1, Event002.class.getName(), "");
            // Runs after the walk in step 3 has moved the walker away from the pixel it was placed
            // at.
            walker.updateTilePosition();
            break;
        }
    }
}

/*
 * Drops the hero in at pixel (752, 140), walks them 130 pixels down and shakes the stage HUD once.
 * When the path finishes, step 2 refreshes the tile position and ends the event. A transition is
 * always requested.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3501B extends EventAbstract
{
    //Constructors
    public Event3501B()
    {
        super(SceneType.STAGE);
    }

    //Public Methods
    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String params)
    {
        //--None
    }

    @Override
    public final void onEventRun(int eventStep, String params)
    {
        WalkingStage hero = GameContext.instance.walkingStage;

        switch (eventStep)
        {
            case 1:
                // Placement is in pixels; the tile position is synced only in step 2, after the
                // path has finished.
                hero.placeAtPixel(752f, 140f, 1, 8);
                // Path from the placed spot straight down by 130, so it ends at y 270.
                MovePath path = GameUtils.setFlagAndCreate(hero, true, 2);
                path.addPoint(hero.x, hero.y);
                path.addPoint(hero.x, hero.y + 130f);

                hero.startPath(path, new SceneActionHandler(this, 28));
                GameContext.instance.stageHud.applyOneTimeShake(0.5f);
                break;

            case 2:
                hero.updateTilePosition();
                this.finishEvent();
                break;
        }
    }
}

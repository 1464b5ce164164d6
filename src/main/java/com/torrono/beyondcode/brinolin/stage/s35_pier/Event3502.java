/*
 * Walks the hero to x 1072 and turns them up. It then shows the hero's locked-door line with the
 * locked-door sound, walks 40 pixels and ends. The walk's EventCallback and the dialog fade move
 * the event on. If the hero already stands exactly at x 1072, step 1 advances at once.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import app.dialog.EventCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event3502 extends EventAbstract
{
    //Constructors
    public Event3502()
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
    public final boolean needsTransition()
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
                // The comparison is exact: only x equal to 1072 skips the walk.
                if (hero.x != 1072f)
                {
                    if (hero.x < 1072f)
                    {
                        hero.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (hero.x > 1072f)
                    {
                        hero.walkAndStop(Direction.LEFT, true);
                    }

                    // Horizontal path on the hero's row. For example, from x 1100 it is a 28-pixel
                    // walk left, timed by pathDuration at walkSpeed.
                    MovePath path = new MovePath(2);
                    path.addPoint(hero.x, hero.y);
                    path.addPoint(1072f, hero.y);

                    hero.clearPath();

                    MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                    path,
                                                       new EventCallback(this, 2),
    null,
                                                       EasingFunction.sineOut());
                    hero.registerEntityModifier(action);
                }
                else
                {
                    this.advanceEvent(null);
                }
                break;

            case 2:
                // Faces up before the locked message and sound play; the fade then leads to step
                // 3.
                hero.setFacing(Direction.UP, true);
                this.appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
                this.fadeOut(true);
                break;

            case 3:
                // The SceneActionHandler with 28 receives the end of the walk, as with
                // Event3501B's drop-in path, and that leads to step 4.
                hero.walkDistance(40f, new SceneActionHandler(this, 28));
                break;

            case 4:
                this.finishEvent();
                break;
        }
    }
}

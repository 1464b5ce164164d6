/*
 * Walks the player along the same L-shaped route as Event4502: first vertically to y=510, then
 * across to x=626. It turns them to face down, sets the status icon looping and shows two lines of
 * dialog. The last step hides the icon and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00403 extends EventAbstract
{
    // ========================================
    // Constructor
    // ========================================

    public EventQuest00403()
    {
        super(SceneType.STAGE);
    }


    // ========================================
    // Event Methods
    // ========================================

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
    public final void onStart(String param)
    {
    }

    @Override
    public final void onEventRun(int eventState, String result)
    {
        GameContext game = GameContext.instance;
        WalkingStage walkingStage = game.walkingStage;

        switch (eventState)
        {
            case 1:
                // Walk to the bookshelf.
                MovePath path = new MovePath(3);
                // For example, from (400, 600) the path goes to (400, 510) and then to (626, 510).
                path.addPoint(walkingStage.x, walkingStage.y);
                path.addPoint(walkingStage.x, 510f);
                path.addPoint(626f, 510f);

                walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;
            
            case 2:
                walkingStage.setFacing(Direction.DOWN, true);
                // The icon set looping here is hidden in case 3, just before finishEvent.
                walkingStage.statusIcon.setLoopDuration(Integer.MAX_VALUE, null);
                
                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00403_dialog2A, R.string.event_s45_q00403_dialog2B);
                this.fadeOut(true);
                break;
                
            // Finish the event.
            case 3:
                walkingStage.statusIcon.setVisible(false);
                this.finishEvent();
                break;
        }
    }
}

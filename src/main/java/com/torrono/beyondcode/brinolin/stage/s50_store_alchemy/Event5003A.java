/*
 * Scripts use of the mixing station. The player walks to x 236, faces up, and the HUD switches to
 * the MIXGAME scene. In a later state the player walks 30 units and the event ends.
 * stageEntryPoint is set to 1 before any move.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5003A extends EventAbstract {

    public Event5003A() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String optionId) {

    }

    @Override
    public final void onEventRun(int eventState, String optionId) {
        WalkingStage ws = GameContext.instance.walkingStage;
        switch (eventState) {
            case 1:
                StageParameter.instance.stageEntryPoint = 1;
                MovePath path = new MovePath(2);
                path.addPoint(ws.x, ws.y);
                // There is no equality check here, unlike the door events, so a path is built even
                // when x is already 236.
                path.addPoint(236, ws.y);
                ws.startPath(path, new SceneActionHandler(this, 28));
                break;
            case 2:
                ws.setFacing(Direction.UP, true);
                // The scene change happens in state 2, and the walk in state 3 runs only once the
                // event advances again.
                GameContext.instance.stageHud.changeScene(SceneType.MIXGAME);
                break;
            case 3:
                ws.walkDistance(30, new SceneActionHandler(this, 28));
                break;
            case 4:
                this.finishEvent();
                break;
        }
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}

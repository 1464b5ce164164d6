/*
 * Plays a scene where Lucas talks, calls setGuildDoorLit(true, true) on the stage assets, walks up
 * to y=474 and is hidden. The player then walks to (2000, 474), and the door state is set back
 * before the event ends. runEvent instead calls changeStage(GUILD_TOWN, 1) and returns false. The
 * facing recorded at step 1 is the only state carried between steps.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.event.TownStageSetup;
import motion.MovePath;

public class EventQuest00219 extends EventAbstract {

    // --- Event state variables ---
    public boolean facingDown = false;

    public EventQuest00219(){
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }


    @Override
    public final boolean runEvent() {
        // Changes the stage to GUILD_TOWN with argument 1 and returns false. needsTransition also
        // returns false for this event.
        GameContext gmaeContext = GameContext.instance;
        gmaeContext.changeStage(StageType.GUILD_TOWN, 1);
        return false;
    }


    @Override
    public final boolean needsTransition() {
        return false;
    }

    @Override
    public final void onStart(String param) {

    }


    @Override
    public final void onEventRun(int step, String param) {

        GameContext gameContext = GameContext.instance;
        WalkingStage walker = gameContext.walkingStage;
        StageAssetAbstract stage = gameContext.stageAssets;
        TownStageSetup townStage = (TownStageSetup) stage.mapLayer;
        ActorAbstract lucas = townStage.lucas;
        switch (step) {
            case 1:
                // Taken before Lucas starts talking, so steps 3 and 4 use the player's facing from
                // when the event began.
                facingDown = (walker.facing == Direction.DOWN);

                lucas.startTalk(new CallbackDispatcher(5,this,null));

                break;


            case 2:

                lucas.standWaiting(lucas.getTalkFacing());

                appendText(ActorType.LUCAS, R.string.event_s03_q00219_dialog2A,R.string.event_s03_q00219_dialog2B);

                fadeOut(true);

                break;
            case 3:

                ((TownStageAssets)stage).setGuildDoorLit(true,true);
                // A player that was facing down is pushed 40 to the right, with no callback. The
                // door call just before it casts the stage assets to TownStageAssets, and it
                // throws ClassCastException if they are anything else.
                if (facingDown) {
                walker.recoil(Direction.RIGHT,40.f,null);
                }
                // Lucas walks straight along his own x to y=474, with a handler holding this
                // event.
                MovePath lucasMove = new MovePath(2);
                {
                    lucasMove.addPoint(lucas.x,lucas.y);
                    lucasMove.addPoint(lucas.x,474);
                }

                lucas.followPath(lucasMove,new SceneActionHandler(this,28));

                break;
            case 4:

                lucas.setVisible(false);
                // The player walks straight up only when not facing down at step 1 and standing
                // exactly at x=2000. In every other case the player first moves along the current
                // row to x=2000. Example: from (1960, 520) the points are (1960,520), (2000,520),
                // (2000,474).
                if (!facingDown && walker.x == 2000) {
                    MovePath walkerMove = new MovePath(2);
                    {
                    walkerMove.addPoint(walker.x,walker.y);
                    walkerMove.addPoint(2000,474);
                }
                walker.startPath(walkerMove,new SceneActionHandler(this,28));
                } else {
                    MovePath walkPath2 = new MovePath(3); {
                        walkPath2.addPoint(walker.x,walker.y);
                        walkPath2.addPoint(2000,walker.y);
                        walkPath2.addPoint(2000,474);
                    }
                    walker.startPath(walkPath2,new SceneActionHandler(this,28));


                }

                // Music volume is set to 0.7 in the same step that starts the player's walk.
                app.music.TrackRegistry.instance.setVolume(0.7f);
                break;
            case 5:
                ((TownStageAssets)stage).setGuildDoorLit(false,false);

                // The door state was reset with setGuildDoorLit(false, false) just before the
                // event is finished.
                finishEvent();
                break;

        }
    }
}

/*
 * Entry script for the ruin, run through parts 1 to 7. The player is placed at (484, 860) and
 * walks up to y 640 while the HUD fades. On later visits the event ends at part 2, because part 7
 * sets the visited flag that part 2 checks. A first visit instead moves the followed path to (484,
 * 340) and shows two lines of the player's dialogue. It then returns along a path ending at the
 * player and gives the room focus back to the player.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.DungeonScene;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5401B extends EventAbstract {

    public Event5401B() {
        super(SceneType.STAGE);
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public boolean runEvent() {
        // EventQuest00501 extends this class and inherits this method, so it reports false while
        // this class reports true.
        return !(this instanceof EventQuest00501);
    }

    @Override
    public void onEventRun(int eventPart, String custom) {
        GameContext game = GameContext.instance;
        WalkingStage self = game.walkingStage;

        switch (eventPart) {
            case 1: {
                self.setPaused(true);

                // This is the same pixel where Event5401A's exit walk ends.
                self.placeAtPixel(484, 860, 1, 8);

                MovePath path = QuestHelper.createPath(484, 860, 484, 640, 2);
                self.startPath(path, new SceneActionHandler(this, 28));
                GameContext.instance.stageHud.fadeOut(0.5f);
            }break;
            case 2: {
                self.updateTilePosition();

                // The flag is set only in part 7, so a first visit continues to part 3 and later
                // visits finish here.
                if (QuestFlagManager.QuestFlagBooleanType.DESERT_CLEARING_RUIN_IsVisited.getValue()) {
                    this.finishEvent();
                }
                else
                    this.advanceEvent(null);
            }break;
            case 3: {
                self.statusIcon.runCallback(new CallbackDispatcher(5, this, null));
            }break;
            case 4: {
                self.setFacing(Direction.UP, true);

                GameContext.instance.registerActor(self);
                // The room is tied to cameraFocus before game.followPath runs, and part 7 ties it
                // back to the player.
                DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

                //walk path
                MovePath path = new MovePath(2);
                path.addPoint(self.x, self.y);
                // Starting from x 484 after part 1's walk, this is a straight vertical path up to
                // y 340.
                path.addPoint(484, 340);
                game.followPath(path, new CallbackDispatcher(5, this, null));
            }break;
            case 5: {
                this.appendText(ActorType.CHAR_SELF,
                        R.string.event_s54_5401B_dialog5A, R.string.event_s54_5401B_dialog5B);
                this.fadeOut(true);
            }break;
            case 6: {
                // Starts from the sequence at (484, 340) and appends the player's current
                // position, so the followed path returns from where part 4 ended.
                MovePath path = EffectHelper.createSequenceWithOffset(484, 340, 2);
                path.addPoint(self.x, self.y);
                game.followPath(path, new CallbackDispatcher(5, this, null));
            }break;
            case 7: {
                DungeonScene.instance.setCurrentRoom(self);
                QuestFlagManager.QuestFlagBooleanType.DESERT_CLEARING_RUIN_IsVisited.setValue(true);

                this.finishEvent();
            }break;
        }
    }

    @Override
    public final void onStart(String argument) {
    }

    @Override
    public boolean needsTransition() {
        return true;
    }
}

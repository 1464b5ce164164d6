/*
 * Walks the player to x 512, then north to (512, 340), turns them to face up and shows dialogue
 * chosen from three groups before finishing. Parts 1 to 4 run in order. Parts 1 and 2 give each
 * walk a SceneActionHandler, and part 1 advances directly when no sideways step is needed.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5402A extends EventAbstract {
    public Event5402A() {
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
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String s) {

    }

    @Override
    public final void onEventRun(int eventPart, String custom) {
        WalkingStage walkingStage = GameContext.instance.walkingStage;

        switch (eventPart) {
            case 1: {
                // Only an exact pixel match skips the walk; any other x, even one pixel off,
                // starts the sideways step.
                if (walkingStage.x == 512) {
                    this.advanceEvent(null);
                }
                else {
                    MovePath walkPath = new MovePath(2);
                    walkPath.addPoint(walkingStage.x, walkingStage.y);
                    walkPath.addPoint(512, walkingStage.y);

                    walkingStage.startPath(walkPath, new SceneActionHandler(this, 28));
                }
            }break;
            case 2: {
                MovePath walkPath = new MovePath(2);
                walkPath.addPoint(walkingStage.x, walkingStage.y);
                // Goes straight up because part 1 left x at 512, ending at the same y 340 that
                // Event5401B's first-visit path reaches.
                walkPath.addPoint(512, 340);

                walkingStage.startPath(walkPath, new SceneActionHandler(this, 28));
            }break;
            case 3: {
                walkingStage.setFacing(Direction.UP, true);
                // Three groups of string ids, holding three, two and three entries, are passed;
                // which line appears is left to createRandomText.
                this.createRandomText(
                        ActorType.CHAR_SELF,
                        new Integer[] {
                                R.string.event_s54_5402A_dialog2A, R.string.event_s54_5402A_dialog2B,
                                R.string.event_s54_5402A_dialog2C
                        },
                        new Integer[] {
                                R.string.event_s54_5402A_dialog2D, R.string.event_s54_5402A_dialog2E
                        },
                        new Integer[] {
                                R.string.event_s54_5402A_dialog2F, R.string.event_s54_5402A_dialog2G,
                                R.string.event_s54_5402A_dialog2H
                        }
                );
                // Passes true, as Event5401B does in part 5 for its own dialogue.
                this.fadeOut(true);
            }break;
            case 4: {
                this.finishEvent();
            }break;
        }
    }
}

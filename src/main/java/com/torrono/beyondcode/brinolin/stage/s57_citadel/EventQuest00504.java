/*
 * Stages a citadel scene on top of Event5704B. The walker is turned and walked to a spot beside
 * the dragon actor, the dragon and the dwarf chief trade lines, and quest entry 4 is set to stage
 * 21. Counters 2 to 8 are handled here. Every other counter, including 1, goes to the superclass.
 * The three actors are read from the current map layer on every call.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import stagesupport.CitadelMapLayer;

import app.text.GameHelper;

import motion.MovePath;

import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00504 extends Event5704B {
    // ===========================================================
    // Fields
    // ===========================================================

    public final QuestStatus questStatus;

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00504() {
        super();

        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    // ===========================================================
    // Methods for/from Superclass/Interfaces
    // ===========================================================

    /**
     * @see {@link EventAbstract#onEventRun(int, String)}
     */
    @Override
    public final void onEventRun(final int counter, final String data) {
        final GameContext game = GameContext.instance;

        // The cast requires the current map layer to be a CitadelMapLayer; on any other layer it
        // throws ClassCastException.
        final CitadelMapLayer stageActors = (CitadelMapLayer) game.stageAssets.mapLayer;
        final WalkingStage walker = game.walkingStage;

        // The three actors are re-read on each step, so they always come from the layer that is
        // current at that moment.
        final ActorAbstract A = stageActors.dragonBrave;
        final ActorAbstract B = stageActors.dwarfChief;
        final ActorAbstract C = stageActors.companion;

        switch (counter) {
            case 2:
                walker.updateTilePosition();
                // This reads the same walkingStage field as walker, so it turns the walker that
                // updateTilePosition just synced.
                GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);

                // Waits 1.0 before the next step, using a dispatcher built with this event.
                this.runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
                break;

            case 3:
                // The whole group turns right and the layer's sound plays. The effect started with
                // 20.0f stays on until step 4 calls stopEffect, after the 1.5 delay below.
                walker.statusIcon.showOnce(null);
                walker.setFacing(Direction.RIGHT, true);
                A.standFacing(Direction.RIGHT);
                B.standFacing(Direction.RIGHT);
                C.standFacing(Direction.RIGHT);
                stageActors.soundEffect.play();

                GameHelper.getActivityData().startEffect(20.0f);
                this.runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
                break;

            case 4:
                // The effect is stopped and the music resumed before the walk starts, so neither
                // overlaps the movement.
                GameHelper.getActivityData().stopEffect();
                GuardCallback.questMusic.setSuspended(false);

                // The four points move in straight legs: first along y to 360, then along x to the
                // dragon's left-side spot, then along y to that spot's height. For example, a
                // walker at (500, 420) with the spot at (700, 300) goes (500, 420), (500, 360),
                // (700, 360), (700, 300).
                final MovePath moveA = new MovePath(4);
                moveA.addPoint(walker.x, walker.y);
                moveA.addPoint(walker.x, 360);
                moveA.addPoint(A.getBubbleXFromSelf(Direction.LEFT), 360);
                moveA.addPoint(A.getBubbleXFromSelf(Direction.LEFT), A.getBubbleYFromSelf(Direction.LEFT));

                // The path's completion goes to a SceneActionHandler built with this event.
                walker.startPath(moveA, new SceneActionHandler(this, 28));
                break;

            case 5:
                walker.setFacing(Direction.RIGHT, true);
                // In steps 5 and 7 the dragon waits facing left toward the walker while the chief
                // faces up. In step 6 the roles swap: the chief waits and shows a looping bubble.
                A.standWaiting(Direction.LEFT);
                B.standFacing(Direction.UP);

                this.appendText(ActorType.DRAGON_BRAVE, R.string.event_s57_q00504_dialog3);
                this.fadeOut(false);
                break;

            case 6:
                walker.setFacing(Direction.DOWN, true);
                A.standFacing(Direction.DOWN);

                B.actionBubble.showLooping(null);
                B.standWaiting(Direction.UP);

                this.appendText(ActorType.DWARF_CHIEF, R.string.event_s57_q00504_dialog4A,
                        R.string.event_s57_q00504_dialog4B);
                this.fadeOut(false);
                break;

            case 7:
                walker.setFacing(Direction.RIGHT, true);
                A.standWaiting(Direction.LEFT);
                // The looping bubble started in step 6 is hidden here. Without this line it would
                // stay visible for the rest of the scene.
                B.actionBubble.setVisible(false);
                B.standFacing(Direction.UP);

                this.appendText(ActorType.DRAGON_BRAVE, R.string.event_s57_q00504_dialog5);
                this.fadeOut(true);
                break;

            case 8:
                walker.setFacing(Direction.DOWN, true);
                A.standFacing(Direction.LEFT);

                // Setting stage 21 before finishing means a later EventQuest00503 run finds a
                // stage above 14 and chooses its dialog1C line.
                this.questStatus.advanceStage(21);
                this.finishEvent();
                break;

            default:
                // Counter 1 and any unlisted counter keep Event5704B's behavior.
                super.onEventRun(counter, data);
                break;
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}

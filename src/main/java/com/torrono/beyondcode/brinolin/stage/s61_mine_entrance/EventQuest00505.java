/*
 * Plays a scripted cutscene on the mine-entrance map as numbered steps chosen by eventCount. The
 * player lunges left and walks a set of short paths, each followed by a turn left and a 0.5 pause.
 * An unnamed voice, the dwarf chief and the dragon brave then trade lines. Both actors are placed
 * near the scrolled view and walk to or around x 1041. The last step moves the shared quest status
 * to stage 8, releases the quest music and starts the mining sound with a sound hot spot.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import app.actor.path.MineEntranceStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.hotspot.SoundArea;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00505 extends EventAbstract {

    /**
     * Quest status at index 4 of EventParameter's list; only case 21 writes it.
     */
    public final QuestStatus questStatus;

    public EventQuest00505() {
        super(SceneType.STAGE);
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onStart(final String selectedOption) { }

    @Override
    public final void onEventRun(final int eventCount, final String selectedOption) {
        // Speaker label for the unnamed voice. Cases 10, 13 and 15 pass it to appendText where
        // other cases pass an ActorType.
        final Integer actorUnknown = R.string.event_actor_unknown;
        final GameContext gc = GameContext.instance;

        // The cast requires the loaded map layer to be a MineEntranceStage; the two actors used
        // below are read from it.
        final MineEntranceStage mineEntranceStage = (MineEntranceStage)gc.stageAssets.mapLayer;
        final WalkingStage walkingStage = gc.walkingStage;

        final ActorAbstract dragonBraveActor = mineEntranceStage.dragonBraveActor;
        final ActorAbstract dwarfChiefActor = mineEntranceStage.dwarfChiefActor;

        switch (eventCount) {
            case 1:
                // Lunges 168 units to the left. The CallbackDispatcher built with 5 receives the
                // end, as in the pause steps 3, 5 and 7.
                walkingStage.lunge(Direction.LEFT, 168, new CallbackDispatcher(5, this, null));
                return;
            case 2: //Player move down
            {
                // The player goes down to y 940, then 40 units left. For example, from (1200, 800)
                // the points are (1200, 800), (1200, 940) and (1160, 940).
                final MovePath movePath = new MovePath(3);
                movePath.addPoint(walkingStage.x, walkingStage.y);
                movePath.addPoint(walkingStage.x, 940);
                movePath.addPoint(walkingStage.x - 40, 940);

                // Steps 2, 4, 6 and 8 each start a player path with a SceneActionHandler built
                // with 28.
                walkingStage.startPath(movePath, new SceneActionHandler(this, 28));
                return;
            }
            case 3: //Player face left and pause
                walkingStage.setFacing(Direction.LEFT, true);
                runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
                return;
            case 4: //Player move up (loop)
            {
                // Four points trace a loop: 40 right, 40 up, then 40 back left. The player ends 40
                // above the start at the same x, for example from (1160, 940) to (1160, 900).
                final MovePath movePath = new MovePath(4);
                movePath.addPoint(walkingStage.x, walkingStage.y);
                movePath.addPoint(walkingStage.x + 40, walkingStage.y);
                movePath.addPoint(walkingStage.x + 40, walkingStage.y - 40);
                movePath.addPoint(walkingStage.x, walkingStage.y - 40);

                walkingStage.startPath(movePath, new SceneActionHandler(this, 28));
                return;
            }
            case 5: //Player face left and pause
                walkingStage.setFacing(Direction.LEFT, true);
                runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
                return;
            case 6: //Player move down (loop)
            {
                // Same loop shape as case 4, but 100 down. From (1160, 900) the points run (1200,
                // 900), (1200, 1000), (1160, 1000).
                final MovePath movePath = new MovePath(4);
                movePath.addPoint(walkingStage.x, walkingStage.y);
                movePath.addPoint(walkingStage.x + 40, walkingStage.y);
                movePath.addPoint(walkingStage.x + 40, walkingStage.y + 100);
                movePath.addPoint(walkingStage.x, walkingStage.y + 100);

                walkingStage.startPath(movePath, new SceneActionHandler(this, 28));
                return;
            }
            case 7: //Player face left and pause
                walkingStage.setFacing(Direction.LEFT, true);
                runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
                return;
            case 8: //Player move right, then up
            {
                // Ends 80 right and 60 up from the start. For example, from (1160, 1000) the
                // player ends at (1240, 940).
                final MovePath movePath = new MovePath(3);
                movePath.addPoint(walkingStage.x, walkingStage.y);
                movePath.addPoint(walkingStage.x + 80, walkingStage.y);
                movePath.addPoint(walkingStage.x + 80, walkingStage.y - 60);

                walkingStage.startPath(movePath, new SceneActionHandler(this, 28));
                return;
            }
            case 9: //Player Dialog
                walkingStage.setFacing(Direction.LEFT, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00505_dialog9);
                fadeOut(false);
                return;
            case 10: //Mysterious Voice: Dialog
                walkingStage.statusIcon.hide(null);
                walkingStage.setFacing(Direction.RIGHT, true);
                appendText(actorUnknown, R.string.event_s61_q00505_dialog10);
                fadeOutFlagged(true);
                return;
            case 11: //Actor Dwarf chief Advance
                dwarfChiefActor.setVisible(true);

                float mtx = walkingStage.getScrollX();
                // Both actors start at half the screen width plus the current scroll x plus 20.
                // With a screen width of 800 and a scroll of 600 that is x 1020. The chief's y is
                // his UP bubble y plus 20.
                dwarfChiefActor.setPosition((CommonUtils.screenWidth * 0.5f + mtx + 20), dwarfChiefActor.getBubbleY(Direction.UP) + 20);

                {
                    final MovePath movePath = new MovePath(2);
                    movePath.addPoint(dwarfChiefActor.x, dwarfChiefActor.y);
                    // The chief walks along x to 1041. Only his path carries a completion handler;
                    // the dragon brave's path below is given null.
                    movePath.addPoint(1041, dwarfChiefActor.y);

                    dwarfChiefActor.followPath(movePath, new SceneActionHandler(this, 28));
                }

                dragonBraveActor.setVisible(true);

                mtx = walkingStage.getScrollX();
                dragonBraveActor.setPosition((CommonUtils.screenWidth * 0.5f + mtx + 20), dragonBraveActor.getBubbleY(Direction.RIGHT));

                {
                    final MovePath movePath = new MovePath(2);
                    movePath.addPoint(dragonBraveActor.x, dragonBraveActor.y);
                    movePath.addPoint(dragonBraveActor.getBubbleX(Direction.RIGHT), dragonBraveActor.getBubbleY(Direction.RIGHT));

                    dragonBraveActor.followPath(movePath, null);
                }
                return;
            case 12: //Dwarf chief Dialog
                // Through cases 12 to 19 the chief uses standWaiting while he speaks and
                // standFacing while the voice or the player speaks.
                dwarfChiefActor.actionBubble.clearText(null);
                dwarfChiefActor.standWaiting(Direction.LEFT);

                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00505_dialog12A, R.string.event_s61_q00505_dialog12B);
                fadeOut(false);
                return;
            case 13: //Mysterious Voice: Dialog
                walkingStage.statusIcon.hide(null);
                walkingStage.setFacing(Direction.LEFT, true);

                // Both actors' bubbles are hidden before the voice line.
                dwarfChiefActor.actionBubble.hide(null);
                dwarfChiefActor.standFacing(Direction.LEFT);

                dragonBraveActor.actionBubble.hide(null);

                appendText(actorUnknown, R.string.event_s61_q00505_dialog13);
                fadeOut(false);
                return;
            case 14: //Dwarf chief Dialog
                dwarfChiefActor.standWaiting(Direction.LEFT);

                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00505_dialog14);
                fadeOut(false);
                return;
            case 15: //Mysterious Voice: Dialog
                dwarfChiefActor.standFacing(Direction.LEFT);

                appendText(actorUnknown, R.string.event_s61_q00505_dialog15A, R.string.event_s61_q00505_dialog15B);
                fadeOut(false);
                return;
            case 16: //Dwarf chief Dialog
                dwarfChiefActor.standWaiting(Direction.LEFT);

                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00505_dialog16);
                fadeOut(false);
                return;
            case 17: //Dwarf chief advance to player
                // The chief moves 126 units to the right, and the CallbackDispatcher built with 5
                // receives the end.
                dwarfChiefActor.advanceToward(Direction.RIGHT, 126, new CallbackDispatcher(5, this, null));
                return;
            case 18: //Player Dialog
                walkingStage.playActionAnimation(Direction.UP);

                dwarfChiefActor.standFacing(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00505_dialog18);
                fadeOut(false);
                return;
            case 19: //Dwarf chief Dialog
                walkingStage.setFacing(Direction.UP, true);

                dwarfChiefActor.standWaiting(Direction.DOWN);

                dragonBraveActor.standFacing(Direction.UP);

                appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00505_dialog19A, R.string.event_s61_q00505_dialog19B, R.string.event_s61_q00505_dialog19C);
                fadeOut(true);
                return;
            case 20:
            {
                // The dragon brave goes down to its DOWN bubble y plus 20, then across to x 1041,
                // the x the chief reached in case 11. Here only the dragon brave's path carries
                // the handler, the reverse of case 11.
                final MovePath movePath = new MovePath(3);
                movePath.addPoint(dragonBraveActor.x, dragonBraveActor.y);
                movePath.addPoint(dragonBraveActor.x, dragonBraveActor.getBubbleY(Direction.DOWN) + 20);
                movePath.addPoint(1041, dragonBraveActor.getBubbleY(Direction.DOWN) + 20);

                dragonBraveActor.followPath(movePath, new SceneActionHandler(this, 28));
            }
            {
                final MovePath movePath = new MovePath(2);
                movePath.addPoint(dwarfChiefActor.x, dwarfChiefActor.y);
                movePath.addPoint(1041, dwarfChiefActor.y);

                // The chief's path keeps his y and only changes x to 1041.
                dwarfChiefActor.followPath(movePath, null);
            }
            return;
            case 21: //Clean up cutscene stuff
                walkingStage.setFacing(Direction.DOWN, true);

                //Quest stage advance
                final QuestStatus questStatus = this.questStatus;
                // Stage 8 is the value EventQuest00504 and EventQuest00507 test for their stage-8
                // dialog and facing.
                questStatus.advanceStage(8);

                //Release the current music and play the stage sound
                GuardCallback.questMusic.releaseMusic();

                // The quest music is released on the line above before the mining sound starts.
                mineEntranceStage.miningSound.play();
                // The sound area gets 1002, 950, 400 and 180 with false and the same miningSound
                // just played, and it is added to the shared hot-spot list.
                gc.hotSpots.add(new SoundArea(1002, 950, 400, 180, false, mineEntranceStage.miningSound));

                finishEvent();
                return;
        }
    }
}

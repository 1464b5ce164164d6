/*
 * Quest 4 cutscene at the ruin, started by DesertClearingRuinStageAssets.onTick when the quest
 * stage is 32. It reuses Event5401B's entry placement but replaces every part. The player and
 * goblinB converge on (736, 376), and the goblin paladin and the goblins trade lines while their
 * action bubbles are shown, hidden and animated. After a closing line from the player, the quest
 * moves on with 33. Each part fetches the three actors from the current map layer, which must be a
 * DesertClearingRuinScene.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.DungeonScene;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

import dortador.EventHandler;

import stage.desertruin.DesertClearingRuinScene;

public class EventQuest00501 extends Event5401B {

    /**
     * Captured once at construction from index 4, the same quest entry the stage assets test for
     * activity and for stage 32.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final void onEventRun(int eventPart, String custom) {
        GameContext game = GameContext.instance;
        WalkingStage self = game.walkingStage;
        // The cast holds only if getMapLayer built a DesertClearingRuinScene, which it does while
        // quest 4 is active.
        DesertClearingRuinScene stage = ((DesertClearingRuinScene)game.stageAssets.mapLayer);
        ActorAbstract paladin = stage.goblinPaladin;
        ActorAbstract goblinA = stage.goblinA;
        ActorAbstract goblinB = stage.goblinB;

        switch (eventPart) {
            case 1: {
                self.setPaused(true);

                self.placeAtPixel(484, 860, 1, 8);

                MovePath path = QuestHelper.createPath(484, 860, 484, 640, 2);
                // Unlike Event5401B's part 1, this walk from y 860 to 640 has no handler, so it
                // does not report back to this event.
                self.startPath(path, null);
                GameContext.instance.stageHud.fadeOut(0.5f);


                GameContext.instance.registerActor(self);

                DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);

                // Four points: up to y 396, a further 20-pixel step to 376, then east to x 736,
                // where goblinB's path also ends.
                MovePath selfPath = new MovePath(4);
                selfPath.addPoint(self.x, self.y);
                selfPath.addPoint(self.x, 396);
                selfPath.addPoint(self.x, 376);
                selfPath.addPoint(736, 376);
                game.startWalkPath(selfPath, null);

                MovePath goblinPath = new MovePath(3);
                goblinPath.addPoint(goblinB.x, goblinB.y);
                goblinPath.addPoint(goblinB.x, 376);
                goblinPath.addPoint(736, 376);
                // goblinB's walk is the only one in this part given a handler tied to this event.
                goblinB.followPath(goblinPath, new EventHandler(19, this, goblinB));
            }break;
            case 2: {
                self.updateTilePosition();

                this.appendText(R.string.event_s54_q00501_actor_goblin_paladin,
                        R.string.event_s54_q00501_dialog2);
                // Parts 2 to 6 pass false here, while parts 7 and 9 pass true, the value
                // Event5401B and Event5402A use for their dialogue.
                this.fadeOut(false);
            }break;
            case 3: {
                paladin.actionBubble.setVisible(false);
                // From this part on, the bubbles are toggled by speaker: hidden in parts 3 and 5
                // and animated in parts 4, 6 and 7.
                goblinB.actionBubble.setPaused(Integer.MAX_VALUE, null);

                this.appendText(R.string.event_s54_q00501_actor_goblin,
                        R.string.event_s54_q00501_dialog3);
                this.fadeOut(false);
            }break;
            case 4: {
                paladin.actionBubble.playIdleAnimation(null);
                goblinB.playStandAnimation(Direction.DOWN, 10, null);

                this.appendText(R.string.event_s54_q00501_actor_goblin_paladin,
                        R.string.event_s54_q00501_dialog4);
                this.fadeOut(false);
            }break;
            case 5: {
                paladin.actionBubble.setVisible(false);
                goblinB.actionBubble.setVisible(false);

                // goblinB steps up by 10 while the paladin's four-line speech is queued.
                goblinB.advanceToward(Direction.UP, 10, null);

                this.appendText(R.string.event_s54_q00501_actor_goblin_paladin,
                        R.string.event_s54_q00501_dialog5A, R.string.event_s54_q00501_dialog5B,
                        R.string.event_s54_q00501_dialog5C, R.string.event_s54_q00501_dialog5D);
                this.fadeOut(false);
            }break;
            case 6: {
                paladin.actionBubble.playWalkAnimation(Integer.MAX_VALUE, null);

                this.appendText(
                        R.string.event_s54_q00501_actor_goblin_paladin,
                        R.string.event_s54_q00501_dialog6);

                this.fadeOut(false);
            }break;
            case 7: {
                goblinA.actionBubble.playWalkAnimation(Integer.MAX_VALUE, null);
                goblinB.actionBubble.playWalkAnimation(Integer.MAX_VALUE, null);

                this.appendText(
                        R.string.event_s54_q00501_actor_goblin_paladin,
                        R.string.event_s54_q00501_dialog7);

                this.fadeOut(true);
            }break;
            case 8: {
                //walk path
                MovePath path = new MovePath(3);
                // player and self are both GameContext's walkingStage, so every point of this path
                // is read from that same entity.
                Entity player = GameContext.instance.walkingStage;
                path.addPoint(player.x, player.y);
                path.addPoint(self.x, player.y);
                path.addPoint(self.x, self.y);
                game.followPath(path, new CallbackDispatcher(5, this, null));
            }break;
            case 9: {
                // Gives the room focus back to the player, as Event5401B does in part 7.
                DungeonScene.instance.setCurrentRoom(self);

                this.appendText(ActorType.CHAR_SELF, R.string.event_s54_q00501_dialog9);
                this.fadeOut(true);
            }break;
            case 10: {
                // 33 is one past the stage 32 that onTick checks, so once the quest reads 33,
                // onTick falls back to Event5401B for eventIndex 0.
                questStatus.advanceStage(33);
                this.finishEvent();
            }break;
        }
    }
}

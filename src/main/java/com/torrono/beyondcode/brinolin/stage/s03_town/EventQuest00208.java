/*
 * Scripts a guard cutscene as a numbered chain of steps. onEventRun receives a step number, and
 * each case sets the guard's pose, the player-side stage and the dialog. It then hands off through
 * fadeOut, a message box, an item screen or a movement callback. Step 2 walks the guard to a point
 * near the bottom middle of the stage and stores the reverse route in walkPath, which step 23
 * replays, so both steps must run on the same instance. Steps 15 to 18 grant a bomb and a sling
 * and reveal a combination, while needsTransition registers a hotspot and sets the flag that
 * EventQuest00209 branches on.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.hotspot.HotSpot;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageSetup;

import dortador.EventHandler;

import java.util.ArrayList;

public class EventQuest00208 extends EventAbstract {

    /**
     * The guard's return route stays null until step 2 builds it, and step 23 hands it to
     * followPath.
     */
    public MovePath walkPath = null;
    /**
     * Because it is static, one item object is shared by every instance. Step 15 adds it to the
     * inventory and searches by its type and amount, and step 16 reveals combinations for the same
     * type.
     */
    public static final InventoryItem bombItem = new InventoryItem(InventoryType.ITEM_BM_BombShockBasic, 100, 12);

    public EventQuest00208() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    /**
     * Besides returning true, each call adds one more HotSpot and sets QUEST002_HasTryPortal. The
     * HotSpot fires on the use button from all four directions and names Event302A by class name.
     * The flag makes EventQuest00209 take its second script.
     */
    @Override
    public final boolean needsTransition() {
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 2326.0f, 520.0f, 142.0f, 64.0f, Event302A.class.getName()));
        QuestFlagManager.QuestFlagBooleanType.QUEST002_HasTryPortal.setValue(true);
        return true;
    }

    @Override
    public final void onStart(String townMapName) {
    }

    @Override
    public final void onEventRun(int step, String answer) {
        // The cast requires the current map layer to be a TownStageSetup, and the guard is read
        // again on every step.
        ActorAbstract guard01 = ((TownStageSetup) GameContext.instance.stageAssets.mapLayer).guard01;
        WalkingStage stage = GameContext.instance.walkingStage;

        // Dialog cases alternate two poses: guard lines use standWaiting plus
        // stage.setFacing(DOWN), and player lines use standFacing plus playActionAnimation(DOWN).
        // A step outside 1 to 25 does nothing.
        switch (step) {
            case 1:
                guard01.standFacing(Direction.UP);
                guard01.actionBubble.bounceEffect(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                float guardDestX;
                float guardDestY;
                // Centres the guard horizontally on the stage. For stage.x 100, width 400 and
                // guard width 40, X is 100 + 200 - 20 = 280.
                guardDestX = stage.x + stage.getWidth() / 2.0f - guard01.getWidth() / 2.0f;
                // Places the guard's top at the stage bottom minus the guard's height, plus 48.
                // For stage.y 50, height 100 and guard height 64, Y is 50 + 100 - 64 + 48 = 134.
                guardDestY = stage.y + stage.getHeight() - guard01.getHeight() + 48.0f;

                // 守卫走到目标位置，返回路线留到第23步使用
                MovePath movePath;

                // Only when both coordinates differ does the guard take an L-shaped route,
                // horizontal leg first and then vertical. If either coordinate already matches, a
                // straight two-point line is used. The guard's current position is read before
                // followPath moves it, so it is the origin of both routes.
                if ((guardDestX != guard01.x) && (guardDestY != guard01.y)) {
                    movePath = new MovePath(3);
                    movePath.addPoint(guard01.x, guard01.y);
                    movePath.addPoint(guardDestX, guard01.y);
                    movePath.addPoint(guardDestX, guardDestY);

                    // The return route is seeded from the destination and then gets the corner and
                    // the start point, in reverse order of movePath.
                    walkPath = EffectHelper.createSequenceWithOffset(guardDestX, guardDestY, 3);
                    walkPath.addPoint(guardDestX, guard01.y);
                    walkPath.addPoint(guard01.x, guard01.y);
                } else {
                    movePath = new MovePath(2);
                    movePath.addPoint(guard01.x, guard01.y);
                    movePath.addPoint(guardDestX, guardDestY);

                    // In the straight-line case, the return route gets only the starting point
                    // after its destination seed.
                    walkPath = EffectHelper.createSequenceWithOffset(guardDestX, guardDestY, 2);
                    walkPath.addPoint(guard01.x, guard01.y);
                }

                // The player side is turned left while the guard walks.
                stage.setFacing(Direction.LEFT, true);
                guard01.followPath(movePath, new EventHandler(27, this, stage));
                break;

            case 3:
                guard01.standWaiting(Direction.UP);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog3);
                fadeOut(false);
                break;

            case 4:
                guard01.standFacing(Direction.UP);
                stage.playActionAnimation(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00208_dialog4);
                fadeOut(false);
                break;

            case 5:
                guard01.standWaiting(Direction.UP);
                stage.setFacing(Direction.DOWN, true);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog5);
                fadeOut(false);
                break;

            case 6:
                guard01.standFacing(Direction.UP);
                stage.playActionAnimation(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00208_dialog6);
                fadeOut(false);
                break;

            case 7:
                guard01.standWaiting(Direction.UP);
                stage.setFacing(Direction.DOWN, true);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog7);
                fadeOut(false);
                break;

            case 8:
                guard01.standFacing(Direction.UP);
                stage.playActionAnimation(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00208_dialog8A, R.string.event_s03_q00208_dialog8B);
                fadeOut(false);
                break;

            case 9:
                guard01.standWaiting(Direction.UP);
                stage.setFacing(Direction.DOWN, true);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog9A, R.string.event_s03_q00208_dialog9B);
                fadeOut(false);
                break;

            // The three option labels are read from resources when this step runs, and step 11
            // plays the same line whichever option was picked.
            case 10:
                guard01.standFacing(Direction.UP);
                String answer1 = GameHelper.getStringResource(R.string.event_s03_q00208_option1);
                String answer2 = GameHelper.getStringResource(R.string.event_s03_q00208_option2);
                String answer3 = GameHelper.getStringResource(R.string.event_s03_q00208_option3);
                positionMessageBox(answer1, answer2, answer3);
                break;

            case 11:
                guard01.standFacing(Direction.UP);
                stage.playActionAnimation(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00208_dialog11);
                fadeOut(false);
                break;

            case 12:
                guard01.standWaiting(Direction.UP);
                stage.setFacing(Direction.DOWN, true);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog12);
                fadeOut(true);
                break;

            case 13:
                guard01.standFacing(Direction.UP);
                guard01.actionBubble.bounceEffect(new CallbackDispatcher(5, this, null));
                break;

            case 14:
                guard01.standWaiting(Direction.UP);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog14A, R.string.event_s03_q00208_dialog14B);
                fadeOut(true);
                break;

            case 15:
                guard01.standFacing(Direction.UP);
                stage.statusIcon.setIcon(Integer.MAX_VALUE, null);

                // The bomb is added first so the search below can find it on the SACK screen by
                // type and amount. Only the first match is marked as the active weapon, and a null
                // or empty result marks nothing.
                InventoryParameter.instance.addToInventory(bombItem);

                ArrayList<Integer> searchResults = InventoryParameter.instance.findMatchingSlotsOnScreen(InventoryScreenType.SACK, bombItem.getType(), Integer.MIN_VALUE, bombItem.getAmount());
                // The search result is used as an index into
                // GeneralParameter.current.inventoryItems.
                if (searchResults != null && searchResults.size() > 0)
                    GeneralParameter.current.inventoryItems.get(searchResults.get(0)).setActiveWeapon(true);

                showItemsObtainedChain(new InventoryItem[]{bombItem}, 0, new CallbackDispatcher(5, this, null));
                break;

            case 16:
                InventoryType specialItemType = InventoryType.ITEM_BM_BombShockBasic;
                // Unlocks combinations for the same type as bombItem before the combinations
                // screen shows them.
                GeneralParameter.current.discoverCombinations(new InventoryType[]{specialItemType});

                // 显示发现复合良方更新信息
                showCombinationsObtained(new InventoryType[]{specialItemType}, 0, new CallbackDispatcher(5, this, null));
                break;

            case 17:
                stage.statusIcon.setVisible(false);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog17A, R.string.event_s03_q00208_dialog17B);
                fadeOut(true);
                break;

            case 18:
                guard01.standFacing(Direction.UP);
                stage.statusIcon.setIcon(Integer.MAX_VALUE, null);

                // 创建物品信息
                InventoryItem slingItem = new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON);
                slingItem.setEquippedType(EquippedType.BASIC_WEAPON);

                // Unlike the bomb, the sling is neither searched for nor marked active, and it is
                // shown with showItemObtained instead of the chained screen.
                InventoryParameter.instance.addToInventory(slingItem);

                showItemObtained(null, slingItem, new CallbackDispatcher(5, this, null));
                break;

            case 19:
                guard01.standFacing(Direction.UP);
                stage.playActionAnimation(Direction.DOWN);
                stage.statusIcon.setVisible(false);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00208_dialog19);
                fadeOut(false);
                break;

            case 20:
                guard01.standWaiting(Direction.UP);
                stage.setFacing(Direction.DOWN, true);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog20A);
                fadeOut(false);
                break;

            case 21:
                guard01.standFacing(Direction.UP);
                stage.playActionAnimation(Direction.DOWN);
                // The status icon set at steps 15 and 18 is hidden at 17 and 19 and cleared here.
                // Step 24 shows it again and step 25 hides it before finishing.
                stage.statusIcon.clearIcon(null);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00208_dialog21);
                fadeOut(false);
                break;

            case 22:
                guard01.standWaiting(Direction.UP);
                stage.setFacing(Direction.DOWN, true);

                appendText(ActorType.GUARD_01, R.string.event_s03_q00208_dialog22A, R.string.event_s03_q00208_dialog22B, R.string.event_s03_q00208_dialog22C, R.string.event_s03_q00208_dialog22D);
                fadeOut(true);
                break;

            case 23:
                // This step needs walkPath from step 2 on this same instance, and a
                // SceneActionHandler continues the chain once the guard is back.
                guard01.followPath(walkPath, new SceneActionHandler(this, 28));
                break;

            case 24:
                // This is the only step where the guard turns to face down, after returning along
                // walkPath.
                guard01.standFacing(Direction.DOWN);
                stage.statusIcon.showIcon();

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00208_dialog24);
                fadeOut(true);
                break;
            case 25:
                stage.statusIcon.setVisible(false);
                // finishEvent ends the chain, and no step follows 25.
                finishEvent();
                break;
        }
    }
}

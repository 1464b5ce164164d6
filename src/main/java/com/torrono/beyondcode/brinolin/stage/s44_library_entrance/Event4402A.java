/*
 * Drives the player onto the Library portal and, if allowed, into it. State 1 lines the player up
 * with the gate in x and state 2 in y, each skipping its walk when already aligned. State 3 snaps
 * them onto the gate and pauses them. At dusk or night a line is shown and the player walks off.
 * Otherwise the player gets an enter or cancel menu, and a locked or unavailable Library gives
 * another line. Cancel walks off, while enter plays the portal sounds and runs the transition. It
 * then selects the Library dungeon and walks the player 30 pixels up as the HUD fades.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import app.raldarix.RaldaRixCallback4402;
import app.battle.effect.PortalEffect;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import motion.MoveAction;
import motion.MovePath;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public class Event4402A extends EventAbstract {

    /**
     * Menu labels loaded once from string resources when the class is first used; state 6 compares
     * the chosen option to enterOption with equals.
     */
    public static final String enterOption;
    public static final String cancelOption;
    
    static {
        enterOption = GameHelper.getStringResource(R.string.event_s44_4402A_option_enter);
        cancelOption = GameHelper.getStringResource(R.string.event_portal_option_cancel);
    }

    public Event4402A() {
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
    public final void onStart(final String option) {
    }

    @Override
    public final void onEventRun(final int state, final String option) {
        final GameContext context = GameContext.instance;
        final WalkingStage player = context.walkingStage;
        final RaldaRixStageAssets stage = (RaldaRixStageAssets)context.stageAssets;
        final PortalEffect portal = stage.portal;
        switch(state) {
            case 1: {
                // line up with the portal horizontally
                context.stageHud.setEnabled(false);
                // Exact match on the gate's x skips straight to state 2 without moving.
                if (player.x == portal.getGateX()) {
                    advanceEvent(null);
                    return;
                }
                
                // decide the facing direction
                if (player.x < portal.getGateX()) {
                    player.walkAndStop(Direction.RIGHT, true);
                } else if (player.x > portal.getGateX()) {
                    player.walkAndStop(Direction.LEFT, true);
                }
                
                // use only horizontal movement
                final MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                path.addPoint(portal.getGateX(), player.y);
                
                // setup movement
                player.clearPath();
                final float speed = CommonUtils.walkSpeed;
                final float duration = CommonUtils.pathDuration(speed, path);
                final int callback = 0;
                final EasingFunction easingFunction = EasingFunction.sineOut();
                final MoveAction playerMove = new MoveAction(duration, path, 
                        new RaldaRixCallback4402(this, callback), null, easingFunction);
                player.followPath(playerMove);
            } break;
            case 2: {
                // line up with the portal vertically
                if (player.y == portal.getGateY()) {
                    advanceEvent(null);
                    return;
                }
                
                // confirm facing
                if (player.y < portal.getGateY()) {
                    player.walkAndStop(Direction.DOWN, true);
                } else {
                    player.walkAndStop(Direction.UP, true);
                }
                
                // locate vertical offset for portal
                final MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                path.addPoint(player.x, portal.getGateY());
                
                // setup movement
                final float speed = CommonUtils.walkSpeed;
                final float duration = CommonUtils.pathDuration(speed, path);
                final int callback = 1;
                final EasingFunction easingFunction = EasingFunction.sineOut();
                final MoveAction actionY = new MoveAction(duration, path, 
                    new RaldaRixCallback4402(this, callback), 
                    null, easingFunction);
                player.followPath(actionY);
            } break;
            case 3: {
                // place player at the gate
                player.setPosition(portal.getGateX(), portal.getGateY());
                player.updateTilePosition();
                player.setPaused(true);
                player.setFacing(Direction.UP, true);
                
                // check time slot
                final GeneralParameter params = GeneralParameter.current;
                final TimeSlot slot = params.getEffectiveTimeSlot();
                // Dusk and night jump to state 12; every other slot continues with state 4.
                if (slot == TimeSlot.DUSK || slot == TimeSlot.NIGHT) {
                    setCounterAndRun(12, null);
                } else {
                    advanceEvent(null);
                }
            } break;
            case 4: {
                appendText(ActorType.CHAR_SELF, R.string.event_s44_4402A_dialog_4);
                fadeOut(false);
                return;
            }
            case 5: {
                // Shows the two choices; the label the player picks arrives as option in state 6.
                positionMessageBox(enterOption, cancelOption);
            } break;
            case 6: {
                // test to see if Library is locked or unavailable
                if (option.equals(enterOption)) {
                    final EventParameter eventParams = EventParameter.instance;
                    if (!eventParams.isLIBRARYUnlocked || !eventParams.isLIBRARYAvailable) {
                        setCounterAndRun(9, null);
                        return;
                    }
                }
                setTextBoxVisible(false);
                
                // decide what to do next
                if (option.equals(enterOption)) {
                    advanceEvent(null);
                    return;
                }
                // Any option other than enterOption, such as cancelOption, goes to state 10.
                setCounterAndRun(10, null);
                return;
            }
            case 7: {
                // Both portal sounds start before the transition is run.
                CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE).play();
                CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
                stage.runTransition(new CallbackDispatcher(5, this, null));
            } break;
            case 8: {
                // set start Dungeon to Library
                final InventoryParameter inventoryParams = InventoryParameter.instance;
                // Choosing the Library dungeon also clears the selected stage, so only one
                // destination is set. Event4403 sets the opposite pair for Library Center.
                inventoryParams.selectedDungeonType = DungeonType.LIBRARY;
                inventoryParams.selectedStageType = null;
                
                // walk up into portal
                final MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                path.addPoint(player.x, player.y - 30f);
                final boolean walk = false;
                player.walkAndStop(Direction.UP, walk);
                
                // set callback after complete
                final float moveSpeed = CommonUtils.walkSpeed;
                final float duration = CommonUtils.pathDuration(moveSpeed, path);
                final int callback = 2;
                final EasingFunction easingFunction = EasingFunction.sineOut();
                final MoveAction actionX = new MoveAction(duration, path, 
                        new RaldaRixCallback4402(this, callback), null, easingFunction);
                player.followPath(actionX);
                
                // fade out screen
                context.stageHud.playAction(CommonUtils.pathDuration(moveSpeed, path));
            } break;
            case 9: {
                // play dialog for locked Library
                appendText(ActorType.CHAR_SELF, R.string.event_s44_4402A_dialog_9);
                fadeOut(true);
            } break;
            case 10: {
                final float offset = 30f;
                final SceneActionHandler action = new SceneActionHandler(this, 28);
                // Moves the player by 30 pixels away from the gate. This is shared by the cancel
                // branch and, through state 13, the dusk or night branch.
                player.walkDistance(offset, action);
            } break;
            case 11: {
                finishEvent();
            } break;
            case 12: {
                appendText(ActorType.CHAR_SELF, R.string.event_s44_4402A_dialog_12);
                fadeOut(true);
            } break;
            case 13: {
                // After the dusk or night line, the text box is hidden and the same walk-off as a
                // cancel runs.
                setTextBoxVisible(false);
                setCounterAndRun(10, null);
            } break;
        }
    }
}

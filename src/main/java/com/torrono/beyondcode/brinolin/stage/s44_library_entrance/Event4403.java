/*
 * Conversation with the bird folk NPC, which offers a teleport to Library Center. onStart takes
 * the NPC from the quest map layer. The states then play the greeting, show first-time or repeat
 * instructions, and ask yes or no. A no hides the text box and ends in state 9, with the NPC
 * turned back to its talk facing. A yes sets accepted and selects Library Center as the start
 * stage. The player then walks to the portal gate, the portal opens, and they walk 30 pixels up
 * into it while the HUD fades. Because needsTransition returns the negation of accepted, an
 * accepted teleport does not request this event's transition.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import app.battle.effect.ActionDispatcher;
// app.battle.effect.CallbackDispatcher: named in full below (common.CallbackDispatcher is imported)
import app.battle.effect.PortalEffect;
import app.dialog.QuestHelper;
import app.raldarix.RaldaRixQuest005Event;
import motion.MoveAction;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

public class Event4403 extends EventAbstract {

    /**
     * Yes and no labels, read once from string resources when the class is first used.
     */
    public static final String yesOption;
    public static final String noOption;
    /** The event's name as GameContext.startEvent takes it (its class name). */
    public static final String EVENT_NAME = Event4403.class.getName();

    public ActorAbstract npcActor;
    /**
     * Set only in state 4 on a yes; needsTransition returns its negation.
     */
    public boolean accepted = false;

    static {
        yesOption = GameHelper.getStringResource(R.string.event_s44_4403_option_yes);
        noOption = GameHelper.getStringResource(R.string.event_s44_4403_option_no);
    }

    public Event4403() {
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
        return !accepted;
    }
    
    @Override
    public final void onStart(final String option) {
        final EventParameter params = EventParameter.instance;
        // npcActor is set only when the quest status at index 4 has started. The states below call
        // npcActor directly and rely on it being set here.
        if (params.questStatusList.get(4).isStarted()) {
            // take the NPC from the quest layer
            final GameContext context = GameContext.instance;
            final RaldaRixQuest005Event stage = (RaldaRixQuest005Event)context.stageAssets.mapLayer;
            npcActor = stage.birdFolkMan01;
        }
    }

    @Override
    public final void onEventRun(final int state, final String option) {
        final Integer talker = R.string.event_s44_4403_actor;
        final GameContext context = GameContext.instance;
        final WalkingStage player = context.walkingStage;
        final RaldaRixStageAssets stage = (RaldaRixStageAssets)context.stageAssets;
        final PortalEffect portal = stage.portal;
        switch(state) {
            case 1: {
                // run opening
                final CallbackDispatcher action = new CallbackDispatcher(5, this, null);
                npcActor.startTalk(action);
            } break;
            case 2: {
                npcActor.standWaiting(npcActor.getTalkFacing());

                // test for first time
                final QuestFlagManager.QuestFlagBooleanType flag = QuestFlagManager.QuestFlagBooleanType.QUEST005_FendaNoTeleportFirstTime;
                // The flag lets the two-part instructions play once. After it is set to true,
                // every later talk shows the single repeat line.
                if (!flag.getValue()) {
                    // first-time instructions
                    appendText(talker, R.string.event_s44_4403_dialog2A, R.string.event_s44_4403_dialog2B);
                    flag.setValue(true);
                } else {
                    appendText(talker, R.string.event_s44_4403_dialog2C);
                }
                fadeOut(false);
            } break;
            case 3: {
                // stop talking
                npcActor.standFacing(npcActor.getTalkFacing());
                
                // ask teleport question
                positionMessageBox(yesOption, noOption);
            } break;
            case 4: {
                // test for declining event
                if (!QuestHelper.isOptionChosen(npcActor, option, yesOption)) {
                    setTextBoxVisible(false);
                    setCounterAndRun(9, null);
                    return;
                }
                accepted = true;
                
                appendText(talker, R.string.event_s44_4403_dialog4);
                fadeOut(true);
            } break;
            case 5: {
                // set start stage to Library Center
                final InventoryParameter inventoryParams = InventoryParameter.instance;
                // Clears the dungeon choice and sets a stage, the reverse of Event4402A, which
                // picks the Library dungeon and clears the stage.
                inventoryParams.selectedDungeonType = null;
                inventoryParams.selectedStageType = StageType.LIBRARY_CENTER;
                
                // stop talking
                npcActor.standFacing(npcActor.getTalkFacing());
                
                // walk to the Library portal
                if (player.facing == Direction.UP) {
                    // already pointed up, so path straight to the portal
                    final MovePath path = new MovePath(3);
                    path.addPoint(player.x, player.y);
                    path.addPoint(portal.getGateX(), player.y);
                    path.addPoint(portal.getGateX(), portal.getGateY());
                    player.startPath(path, new SceneActionHandler(this, 28));
                } else {
                    // not pointed up, so step below the NPC first, then to the portal
                    final MovePath path = new MovePath(4);
                    path.addPoint(player.x, player.y);
                    path.addPoint(player.x, npcActor.getBubbleYFromSelf(Direction.DOWN));
                    path.addPoint(portal.getGateX(), npcActor.getBubbleYFromSelf(Direction.DOWN));
                    path.addPoint(portal.getGateX(), portal.getGateY());
                    player.startPath(path, new ActionDispatcher(this, 24));
                }
            } break;
            
            // open teleport Dungeon
            case 6: {
                // start Library portal opening
                player.setFacing(Direction.UP, true);
                CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE).play();
                CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
                
                // run transition
                stage.runTransition(new CallbackDispatcher(5, this, null));
            } break;
            case 7: {
                // walk up into portal
                final MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                // The path is a straight 30-pixel step up from wherever the player stands on the
                // gate.
                path.addPoint(player.x, player.y - 30f);
                final boolean walk = false;
                player.walkAndStop(Direction.UP, walk);
                
                // setup movement
                final float moveSpeed = CommonUtils.walkSpeed;
                final float duration = CommonUtils.pathDuration(moveSpeed, path);
                final int callback = 12;
                final EasingFunction easingFunction = EasingFunction.sineOut();
                final MoveAction actionX = new MoveAction(duration, path, 
                    new app.battle.effect.CallbackDispatcher(this, callback), 
                    null, easingFunction);
                player.followPath(actionX);
                
                // fade out screen
                context.stageHud.playAction(CommonUtils.pathDuration(moveSpeed, path));
            } break;
            case 8: {
                // play remarks
                appendText(talker, R.string.event_s44_4403_dialog8);
                fadeOut(true);
            } break;
            
            // end
            case 9: {
                // The NPC is turned back to its talk facing before the event ends, as in states 3
                // and 5.
                npcActor.standFacing(npcActor.getTalkFacing());
                finishEvent();
            } break;
        }
    }
}

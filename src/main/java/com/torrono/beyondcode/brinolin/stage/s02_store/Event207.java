/*
 * Drives the familiar's decoration menu in numbered steps. Entered with a null option, it pauses
 * the familiar and starts its talk; entered with a non-null option, it jumps to step 25, which
 * places the player and familiar and fades in before the decor-changed line. From the menu, talk
 * checks two quests, and decor change opens the drawer. Pending edits in nextStoreLayout,
 * nextFloorType, nextCarpetType and nextMiscDecorType are then compared with storeLayout to decide
 * whether to confirm, discard or apply. Applying walks the familiar off, fades, applies the
 * layout, advances the time slot, saves and posts a runnable to the UI thread.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import runners.EventRunnable;

import java.util.Arrays;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import callbacks.AttackEndCallback;

import motion.MovePath;

/** Familiar decoration selection. **/
public class Event207 extends EventAbstract {

    public Event207() {
        super(SceneType.STAGE);
    }

    //-----------------------------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------------------------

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
    public final void onStart(String eventName) {
    }

    @Override
    public final void onEventRun(int eventID, String optionChosen) {
        StoreStageAssets        stageAssets     = (StoreStageAssets)GameContext.instance.stageAssets;
        ActorAbstract           familiar        = stageAssets.bottomRightPropSprites;
        WalkingStage            walkingStage    = GameContext.instance.walkingStage;
        final String            optionDecorChange = Event207.optionDecorChange;
        final String            optionTalk        = Event207.optionTalk;
        final String            optionCancel2     = Event207.optionCancel2;
        final String            optionNo          = Event207.optionNo;
        final String            optionYes         = Event207.optionYes;

        switch (eventID) {
            case 1:
                familiar.pauseWander();

                // A non-null option on the first step skips the talk start and places the scene
                // directly in case 25.
                if (optionChosen != null) {
                    setCounterAndRun(25, null);
                    break;
                }

                familiar.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                // Skip the menu while few decor types and wooden stands are available.
                if (EventParameter.instance.decorTypeAvailability.size() > 4 || StandType.WOODEN.getCount() > 14) {
                    advanceEvent(null);
                    break;
                }

                setCounterAndRun(6, null);
                break;
            case 3:
                familiar.standWaiting(familiar.getTalkFacing());
                showRandomText(
                        ActorType.FAMILIAR,
                        R.string.event_s02_207_dialog3A,
                        R.string.event_s02_207_dialog3B,
                        R.string.event_s02_207_dialog3C);

                fadeOut(false);
                break;
            case 4:
                familiar.standFacing(familiar.getTalkFacing());

                positionMessageBox(
                        optionDecorChange,
                        optionTalk,
                        Event207.optionCancel);
                break;
            case 5:
                // optionChosen must be non-null here. Anything other than talk or decor change,
                // including cancel, goes to case 7.
                if (optionChosen.equals(optionTalk)) {
                    advanceEvent(null);
                    break;
                }

                if (optionChosen.equals(optionDecorChange)) {
                    setCounterAndRun(8, null);
                    break;
                }

                setCounterAndRun(7, null);
                break;
            case 6:
                // Pick the quest event to run, if one of the quests is active.
                String runFromSceneName;
                // Quest entries 2 and 3 are checked in that order, so if both are active, index 2
                // wins.
                if (EventParameter.instance.questStatusList.get(2).isActive()) {
                    runFromSceneName = EventQuest00303.class.getName();
                } else if (EventParameter.instance.questStatusList.get(3).isActive()) {
                    runFromSceneName = EventQuest00401.class.getName();
                } else {
                    runFromSceneName = null;
                }

                if (runFromSceneName == null) {
                    familiar.standWaiting(familiar.getTalkFacing());
                    appendText(
                            ActorType.FAMILIAR,
                            R.string.event_s02_207_dialog6);

                    fadeOut(true);
                    break;
                }

                // On this path the quest event is started, and this event does not call
                // finishEvent itself.
                GameContext.instance.startEvent(1, runFromSceneName, null);
                break;
            case 7:
                setTextBoxVisible(false);
                familiar.actionBubble.setVisible(false);
                familiar.standFacing(familiar.getTalkFacing());

                familiar.resumeWander(true);
                finishEvent();
                break;
            case 8:
                familiar.standWaiting(familiar.getTalkFacing());

                // Check if any changes have been made to the store layout.
                if (Arrays.equals(EventParameter.instance.storeLayout, EventParameter.instance.nextStoreLayout)
                        && EventParameter.instance.nextFloorType    == null
                        && EventParameter.instance.nextCarpetType   == null
                        && EventParameter.instance.nextMiscDecorType == null) {
                    // With no pending edits, one of the first three lines is shown; with pending
                    // edits, the bubble opens and one of the other three lines is shown.
                    showRandomText(
                            ActorType.FAMILIAR,
                            R.string.event_s02_207_dialog8A,
                            R.string.event_s02_207_dialog8B,
                            R.string.event_s02_207_dialog8C);
                }
                else {
                    familiar.actionBubble.playOpen(null);
                    showRandomText(
                            ActorType.FAMILIAR,
                            R.string.event_s02_207_dialog8D,
                            R.string.event_s02_207_dialog8E,
                            R.string.event_s02_207_dialog8F);
                }

                fadeOut(true);
                break;
            case 9:
                familiar.standFacing(familiar.getTalkFacing());
                // The drawer opens with the STAGE_DECORCHANGE caller type, and case 10 then
                // compares the pending edits with the current layout.
                GameContext.instance.stageHud.openDrawer(DrawerParameter.DrawerCallerType.STAGE_DECORCHANGE);
                break;
            case 10:
                // Check if any changes have been made to the store layout.
                if (!Arrays.equals(EventParameter.instance.storeLayout, EventParameter.instance.nextStoreLayout)
                        || EventParameter.instance.nextFloorType    != null
                        || EventParameter.instance.nextCarpetType   != null
                        || EventParameter.instance.nextMiscDecorType != null) {
                    // Any difference goes to the confirmation in case 12. Otherwise the no-change
                    // lines are shown and the event fades out.
                    setCounterAndRun(12, null);
                    break;
                }

                familiar.actionBubble.playOpen(null);
                familiar.standWaiting(familiar.getTalkFacing());

                showRandomText(
                        ActorType.FAMILIAR,
                        R.string.event_s02_207_dialog10A,
                        R.string.event_s02_207_dialog10B,
                        R.string.event_s02_207_dialog10C);

                fadeOut(true);
                break;
            case 11:
                setCounterAndRun(7, null);
                break;
            case 12:
                familiar.actionBubble.setVisible(false);

                // At night the yes/no confirmation is skipped and case 23's line is shown instead.
                if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
                    familiar.standWaiting(familiar.getTalkFacing());
                    appendText(
                            ActorType.FAMILIAR,
                            R.string.event_s02_207_dialog12);

                    fadeOut(false);
                    break;
                }

                setCounterAndRun(23, null);
                break;
            case 13:
                familiar.standFacing(familiar.getTalkFacing());

                positionMessageBox(
                        optionYes,
                        optionNo,
                        optionCancel2);
                break;
            case 14:
                // Yes continues toward the apply steps, and No goes to case 23 with the pending
                // edits left in place. Cancel discards the edits, and any other value does
                // nothing.
                if (optionChosen.equals(optionYes)) {
                    advanceEvent(null);
                    break;
                }

                if (optionChosen.equals(optionNo)) {
                    setCounterAndRun(23, null);
                    break;
                }

                if (optionChosen.equals(optionCancel2)) {
                    // Restore the changes back to the starting configuration.
                    EventParameter.instance.nextStoreLayout             = EventParameter.instance.storeLayout.clone();
                    EventParameter.instance.nextFloorType              = null;
                    EventParameter.instance.nextCarpetType             = null;
                    EventParameter.instance.nextMiscDecorType          = null;

                    setCounterAndRun(10, null);
                }

                break;
            case 15:
                setTextBoxVisible(false);

                // Facing LEFT, the familiar walks up and then across to its own up-side bubble
                // point. Facing DOWN or UP, it turns left and the event continues after a 1.0
                // second delay.
                switch (familiar.getTalkFacing()) {
                    case LEFT:
                        MovePath mp = new MovePath(3);
                        mp.addPoint(familiar.x, familiar.y);
                        mp.addPoint(familiar.x, familiar.getBubbleY(Direction.UP));
                        mp.addPoint(familiar.getBubbleX(Direction.UP), familiar.getBubbleY(Direction.UP));

                        familiar.followPath(mp, new SceneActionHandler(this, 28));
                        break;
                    case DOWN:
                    case UP:
                        familiar.standFacing(Direction.LEFT);
                        runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
                        break;
                }

                break;
            case 16:
                familiar.actionBubble.playClose(new CallbackDispatcher(5, this, null));
                break;
            case 17:
                familiar.standWaiting(familiar.getTalkFacing());

                // The player is turned to face the familiar, using the opposite of the familiar's
                // facing.
                walkingStage.setFacing(familiar.facing.getOpposite(), true);
                appendText(
                        ActorType.FAMILIAR,
                        R.string.event_s02_207_dialog14);

                fadeOut(true);
                break;
            case 18:
                MovePath mp2 = new MovePath(2);
                mp2.addPoint(familiar.x, familiar.y);
                // The familiar walks 100 units left with no completion callback. The fade started
                // below carries the callback for the event instead.
                mp2.addPoint(familiar.x - 100.0f, familiar.y);
                familiar.followPath(mp2, null);

                walkingStage.setFacing(Direction.LEFT, true);
                GameContext.instance.stageHud.fadeWithCallback(0.75f, true, Color.b, new AttackEndCallback(this, 22));
                break;
            case 19:
                // The pending layout is applied before the time slot advances and the renderer
                // refreshes. Entry point 3 is set before saveGame so that the saved state includes
                // it, and the save callback continues the event.
                EventParameter.instance.applyNextStandLayout();

                GeneralParameter.current.advanceTimeSlot();
                GameContext.instance.renderer.refresh();
                StageParameter.instance.stageEntryPoint = 3;
                GeneralParameter.saveGame(new CallbackDispatcher(5, this, null));
                break;
            case 20:
                // Run this part on the UI thread.
                GameHelper.instance.activity.runOnUiThread(new EventRunnable(this, stageAssets, familiar, walkingStage, 1));
                break;
            case 21:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DECOR_CHANGE).play();
                familiar.standWaiting(familiar.getTalkFacing());

                appendText(
                        ActorType.FAMILIAR,
                        R.string.event_s02_207_dialog21);

                fadeOut(true);
                break;
            case 22:
                setCounterAndRun(7, null);
                break;
            case 23:
                familiar.standWaiting(familiar.getTalkFacing());

                appendText(
                        ActorType.FAMILIAR,
                        R.string.event_s02_207_dialog23);

                fadeOut(true);
                break;
            case 24:
                setCounterAndRun(7, null);
                break;
            case 25:
                // The player is put on grid cell (4, 3) and the familiar at the fixed point (622,
                // 440) facing left. The player is then moved to the familiar's left-side bubble
                // point, facing right toward it.
                walkingStage.placeOnGrid(4, 3, Direction.DOWN);

                // Turn the familiar and move it into place.
                familiar.standFacing(Direction.LEFT);
                familiar.setPosition(622.0f, 440.0f);

                walkingStage.setFacing(Direction.RIGHT, true);
                walkingStage.setPosition(familiar.getBubbleXFromSelf(Direction.LEFT), familiar.getBubbleYFromSelf(Direction.LEFT));

                // The scene fades in from color over 1.75 seconds, and the callback continues the
                // event once the fade ends.
                GameContext.instance.stageHud.fadeFromColor(1.75f, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 26:
                // Goes to the decor-changed line in case 21.
                setCounterAndRun(21, null);
                break;
        }
    }

    //-----------------------------------------------------------------------------------------
    // Globals.
    //-----------------------------------------------------------------------------------------

    public static final String optionDecorChange = GameHelper.getStringResource(R.string.event_s02_207_option_decor_change);
    /**
     * The option labels load once when the class is initialised. Cases 5 and 14 match answers
     * against them with equals, so each label must be distinct, and optionCancel and optionCancel2
     * are separate strings.
     */
    public static final String optionTalk        = GameHelper.getStringResource(R.string.event_s02_207_option_talk);
    public static final String optionCancel      = GameHelper.getStringResource(R.string.event_s02_207_option_cancel);
    public static final String optionYes         = GameHelper.getStringResource(R.string.event_s02_207_option_yes);
    public static final String optionNo          = GameHelper.getStringResource(R.string.event_s02_207_option_no);
    public static final String optionCancel2     = GameHelper.getStringResource(R.string.event_s02_207_option_cancel2);
}

/*
 * Offers travel through the cloak. Step 1 saves the player's facing, hides the controls and walks
 * the player to the cloak's center x. Step 2 restores the facing and shows a dialog line, and step
 * 3 offers travel or cancel. Choosing travel sets travelPending and plays the cloak departure, and
 * needsTransition then changes the stage to TOWER_ENTRANCE with 3. Any other answer jumps to step
 * 6, which finishes. savedDirection and travelPending are the state shared across steps and with
 * needsTransition.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.dialog.EventCallback;
import app.dialog.TaggedCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MoveAction;
import motion.MovePath;

public class Event6202A extends EventAbstract
{
    // option text
    public static final String travelOptionText =
            GameHelper.getStringResource(R.string.event_s62_6202A_option_travel);
    public static final String cancelOptionText =
            GameHelper.getStringResource(R.string.event_s62_6202A_option_cancel);

    /**
     * This is set only in step 5. needsTransition reads it to decide whether to change stage.
     */
    public boolean travelPending = false;

    /**
     * This holds the facing at the start of step 1. Step 2 reapplies it after the sideways walk,
     * and getDestination returns it.
     */
    public Direction savedDirection;
    /** The direction the actor walks off in (savedDirection), under TaggedCallback's kind 14 name. */
    public Direction getDestination() {
        return this.savedDirection;
    }

    public Event6202A()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        // Without travel chosen, this returns true and requests no stage change.
        if (travelPending)
        {
            GameContext.instance.changeStage(StageType.TOWER_ENTRANCE, 3);
        }

        return true;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public final void onEventRun(int counter, String passedArgument)
    {
        GameContext context = GameContext.instance;
        TowerClearingStageAssets asset = (TowerClearingStageAssets) context.stageAssets;
        WalkingStage stage = context.walkingStage;

        MovePath path;

        switch (counter)
        {
            // walk to position
            case 1:
                // The facing is captured before the walk so that step 2 can turn the player back
                // to it.
                savedDirection = stage.facing;
                context.stageHud.setControlsVisible(false);

                // line up with the cloak's x position if needed
                if (stage.x != asset.cloakController.getCenterX())
                {
                    // The walk direction comes from the sign of the offset to the cloak's center
                    // x, read from cloakController each time.
                    if (stage.x < asset.cloakController.getCenterX())
                    {
                        stage.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (stage.x > asset.cloakController.getCenterX())
                    {
                        stage.walkAndStop(Direction.LEFT, true);
                    }

                    // The path runs from the current position to (cloak center x, current y), and
                    // its duration follows from its length at walkSpeed.
                    path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    path.addPoint(asset.cloakController.getCenterX(), stage.y);

                    stage.resetMovement();

                    stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                                                     path,
                                                     new EventCallback(this, 11),
                                                     null,
                                                     EasingFunction.sineOut()));

                    // The step stops here; EventCallback tag 11 is attached to the move, and the
                    // event does not advance itself.
                    break;
                }

                // The player is already at the cloak's x, so no walk is needed and step 2 runs at
                // once.
                advanceEvent(null);
                break;

            case 2:
                // restore the saved facing direction
                stage.setFacing(savedDirection, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s62_6202A_dialog2);
                fadeOut(false);
                break;

            case 3:
                // Two options are offered, travel first and cancel second. The chosen text arrives
                // in step 4 as passedArgument.
                positionMessageBox(travelOptionText, cancelOptionText);
                break;

            case 4:
                setTextBoxVisible(false);

                // Only the exact travel text continues to step 5. Cancel, or any other string,
                // goes to step 6.
                if (passedArgument.equals(travelOptionText))
                {
                    advanceEvent(null);
                }
                else
                {
                    setCounterAndRun(6, null);
                }
                break;

            // travel through the cloak; the stage change happens in needsTransition
            case 5:
                // The flag is set before the departure starts, so it is already true whenever
                // needsTransition is next asked.
                travelPending = true;
                // The departure gets a TaggedCallback of kind 14 carrying this event and the
                // stage. The getDestination Javadoc above ties kind 14 to savedDirection.
                asset.cloakController.playDeparture(new TaggedCallback(14, this, stage));
                break;

            case 6:
                finishEvent();
                break;
        }
    }
}

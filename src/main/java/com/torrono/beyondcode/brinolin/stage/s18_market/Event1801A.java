/*
 * Configures a market character for the EventS02 flow. It supplies the speaker name, facing and
 * actor, a path run on the walker, the single destination LEFT_ROAD, and the dialogue EventS02
 * asks for at each point. Methods returning String[] resolve and format resources on every call,
 * while the Integer[] and int methods return bare string ids.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventS02;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event1801A extends EventS02 {
    public Event1801A() {
        // The actor is taken from the stage assets cast to MarketStageAssets, so the event must be
        // constructed while the market is loaded.
        super(R.string.event_s18_1801A_actor, Direction.RIGHT, ((MarketStageAssets) GameContext.instance.stageAssets).man04Actor);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void runCameraScript(final WalkingStage stage, final SceneActionHandler listener) {
        // Facing UP adds a first leg 40 units left before the shared route. Both routes then go to
        // y 490, across to x 1934 and on to y 510. From (1800, 600) facing UP the points are
        // (1800, 600), (1760, 600), (1760, 490), (1934, 490), (1934, 510).
        final Direction wsFacing = stage.facing;

        if (wsFacing == Direction.UP) {
            final MovePath cameraPath = new MovePath(5);
            cameraPath.addPoint(stage.x, stage.y);
            cameraPath.addPoint(stage.x - 40.0f, stage.y);
            cameraPath.addPoint(stage.x - 40.0f, 490.0f);
            cameraPath.addPoint(1934.0f, 490.0f);
            cameraPath.addPoint(1934.0f, 510.0f);

            stage.startPath(cameraPath, listener);
        } else {
            final MovePath cameraPath = new MovePath(4);
            cameraPath.addPoint(stage.x, stage.y);
            cameraPath.addPoint(stage.x, 490.0f);
            cameraPath.addPoint(1934.0f, 490.0f);
            cameraPath.addPoint(1934.0f, 510.0f);

            stage.startPath(cameraPath, listener);
        }

    }

    @Override
    public final void onStart(final String param) {
    }

    @Override
    public final StageType[] availableStages() {
        // The list always holds one entry, so the returned array has length 1.
        final List<StageType> dests = new ArrayList<StageType>();
        dests.add(StageType.LEFT_ROAD);

        return dests.toArray(new StageType[dests.size()]);
    }

    @Override
    public final Integer[] getDeclineRewards() {
        return new Integer[] { R.string.event_s18_1801A_dialog_cancelA, R.string.event_s18_1801A_dialog_cancelB };
    }

    @Override
    public final int getRewardDialog() {
        // The cases cover the values 0 through 3; any other result from randomInt falls to the
        // default and returns Integer.MIN_VALUE instead of a string id.
        switch (CommonUtils.randomInt(0, 3)) {
            case 0:
                return R.string.event_s18_1801A_dialog_goingA;
            case 1:
                return R.string.event_s18_1801A_dialog_goingB;
            case 2:
                return R.string.event_s18_1801A_dialog_goingC;
            case 3:
                return R.string.event_s18_1801A_dialog_goingD;
            default:
                return Integer.MIN_VALUE;
        }
    }

    @Override
    public final int getFailDialog() {
        return R.string.event_s18_1801A_dialog_multi_ask;
    }

    @Override
    public final String[] getTravelDialog(final int cost, final String char1, final String char2) {
        // Arguments are matched by position as char1, cost, char2, so the resource's specifiers
        // must follow that order; a %d at a string's position throws
        // IllegalFormatConversionException. Locale.ENGLISH keeps the cost's digits the same under
        // every device locale.
        return new String[] { String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.event_s18_1801A_dialog_multi_confirm), char1, cost, char2) };
    }

    @Override
    public final Integer[] getNightRewards() {
        return new Integer[] { R.string.event_s18_1801A_dialog_no_travelA, R.string.event_s18_1801A_dialog_no_travelB };
    }

    @Override
    public final String[] getArrivalText() {
        // Unlike the id arrays above, these two ids are resolved to text here, on each call.
        return new String[] { GameHelper.getStringResource(R.string.event_s18_1801A_dialog_no_goldA),
                GameHelper.getStringResource(R.string.event_s18_1801A_dialog_no_goldB) };
    }

    @Override
    public final String[] getCostDialog(final int cost, final String char1, final String char2) {
        // The first line formats only char1, using the default locale. The second formats cost and
        // char2 with Locale.ENGLISH, so only the cost line has fixed number formatting.
        return new String[]{
                           String.format(GameHelper.getStringResource(R.string.event_s18_1801A_dialog_oneA), char1),
                           String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.event_s18_1801A_dialog_oneB), cost, char2),
                           };
    }

}

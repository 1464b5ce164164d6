/*
 * Plays a scripted town scene. needsTransition faces the walker down, calls setupQuestStage on the
 * map layer, sets the quest status entry at 1 to stage 3 and turns on the
 * TOWN_IsGUILDLightAvailable flag. onEventRun then places the walker on a fixed tile and walks it
 * along a path while the store door light is switched, shows sweetie reacting and walking off, and
 * ends with one line from the walker. Steps 1 to 4 each hand a callback object carrying this event
 * to a move, a delay or an animation.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import app.event.TownStageSetup;

public class EventQuest00215 extends EventAbstract
{
    public EventQuest00215() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    @Override
    public final boolean needsTransition() {
        GameContext.instance.walkingStage.setFacing(Direction.DOWN,true);
        ( (TownStageSetup) GameContext.instance.stageAssets.mapLayer).setupQuestStage();
        EventParameter.instance.questStatusList.get(1).setStage(3);
        QuestFlagManager.QuestFlagBooleanType.TOWN_IsGUILDLightAvailable.setValue(true);
        return true;
    }

    @Override
    public final void onStart(String param_string) {}

    @Override
    public final void onEventRun(int counter, String param_s)
    {
        GameContext ctx = GameContext.instance;
        WalkingStage walker = ctx.walkingStage;
        StageAssetAbstract stage = ctx.stageAssets;
        ActorAbstract sweetie = ( (TownStageSetup) stage.mapLayer).sweetie;

        switch( counter ) {
            case 1:
                ctx.stageHud.setAlpha(0.7f);
                ((TownStageAssets) ctx.stageAssets).setStoreDoorLit(true, false);
                // Passes x 744 and y 1230 + 12 = 1242 together with 8 and 14, facing DOWN.
                walker.placeAtTile(744f, 1230f + 12f, 8, 14, Direction.DOWN);
                // Two points are added to the path from applyDirectionFlags: the walker's current
                // spot, and a point at the same x with y = walker.height + 1242 + 30 =
                // walker.height + 1272, the y at which sweetie is placed; the move's duration is
                // derived from walkSpeed and this path.
                MovePath path = EffectHelper.applyDirectionFlags(walker, true, Direction.DOWN, true, 2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(walker.x, walker.height + 1242f + 30f);
                walker.registerEntityModifier(new MoveAction(
                        CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                        path,
                        new EventCallback(this, 6),
                        null,
                        EasingFunction.getDefault()
                ));
                sweetie.setPosition(924f,1272f);
                sweetie.standFacing(Direction.UP);
                sweetie.setVisible(true);
                break;
            case 2:
                ((TownStageAssets) stage).setStoreDoorLit(false,true);
                ctx.walkingStage.setFacing(Direction.DOWN,true);
                runAfterDelay(1.0f,new CallbackDispatcher(5,this,null));
                break;
            case 3:
                walker.setFacing(Direction.RIGHT,true);
                sweetie.standFacing(Direction.LEFT);
                sweetie.actionBubble.playThen(new CallbackDispatcher(5, this, null));
                break;
            case 4:
                walker.setFacing(Direction.RIGHT,true);
                // With persistent set and a count of Integer.MAX_VALUE, the bubble keeps playing
                // while sweetie walks; step 5 hides it.
                sweetie.actionBubble.persistent = true;
                sweetie.actionBubble.playWithListener(Integer.MAX_VALUE,null);
                // Three points: her start, 40 further in y, then across to the x returned by
                // getExitY for sweetie and RIGHT, keeping the shifted y.
                MovePath sweetieBeGone = new MovePath(3);
                sweetieBeGone.addPoint(sweetie.x,sweetie.y);
                sweetieBeGone.addPoint(sweetie.x,sweetie.y + 40f);
                sweetieBeGone.addPoint(DungeonScene.instance.getExitY(sweetie, Direction.RIGHT),sweetie.y + 40f);
                sweetie.followPath(sweetieBeGone,new SceneActionHandler(this, 28));
                break;
            case 5:
                // Both sweetie and her persistent bubble must be hidden explicitly once her walk
                // is over.
                sweetie.setVisible(false);
                sweetie.actionBubble.setVisible(false);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00215_dialog5);
                fadeOut(true);
                break;
            case 6:
                finishEvent();
                break;
        }
    }
}

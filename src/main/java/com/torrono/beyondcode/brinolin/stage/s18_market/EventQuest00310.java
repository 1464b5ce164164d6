/*
 * Scripts a market cutscene as a counter-driven step machine: each onEventRun call runs only the
 * switch case for the current counter, placing actors, moving the walker or camera, or showing
 * dialog. Most steps pass a dispatcher built with this event to a path, fade, emote or delay, and
 * that dispatcher is their only hook back into the script. Cases 1 and 2 instead jump ahead
 * directly with setCounterAndRun. Every call re-reads the walker and the four scene actors from
 * GameContext, so positions set in one step carry into later ones. The last step gives each actor
 * a hotspot naming EventQuest00311 and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.battle.effect.ActionDispatcher;
import app.battle.effect.EffectHelper;
import app.battle.effect.TaskDispatcher;
import app.dialog.QuestHelper;
import app.event.GameUtils;
import app.market.MarketScene;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import telrinia.TavernPairAction;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00310 extends EventAbstract
{
    /**
     * Both coordinates are read once, at class initialization, by casting GameContext's stage
     * assets to MarketStageAssets, so the class must first load while the market assets are
     * current. Later moves of the guild light layout are not seen here.
     */
    public static final float startX = ((MarketStageAssets)GameContext.instance.stageAssets).guildLightLayout.getCenterX();
    public static final float startY = ((MarketStageAssets)GameContext.instance.stageAssets).guildLightLayout.getCenterY();
    
    public EventQuest00310()
    {
        super(SceneType.STAGE);
    }

    /**
     * Returns the runtime class name, the same getName form step 26 uses when it points the
     * hotspots at EventQuest00311.
     */
    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        // Answering this query also writes status 3 into the quest status at index 85. Repeated
        // calls write the same value, so asking twice leaves the same state.
        EventParameter.instance.questStatusList.get(85).setStatus(3);
        return true;
    }

    @Override
    public final boolean runEvent()
    {
        return false;
    }

    @Override
    public final void onStart(String param)
    {
        // Nothing
    }

    /**
     * Only case 1 reads param. Counters outside 1 to 26 match no case and do nothing.
     */
    @Override
    public final void onEventRun(int counter, String param)
    {
        final WalkingStage walker = GameContext.instance.walkingStage;
        // Both casts need the market stage to be loaded: stageAssets must be a MarketStageAssets
        // and its mapLayer a MarketScene, or the cast fails before any step runs.
        final MarketStageAssets stageAsset = (MarketStageAssets)GameContext.instance.stageAssets;
        final MarketScene scene = (MarketScene)GameContext.instance.stageAssets.mapLayer;
        final ActorAbstract brireVel = scene.brireVelActor;
        final ActorAbstract fighterMale = scene.fighterMaleActor;
        final ActorAbstract wizardMaster = scene.wizardMasterActor;
        final ActorAbstract wizardFemale = scene.wizardFemaleActor;
        
        switch(counter)
        {
            case 1:
                // brireVel and the wizard master stand 80 pixels apart on y 480, facing each
                // other. Step 7 later moves the camera to x 1000, which is their midpoint: (960 +
                // 1040) / 2.
                brireVel.setPosition(960.0F, 480.0F);
                wizardMaster.setPosition(1040.0F, 480.0F);
                wizardMaster.pauseWander();
                
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standFacing(Direction.LEFT);
    
                // param picks the entrance: "0" walks the walker in from the right, "2" brings it
                // through the middle door, and any other value goes straight to step 3. param must
                // not be null here, because equals is called on it.
                if(param.equals("0"))
                {
                    // The carriage effect is stopped only while it is playing, so an already
                    // silent effect is left alone.
                    if(CommonAssets.getEffect(CommonAssets.CommonEffectType.CARRIAGE_ROLL).isPlaying())
                    {
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.CARRIAGE_ROLL).stop();
                    }
    
                    GameContext.instance.stageHud.fadeOut(0.5F);
                    walker.placeAtTile(1894.0F, 570.0F, 10, 7, Direction.LEFT);
                    // The two-point path runs from wherever placeAtTile put the walker to 96
                    // pixels left on the same row. For example, a walker at x 1894 would end at x
                    // 1798.
                    final MovePath walkerPath = GameUtils.setFlagAndCreate(walker, true, 2);
                    walkerPath.addPoint(walker.x, walker.y);
                    walkerPath.addPoint(walker.x - 96.0F, walker.y);
    
                    // The handler built with this event is what links the end of the walk back
                    // into the script.
                    walker.startPath(walkerPath, new SceneActionHandler(this, 28));
                }
                else if(param.equals("2"))
                {
                    // Open the door for the entrance
                    GameContext.instance.stageHud.fadeOut(0.5F);
                    stageAsset.setMiddleDoorVisible(true, false);
                    // The middle door is made visible before the walker is placed facing down. Its
                    // path ends one walker height below y 252; with a height of 48, that is y 300.
                    walker.placeAtTile(1038.0F, 252.0F, 21, 6, Direction.DOWN);
                    
                    final MovePath walkerPath = GameUtils.setFlagAndCreate(walker, true, 2);
                    walkerPath.addPoint(walker.x, walker.y);
                    walkerPath.addPoint(walker.x, walker.getHeight() + 252.0F);
    
                    // Only this branch resumes through a TaskDispatcher instead of a
                    // SceneActionHandler.
                    walker.startPath(walkerPath, new TaskDispatcher(this, 10));
                }
                else
                {
                    // Carry on to next if required
                    this.setCounterAndRun(3, null);
                }
                break;
                
            case 2:
                // Step 2 does no work of its own. It jumps to 7 and skips the portal sequence in
                // steps 3 to 6.
                this.setCounterAndRun(7, null);
                break;
            
            case 3:
                // The walker is parked at the guild light's centre, flagged as in an event and
                // hidden, and the light layout is hidden, all before the fade starts. Step 5 shows
                // the walker again at this same point.
                walker.placeAtPixel(EventQuest00310.startX, EventQuest00310.startY, 5, 5);
                walker.setInEvent(true);
                walker.visible = false;
                ((MarketStageAssets)GameContext.instance.stageAssets).guildLightLayout.setVisible(false);
    
                GameContext.instance.stageHud.fadeColor(0.5F, Color.b, new CallbackDispatcher(5, this, null));
                break;
            
            case 4:
                // The portal sound starts before the stage transition runs. The transition
                // receives a dispatcher for this event.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
                ((MarketStageAssets)GameContext.instance.stageAssets).runTransition(new CallbackDispatcher(5, this, null));
                break;
            
            case 5:
                // Walk the walker out and continue afterwards
                walker.visible = true;
    
                // The path begins at the light centre and ends 60 pixels lower. With a startY of
                // 300, the walker would step out to y 360.
                MovePath path = EffectHelper.createSequenceWithOffset(EventQuest00310.startX, EventQuest00310.startY, 2);
                path.addPoint(EventQuest00310.startX, EventQuest00310.startY + 60.0F);
                
                walker.startPath(path, new SceneActionHandler(this, 28));
                break;
            
            case 6:
                walker.setFacing(Direction.DOWN, true);
                // The next stage is named from StageParameter.stageToLoad before the guild light
                // is hidden. The hide call carries the dispatcher that resumes the script.
                this.setNextStage(StageType.getStageName(StageParameter.instance.stageToLoad), null);
    
                CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
                ((MarketStageAssets)GameContext.instance.stageAssets).guildLightLayout.hide(callback);
                break;
            
            case 7:
                // Tile coordinates are refreshed before moveEntityTo and setCurrentRoom read the
                // walker's position. The camera focus then moves horizontally to x 1000 and then
                // vertically to y 480, between the two staged actors.
                walker.updateTileCoords();
                GameContext.instance.moveEntityTo(walker);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
    
                MovePath criticalPathQuest310 = new MovePath(3);
                criticalPathQuest310.addPoint(walker.x, walker.y);
                criticalPathQuest310.addPoint(1000.0F, walker.y);
                criticalPathQuest310.addPoint(1000.0F, 480.0F);

                GameContext.instance.moveEntity(criticalPathQuest310, new CallbackDispatcher(5, this, null));
                break;
            
            case 8:
                wizardMaster.standWaiting(Direction.LEFT);

                // In dialog steps 8 to 11 the talking actor switches to standWaiting and the
                // listener to standFacing each time. Speaker names come from either a string
                // resource or an ActorType.
                appendText(R.string.event_s18_q00304_actor,
                        R.string.event_s18_q00310_dialog8A,
                        R.string.event_s18_q00310_dialog8B);
                fadeOut(false);
                break;
            
            case 9:
                brireVel.standWaiting(Direction.RIGHT);
                // The exclamation shown here is hidden in step 10 with setVisible(false) and shown
                // again in step 11.
                brireVel.actionBubble.showExclamation(null);
                wizardMaster.standFacing(Direction.LEFT);

                appendText(R.string.event_s18_q00303_actor,
                        R.string.event_s18_q00310_dialog9A,
                        R.string.event_s18_q00310_dialog9B,
                        R.string.event_s18_q00310_dialog9C);
                fadeOut(false);
                break;
            
            case 10:
                brireVel.standFacing(Direction.RIGHT);
                brireVel.actionBubble.setVisible(false);                
                wizardMaster.standWaiting(Direction.LEFT);

                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00310_dialog10A,
                        R.string.event_s18_q00310_dialog10B,
                        R.string.event_s18_q00310_dialog10C);
                fadeOut(false);
                break;
            
            case 11:
                brireVel.standWaiting(Direction.RIGHT);
                brireVel.actionBubble.showExclamation(null);
                wizardMaster.standFacing(Direction.LEFT);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00310_dialog11A,
                        R.string.event_s18_q00310_dialog11B);
                fadeOut(true);
                break;
            
            case 12:
                brireVel.standFacing(Direction.RIGHT);
                // The wizard master walks down for one step while a 2 second delay runs. Only the
                // delay carries the dispatcher, so the script resumes on the timer and not on the
                // animation.
                wizardMaster.playWalkAnimation(Direction.DOWN, 1);
                runAfterDelay(2.0F, new CallbackDispatcher(5, this, null));
                break;
            
            case 13:
                brireVel.standFacing(Direction.RIGHT);
                wizardMaster.standWaiting(Direction.LEFT);

                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00310_dialog13A,
                        R.string.event_s18_q00310_dialog13B,
                        R.string.event_s18_q00310_dialog13C);
                fadeOut(true);
                break;
            
            case 14:
                brireVel.actionBubble.showExclamation(null);
                brireVel.standWaiting(Direction.RIGHT);
                wizardMaster.actionBubble.playLaughLoop(Integer.MAX_VALUE, null);
                // The left door is shown before the fighter appears behind it.
                stageAsset.setLeftDoorVisible(true, false);
    
                fighterMale.setVisible(true);
                // The fighter starts at 670,232 and walks straight down by his own height. With a
                // height of 48 he stops at y 280.
                fighterMale.setPosition(670.0F, 232.0F);
                
                MovePath walkInMale = new MovePath(2);
                walkInMale.addPoint(fighterMale.x, fighterMale.y);
                walkInMale.addPoint(fighterMale.x, fighterMale.y + fighterMale.getHeight());
                
                fighterMale.followPath(walkInMale, new SceneActionHandler(this, 28));
                break;
            
            case 15:
                // The left door is hidden again, with its second flag true, which is the reverse
                // of the call in step 14. The camera pans 40 pixels down, from 1000,480 to
                // 1000,520, with no callback. Meanwhile the fighter walks down to y 520 and then
                // across to x 1000, meeting the camera's end point.
                stageAsset.setLeftDoorVisible(false, true);
    
                GameContext.instance.panEntity(QuestHelper.createPath(1000.0F, 480.0F, 1000.0F, 520.0F, 2), null);
    
                MovePath walkPathMale = new MovePath(3);
                walkPathMale.addPoint(fighterMale.x, fighterMale.y);
                walkPathMale.addPoint(fighterMale.x, 520.0F);
                walkPathMale.addPoint(1000.0F, 520.0F);
    
                fighterMale.followPath(walkPathMale, new SceneActionHandler(this, 28));
                break;
            
            case 16:
                fighterMale.standFacing(Direction.UP);
                fighterMale.actionBubble.playHappyLoop(Integer.MAX_VALUE, null);
    
                // faceAndStand repeats the facing set two lines up; both leave fighterMale facing
                // up at brireVel.
                fighterMale.standFacing(Direction.UP);
                brireVel.standFacing(Direction.DOWN);
                brireVel.actionBubble.showSweatDrop(null);
    
                wizardMaster.standFacing(Direction.DOWN);
                wizardMaster.actionBubble.setVisible(false);
                
                appendText(R.string.event_s18_q00310_actor1,
                        R.string.event_s18_q00310_dialog16);
                fadeOut(false);
                break;
            
            case 17:
                fighterMale.standFacing(Direction.UP);
                brireVel.standWaiting(Direction.DOWN);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00310_dialog17);
                fadeOut(false);
                break;
            
            case 18:
                fighterMale.standWaiting(Direction.UP);
                brireVel.standFacing(Direction.DOWN);
                
                appendText(R.string.event_s18_q00310_actor1,
                        R.string.event_s18_q00310_dialog18A,
                        R.string.event_s18_q00310_dialog18B);
                fadeOut(true);
                break;
            
            case 19:
                fighterMale.standFacing(Direction.UP);
                brireVel.standWaiting(Direction.DOWN);
                brireVel.actionBubble.showSweatDrop(null);

                appendText(ActorType.FIGHTER_MASTER,
                        R.string.event_s18_q00310_dialog19);
                fadeOut(false);
                break;
            
            case 20:
                brireVel.standFacing(Direction.DOWN);
                brireVel.actionBubble.playHappyLoop(Integer.MAX_VALUE, null);
    
                MovePath walkMalePath = new MovePath(2);
                // The fighter steps 40 pixels left, from 1000,520 to 960,520, which puts him
                // directly below brireVel's x. His path end goes to a TavernPairAction built with
                // brireVel, the fighter and 3, not to this event.
                walkMalePath.addPoint(1000.0F, 520.0F);
                walkMalePath.addPoint(960.0F, 520.0F);
                
                fighterMale.followPath(walkMalePath, new TavernPairAction(brireVel, fighterMale, 3));
                // This dialog runs while the fighter is still walking. Nothing here waits for the
                // walk to end.
                wizardMaster.playWalkAnimation(Direction.DOWN, 1);

                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00310_dialog20);
                fadeOut(true);
                break;
            
            case 21:
                ((MarketStageAssets)GameContext.instance.stageAssets).setRightDoorVisible(true, true);
                wizardFemale.setVisible(true);
                wizardFemale.setPosition(1494.0F, 200.0F);
                
                MovePath pathFemale = new MovePath(4);
                // Her route goes down by her own height, then on down to y 520, then left to x
                // 1040, below the wizard master's x. The end of the route goes to an
                // ActionDispatcher built with this event and 23.
                pathFemale.addPoint(1492.0F, 200.0F);
                pathFemale.addPoint(1494.0F, 200.0F + wizardFemale.getHeight());
                pathFemale.addPoint(1494.0F, 520.0F);
                pathFemale.addPoint(1040.0F, 520.0F);
    
                wizardFemale.followPath(pathFemale, new ActionDispatcher(this, 23));
                break;
            
            case 22:
                wizardFemale.standWaiting(Direction.UP);
                wizardFemale.actionBubble.playHappyLoop(Integer.MAX_VALUE, null);
    
                fighterMale.standFacing(Direction.RIGHT);
                fighterMale.actionBubble.setVisible(false);
                brireVel.actionBubble.setVisible(false);
                brireVel.standFacing(Direction.RIGHT);
    
                wizardMaster.standFacing(Direction.DOWN);
    
                appendText(R.string.event_s18_q00310_actor2,
                        R.string.event_s18_q00310_dialog22);
                fadeOut(false);
                break;
            
            case 23:
                wizardFemale.standFacing(Direction.UP);
                wizardMaster.standWaiting(Direction.DOWN);
                wizardMaster.actionBubble.showSweatDrop(null);

                appendText(ActorType.WIZARD_MASTER,
                        R.string.event_s18_q00310_dialog23);
                fadeOut(true);
                break;
            
            case 24:
                brireVel.standWaiting(Direction.DOWN);
                // All four actors start emote loops with Integer.MAX_VALUE and no callback, so
                // they keep playing through the camera move.
                brireVel.actionBubble.playLaughLoop(Integer.MAX_VALUE, null);
    
                fighterMale.standWaiting(Direction.UP);
                fighterMale.actionBubble.playHappyLoop(Integer.MAX_VALUE, null);
    
                wizardMaster.standWaiting(Direction.DOWN);
                wizardMaster.actionBubble.playLaughLoop(Integer.MAX_VALUE, null);
                
                wizardFemale.standWaiting(Direction.UP);
                wizardFemale.actionBubble.playHappyLoop(Integer.MAX_VALUE, null);
    
                // Move back to the walker
                MovePath criticalPathQuest310K = EffectHelper.createSequenceWithOffset(1000.0F, 520.0F, 3);
                // The camera returns from 1000,520, where step 15 left it, to the walker:
                // vertically first and then horizontally, which is the reverse of the order used
                // in step 7.
                criticalPathQuest310K.addPoint(1000.0F, walker.y);
                criticalPathQuest310K.addPoint(walker.x, walker.y);
    
                GameContext.instance.moveEntity(criticalPathQuest310K, new CallbackDispatcher(5, this, null));
                break;
            
            case 25:
                appendText(ActorType.CHAR_SELF,
                        R.string.event_s18_q00310_dialog25);
                fadeOut(true);
                break;
            
            case 26:
                // The current room follows the walker again, replacing the camera-focus room that
                // step 7 set.
                DungeonScene.instance.setCurrentRoom(walker);
    
                // Talking to the adventurers now starts the next quest event
                fighterMale.createDefaultHotSpot(EventQuest00311.class.getName(), null);
                // The same target class name is set on all four actors. finishEvent is called only
                // after every hotspot is in place.
                brireVel.createDefaultHotSpot(EventQuest00311.class.getName(), null);
                wizardFemale.createDefaultHotSpot(EventQuest00311.class.getName(), null);
                wizardMaster.createDefaultHotSpot(EventQuest00311.class.getName(), null);
                
                this.finishEvent();
                break;
        }
    }
}

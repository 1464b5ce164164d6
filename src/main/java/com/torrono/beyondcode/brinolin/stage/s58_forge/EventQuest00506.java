/*
 * Plays a scripted scene outside the forger's cave for the same quest entry (index 4) that
 * EventQuest00505 uses. The camera is steered by making DungeonScene follow the GameContext
 * cameraFocus entity and walking that entity along MovePaths; the jester laughs and walks off
 * while it pans, and case 5 hands the camera back to the hero. After a fade, the forger and the
 * dragon appear, the first crystal is hidden, and the chief is hidden at night. The dragon and the
 * forger then trade lines while the hero turns between them. Finally the dragon walks toward the
 * exit, and case 24 hides him, zeroes the QUEST005 wait counter flag and sets the quest stage to
 * 22.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.zalnoBex.ActorScript;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import entity.Entity;

import motion.MovePath;

import movement.MoveCompleteCallback;

import forge.stage.events.ForgeStageScript;

public class EventQuest00506 extends EventAbstract
{
    /**
     * This is the same quest status entry as in EventQuest00505. Only case 24 changes it.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    public EventQuest00506() 
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return null;
    }

    @Override
    public final boolean runEvent()
    {
        return false;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(final String parameter)
    {
    }

    @Override
    public final void onEventRun(final int counter, final String parameter)
    {
        final StageAssetAbstract stage = GameContext.instance.stageAssets;
        final ForgeStageScript mapLayer = (ForgeStageScript)stage.mapLayer;
        final WalkingStage walker = GameContext.instance.walkingStage;
        
        final ActorAbstract dragonBrave = mapLayer.dragonBrave;
        final ActorAbstract dwarfChief = mapLayer.dwarfChief;
        final ActorAbstract dwarfForger = ((ForgeStageAssets)stage).forger;
        final ActorAbstract jester = mapLayer.jester;
        
        final Entity captSunbeam = GameContext.instance.cameraFocus;
        
        switch (counter)
        {
        case 1:
            GameContext.instance.stageHud.fadeOut(1.0f);
            
            // place the hero outside the dwarf cave
            walker.blocking = false;
            // blocking stays false until case 5 sets it back to true, which covers the hero's
            // placement and the camera pan.
            walker.placeAtGrid(6, 4, Direction.UP);
            walker.placeAtPixel(1160, 440, 6, 4);
            
            walker.setPaused(true);
            
            GameContext.instance.attachStage(walker);
            
            // make the camera follow Capt. Sunbeam
            DungeonScene.instance.setCurrentRoom(captSunbeam);
            
            // place Capt. Sunbeam above the cave
            captSunbeam.setPosition(830, 110);
            
            // The 2.5 second delay holds the camera above the cave before case 2 moves it.
            runAfterDelay(2.5f, new CallbackDispatcher(5, this, null));
            break;
            
        case 2:
            // move Capt. Sunbeam down to the cave
            {
                // Starting from the 830,110 set in case 1, this two-point path moves the camera
                // entity straight down 300 pixels, to 830,410.
                final MovePath path = new MovePath(2);
                path.addPoint(captSunbeam.x, captSunbeam.y);
                path.addPoint(captSunbeam.x, captSunbeam.y + 300);
            
                GameContext.instance.walk(path, new CallbackDispatcher(5, this, null));
            }
            break;
            
        case 3:
            mapLayer.jesterLaughSound.play();
            appendText(R.string.event_actor_unknown, 
                       R.string.event_s58_q00506_dialog3);
            fadeOut(true);
            break;
            
        case 4:
            {
                // The jester's walk gets its own ActorScript, while the camera walk gets this
                // event's CallbackDispatcher. The two walks run side by side.
                jester.walkInDirection(Direction.LEFT, 250, new ActorScript(jester, 5));
                
                GameContext gc = GameContext.instance;
                
                // The camera moves down to the hero's row first and then across. With the hero
                // still at 1160,440 from case 1 and the camera at 830,410, the points are 830,410,
                // then 830,440, then 1160,440.
                final MovePath path = new MovePath(3);
                path.addPoint(captSunbeam.x, captSunbeam.y);
                path.addPoint(captSunbeam.x, walker.y);
                path.addPoint(walker.x, walker.y);
                
                gc.walk(path, new CallbackDispatcher(5, this, null));
            }
            break;
            
        case 5:
            {
                // make the camera follow the hero again
                DungeonScene.instance.setCurrentRoom(walker);
                
                // blocking is restored here after being cleared in case 1, just before the hero
                // walks 90 pixels up. startPath gets a SceneActionHandler on this event rather
                // than a CallbackDispatcher.
                walker.blocking = true;
                
                final MovePath path = new MovePath(2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(walker.x, walker.y - 90);
                
                walker.startPath(path, new SceneActionHandler(this, 28));
            }
            break;
            
        case 6:
            // Only the wait is tied to the callback. setFacing runs at once, so the hero turns
            // left while the status icon is still finishing.
            walker.statusIcon.waitUntilDone(new CallbackDispatcher(5, this, null));
            
            walker.setFacing(Direction.LEFT, true);
            break;
            
        case 7:
            {
                walker.statusIcon.playTalkEmote(Integer.MAX_VALUE, null);
                
                // walk the hero up to the forger
                final MovePath path = new MovePath(4);
                // The route runs across to x 1032 at the current height, then vertically to the
                // forger's bubble y for RIGHT, then across to the bubble x.
                path.addPoint(walker.x, walker.y);
                path.addPoint(1032, walker.y);
                
                final Direction facing = Direction.RIGHT;
                path.addPoint(1032, dwarfForger.getBubbleYFromSelf(facing));
                path.addPoint(dwarfForger.getBubbleXFromSelf(facing), 
                              dwarfForger.getBubbleYFromSelf(facing));
                
                walker.followPath(path, new SceneActionHandler(this, 28));
            }
            break;
            
        case 8:
            walker.playSpecialAnimation(Integer.MAX_VALUE, null);
            
            appendText(ActorType.CHAR_SELF, 
                       R.string.event_s58_q00506_dialog8);
            fadeOut(false);
            break;
            
        case 9:
            appendText(ActorType.DWARF_FORGER, 
                       R.string.event_s58_q00506_dialog9);
            fadeOut(true);
            break;
            
        case 10:
            // Case 11 rearranges the cast between this fade and the fadeColor in case 12.
            GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
            break;
            
        case 11:
            walker.statusIcon.setVisible(false);
            mapLayer.crystals[0].setVisible(false);
            
            // show Daramor and DB
            dwarfForger.setVisible(true);
            dragonBrave.setVisible(true);
            
            // Only NIGHT hides the chief. In other time slots his visibility is left unchanged,
            // and the later steps still turn him.
            if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
            {
                // the dwarf chief is not shown at night
                dwarfChief.setVisible(false);
            }
            
            GuardCallback.questMusic.releaseMusic();
            
            runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
            break;
            
        case 12:
            GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
            break;
            
        // From here to case 20 the hero, the forger and the dragon take turns speaking. Each step
        // sets the facings of the actors involved again, so no pose depends on the step before.
        case 13:
            {
                walker.playActionAnimation(Direction.LEFT);
                
                // turn DB down
                dragonBrave.standFacing(Direction.DOWN);
                
                appendText(ActorType.CHAR_SELF, 
                           R.string.event_s58_q00506_dialog13);
                fadeOut(false);
            }
            break;
            
        case 14:
            {
                walker.setFacing(Direction.LEFT, true);
                
                // turn DB down
                dragonBrave.standFacing(Direction.DOWN);
                
                // make Daramor face right
                dwarfForger.standWaiting(Direction.RIGHT);
                
                appendText(ActorType.DWARF_FORGER, 
                           R.string.event_s58_q00506_dialog14);
                fadeOut(false);
            }
            break;
            
        // On the dragon's lines (15, 17, 19) the hero, the chief and the forger face UP while the
        // dragon waits facing DOWN. On the forger's lines they turn back.
        case 15:
            {
                final Direction facing = Direction.UP;
                walker.setFacing(facing, true);
                
                dragonBrave.standWaiting(Direction.DOWN);
                
                // make the dwarf chief and Daramor face up
                dwarfChief.standFacing(facing);
                dwarfForger.standFacing(facing);
                
                appendText(ActorType.DRAGON_BRAVE, 
                           R.string.event_s58_q00506_dialog15);
                fadeOut(false);
            }
            break;
            
        case 16:
            {
                walker.setFacing(Direction.LEFT, true);
                
                // turn DB down
                dragonBrave.standFacing(Direction.DOWN);
                
                dwarfChief.standFacing(Direction.RIGHT);
                dwarfForger.standWaiting(Direction.UP);
                
                appendText(ActorType.DWARF_FORGER, 
                           R.string.event_s58_q00506_dialog16A, 
                           R.string.event_s58_q00506_dialog16B,
                           R.string.event_s58_q00506_dialog16C);
                fadeOut(false);
            }
            break;
            
        case 17:
            {
                final Direction facing = Direction.UP;
                walker.setFacing(facing, true);

                dragonBrave.standWaiting(Direction.DOWN);
                
                // make the dwarf chief and Daramor face up
                dwarfChief.standFacing(facing);
                dwarfForger.standFacing(facing);
                
                appendText(ActorType.DRAGON_BRAVE, 
                           R.string.event_s58_q00506_dialog17);
                fadeOut(false);
            }
            break;
            
        case 18:
            {
                walker.setFacing(Direction.LEFT, true);
                
                dragonBrave.standFacing(Direction.DOWN);
                
                dwarfChief.standFacing(Direction.RIGHT);
                dwarfForger.standWaiting(Direction.UP);
                
                appendText(ActorType.DWARF_FORGER, 
                           R.string.event_s58_q00506_dialog18);
                fadeOut(false);
            }
            break;
            
        case 19:
            {
                final Direction facing = Direction.UP;
                walker.setFacing(facing, true);
                
                dragonBrave.standWaiting(Direction.DOWN);
                
                // make the dwarf chief and Daramor face up
                dwarfChief.standFacing(facing);
                dwarfForger.standFacing(facing);
                
                appendText(ActorType.DRAGON_BRAVE, 
                           R.string.event_s58_q00506_dialog19A, 
                           R.string.event_s58_q00506_dialog19B, 
                           R.string.event_s58_q00506_dialog19C);
                fadeOut(false);
            }
            break;
            
        case 20:
            {
                walker.setFacing(Direction.LEFT, true);
                
                dragonBrave.standFacing(Direction.DOWN);
                
                dwarfChief.standFacing(Direction.RIGHT);
                dwarfForger.standWaiting(Direction.UP);
                
                appendText(ActorType.DWARF_FORGER, 
                           R.string.event_s58_q00506_dialog20);
                fadeOut(true);
            }
            break;
            
        case 21:
            {
                Direction facing = Direction.UP;
                
                // DB walks past the forger
                {
                    // The two points take the dragon along his current row to his own bubble x for
                    // UP. Completion is reported through a SceneActionHandler.
                    final MovePath path = EffectHelper.setDirectionAndCreate(2, facing, dwarfForger);
                    path.addPoint(dragonBrave.x, dragonBrave.y);
                    path.addPoint(dragonBrave.getBubbleX(facing), dragonBrave.y);
                    dragonBrave.followPath(path, new SceneActionHandler(this, 28));
                }
                
                dwarfChief.standFacing(Direction.RIGHT);
            }
            break;
            
        case 22:
            {
                walker.setFacing(Direction.UP, true);
                
                dragonBrave.standWaiting(Direction.DOWN);
                
                appendText(ActorType.DRAGON_BRAVE, 
                           R.string.event_s58_q00506_dialog22);
                fadeOut(true);
            }
            break;
            
        case 23:
            {
                {
                    // DB walks off to the cave exit
                    final MovePath path = EffectHelper.setDirectionAndCreate(5, Direction.RIGHT, dwarfForger);
                    path.addPoint(dragonBrave.x, dragonBrave.y);
                    path.addPoint(dragonBrave.x + 200, dragonBrave.y);
                    path.addPoint(1160, dragonBrave.y);
                    path.addPoint(1160, 400);
                    path.addPoint(1160, 420);
                    
                    // Instead of a CallbackDispatcher, this callback is given the event, the hero,
                    // the forger and the dragon directly.
                    final MoveCompleteCallback callback = new MoveCompleteCallback();
                    callback.event = this;
                    callback.walker = walker;
                    callback.forger = dwarfForger;
                    callback.dragon = dragonBrave;
                    dragonBrave.followPath(path, callback); 
                }
            }
            break;
            
        // The dragon is hidden once the exit path from case 23 is done, and the hero turns DOWN.
        case 24:
            {
                // turn off DB
                dragonBrave.setVisible(false);
                
                walker.setFacing(Direction.DOWN, true);
            }
            
            // reset the counter
            QuestFlagManager.QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.setValue(0);
            
            // advance the quest state
            questStatus.advanceStage(22);
            
            // The wait counter flag is zeroed and stage 22 recorded before finishEvent, so both
            // are set when the event ends.
            finishEvent();
            break;

        default:
            break;
        }
    }
}

/*
 * Runs the magic disk encounter in the library for quest status entry 3. The disk moves, the
 * player is asked whether to go on, and a yes leads through a scripted scene into a battle against
 * GOLDEN_DISK. A win hides the disk and shows the dragon through a scaled shadow, dialog from an
 * unknown speaker and a shake, then moves the quest to stage 42. A loss plays the knocked-out
 * effect, a flash and a fade to black. A no hides the text box and walks the player 20 pixels
 * away.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import app.fendaNo.DragonScholarStage;
import app.fendaNo.DragonVisibilityCallback;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import org.andengine.util.color.Color;

import modifier.ScaleEffect;
import motion.MovePath;

public class EventQuest00402 extends EventAbstract
{
    /**
     * The resolved labels double as keys: case 4 compares result to optionYes with equals, and any
     * other reply counts as a refusal.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_s45_q00402_option_yes);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_s45_q00402_option_no);

    /**
     * Index 3 is the same quest entry that EventQuest00401 advances to stage 40.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
    
    public EventQuest00402()
    {
        super(SceneType.STAGE);
    }
    
    // ========================================
    // Event Methods
    // ========================================
    
    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String arg)
    {
    }

    @Override
    public final void onEventRun(int eventState, String result)
    {
        // The boxed string id serves as the speaker in cases 19 and 22, in place of an ActorType.
        Integer unknownActor = R.string.event_actor_unknown;
        GameContext game = GameContext.instance;
        // Here the stage is the map layer cast to DragonScholarStage; it owns the disk, shadow and
        // dragon sprites used below.
        DragonScholarStage stage = (DragonScholarStage)game.stageAssets.mapLayer;
        WalkingStage walkingStage = game.walkingStage;
        
        switch (eventState)
        {
            // Move the magic disk.
            case 1:
            {
                CallbackDispatcher nextSequence = new CallbackDispatcher(5, this, null);
                stage.diskSprite.walkTo(Direction.UP, null, nextSequence);
                break;
            }

            case 2:
                // Only a quest at stage 40 takes the first-visit branch and moves to 41. A player
                // who refused once is already at 41 on the next visit and hears dialog 2C/2D.
                if (this.questStatus.getQuestStage() == 40) { // First time here.
                    this.questStatus.advanceStage(41);
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00402_dialog2A, R.string.event_s45_q00402_dialog2B);
                }
                else {
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00402_dialog2C, R.string.event_s45_q00402_dialog2D);
                }

                this.fadeOut(false);
                break;
            
            // Ask yes or no.
            case 3:
                this.positionMessageBox(optionYes, optionNo);
                break;
                
            // Handle the reply.
            case 4:
                // Any reply other than optionYes, including cancel-like results, jumps to the
                // refusal at case 30.
                if (result.equals(optionYes)) {
                    this.advanceEvent(null);
                }
                else {
                    this.setCounterAndRun(30, null);
                }
                
                break;
            
            case 5:
                // A 10-pixel lunge upward, whose dispatcher starts the dialog in case 6.
                walkingStage.lunge(Direction.UP, 10f, new CallbackDispatcher(5, this, null));
                break;

            case 6:
                // Start a looping animation.
                walkingStage.statusIcon.setLoopCount(Integer.MAX_VALUE, null);

                // Say dialog.
                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00402_dialog6A, R.string.event_s45_q00402_dialog6B);
                this.fadeOut(true);
                break;

            case 7:
                this.runAfterDelay(0.45f, new CallbackDispatcher(5, this, null));
                break;
                
            case 8:
                walkingStage.statusIcon.playAnimation(new CallbackDispatcher(5, this, null));
                GameHelper.getActivityData().setSpeed(2.0f);
                // Activity speed is set to 2.0 here and to 3 in case 13.
                break;

            case 9:
                walkingStage.statusIcon.setLoopDuration(Integer.MAX_VALUE, null);
                
                walkingStage.walkSequence(new Direction[] {Direction.LEFT, Direction.DOWN, Direction.RIGHT});

                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00402_dialog9);
                this.fadeOut(true);
                break;

            case 10: // Recoil
                walkingStage.statusIcon.playAnimation(null);
                walkingStage.recoil(Direction.DOWN, 30f, new CallbackDispatcher(5, this, null));
                break;
                
            case 11:
                // Here playSequence gets no callback; the 0.85-second delay, not the sequence,
                // moves on to case 12, while case 13 does wait on its sequence.
                stage.playSequence(false, null);
                this.runAfterDelay(0.85f, new CallbackDispatcher(5, this, null));
                break;
    
            case 12:
                walkingStage.statusIcon.setLoopDuration(Integer.MAX_VALUE, null);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00402_dialog12A, R.string.event_s45_q00402_dialog12B);
                this.fadeOut(true);
                break;

            case 13:
                GameHelper.getActivityData().setSpeed(3f);
                stage.playSequence(true, new CallbackDispatcher(5, this, null));
                break;

            // Battle transition.
            case 14:
                // Stop the music and play the encounter effect.
                GameHelper.getActivityData().stopMusic();
                CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
                
                // The overlay fade carries the dispatcher that starts the battle in case 15.
                GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
                break;

            // Start the battle.
            case 15:
                // The general state is backed up just before startBattle, with a single
                // GOLDEN_DISK and the LIBRARY dungeon type.
                GeneralParameter.current.backupState();
                GameContext.instance.startBattle(new EnemyType[] {EnemyType.GOLDEN_DISK}, DungeonType.LIBRARY, 1, false);
                break;

            // Battle results.
            case 16:
                // Only the exact string "win" counts as a victory; every other result takes the
                // knocked-out branch. A win moves the player 70 pixels up (for example y=500 to
                // 430); a loss moves them 20 pixels down and resets the pose.
                if (result.equals("win")) { // Magic disk knocked out.
                    stage.diskSprite.setVisible(false);
                    stage.diskShadowSprite.visible = false;
                    walkingStage.setPosition(walkingStage.x, walkingStage.y - 70f);

                    walkingStage.statusIcon.setVisible(false);
                    walkingStage.setFacing(Direction.DOWN, true);
                }
                else { // Player Character knocked out.
                    walkingStage.statusIcon.setVisible(false);
                    walkingStage.setPosition(walkingStage.x, walkingStage.y + 20f);
                    walkingStage.resetPose();
                }

                break;
            case 17:
                // Case 16 only arranges the scene. The branch happens here, reading the same
                // result string again: a win goes on to 18 and a loss jumps to 26.
                if (result.equals("win")) {
                    this.advanceEvent(null);
                }
                else {
                    this.setCounterAndRun(26, null);
                }
                
                break;
            
            case 18:
                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00402_dialog18A, R.string.event_s45_q00402_dialog18B);
                this.fadeOut(true);
                break;
            
            case 19:
                walkingStage.statusIcon.playAnimation(null);
                this.appendText(unknownActor, R.string.event_s45_q00402_dialog19);
                this.fadeOut(true);
                break;
                
            case 20:
            {
                walkingStage.setFacing(Direction.UP, true);
                // The walking stage is made the active walker and the current room before the
                // 160-pixel path up is walked with walkAlongPath.
                GameContext.instance.setActiveWalker(walkingStage);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
                
                MovePath path = new MovePath(2);
                path.addPoint(walkingStage.x, walkingStage.y);
                path.addPoint(walkingStage.x, walkingStage.y - 160f);
                
                GameContext.instance.walkAlongPath(path, new CallbackDispatcher(5, this, null));
                break;
            }
            
            case 21: // Emphasize it with scale effect.
            {
                CallbackDispatcher nextSequence = new CallbackDispatcher(5, this, null);
                // The shadow sprite gets a ScaleEffect eased with sineIn; DragonVisibilityCallback
                // receives the stage and the next-step dispatcher.
                stage.shadowSprite.addEffect(new ScaleEffect(2.5f, new DragonVisibilityCallback(stage, nextSequence, 0), EasingFunction.sineIn(), 1));
                break;
            }
                
            case 22:
                stage.dragonComponent.setCurrentTileIndex(3);
                this.appendText(unknownActor, R.string.event_s45_q00402_dialog22A, R.string.event_message_silent, R.string.event_s45_q00402_dialog22B);
                this.fadeOut(true);
                break;
                
            case 23:
            {
                MovePath nextPath = new MovePath(2);
                // This path uses case 20's two points in reverse order, from 160 pixels above back
                // down to the walking stage's position.
                nextPath.addPoint(walkingStage.x, walkingStage.y - 160f);
                nextPath.addPoint(walkingStage.x, walkingStage.y);
                game.walkAlongPath(nextPath, new CallbackDispatcher(5, this, null));
                break;
            }
                
            case 24:
                stage.shakeDragon();
                // The walking stage is made the current room again while the dragon shakes.
                DungeonScene.instance.setCurrentRoom(walkingStage);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00402_dialog24);
                this.fadeOut(true);
                break;
            
            case 25: // Clean up & finish the event.
                // Stage 42 is set before resetDragon and finishEvent, so the quest has moved on by
                // the time the event ends.
                this.questStatus.advanceStage(42);
                stage.resetDragon();
                this.finishEvent();
                break;
                
            case 26: // Lost the battle.
                
                CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
                
                this.appendText(ActorType.CHAR_SELF, R.string.event_s30_q08905_dialog32);
                this.fadeOut(true);
                break;
                
            case 27:
                walkingStage.playFlashSequence(0, new CallbackDispatcher(5, this, null));
                break;
                
            case 28: // Fade to black.
                // Case 27's flash sequence carries the dispatcher into this 1.15-second fade.
                game.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
                
            case 29: // Finish the event.
                this.runAfterDelay(0.5f, new EasingFunction(14));
                // finishEvent runs right away in this same step, not from the delay's callback.
                this.finishEvent();
                break;
                
            case 30: // Refuse and walk back.
                // Only the refusal path hides the text box before walking 20 pixels away.
                this.setTextBoxVisible(false);
                
                walkingStage.walkDistance(20f, new SceneActionHandler(this, 28));
                break;
                
            case 31: // End event.
                this.finishEvent();
                break;
        }
    }
}

/*
 * Runs a scripted arrival in which the player steps out of the target stage's gate effect, an NPC
 * walks up, talks and walks off, and Event002 starts. onContextReady creates the hidden NPC,
 * onCreateStage has the stage assets prepare its actor type, and onEventRun handles counter values
 * 1 to 12, one step each. The gate effect, the dungeon name and the dialog branch all depend on
 * StageParameter.instance.stageToLoad. The gate position found in step 1 is kept in spawnX and
 * spawnY for the walk in step 3, and steps 9 and 10 are linked through the
 * QUEST108_AdventurerStatus flag.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.ChamberStageAssets;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.GraveMausoleumAssets;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.FendaNoStageAssets;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.DesertClearingGoblinStageAssets;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.DalroTroStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.PortalEffect;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00401 extends EventLoadingAbstract
{
	/**
	 * Gate position captured in step 1 and reused as the start of the walk in step 3; when step 1
	 * finds no gate for the stage, the earlier values stay, which are 0 on a fresh instance.
	 */
	public float spawnX;
	public float spawnY;

	/**
	 * Created hidden in onContextReady; onLoadingStarted detaches and disposes it and leaves the
	 * field null.
	 */
	public ActorAbstract npcActor;
	/**
	 * Quest status at index 108 of the shared list, looked up once at construction rather than on
	 * each step.
	 */
	public final QuestStatus questStatus;

	public EventQuest00401()
	{
		this.questStatus = EventParameter.instance.questStatusList.get(108);
    }
	
    @Override
	public final void onContextReady(SceneContext context)
	{
	    // Created at the fixed pixel position 920, 684; step 2 moves it to its own DOWN bubble
	    // position while it is still hidden, and step 7 makes it visible.
	    this.npcActor = ActorType.FIGHTER_MALE.getNewInstance(920f, 684f, SceneType.STAGE, context);
		this.npcActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TownFighterMaleActor.getValue());
		// The shared action bubble attached here is what steps 8 to 10 drive through
		// npcActor.actionBubble.
		this.npcActor.attachActionBubble(GameContext.instance.getActionBubble());
		this.npcActor.setVisible(false);
		this.addStageEntity(this.npcActor);
	}
	@Override
	public final void onCreateStage(Engine engine, ResourceLoader loader)
	{
        // Prepares the same FIGHTER_MALE actor type that onContextReady instantiates, using the
        // engine and loader of this stage creation.
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MALE, engine, loader);
	}
	@Override
	public final void onLoadingStarted()
	{
		// Detaching comes before disposing so the actor is out of the scene before its resources
		// are released.
		this.npcActor.detach();
		this.npcActor.dispose();
		this.npcActor = null;
	}
	@Override
	public final void onLoadingFinished()
	{
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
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
	public final void onStart(String recallClassName)
	{
	}
	@Override
	public final void onEventRun(int counter, String returnValue)
	{
	    // Speaker name resource shared by every dialog line in steps 9 and 10.
	    final Integer RIZDELFY_NAME = R.string.event_s13_q00401_actor;
	    
		final WalkingStage stage = GameContext.instance.walkingStage;
		final QuestStatus questStatus = this.questStatus;

		// Each case starts one action and passes this event to the handler, dispatcher, delay,
		// token or text fade that it starts; the cases are written to run in counter order from 1
		// to 12.
		switch (counter)
		{
		    case 1:
		    {
		        // Stays null for a stageToLoad without a case below, and then the spawn point is
		        // not updated.
		        PortalEffect portalEffect = null;
		        
		        // Get the corresponding gate for the specified stage.
		        switch (StageParameter.instance.stageToLoad)
		        {
		            // Each case casts stageAssets to that stage's asset class, so stageAssets must
		            // already belong to stageToLoad or the cast throws ClassCastException; SHORE
		            // and HIGHLAND_CLEARING start their idle animation with true, the other six
		            // stages with false.
		            case CLEARING:
		            {
		                ClearingStageAssets a = (ClearingStageAssets)GameContext.instance.stageAssets;
		                portalEffect = a.lighting;
		                
		                portalEffect.playIdleAnimation(false);
		                break;
	                }
	                case CHAMBER:
	                {
	                    ChamberStageAssets a = (ChamberStageAssets)GameContext.instance.stageAssets;
	                    portalEffect = a.entranceGate;
	                    
	                    portalEffect.playIdleAnimation(false);
	                    break;
	                }
	                case HIDEOUT:
	                {
	                    HideoutStageAssets a = (HideoutStageAssets)GameContext.instance.stageAssets;
	                    portalEffect = a.portalEffect;
	                    
	                    portalEffect.playIdleAnimation(false);
	                    break;
	                }
	                case GRAVE_MAUSOLEUM:
	                {
	                    GraveMausoleumAssets a = (GraveMausoleumAssets)GameContext.instance.stageAssets;
	                    portalEffect = a.lantern;
	                    
	                    portalEffect.playIdleAnimation(false);
	                    break;
	                }
	                case SHORE:
	                {
	                    ShoreStageAssets a = (ShoreStageAssets)GameContext.instance.stageAssets;
	                    portalEffect = a.portalGate;
	                    
	                    portalEffect.playIdleAnimation(true);
	                    break;
	                }
	                case DESERT_CLEARING_GOBLIN:
	                {
	                    DesertClearingGoblinStageAssets a = (DesertClearingGoblinStageAssets)GameContext.instance.stageAssets;
	                    portalEffect = a.overlaySprite;
	                    
	                    portalEffect.playIdleAnimation(false);
	                    break;
	                }
	                case HIGHLAND_CLEARING:
	                {
	                    DalroTroStageAssets a = (DalroTroStageAssets)GameContext.instance.stageAssets;
	                    portalEffect = a.footerOverlay;
	                    
	                    portalEffect.playIdleAnimation(true);
	                    break;
	                }
	                case LIBRARY_CENTER:
	                {
	                    FendaNoStageAssets a = (FendaNoStageAssets)GameContext.instance.stageAssets;
	                    portalEffect = a.portal;
	                    
	                    portalEffect.playIdleAnimation(false);
	                    break;
	                }
	            }
		        
		        // Place the main character at the gate's position.
		        if (portalEffect != null)
				{
		            this.spawnX = portalEffect.getEffectX();
		            this.spawnY = portalEffect.getEffectY();
				}
				// Places the player on the gate coordinates, or on the older spawn point when no
				// gate matched the stage.
				stage.placeAtPixel(this.spawnX, spawnY, 5, 5);

				// The stage is paused and blocking cleared while the target stage loads; step 3
				// sets blocking back to true before the player walks.
				stage.setPaused(true);
				stage.blocking = false;
				
				// The HUD is dimmed to half before loadStage is called for the same stageToLoad
				// that chose the gate above.
				GameContext.instance.stageHud.dim(0.5f);
				
				// Load the target stage.
				this.loadStage(StageParameter.instance.stageToLoad, false, null);
				break;
	        }
	        
            case 2:
            {
		        // Play the portal opening effect.
                CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();

		        // Puts the still hidden NPC on the point its own getBubbleX and getBubbleY give
		        // for DOWN, so the path in step 7 starts from there.
		        this.npcActor.setPosition(this.npcActor.getBubbleX(Direction.DOWN), this.npcActor.getBubbleY(Direction.DOWN));

                // Nothing else in this case leads on; moving to the next step rests on the
                // dispatcher handed to runTransition.
                GameContext.instance.stageAssets.runTransition(new CallbackDispatcher(5, this, null));
                break;
            }
            case 3:
            {
		        // Move the main character 60 pixels down.
                stage.blocking = true;

		        // Two points, the gate position and the same x with y 60 larger; with a gate at
		        // (300, 200) the path runs from (300, 200) to (300, 260).
		        final MovePath movePath = new MovePath(2);

		        movePath.addPoint(this.spawnX, this.spawnY);
		        movePath.addPoint(this.spawnX, this.spawnY + 60f);

		        final SceneActionHandler sceneActionHandler = new SceneActionHandler(this, 28);
		        stage.startPath(movePath, sceneActionHandler);
		        break;
            }
            case 4:
            {
		        // Display the name of the dungeon.
		        stage.setFacing(Direction.DOWN, true);

		        // Four stages use a full-name string resource; any other stageToLoad falls back to
		        // StageType.getStageName, so showDungeonToken gets a name for every stage.
		        String dungeonName = null;
		        switch (StageParameter.instance.stageToLoad)
		        {
		            case HIDEOUT:
		            {
		                dungeonName = GameHelper.getStringResource(R.string.stage_HIDEOUT_full_name);
		                break;
		            }
		            case GRAVE_MAUSOLEUM:
		            {
		                dungeonName = GameHelper.getStringResource(R.string.stage_GRAVE_MAUSOLEUM_full_name);
		                break;
		            }
		            case SHORE:
		            {
		                dungeonName = GameHelper.getStringResource(R.string.stage_SHORE_full_name);
		                break;
		            }
	                case HIGHLAND_CLEARING:
	                {
	                    dungeonName = GameHelper.getStringResource(R.string.stage_HIGHLAND_CLEARING_full_name);
	                    break;
	                }
		            default:
		            {
		                dungeonName = StageType.getStageName(StageParameter.instance.stageToLoad);
		                break;
		            }
		        }

				this.showDungeonToken(dungeonName, new CallbackDispatcher(5, this, null));
		        break;
            }
            case 5:
            {
		        // Pause for a bit.
		        this.runAfterDelay(1f, new CallbackDispatcher(5, this, null));
		        break;
            }
            case 6:
            {
		        // Make the main character recoil to the right.
                stage.recoil(Direction.RIGHT, 30f, new CallbackDispatcher(5, this, null));
				break;
            }
            case 7:
            {
		        // Turn to the left.
		        stage.setFacing(Direction.LEFT, true);

		        // Show the actor.
		        this.npcActor.setVisible(true);

		        // Walk the actor along a short path.
		        final ActorAbstract actor = this.npcActor;
		        // Four points: the NPC's current spot, 10 less than the y from getBubbleY(LEFT),
		        // that y itself, then x 30 smaller; with the NPC at (900, 640) and a LEFT bubble y
		        // of 700 it visits (900, 640), (900, 690), (900, 700) and (870, 700).
		        final MovePath path = new MovePath(4);
		        path.addPoint(this.npcActor.x, this.npcActor.y);
		        path.addPoint(this.npcActor.x, this.npcActor.getBubbleY(Direction.LEFT) - 10f);
		        path.addPoint(this.npcActor.x, this.npcActor.getBubbleY(Direction.LEFT));
		        path.addPoint(this.npcActor.x - 30f, this.npcActor.getBubbleY(Direction.LEFT));

		        final SceneActionHandler sceneActionHandler = new SceneActionHandler(this, 28);
		        actor.followPath(path, sceneActionHandler);
				break;
            }
            case 8:
            {
		        // Loop this animation.
				this.npcActor.actionBubble.startLoop(Integer.MAX_VALUE, null);
		        this.npcActor.walkSequence(new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT, Direction.DOWN });

		        // Trigger the gate of the loaded stage.
		        switch (StageParameter.instance.stageToLoad)
		        {
		            // Uses the same stage-to-gate mapping as step 1, so the gate opened is the one
		            // the player was placed at; openGate gets no callback, so the delay below is
		            // what this step hands on.
		            case CLEARING:
		            {
		                ClearingStageAssets a = (ClearingStageAssets)GameContext.instance.stageAssets;
		                a.lighting.openGate(null);
		                break;
	                }
	                case CHAMBER:
	                {
	                    ChamberStageAssets a = (ChamberStageAssets)GameContext.instance.stageAssets;
	                    a.entranceGate.openGate(null);
	                    break;
	                }
	                case HIDEOUT:
	                {
	                    HideoutStageAssets a = (HideoutStageAssets)GameContext.instance.stageAssets;
	                    a.portalEffect.openGate(null);
	                    break;
	                }
	                case GRAVE_MAUSOLEUM:
	                {
	                    GraveMausoleumAssets a = (GraveMausoleumAssets)GameContext.instance.stageAssets;
	                    a.lantern.openGate(null);
	                    break;
	                }
	                case SHORE:
	                {
	                    ShoreStageAssets a = (ShoreStageAssets)GameContext.instance.stageAssets;
	                    a.portalGate.openGate(null);
	                    break;
	                }
	                case DESERT_CLEARING_GOBLIN:
	                {
	                    DesertClearingGoblinStageAssets a = (DesertClearingGoblinStageAssets)GameContext.instance.stageAssets;
	                    a.overlaySprite.openGate(null);
	                    break;
	                }
	                case HIGHLAND_CLEARING:
	                {
	                    DalroTroStageAssets a = (DalroTroStageAssets)GameContext.instance.stageAssets;
	                    a.footerOverlay.openGate(null);
	                    break;
	                }
	                case LIBRARY_CENTER:
	                {
	                    FendaNoStageAssets a = (FendaNoStageAssets)GameContext.instance.stageAssets;
	                    a.portal.openGate(null);
	                    break;
	                }
		        }

		        // Pause for a bit.
		        this.runAfterDelay(2.5f, new CallbackDispatcher(5, this, null));
		        break;
            }
            case 9:
            {
                // Pick the dialog by quest stage and loaded stage.
                if (QuestHelper.getProgress(this.npcActor, questStatus) == 1 && StageParameter.instance.stageToLoad == StageType.HIDEOUT)
                {
                    // Flag value 3 is what step 10 reads to add a second line after its first
                    // reply.
                    QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(3);
                    questStatus.advanceStage(2);
                    this.npcActor.actionBubble.startTalk(Integer.MAX_VALUE);

                    this.appendText(
                        RIZDELFY_NAME,
                        R.string.event_s03_q00408_dialog_A_09A,
                        R.string.event_s03_q00408_dialog_A_09B,
                        R.string.event_s03_q00408_dialog_A_09C);
                }
                else if (questStatus.getQuestStage() == 3 && StageParameter.instance.stageToLoad == StageType.DESERT_CLEARING_GOBLIN)
                {
                    QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(3);
                    questStatus.advanceStage(4);
                    this.npcActor.actionBubble.startTalk(Integer.MAX_VALUE);

                    this.appendText(
                        RIZDELFY_NAME,
                        R.string.event_s03_q00408_dialog_B_09A,
                        R.string.event_s03_q00408_dialog_B_09B,
                        R.string.event_s03_q00408_dialog_B_09C);
                }
                else if (questStatus.getQuestStage() == 5 && StageParameter.instance.stageToLoad == StageType.SHORE)
                {
                    QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(3);
                    questStatus.advanceStage(6);
                    this.npcActor.actionBubble.startTalk(Integer.MAX_VALUE);

                    this.appendText(
                        RIZDELFY_NAME,
                        R.string.event_s03_q00408_dialog_C_09A,
                        R.string.event_s03_q00408_dialog_C_09B,
                        R.string.event_s03_q00408_dialog_C_09C);
                }
                else
                {
                    // Value 2 sends step 10 to its single-line reply.
                    QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(2);
                    this.npcActor.actionBubble.stopAll();

                    this.appendText(
                        RIZDELFY_NAME,
                        R.string.event_s03_q00408_dialog_D_09A,
                        R.string.event_s03_q00408_dialog_D_09B);
                }

                this.fadeOut(false);
                break;
            }
            case 10:
            {
                // Hide the action bubble.
                this.npcActor.actionBubble.setVisible(false);
                
                // Within this sequence only branches A, B and C of step 9 set the flag to 3; when
                // the quest stage is 6, the value passed to advanceStage in the SHORE branch,
                // dialog10C follows dialog10A, otherwise dialog10B does.
                if (QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 3)
                {
                    // The 0 is overwritten on both sides of the check below.
                    int textRes = 0;
                    
                    if (questStatus.getQuestStage() != 6)
                    {
                        textRes = R.string.event_s03_q00408_dialog10B;
                    }
                    else
                    {
                        textRes = R.string.event_s03_q00408_dialog10C;
                    }
                    
                    this.appendText(
                        RIZDELFY_NAME,
                        R.string.event_s03_q00408_dialog10A,
                        textRes
                    );
                }
                else
                {
                    this.appendText(
                        RIZDELFY_NAME, 
                        R.string.event_s03_q00408_dialog10D
                    );
                }
                
                this.fadeOut(true);
                break;
            }
            case 11:
            {
                // Walk the actor away.
                final ActorAbstract actor = this.npcActor;
                // Three points: the NPC's spot, x 30 larger, then y 60 smaller; from (870, 700)
                // that is (900, 700) and then (900, 640).
                final MovePath path = new MovePath(3);
                path.addPoint(this.npcActor.x, this.npcActor.y);
                path.addPoint(this.npcActor.x + 30f, this.npcActor.y);
                path.addPoint(this.npcActor.x + 30f, this.npcActor.y - 60f);

                // The NPC's walk reports to a DispatchCallback while the zoom below reports to a
                // CallbackDispatcher, and both are started in this same step.
                final DispatchCallback sceneActionHandler = new DispatchCallback(this, 10);
                actor.followPath(path, sceneActionHandler);

                // Face up and zoom the screen before continuing.
		        stage.setFacing(Direction.UP, true);
		        this.zoomThenRun(1.15f, 2.50f, 1.15f, Color.b, new CallbackDispatcher(25, this, stage));
		        break;
            }
            case 12:
            {
		        // Loading the stage asynchronously and starting Event002 through GameContext
		        // happen in the same step, with no wait between them.
		        this.loadStageAsync(StageParameter.instance.stageToLoad);

		        // Start Event002.
				GameContext.instance.startEvent(1, Event002.class.getName(), "");
				break;
            }
        }
	}
}

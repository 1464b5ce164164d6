/*
 * Plays the first arrival at the library center for quest status entry 3. As in the regular portal
 * arrival, the player is placed on the portal, the portal opens and the player walks out. Then,
 * after a short pause, they look around and speak two dialog steps, and the quest moves to stage
 * 40 before the event finishes. Unlike the other events in this package, runEvent returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00401 extends EventAbstract
{
	/**
	 * Read once during static initialization from the portal's effect point; the stage assets must
	 * already be a FendaNoStageAssets then, or the cast fails.
	 */
	public static final float entryX = ((FendaNoStageAssets)(GameContext.instance.stageAssets)).portal.getEffectX();
	public static final float entryY = ((FendaNoStageAssets)(GameContext.instance.stageAssets)).portal.getEffectY();
	/**
	 * Fetched when the event object is built; EventQuest00402 reads the same index 3, so both
	 * events work on one quest entry.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);

	public EventQuest00401()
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
		return false;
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
	    GameContext game = GameContext.instance;
	    FendaNoStageAssets stage = (FendaNoStageAssets)(game.stageAssets);
	    WalkingStage walkingStage = game.walkingStage;
	    
        float portalX = entryX;
        float portalY = entryY;
        
        switch (eventState)
        {
            // Place player on the portal and fade in.
            case 1:
                walkingStage.placeAtPixel(portalX, portalY, 5, 5);
                walkingStage.setPaused(true);
                // Blocking stays off while the player stands on the portal and is restored in case
                // 3.
                walkingStage.blocking = false;
                
                stage.portal.playIdleAnimation(false);
                GameContext.instance.stageHud.fadeOut(0.5f);
                // The 0.7-second delay outlasts the 0.5-second fade-in by 0.2 seconds before the
                // portal opens.
                this.runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
                break;
                
            // Open the portal.
            case 2:
                // Portal opening sequence.
                CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
                stage.runTransition(new CallbackDispatcher(5, this, null));
                break;
                
            case 3: // Walk out of the portal.
                walkingStage.blocking = true;
                
                // The walk ends 60 pixels below the portal point; for example portalY=300 ends at
                // y=360.
                MovePath path = EffectHelper.createSequenceWithOffset(portalX, portalY, 2);
                path.addPoint(portalX, portalY + 60f);

                GameContext.instance.walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;
                
            case 4: // Open the gate.
                
                walkingStage.setFacing(Direction.DOWN, true);
                
                CallbackDispatcher nextSequence = new CallbackDispatcher(5, this, null);
                // Here the gate opening itself holds the callback, so the pause in case 5 starts
                // only once the gate has opened.
                stage.portal.openGate(nextSequence);
                break;
                
            case 5: // Short pause.
                // The pause uses a 0.25-second delay whose dispatcher starts the look-around.
                this.runAfterDelay(0.25f, new CallbackDispatcher(5, this, null));
                break;
            case 6: // Look around.
                walkingStage.walkSequence(new Direction[] {Direction.LEFT, Direction.UP, Direction.RIGHT});
                // The 0.45-second delay runs alongside the LEFT, UP, RIGHT turns and does not wait
                // for them, so the dialog starts after a fixed time.
                this.runAfterDelay(0.45f, new CallbackDispatcher(5, this, null));
                break;
                
            case 7:
                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00401_dialog7A);
                this.fadeOut(false);
                break;
                
            case 8:
                walkingStage.setFacing(Direction.UP, true);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00401_dialog8A, R.string.event_s45_q00401_dialog8B);
                this.fadeOut(true);
                break;
                
            case 9: // Finish Event.
                
                // Stage 40, set below, is the value EventQuest00402 checks in its case 2 to pick
                // its first-visit dialog.
                walkingStage.setFacing(Direction.DOWN, true);
                
                // Advance the quest stage.
                questStatus.advanceStage(40);
                // The tile position is refreshed after the pixel-based placement and walk, so it
                // matches where the player ends up before finishEvent.
                walkingStage.updateTilePosition();
                this.finishEvent();
                break;
                
        }
    }

}

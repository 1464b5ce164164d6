/*
 * Plays the arrival side of the library portal. The player is placed on the portal's effect point,
 * the portal opens, and the player walks out to 60 pixels below that point. The stage-name token
 * is then shown while the gate opens, and control passes to Event002. Each step starts the next
 * one through a CallbackDispatcher or SceneActionHandler given to a delay, transition, walk or
 * token display.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import game.GameContext;
import motion.MovePath;

public class Event4501B extends EventAbstract
{
	/**
	 * Both coordinates are read from the portal once, during static initialization.
	 * GameContext.instance.stageAssets must already be a FendaNoStageAssets at that moment or the
	 * cast fails, and later moves of the portal are not picked up.
	 */
	public static final float entryX = ((FendaNoStageAssets)(GameContext.instance.stageAssets)).portal.getEffectX();
	public static final float entryY = ((FendaNoStageAssets)(GameContext.instance.stageAssets)).portal.getEffectY();
	
	// ========================================
	// Constructor
	// ========================================

	public Event4501B()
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
	public final void onStart(String param)
	{
	}
	
	@Override
	public final void onEventRun(int eventState, String result)
	{
        GameContext game = GameContext.instance;
        FendaNoStageAssets stage = (FendaNoStageAssets)(game.stageAssets);
        
        // Get portal effect coordinates.
        float portalX = entryX;
        float portalY = entryY;

	    switch (eventState)
	    {
	        // Place the player on the portal and fade in.
            case 1:
                game.walkingStage.placeAtPixel(portalX, portalY, 5, 5);
                game.walkingStage.setPaused(true);
                // Blocking is turned off while the player stands on the portal and is turned back
                // on in case 3, just before walking out.
                game.walkingStage.blocking = false;

                stage.portal.playIdleAnimation(false);

                game.stageHud.fadeOut(0.5f);
                // The 0.7-second delay outlasts the 0.5-second fade, so the portal opens about 0.2
                // seconds after the screen has faded in.
                this.runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
                break;
                
	        // Open the portal.
	        case 2:
	            // Portal opening sequence.
	            CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
	            stage.runTransition(new CallbackDispatcher(5, this, null));
	            break;
	            
            // Walk out of the portal.
            case 3:
                game.walkingStage.blocking = true;

                // The path begins with points built around the entry point and ends 60 pixels
                // below it; for example entryY=300 ends the walk at y=360.
                MovePath path = EffectHelper.createSequenceWithOffset(entryX, entryY, 2);
                path.addPoint(entryX, entryY + 60f);

                game.walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;

            // Show the stage name and open the gate.
            case 4:
                game.walkingStage.setFacing(Direction.DOWN, true);
                
                CallbackDispatcher nextSequence = new CallbackDispatcher(5, this, null);
                // The stage name comes from StageParameter.instance.stageToLoad. The callback that
                // continues the sequence goes to the token display, while openGate receives null,
                // so the gate opening does not hold up the next step.
                this.showDungeonToken(StageType.getStageName(StageParameter.instance.stageToLoad), nextSequence);
                stage.portal.openGate(null);
                break;
                
            // Advance to Event002.
            case 5:
                // Hands off to Event002 with an empty parameter string; this event has no further
                // step.
                game.playEvent(1, Event002.class.getName(), "");
                break;
        }
    }
}

/*
 * Runs a home-stage event whose loading hooks are all empty. State 1 calls onCreateStage and
 * onContextReady by hand, places the walker at grid (4, 3) facing down and fades the HUD out.
 * State 2 starts a HUD transition when the week condition is met and advances otherwise. Every
 * later state goes to processState, which subclasses can override to add steps. needsTransition
 * loads the home stage's next event if one exists.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
import app.text.GameHelper;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import scene.SceneContext;

import resource.ResourceLoader;

public class Event104 extends EventLoadingAbstract {

	public Event104() {
		super();
	}
	
	@Override
	public void onContextReady( final SceneContext context ) {
	}
	
	@Override
	public void onCreateStage( final Engine engine, final ResourceLoader loader ) {
	}

	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onLoadingFinished() {
	}
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public boolean runEvent() {
		// True for this class and any subclass, except Event111, which gets false.
		return !( this instanceof Event111 );
	}
	
	@Override
	public boolean needsTransition() {
		String eventName;
		
		eventName = ((HomeStageAssets) GameContext.instance.stageAssets).getNextEventClassName();
		// A non-null name is loaded with 1 and false returned; with no next event, true is
		// returned.
		if( eventName != null ) {
			GameContext.instance.loadEvent( 1, eventName, null );
			return false;
		}
		else {
			return true;
		}
	}
	
	@Override
	public void onStart(final String param) {
	}
	
	@Override
	public final void onEventRun( final int state, final String param ) {
		switch( state ) {
			case 1:
				final StageType stageToLoad = StageParameter.instance.stageToLoad;
				final GameHelper helper = GameHelper.instance;
				// The hooks run directly with GameHelper's engine and activity. A subclass that
				// overrides them has its stage set up here, before the walker is placed and the
				// fade starts.
				this.onCreateStage( helper.engine, helper.activity );
				final StageType stageToLoadAgain = StageParameter.instance.stageToLoad;
				this.onContextReady( GameHelper.instance.engine.sceneContext );
				GameContext.instance.walkingStage.placeAtGrid( 4, 3, Direction.DOWN );
				GameContext.instance.stageHud.fadeOut( 0.5F, Color.b, new CallbackDispatcher( 5, this, null ) );
				break;
			case 2:
				if( GeneralParameter.current.weekConditionManager.isMet() ) {
					GameContext.instance.stageHud.startTransition( 0 );
				}
				else {
					this.advanceEvent( null );
				}
				break;
			case 3:
			// State 3 and any state without its own case fall through to processState.
			default:
				this.processState( state );
				break;
		}
	}
	
	/**
	 * The steps after the opening fade: this event ends there; Event111 shows the drawer tutorial
	 * first.
	 */
	public void processState( final int state ) {
		// In this class the first state routed here ends the event.
		finishEvent();
	}
}

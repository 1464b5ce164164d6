/*
 * Plays a morning scene at home. It picks a partner and a dialog variant, hides the walker behind
 * an animated sleep sprite and loads a stage. With a bartender or idol, the partner and the
 * familiar talk and walk off; then the screen fades, music plays over a wake animation, the walker
 * reappears and walks a little. onCreateStage spawns assets for partnerType and GRUFF.
 * onContextReady builds the partner and familiar actors from partnerType, and onLoadingStarted
 * disposes them. The event ends by checking the week condition.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.crunchybit.alchemica.R;

import sprite.AnimatedSprite;

import app.dispatch2.ActorGroupCallback;
import app.shore.TaskDispatcher;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class Event103 extends EventLoadingAbstract {
	
	/**
	 * Set in state 1. BARTENDER or IDOL bring a partner actor and states 2 to 8; FAMILIAR, used
	 * when neither is available, leaves the familiar alone.
	 */
	public ActorType partnerType;
	
	/**
	 * Null unless partnerType is BARTENDER or IDOL; onLoadingStarted disposes it and sets it back
	 * to null.
	 */
	public ActorAbstract partner;
	/**
	 * Built in every branch of onContextReady; the partner scene moves it and state 9 hides it.
	 */
	public ActorAbstract familiar;
	
	/**
	 * Set in state 1 from CommonUtils.randomInt(0, 3). It indexes the four-entry dialog choices in
	 * states 2 and 4.
	 */
	public int dialogVariant; // 0, 1, 2, or 3
	
	public Event103() {
		super();
	}

	@Override
	public final void onContextReady( final SceneContext context ) {
		// Both partner branches do the same thing: the partner stands at (384, 268) facing right,
		// and the familiar stands 80 pixels to its left at (304, 268). With no partner, the
		// familiar takes (384, 268) itself.
		if( this.partnerType == ActorType.BARTENDER ) {
			// Create the partner first..
			//
			this.partner = this.partnerType.getNewInstance( 384.0F, 268.0F, SceneType.STAGE, context );
			this.partner.standFacing( Direction.RIGHT );
			this.addStageEntity( this.partner );

			// Then the familiar...
			//
			this.familiar = ActorType.FAMILIAR.getNewInstance( this.partner.x - 80.0F, this.partner.y, SceneType.STAGE, context );
			this.familiar.standFacing( Direction.RIGHT );
			this.familiar.attachActionBubble( GameContext.instance.getActionBubble() );
			this.addStageEntity( this.familiar );
		}
		else if( this.partnerType == ActorType.IDOL ) {
			// Create the partner first..
			//
			this.partner = this.partnerType.getNewInstance( 384.0F, 268.0F, SceneType.STAGE, context );
			this.partner.standFacing( Direction.RIGHT );
			this.addStageEntity( this.partner );

			// Then the familiar...
			//
			this.familiar = ActorType.FAMILIAR.getNewInstance( this.partner.x - 80.0F, this.partner.y, SceneType.STAGE, context );
			this.familiar.standFacing( Direction.RIGHT );
			this.familiar.attachActionBubble( GameContext.instance.getActionBubble() );
			this.addStageEntity( this.familiar );
		}
		else {
			this.familiar = ActorType.FAMILIAR.getNewInstance( 384.0F, 268.0F, SceneType.STAGE, context );
			this.familiar.attachActionBubble( GameContext.instance.getActionBubble() );
			this.familiar.standFacing( Direction.RIGHT );
			this.addStageEntity( this.familiar );
		}
	}
	
	@Override
	public final void onCreateStage( final Engine engine, final ResourceLoader loader ) {
		final GameContext context = GameContext.instance;
		
		// Assets for partnerType and for GRUFF are spawned on every stage build, whichever partner
		// was chosen.
		context.stageAssets.spawnActor( this.partnerType, engine, loader );
		context.stageAssets.spawnActor( ActorType.GRUFF, engine, loader );
	}
	
	@Override
	public final void onLoadingStarted() {
		// partner exists only with a bartender or idol, hence the null check; familiar is created
		// in every onContextReady branch.
		if( this.partner != null ) {
			this.partner.detach();
			this.partner.dispose();
			this.partner = null;
		}
		
		this.familiar.detach();
		this.familiar.dispose();
		this.familiar = null;
	}

	@Override
	public final void onLoadingFinished() {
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
		// He wakes on a new day: at most one quest moves on before the home and its next event load.
		HomeStageAssets.advanceQuestStatuses();
		// The home stage load is started before the next event name is read from the home stage
		// assets.
		this.loadStageAsync( StageType.HOME );
		
		String eventName;
		
		eventName = ((HomeStageAssets) GameContext.instance.stageAssets).getNextEventClassName();
		// A pending event is loaded with 1 and its name, and false is returned; with none, true is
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
	public final void onStart(final String param) {
	}
	
	@Override
	public final void onEventRun( final int state, final String param ) {
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		// The stage assets are cast to HomeStageAssets, so every state here expects the home
		// stage's assets.
		final HomeStageAssets stage = (HomeStageAssets) context.stageAssets;
		
		final AnimatedSprite sleepSprite = stage.sleepAnimatedSprite;
		
		// States 2 to 8 only run when a partner is present.
		//
		if( state >= 2 && state <= 8 && this.partnerType != ActorType.BARTENDER && this.partnerType != ActorType.IDOL ) {
			// Because this check sits before the switch, no case in 2 to 8 needs its own null test
			// on partner.
			advanceEvent( null );
			return;
		}
		
		switch( state ) {
			case 1:
				// With both available, a roll below 50 picks BARTENDER, otherwise IDOL; a roll of
				// 37 gives BARTENDER, and 50 gives IDOL. With only one available, that one is
				// picked.
				if( EventParameter.instance.isIDOLAvailable && EventParameter.instance.isBARTENDERAvailable ) {
					this.partnerType = CommonUtils.randomInt( 0, 100 ) < 50 ? ActorType.BARTENDER : ActorType.IDOL;
				}
				else if( EventParameter.instance.isIDOLAvailable ) {
					this.partnerType = ActorType.IDOL;
				}
				else if( EventParameter.instance.isBARTENDERAvailable ) {
					this.partnerType = ActorType.BARTENDER;
				}
				else {
					this.partnerType = ActorType.FAMILIAR;
				}
				
				// Determine which set of dialog to use.
				this.dialogVariant = CommonUtils.randomInt( 0, 3 );
				
				// The walker is placed at grid (4, 3) facing left, paused and hidden. The sleep
				// sprite shows in its place, alternating frames 17 and 18 for 1050 ms each.
				walker.placeAtGrid( 4, 3, Direction.LEFT );
				walker.setPaused( true );
				walker.visible = false;
				
				sleepSprite.visible = true;
				sleepSprite.animate( new long[] { 1050, 1050 }, new int[] { 17, 18 } );
				
				// The stage named by StageParameter is loaded without the true flag, with an
				// ActorGroupCallback built on this event and 15.
				loadStage( StageParameter.instance.stageToLoad, false, new ActorGroupCallback( this, 15 ) );
				break;
			case 2:
				// Each partner has four lines, one per dialogVariant; a variant outside 0 to 3
				// appends nothing, but fadeOut(false) still runs.
				if( this.partnerType == ActorType.BARTENDER ) {
					switch( this.dialogVariant ) {
						case 0:
							appendText( this.partnerType, R.string.event_s01_103_dialog2A );
							break;
						case 1:
							appendText( this.partnerType, R.string.event_s01_103_dialog2B );
							break;
						case 2:
							appendText( this.partnerType, R.string.event_s01_103_dialog2C );
							break;
						case 3:
							appendText( this.partnerType, R.string.event_s01_103_dialog2D );
							break;
					}
				}
				else if( this.partnerType == ActorType.IDOL ) {
					switch( this.dialogVariant ) {
						case 0:
							appendText( this.partnerType, R.string.event_s01_103_dialog2E );
							break;
						case 1:
							appendText( this.partnerType, R.string.event_s01_103_dialog2F );
							break;
						case 2:
							appendText( this.partnerType, R.string.event_s01_103_dialog2G );
							break;
						case 3:
							appendText( this.partnerType, R.string.event_s01_103_dialog2H );
							break;
					}
				}
				
				fadeOut( false );
				break;
			case 3:
				// The partner turns left toward the familiar. The familiar's overlay is enabled
				// and its action bubble shown while one of four random familiar lines plays.
				this.partner.standFacing( Direction.LEFT );
				
				( (GruffActor) this.familiar ).overlay.enabled = true;
				this.familiar.actionBubble.show( null );
				this.familiar.standWaiting( Direction.RIGHT );
				
				showRandomText(
						ActorType.FAMILIAR, 
						R.string.event_s01_103_dialog3A,
						R.string.event_s01_103_dialog3B,
						R.string.event_s01_103_dialog3C,
						R.string.event_s01_103_dialog3D );
				
				fadeOut( false );
				break;
			case 4:
				this.partner.standWaiting( Direction.LEFT );
				this.familiar.standFacing( Direction.RIGHT );
				
				if( this.partnerType == ActorType.BARTENDER ) {
					// Each entry is an Integer[] of string ids passed whole to appendText, so a
					// variant can hold two or three lines; idol variant 1 has three. Indexing
					// outside 0 to 3 throws ArrayIndexOutOfBoundsException.
					final Object[] bartenderText = new Object[] {
							new Integer[] { R.string.event_s01_103_dialog4A, R.string.event_s01_103_dialog4B },
							new Integer[] { R.string.event_s01_103_dialog4C, R.string.event_s01_103_dialog4D },
							new Integer[] { R.string.event_s01_103_dialog4E, R.string.event_s01_103_dialog4F },
							new Integer[] { R.string.event_s01_103_dialog4G, R.string.event_s01_103_dialog4H }
					};
					
					appendText( this.partnerType, bartenderText[this.dialogVariant] );
				}
				else if( this.partnerType == ActorType.IDOL ) {
					final Object[] idolText = new Object[] { 
							new Integer[] { R.string.event_s01_103_dialog4I, R.string.event_s01_103_dialog4J },
							new Integer[] { R.string.event_s01_103_dialog4K, R.string.event_s01_103_dialog4L, R.string.event_s01_103_dialog4M },
							new Integer[] { R.string.event_s01_103_dialog4N, R.string.event_s01_103_dialog4O },
							new Integer[] { R.string.event_s01_103_dialog4P, R.string.event_s01_103_dialog4Q }
					};
					
					appendText( this.partnerType, idolText[this.dialogVariant] );
				}

				fadeOut( true );
				break;
			case 5:
				// The bubble and overlay turned on in state 3 are switched off before anyone
				// moves.
				this.familiar.actionBubble.setVisible( false );
				( (GruffActor) this.familiar ).overlay.enabled = false;
				
				final ActorAbstract partner = this.partner;
				// The partner walks 90 left, then 300 down; from (384, 268) the points are (294,
				// 268) and (294, 568).
				final MovePath partnerPath = new MovePath( 3 );
				partnerPath.addPoint( partner.x, partner.y );
				partnerPath.addPoint( partner.x - 90.0f, partner.y );
				partnerPath.addPoint( partner.x - 90.0f, partner.y + 300.0f );
				
				partner.followPath( partnerPath, new SceneActionHandler( this, 28 ) );
				
				final ActorAbstract familiar = this.familiar;
				// The familiar starts its own 100-pixel walk left in the same state, from (304,
				// 268) to (204, 268), with a separate completion handler.
				final MovePath familiarPath = new MovePath( 2 );
				familiarPath.addPoint( familiar.x, familiar.y );
				familiarPath.addPoint( familiar.x - 100.0f, familiar.y );
				
				familiar.followPath( familiarPath, new retrofit2.j_2( this, 2 ) );
				break;
			case 6:
				// The partner, now off its path, is hidden. If the familiar stopped at (204, 268),
				// its 170-pixel walk right ends at (374, 268).
				this.partner.setVisible( false );
				
				final ActorAbstract familiar2 = this.familiar;
				final MovePath familiarPath2 = new MovePath( 2 );
				familiarPath2.addPoint( familiar2.x, familiar2.y );
				familiarPath2.addPoint( familiar2.x + 170.0f, familiar2.y );
				
				familiar2.followPath( familiarPath2, new SceneActionHandler( this, 28 ) );

				break;
			case 7:
				// The first choice is the bare silent id; the other three are pairs of the silent
				// id followed by a spoken line, so showRandomText takes single ids and arrays
				// alike.
				showRandomText(
						ActorType.FAMILIAR,
						R.string.event_message_silent,
						new Integer[] {
								R.string.event_message_silent,
								R.string.event_s01_103_dialog7A
						},
						new Integer[] {
								R.string.event_message_silent,
								R.string.event_s01_103_dialog7B
						},
						new Integer[] {
								R.string.event_message_silent,
								R.string.event_s01_103_dialog7C
						} );
				
				fadeOut( true );
				break;
			case 8:
				final ActorAbstract familiar3 = this.familiar;
				// The familiar leaves 80 left, then 300 down; from (374, 268) that is (294, 268),
				// then (294, 568).
				final MovePath familiarPath3 = new MovePath( 3 );
				familiarPath3.addPoint( familiar3.x, familiar3.y );
				familiarPath3.addPoint( familiar3.x - 80.0f, familiar3.y );
				familiarPath3.addPoint( familiar3.x - 80.0f, familiar3.y + 300.0f );
				
				familiar3.followPath( familiarPath3, new SceneActionHandler( this, 28 ) );
				break;
			case 9:
				// Pending queued events are flushed and the fake time slot cleared before the
				// familiar is hidden and the HUD fades over 1.75 s.
				context.eventQueue.flush();
				GeneralParameter.current.clearFakeTimeSlot();
				
				this.familiar.setVisible( false );
				
				context.stageHud.fadeWithCallback( 1.75F, true, Color.b, new CallbackDispatcher( 5, this, null ) );
				break;
			case 10:
				// Run this on the UI thread...
				//
				GameHelper.instance.activity.runOnUiThread( new androidx.emoji2.text.l_2( this, stage, sleepSprite, 13 ) );
				break;
			case 11:
				// Start our music!
				stage.wakeUpMusic.play();
				
				int wakeFrames[];
				
				// Start the animation.
				//
				if( CommonUtils.isAltLayout() ) {
					// The alternate layout plays 18 frames, ending on 26 and 27; the other plays
					// 20, ending on 28 to 33. At 250 ms per frame, one pass is 4.5 s or 5 s before
					// the TaskDispatcher built on this event is handed over.
					wakeFrames = new int[] { 21, 22, 21, 22, 21, 22, 23, 25, 23, 25, 23, 25, 26, 27, 26, 27, 26, 27 };
				}
				else {
					wakeFrames = new int[] { 21, 22, 21, 22, 21, 22, 23, 25, 23, 25, 23, 25, 23, 25, 28, 29, 30, 31, 32, 33 };
				}

				sleepSprite.animateLoop( 250, wakeFrames, 0, new TaskDispatcher( this, 9 ) );
				break;
			case 12:
				// Animate into the standing frames...
				//
				sleepSprite.animate( new long[] { 450, 150 }, new int[] { 24, 25 } );
				
				// Fade out.
				//
				context.stageHud.fadeWithCallback( 0.75F, true, Color.b, new CallbackDispatcher( 5, this, null ) );
				break;
			case 13:
				// The sleep sprite goes back to tile 0 and the walker, hidden since state 1, is
				// shown facing left. The roof sprite is disabled and a CallbackDispatcher is
				// scheduled after half a second.
				sleepSprite.setCurrentTileIndex( 0 );
				walker.visible = true;
				walker.setFacing( Direction.LEFT, true );
				
				context.stageHud.roofSprite.setEnabled( false );
				runAfterDelay( 0.5F, new CallbackDispatcher( 5, this, null ) );
				break;
			case 14:
				context.stageHud.fadeOut( 0.75F, Color.b, new CallbackDispatcher( 5, this, null ) );
				break;
			case 15:
				// The event queue flushed in state 9 is processed here, then the walker takes a
				// two-point path 30 pixels left.
				context.eventQueue.process();
				
				final MovePath path = new MovePath( 2 );
				path.addPoint( walker.x, walker.y );
				path.addPoint( walker.x - 30.0f, walker.y );
				
				walker.startPath( path, new SceneActionHandler( this, 28 ) );
				break;
			case 16:
				showRandomText( 
						ActorType.CHAR_SELF,
						R.string.event_s01_103_dialog16A,
						R.string.event_s01_103_dialog16B,
						R.string.event_s01_103_dialog16C,
						R.string.event_s01_103_dialog16D );
				
				fadeOut( true );
				break;
			case 17:
				// When the week condition is met, a HUD transition starts in place of advancing;
				// otherwise advanceEvent is called.
				if( GeneralParameter.current.weekConditionManager.isMet() ) {
					context.stageHud.startTransition( 0 );
				}
				else {
					advanceEvent( null );
				}
				break;
			case 18:
				// State 18 ends the event.
				finishEvent();
				break;
		}
	}
}

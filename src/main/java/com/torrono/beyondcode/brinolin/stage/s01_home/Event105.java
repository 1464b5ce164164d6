package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.stage.WalkingStage;
import app.text.GameHelper;
import game.GameContext;

import org.andengine.util.color.Color;

/**
 * Home event at the bed: the player is asked whether to rest until night, sleep, or do neither.
 * Resting moves the time to night while the sleeping sprite lies in the bed, then shows the waking
 * frames (the steps app.home.events.Event105Loader describes; its stage reload calls a stage loader
 * the tree does not hold); sleeping sends the player home through entry point 3, whose arrival event
 * is the night at home (Event103).
 * <p>
 * EventQuest00303 holds one of these and passes each of its steps to {@link #handleEvent}, so the
 * step numbers here are the ones it forwards: the question is step 11 and the answer step 12.
 * Callbacks go to the running event (GameContext.stageEvent), which is that quest event when this
 * one runs inside it.
 */
public class Event105 extends EventAbstract {

	public static final String TAG = "Event105";

	/** Rest until night; only offered before night. */
	public static final String answerRest = GameHelper.getStringResource(R.string.event_s01_105_answer_yes1);
	/** Sleep; the same text EventQuest00303 compares its answer with. */
	public static final String answerSleep = GameHelper.getStringResource(R.string.event_s01_105_answer_yes2);
	public static final String answerNo = GameHelper.getStringResource(R.string.event_s01_105_answer_no);

	/** Set when sleep is chosen: needsTransition then sends the player home through entry point 3. */
	public boolean sleepChosen = false;

	public Event105() {
		super( SceneType.STAGE );
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		if( this.sleepChosen ) {
			// The home is entered again here, so false skips the default transition.
			GameContext.instance.changeStage( StageType.HOME, 3 );
			return false;
		}
		return true;
	}

	@Override
	public final void onStart( final String param ) {
	}

	@Override
	public final void onEventRun( final int state, final String param ) {
		this.handleEvent( state, param );
	}

	/** Moves the running event on by one step (EventHandler calls it when an animation ends). */
	public final void proceed( final String param ) {
		this.host().advanceEvent( param );
	}

	/** The event the steps belong to: the running stage event, or this one when none runs. */
	public final EventAbstract host() {
		final EventAbstract running = GameContext.instance.stageEvent;
		return running != null ? running : this;
	}

	/**
	 * Runs one step of the bed event. Steps 2 to 9 are not used.
	 */
	public final void handleEvent( final int state, final String param ) {
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		final EventAbstract host = this.host();

		switch( state ) {
			case 1:
				walker.setFacing( Direction.RIGHT, true );
				host.setCounterAndRun( 10, param );
				break;
			case 10:
				appendText( ActorType.CHAR_SELF, R.string.event_s01_105_dialog10 );
				fadeOut( false );
				break;
			case 11:
				// Resting until night is only offered before night.
				if( GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT ) {
					positionMessageBox( answerRest, answerSleep, answerNo );
				}
				else {
					positionMessageBox( answerSleep, answerNo );
				}
				break;
			case 12:
				setTextBoxVisible( false );
				if( answerRest.equals( param ) ) {
					// Fade out, then rest (step 13).
					context.stageHud.fadeWithCallback( 1.15F, true, Color.b, new CallbackDispatcher( 5, host, null ) );
				}
				else if( answerSleep.equals( param ) ) {
					this.sleepChosen = true;
					if( host != this && host instanceof Event105 ) {
						( (Event105) host ).sleepChosen = true;
					}
					host.finishEvent();
				}
				else {
					host.finishEvent();
				}
				break;
			case 13: {
				// The player lies in bed: the sleeping sprite stands in for the walker while the time
				// moves on to night and the stage takes the night look.
				final HomeStageAssets assets = (HomeStageAssets) context.stageAssets;
				walker.visible = false;
				GeneralParameter.current.advanceToTimeSlot( TimeSlot.NIGHT );
				assets.refreshForTimeSlot();
				assets.sleepAnimatedSprite.visible = true;
				// Nine frames at 150 ms, looping until replaced.
				assets.sleepAnimatedSprite.animate( 150L, new int[] { 1, 2, 3, 1, 2, 3, 1, 2, 4 }, Integer.MAX_VALUE, null );
				context.stageHud.fadeOut( 0.5F );
				// Step 14 follows 1.5 s after the fade-in starts.
				host.runAfterDelay( 1.5F, new CallbackDispatcher( 5, host, null ) );
				break;
			}
			case 14:
				context.stageHud.fadeWithCallback( 0.75F, true, Color.b, new CallbackDispatcher( 5, host, null ) );
				break;
			case 15:
				// The waking frames, then step 16 when the fade-in ends.
				( (HomeStageAssets) context.stageAssets ).sleepAnimatedSprite.animate( 350L, new int[] { 19, 20 }, Integer.MAX_VALUE, null );
				context.stageHud.fadeColor( 1.75F, Color.b, new CallbackDispatcher( 5, host, null ) );
				break;
			case 16:
				final HomeStageAssets assets = (HomeStageAssets) context.stageAssets;
				assets.sleepAnimatedSprite.setCurrentTileIndex( 0 );
				walker.visible = true;
				walker.setFacing( Direction.LEFT, true );
				host.runAfterDelay( 0.5F, new CallbackDispatcher( 5, host, null ) );
				break;
			case 17:
				host.finishEvent();
				break;
			default:
				break;
		}
	}
}

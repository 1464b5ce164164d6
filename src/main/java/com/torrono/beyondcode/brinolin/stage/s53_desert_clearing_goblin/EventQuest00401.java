/*
 * Runs a scripted scene, one numbered stage per call to onEventRun. The hero arrives at a desert
 * clearing, talks with goblins and fights three battles: three GOBLIN_AXE, then two
 * GOBLIN_DEFENDER, then SAND_WORM_MAIN. After each battle, a pair of stages reads the data string.
 * "win" continues the scene and any other value jumps to the defeat run at stage 64. Stage 62 sets
 * questFinished, and needsTransition uses that flag to advance time, set quest status 97 to
 * progress 5 and change to StageType.DESERT_HOUSE. All actors come from the SceneBinding on the
 * current map layer.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import app.dialog.QuestHelper;
import app.zalnoBex.ActorStepCallback;
import app.dialog.ActorCallback;
import app.text.GameHelper;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.MagicEffectSprite;
import app.stage.WalkingStage;
import app.dispatch2.ActorGroupCallback;
import modifier.AlphaModifier;
import motion.MovePath;
import app.event.util.EasingFunction;
import action.ActionCode;
import app.stage.handlers.ActorSequenceListener;
import app.stage.binding.SceneBinding;
import clearing.SoldierCallback;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest00401 extends EventAbstract
{
	/**
	 * Only stage 62 sets this to true, and only needsTransition reads it.
	 */
	public boolean questFinished = false;

	public EventQuest00401()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	//
	// EventAbstract
	//

	@Override
	public final boolean runEvent() {
		// Returns false whatever the state of the event.
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		// Does nothing until stage 62 has run. After that, each call advances the time slot,
		// stores progress 5 on quest status index 97 and requests the stage change with argument
		// 0.
		if ( this.questFinished )
		{
			GeneralParameter.current.advanceTimeSlot();
			EventParameter.instance.questStatusList.get(97).setProgress(5);
			GameContext.instance.changeStage( StageType.DESERT_HOUSE, 0 );
		}

		// Returns false on both branches, even when a stage change was just requested.
		return false;
	}

	//
	// EventAbstract Implementation
	//

	@Override
	public final void onStart(final String data) { }

	@Override
	public final void onEventRun(int stage, final String data)
	{
		// These are string resource ids for speaker names. They are passed as the first argument
		// of appendText where other stages pass an ActorType.
		final int nGoblin_1 = R.string.event_s53_q00401_actorGOBLIN_1;
		final int nGoblin_2 = R.string.event_s53_q00401_actorGOBLIN_2;
		final int nGoblinChief_1 = R.string.event_s53_q00401_actorGOBLIN_CHIEF_1;
		final int nGoblinChief_2 = R.string.event_s53_q00401_actorGOBLIN_CHIEF_2;

		// shortcuts
		final GameContext gc = GameContext.instance;
		// Throws ClassCastException unless the current map layer is a SceneBinding. This event
		// needs the stage that supplies that binding.
		final SceneBinding binding = (SceneBinding) gc.stageAssets.mapLayer;
		final WalkingStage hero = gc.walkingStage;
		final ActorAbstract heroActor = binding.hero;
		final ActorAbstract guide = binding.informant;
		final ActorAbstract guide2 = binding.friend;
		// Stages index guards 0 to 4, goblins 0 and 1, and shelves 0 and 1. Each array must be at
		// least that long, or ArrayIndexOutOfBoundsException follows.
		final ActorAbstract[] soldiers = binding.guards;
		final ActorAbstract[] goblinSoldiers = binding.goblins;
		final ActorAbstract chief = binding.chief;

		// A stage number with no case here falls to default and does nothing.
		switch ( stage )
		{
			case 1:
			{
				// position hero outside
				hero.placeAtPixel( -32.0f, 2052.0f, 1, 8 );
				// The hero starts off-screen at x -32 and walks a straight line to x 128 on row
				// 2052, which is 160 pixels to the right.
				hero.startPath( QuestHelper.linePath( -32.0f, 2052.0f, 128.0f, 2052.0f, 2 ), new SceneActionHandler(this, 28) );
				gc.stageHud.fadeOut(0.5f);
				// This puts guard 4 exactly at (560, 1852), the first point of the path it walks
				// in stage 13.
				soldiers[4].setPosition( 560.0f, 1852.0f );
				soldiers[4].standFacing(Direction.UP);
			}
			break;

			case 2:
			{
				hero.setFacing(Direction.UP, true );

				// The room is set from the camera anchor here. Stage 5 sets it back to the hero
				// once the pan is over.
				gc.placeCameraAnchor( hero );
				DungeonScene.instance.setCurrentRoom( gc.cameraFocus );

				// shift viewport
				MovePath mp = new MovePath( 2 );
				mp.addPoint( hero.x, hero.y );
				// The camera pans 200 pixels above the hero. Stage 4 reverses the path using the
				// hero's position at that moment, so the hero must stay put through stages 2 to 4
				// for the camera to return to the same spot.
				mp.addPoint( hero.x, hero.y - 200.0f );
				gc.panCamera( mp, createCallback() );
			}
			break;

			case 3:
			{
				runAfterDelay( 1.0f, createCallback() );
			}
			break;

			case 4:
			{
				MovePath mp = new MovePath( 2 );
				mp.addPoint( hero.x, hero.y - 200.0f );
				mp.addPoint( hero.x, hero.y );
				gc.panCamera( mp, createCallback() );
			}
			break;

			case 5:
			{
				DungeonScene.instance.setCurrentRoom( hero );

				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog5A, R.string.event_s53_q00401_dialog5B  );
				fadeOut(true);
			}
			break;

			case 6:
			{
				// walk hero
				MovePath mp = new MovePath(3);
				// The hero moves 30 right and then 90 up. If stage 1 left the hero at (128, 2052),
				// the points are (128, 2052), (158, 2052) and (158, 1962).
				mp.addPoint( hero.x, hero.y );
				mp.addPoint( hero.x + 30.0f, hero.y );
				mp.addPoint( hero.x + 30.0f, hero.y - 90.0f );
				hero.startPath( mp, new SceneActionHandler(this, 28) );
			}
			break;

			case 7:
			{
				heroActor.standFacing( Direction.DOWN );
				heroActor.actionBubble.playOnce( createCallback() );
			}
			break;

			case 8:
			{
				// The talk animations started here with Integer.MAX_VALUE on the hero and guide2
				// are hidden in stage 12 with setVisible(false).
				heroActor.actionBubble.playTalk( Integer.MAX_VALUE, null );
				heroActor.standWaiting( Direction.DOWN );

				guide2.standFacing( Direction.DOWN );
				guide2.actionBubble.playTalk( Integer.MAX_VALUE, null );

				guide.resetWander();
				// The guide's wander is reset first, so the forced 30-pixel step down is not mixed
				// with wandering movement.
				guide.advanceToward( Direction.DOWN, 30.0f, new ActorCallback( guide, 8 ) );
				appendText( R.string.event_s53_q00401_actorDESERT_INFORMANT, R.string.event_s53_q00401_dialog8 );
				fadeOut(false);
			}
			break;

			case 9:
			{
				hero.statusIcon.playIdle( Integer.MAX_VALUE, null );
				hero.playActionAnimation(Direction.UP);
				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog9 );
				fadeOut(true);
			}
			break;

			case 10:
			{
				soldiers[0].standFacing( Direction.LEFT );
				soldiers[0].actionBubble.playOnce( createCallback() );
			}
			break;

			case 11:
			{
				MovePath mp = new MovePath(4);
				mp.addPoint( soldiers[0].x, soldiers[0].y );
				// Guard 0 walks 120 right, moves vertically to its right-hand bubble Y, then walks
				// back to 20 left of where it started.
				mp.addPoint( soldiers[0].x + 120.0f, soldiers[0].y );
				mp.addPoint( soldiers[0].x + 120.0f, soldiers[0].getBubbleY(Direction.RIGHT) );
				mp.addPoint( soldiers[0].x - 20.0f, soldiers[0].getBubbleY(Direction.RIGHT) );
				soldiers[0].followPath( mp, new SceneActionHandler(this, 28) );
			}
			break;

			case 12:
			{
				hero.setFacing(Direction.RIGHT, true );

				heroActor.actionBubble.setVisible(false);
				heroActor.standFacing(Direction.RIGHT);

				guide.actionBubble.setVisible(false);
				guide.standFacing(Direction.RIGHT);

				guide2.actionBubble.setVisible(false);
				guide2.standFacing(Direction.RIGHT);

				soldiers[0].actionBubble.playTalk( Integer.MAX_VALUE, null );
				appendText( nGoblin_1, R.string.event_s53_q00401_dialog12 );
				fadeOut(false);
			}
			break;

			case 13:
			{
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog13 );
				fadeOut(true);

				// put other guards in position;
				ActorAbstract sol = soldiers[4];
				// A straight run from (560, 1852) down to (560, 1932) is extended by three
				// corners: (424, 1932), then (424, 2052), then (380, 2052).
				MovePath mp = QuestHelper.linePath( 560.0f, 1852.0f,
												560.0f, 1932.0f,
												5 );
				mp.addPoint( 424.0f, 1932.0f );
				mp.addPoint( 424.0f, 2052.0f );
				mp.addPoint( 380.0f, 2052.0f );
				sol.followPath( mp, new retrofit2.j_2(soldiers, 5) );
			}
			break;

			case 14:
			{
				// recoil hero
				hero.recoil(Direction.LEFT, 30.0f, null);
				heroActor.standFacing( Direction.DOWN );
				guide.standFacing( Direction.DOWN );
				guide2.standFacing( Direction.DOWN );
				soldiers[0].actionBubble.setVisible(false);

				MovePath mp = new MovePath(2);
				// Guards 2 and 3 enter from the left exit X of their own positions, on rows 2012
				// and 2052, and stop at x 60 and x 180. Only guard 3 carries the
				// SceneActionHandler.
				mp.addPoint( DungeonScene.instance.getExitX( soldiers[2], Direction.LEFT ), 2012.0f );
				mp.addPoint( 60.0f, 2012.0f );
				soldiers[2].followPath( mp, new ActorSequenceListener(6, soldiers, hero, false) );

				mp = new MovePath(2);
				mp.addPoint( DungeonScene.instance.getExitX( soldiers[3], Direction.LEFT ), 2052.0f );
				mp.addPoint( 180.0f, 2052.0f );
				soldiers[3].followPath( mp, new SceneActionHandler(this, 28) );
			}
			break;

			case 15:
			{
				soldiers[3].standFacing( Direction.UP );
				// Guard 0 steps 20 pixels left. Its callback is the only one created in this
				// stage.
				soldiers[0].advanceToward( Direction.LEFT, 20.0f, createCallback() );
			}
			break;

			case 16:
			{
				appendText( nGoblin_1, R.string.event_s53_q00401_dialog16 );
				fadeOut(true);
			}
			break;

			case 17:
			{
				// hide status icon
				hero.statusIcon.setVisible(false);

				// walk side actors to chieftain.
				MovePath mp = new MovePath(4);
				mp.addPoint( hero.x, hero.y );
				mp.addPoint( 572.0f, hero.y );
				mp.addPoint( 572.0f, 1632.0f );
				mp.addPoint( 640.0f, 1632.0f );
				hero.startPath( mp, new ActorStepCallback(this, heroActor, guide, guide2, hero, 12) );

				mp = new MovePath(4);
				mp.addPoint( soldiers[0].x, soldiers[0].y );
				mp.addPoint( 572.0f, soldiers[0].y );
				mp.addPoint( 572.0f, 1556.0f );
				mp.addPoint( 816.0f, 1556.0f );
				soldiers[0].followPath( mp, new SoldierCallback( soldiers, 0 ) );
				// The same SoldierCallback type with index 1 runs 0.8 seconds later. This staggers
				// guard 1 behind guard 0 instead of starting both at once.
				runAfterDelay( 0.8f, new SoldierCallback( soldiers, 1 ) );

				mp = new MovePath(6);
				// Guard 4 steps to column 372, climbs to guard 0's row, then joins the shared
				// column 572 and ends at (816, 1716). That is 160 below guard 0's end point at
				// (816, 1556).
				mp.addPoint( soldiers[4].x, soldiers[4].y );
				mp.addPoint( 372.0f, soldiers[4].y );
				mp.addPoint( 372.0f, soldiers[0].y );
				mp.addPoint( 572.0f, soldiers[0].y );
				mp.addPoint( 572.0f, 1716.0f );
				mp.addPoint( 816.0f, 1716.0f );
				soldiers[4].followPath( mp, new ActorGroupCallback( soldiers, 20 ) );
			}
			break;

			case 18:
			{
				// force goblin chieftain to face south.
				chief.standWaiting(Direction.DOWN);

				// play apprpropriate message depending
				// on number of stealth attempts.
				QuestFlagManager.QuestFlagIntegerType stealthFail = QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_StealthAttemptCount;
				// A count above zero selects the formatted line, which is filled with the count
				// and a plural suffix. A count of 1 gives an empty suffix; a count of 3 gives "s".
				if ( stealthFail.getValue() > 0 )
				{
					appendText( nGoblinChief_1,
								R.string.event_s53_q00401_dialog18A,
								String.format
								(
									GameHelper.getStringResource(R.string.event_s53_q00401_dialog18B),
									stealthFail.getValue(),
									(stealthFail.getValue() > 1) ? "s" : ""
								)
							  );
				}
				else
				{
					// This branch runs for a count of zero or less, and stores 0. A negative count
					// is stored as 0 before the no-attempt line is shown.
					stealthFail.setValue(0);
					appendText( nGoblinChief_1, R.string.event_s53_q00401_dialog18C );
				}

				// These lines are queued after whichever stealth line was chosen, so both branches
				// end with the same three pages.
				appendText( nGoblinChief_1, R.string.event_s53_q00401_dialog18D, R.string.event_s53_q00401_dialog18E );
				appendText( nGoblinChief_2, R.string.event_s53_q00401_dialog18F );
				fadeOut(false);
			}
			break;

			case 19:
			{
				soldiers[1].actionBubble.playTalk( Integer.MAX_VALUE, null );
				chief.standFacing( Direction.DOWN );
				appendText( nGoblin_2, R.string.event_s53_q00401_dialog19 );
				fadeOut(false);
			}
			break;


			case 20:
			{
				soldiers[0].actionBubble.playTalk( Integer.MAX_VALUE, null );
				// Guard 1's bubble from stage 19 is hidden as guard 0 starts talking, so only the
				// current speaker shows a talk bubble.
				soldiers[1].actionBubble.setVisible(false);
				appendText( nGoblin_1, R.string.event_s53_q00401_dialog20 );
				fadeOut(false);
			}
			break;

			case 21:
			{
				soldiers[0].actionBubble.setVisible(false);
				chief.standWaiting(Direction.DOWN);
				appendText( nGoblinChief_2, R.string.event_s53_q00401_dialog21 );
				fadeOut(true);
			}
			break;

			case 22:
			{
				soldiers[0].standFacing( Direction.DOWN );
				soldiers[1].standFacing( Direction.DOWN );

				// surround hero
				MovePath mp = new MovePath(3);
				// Each guard takes an L-shaped path to one of its own bubble positions. Only guard
				// 4's path carries a handler; guards 2 and 3 get null.
				mp.addPoint( soldiers[2].x, soldiers[2].y );
				mp.addPoint( soldiers[2].getBubbleX(Direction.DOWN), soldiers[2].y );
				mp.addPoint( soldiers[2].getBubbleX(Direction.DOWN), soldiers[2].getBubbleY(Direction.DOWN) );
				soldiers[2].followPath( mp, null );

				mp = new MovePath(3);
				mp.addPoint( soldiers[3].x, soldiers[3].y );
				mp.addPoint( soldiers[3].x, soldiers[3].getBubbleY(Direction.LEFT) );
				mp.addPoint( soldiers[3].getBubbleX(Direction.LEFT), soldiers[3].getBubbleY(Direction.LEFT) );
				soldiers[3].followPath( mp, null );

				mp = new MovePath(3);
				mp.addPoint( soldiers[4].x, soldiers[4].y );
				mp.addPoint( soldiers[4].x, soldiers[4].getBubbleY(Direction.RIGHT) );
				mp.addPoint( soldiers[4].getBubbleX(Direction.RIGHT), soldiers[3].getBubbleY(Direction.RIGHT) );
				soldiers[4].followPath( mp, new SceneActionHandler(this, 28) );

				chief.standFacing(Direction.DOWN);

				// hero looks around
				hero.lookAround(new Direction[]{ Direction.LEFT, Direction.RIGHT });
			}
			break;

			case 23:
			{
				// The encounter sound plays together with the overlay fade. The fade's callback is
				// what leads into the battle stage.
				CommonAssets.getEffect( CommonEffectType.ENCOUNTER_01 ).play();
				gc.stageHud.fadeOverlay( createCallback(), false );
			}
			break;

			case 24:
			{
				// The battle state is saved here, before the first fight only; stages 30 and 40
				// start their battles without this call.
				GeneralParameter.current.saveBattleState();

				gc.startBattle
					(
						new EnemyType[]{ EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE },
						DungeonType.DESERT,
						1,
						false
					);
			}
			break;

			case 25:
			{
				// Switching on a String throws NullPointerException if data is null. Stages 25 and
				// 26 need the battle result passed in as data.
				switch( data )
				{
					case "win":
					{
						soldiers[0].actionBubble.playIdle( Integer.MAX_VALUE, null );
						soldiers[1].actionBubble.playIdle( Integer.MAX_VALUE, null );

						// The three guards who fought are hidden after a win. Guards 0 and 1 stay
						// on screen with idle bubbles.
						soldiers[2].setVisible(false);
						soldiers[3].setVisible(false);
						soldiers[4].setVisible(false);

						chief.playWalkAnimation(Direction.DOWN, 0);

						hero.setFacing(Direction.UP, true);
					}
					break;

					default:
					{
						hero.playGreeting();
					}
					break;
				}
			}
			break;

			case 26:
			{
				// A win advances normally. Any other result jumps to stage 64, so all three
				// battles share one defeat run.
				if ( data.equals("win") ) advanceEvent(null);
				else setCounterAndRun( 64, null );
			}
			break;

			case 27:
			{
				appendText( nGoblinChief_2, R.string.event_s53_q00401_dialog27 );
				fadeOut(true);
			}
			break;

			case 28:
			{
				chief.standFacing( Direction.DOWN );
				soldiers[0].actionBubble.setVisible(false);
				soldiers[1].actionBubble.setVisible(false);
				// Both goblins step 60 down together, but only goblin 1 carries the callback.
				goblinSoldiers[0].advanceToward( Direction.DOWN, 60.0f, null );
				goblinSoldiers[1].advanceToward( Direction.DOWN, 60.0f, createCallback() );
			}
			break;

			case 29:
			{
				CommonAssets.getEffect( CommonEffectType.ENCOUNTER_01 ).play();
				gc.stageHud.fadeOverlay( createCallback(), false );
			}
			break;

			case 30:
			{
				gc.startBattle
					(
						new EnemyType[]{ EnemyType.GOBLIN_DEFENDER, EnemyType.GOBLIN_DEFENDER },
						DungeonType.DESERT,
						1,
						false
					);
			}
			break;

			case 31:
			{
				// This is the same win check as stage 25, written with equals. It also needs data
				// to be non-null.
				if ( data.equals("win") )
				{
					soldiers[0].actionBubble.playIdle( Integer.MAX_VALUE, null );
					soldiers[1].actionBubble.playIdle( Integer.MAX_VALUE, null );

					// After this win the two goblin soldiers are hidden, and guards 0 and 1 return
					// to idle bubbles.
					goblinSoldiers[0].setVisible(false);
					goblinSoldiers[1].setVisible(false);

					chief.playWalkAnimation(Direction.DOWN, 0);

					hero.setFacing(Direction.UP, true);
				}

				else hero.playGreeting();
			}
			break;

			case 32:
			{
				if ( data.equals("win") ) advanceEvent(null);
				else setCounterAndRun( 64, null );
			}
			break;

			case 33:
			{
				appendText( nGoblinChief_2, R.string.event_s53_q00401_dialog33 );
				fadeOut(false);
			}
			break;

			case 34:
			{
				chief.actionBubble.playIdle( Integer.MAX_VALUE, null );
				chief.standWaiting(Direction.DOWN);
				appendText( nGoblinChief_2, R.string.event_s53_q00401_dialog34A, R.string.event_s53_q00401_dialog34B );
				fadeOut(false);
			}
			break;

			case 35:
			{
				// keepVisible is set before the chief's talk bubble is restarted in stage 36,
				// where the guards' bubbles are hidden.
				chief.actionBubble.keepVisible = true;
				chief.standFacing(Direction.DOWN);
				hero.playActionAnimation(Direction.UP);
				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog35 );
				fadeOut(false);
			}
			break;

			case 36:
			{
				soldiers[0].actionBubble.setVisible(false);
				soldiers[1].actionBubble.setVisible(false);
				chief.actionBubble.playTalk( Integer.MAX_VALUE, null );
				chief.standWaiting(Direction.DOWN);
				hero.setFacing(Direction.UP, true);
				appendText( nGoblinChief_2, R.string.event_s53_q00401_dialog36A, R.string.event_s53_q00401_dialog36B );
				fadeOut(true);
			}
			break;

			case 37:
			{
				chief.standFacing( Direction.DOWN );
				// Shaking starts at 3.0, and stage 38 raises it to 6.0. It runs through the sand
				// worm battle until stage 41 stops it.
				GameHelper.getActivityData().startShake(3.0f);
				// Smoke runs for the 1-second delay. Stage 38 then swaps it for the sand effect,
				// which stage 40 stops just before the battle starts.
				binding.smokeEffect.start();
				runAfterDelay( 1.0f, createCallback() );
			}
			break;

			case 38:
			{
				binding.smokeEffect.stop();
				binding.sandEffect.start();
				GameHelper.getActivityData().startShake(6.0f);
				hero.statusIcon.playIdle( Integer.MAX_VALUE, null );
				hero.lookAround(new Direction[]{ Direction.LEFT, Direction.UP, Direction.RIGHT, Direction.DOWN });
				runAfterDelay( 1.0f, createCallback() );
			}
			break;

			case 39:
			{
				// turn on hotspot shelf props
				binding.shelves[0].setVisible(true);
				gc.entityLayer.attachEntity( binding.shelves[0] );

				binding.shelves[1].setVisible(true);
				gc.entityLayer.attachEntity( binding.shelves[1] );

				hero.setFacing(Direction.UP, true);
				// The modifier is registered on the hero before the overlay fade, so it plays
				// while the encounter sound starts.
				hero.registerEntityModifier( new AlphaModifier(0.25f, hero.y, hero.y + 60.0f, null, EasingFunction.sineOut(), 2) );

				CommonAssets.getEffect( CommonEffectType.ENCOUNTER_01 ).play();
				gc.stageHud.fadeOverlay( createCallback(), false );
			}
			break;

			case 40:
			{
				binding.sandEffect.stop();

				gc.startBattle
					(
						new EnemyType[]{ EnemyType.SAND_WORM_MAIN },
						DungeonType.DESERT,
						1,
						false
					);
			}
			break;

			case 41:
			{
				// stop shaking and restore properties on shelves
				GameHelper.getActivityData().stopShake();
				hero.statusIcon.setVisible(false);
				binding.shelves[0].currentTileIndex = 1;
				binding.shelves[1].currentTileIndex = 1;

				switch ( data )
				{
					case "win":
					{
						soldiers[0].actionBubble.playIdle( Integer.MAX_VALUE, null );
						soldiers[1].actionBubble.playIdle( Integer.MAX_VALUE, null );
						// After winning this battle the chief is hidden, and only guards 0 and 1
						// remain for stages 43 to 50.
						chief.setVisible(false);
						hero.setFacing(Direction.UP, true);
					}
					break;

					default:
					{
						hero.playGreeting();
					}
					break;
				}
			}
			break;

			case 42:
			{
				if ( data.equals("win") ) advanceEvent(null);
				else setCounterAndRun( 64, null );
			}
			break;

			case 43:
			{
				// onDungeonExit(true) is called only on the win route, after the last battle.
				GeneralParameter.current.onDungeonExit( true );
				soldiers[0].actionBubble.playTalk( Integer.MAX_VALUE, null );
				appendText( nGoblin_2, R.string.event_s53_q00401_dialog43 );
				fadeOut(false);
			}
			break;

			case 44:
			{
				soldiers[0].actionBubble.playIdle( Integer.MAX_VALUE, null );
				soldiers[0].standFacing( Direction.LEFT );

				soldiers[1].actionBubble.playTalk( Integer.MAX_VALUE, null );
				soldiers[1].standFacing( Direction.RIGHT );

				appendText( nGoblin_1, R.string.event_s53_q00401_dialog44 );
				fadeOut(false);
			}
			break;

			case 45:
			{
				soldiers[0].actionBubble.playTalk( Integer.MAX_VALUE, null );
				soldiers[1].actionBubble.playIdle( Integer.MAX_VALUE, null );

				appendText( nGoblin_2, R.string.event_s53_q00401_dialog45 );
				fadeOut(false);
			}
			break;

			case 46:
			{
				soldiers[0].actionBubble.playIdle( Integer.MAX_VALUE, null );
				// Both guards walk two-step sequences in mirrored directions while a silent
				// message holds the dialog.
				soldiers[0].walkSequence(new Direction[]{ Direction.LEFT, Direction.DOWN });

				soldiers[1].walkSequence(new Direction[]{ Direction.RIGHT, Direction.DOWN });

				appendText( nGoblin_2, R.string.event_message_silent );
				fadeOut(false);
			}
			break;

			case 47:
			{
				soldiers[0].actionBubble.playTalk( Integer.MAX_VALUE, null );
				soldiers[0].standFacing( Direction.LEFT );

				soldiers[1].actionBubble.setVisible(false);
				soldiers[1].standFacing( Direction.RIGHT );

				appendText( nGoblin_1, R.string.event_s53_q00401_dialog47A, R.string.event_s53_q00401_dialog47B );
				fadeOut(true);
			}
			break;

			case 48:
			{
				soldiers[0].actionBubble.playIdle( Integer.MAX_VALUE, null );

				MovePath mp = new MovePath(2);
				mp.addPoint( soldiers[0].x, soldiers[0].y );
				// Each guard walks 400 pixels straight up. Guard 0 leaves here and guard 1 in
				// stage 50, each with its own handler.
				mp.addPoint( soldiers[0].x, soldiers[0].y - 400.0f );
				soldiers[0].followPath( mp, new SceneActionHandler(this, 28) );

				soldiers[1].actionBubble.playIdle( Integer.MAX_VALUE, null );
				soldiers[1].walkSequence(new Direction[]{ Direction.RIGHT, Direction.DOWN });
			}
			break;

			case 49:
			{
				soldiers[1].actionBubble.playTalk( Integer.MAX_VALUE, null );
				soldiers[1].standFacing( Direction.DOWN );

				appendText( nGoblin_2, R.string.event_s53_q00401_dialog49A, R.string.event_s53_q00401_dialog49B );
				fadeOut(true);
			}
			break;

			case 50:
			{
				soldiers[1].actionBubble.playIdle( Integer.MAX_VALUE, null );

				MovePath mp = new MovePath(2);
				mp.addPoint( soldiers[1].x, soldiers[1].y );
				mp.addPoint( soldiers[1].x, soldiers[1].y - 400.0f );
				soldiers[1].followPath( mp, new SceneActionHandler(this, 28) );
			}
			break;

			case 51:
			{
				MovePath mp = new MovePath(2);
				// The pan starts from the current camera focus, not a fixed point, so it returns
				// to the hero wherever the camera was left. Stage 52 then sets the room to the
				// hero.
				mp.addPoint( GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y );
				mp.addPoint( hero.x, hero.y );
				gc.panCamera( mp, createCallback() );
			}
			break;

			case 52:
			{
				DungeonScene.instance.setCurrentRoom( hero );

				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog52 );
				fadeOut(true);
			}
			break;

			case 53:
			{
				hero.statusIcon.playOnce(null);
				binding.sparkle.setVisible(true);

				MagicEffectSprite ms = binding.sparkle;
				MovePath mp = new MovePath(2);
				mp.addPoint( ms.x, ms.y );
				mp.addPoint( ms.x, ms.y - 20.0f );
				ms.playEffectAt( mp, createCallback() );

				// Ambient sound is paused and the lightning cue started for the sparkle scene.
				// Stage 60 reverses both.
				gc.ambientSound.pause();
				binding.lightningCue.start();
			}
			break;

			case 54:
			{
				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog54 );
				fadeOut(false);
			}
			break;

			case 55:
			{
				appendText( ActorType.MALEVALICE, R.string.event_s53_q00401_dialog55 );
				fadeOut(false);
			}
			break;

			case 56:
			{
				hero.playActionAnimation(Direction.UP);
				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog56 );
				fadeOut(false);
			}
			break;

			case 57:
			{
				hero.setFacing(Direction.UP, true);
				appendText( ActorType.MALEVALICE, R.string.event_s53_q00401_dialog57 );
				fadeOut(true);
			}
			break;

			case 58:
			{
				// The sparkle made visible in stage 53 plays again here, and its callback leads
				// into the hero's lunge.
				binding.sparkle.playSparkle( createCallback() );
			}
			break;

			case 59:
			{
				hero.lunge(Direction.UP, 20.0f, createCallback() );
			}
			break;

			case 60:
			{
				gc.ambientSound.resume();
				binding.lightningCue.stop();
				hero.statusIcon.setVisible(false);

				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog60 );
				fadeOut(false);
			}
			break;

			case 61:
			{
				hero.setFacing(Direction.DOWN, true );

				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog61A, R.string.event_s53_q00401_dialog61B, R.string.event_s53_q00401_dialog61C );
				fadeOut(true);

			}
			break;

			case 62:
			{
				hero.lunge(Direction.LEFT, 200.0f, null);

				// The flag is set while the fade to Color.b is still running. needsTransition can
				// see it from this point.
				gc.stageHud.fadeWithCallback( 1.15f, true, Color.b, createCallback() );

				this.questFinished = true;
			}
			break;

			case 63:
			{
				// finishEvent ends the event on the win route, after the fade from stage 62.
				finishEvent();
			}
			break;

			case 64:
			{
				// Stages 64 to 67 form the defeat run that stages 26, 32 and 42 jump to.
				CommonAssets.getEffect( CommonEffectType.ZERO_HITPOINT ).play();

				appendText( ActorType.CHAR_SELF, R.string.event_s53_q00401_dialog64 );
				fadeOut(false);
			}
			break;

			case 65:
			{
				hero.playFlashSequence( 0, createCallback() );
			}
			break;

			case 66:
			{
				gc.stageHud.fadeWithCallback( 1.15f, true, Color.b, createCallback() );
			}
			break;

			case 67:
			{
				// The delayed action is scheduled before finishEvent. Unlike the win route, this
				// route never sets questFinished, so needsTransition does not change the stage.
				runAfterDelay( 0.5f, new ActionCode(13) );
				finishEvent();
			}
			break;

			default:
				break;
		}
	}

}

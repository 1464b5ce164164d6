/*
 * Stages a plaza parade cutscene that loads its own crowd. onCreateStage registers every actor
 * type, and onContextReady creates two rows of civilians, two rows of soldiers and a hidden elf
 * prince with eight hidden elf knights. onLoadingStarted later detaches and disposes all of them.
 * onEventRun plays numbered steps: it places the player and loads the stage, walks the player up
 * to speak, reveals the procession and marches it right, and repeats crowd lines in a cycle of 1
 * to 4. It ends by setting the PLAZA_ELF_PRINCE_Seen quest flag. The dialogStep field carries the
 * crowd cycle between runs of steps 6 and 7.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import app.music.MusicTrack;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.plaza.QuestActorVisibility;
import app.text.GameHelper;
import app.battle.effect.EventActionDispatcher;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.*;

import java.util.ArrayList;

import stage.StageBase;
import org.andengine.engine.Engine;

import pier.events.DelayedAction;

import motion.MoveAction;
import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00301 extends EventLoadingAbstract
{
	/**
	 * Created at the end of onContextReady and disposed in onLoadingStarted.
	 */
	public MusicTrack cheerSound;
	/**
	 * Raw list of every crowd and soldier actor made in onContextReady, kept so onLoadingStarted
	 * can detach and dispose them; it is null after that method.
	 */
	public ArrayList actors = new ArrayList();
	public ActorAbstract elfPrince;
	/**
	 * Eight knights in four columns: index 2c holds the upper knight of column c, and index 2c+1
	 * holds the lower one.
	 */
	public ActorAbstract[] elfKnights;
	
	@Override
	public final void onContextReady(final SceneContext sceneCtx)
	{
		// Null type, used only by the default branch of the switch below.
		final ActorType ACTOR_TYPE = null;
		
		// Each of the 30 columns places two civilians of one randomly chosen type, one facing down
		// at y 1336 and one facing up at y 1552. Column c sits at x = 644 + 52c before fuzz, so
		// column 0 is at 644 and column 29 is at 2152.
		for (int c = 0; c < 30; c += 1)
		{
			final ActorType type;
			final int index;
			switch (index = CommonUtils.randomInt(0, 11))
			{
				case 0:  type = WOMAN_01; break;
				case 1:  type = WOMAN_02; break;
				case 2:  type = WOMAN_03; break;
				case 3:  type = WOMAN_04; break;
				case 4:  type = MAN_01;   break;
				case 5:  type = MAN_02;   break;
				case 6:  type = MAN_03;   break;
				case 7:  type = MAN_04;   break;
				case 8:  type = ELDERMAN_01; break;
				case 9:  type = ELDERWOMAN_01; break;
				case 10: type = CHILD_01; break;
				case 11: type = GIRL_01;  break;
				default: type = ACTOR_TYPE; break;
			}
			
			final GameContext context = GameContext.instance;
			final int xPos = 644 + (52 * c);
			final int yPos = 1336;
			
			final StageBase layer = context.stageAssets.mapLayer;
			
			final int xFuzz = CommonUtils.randomInt(0, 8);
			final float x = xPos + xFuzz;
			final float y = yPos;
			final Direction facingDown = Direction.DOWN;
			
			final int chance105 = CommonUtils.randomInt(0, 1000);
			// A roll below 400 from randomInt(0, 1000) flips the sprite, so about 40 percent of
			// actors are flipped.
			final boolean flip = chance105 < 400;
			
			final ActorAbstract actor;
			final boolean __$_TLSCMSA = false;
			
			actor = layer.createActor(type, x, y, sceneCtx, facingDown, 0.0F, flip, __$_TLSCMSA);
			
			final org.andengine.util.color.Color color = CommonUtils.randomColor();
			actor.setTint(color);
			
			// Elders are left out of the 250-in-1000 chance of standing still facing down; other
			// civilians otherwise keep the pose createActor gave them.
			if ( type != ELDERMAN_01 && type != ELDERWOMAN_01 ) {
				final int chance1k = CommonUtils.randomInt(0, 1000);
				if ( chance1k < 250 ) {
					actor.standFacing(facingDown);
				}
			}
			
			final ActionBubble bubble = actor.actionBubble;
			if ( bubble != null ) {
				// Only actors right of x 956, measured after fuzz, get an endlessly repeating
				// bubble; an actor at exactly 956 gets none.
				if ( actor.x > 956 ) {
					final int playRepeat = Integer.MAX_VALUE;
					bubble.playCounted(playRepeat, null);
				}
			}
			
			actors.add(actor);
			
			
			final StageBase layer2 = context.stageAssets.mapLayer;
			
			final int xFuzz2 = CommonUtils.randomInt(0, 8);
			final float x2 = xPos + xFuzz2;
			final float y2 = 1552;
			final Direction facingUp = Direction.UP;
			
			final int chance1k1 = CommonUtils.randomInt(0, 1000);
			final boolean flip2 = chance1k1 < 400;
			
			final ActorAbstract npcUp;
			final boolean __$_NO = false;
			
			npcUp = layer2.createActor(type, x2, y2, sceneCtx, facingUp, 0.0F, flip2, __$_NO);
			
			final org.andengine.util.color.Color colorRandom = CommonUtils.randomColor();
			npcUp.setTint(colorRandom);
			
			if ( type != ELDERMAN_01 && type != ELDERWOMAN_01 ) {
				final int chance1k2 = CommonUtils.randomInt(0, 1000);
				if ( chance1k2 < 250 ) {
					npcUp.standFacing(facingUp);
				}
			}
			
			final ActionBubble bubbleUp = npcUp.actionBubble;
			if ( bubbleUp != null ) {
				// This test reads the upper actor's x, so both civilians in a column share one
				// bubble decision.
				if ( actor.x > 956 ) {
					final int REPEAT_FOREVER = Integer.MAX_VALUE;
					bubbleUp.playCounted(REPEAT_FOREVER, null);
				}
			}
			
			actors.add(npcUp);
		}
		
		// Ten soldier columns at x = 804 + 172c, from 804 to 2352 before fuzz, each with one
		// soldier facing down at y 1368 and one facing up at y 1508.
		for (int c = 0; c < 10; c++)
		{
			final int xPos = 804 + (172 * c);
			
			// UPPER BANK
			{
				final GameContext context = GameContext.instance;
				final StageBase mapLayer = context.stageAssets.mapLayer;
				final ActorType type = ActorType.SOLDIER_01;
				
				final int xFuzz = CommonUtils.randomInt(0, 8);
				final float x = xPos + xFuzz;
				final float y = 1368;
				final Direction facingDown = Direction.DOWN;
				
				final int roll = CommonUtils.randomInt(0, 1000);
				final boolean flip = roll < 400;
				
				final ActorAbstract soldierFacingDown;
				final boolean followLeader_NO = false;
				
				soldierFacingDown = mapLayer.createActor(type, x, y, sceneCtx, facingDown, 0.0F, flip, followLeader_NO);
				actors.add(soldierFacingDown);
			}
			
			// LOWER BANK
			{
				final GameContext context = GameContext.instance;
				final StageBase mapLayer = context.stageAssets.mapLayer;
				final ActorType type = ActorType.SOLDIER_01;
				
				final int xFuzz = CommonUtils.randomInt(0, 8);
				final float x = xPos + xFuzz;
				final float y = 1508;
				final Direction facingUp = Direction.UP;
				
				final int roll = CommonUtils.randomInt(0, 1000);
				final boolean flip = roll < 400;
				
				final ActorAbstract soldierFacingUp;
				final boolean followLeader_NO = false;
				
				soldierFacingUp = mapLayer.createActor(type, x, y, sceneCtx, facingUp, 0.0F, flip, followLeader_NO);
				actors.add(soldierFacingUp);
			}
		}
		
		final GameContext context = GameContext.instance;
		final StageBase mapLayer = context.stageAssets.mapLayer;
		final ActorType type = ActorType.ELF_PRINCE;
		final float x = 954;
		final float y = 1416;
		// The prince faces right, the direction of the step 5 march.
		final Direction facingDown = Direction.RIGHT;
		
		final ActorAbstract elfPrince;
		elfPrince = mapLayer.createActor(type, x, y, sceneCtx, facingDown, 0.0F, false, false);
		
		this.elfPrince = elfPrince;
		// startShortWalk is called while the prince is still hidden; step 5 reveals him with
		// setVisible(true).
		elfPrince.startShortWalk(facingDown);
		elfPrince.setVisible(false);
		
		final ActorAbstract[] elfKnights = new ActorAbstract[8];
		
		for (int c = 0; c < 4; c++) {
			{
				
				final GameContext context2 = GameContext.instance;
				final StageBase mapLayer2 = context2.stageAssets.mapLayer;
				final ActorType TYPE = ActorType.ELF_KNIGHT_01;
				
				// Knight columns trail to the left of the prince: x is 914, 834, 754 and 674 for c
				// from 0 to 3.
				final float x2 = 914 - (c * 80);
				final float y2 = 1376;
				
				final Direction facingDown2 = Direction.RIGHT;
				
				final ActorAbstract elfKnightUpper;
				elfKnightUpper = mapLayer2.createActor(TYPE, x2, y2, sceneCtx, facingDown2, 0.0F, false, false);
				
				elfKnightUpper.setVisible(false);
				elfKnights[c * 2] = elfKnightUpper;
			}
			
			{
				final GameContext context3 = GameContext.instance;
				final StageBase mapLayer3 = context3.stageAssets.mapLayer;
				final ActorType TYPE = ActorType.ELF_KNIGHT_01;
				
				
				final float x2 = 914 - (c * 80);
				final float y2 = 1456;
				
				final Direction facingDown2 = Direction.RIGHT;
				
				
				final ActorAbstract elfKnightLower;
				
				elfKnightLower = mapLayer3.createActor(TYPE, x2, y2, sceneCtx, facingDown2, 0.0F, false, false);
				
				elfKnightLower.setVisible(false);
				elfKnights[(c * 2) + 1] = elfKnightLower;
			}
		}
		
		this.elfKnights = elfKnights;
		
		
		this.cheerSound = new MusicTrack("effect/crowd_cheer.ogg", false, false, 1.2F);
	}
	
	
	@Override
	public final void onCreateStage(final Engine engine, final ResourceLoader resourceLoader)
	{
		final GameContext context = GameContext.instance;
		
		// One call per type, matching type for type the twelve civilian types of the crowd switch
		// plus the soldier, knight and prince types that onContextReady passes to createActor.
		context.stageAssets.spawnActor(WOMAN_01,   engine, resourceLoader);
		context.stageAssets.spawnActor(WOMAN_02,   engine, resourceLoader);
		context.stageAssets.spawnActor(WOMAN_03,   engine, resourceLoader);
		context.stageAssets.spawnActor(WOMAN_04,   engine, resourceLoader);
		context.stageAssets.spawnActor(MAN_01,     engine, resourceLoader);
		context.stageAssets.spawnActor(MAN_02,     engine, resourceLoader);
		context.stageAssets.spawnActor(MAN_03,     engine, resourceLoader);
		context.stageAssets.spawnActor(MAN_04,     engine, resourceLoader);
		context.stageAssets.spawnActor(ELDERMAN_01,engine, resourceLoader);
		context.stageAssets.spawnActor(ELDERWOMAN_01,engine, resourceLoader);
		context.stageAssets.spawnActor(CHILD_01,   engine, resourceLoader);
		context.stageAssets.spawnActor(GIRL_01,    engine, resourceLoader);
		
		context.stageAssets.spawnActor(SOLDIER_01, engine, resourceLoader);
		context.stageAssets.spawnActor(ELF_KNIGHT_01, engine, resourceLoader);
		
		context.stageAssets.spawnActor(ELF_PRINCE, engine, resourceLoader);
	}
	
	@Override
	public final void onLoadingStarted()
	{
		// Removing from the end avoids shifting the remaining elements; each actor is detached
		// before it is disposed.
		while (actors.size() > 0) {
			final int index = actors.size() - 1;
			final ActorAbstract actor = (ActorAbstract) actors.remove(index);
			actor.detach();
			actor.dispose();
		}
		
		// After this method every actor field and the sound are null, so it relies on
		// onContextReady having run first; a second call without it fails on the null list.
		this.actors = null;
		
		
		elfPrince.detach();
		elfPrince.dispose();
		elfPrince = null;
		
		for (int c = 0; c < this.elfKnights.length; c++) {
			elfKnights[c].detach();
			elfKnights[c].dispose();
			elfKnights[c] = null;
		}
		
		this.elfKnights = null;
		
		this.cheerSound.dispose();
		this.cheerSound = null;
	}
	
	@Override
	public final void onLoadingFinished()
	{
	}
	
	
	@Override
	public final String getClassName() {
		return null;
	}
	
	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		// Each call starts an asynchronous load of the plaza stage as a side effect before
		// returning true.
		loadStageAsync(StageType.PLAZA);
		return true;
	}
	
	@Override
	public final void onStart(final String question) {
	}
	
	/**
	 * Number of the crowd line that step 6 shows, cycling 1, 2, 3, 4; Integer.MIN_VALUE in this
	 * field makes steps 6 and 7 jump to step 8 instead.
	 */
	public int dialogStep = 1;
	
	@Override
	public final void onEventRun(final int index, final String answer)
	{
		final GameContext context = GameContext.instance;
		final WalkingStage walkingStage = context.walkingStage;
		
		switch (index)
		{
			case 1:
			{
				final float midWidth = 420;
				final float quarterHeight = 1640;
				final int tileSize_Y = 6;
				final int tileSize_X = 8;
				
				final Direction facingUp = Direction.UP;
				// Places the player facing up, then pauses walking before loading the stage named
				// by StageParameter.instance.stageToLoad.
				walkingStage.placeAtTile(midWidth, quarterHeight, tileSize_Y, tileSize_X, facingUp);
				
				final boolean stopWalking = true;
				walkingStage.setPaused(stopWalking);
				
				final boolean delayedResume = false;
				
				this.loadStage(StageParameter.instance.stageToLoad, delayedResume, null);
				break;
			}
			case 2:
			{
				final float DISTANCE_WALK_LONG = 100.0F;
				// A negative distance moves toward smaller y: from y 1640 the path ends at 1540.
				final float distance = -DISTANCE_WALK_LONG;
				final boolean walkFastSpeed = true;
				walkingStage.walkAndStop(Direction.UP, walkFastSpeed);
				
				final int waypoints = 2;
				final MovePath path = new MovePath(waypoints);
				
				final float walkerX = walkingStage.x;
				final float walkerY = walkingStage.y;
				path.addPoint(walkerX, walkerY);
				
				final float endY = walkerY + distance;
				path.addPoint(walkerX, endY);
				
				// The duration comes from walkSpeed and the path length, so changing the distance
				// also changes how long the walk takes.
				final float walkDuration = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
				final int questionStep = 15;
				// The dispatcher built with 15 becomes the delegate of the move action, and
				// sineOut easing slows the walk near its end.
				final EventActionDispatcher delegate = new EventActionDispatcher(questionStep, this, walkingStage);
				final MoveAction moveAction = new MoveAction(walkDuration, path, delegate, null, EasingFunction.sineOut());
				walkingStage.runMoveAction(moveAction);
				break;
			}
			case 3:
			{
				final Direction faceRight = Direction.RIGHT;
				walkingStage.setFacing(faceRight, true);
				
				{
					final ActorType selfName = ActorType.CHAR_SELF;
				
					final int textId = R.string.event_s46_q00301_dialog3;
				
					this.appendText(selfName, textId);
				}
				
				final boolean forceDismissIntro = true;
				this.fadeOut(forceDismissIntro);
				break;
			}
			case 4:
			{
				// QuestActorVisibility runs in mode 0 here and in mode 1 in step 8.
				final QuestActorVisibility swapTextToNoFocus = new QuestActorVisibility(this, walkingStage, 0);
				this.bounceEffect(swapTextToNoFocus);
				break;
			}
			case 5:
			{
				elfPrince.setVisible(true);
				// the procession marches to this x position
				final float END_X = 1876.0F;
				
				{
					// The prince walks from his current spot straight right to END_X at an
					// unchanged y: from 954 that is 922 pixels, with no completion callback.
					final ActorAbstract leader = elfPrince;
					
					final int waypoints2 = 2;
					final MovePath followPath = new MovePath(waypoints2);
					
					followPath.addPoint(elfPrince.x, elfPrince.y);
					followPath.addPoint(END_X, elfPrince.y);
					
					leader.followPath(followPath, null);
				}
				
				int id = 0;
				
				while (id < this.elfKnights.length)
				{
					this.elfKnights[id].setVisible(true);
					final ActorAbstract elfKnight = this.elfKnights[id];
					
					final int waypoints3 = 2;
					final MovePath knightFollowPath = new MovePath(waypoints3);
					knightFollowPath.addPoint(elfKnight.x, elfKnight.y);
					knightFollowPath.addPoint(END_X, elfKnight.y);
					
					// Each knight gets its own DelayedAction, built with its index and 15; a
					// knight starting at 674 travels 1202 pixels to reach 1876.
					elfKnight.followPath(knightFollowPath, new DelayedAction(this, id, 15));
					
					id += 1;
				}
				
				// advanceEvent runs right after the moves start, so the next steps play while the
				// procession is still marching.
				this.advanceEvent(null);
				break;
			}
			
			case 6:
			{
				if ( this.dialogStep == Integer.MIN_VALUE ) {
					final int skipDialog = 8;
					this.setCounterAndRun(skipDialog, null);
				}
				else {
					final String stepName = Integer.toString(this.dialogStep);
					
					final String actorTag = "event_s46_q00301_actor6";
					final String dialogTag = "event_s46_q00301_dialog6";
					// With dialogStep 3 the keys are event_s46_q00301_actor6_3 and
					// event_s46_q00301_dialog6_3; they are looked up by name, so each line number
					// needs both string resources.
					final String actorKey = actorTag + "_" + stepName;
					final String dialogKey = dialogTag + "_" + stepName;
					
					final String audienceNameResult = GameHelper.getStringByName(actorKey);
					final String dialogResult = GameHelper.getStringByName(dialogKey);
					
					this.appendText(audienceNameResult, dialogResult);
					
					final boolean keepTextBox_visible = false;
					this.fadeOut(keepTextBox_visible);
					
					// the crowd lines cycle from 1 to 4
					if ( this.dialogStep == 4 ) {
						this.dialogStep = 1;
					}
					else {
						final int MIN_VALUE = Integer.MIN_VALUE;
						if ( this.dialogStep != MIN_VALUE ) {
							this.dialogStep += 1;
						}
					}
				}
				break;
			}
			case 7:
			{
				final int MIN_VALUE = Integer.MIN_VALUE;
				// While dialogStep holds a line number, step 7 loops back to step 6, so lines
				// repeat 1, 2, 3, 4, 1 and so on until the field holds MIN_VALUE.
				if ( this.dialogStep != MIN_VALUE ) {
					final int askQuestion = 6;
					this.setCounterAndRun(askQuestion, null);
				}
				else {
					final int forwardThink = 8;
					this.setCounterAndRun(forwardThink, null);
				}
				break;
			}
			case 8:
			{
				final boolean instant = false;
				this.setTextBoxVisible(instant);
				
				final QuestActorVisibility gladToSeeFriends = new QuestActorVisibility(this, walkingStage, 1);
				
				this.bounceEffect(gladToSeeFriends);
				break;
			}
			case 9:
			{
				{
					final ActorType selfName = ActorType.CHAR_SELF;
				
					final int DIALOG_SKIP = R.string.event_s46_q00301_dialog9A;
					final int DIALOG_THANKS = R.string.event_s46_q00301_dialog9B;
					
					this.appendText(selfName, DIALOG_SKIP, DIALOG_THANKS);
				}
				
				final boolean forceDismissThanks = true;
				this.fadeOut(forceDismissThanks);
				break;
			}
			case 10:
				// The quest flag is set before finishEvent, so it is already recorded when the
				// event ends.
				QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.setValue(true);
				
				this.finishEvent();
				break;
		}
	}
}

/*
 * Drives a long scripted scene for the quest status at index 4. Each onEventRun call performs the
 * step whose number it receives and queues text, a fade, a move or a callback. Step 1 lines the
 * walker up at x 804. The quest stage and an integer flag counter then pick the branch. Stage 17
 * goes straight to the fade and liquid puzzle at step 13. Stage 15 or a counter below 2 gives the
 * chief dialog that finishes in step 7. Otherwise the forger dialog from step 8 sets stage 17 in
 * step 12. After the puzzle, only stage 18 continues into the golem sequence, the camera pans,
 * stage 19 and the dragon brave's approach and return.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.ActorCallback;
import app.actor.path.MineEntranceStage;
import app.dialog.ActionCallback;
import app.dialog.DelayedCallback;
import app.dialog.EventCallback;
import app.dialog.TaggedCallback;
import app.event.util.EasingFunction;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

import motion.MovePath;
import motion.MoveAction;

import webview.provider.CrabShellAnimationListener;

public class EventQuest00510 extends EventAbstract
{
	// ===========================================================
	// Fields
	// ===========================================================
	
	// Cached status for convenience.
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
	
	// Checked in step 26 to decide whether the status icon keeps looping.
	public final AtomicBoolean dialogDone = new AtomicBoolean(false);
	
	// ===========================================================
	// Constructor
	// ===========================================================
	
	/**
	 * Constructor
	 */
	public EventQuest00510()
	{
		super(SceneType.STAGE);
	}
	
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
	
	// ===========================================================
	// Methods from SuperClass
	// ===========================================================

	@Override public final void onStart(final String argument) { }
	@Override public final void onEventRun(final int index, final String argument)
	{
		// Cache important instances for local use.
		final GameContext game					= GameContext.instance;
		final MineEntranceStage stageInstance	= (MineEntranceStage) game.stageAssets.mapLayer;
		final WalkingStage player				= game.walkingStage;
		final ActorAbstract dragonBrave 		= stageInstance.dragonBraveActor;
		
		// Default usable callback.
		final TaggedCallback finishCallback = new TaggedCallback(1, this, stageInstance);
		
		switch (index)
		{
			case 1:
			{
				// The walker moves only when x is not already 804. At x 760 it walks right along a
				// 44-unit path to 804, and at 850 it walks left over 46 units. At exactly 804 the
				// event simply advances.
				if (player.x != 804f)
				{
					if (player.x < 804f)
					{
						player.walkAndStop(Direction.RIGHT, true);
					}
					else if (player.x > 804f)
					{
						player.walkAndStop(Direction.LEFT, true);
					}
					
					final MovePath path = new MovePath(2);
					path.addPoint(player.x, player.y);
					path.addPoint(804f, player.y);
					
					player.resetMove();
					// Duration comes from pathDuration at walking speed over this two-point path,
					// with sine-out easing. The EventCallback is attached to the end of the move
					// instead of calling advanceEvent directly.
					player.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
							new EventCallback(this, 7), null, EasingFunction.sineOut()));
				}
				else
				{
					advanceEvent(null);
				}
				break;
			}
			
			case 2:
			{
				player.setFacing(Direction.UP, true);
				
				// Stage 17 skips the whole dialog and sets the counter to step 13; any other stage
				// moves on to step 3.
				if (this.questStatus.getQuestStage() == 17) { setCounterAndRun(13, null); }
				else { advanceEvent(null); }
				break;
			}
			
			case 3:
			{
				// Jumps to step 8 only when the stage is not 15 and the counter is at least 2. For
				// example, stage 16 with counter 2 goes to step 8. Stage 15 with any counter, or
				// any stage with counter 1, shows the step-3 lines instead.
				if (this.questStatus.getQuestStage() != 15
						&& QuestFlagManager.QuestFlagIntegerType.MINE_ENTRANCE_Event6105Counter.getValue() >= 2)
				{
					setCounterAndRun(8, null);
				}
				else
				{
					appendText(ActorType.CHAR_SELF, R.string.event_s61_q00510_dialog3A,
							R.string.event_s61_q00510_dialog3B);
					fadeOut(false);
				}
				break;
			}
			
			case 4:
			{
				player.setFacing(Direction.DOWN, true);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s61_6105_dialog2A,
						R.string.event_s61_6105_dialog2B, R.string.event_s61_6105_dialog2C);
				fadeOutFlagged(false);
				break;
			}
			
			case 5:
			{
				appendText(ActorType.DWARF_CHIEF, R.string.event_s61_q00510_dialog5A,
						R.string.event_s61_q00510_dialog5B, R.string.event_s61_q00510_dialog5C);
				fadeOut(false);
				break;
			}
			
			case 6:
			{
				player.setFacing(Direction.UP, true);
				appendText(ActorType.CHAR_SELF, R.string.event_message_silent);
				fadeOut(true);
				break;
			}
			
			case 7:
			{
				// Only moves stage 15 to 16; any other stage finishes the event unchanged.
				if (this.questStatus.getQuestStage() == 15) { this.questStatus.advanceStage(16); }
				finishEvent();
				break;
			}
			
			case 8:
			{
				appendText(ActorType.CHAR_SELF, R.string.event_message_silent);
				fadeOut(false);
				break;
			}
			
			case 9:
			{
				player.playActionAnimation(Direction.DOWN);
				appendText(ActorType.CHAR_SELF, R.string.event_s61_q00510_dialog9);
				fadeOut(false);
				break;
			}
			
			case 10:
			{
				player.setFacing(Direction.DOWN, true);
				appendText(ActorType.DWARF_FORGER, R.string.event_s61_q00510_dialog10);
				fadeOutFlagged(false);
				break;
			}
			
			case 11:
			{
				player.setFacing(Direction.UP, true);
				appendText(ActorType.DWARF_FORGER, R.string.event_s61_q00510_dialog11A,
						R.string.event_s61_q00510_dialog11B, R.string.event_s61_q00510_dialog11C);
				fadeOut(false);
				break;
			}
			
			case 12:
			{
				// Set before the closing line, so a later run of this event sees 17 in step 2 and
				// goes straight to step 13.
				this.questStatus.advanceStage(17);
				appendText(ActorType.CHAR_SELF, R.string.event_s61_q00510_dialog12);
				fadeOut(true);
				break;
			}
			
			case 13:
			{
				game.stageHud.fadeWithCallback(1.15f, true, Color.b,
						new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 14: { StageHud.startMiniGame(MiniGameType.LIQUID_PUZZLE_GAME, null, null); break; }
			
			case 15:
			{
				// Steps 16 onward run only if the stage reads 18 here. Any other value ends the
				// event and leaves the stage as it was.
				if (this.questStatus.getQuestStage() == 18) { advanceEvent(null); }
				else { finishEvent(); }
				break;
			}
			
			case 16:
			{
				// The animation and the 20-unit recoil start together, and only the animation
				// carries the callback that continues the event.
				stageInstance.playAnimation(1, new CallbackDispatcher(5, this, null));
				player.recoil(Direction.DOWN, 20f, null);
				break;
			}
			
			case 17:
			{
				game.attachWalker(player);
				DungeonScene.instance.setCurrentRoom(game.cameraFocus);
				player.recoil(Direction.RIGHT, 120f, null);
				
				final MovePath path = new MovePath(2);
				path.addPoint(player.x, player.y);
				path.addPoint(player.x, player.y + 420f);
				
				// The camera pans 420 units down, the same distance passed to startGolemWalk, over
				// 5.5 times the walking duration of that path.
				game.cameraFocus.startAction(new MoveAction(
						CommonUtils.pathDuration(CommonUtils.walkSpeed, path) * 5.5f, path));
				
				stageInstance.startGolemWalk(420f, false, new CallbackDispatcher(5, this, null));
				// Scheduled on its own after a 4f delay, independent of the golem walk's callback.
				runAfterDelay(4f, new ActorCallback(player, 0));
				break;
			}
			
			case 18:
			{
				runAfterDelay(0.3f, new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 19:
			{
				stageInstance.playAnimation(2, new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 20:
			{
				final MovePath path = new MovePath(3);
				path.addPoint(player.x, player.y);
				path.addPoint(player.x - 120f, player.y);
				path.addPoint(player.x - 120f, player.y + 200f);
				
				// The walker moves 120 left and then 200 down with no callback. The event
				// continues from the 1.5f delay below, not from the end of the path.
				player.followPath(path, null);
				stageInstance.playAnimation(3, null);
				runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 21:
			{
				final MovePath path = new MovePath(2);
				path.addPoint(game.cameraFocus.x, game.cameraFocus.y);
				path.addPoint(player.x, player.y + 100f);
				
				game.moveFollower(path, new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 22:
			{
				// The slot advances only when the effective slot is not already NIGHT. Stage 19 is
				// recorded before the main-menu transition is started.
				if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) { GeneralParameter.current.advanceTimeSlot(); }
				this.questStatus.advanceStage(19);
				GeneralParameter.transitionToMainMenu(new CrabShellAnimationListener(this, 2));
				
				appendText(ActorType.CHAR_SELF, R.string.event_s61_q00510_dialog22A,
						R.string.event_s61_q00510_dialog22B);
				fadeOut(true);
				break;
			}
			
			case 23:
			{
				game.stageHud.showMessage(R.string.event_s61_q00510_dialog23, 1.15f, 0.2875f, Color.b, finishCallback);
				break;
			}
			
			case 24:
			{
				player.statusIcon.playSequence(Integer.MAX_VALUE, null);
				appendText(ActorType.CHAR_SELF, R.string.event_s61_q00510_dialog24);
				fadeOut(true);
				break;
			}
			
			case 25:
			{
				game.stageHud.showMessage(R.string.event_s61_q00510_dialog25, 0.2875f, 0.2875f, Color.b, finishCallback);
				break;
			}
			
			case 26:
			{
				// Until the flag is set, keep the icon looping and check again shortly.
				if (this.dialogDone.get()) { player.statusIcon.playLoop(1, new CallbackDispatcher(5, this, null)); }
				else
				{
					player.statusIcon.playLoop(Integer.MAX_VALUE, null);
					runAfterDelay(0.1f, new ActionCallback(this, 1));
				}
				
				// Face the walker down, stop it and set its standing frame.
				player.facing = Direction.DOWN;
				player.animating.set(false);
				player.moving = false;
				player.sprintCounter = 0;
				
				// Facing was set to DOWN just above, so only the DOWN branch runs here and frame
				// 41 is applied.
				switch (player.facing)
				{
					case UP:	player.setAnimationFrame(45); break;
					case DOWN:	player.setAnimationFrame(41); break;
					case LEFT:	player.setAnimationFrame(50); break;
					case RIGHT:	player.setAnimationFrame(55); break;
				}
				break;
			}
				
			case 27:
			{
				player.statusIcon.setVisible(false);
				player.setFacing(Direction.DOWN, true);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s61_q00510_dialog27);
				fadeOut(true);
				break;
			}
			
			case 28:
			{
				game.stageHud.showMessage(R.string.event_s61_q00510_dialog28, 0.2875f, 1.15f, Color.b,
						new DelayedCallback(this, stageInstance, dragonBrave, 1));
				break;
			}
			
			case 29:
			{
				// Moves 240 up; step 31 moves the same 240 down, before step 32 repositions the
				// actor anyway.
				dragonBrave.advanceToward(Direction.UP, 240f,
						new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 30:
			{
				dragonBrave.standWaiting(Direction.UP);
				appendText(ActorType.DRAGON_BRAVE, R.string.event_s61_q00510_dialog30A,
						R.string.event_s61_q00510_dialog30B);
				fadeOut(true);
				break;
			}
			
			case 31:
			{
				dragonBrave.advanceToward(Direction.DOWN, 240f,
						new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 32:
			{
				// Placed at a fixed point facing right, wherever the two moves left it.
				dragonBrave.setPosition(300f, 1220f);
				dragonBrave.standFacing(Direction.RIGHT);
				
				final GameContext instance = GameContext.instance;
				
				final MovePath path = new MovePath(2);
				// Pans the camera back from where step 21 left it to the walker. Here instance is
				// the same GameContext as game.
				path.addPoint(instance.cameraFocus.x, instance.cameraFocus.y);
				path.addPoint(player.x, player.y);
				
				instance.moveFollower(path, new CallbackDispatcher(5, this, null));
				break;
			}
			
			case 33:
			{
				// Room tracking returns to the walker, where step 17 had set it to the camera
				// focus.
				DungeonScene.instance.setCurrentRoom(player);
				finishEvent();
				break;
			}
		}
	}
}

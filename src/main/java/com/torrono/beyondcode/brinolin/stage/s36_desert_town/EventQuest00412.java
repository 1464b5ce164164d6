/*
 * Plays an encounter with two goblin guards, goblinActors 11 and 12, standing by a desert woman.
 * The player walks up to one guard, both guards step forward, and a two-goblin battle starts. The
 * approach direction picked in step 1 is kept in facing and reused by later steps to orient the
 * player, the guards and the woman. The battle result arrives as itemTag in steps 7 and 8. "win"
 * sets the quest state to 2, hides the guards and lets the woman walk off after she speaks. Any
 * other result runs the defeat steps 13 to 16.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import app.dialog.DelayedCallback;
import app.actor.path.ActorCallback;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

import action.ActionCode;

public class EventQuest00412 extends EventAbstract
{
	/**
	 * Set in step 1 to RIGHT or UP depending on which guard is approached; steps 2 to 11 read it,
	 * so step 1 must run first.
	 */
	public Direction facing;
	
	public EventQuest00412()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return(this.getClass().getName());
	}
	
	@Override
	public final boolean runEvent()
	{
		return(false);
	}
	
	@Override
	public final boolean needsTransition()
	{
		// A ready bomb quest starts EventQuest00404 instead and returns false.
		if(((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).isBombQuestReady())
		{
			GameContext.instance.startEvent(1, EventQuest00404.class.getName(), null);
			return(false);
		}
		
		return(true);
	}
	
	@Override
	public final void onStart(String itemTag)
	{

	}
	
	@Override
	public final void onEventRun(int eventID, String itemTag)
	{
		final Integer owner = R.string.event_s36_q00412_actor;
		
		final GameContext gameEnv = GameContext.instance;
		final ZalnoBexQuestStage stage = (ZalnoBexQuestStage) gameEnv.stageAssets.mapLayer;
		final ActorAbstract woman = stage.desertWoman03Actor;
		final ActorAbstract guard1 = stage.goblinActors[11];
		final ActorAbstract guard2 = stage.goblinActors[12];
		final WalkingStage walking = gameEnv.walkingStage;
		
		switch(eventID)
		{
			case 1:	//walk up to the goblins
				// Either test picks the right-hand approach to guard2. For example, top 1300 or
				// right 450 qualifies, while top 1000 with right 300 takes the upward approach to
				// guard1.
				if(walking.getTop() >= 1240 || walking.getRight() >= 412)
				{
					this.facing = Direction.RIGHT;
					
					final MovePath path2 = new MovePath(3);
					path2.addPoint(walking.x, walking.y);
					// The path is an L: first horizontally to 20 past guard2's bubble x, then
					// vertically to its bubble y.
					path2.addPoint(guard2.getBubbleXFromSelf(facing) + 20, walking.y);
					path2.addPoint(guard2.getBubbleXFromSelf(facing) + 20, guard2.getBubbleYFromSelf(facing));
					walking.startPath(path2, new SceneActionHandler(this, 28));
				}
				else
				{
					this.facing = Direction.UP;
					
					final MovePath path1 = new MovePath(3);
					path1.addPoint(walking.x, walking.y);
					path1.addPoint(guard1.getBubbleXFromSelf(facing) + 20, walking.y);
					// The upward approach stops 30 above guard1's bubble y.
					path1.addPoint(guard1.getBubbleXFromSelf(facing) + 20, guard1.getBubbleYFromSelf(facing) - 30);
					walking.startPath(path1, new SceneActionHandler(this, 28));
				}
				break;
			case 2:	//display initial text
				// The player turns to the opposite of the stored approach direction.
				walking.setFacing(this.facing.getOpposite(), true);
				
				this.appendText(owner, R.string.event_s36_q00412_dialog2);
				this.fadeOut(true);
				break;
			case 3: //show goblin bubbles
				guard1.standFacing(this.facing);
				guard1.actionBubble.showBubble(null);
				
				guard2.standFacing(this.facing);
				// Only guard2's bubble carries a callback, so the sequence continues when it
				// finishes; guard1's bubble has none.
				guard2.actionBubble.showBubble(new CallbackDispatcher(5, this, null));
				break;
			case 4:	//walk towards player
				woman.standFacing(this.facing);
				
				guard1.advanceToward(this.facing, 40, null);
				// Both guards advance 40 in the stored direction, and again only guard2 continues
				// the sequence.
				guard2.advanceToward(this.facing, 40, new CallbackDispatcher(5, this, null));
				break;
			case 5:	//begin combat
				// Stage music and the loop sound are paused here and resumed in step 7 whatever
				// the battle outcome.
				stage.liftMusic.pause();
				stage.combatLoopSound.pause();
				
				CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
				
				gameEnv.stageHud.startEncounterTransition(new CallbackDispatcher(5, this, null), false);
				break;
			case 6:
				// Two GOBLIN_AXE enemies in the DESERT_TOWN dungeon setting.
				gameEnv.startBattle(new EnemyType[] {EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE}, DungeonType.DESERT_TOWN, 2, false);
				break;
			case 7:
				stage.liftMusic.play();
				stage.combatLoopSound.play();
				
				// itemTag holds the battle result; only the exact string "win" counts as victory.
				if(itemTag.equals("win"))
				{
					stage.updateQuestState(2);
					
					woman.actionBubble.setVisible(false);
				
					guard1.setVisible(false);
					guard2.setVisible(false);
				}
				else
					walking.playGreeting();
				break;
			case 8:
				// Same test as step 7: a win goes on to step 9, and any other result jumps to the
				// defeat branch at 13.
				if(itemTag.equals("win"))
					this.advanceEvent(null);
				else
					this.setCounterAndRun(13, null);
				break;
			case 9:
				//move woman around goblins
				final MovePath path = new MovePath(3);
				path.addPoint(woman.x, woman.y);
				// The woman moves horizontally to her bubble x on the side opposite to facing,
				// then vertically to the matching bubble y.
				path.addPoint(woman.getBubbleX(facing.getOpposite()), woman.y);
				path.addPoint(woman.getBubbleX(facing.getOpposite()), woman.getBubbleY(facing.getOpposite()));
				woman.followPath(path, new SceneActionHandler(this, 28));				
				break;
			case 10:	//display woman text
				woman.standWaiting(this.facing);
				
				this.appendText(owner, R.string.event_s36_q00412_dialog10A, R.string.event_s36_q00412_dialog10B);
				this.fadeOut(true);
				break;
			case 11:
				// After the UP approach she walks straight 140 to the right. After the RIGHT
				// approach she first steps to 10 above her UP bubble y and then 140 right, with an
				// ActorCallback on the player attached to that path.
				if(this.facing == Direction.UP)
				{
					final MovePath path1 = new MovePath(2);
					path1.addPoint(woman.x, woman.y);
					path1.addPoint(woman.x + 140, woman.y);
					woman.followPath(path1, null);
				}
				else
				{
					final MovePath path2 = new MovePath(3);
					path2.addPoint(woman.x, woman.y);
					path2.addPoint(woman.x, woman.getBubbleY(Direction.UP) - 10);
					path2.addPoint(woman.x + 140, woman.getBubbleY(Direction.UP) - 10);
					woman.followPath(path2, new ActorCallback(walking, 1));
				}
				
				// The bounce effect starts in the same step as the walk and continues through a
				// DelayedCallback that holds the woman and the player.
				this.bounceEffect(new DelayedCallback(this, woman, walking, 7));
				break;
			case 12:	//close event
				this.finishEvent();
				break;
			case 13:
				// Defeat branch: the zero-hitpoint sound and a line, then a flash, a 1.15 second
				// fade to Color.b, and finally a delayed ActionCode.
				CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
				
				this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00412_dialog13);
				this.fadeOut(true);			
				break;
			case 14:
				walking.playFlashSequence(0, new CallbackDispatcher(5, this, null));
				break;
			case 15:
				gameEnv.stageHud.fadeScreen(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 16:
				// ActionCode 10 is queued with a 0.5 second delay before finishEvent is called in
				// the same step.
				this.runAfterDelay(0.5f, new ActionCode(10));
				this.finishEvent();
				break;
		}
	}
}

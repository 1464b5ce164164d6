/*
 * Walks the player to the fighter market door and either enters or shows a locked-door line, one
 * numbered step per call. The two door flags are read again on every call, so each step number
 * maps to a different action in each branch. Walks build a MoveAction carrying an Event1804Handler
 * index: 0 and 1 when entering, 2 when locked. The locked branch ends with a SceneActionHandler
 * walk tagged 28. needsTransition applies the same flag test as onEventRun.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import app.market.Event1804Handler;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

/**
 * Event 1804A: 파이터 마켓 문.
 * 문이 열려 있으면 안으로 들어가고, 아니면 잠긴 문 대사를 보여준다.
 */
public class Event1804A extends EventAbstract
{
	public Event1804A() { super(SceneType.STAGE); }
	
	@Override public final boolean runEvent() { return true; }
	/**
	 * The fighter market stage is prepared only when the door is unlocked and available; the locked
	 * path still returns true and stays on this stage.
	 */
	@Override public final boolean needsTransition() { if (QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorUnlocked.getValue() && QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorAvailable.getValue()) GameContext.instance.prepareStage(StageType.FIGHTER_MARKET, 1); return true; }
	
	@Override public final String getClassName() { return this.getClass().getName(); }
	
	@Override public final void onStart(String key) { }
	
	@Override
	public final void onEventRun(int step, String key)
	{
		final GameContext engine = GameContext.instance;
		final WalkingStage self = engine.walkingStage;

		//Unlock Requirement
		if (QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorUnlocked.getValue() && QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorAvailable.getValue() == true)
		{
			switch (step)
			{
				case 1:	//이동
				{
					((MarketStageAssets) engine.stageAssets).setDoorVisibleZ(true, true);

					//현재 위치 설정
					if (self.x != 674.0f)
					{
						if (self.x < 674.0f)
							self.walkAndStop(Direction.RIGHT, true);
						else if (self.x > 674.0f)
							self.walkAndStop(Direction.LEFT, true);

						// Builds a two-point horizontal path from the current x to 674 at the same
						// y. A player at x 600 walks 74 units right and one at x 700 walks 26
						// units left. pathDuration sets the time from that length and walkSpeed.
						final MovePath path = new MovePath(2);
						path.addPoint(self.x, self.y);

						path.addPoint(674.0f, self.y);

						// Removes any modifier still on the player so this move is not stacked on
						// an earlier one.
						self.clearEntityModifiers();
						self.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event1804Handler(this, 0), null, EasingFunction.getInstance()));
					}
					else
						advanceEvent(null);
					break;
				}
				case 2:	//입장
				{
					// Builds a straight path upward to y 272, keeping the x reached in step 1.
					final MovePath path = new MovePath(2);
					path.addPoint(self.x, self.y);
					path.addPoint(self.x, 272.0f);

					self.walkAndStop(Direction.UP, true);

					final float speed, duration;

					speed     = CommonUtils.walkSpeed;
					duration  = CommonUtils.pathDuration(speed, path);

					self.registerEntityModifier(new MoveAction(duration, path, new Event1804Handler(this, 1), null, EasingFunction.getInstance()));
					// Gets the same path and walk speed as the move, scaled by 1/100 and applied
					// to the stage HUD.
					EffectHelper.applyDistanceOffset(path, speed, 1f / 100f, engine.stageHud);
					break;
				}
				// Puts the door back, with both visibility arguments false, before the event
				// finishes.
				case 3:
					((MarketStageAssets) engine.stageAssets).setDoorVisibleZ(false, false);
					
					finishEvent();
					break;
				default:
					break;
			}
		}
		else
		{
			switch (step)
			{
				case 1:
				{
					//현재 위치 설정
					if (self.x != 674.0f)
					{
						if (self.x < 674.0f)
							self.walkAndStop(Direction.RIGHT, true);
						else if (self.x > 674.0f)
							self.walkAndStop(Direction.LEFT, true);

						final MovePath path = new MovePath(2);
						path.addPoint(self.x, self.y);

						path.addPoint(674.0f, self.y);

						self.clearEntityModifiers();
						self.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event1804Handler(this, 2), null, EasingFunction.getInstance()));
					}
					else
						advanceEvent(null);
					break;
				}
				case 2: //잠긴 문
				{
					self.setFacing(Direction.UP, true);
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();

					// Only reached with at least one flag false. A still-locked door gives
					// dialog2A, and an unlocked but unavailable door gives dialog2B.
					if (QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorUnlocked.getValue() == false)
						appendText(ActorType.CHAR_SELF, R.string.event_s18_1804A_dialog2A);
					else
						appendText(ActorType.CHAR_SELF, R.string.event_s18_1804A_dialog2B);
					
					fadeOut(true);
					break;
				}
				case 3:
				{
					// Walks the player 40 units, passing SceneActionHandler tag 28.
					self.walkDistance(40.0f, new SceneActionHandler(this, 28));
					break;
				}
				case 4:
					finishEvent();
					break;
				default:
					break;
			}
		}
	}
}

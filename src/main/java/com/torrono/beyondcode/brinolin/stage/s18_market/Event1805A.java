/*
 * Walks the player to the mage market door and either enters or shows locked-door lines, one
 * numbered step per call. The two door flags are read again on every call, so each step number
 * maps to a different action in each branch. Walks carry an Event1805Handler index: 0 and 1 when
 * entering, 2 when locked. The locked branch ends with a SceneActionHandler walk tagged 28.
 * needsTransition applies the same flag test before preparing the mage market stage.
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

import app.market.Event1805Handler;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

/**
* Event 1805A: 메이지 마켓 문.
* 문이 열려 있으면 안으로 들어가고, 아니면 잠긴 문 대사를 보여준다.
*/
public class Event1805A extends EventAbstract
{
	public Event1805A() { super(SceneType.STAGE); }
	
	@Override public final boolean runEvent() { return true; }
	/**
	 * The mage market stage is prepared only when the door is unlocked and available.
	 */
	@Override public final boolean needsTransition() { if (QuestFlagBooleanType.MARKET_IsCALBEVANDoorUnlocked.getValue() && QuestFlagBooleanType.MARKET_IsCALBEVANDoorAvailable.getValue()) GameContext.instance.prepareStage(StageType.MAGE_MARKET, 1); return true; }
	
	@Override public final String getClassName() { return this.getClass().getName(); }
	
	@Override public final void onStart(String key) { }
	
	@Override
	public final void onEventRun(int step, String key)
	{
		final GameContext engine = GameContext.instance;
		final WalkingStage self = engine.walkingStage;

		// Both flags must be true to enter. Any other combination runs the locked-door steps.
		if (QuestFlagBooleanType.MARKET_IsCALBEVANDoorUnlocked.getValue() && QuestFlagBooleanType.MARKET_IsCALBEVANDoorAvailable.getValue() == true)
		{
			switch (step)
			{
				case 1:	//이동
				{
					((MarketStageAssets) engine.stageAssets).setDoorVisibleA0(true, true);

					//현재 위치 설정
					if (self.x != 1484.0f)
					{
						if (self.x < 1484.0f)
							self.walkAndStop(Direction.RIGHT, true);
						else if (self.x > 1484.0f)
							self.walkAndStop(Direction.LEFT, true);

						// Builds a horizontal path to x 1484. From x 1400 the player walks 84
						// units right, and from x 1500 the player walks 16 units left.
						final MovePath path = new MovePath(2);
						path.addPoint(self.x, self.y);

						path.addPoint(1484.0f, self.y);

						// Clears earlier modifiers so only this move drives the player.
						self.clearEntityModifiers();
						self.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event1805Handler(this, 0), null, EasingFunction.getInstance()));
					}
					else
						advanceEvent(null);
					break;
				}
				case 2:	//입장
				{
					// Builds a straight path upward to y 200, one unit value above the fighter
					// door's 272.
					final MovePath path = new MovePath(2);
					path.addPoint(self.x, self.y);
					path.addPoint(self.x, 200.0f);

					self.walkAndStop(Direction.UP, true);

					final float speed, duration;

					speed     = CommonUtils.walkSpeed;
					duration  = CommonUtils.pathDuration(speed, path);

					self.registerEntityModifier(new MoveAction(duration, path, new Event1805Handler(this, 1), null, EasingFunction.getInstance()));
					// Gets the same path and speed as the entry walk, scaled by 1/100, applied to
					// the stage HUD.
					EffectHelper.applyDistanceOffset(path, speed, 1f / 100f, engine.stageHud);
					break;
				}
				// Restores the door visibility after the entry walk, then ends the event.
				case 3:
					((MarketStageAssets) engine.stageAssets).setDoorVisibleA0(false, false);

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
				case 1:	//현재 위치 설정
				{
					if (self.x != 1484.0f)
					{
						if (self.x < 1484.0f)
							self.walkAndStop(Direction.RIGHT, true);
						else if (self.x > 1484.0f)
							self.walkAndStop(Direction.LEFT, true);

						final MovePath path = new MovePath(2);
						path.addPoint(self.x, self.y);

						path.addPoint(1484.0f, self.y);

						self.clearEntityModifiers();
						self.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event1805Handler(this, 2), null, EasingFunction.getInstance()));
					}
					else
						advanceEvent(null);
					break;
				}
				case 2: //잠긴 문
				{
					self.setFacing(Direction.UP, true);
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();

					// A still-locked door shows two lines, dialog2A and dialog2B. An unlocked but
					// unavailable door shows only dialog2C.
					if ((QuestFlagBooleanType.MARKET_IsCALBEVANDoorUnlocked.getValue() == false))
						appendText(ActorType.CHAR_SELF, R.string.event_s18_1805A_dialog2A, R.string.event_s18_1805A_dialog2B);
					else
						appendText(ActorType.CHAR_SELF, R.string.event_s18_1805A_dialog2C);
					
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
			}
		}
	}
}

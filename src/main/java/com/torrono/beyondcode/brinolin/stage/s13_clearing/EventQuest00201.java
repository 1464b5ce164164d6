/*
 * Scripts the scene played when the player arrives in the clearing, as numbered steps dispatched
 * by onEventRun. Step 1 hides the player at the lighting center with input locked and the HUD
 * fading out. Step 2 plays the portal effect and the stage transition, step 3 walks the player
 * along a fixed path, and step 4 shows a question icon while the player looks in four directions.
 * Step 5 chooses the dialog by the value of the QUEST002_ClearingStageReached flag, and step 6
 * places the player again, returns control and finishes. Steps 1 and 5 read the same flag, so the
 * gnome's placement and the dialog choice agree.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

public class EventQuest00201 extends EventAbstract {
	
	/* X coordinate of the lighting center. */
	public static final float centerX = ((ClearingStageAssets)GameContext.instance.stageAssets).lighting.getCenterX();
	/* Y coordinate of the lighting center. */
	public static final float centerY = ((ClearingStageAssets)GameContext.instance.stageAssets).lighting.getCenterY();

	public EventQuest00201() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {return false;}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String parameter) {
	}
	
	@Override
	public final void onEventRun(int currentEvent, String branch) {
		
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		ClearingStageAssets stage = (ClearingStageAssets)gameContext.stageAssets;
		ActorAbstract gnomeActor = stage.gnomeActor;
		float centerX = EventQuest00201.centerX;
		float centerY = EventQuest00201.centerY;
		
		switch (currentEvent) {
			case 1:
				if ( QuestFlagManager.QuestFlagIntegerType.QUEST002_ClearingStageReached.getValue() == 1 ) {
					// Only when the flag equals 1 is the gnome put 400 px left of the lighting
					// center, at a y 28 px greater, facing down.
					gnomeActor.setPosition( centerX - 400.0f, 
							centerY + 28.0f);
					gnomeActor.standFacing(Direction.DOWN);
					gnomeActor.attachActionBubble(gameContext.getActionBubble());
				}
				
				walkingStage.placeAtPixel(centerX, centerY, 5, 5);
				walkingStage.setInputLocked(true);
				walkingStage.visible = false;
				stage.lighting.setEnabled(false);
				gameContext.stageHud.fadeOut(0.5f);
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
				break;
			case 2:
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				stage.runTransition(new CallbackDispatcher(5, this, null));
				break;
			case 3: {
				walkingStage.visible = true;
				MovePath move = EffectHelper.createSequenceWithOffset(centerX, centerY, 4);
				// With a center of (500, 300), the added points are (500, 380), (300, 380) and
				// (300, 320): 80 down, 200 left, then 60 back up. They follow whatever points the
				// helper seeded.
				move.addPoint(centerX, centerY + 80.0f);
				move.addPoint(centerX - 200.0f, centerY + 80.0f);
				move.addPoint(centerX - 200.0f, centerY + 20.0f);
				gameContext.walkingStage.walkAlong(move, new CallbackDispatcher(23, this, stage));
				break;
			}
			case 4:
				walkingStage.statusIcon.showQuestion(Integer.MAX_VALUE, null);
				walkingStage.lookAround(new Direction[]{Direction.DOWN, Direction.UP, Direction.LEFT, Direction.RIGHT});
				runAfterDelay(2.5f, new CallbackDispatcher(5, this, null));
				break;
			case 5:
				walkingStage.statusIcon.setVisible(false);
				walkingStage.lookingAround = false;
				walkingStage.setFacing(Direction.DOWN, true);
				if ( QuestFlagManager.QuestFlagIntegerType.QUEST002_ClearingStageReached.getValue() == 1 ) {
					// A flag value of 1 gives the two fixed lines in order. Any other value hands
					// the four alternatives to showRandomText.
					appendText(ActorType.CHAR_SELF, R.string.event_s13_q00201_dialog5A, R.string.event_s13_q00201_dialog5B);
				} else {
					showRandomText(ActorType.CHAR_SELF, R.string.event_s13_q00201_dialog5C, R.string.event_s13_q00201_dialog5D,
							R.string.event_s13_q00201_dialog5E, R.string.event_s13_q00201_dialog5F);
				}
				fadeOut(true);
				break;
			case 6:
				walkingStage.placeAtPixel(walkingStage.x, walkingStage.y, 3, 4);
				walkingStage.releaseControl();
				finishEvent();
				break;
		}
	}
	
}

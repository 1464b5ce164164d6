/*
 * Shows a two-part line while the player faces down, with the number 5 formatted with comma
 * separators into the first part. It then sets a quest status and ends. runEvent always returns
 * false, and needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import game.GameContext;
import org.andengine.engine.options.EngineOptions;

public class EventQuest00402 extends EventAbstract {
	public EventQuest00402() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }
	
	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String eventParameter) {
		return;
	}
	
	@Override
	public final void onEventRun(int stepReached, String eventParameter) {
		GameContext context = GameContext.instance;
		GridWalker player = context.walkingStage;
		
		switch(stepReached) {
		case 1:
			player.setFacing(Direction.DOWN, true);
			
			String dialog = GameHelper.getStringResource(R.string.event_s01_q00402_dialog1A);
			EngineOptions.ScreenOrientation screenOrientation = CommonUtils.screenOrientation;
			// dialog1A is a format string whose placeholder receives formatWithCommas(5). dialog1B
			// is passed as a separate resource id after it.
			this.appendText(ActorType.CHAR_SELF, String.format(dialog, CommonUtils.formatWithCommas(5)), R.string.event_s01_q00402_dialog1B);
			this.fadeOut(true);
			break;
		case 2:
			// Writes status 17 to the entry at index 3, the fourth quest, before finishEvent runs,
			// so the status is already set when the event closes.
			EventParameter.instance.questStatusList.get(3).setStatus(17);
			this.finishEvent();
			break;
		}
		
		return;
	}
}

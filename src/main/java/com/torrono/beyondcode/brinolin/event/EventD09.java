/*
 * Plays a short scripted cut-in in the dungeon, driven step by step by the counter passed to
 * onEventRun. Step 1 makes the player's status icon lunge. Step 2 shows the scene-transition
 * overlay and runs a pulsing scale sequence on it. Step 3 picks the player's lines from the
 * MINE_MineLanternTip quest flag and fades the text out. Step 4 ends the event. The only shared
 * state is the DungeonScene singleton, its player sprite and its UI root, all read fresh on each
 * call.
 */
package com.torrono.beyondcode.brinolin.event;

import app.stage.handlers.OnCompleteCallback;
import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import org.andengine.util.color.Color;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleEffect;

public class EventD09 extends EventAbstract {

	public EventD09() {
		super(SceneType.DUNGEON);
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
		return true;
	}

	@Override
	public final void onStart(final String dialogKey) {
		
	}

	@Override
	public final void onEventRun(final int counter, final String result) {
		final DungeonScene dungeonScene = DungeonScene.instance;
		final GridWalker playerSprite = dungeonScene.playerSprite;
		
		// Counter values outside 1 to 4 fall through the switch and do nothing.
		switch (counter) {
			case 1:
				// The dispatcher is handed to the lunge, so the next step hangs on the animation's
				// completion rather than on a timer.
				playerSprite.statusIcon.lunge(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				final DungeonController uiRoot = dungeonScene.uiRoot;
				
				// cd goes to the sequence's OnCompleteCallback, so it fires only after the whole
				// sequence ends: 0.45 + 0.2 + 0.125 + 0.15 + 0.35 + 0.12 + 0.125 + 0.25 + 0.125 =
				// 1.895 seconds.
				final CallbackDispatcher cd = new CallbackDispatcher(5, this, null);
				
				// Visibility, colour and alpha are all set before the modifier is registered, so
				// the overlay starts from a known state even if an earlier event left it changed.
				uiRoot.sceneTransition.visible = true;
				uiRoot.sceneTransition.setColor(Color.b);
				uiRoot.sceneTransition.setAlpha(0.0f);

				// alternating scale pulses with pauses; the longer pause also triggers a sound effect
				uiRoot.sceneTransition.registerEntityModifier(new SequenceModifier(null, new OnCompleteCallback(2, cd), new Modifier[] {
						new ScaleEffect(0.45f, EasingFunction.sineIn(), 0), new DelayModifier(0.2f),
						new ScaleEffect(0.125f, EasingFunction.sineOut(), 1), new DelayModifier(0.15f),
						new ScaleEffect(0.35f, EasingFunction.sineIn(), 0), new DelayModifier(0.12f, new MusicEffectEventHandler(1)),
						new ScaleEffect(0.125f, EasingFunction.sineOut(), 1),
						new ScaleEffect(0.25f, EasingFunction.sineIn(), 0),
						new ScaleEffect(0.125f, EasingFunction.sineOut(), 1) }));
				break;
				
			case 3:
				// With the flag set, one line is shown; otherwise two lines are shown and the
				// player is turned to face down.
				if (QuestFlagManager.QuestFlagBooleanType.MINE_MineLanternTip.getValue()) {
					appendText(ActorType.CHAR_SELF, R.string.event_d09_dialog3A);
				} else {					
					appendText(ActorType.CHAR_SELF, R.string.event_d09_dialog3B);
					appendText(ActorType.CHAR_SELF, R.string.event_d09_dialog3C);
					
					playerSprite.setFacing(Direction.DOWN, true);
				}
				
				// This is the only step that calls fadeOut(true); the boolean's effect is decided
				// outside this file.
				fadeOut(true);
				break;

			case 4:
				finishEvent();
				break;
		}
	}

}

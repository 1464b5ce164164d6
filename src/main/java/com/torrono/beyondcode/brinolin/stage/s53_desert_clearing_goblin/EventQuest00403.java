/*
 * Runs an investigation event as numbered steps passed to onEventRun. Step 1 stores the chosen
 * object as a shared parameter and, for the tent, first walks the player there. Step 2 shows that
 * object's dialog and stores "complete" or null as a second parameter, and step 3 uses it to
 * either finish at step 4 or jump to step 5. While LocketHalf1State is 0, step 7 reveals the
 * scene, and step 9 queues EventQuest00404 through the transitionQueued flag that needsTransition
 * reads.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.binding.SceneBinding;

import motion.MovePath;

public class EventQuest00403 extends EventAbstract {
	
	/**
	 * Set only in step 9. While it is true, needsTransition hands over to EventQuest00404 instead
	 * of requesting a transition.
	 */
	public boolean transitionQueued = false;
	
	public EventQuest00403() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final void onStart(String option) { }

	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		if (transitionQueued) {
			// Returning false after starting the next event means this event asks for no
			// transition of its own.
			GameContext.instance.startEvent(1, EventQuest00404.class.getName(), null);
			return false;
		}
		return true;
	}

	@Override
	public final void onEventRun(int step, String option) {
		GameContext instance = GameContext.instance;
		WalkingStage stage = instance.walkingStage;
		SceneBinding scene = ((SceneBinding)instance.stageAssets.mapLayer);
		
		switch (step) {
			case 1:
				// Stored at index 0 for getParameter(0) in steps 2 and 7. option must not be null,
				// since equals is called on it next.
				EventParameter.instance.activeEventParameterStorage.add(option);
				
				if (option.equals("tent")) {
					final float destX = 824.0f;
					final float destY = 384.0f;
					
					// The three points make an L-shaped walk: first vertically to y 384, then
					// horizontally to x 824. Starting from (700, 500), the path is (700, 500),
					// (700, 384), (824, 384).
					MovePath path = new MovePath(3);
					path.addPoint(stage.x, stage.y);
					path.addPoint(stage.x, destY);
					path.addPoint(destX, destY);
					stage.startPath(path, new SceneActionHandler(this, 28));
				}
				else {
					advanceEvent(null);
				}
				break;
			case 2:
				// Set to "complete" when this inspection finishes the search
				String result = null;
				// Each inspectable object passes a different single true flag to checkStatus.
				// "slide" and any unknown object never set result, so they lead to step 4 and
				// finish.
				switch (EventAbstract.getParameter(0)) {
					case "skeleton":
						appendText(ActorType.CHAR_SELF, R.string.event_s53_q00403_dialog2E, R.string.event_s53_q00403_dialog2F);
						if (scene.checkStatus(false, true, false)) {
							result = "complete";
						}
						break;
					case "slide":
						appendText(ActorType.CHAR_SELF, R.string.event_s53_q00403_dialog2C, R.string.event_s53_q00403_dialog2D);
						break;
					case "ash_pile":
						appendText(ActorType.CHAR_SELF, R.string.event_s53_q00403_dialog2A, R.string.event_s53_q00403_dialog2B);
						if (scene.checkStatus(true, false, false)) {
							result = "complete";
						}
						break;
					case "tent":
						stage.setFacing(Direction.UP, true);
						appendText(ActorType.CHAR_SELF, R.string.event_s53_q00403_dialog2G, R.string.event_s53_q00403_dialog2H, R.string.event_s53_q00403_dialog2I);
						if (scene.checkStatus(false, false, true)) {
							result = "complete";
						}
						break;
					default:
						break;
				}
				// Added at index 1 even when null, so step 3 can read getParameter(1) to pick its
				// branch.
				EventParameter.instance.activeEventParameterStorage.add(result);
				fadeOut(true);
				break;
			case 3:
				if (EventAbstract.getParameter(1) == null) {
					advanceEvent(null);
				}
				else {
					setCounterAndRun(5, null);
				}
				break;
			case 4:
				finishEvent();
				break;
			case 5:
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00403_dialog5A, R.string.event_s53_q00403_dialog5B);
				fadeOut(false);
				break;
			case 6:
				stage.statusIcon.setBubble(Integer.MAX_VALUE, null);
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00403_dialog6A, R.string.event_s53_q00403_dialog6B);
				fadeOut(true);
				break;
			case 7:
				// 0 is the value before EventQuest00404 sets this flag to 1 (no room) or 2
				// (collected). Any other value skips to step 10.
				if (QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf1State.getValue() == 0) {
					String object = EventAbstract.getParameter(0);
					// At the ash pile, facing UP or LEFT turns the player DOWN and any other
					// facing turns RIGHT. At every other object the player turns RIGHT.
					if (object.equals("ash_pile")) {
						if (stage.facing == Direction.UP || stage.facing == Direction.LEFT) {
							stage.setFacing(Direction.DOWN, true);
						}
						else {
							stage.setFacing(Direction.RIGHT, true);
						}
					}
					else {
						stage.setFacing(Direction.RIGHT, true);
					}
					
					scene.setActive(true);
					stage.statusIcon.playAnimation(new CallbackDispatcher(5, this, null));
				}
				else {
					setCounterAndRun(10, null);
				}
				break;
			case 8:
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00403_dialog8);
				fadeOut(true);
				break;
			case 9:
				// Must be set here so that needsTransition starts EventQuest00404.
				transitionQueued = true;
				finishEvent();
				break;
			case 10:
				stage.setFacing(stage.facing, true);
				finishEvent();
				break;
			default:
				break;
		}
	}
}

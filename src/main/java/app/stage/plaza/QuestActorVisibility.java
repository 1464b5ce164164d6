/*
 * Mode 0 changes the stage to the given WalkingStage, makes the camera focus the current room,
 * moves the focus and hides every non-null stage actor. When mode 0 completes, it plays the
 * quest's cheer sound and advances the quest. Any other mode hides the quest's actors, elf knights
 * and elf prince, makes the WalkingStage the current room again and shows the stage actors, then
 * only advances the quest.
 */
package app.stage.plaza;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00301;

import java.util.ArrayList;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Steps of EventQuest00301 that switch the current room and show or hide
 * the stage's and the quest's actors, discriminated by {@code mode}.
 */
public final class QuestActorVisibility implements ActionListener {
	public final EventQuest00301 quest;
	public final WalkingStage camera;
	public final int mode;

	public QuestActorVisibility(EventQuest00301 quest, WalkingStage camera, final int mode) {
		this.mode = mode;
		
		this.quest = quest;
		this.camera = camera;
	}

	@Override
	public final void onComplete() {
		switch (this.mode) {
		case 0: {
			final EventQuest00301 quest = this.quest;
			quest.cheerSound.play();
			quest.advanceEvent(null);
			break;
		}

		default: {
			this.quest.advanceEvent(null);
			break;
		}
		}
	}

	@Override
	public final void onStart() {
		switch (this.mode) {
		case 0: {
			// cameraFocus is read from GameContext after changeStage, so the room set below is the
			// focus as it stands once the stage has changed.
			GameContext.instance.changeStage(this.camera);
			final GameContext eventContext = GameContext.instance;
			DungeonScene.instance.setCurrentRoom(eventContext.cameraFocus);
			GameContext.instance.cameraFocus.setPosition(1348.0F, 1436.0F);
			ArrayList stageActors = GameContext.instance.stageAssets.stageActors;
			// The size is read once, so the list must not change length while the loop runs; null
			// entries are skipped.
			int size = stageActors.size();
			int i = 0;

			while (i < size) {
				ActorAbstract actor = (ActorAbstract) stageActors.get(i);
				i++;
				if (actor != null) {
					actor.setVisible(false);
				}
			}
			break;
		}

		default: {
			final EventQuest00301 eventType = this.quest;
			ArrayList questActors = eventType.actors;
			int questActorCount = questActors.size();
			int j = 0;

			while (j < questActorCount) {
				// This loop and the knight loop have no null check, so every entry must be
				// non-null.
				Object questActor = questActors.get(j);
				j++;
				((ActorAbstract) questActor).setVisible(false);
			}

			ActorAbstract[] knights = eventType.elfKnights;
			int k = 0;

			for (int knightCount = knights.length; k < knightCount; ++k) {
				knights[k].setVisible(false);
			}

			eventType.elfPrince.setVisible(false);
			DungeonScene.instance.setCurrentRoom(this.camera);
			ArrayList stageActors = GameContext.instance.stageAssets.stageActors;
			int size = stageActors.size();
			int i = 0;

			while (i < size) {
				ActorAbstract actor = (ActorAbstract) stageActors.get(i);
				i++;
				if (actor != null) {
					actor.setVisible(true);
				}
			}
			break;
		}
		}
	}
}

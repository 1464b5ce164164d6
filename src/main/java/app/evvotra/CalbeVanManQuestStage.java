/*
 * Builds an evvotra room where a tinted man actor stands at a spot chosen by the time of day.
 * onEnter adds three fixed hotspots to GameContext's shared list. It then creates the man and
 * places or hides him by the time slot read when the stage object was built. loadResources must
 * have loaded the MAN_04 assets before this, and disposeActors tears the man down.
 */
package app.evvotra;

import app.hotspot.HotSpot;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2301A;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2302;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2303;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00501;

import stage.StageBase;
import scene.SceneContext;
import org.andengine.engine.Engine;
import resource.ResourceLoader;

public final class CalbeVanManQuestStage extends StageBase {
	/**
	 * Read once when the stage is constructed, not in onEnter. Since onTimeSlotChanged is empty, a
	 * time change while the player stays here leaves the man as placed.
	 */
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	public ActorAbstract manActor;

	@Override
	public final void onEnter(SceneContext context) {
		// A door and two button hotspots, each an x, y, width, height box with the event class to
		// run; WizardMasterQuestStage uses the same three boxes.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.LEFT}, 200.00F, 340.00F, 60.00F, 40.00F, Event2301A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 286.00F, 274.00F, 60.00F, 50.00F, Event2302.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 70.00F, 360.00F, 50.00F, 50.00F, Event2303.class.getName()));

		// Always create man actor
		this.manActor = ActorType.MAN_04.getNewInstance(450.00F, 418.00F, SceneType.STAGE, context);
		this.manActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_CalbeVanMan04Actor.getValue());
		addEntity(this.manActor);

		// Configure based on time slot
		switch (this.timeSlot) {
			case DAWN:
			case DAYTIME:
				// Default spot 450, 418; the hotspot accepts the left, up and down directions.
				this.manActor.standFacing(Direction.RIGHT);
				this.manActor.createHotSpot(
					EventQuest00501.class.getName(),
					new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN},
					null
				);
				break;

			case DUSK:
				// At dusk he moves to 366, 256 and faces up, and the hotspot accepts right instead
				// of down.
				this.manActor.setPosition(366.00F, 256.00F);
				this.manActor.standFacing(Direction.UP);
				this.manActor.createHotSpot(
					EventQuest00501.class.getName(),
					new Direction[]{Direction.LEFT, Direction.UP, Direction.RIGHT},
					null
				);
				break;

			case NIGHT:
				// At night he is hidden and gets no hotspot, so no event can start from him.
				this.manActor.setVisible(false);
				break;
		}
	}

	@Override
	public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, engine, resourceLoader);
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
	}

	@Override
	public final void disposeActors() {
		// There is no null check because onEnter always sets manActor, so onEnter must have run
		// first.
		this.manActor.detachSelf();
		this.manActor.dispose();
		this.manActor = null;
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public final WeatherEffectType getWeatherEffectType() {
		return null;
	}
}

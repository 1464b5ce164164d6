/*
 * On entering the stage, adds use-button hotspots to the shared game context, each tied to an
 * event by the event class's fully qualified name. One hotspot is added only for one display case
 * status, and one is built by the stage's cloak controller. The other lifecycle hooks do nothing,
 * and there is no weather.
 */
package app.stage.handlers;

import app.hotspot.HotSpot;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6201A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6202A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6203;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6204A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6204B;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6205;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;

import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;
public final class TowerClearingHotSpots extends StageBase {
	@Override
	public final void onEnter(SceneContext scene) {
		final GameContext gameContext = GameContext.instance;
		gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[] { Direction.DOWN }, 1504.0f, 1310.0f, 70.0f, 42.0f, Event6201A.class.getName()));
		gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[] { Direction.UP }, 748.0f, 1260.0f, 140.0f, 20.0f, Event6204A.class.getName()));
		// Compared only on entry, so a later change to the status adds or removes nothing until
		// the stage is entered again.
		if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_DisplayCaseStatus.getValue() == 2) {
			gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
					new Direction[] { Direction.UP }, 644.0f, 1286.0f, 56.0f, 20.0f, Event6204B.class.getName()));
		}
		// Assumes the current stage assets are the tower clearing set; any other type makes the
		// cast throw ClassCastException.
		final TowerClearingStageAssets towerAssets = (TowerClearingStageAssets) gameContext.stageAssets;
		gameContext.hotSpots.add(towerAssets.cloakController.createHotSpot(Direction.DOWN, Event6202A.class.getName()));
		gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[] { Direction.UP }, 396.0f, 1264.0f, 100.0f, 28.0f, Event6203.class.getName()));
		gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[] { Direction.UP }, 548.0f, 490.0f, 56.0f, 24.0f, Event6205.class.getName()));
	}

	@Override
	public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
		// do nothing
	}

	@Override
	public final void disposeActors() {
	}

	@Override
	public final void releaseResources() {
	}

	/**
	 * Callers get null rather than a weather type.
	 */
	@Override
	public final WeatherEffectType getWeatherEffectType() {
		return null;
	}

	/**
	 * Hotspots are set only in onEnter, so time slot changes leave them as they are.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot timeOfDay) {
		// do nothing
	}
}

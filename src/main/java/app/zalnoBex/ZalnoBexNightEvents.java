/*
 * Sets up the desert town stage with no townsfolk. onEnter registers the same four fixed hotspots
 * as ZalnoBexDayEvents. It also plays drataTia's walk and adds its talk hotspot under the same
 * win-counter rule. Because no actors are created here, the loading, disposal and release methods
 * have nothing to handle and are empty, and weather is always normal.
 */
package app.zalnoBex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3601A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3602A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3603A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3604;

import app.hotspot.HotSpot;
import resource.ResourceLoader;
import game.GameContext;
import stage.StageBase;
import org.andengine.engine.Engine;
import scene.SceneContext;

public final class ZalnoBexNightEvents extends StageBase {
	
	@Override
	public final void onEnter(final SceneContext sceneContext) {
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1352.0f, 1096.0f, 142.0f, 64.0f, Event3601A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 836.0f, 1064.0f, 40.0f, 24.0f, Event3602A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.LEFT }, 1040.0f, 1524.0f, 24.0f, 36.0f, Event3603A.class.getName(), "houseB"));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.RIGHT }, 1480.0f, 736.0f, 24.0f, 36.0f, Event3603A.class.getName(), "houseA"));
		// stageAssets must be a ZalnoBexStageAssets, or this cast throws ClassCastException.
		// Walking starts only above 6 wins, while the talk hotspot needs only the actor to exist.
		final ActorAbstract drataTiaActor = ((ZalnoBexStageAssets) GameContext.instance.stageAssets).drataTiaActor;
		if (drataTiaActor != null) {
			if (QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.getValue() > 6) {
				drataTiaActor.playWalkAnimation(Direction.DOWN, 1);
			}
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.UP, Direction.DOWN }, 1732.0f, 1056.0f, 108.0f, 100.0f, Event3604.class.getName(), null));
		}
	}
	
	@Override
	public final void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
	}
	
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {
	}
	
	@Override
	public final void disposeActors() {
	}
	
	@Override
	public final void releaseResources() {
	}
	
	@Override
	public final WeatherEffectType getWeatherEffectType() {
		return WeatherEffectType.NORMAL;
	}
}

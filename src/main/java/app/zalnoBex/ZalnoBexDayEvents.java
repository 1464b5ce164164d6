/*
 * Builds the desert town stage for the time slot in effect at construction. loadResources spawns
 * assets for exactly the actor types that onEnter later creates under the same NIGHT test. onEnter
 * registers fixed hotspots and creates the townsfolk, each with a hotspot routed to
 * EventQuest00501. disposeActors detaches and disposes the actors and clears their fields. Because
 * onTimeSlotChanged is empty, the cast chosen on entry stays until the stage is left.
 */
package app.zalnoBex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3601A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3602A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3603A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3604;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00501;

import app.hotspot.HotSpot;
import resource.ResourceLoader;
import game.GameContext;
import stage.StageBase;
import org.andengine.engine.Engine;
import scene.SceneContext;

public final class ZalnoBexDayEvents extends StageBase {

	/**
	 * Read once, so loadResources and onEnter agree on which actors exist even if the global slot
	 * changes between them.
	 */
	public final TimeSlot timeSlot;
	/**
	 * The six townsfolk fields stay null at night. desertSoldier01 is set in both branches and
	 * desertSoldier02 always.
	 */
	public ActorAbstract desertMan01;
	public ActorAbstract desertMan02;
	public ActorAbstract desertMan03;
	public ActorAbstract desertSoldier01;
	public ActorAbstract desertSoldier02;
	public ActorAbstract desertWoman01;
	public ActorAbstract desertWoman02;
	public ActorAbstract man04;
	
	public ZalnoBexDayEvents() {
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	}
	
	@Override
	public final void onEnter(final SceneContext sceneContext) {
		// These four hotspots match the ones in ZalnoBexNightEvents, so they exist at every hour.
		// The two Event3603A doors differ only by position, facing and their tag, "houseB" or
		// "houseA".
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1352.0f, 1096.0f, 142.0f, 64.0f, Event3601A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 836.0f, 1064.0f, 40.0f, 24.0f, Event3602A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.LEFT }, 1040.0f, 1524.0f, 24.0f, 36.0f, Event3603A.class.getName(), "houseB"));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.RIGHT }, 1480.0f, 736.0f, 24.0f, 36.0f, Event3603A.class.getName(), "houseA"));
		// stageAssets must be a ZalnoBexStageAssets when this stage is entered, or the cast throws
		// ClassCastException.
		final ActorAbstract drataTiaActor = ((ZalnoBexStageAssets) GameContext.instance.stageAssets).drataTiaActor;
		if (drataTiaActor != null) {
			// Strictly greater than 6: at 6 wins nothing happens, at 7 the walk plays. The talk
			// hotspot below is added whenever the actor exists, whatever the counter.
			if (QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.getValue() > 6) {
				drataTiaActor.playWalkAnimation(Direction.DOWN, 1);
			}
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.UP, Direction.DOWN }, 1732.0f, 1056.0f, 108.0f, 100.0f, Event3604.class.getName(), null));
		}
		// Daytime cast. Each actor is tinted from its own quest colour flag, and every hotspot
		// uses the same event class, told apart only by the tag string. desertMan03 is created
		// with a null direction, and man04 is the only one passing true as the seventh argument.
		if (this.timeSlot != TimeSlot.NIGHT) {
			(this.desertMan01 = StageBase.createActor(ActorType.DESERT_MAN_01, 400.0f, 840.0f, sceneContext, Direction.DOWN, 60.0f, false, true)).setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertMan01Actor.getValue());
			this.desertMan01.createHotSpot(EventQuest00501.class.getName(), new Direction[] { Direction.UP, Direction.DOWN }, "desert_man_01");
			(this.desertMan02 = StageBase.createActor(ActorType.DESERT_MAN_02, 760.0f, 1700.0f, sceneContext, Direction.UP, 0.0f, false, false)).setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertMan02Actor.getValue());
			this.desertMan02.createHotSpot(EventQuest00501.class.getName(), new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT }, "desert_man_02");
			(this.desertMan03 = StageBase.createActor(ActorType.DESERT_MAN_03, 488.0f, 1472.0f, sceneContext, null, 50.0f, false, true)).setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertMan03Actor.getValue());
			this.desertMan03.createDefaultHotSpot(EventQuest00501.class.getName(), "desert_man_03");
			(this.desertSoldier01 = StageBase.createActor(ActorType.DESERT_SOLDIER, 1264.0f, 352.0f, sceneContext, Direction.DOWN, 0.0f, false, true)).createHotSpot(EventQuest00501.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, "desert_soldier_01");
			(this.desertWoman01 = StageBase.createActor(ActorType.DESERT_WOMAN_01, 908.0f, 1058.0f, sceneContext, Direction.LEFT, 40.0f, false, true)).setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertWoman01Actor.getValue());
			this.desertWoman01.createDefaultHotSpot(EventQuest00501.class.getName(), "desert_woman_01");
			(this.desertWoman02 = StageBase.createActor(ActorType.DESERT_WOMAN_02, 1174.0f, 1484.0f, sceneContext, Direction.DOWN, 60.0f, false, true)).setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertWoman02Actor.getValue());
			this.desertWoman02.createDefaultHotSpot(EventQuest00501.class.getName(), "desert_woman_02");
			(this.man04 = StageBase.createActor(ActorType.MAN_04, 1562.0f, 874.0f, sceneContext, Direction.LEFT, 40.0f, true, true)).setTint(QuestFlagManager.QuestFlagColorType.QUEST005_ZalnoBex_Man04Actor.getValue());
			this.man04.actionBubble.startAnimation(Integer.MAX_VALUE, null);
			this.man04.createDefaultHotSpot(EventQuest00501.class.getName(), "man_04");
		}
		else {
			(this.desertSoldier01 = StageBase.createActor(ActorType.DESERT_SOLDIER, 1142.0f, 738.0f, sceneContext, Direction.DOWN, 100.0f, false, true)).createDefaultHotSpot(EventQuest00501.class.getName(), "desert_soldier_01");
		}
		(this.desertSoldier02 = StageBase.createActor(ActorType.DESERT_SOLDIER, 410.0f, 446.0f, sceneContext, Direction.LEFT, 0.0f, false, false)).createDefaultHotSpot(EventQuest00501.class.getName(), "desert_soldier_02");
	}

	@Override
	public final void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
		// Same NIGHT test as onEnter, so night skips the six townsfolk assets that would never be
		// created.
		if (this.timeSlot != TimeSlot.NIGHT) {
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_MAN_01, engine, resourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_MAN_02, engine, resourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_MAN_03, engine, resourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_WOMAN_01, engine, resourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_WOMAN_02, engine, resourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, engine, resourceLoader);
		}
		// Spawned once in every slot, even though both soldiers in onEnter use this type.
		GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_SOLDIER, engine, resourceLoader);
	}
	
	@Override
	public final void disposeActors() {
		// Each actor is detached before it is disposed, and its field is nulled so a later pass
		// skips it. The null checks cover actors never created at night.
		if (this.desertMan01 != null) {
			this.desertMan01.detach();
			this.desertMan01.dispose();
			this.desertMan01 = null;
		}
		if (this.desertMan02 != null) {
			this.desertMan02.detach();
			this.desertMan02.dispose();
			this.desertMan02 = null;
		}
		if (this.desertMan03 != null) {
			this.desertMan03.detach();
			this.desertMan03.dispose();
			this.desertMan03 = null;
		}
		if (this.desertSoldier01 != null) {
			this.desertSoldier01.detach();
			this.desertSoldier01.dispose();
			this.desertSoldier01 = null;
		}
		// Unguarded: requires onEnter to have run since the last dispose, otherwise this line
		// throws NullPointerException.
		this.desertSoldier02.detach();
		this.desertSoldier02.dispose();
		this.desertSoldier02 = null;
		if (this.desertWoman01 != null) {
			this.desertWoman01.detach();
			this.desertWoman01.dispose();
			this.desertWoman01 = null;
		}
		if (this.desertWoman02 != null) {
			this.desertWoman02.detach();
			this.desertWoman02.dispose();
			this.desertWoman02 = null;
		}
		if (this.man04 != null) {
			this.man04.detach();
			this.man04.dispose();
			this.man04 = null;
		}
	}
	
	@Override
	public final void releaseResources() {
	}
	
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {
	}
	
	@Override
	public final WeatherEffectType getWeatherEffectType() {
		// Normal weather in every time slot.
		return WeatherEffectType.NORMAL;
	}
}

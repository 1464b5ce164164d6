/*
 * Sets up the guild room variant in which a rich man and an elderly beach woman appear whenever
 * the time slot is not night. The time slot is read once at construction, and loadResources and
 * onEnter both test it, so actor resources are spawned for exactly the actors that onEnter
 * creates. onEnter registers the door and button hotspots in GameContext, places the shared
 * display actor, and for non-night slots creates the two quest actors with tints from quest flags
 * and hotspots that lead to EventQuest00501. disposeActors detaches and frees those actors and
 * clears the fields, so a repeat call does nothing.
 */
package brinolin.guildbeachtown;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3201A;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3202;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3203;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3204;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3205;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3206;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3207;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3208A;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.GuildGalroRelStageAssets;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class GuildGalroRelRichmanStage extends StageBase {
	/**
	 * Fixed at construction, and onTimeSlotChanged ignores changes, so a slot change while the
	 * stage is shown neither adds nor removes the actors.
	 */
	public final TimeSlot timeSlot;
	/**
	 * Stays null at night and before onEnter; disposeActors depends on that null check.
	 */
	public ActorAbstract richMan01Actor;
	public ActorAbstract beachElderWoman01Actor;

	public GuildGalroRelRichmanStage() {
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	}

	@Override
	public WeatherEffectType getWeatherEffectType() {
		return null;
	}

	@Override
	public void loadResources(final Engine engine, final ResourceLoader loader) {
		// Matches the test in onEnter, so the two actor types are spawned only when onEnter will
		// create them.
		if(this.timeSlot != TimeSlot.NIGHT) {
			GameContext.instance.stageAssets.spawnActor(ActorType.RICHMAN_01, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_ELDERWOMAN_01, engine, loader);
		}
	}

	@Override
	public void onEnter(final SceneContext context) {
		// These hotspots and the guild actor setup repeat the ones in
		// GuildGalroRelStageController, so any change to the room layout must be made in both
		// classes.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN }, 120.0f, 860.0f, 104.0f, 60.0f, Event3201A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 80.0f, 280.0f, 16.0f, 40.0f, Event3202.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 268.0f, 280.0f, 20.0f, 40.0f, Event3203.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 354.0f, 280.0f, 16.0f, 40.0f, Event3204.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 626.0f, 274.0f, 86.0f, 40.0f, Event3205.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 72.0f, 608.0f, 56.0f, 40.0f, Event3206.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 392.0f, 588.0f, 80.0f, 24.0f, Event3207.class.getName()));
		// The stage assets must be a GuildGalroRelStageAssets here, or this cast throws
		// ClassCastException.
		final ActorAbstract actorAbstract = ((GuildGalroRelStageAssets)GameContext.instance.stageAssets).displayOneTexture;
		actorAbstract.setPosition(504.0f, 512.0f);
		actorAbstract.standFacing(Direction.DOWN);
		// The display actor's hotspot reacts to facing up or left and passes no name string,
		// unlike the quest actors below.
		actorAbstract.createHotSpot(Event3208A.class.getName(), new Direction[] { Direction.UP, Direction.LEFT }, null);
		if(this.timeSlot != TimeSlot.NIGHT) {
			this.richMan01Actor = StageBase.createActor(ActorType.RICHMAN_01, 400.0f, 224.0f, context, Direction.UP, 0.0f, false, false);
			// The tint comes from a quest flag, so quest progress can change how the rich man
			// looks without changing this code.
			this.richMan01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_GuildGalroRel_RichMan01Actor.getValue());
			this.richMan01Actor.createHotSpot(EventQuest00501.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, "richman_01");
			// The elderly woman is placed at (540, 600) facing left, and she gets a wander hotspot
			// rather than one with fixed directions.
			this.beachElderWoman01Actor = StageBase.createActor(ActorType.BEACH_ELDERWOMAN_01, 540.0f, 600.0f, context, Direction.LEFT, 40.0f, false, false);
			this.beachElderWoman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_GuildGalroRel_BeachElderWoman01Actor.getValue());
			// Both actors open the same EventQuest00501; the strings "richman_01" and
			// "beach_elderwoman_01" tell them apart.
			this.beachElderWoman01Actor.createWanderHotSpot(EventQuest00501.class.getName(), "beach_elderwoman_01");
		}
	}

	@Override
	public void onTimeSlotChanged(final TimeSlot timeSlot) {
		// nothing
	}

	@Override
	public void releaseResources() {
		// nothing
	}

	@Override
	public void disposeActors() {
		// Detach comes before dispose, and the field is then nulled, so a second call or a night
		// visit, where the fields were never set, skips the block.
		if(this.richMan01Actor != null) {
			this.richMan01Actor.detach();
			this.richMan01Actor.dispose();
			this.richMan01Actor = null;
		}
		if(this.beachElderWoman01Actor != null) {
			this.beachElderWoman01Actor.detach();
			this.beachElderWoman01Actor.dispose();
			this.beachElderWoman01Actor = null;
		}
	}
}

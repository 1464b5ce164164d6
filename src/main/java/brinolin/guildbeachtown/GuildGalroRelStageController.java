/*
 * Builds the main guild room, where the NPCs shown depend on the effective time slot and on the
 * stages of quests 3, 91, 95 and 104. The constructor fixes the time slot and fetches the four
 * QuestStatus entries once, and loadResources and onEnter both query them. loadResources spawns
 * actor resources under conditions that mostly mirror onEnter. onEnter then registers the fixed
 * door and button hotspots, places the shared display actor, and creates each NPC with the hotspot
 * that opens its quest event. disposeActors releases whichever of the five actors were created and
 * clears their fields.
 */
package brinolin.guildbeachtown;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00418;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3201A;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3202;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3203;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3204;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3205;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3206;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3207;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3208A;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.GuildGalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest00407;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class GuildGalroRelStageController extends StageBase {
	public final TimeSlot timeSlot;

	/**
	 * Each actor field stays null unless onEnter's condition for it held; disposeActors uses that.
	 */
	public ActorAbstract beachMan04Actor;
	public ActorAbstract desertIdolActor;
	public ActorAbstract merchantGirlActor;
	public ActorAbstract merchantManActor;
	public ActorAbstract runeSmithActor;

	public final QuestStatus quest3Status;
	public final QuestStatus quest91Status;
	public final QuestStatus quest95Status;
	public final QuestStatus quest104Status;

	public GuildGalroRelStageController() {
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		// Statuses are looked up by quest number; their stages are read later, when loadResources
		// and onEnter run, not here.
		this.quest3Status = EventParameter.instance.questStatusList.get(3);
		this.quest91Status = EventParameter.instance.questStatusList.get(91);
		this.quest95Status = EventParameter.instance.questStatusList.get(95);
		this.quest104Status = EventParameter.instance.questStatusList.get(104);
	}

	@Override
	public WeatherEffectType getWeatherEffectType() {
		return null;
	}

	@Override
	public void loadResources(final Engine engine, final ResourceLoader loader) {
		// The desert idol appears only when quest 3 is at exactly stage 12, the same test onEnter
		// uses.
		if(this.quest3Status.getQuestStage() == 12) {
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_IDOL, engine, loader);
		}
		// Once quest 95 is completed, neither merchant is spawned in any time slot.
		if(!this.quest95Status.isQuestCompleted()) {
			if(this.timeSlot == TimeSlot.NIGHT) {
				GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, engine, loader);
			}
			// The merchant man appears in every slot while quest 91 is at stage 0, and after that
			// only outside DAYTIME; for example, stage 2 at DUSK still spawns him.
			if(this.quest91Status.getQuestStage() == 0 || this.timeSlot != TimeSlot.DAYTIME) {
				GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, loader);
			}
		}
		// The rune smith stays through stage 12 of quest 3 and appears only at night.
		if(this.quest3Status.getQuestStage() <= 12) {
			if(this.timeSlot == TimeSlot.NIGHT) {
				GameContext.instance.stageAssets.spawnActor(ActorType.RUNE_SMITH, engine, loader);
			}
		}
		// All four must hold: quest 104 active, quest 104 at stage 3, the beach-man done flag
		// unset, and the slot not night. Once the flag is set he stops appearing.
		if(this.quest104Status.isQuestActive() && this.quest104Status.getQuestStage() == 3 && !QuestFlagManager.QuestFlagBooleanType.QUEST104_GuildGalroRel_BeachMan04Actor_Done.getValue() && this.timeSlot != TimeSlot.NIGHT) {
			GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_04, engine, loader);
		}
	}

	@Override
	public void onEnter(final SceneContext context) {
		// Same door and button hotspots as in GuildGalroRelRichmanStage; each names the event to
		// run by its class name.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN }, 120.0f, 860.0f, 104.0f, 60.0f, Event3201A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 80.0f, 280.0f, 16.0f, 40.0f, Event3202.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 268.0f, 280.0f, 20.0f, 40.0f, Event3203.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 354.0f, 280.0f, 16.0f, 40.0f, Event3204.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 626.0f, 274.0f, 86.0f, 40.0f, Event3205.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 72.0f, 608.0f, 56.0f, 40.0f, Event3206.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 392.0f, 588.0f, 80.0f, 24.0f, Event3207.class.getName()));
		// Needs the stage assets to be a GuildGalroRelStageAssets, or the cast throws
		// ClassCastException.
		final ActorAbstract actorAbstract = ((GuildGalroRelStageAssets)GameContext.instance.stageAssets).displayOneTexture;
		actorAbstract.setPosition(504.0f, 512.0f);
		actorAbstract.standFacing(Direction.DOWN);
		actorAbstract.createHotSpot(Event3208A.class.getName(), new Direction[] { Direction.UP, Direction.LEFT }, null);
		if(this.quest3Status.getQuestStage() == 12) {
			// Unlike the other NPCs, the idol is created with no facing direction and the first
			// boolean set to true.
			this.desertIdolActor = StageBase.createActor(ActorType.DESERT_IDOL, 720.0f, 204.0f, context, null, 0.0f, true, false);
			this.desertIdolActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
			this.desertIdolActor.playWalkAnimation(Direction.DOWN, 2);
			this.desertIdolActor.createHotSpot(EventQuest00402.class.getName(), new Direction[] { Direction.UP, Direction.RIGHT }, null);
		}
		if(!this.quest95Status.isQuestCompleted()) {
			// The merchant girl needs both quest 91 past stage 0 and night.
			if(this.quest91Status.getQuestStage() > 0 && this.timeSlot == TimeSlot.NIGHT) {
				this.merchantGirlActor = StageBase.createActor(ActorType.MERCHANT_GIRL, 584.0f, 296.0f, context, Direction.LEFT, 60.0f, false, false);
				this.merchantGirlActor.createHotSpot(EventQuest00407.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, "guild_beach_town");
			}
			if(this.quest91Status.getQuestStage() == 0 || this.timeSlot != TimeSlot.DAYTIME) {
				this.merchantManActor = StageBase.createActor(ActorType.MERCHANT_MAN, 356.0f, 296.0f, context, null, 0.0f, false, false);
				// In any slot other than DUSK or DAWN he stands at (356, 296) facing down. At DUSK
				// or DAWN he is moved to (120, 660) and wanders.
				if(this.timeSlot != TimeSlot.DUSK && this.timeSlot != TimeSlot.DAWN) {
					this.merchantManActor.standFacing(Direction.DOWN);
					this.merchantManActor.createHotSpot(EventQuest00401.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, "guild_beach_town");
				}
				else {
					this.merchantManActor.setPosition(120.0f, 660.0f);
					this.merchantManActor.startWander(WanderMode.BOTH, 20.0f);
					// When quest 3 has reached stage 14, his dawn event becomes EventQuest00403.
					// At dusk, or before stage 14, he keeps EventQuest00401.
					if(this.quest3Status.getQuestStage() >= 14 && this.timeSlot == TimeSlot.DAWN) {
						this.merchantManActor.createWanderHotSpot(EventQuest00403.class.getName(), "guild_beach_town");
					}
					else {
						this.merchantManActor.createWanderHotSpot(EventQuest00401.class.getName(), "guild_beach_town");
					}
				}
			}
		}
		if(this.quest3Status.getQuestStage() <= 12 && this.timeSlot == TimeSlot.NIGHT) {
			this.runeSmithActor = StageBase.createActor(ActorType.RUNE_SMITH, 264.0f, 684.0f, context, Direction.UP, 0.0f, false, false);
			// Stages up to 11 open the galrorel EventQuest00403, and stage 12 opens
			// EventQuest00418. The fully qualified name keeps the galrorel class apart from the
			// guild-town EventQuest00403 imported here.
			if(this.quest3Status.getQuestStage() <= 11) {
				this.runeSmithActor.createHotSpot(com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00403.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, "guild_beach_town");
			}
			else {
				this.runeSmithActor.createHotSpot(EventQuest00418.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, "guild_beach_town");
			}
		}
		if(this.quest104Status.isQuestActive() && this.quest104Status.getQuestStage() == 3 && !QuestFlagManager.QuestFlagBooleanType.QUEST104_GuildGalroRel_BeachMan04Actor_Done.getValue() && this.timeSlot != TimeSlot.NIGHT) {
			this.beachMan04Actor = StageBase.createActor(ActorType.BEACH_MAN_04, 404.0f, 296.0f, context, Direction.LEFT, 50.0f, false, false);
			// The tint comes from a quest 104 flag, so the beach man's look follows quest state.
			this.beachMan04Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST104_GuildGalroRel_BeachMan04Actor.getValue());
			// The bank stage's EventQuest00401 is also fully qualified, since the guild-town
			// EventQuest00401 is the imported one.
			this.beachMan04Actor.createHotSpot(com.torrono.beyondcode.brinolin.stage.s48_bank.EventQuest00401.class.getName(), new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.DOWN }, "guild_beach_town");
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
		// Each actor is detached, then disposed, then nulled, so actors that were never created
		// are skipped and a repeat call is harmless.
		if(this.beachMan04Actor != null) {
			this.beachMan04Actor.detach();
			this.beachMan04Actor.dispose();
			this.beachMan04Actor = null;
		}
		if(this.desertIdolActor != null) {
			this.desertIdolActor.detach();
			this.desertIdolActor.dispose();
			this.desertIdolActor = null;
		}
		if(this.merchantGirlActor != null) {
			this.merchantGirlActor.detach();
			this.merchantGirlActor.dispose();
			this.merchantGirlActor = null;
		}
		if(this.merchantManActor != null) {
			this.merchantManActor.detach();
			this.merchantManActor.dispose();
			this.merchantManActor = null;
		}
		if(this.runeSmithActor != null) {
			this.runeSmithActor.detach();
			this.runeSmithActor.dispose();
			this.runeSmithActor = null;
		}
	}
}

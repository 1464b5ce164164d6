/*
 * Sets up a stage. On entry it adds four fixed hot spots to the shared GameContext hot spot list:
 * two doors and two buttons that share Event2203. It then creates three actors on every entry, and
 * a fourth, the wizard master, only when the effective time slot is DAYTIME. Each actor gets a
 * tint read from a quest color flag and its own hot spot naming a quest event class. loadResources
 * prepares assets for all four actor types regardless of time slot, and disposeActors later
 * detaches and disposes whatever onEnter created.
 */
package app.calbevan.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2201A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2202A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2203;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00304;

import game.GameContext;
import app.hotspot.HotSpot;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;

public final class CalbeVanNpcSetup extends StageBase {
	public ActorAbstract wizardMaleActor;
	public ActorAbstract wizardFemaleActor;
	public ActorAbstract man04Actor;
	public ActorAbstract wizardMasterActor;

	@Override
	public final void onEnter(final SceneContext sceneContext) {
		//// Hot Spot
		//					Type							Facing							x		y		w	h	Event Name
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 	new Direction[] {Direction.DOWN}, 	320.0F, 692.0F, 24, 40, Event2201A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 	new Direction[] {Direction.UP}, 	72.0F , 332.0F, 44, 60, Event2202A.class.getName()));
		// Both button hot spots pass a single Direction rather than an array and name the same
		// Event2203 class, so either button starts the same event; they differ only in x (468 vs
		// 552).
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 	Direction.UP, 						468.0F, 284.0F, 40, 40, Event2203.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 	Direction.UP, 						552.0F, 284.0F, 40, 40, Event2203.class.getName()));	

		
		//// Actors
		org.andengine.util.color.Color value;

		// 魔法使い（男の子）
		wizardMaleActor = ActorType.WIZARD_MALE.getNewInstance(282, 232, SceneType.STAGE, sceneContext);
		// The tint comes from the quest color flag's value at the moment of entry; nothing in this
		// class reads it again while the stage is shown.
		value = QuestFlagColorType.QUEST003_CalbeVanWizardMale01Actor.getValue(); wizardMaleActor.setTint(value);
		wizardMaleActor.standWaiting(Direction.UP);	
		
		addEntity(wizardMaleActor);
		// createDefaultHotSpot takes no Direction array, unlike the createHotSpot calls for
		// man04Actor and the wizard master below, which pass one explicitly.
		wizardMaleActor.createDefaultHotSpot(EventQuest00301.class.getName(), null); 

		// 魔法使い（女の子）
		wizardFemaleActor = ActorType.WIZARD_FEMALE.getNewInstance(434, 430, SceneType.STAGE, sceneContext);		
		value = QuestFlagColorType.QUEST003_CalbeVanWizardFemale01Actor.getValue(); wizardFemaleActor.setTint(value);
		wizardFemaleActor.startWander(WanderMode.VERTICAL, 50);
		
		addEntity(wizardFemaleActor);		
		wizardFemaleActor.createDefaultHotSpot(EventQuest00302.class.getName(), null); 
		
		man04Actor = ActorType.MAN_04.getNewInstance(122, 270, SceneType.STAGE, sceneContext);

		// moveTo is given a point different from the creation point (122, 270), and it is called
		// before the actor is added to the stage.
		man04Actor.moveTo(28, 520);
		value = QuestFlagColorType.QUEST003_CalbeVanMan04Actor.getValue(); man04Actor.setTint(value);

		man04Actor.standFacing(Direction.RIGHT);
		
		addEntity(man04Actor);
		man04Actor.createHotSpot(EventQuest00303.class.getName(), new Direction[] {Direction.LEFT, Direction.UP}, null);

		final GeneralParameter generalParameter = GeneralParameter.current;
		// The slot is read once on entry, and onTimeSlotChanged is empty, so this stage does not
		// add or remove the wizard master when the slot changes.
		final TimeSlot timeSlot = generalParameter.getEffectiveTimeSlot();
		
		switch (timeSlot) {
		case DAYTIME:
			wizardMasterActor = ActorType.WIZARD_MASTER.getNewInstance(282, 456, SceneType.STAGE, sceneContext);
			wizardMasterActor.standFacing(Direction.UP);
			wizardMasterActor.createHotSpot(EventQuest00304.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
			addEntity(wizardMasterActor);		
			break;
			
		// Any other slot, for example DUSK or NIGHT, leaves wizardMasterActor null, which is why
		// disposeActors checks it.
		default:
			break;
		}
	}
	
	@Override
	public final WeatherEffectType getWeatherEffectType() { return null; }

	@Override
	public final void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04			, engine, resourceLoader);			
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_FEMALE	, engine, resourceLoader);	
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MALE		, engine, resourceLoader);	
		// WIZARD_MASTER assets are prepared in every slot, even though onEnter creates that actor
		// only in DAYTIME.
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MASTER	, engine, resourceLoader);	
	}

	@Override
	public final void releaseResources() {}
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {}

	@Override
	public final void disposeActors() {
		// The first three actors are dereferenced without null checks because onEnter creates them
		// unconditionally, so this requires a preceding onEnter; each field is nulled after
		// disposal, so a second call needs a new onEnter in between.
		wizardMaleActor.detach(); wizardMaleActor.dispose(); wizardMaleActor = null;
		wizardFemaleActor.detach(); wizardFemaleActor.dispose(); wizardFemaleActor = null;
		man04Actor.detach(); man04Actor.dispose(); man04Actor = null;
		if(wizardMasterActor != null) {
			wizardMasterActor.detach(); wizardMasterActor.dispose(); wizardMasterActor = null;
		}
	}	
}

/*
 * Builds a stage whose cast depends on the time slot and quest state captured when the object is
 * constructed. onEnter registers the same four door and button hot spots as the other stage
 * setups. It then adds a cat unless it is night or the cat's quest is done, a wizard master at
 * dusk outside a range of quest stages, two wizards always, and a girl only at dawn or daytime.
 * loadResources checks matching conditions, so assets are prepared for every actor onEnter
 * creates. disposeActors null-checks every field because several of them may be absent.
 */
package app.calbevan.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2201A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2202A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2203;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00406;

import game.GameContext;
import app.hotspot.HotSpot;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;
import app.music.MusicTrack;
import stage.StageBase;

public final class CalbeVanTimeSlotEvent extends StageBase {
	/**
	 * Captured once in the constructor, so onEnter and loadResources see the same slot even if the
	 * game's slot changes between them; onTimeSlotChanged does not update it.
	 */
	public final TimeSlot			timeSlot;
	/**
	 * Entry at index 3 of the quest status list; its quest stage decides whether the wizard master
	 * appears at dusk.
	 */
	public final QuestStatus		questStatus;
	
	public ActorAbstract cat04Actor;
	public ActorAbstract girl01Actor;
	public ActorAbstract wizardFemaleActor;
	public ActorAbstract wizardMaleActor;
	public ActorAbstract wizardMasterActor;
	/**
	 * Created only together with the cat, and released in disposeActors.
	 */
	public MusicTrack meowSound;
	
	public CalbeVanTimeSlotEvent() { 
		timeSlot 		= GeneralParameter.current.getEffectiveTimeSlot();  
		questStatus 	= EventParameter.instance.questStatusList.get(3);
	}

	@Override
	public final void onEnter(final SceneContext sceneContext) {
		//// Hot Spot
		//					Type							Facing							x		y		w	h	Event Name
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 	new Direction[] {Direction.DOWN}, 	320.0F, 692.0F, 24, 40, Event2201A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 	new Direction[] {Direction.UP}, 	72.0F , 332.0F, 44, 60, Event2202A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 	Direction.UP, 						468.0F, 284.0F, 40, 40, Event2203.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 	Direction.UP, 						552.0F, 284.0F, 40, 40, Event2203.class.getName()));

		//// Actor
		if (!(timeSlot == TimeSlot.NIGHT || QuestFlagBooleanType.QUEST102_Cat04_Done.getValue())) {
			final ActorType 	at 	= ActorType.CAT_04;

			cat04Actor = createActor(at, 232, 568, sceneContext, Direction.RIGHT, 0, true, false);
			cat04Actor.createHotSpot(EventQuest00406.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.DOWN}, "cat_04");
			meowSound = new MusicTrack("effect/cat_meow.ogg", false, false, 1.2F);
		}

		// 魔法使い
		if (timeSlot == TimeSlot.DUSK) {
			
			// Quest stages 25 through 29 hide the wizard master: stage 24 or 30 creates the actor,
			// stage 27 does not.
			if(questStatus.getQuestStage() < 25 || questStatus.getQuestStage() >= 30) {	
				
				final ActorType 	at 					= ActorType.WIZARD_MASTER;
				wizardMasterActor = createActor(at, 372, 408, sceneContext, Direction.LEFT, 0, false, false);				

				// Whether the mage market entry is available decides which event class the hot
				// spot starts; both branches pass the same three directions.
				if(EventQuest10101.isAvailable("wizard_master_mage_market")) {
					wizardMasterActor.createHotSpot(EventQuest10101.class.getName(), new Direction[] {Direction.DOWN, Direction.UP, Direction.LEFT}, "wizard_master_mage_market");
				} else {
					wizardMasterActor.createHotSpot(com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00402.class.getName(), new Direction[] {Direction.DOWN, Direction.UP, Direction.LEFT}, "mage_market");
				}
			}
		}

		// 魔法使い（女の子）
		{
			final ActorType 	at 	= ActorType.WIZARD_FEMALE;
			wizardFemaleActor = createActor(at, 352, 228, sceneContext, Direction.UP, 0, false, false);
			wizardFemaleActor.setTint(QuestFlagColorType.QUEST004_CalbeVanWizardFemaleActor.getValue());
			wizardFemaleActor.createHotSpot(EventQuest00401.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
		}

		// 魔法使い（男の子）
		{
			final ActorType 	at 					= ActorType.WIZARD_MALE;
			// Passes null as the direction, whereas the other actors in this method are given an
			// explicit one.
			wizardMaleActor = createActor(at, 128, 516, sceneContext, null, 20, false, false);
			wizardMaleActor.setTint(QuestFlagColorType.QUEST004_CalbeVanWizardMaleActor.getValue());
			// The fully qualified name picks the calbevan EventQuest00402, distinct from the
			// mage master one used for the wizard master.
			wizardMaleActor.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00402.class.getName(), null);
		}	

		// The rest of the method applies only at DAWN and DAYTIME; in any other slot, such as DUSK
		// or NIGHT, it returns here and girl01Actor stays null.
		if(timeSlot != TimeSlot.DAWN && timeSlot != TimeSlot.DAYTIME) {
			return;
		}

		// 女の子
		{
			final ActorType 	at 					= ActorType.GIRL_01;
			girl01Actor = createActor(at, 444, 428, sceneContext, Direction.DOWN, 20, false, false);
			girl01Actor.setTint(QuestFlagColorType.QUEST004_CalbeVanGirl01Actor.getValue());
			girl01Actor.createDefaultHotSpot(EventQuest00403.class.getName(), null);
		}	
	}

	@Override
	public final void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_FEMALE, engine, resourceLoader);				
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MALE	, engine, resourceLoader);		

		// Cat assets are prepared whenever its quest is not done, including at NIGHT, when onEnter
		// does not create the cat.
		if (!QuestFlagBooleanType.QUEST102_Cat04_Done.getValue()) {
			GameContext.instance.stageAssets.spawnActor(ActorType.CAT_04		, engine, resourceLoader);		
		}

		if (timeSlot == TimeSlot.DUSK) {
			GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MASTER, engine, resourceLoader);			
		}

		// Same condition as the early return in onEnter, so GIRL_01 assets are prepared exactly
		// when the girl is created.
		if(timeSlot != TimeSlot.DAWN && timeSlot != TimeSlot.DAYTIME) {
			return;
		}

		GameContext.instance.stageAssets.spawnActor(ActorType.GIRL_01	, engine, resourceLoader);				
	}
	
	@Override
	public final WeatherEffectType getWeatherEffectType() { return null; }

	@Override
	public final void releaseResources() {		
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {
	}

	@Override
	public final void disposeActors() {	
		// Each field is checked because onEnter creates the cat, the wizard master and the girl
		// only under conditions; since every field is nulled afterwards, a repeated call does
		// nothing more.
		if(cat04Actor != null) {	
			cat04Actor.detach(); cat04Actor.dispose(); cat04Actor = null;			
		}		
		
		if(girl01Actor != null) {	
			girl01Actor.detach(); girl01Actor.dispose(); girl01Actor = null;			
		}

		if (wizardFemaleActor != null) {
			wizardFemaleActor.detach(); wizardFemaleActor.dispose(); wizardFemaleActor = null;
		}

		if (wizardMaleActor != null) {
			wizardMaleActor.detach(); wizardMaleActor.dispose(); wizardMaleActor = null;
		}

		if(wizardMasterActor != null) {
			wizardMasterActor.detach(); wizardMasterActor.dispose(); wizardMasterActor = null;
		}
		
		// The meow sound belongs to this stage and is released here along with the cat it was
		// created for.
		if (meowSound != null) {
			meowSound.dispose();
			meowSound = null;
		}
	}	
}

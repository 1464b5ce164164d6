/*
 * Sets up a stage with the same four door and button hot spots as the other stage setups, plus two
 * wizard actors created on every entry regardless of time slot. Each wizard gets a tint from a
 * quest color flag and a default hot spot for its own quest event. loadResources prepares assets
 * for exactly these two actor types, and disposeActors tears both down.
 */
package app.calbevan.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2201A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2202A;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2203;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.EventQuest00502;

import game.GameContext;
import app.hotspot.HotSpot;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;

public final class EvleRelWizardEvent extends StageBase {
	public ActorAbstract femaleWizardActor;
	public ActorAbstract maleWizardActor;
	
	public EvleRelWizardEvent() { }

	@Override
	public final void onEnter(final SceneContext sceneContext) {
		//// Hot Spot
		//					Type							Facing							x		y		w	h	Event Name
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 	new Direction[] {Direction.DOWN}, 	320.0F, 692.0F, 24, 40, Event2201A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 	new Direction[] {Direction.UP}, 	72.0F , 332.0F, 44, 60, Event2202A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 	Direction.UP, 						468.0F, 284.0F, 40, 40, Event2203.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 	Direction.UP, 						552.0F, 284.0F, 40, 40, Event2203.class.getName()));


		// 男の子の魔法使い
		{
			final ActorType 	at 					= ActorType.WIZARD_MALE;
			maleWizardActor = createActor(at, 454, 296, sceneContext, Direction.LEFT, 20, false, false);
			maleWizardActor.setTint(QuestFlagColorType.QUEST003_EvleRelWizardMaleActor.getValue());
			maleWizardActor.createDefaultHotSpot(EventQuest00501.class.getName(), null);
		}	

		// 女の子の魔法使い
		{
			final ActorType 	at 					= ActorType.WIZARD_FEMALE;
			// Direction is passed as null here, whereas the male wizard above is given LEFT.
			femaleWizardActor = createActor(at, 132, 540, sceneContext, null, 20, false, false);
			// The female's tint reads the QUEST004 CalbeVan color flag while the male's reads the
			// QUEST003 EvleRel flag, so the two tints follow separate flags.
			femaleWizardActor.setTint(QuestFlagColorType.QUEST004_CalbeVanWizardFemaleActor.getValue());
			femaleWizardActor.createDefaultHotSpot(EventQuest00502.class.getName(), null);
		}	
	}

	@Override
	public final void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_FEMALE, engine, resourceLoader);				
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MALE, engine, resourceLoader);
	}
	
	@Override
	public final WeatherEffectType getWeatherEffectType() { return null; }
	
	@Override
	public final void releaseResources() {}
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {}

	@Override
	public final void disposeActors() {
		// No null checks: onEnter sets both fields on every entry, so this requires onEnter to
		// have run since the last disposal, because each field is nulled afterwards.
		femaleWizardActor.detach(); femaleWizardActor.dispose(); femaleWizardActor = null;
		maleWizardActor.detach(); maleWizardActor.dispose(); maleWizardActor = null;
	}	
}

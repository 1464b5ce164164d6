/*
 * Sets up the Evlerel stage. It loads three actors, registers fixed hotspots keyed to event class
 * names, and places Lucas, Sweetie and the steward from the stage assets. Which actors are shown
 * and which events their hotspots start depends on quest index 1's started flag, progress and
 * ready flag, and on whether the effective time slot is night. Lucas and Sweetie are created on
 * each onEnter and released in disposeActors.
 */
package app.evlerel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1401A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1403;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1405;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1406;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1407;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00203;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00204;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00205;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00206;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00207;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00208;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EvleRelStageAssets;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import scene.SceneContext;

import resource.ResourceLoader;

public final class EvleRelStage extends StageBase {

	/**
	 * These are set in onEnter and disposed and nulled in disposeActors, which expects one call
	 * per onEnter because it calls methods on both fields.
	 */
	public ActorAbstract lucas;
	public ActorAbstract sweetie;

	@Override
	public void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader res) {
		// Only the three actors used below are spawned. The steward is later read back from
		// EvleRelStageAssets rather than created in onEnter.
		GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, res);
		GameContext.instance.stageAssets.spawnActor(ActorType.STEWARD, engine, res);
		GameContext.instance.stageAssets.spawnActor(ActorType.SWEETIE, engine, res);
	}

	@Override
	public void onEnter(final SceneContext sceneContext) {
		// Each HotSpot names its event as a class-name string, so renaming an event class changes
		// what the hotspot refers to.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.DOWN}, 120.0F, 860.0F, 104.0F, 60.0F, Event1401A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 80.0F, 280.0F, 16.0F, 40.0F, Event1402.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 268.0F, 280.0F, 20.0F, 40.0F, Event1403.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 354.0F, 280.0F, 16.0F, 40.0F, Event1404.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 626.0F, 274.0F, 86.0F, 40.0F, Event1405.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 80.0F, 608.0F, 56.0F, 40.0F, Event1406.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 80.0F, 608.0F, 56.0F, 40.0F, Event1406.class.getName()));
		// When quest 1 is started with progress under 10, the hotspot at 392,588 starts
		// EventQuest00203. Otherwise it starts Event1407, for example at progress 10 or when the
		// quest is not started.
		if (EventParameter.instance.questStatusList.get(1).isStarted() && EventParameter.instance.questStatusList.get(1).getProgress() < 10)
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 392.0F, 588.0F, 80.0F, 24.0F, EventQuest00203.class.getName()));
		else
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 392.0F, 588.0F, 80.0F, 24.0F, Event1407.class.getName()));

		// Both actors are created at 0,0 and positioned later. Sweetie gets the action bubble
		// here, while Lucas gets one only in the progress-5 branch.
		this.lucas = ActorType.LUCAS.getNewInstance(0.0F, 0.0F, SceneType.STAGE, sceneContext);
		StageBase.addEntity(this.lucas);
		this.sweetie = ActorType.SWEETIE.getNewInstance(0.0F, 0.0F, SceneType.STAGE, sceneContext);
		this.sweetie.attachActionBubble(GameContext.instance.getActionBubble());
		StageBase.addEntity(this.sweetie);

		this.lucas.setPosition(424.0F, 212.0F);
		this.lucas.standFacing(Direction.DOWN);

		ActorAbstract steward = ((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor;
		steward.setPosition(196.0F, 564.0F);
		steward.standFacing(Direction.DOWN);
		// With a started quest at progress 5, the steward stays at 196,564 with no hotspot,
		// Sweetie is hidden and Lucas gets the bubble. Every other case moves the steward to
		// 504,512.
		if (EventParameter.instance.questStatusList.get(1).isStarted() && EventParameter.instance.questStatusList.get(1).getProgress() == 5) {
			this.lucas.attachActionBubble(GameContext.instance.getActionBubble());
			this.sweetie.setVisible(false);
		} else {
			steward.setPosition(504.0F, 512.0F);
			steward.standFacing(Direction.DOWN);
			// Order matters here. Progress 8 is checked first. Progress 9 or 10 also needs isReady
			// and a non-night slot for EventQuest00208, else it falls through to EventQuest00205,
			// which takes every remaining value up to 10. Above 10 the steward gets Event1408A for
			// UP and LEFT. Example: progress 9 at night gives EventQuest00205.
			if (EventParameter.instance.questStatusList.get(1).getProgress() == 8)
				steward.createDefaultHotSpot(EventQuest00206.class.getName(), null);
			else if ((EventParameter.instance.questStatusList.get(1).getProgress() == 9 || EventParameter.instance.questStatusList.get(1).getProgress() == 10) && EventParameter.instance.questStatusList.get(1).isReady() && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
				steward.createDefaultHotSpot(EventQuest00208.class.getName(), null);
			else if (EventParameter.instance.questStatusList.get(1).getProgress() <= 10)
				steward.createDefaultHotSpot(EventQuest00205.class.getName(), null);
			else
				steward.createHotSpot(Event1408A.class.getName(), new Direction[] {
					Direction.UP, Direction.LEFT
				}, null);

			// At night Lucas is hidden, and Sweetie wanders vertically from 656,600 with the
			// EventQuest00207 hotspot. Otherwise Sweetie is hidden, and Lucas, still at 424,212,
			// gets the EventQuest00204 hotspot.
			if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
				this.lucas.setVisible(false);
				this.sweetie.setPosition(656.0F, 600.0F);
				this.sweetie.startWander(WanderMode.VERTICAL, 40.0F);
				this.sweetie.createDefaultHotSpot(EventQuest00207.class.getName(), null);
			} else {
				this.sweetie.setVisible(false);
				this.lucas.createDefaultHotSpot(EventQuest00204.class.getName(), null);
			}
		}
	}

	@Override
	public void onTimeSlotChanged(final TimeSlot timeSlot) {
	}

	@Override
	public WeatherEffectType getWeatherEffectType() {
		return null;
	}

	@Override
	public void releaseResources() {
	}

	@Override
	public void disposeActors() {
		// Lucas and Sweetie are both released here.
		this.lucas.stopMoving();
		this.lucas.dispose();
		this.lucas = null;
		this.sweetie.stopMoving();
		this.sweetie.dispose();
		this.sweetie = null;
	}
}

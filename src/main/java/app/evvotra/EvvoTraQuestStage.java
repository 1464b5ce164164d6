/*
 * Builds an evvotra room for a quest. Three props and extra hotspots appear only while quest 85 is
 * active at stage 12 or below, and a wandering wizard appears only at night. loadResources packs
 * the three prop images into one atlas and loads the wizard's assets. onEnter turns those regions
 * into scaled sprites on the shared entity layer and adds hotspots to GameContext's list.
 * disposeActors and releaseResources undo each part, and the regions must be loaded before onEnter
 * builds sprites from them.
 */
package app.evvotra;

import graphics.SpriteFactory;
import app.hotspot.HotSpot;
import game.GameContext;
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
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2301A;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2302;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00304;

import atlas.TextureAtlas;
import sprite.Sprite;
import options.TextureOptions;
import stage.StageBase;
import scene.SceneContext;
import region.TextureRegion;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import org.andengine.engine.Engine;

public final class EvvoTraQuestStage extends StageBase {
	public TextureRegion wardrobeSprite;
	public TextureRegion chestSprite;
	public TextureRegion footprintSprite;
	public Sprite wardrobeDoorSprite;
	public Sprite chestDoorSprite;
	public Sprite doorSprite;
	public ActorAbstract wizardMaster;
	public TextureAtlas stageMap;

	@Override
	public final void onEnter(SceneContext context) {
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.LEFT}, 200.00F, 340.00F, 60.00F, 40.00F, Event2301A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 286.00F, 274.00F, 60.00F, 50.00F, Event2302.class.getName()));
		// Quest 85 must be active and at stage 12 or below: stage 12 shows the props and extra
		// hotspots, while stage 13 leaves only the two base hotspots.
		if (EventParameter.instance.questStatusList.get(85).isQuestActive() && EventParameter.instance.questStatusList.get(85).getQuestStage() <= 12) {
			this.wardrobeDoorSprite = new Sprite(44.00F, 342.00F, this.chestSprite, context);
			// Scaling 2x about the top-left corner keeps the given point as the sprite's top-left,
			// so each image grows right and down from it.
			this.wardrobeDoorSprite.setScaleCenter(0.0f, 0.0f);
			this.wardrobeDoorSprite.setScale(2.0f);
			// Attached directly to the shared entity layer rather than through addEntity, so
			// disposeActors detaches these sprites itself.
			GameContext.instance.entityLayer.attachChild(this.wardrobeDoorSprite);

			this.chestDoorSprite = new Sprite(376.00F, 224.00F, this.wardrobeSprite, context);
			this.chestDoorSprite.setScaleCenter(0.0f, 0.0f);
			this.chestDoorSprite.setScale(2.0f);
			GameContext.instance.entityLayer.attachChild(this.chestDoorSprite);

			this.doorSprite = new Sprite(426.00F, 542.00F, this.footprintSprite, context);
			this.doorSprite.setScaleCenter(0.0f, 0.0f);
			this.doorSprite.setScale(2.0f);
			GameContext.instance.entityLayer.attachChild(this.doorSprite);

			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 70.00F, 360.00F, 50.00F, 50.00F, EventQuest00301.class.getName()));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 392.00F, 308.00F, 40.00F, 40.00F, EventQuest00302.class.getName()));
			// Unlike the other hotspots, this one fires from any of the four directions.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 424.00F, 548.00F, 40.00F, 60.00F, EventQuest00303.class.getName()));
		}

		// The time is read only on entry; onTimeSlotChanged is empty, so the wizard neither
		// appears nor leaves while the player stays.
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			this.wizardMaster = ActorType.WIZARD_MASTER.getNewInstance(412.00F, 308.00F, SceneType.STAGE, context);
			this.wizardMaster.startWander(WanderMode.HORIZONTAL, 60.00F);
			this.wizardMaster.createDefaultHotSpot(EventQuest00304.class.getName(), null);

			addEntity(this.wizardMaster);
		}
	}

	@Override
	public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
		// A 104 by 58 atlas. The regions start at x 0, 35 and 81 on row 0, so the wardrobe image
		// may be at most 35 wide, the chest 46 and the footprint 23, each at most 58 tall, or they
		// overlap.
		this.stageMap = TextureAtlasFactory.createAtlas(engine, 104, 58, TextureOptions.DEFAULT);

		this.wardrobeSprite = SpriteFactory.createRegion(this.stageMap, resourceLoader, "stage/quest/q003_evvotra_wardrobe.png", 0, 0);
		this.chestSprite = SpriteFactory.createRegion(this.stageMap, resourceLoader, "stage/quest/q003_evvotra_chest.png", 35, 0);
		this.footprintSprite = SpriteFactory.createRegion(this.stageMap, resourceLoader, "stage/quest/q003_footprint01.png", 81, 0);

		// Loaded only after all three regions are placed, so the atlas holds every image when it
		// loads.
		this.stageMap.load();

		// Loaded even in daytime, when onEnter creates no wizard.
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MASTER, engine, resourceLoader);
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
	}

	@Override
	public final void disposeActors() {
		// The three prop sprites are always created together, so checking one covers all three.
		if (this.wardrobeDoorSprite != null) {
			this.wardrobeDoorSprite.detachSelf();
			this.wardrobeDoorSprite.dispose();
			this.wardrobeDoorSprite = null;

			this.chestDoorSprite.detachSelf();
			this.chestDoorSprite.dispose();
			this.chestDoorSprite = null;

			this.doorSprite.detachSelf();
			this.doorSprite.dispose();
			this.doorSprite = null;
		}

		if (this.wizardMaster != null) {
			this.wizardMaster.detachSelf();
			this.wizardMaster.dispose();
			this.wizardMaster = null;
		}
	}

	@Override
	public final void releaseResources() {
		// Needs loadResources to have run first; the field is cleared once the atlas is unloaded.
		this.stageMap.unload();
		this.stageMap = null;
	}

	@Override
	public final WeatherEffectType getWeatherEffectType() {
		return null;
	}
}

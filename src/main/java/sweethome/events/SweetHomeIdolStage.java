/*
 * Sets up the sweet-home stage around quest 89. loadResources packs a three-frame idol sheet into
 * its own atlas and spawns the idol actor. onEnter then registers hotspots that tie trigger areas
 * to event class names, and it places an idol sprite built from that sheet, so loadResources must
 * run first. Time slot, quest stage and a bed flag decide whether the sprite sleeps in bed, stands
 * at its start spot or is hidden. disposeActors frees the sprite and releaseResources unloads the
 * atlas.
 */
package sweethome.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2701A;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2702;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2703;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2704;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2705A;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.EventQuest08902;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.EventQuest08903;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.SweetHomeStageAssets;

import graphics.SpriteFactory;

import stage.StageBase;

import game.GameContext;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import geometry.TiledTextureRegion;

import factory.TextureAtlasFactory;

import sprite.AnimatedSprite;
import app.hotspot.HotSpot;
import logging.ErrorLogger;
import options.TextureOptions;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import resource.ResourceLoader;

public final class SweetHomeIdolStage extends StageBase {

	// ===========================================================
	// Fields
	// ===========================================================
	public BuildableBitmapTextureAtlas animatedSprite;
	/**
	 * Three frames in one row. Frames 0 and 1 make up the sleeping animation, and frame 2 is the
	 * pose shown out of bed.
	 */
	public TiledTextureRegion tiledSheet;
	public AnimatedSprite idol;
	// ===========================================================
	// Override
	// ===========================================================
	@Override
	public void onEnter(SceneContext sceneContext) {
		
		// Read once here and reused for every quest-dependent choice below.
		QuestStatus qs = EventParameter.instance.questStatusList.get(89);

		//Initialize hotspot
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.DOWN}, 552, 596, 56, 20, Event2701A.class.getName()));
		// Each button hotspot pairs the facing directions it accepts with the event class named in
		// its last argument.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 340, 284, 40, 20, Event2702.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.LEFT}, 160, 372, 20, 40, Event2703.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 480, 284, 48, 20, Event2704.class.getName()));
		
		// The area at 160,460 gets exactly one event. While the quest is active at stage 0 to 2 it
		// gets EventQuest08903; at stage 3, or when the quest is inactive, it gets Event2705A.
		if (qs.isQuestActive() && qs.getQuestStage() <= 2) {
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.LEFT}, 160, 460, 20, 52, EventQuest08903.class.getName()));
		}
		else {
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.LEFT}, 160, 460, 20, 52, Event2705A.class.getName()));
		}

		//if quest is active past stage 1
		if (qs.isQuestActive() && qs.getQuestStage() > 1) {
			((SweetHomeStageAssets) GameContext.instance.stageAssets).hideGlow();
		}
		
		// Starts at 178,466, the same spot placeIdolInBed uses when out of bed. With the scale
		// centre at 0,0, doubling the size keeps the top-left corner in place.
		idol = new AnimatedSprite(178, 466f, tiledSheet, sceneContext);
		idol.setScaleCenter(0, 0);
		idol.setScale(2);
		GameContext.instance.entityLayer.attachEntity(idol);

		// Outside dusk and night and before quest stage 12 the idol is placed by the bed flag; otherwise it is hidden
		if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DUSK && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT &&
		   qs.getQuestStage() < 12) {
			// The return skips the hiding step below.
			placeIdolInBed(QuestFlagManager.QuestFlagBooleanType.SWEET_HOME_IsIDOLInBed.getValue());
			return;
		}
		// Reached at dusk, at night, or from quest stage 12 on. The sprite stays attached but is
		// not drawn.
		idol.visible = false;
	}
	
	/**
	 * Can also be called after onEnter. Each call with true adds another EventQuest08902 hotspot,
	 * so repeated true calls register it more than once.
	 */
	public void placeIdolInBed(boolean isInBed) {
		//Move IDOL to bed and start sleeping animation.
		if(isInBed) {
			idol.setPosition(132f, 266f);
			// Shows frame 0 for 1050 ms and then frame 1 for 500 ms.
			idol.animate(new long[] { 1050, 500 }, new int[] { 0, 1 });

			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 220, 368, 92, 32, EventQuest08902.class.getName()));
		}
		else {
			idol.setPosition(178f, 466f);
			// Sets a single fixed frame instead of an animation.
			idol.currentTileIndex = 2;
		}
	}

	@Override
	public WeatherEffectType getWeatherEffectType() {
		// Returns null instead of a weather type.
		return null;
	}

	@Override
	public void loadResources(org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
		
		// The atlas holds only the idol sheet, so its 174 by 44 size bounds what can be packed
		// into it.
		this.animatedSprite = TextureAtlasFactory.createAtlas(engine, 174, 44, TextureOptions.DEFAULT);		
		// The region is only registered at this point; its place in the atlas is set by build
		// below.
		this.tiledSheet = SpriteFactory.createTiledRegion(this.animatedSprite, resourceLoader, "stage/quest/q089_sweethome_idolsleep.png", 3, 1);
		
		try {
			// Build must come before load. If packing fails the exception is only logged, and the
			// actor spawn below still runs.
			this.animatedSprite.build(new BlackPawnTextureAtlasBuilder(0));
			this.animatedSprite.load();
		}
		catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, resourceLoader);
	}

	@Override
	public void onTimeSlotChanged(TimeSlot newTimeSlot) {
	}

	@Override
	public void disposeActors() {
		// Detaches the sprite from the entity layer before disposing it, then drops the reference.
		idol.detachSelf();
		idol.dispose();
		idol = null;
	}

	@Override
	public void releaseResources() {
		// The idol sprite draws from this atlas, so unloading belongs after disposeActors.
		animatedSprite.unload();
		animatedSprite = null;
	}
}

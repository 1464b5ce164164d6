/*
 * Sets up and tears down the chamber stage, whose content is mostly driven by quest 80 and a few
 * quest flags. loadResources fills the offering and wind-jar atlases and spawns the tribe and twin
 * actor types. onEnter then registers hot spots, places the offering sprite and the wind jar, and
 * adds actors for the current quest stage. disposeActors detaches and disposes what onEnter built,
 * and releaseResources unloads the two atlases. The offering sprite is shared with
 * onTimeSlotChanged, which tints it by time of day, and getWeatherEffectType adds mist during the
 * early quest stages.
 */
package app.chamber;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import app.music.MusicTrack;
import stage.StageBase;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import factory.TextureAtlasFactory;
import sprite.Sprite;
import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import logging.ErrorLogger;
import options.TextureOptions;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import graphics.SpriteFactory;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.TribesElderActor;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.ChamberStageAssets;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.Event1701A;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.Event1702;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.Event1703A;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00308;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.EventQuest00309;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

public final class ChamberStage extends StageBase {
	/**
	 * Created hidden in onEnter. It is shown only at quest stage 9 or, outside the active quest,
	 * while the collected-state flag is not above 0.
	 */
	public ShelfHotSpot windJar;
	public BuildableBitmapTextureAtlas windJarAtlas;
	/**
	 * Cut 6 by 3 from the jar sheet, which gives 18 frames; the jar's two-frame animation uses
	 * frames 15 and 16.
	 */
	public TiledTextureRegion windJarRegion;
	public Sprite offeringSprite;
	public TextureAtlas offeringAtlas;
	public TextureRegion offeringRegion;
	public ActorAbstract twinA, twinB;
	/**
	 * Filled only while quest 80 is active at stage 9 or below. At stage 9 each index 0 to 2 also
	 * becomes the event data of that tribesman's hot spot.
	 */
	public ActorAbstract[] tribesmen;
	public ActorAbstract questTribesman;
	public ActorAbstract wanderingTribesman;
	public ActorAbstract tribesElder;
	public MusicTrack windJarSuckSound;
	public MusicTrack harvestSound;

	public ChamberStage() {
	}

	@Override
	public void onEnter(final SceneContext sceneContext) {

		// Two fixed hot spots are added on every entry. This one answers the second use button
		// from all four directions; the next answers only the first use button while facing down.
		GameContext.instance.hotSpots.add(
			new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON2,
				new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
				118.0f, 940.0f, 142.0f, 64.0f, Event1701A.class.getName()));

		GameContext.instance.hotSpots.add(
			new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[]{Direction.DOWN},
				304.0f, 1056.0f, 60.0f, 64.0f, Event1702.class.getName()));

		((ChamberStageAssets) GameContext.instance.stageAssets).gnome.createHotSpot(Event1703A.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT}, null);

		// With the scale center at the top-left corner, setScale(2) doubles the sprite's size
		// while its corner stays at (214, 148).
		this.offeringSprite = new Sprite(214.0f, 148.0f, this.offeringRegion, sceneContext);
		this.offeringSprite.setScaleCenter(0.0f, 0.0f);
		this.offeringSprite.setScale(2.0f);
		GameContext.instance.entityLayer.attachChild(this.offeringSprite);

		// Starts at the origin and hidden; the quest branches below move it to (343, 816) and show
		// it only in the states where it belongs.
		this.windJar = new ShelfHotSpot(0.0f, 0.0f, this.windJarRegion, sceneContext, 2.0f, 6.0f);
		this.windJar.setScale(2.0f);
		this.windJar.setVisible(false);
		this.windJar.blendFunctionSource = 770;
		this.windJar.blendFunctionDestination = 771;
		this.addEntity(this.windJar);

		this.harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2f);
		this.windJarSuckSound = new MusicTrack("effect/windjar_suck.ogg", false, false, 1.2f);

		// Quest 80 active at stage 9 or below builds the tribe scene. An inactive quest, or an
		// active one at stage 10 or above, falls to the else branch.
		if (EventParameter.instance.questStatusList.get(80).isActive() && EventParameter.instance.questStatusList.get(80).getStage() <= 9) {
			//任务中
			//部落人
			this.tribesmen = new ActorAbstract[3];
			this.tribesmen[0] = ActorType.TRIBESMAN_02.getNewInstance(204.0f, 464.0f, SceneType.STAGE, sceneContext);
			this.tribesmen[1] = ActorType.TRIBESMAN_01.getNewInstance(290.0f, 464.0f, SceneType.STAGE, sceneContext);
			this.tribesmen[2] = ActorType.TRIBESMAN_03.getNewInstance(376.0f, 464.0f, SceneType.STAGE, sceneContext);

			// Each standing tribesman gets the tile map and faces down before being added; the
			// stage-9 branch later moves and turns some of them.
			for (final ActorAbstract actor : this.tribesmen) {
				actor.setTileMap(GameContext.instance.getTileMap());
				actor.standFacing(Direction.DOWN);

				this.addEntity(actor);
			}

			//任务使用部落人
			this.questTribesman = ActorType.TRIBESMAN_01.getNewInstance(516.0f, 732.0f, SceneType.STAGE, sceneContext);
			this.questTribesman.setTileMap(GameContext.instance.getTileMap());
			this.questTribesman.standFacing(Direction.DOWN);
			this.questTribesman.createHotSpot(EventQuest00302.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT}, null);
			this.addEntity(this.questTribesman);
			// At stage 3 the quest tribesman's action bubble plays Integer.MAX_VALUE times, so it
			// keeps showing for the whole visit.
			if (EventParameter.instance.questStatusList.get(80).getStage() == 3) {
				this.questTribesman.actionBubble.play(Integer.MAX_VALUE, null);
			}

			//来回走动的部落人
			this.wanderingTribesman = ActorType.TRIBESMAN_03.getNewInstance(380.0f, 922.0f, SceneType.STAGE, sceneContext);
			this.wanderingTribesman.startWander(WanderMode.HORIZONTAL, 14.0f);
			this.wanderingTribesman.createDefaultHotSpot(EventQuest00308.class.getName(), null);
			this.addEntity(this.wanderingTribesman);

			//部落长老
			this.tribesElder = ActorType.TRIBES_ELDER.getNewInstance(300.0f, 80.0f, SceneType.STAGE, sceneContext);
			this.tribesElder.setTileMap(GameContext.instance.getTileMap());
			((TribesElderActor) this.tribesElder).animate(250L, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
			this.addEntity(this.tribesElder);

			//自动触发事件
			GameContext.instance.hotSpots.add(
				new HotSpot(
					HotSpotTriggerType.TRIGGER_EVENT,
					new Direction[]{Direction.UP},
					0.0f, 388.0f, 3200.0f, 20.0f, EventQuest00305.class.getName()));

			// At stage 9 the jar shows at (343, 816) with EventQuest00306. Tribesman 0 turns
			// right, and tribesman 1, moved to (376, 384), turns left along with tribesman 2.
			if (EventParameter.instance.questStatusList.get(80).getStage() == 9) {
				this.windJar.setVisible(true);
				this.windJar.setPosition(343.0f, 816.0f);
				this.windJar.assignEvent(EventQuest00306.class.getName(), null);
				this.windJar.animateFrames(new long[]{250L, 250L}, new int[]{15, 16});

				this.tribesmen[0].standFacing(Direction.RIGHT);
				this.tribesmen[1].setPosition(376.0f, 384.0f);
				this.tribesmen[1].standFacing(Direction.LEFT);
				this.tribesmen[2].standFacing(Direction.LEFT);

				for (int i = 0; i < this.tribesmen.length; i++) {
					// Each hot spot carries its array index as a string: "0", "1" or "2".
					this.tribesmen[i].createDefaultHotSpot(EventQuest00304.class.getName(), i + "");
				}
			} else {
				// Below stage 9 the jar stays hidden. A narrower trigger strip, 254 wide at (206,
				// 600), starts EventQuest00301 instead.
				this.windJar.setVisible(false);
				GameContext.instance.hotSpots.add(
					new HotSpot(
						HotSpotTriggerType.TRIGGER_EVENT,
						new Direction[]{Direction.UP},
						206.0f, 600.0f, 254.0f, 20.0f, EventQuest00301.class.getName()));
			}

		} else {
			//任务未开始/已结束
			this.offeringSprite.visible = false;

			if (QuestFlagManager.QuestFlagIntegerType.QUEST080_WindJarCollectedState.getValue() > 0) {
				this.windJar.setVisible(false);
			} else {
				this.windJar.setVisible(true);
				this.windJar.setPosition(343.0f, 816.0f);
				this.windJar.animateFrames(new long[]{250L, 250L}, new int[]{15, 16});
				this.windJar.assignEvent(EventQuest00307.class.getName(), null);
			}
		}

		// The twins appear only when quest 80 is complete, they have been met, and the
		// chamber-meeting flag is still false. Their trigger uses the same strip as the
		// EventQuest00305 one but starts EventQuest00309.
		if (EventParameter.instance.questStatusList.get(80).isComplete()
			&& QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetTWINS.getValue()
			&& !QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetTWINSChamber.getValue()) {
			this.twinA = ActorType.TWIN_A.getNewInstance(260.0f, 156.0f, SceneType.STAGE, sceneContext);
			this.twinA.standFacing(Direction.UP);
			this.addEntity(this.twinA);

			this.twinB = ActorType.TWIN_B.getNewInstance(340.0f, 156.0f, SceneType.STAGE, sceneContext);
			this.twinB.standFacing(Direction.UP);
			this.addEntity(this.twinB);

			//Twin自动出发事件
			GameContext.instance.hotSpots.add(
				new HotSpot(
					HotSpotTriggerType.TRIGGER_EVENT,
					new Direction[]{Direction.UP},
					0.0f, 388.0f, 3200.0f, 20.0f, EventQuest00309.class.getName()));
		}
	}

	/**
	 * Must run before onEnter, which builds sprites from offeringRegion and windJarRegion. The
	 * offering uses a plain atlas, while the jar atlas needs a BlackPawn build with padding 0
	 * before it can be loaded.
	 */
	@Override
	public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
		this.offeringAtlas = TextureAtlasFactory.createAtlas(engine, 148, 56, TextureOptions.NEAREST_PREMULTIPLY_ALPHA);
		this.offeringRegion = SpriteFactory.createRegion(this.offeringAtlas, resourceLoader, "stage/chamber/chamber_offering.png", 0, 0);
		this.offeringAtlas.load();

		this.windJarAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 156, 138, TextureOptions.NEAREST);
		this.windJarRegion = SpriteFactory.createTiledRegion(this.windJarAtlas, resourceLoader, "stage/quest/q003_windjar.png", 6, 3);
		try {
			// If the build throws, the error is logged, load is skipped, and the method still goes
			// on to spawn the actors.
			this.windJarAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.windJarAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		// ------------------------------------------------------------------------------

		GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_ELDER, engine, resourceLoader);

		GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_01, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_02, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_03, engine, resourceLoader);

		GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, resourceLoader);
	}

	/**
	 * Night tints the offering with the shared StageAssetAbstract.blendColor, and any other slot
	 * sets Color.a. It reads offeringSprite, which is set in onEnter and nulled in disposeActors.
	 */
	@Override
	public void onTimeSlotChanged(final TimeSlot newTimeSlot) {
		if (newTimeSlot == TimeSlot.NIGHT) {
			this.offeringSprite.setColor(StageAssetAbstract.blendColor);
		} else {
			this.offeringSprite.setColor(Color.a);
		}
	}

	/**
	 * The offering sprite, the jar and both sounds are made on every onEnter, so they are freed
	 * without checks. Tribe and twin actors exist only in some quest states and are guarded by
	 * null checks. Each object is detached before it is disposed and then nulled.
	 */
	@Override
	public void disposeActors() {
		this.offeringSprite.detachSelf();
		this.offeringSprite.dispose();
		this.offeringSprite = null;

		this.windJar.detachSelf();
		this.windJar.dispose();
		this.windJar = null;

		this.harvestSound.release();
		this.harvestSound = null;

		this.windJarSuckSound.release();
		this.windJarSuckSound = null;

		if (this.tribesmen != null) {
			for (int i = 0; i < this.tribesmen.length; i++) {
				this.tribesmen[i].detach();
				this.tribesmen[i].dispose();
				this.tribesmen[i] = null;
			}

			this.tribesmen = null;
		}

		if (this.questTribesman != null) {
			this.questTribesman.detach();
			this.questTribesman.dispose();
			this.questTribesman = null;
		}

		if (this.wanderingTribesman != null) {
			this.wanderingTribesman.detach();
			this.wanderingTribesman.dispose();
			this.wanderingTribesman = null;
		}

		if (this.tribesElder != null) {
			this.tribesElder.detach();
			this.tribesElder.dispose();
			this.tribesElder = null;
		}

		if (this.twinA != null) {
			this.twinA.detach();
			this.twinA.dispose();
			this.twinA = null;
		}

		if (this.twinB != null) {
			this.twinB.detach();
			this.twinB.dispose();
			this.twinB = null;
		}
	}

	/**
	 * Unloads only the two atlases loaded in loadResources; the actor types spawned there are not
	 * released here.
	 */
	@Override
	public void releaseResources() {
		this.offeringAtlas.unload();
		this.offeringAtlas = null;

		this.windJarAtlas.unload();
		this.windJarAtlas = null;
	}

	@Override
	public WeatherEffectType getWeatherEffectType() {
		// Mist applies only to active stages below 9. At stage 9 the mist is gone even though
		// onEnter still builds the tribe scene.
		if (EventParameter.instance.questStatusList.get(80).isActive() && EventParameter.instance.questStatusList.get(80).getStage() < 9) {
			return WeatherEffectType.MIST;
		}
		return null;
	}
}

/*
 * Sets up a plaza stage with fixed event and door hot spots and three soldiers present at all
 * times. It adds either a daytime set of quest townsfolk or two night soldiers, plus an animated
 * bird when it is neither night nor raining. The time slot is read once at construction, and
 * loadResources and onEnter both branch on it, so the actor textures loaded match the actors
 * placed. loadResources must run before onEnter, which builds the bird from the region loaded
 * there; disposeActors frees the sprites and actors onEnter made, and releaseResources unloads the
 * bird atlas.
 */
package app.stage.plaza;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4601A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4602A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4603A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4604A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4605A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4606;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00501;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import app.hotspot.HotSpot;
import stage.StageBase;
import resource.ResourceLoader;
import logging.ErrorLogger;
import options.TextureOptions;
import geometry.TiledTextureRegion;
import sprite.AnimatedSprite;
import game.GameContext;
import atlas.TextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public final class BirdRoofScene extends StageBase {

	// Fields
	public final TimeSlot					timeSlot;
	public TextureAtlas						atlas;
	public TiledTextureRegion				roofRegion;
	public AnimatedSprite					birdSprite;

	// Actors
	public ActorAbstract					cat, child, desertWoman, elderman, fighterFemale, man, richWoman;
	public ActorAbstract					soldierOne, soldierTwo;
	/**
	 * onEnter always fills this with three soldiers; disposeActors walks it without null checks,
	 * so it assumes onEnter has run.
	 */
	public ActorAbstract					soldiers[];
	/** The quest actors s46 EventQuest00407/00408 talk to. DATA GAP: the tree lost which plaza actors they are (nothing
	 *  here places them or hangs those events' hot spots), so they stay null until a stage layer sets them. */
	public ActorAbstract					questActorA, questActorB;

	// =============================================
	// Constructor
	// =============================================
	public BirdRoofScene() {
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	}

	// =============================================
	// Method - StageBase
	// =============================================
	@Override
	public final void onEnter(SceneContext context) {

		// 必ず必要なホットスポットを生成
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN }, 0, 1688f, 600f, 16f, Event4601A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP }, 2100f, 1200f, 600f, 12f, Event4602A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 772f, 288f, 80f, 28f, Event4603A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 1324f, 272f, 28f, 28f, Event4604A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 1724f, 288f, 28f, 28f, Event4605A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 1112f, 1004f, 72f, 28f, Event4606.class.getName()));

		// 時間帯に関係なく配置する兵士
		this.soldiers = new ActorAbstract[3];
		this.soldiers[0] = this.createActor(ActorType.SOLDIER_01, 230f, 228f, context, Direction.DOWN, 0f, true, false);
		this.soldiers[1] = this.createActor(ActorType.SOLDIER_01, 84f, 320f, context, Direction.DOWN, 0, true, false);
		// The second and third soldiers stand at y 320, 60 pixels apart, turned toward each other,
		// each with a bubble given Integer.MAX_VALUE as its duration.
		this.soldiers[1].standWaiting(Direction.RIGHT);
		this.soldiers[1].actionBubble.showBubble(Integer.MAX_VALUE, null);
		this.soldiers[2] = this.createActor(ActorType.SOLDIER_01, 144f, 320f, context, Direction.DOWN, 0, true, false);
		this.soldiers[2].standWaiting(Direction.LEFT);
		this.soldiers[2].actionBubble.showBubble(Integer.MAX_VALUE, null);

		// Added regardless of time slot, with the extra QUEST005 tag.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 336f, 292f, 20f, 320f, EventQuest00302.class.getName(), "QUEST005"));

		// The day and night branches are exclusive, so only one set of these fields is ever
		// filled; disposeActors therefore checks each for null.
		if (this.timeSlot != TimeSlot.NIGHT) {

			// クエスト関連
			this.cat = ActorType.CAT_01.getNewInstance(246f, 1180f, SceneType.STAGE, context);
			GameContext.instance.entityLayer.attachChild(this.cat);
			this.cat.startWander(WanderMode.HORIZONTAL, 30f);

			this.child = this.createActor(ActorType.CHILD_01, 1064f, 1200f, context, Direction.LEFT, 0f, false, false);
			// Each townsperson gets a quest-flag tint and a default hot spot that runs
			// EventQuest00501 with its own key string.
			this.child.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Plaza_Child01Actor.getValue());
			this.child.createDefaultHotSpot(EventQuest00501.class.getName(), "child_01");

			this.desertWoman = this.createActor(ActorType.DESERT_WOMAN_02, 1120f, 226f, context, Direction.UP, 0, false, false);
			this.desertWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Plaza_DesertWoman02Actor.getValue());
			this.desertWoman.createDefaultHotSpot(EventQuest00501.class.getName(), "desert_woman_02");

			this.elderman = this.createActor(ActorType.ELDERMAN_01, 1604f, 352f, context, null, 2f * 20f, false, false);
			this.elderman.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Plaza_ElderMan01Actor.getValue());
			this.elderman.createDefaultHotSpot(EventQuest00501.class.getName(), "elderman_01");

			this.fighterFemale = this.createActor(ActorType.FIGHTER_FEMALE, 1304f, 1462f, context, null, 1f * 20f, false, false);
			this.fighterFemale.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Plaza_FighterFemale01Actor.getValue());
			this.fighterFemale.createDefaultHotSpot(EventQuest00501.class.getName(), "fighter_female_01");

			this.richWoman = this.createActor(ActorType.RICHWOMAN_01, 778f, 892f, context, Direction.LEFT, 3f * 20f, false, false);
			this.richWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Plaza_RichWoman01Actor.getValue());
			this.richWoman.createDefaultHotSpot(EventQuest00501.class.getName(), "richwoman_01");

			// By day the man stands at 1764,820; at night soldierTwo takes the same coordinates
			// instead.
			this.man = this.createActor(ActorType.MAN_04, 1764f, 820f, context, Direction.DOWN, 8f * 20f, true, false);
			this.man.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Plaza_Man04Actor.getValue());
			// Unlike the soldiers' bubbles, his uses the looping call.
			this.man.actionBubble.showBubbleLoop(Integer.MAX_VALUE, null);
			this.man.createDefaultHotSpot(EventQuest00501.class.getName(), "man_04");

		} else {

			// 夜の広場兵士
			this.soldierOne = this.createActor(ActorType.SOLDIER_01, 422f, 892f, context, Direction.UP, 6f * 20f, false, false);
			this.soldierOne.createDefaultHotSpot(EventQuest00501.class.getName(), "soldier_01");
			this.soldierTwo = this.createActor(ActorType.SOLDIER_01, 1764f, 820f, context, Direction.DOWN, 8f * 20f, false, false);
			this.soldierTwo.createDefaultHotSpot(EventQuest00501.class.getName(), "soldier_02");
		}

		// イベント関連アニメーション設定
		if (this.timeSlot != TimeSlot.NIGHT && GeneralParameter.current.getEffectiveWeather() != WeatherEffectType.RAIN) {
			this.birdSprite = new AnimatedSprite(1514f, 1034f, this.roofRegion, context);
			// Dawn and daytime move it to 774,1560; other non-night slots keep 1514,1034.
			if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DAYTIME) {
				this.birdSprite.setPosition(774f, 1560f);
			}
			// Scaling about the top-left corner keeps the set position as the doubled sprite's
			// top-left.
			this.birdSprite.setScaleCenter(0f, 0f);
			this.birdSprite.setScale(2f);
			// Frames 0 to 16 of the 20-tile sheet; frame 0 holds 1200 ms, frame 4 holds 600 ms and
			// the rest 150 ms, for a 4050 ms cycle (1650 + 1200 + 750 + 450 by row).
			this.birdSprite.animate(new long[] {
				1200, 150, 150, 150,
				600, 150, 150, 150, 150,
				150, 150, 150, 150, 150,
				150, 150, 150
			}, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 });
			GameContext.instance.entityLayer.attachChild(this.birdSprite);
		}
	}

	@Override
	public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader) {

		// バードアニメーションリソース
		this.atlas = TextureAtlasFactory.createAtlas(engine, 200, 80, TextureOptions.DEFAULT);
		this.roofRegion = SpriteFactory.createTiledRegion(this.atlas, loader, "stage/quest/q002_bird_roof.png", 5, 4);
		try {
			((atlas.BuildableBitmapTextureAtlas) this.atlas).build(new BlackPawnTextureAtlasBuilder(0));
			this.atlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		// 兵士
		GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, loader);

		// クエスト関連アクター
		if (this.timeSlot != TimeSlot.NIGHT) {
			GameContext.instance.stageAssets.spawnActor(ActorType.CAT_01, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.CHILD_01, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_WOMAN_02, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_FEMALE, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.RICHWOMAN_01, engine, loader);
		}
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
	}

	@Override
	public final void disposeActors() {
		// The bird and the individual actors may be null depending on time slot and weather, so
		// each is checked before being detached and disposed.
		if (this.birdSprite != null) {
			this.birdSprite.detachSelf();
			this.birdSprite.dispose();
			this.birdSprite = null;
		}
		if (this.cat != null) {
			this.cat.detachSelf();
			this.cat.dispose();
			this.cat = null;
		}
		if (this.child != null) {
			this.child.detachSelf();
			this.child.dispose();
			this.child = null;
		}
		if (this.desertWoman != null) {
			this.desertWoman.detachSelf();
			this.desertWoman.dispose();
			this.desertWoman = null;
		}
		if (this.elderman != null) {
			this.elderman.detachSelf();
			this.elderman.dispose();
			this.elderman = null;
		}
		if (this.fighterFemale != null) {
			this.fighterFemale.detachSelf();
			this.fighterFemale.dispose();
			this.fighterFemale = null;
		}
		if (this.man != null) {
			this.man.detachSelf();
			this.man.dispose();
			this.man = null;
		}
		if (this.richWoman != null) {
			this.richWoman.detachSelf();
			this.richWoman.dispose();
			this.richWoman = null;
		}
		if (this.soldierOne != null) {
			this.soldierOne.detachSelf();
			this.soldierOne.dispose();
			this.soldierOne = null;
		}
		if (this.soldierTwo != null) {
			this.soldierTwo.detachSelf();
			this.soldierTwo.dispose();
			this.soldierTwo = null;
		}
		for (int i = 0; i < this.soldiers.length; i++) {
			this.soldiers[i].detachSelf();
			this.soldiers[i].dispose();
			this.soldiers[i] = null;
		}
		this.soldiers = null;
	}

	@Override
	public final void releaseResources() {
		// Only the bird atlas is released here; actor textures loaded through spawnActor are not
		// touched.
		this.atlas.unload();
		this.atlas = null;
	}

	@Override
	public final WeatherEffectType getWeatherEffectType() {
		return null;
	}
}

/*
 * Builds and tears down a town stage whose props, actors, hot spots and sounds depend on three
 * quest statuses and the time slot. loadResources loads the textures and actor sprites that
 * onEnter then places, so it must run first and its quest tests must agree with those in onEnter.
 * Stage 12 of the town quest selects a goblin-occupied layout; other stages select a peaceful one.
 * onTimeSlotChanged retints a few props, disposeActors detaches and disposes what onEnter created,
 * and releaseResources unloads the atlases. The remaining public methods move an actor upward and
 * read or raise the bomb quest counter.
 */
package app.zalnoBex;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3601A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3602A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3603A;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3604;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00409;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00410;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00411;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00412;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00413;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00414;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00415;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00416;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00417;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00419;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00420;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00421;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00422;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00423;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00424;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00425;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00427;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00428;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00429;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00430;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import app.event.util.EasingFunction;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.music.MusicTrack;
import game.GameContext;
import dortador.Crow;

import graphics.SpriteFactory;

import sprite.AnimatedSprite;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import entity.Entity;

import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;

import motion.MovePath;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import factory.TextureAtlasFactory;

import particle.ParticleEmitter;

import resource.ResourceLoader;

import sprite.AnimatedSprite;

public final class ZalnoBexQuestStage extends StageBase
{
	/**
	 * Fetched by fixed index from the global quest list once, when the stage object is
	 * constructed. The town status at index 3 drives most branches, with stage 12 being the
	 * goblin-occupied layout.
	 */
	public final QuestStatus townQuestStatus = EventParameter.instance.questStatusList.get(3);
	/**
	 * Main quest status: completion or stage 2 decides whether the pack mule, the merchants and
	 * their textures appear, in both loadResources and onEnter.
	 */
	public final QuestStatus mainQuestStatus = EventParameter.instance.questStatusList.get(95);
	/**
	 * Bomb quest status: its counter is compared with 16 in isBombQuestReady and raised through
	 * addToBombQuestCounter.
	 */
	public final QuestStatus bombQuestStatus = EventParameter.instance.questStatusList.get(97);
	/**
	 * Time slot captured at construction, and onEnter branches on this copy. onTimeSlotChanged
	 * receives the new slot as a parameter that shadows this field and leaves it unchanged.
	 */
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

	/**
	 * Set by loadResources. The medium debris, small debris, barricade and soldier-down atlases
	 * are built only at town stage 12, and the pack-mule ones only under the main-quest test, so
	 * they stay null otherwise. onEnter either tests the atlas or sits under the same condition.
	 */
	public BuildableBitmapTextureAtlas windowBarricadeAtlas;
	public TiledTextureRegion windowBarricadeTexture;
	public TiledTextureRegion debrisMediumTexture;
	public BuildableBitmapTextureAtlas debrisMediumAtlas;
	public TiledTextureRegion debrisLargeTexture;
	public BuildableBitmapTextureAtlas debrisLargeAtlas;
	public BuildableBitmapTextureAtlas debrisSmallAtlas;
	public TiledTextureRegion debrisSmallTexture;
	/**
	 * Single-region texture from a plain atlas, loaded whatever the quest state, used for the
	 * smoke filler actors beside the crowd sprites.
	 */
	public TextureRegion smokeTexture;
	public TextureAtlas smokeAtlas;
	public BuildableBitmapTextureAtlas soldierDownAtlas;
	public TiledTextureRegion soldierDownTexture;
	public BuildableBitmapTextureAtlas packMuleAtlas;
	public TiledTextureRegion packMuleTexture;
	public final AtomicInteger nextSpawnIndex = new AtomicInteger(Integer.MIN_VALUE);

	/**
	 * Five stage-12 props drawn from the soldier-down texture. Each has an EventQuest00409 hot
	 * spot whose argument is its array index.
	 */
	public ShelfHotSpot[] smokeSprites;
	/**
	 * Eight props drawn from the large debris texture. Index 0 shows the bomb-hole state and is
	 * the one onTimeSlotChanged tints; the others use tile 2.
	 */
	public AnimatedSprite[] crowdSprites;
	/**
	 * Parallel to crowdSprites. Index 0 is never filled, and other slots stay null unless the
	 * smoke emitter exists, so readers must null-check each slot.
	 */
	public InteractableActor[] smokeFillerSprites;
	/**
	 * Nine window barricades created only in the stage-12 branch, so disposeActors null-checks the
	 * array.
	 */
	public AnimatedSprite[] barricadeSprites;
	/**
	 * Six medium piles, created only when the medium debris atlas was built (stage 12).
	 */
	public ShelfHotSpot[] debrisPileSprites;
	/**
	 * Nineteen small pieces, created only when the small debris atlas was built (stage 12).
	 */
	public ShelfHotSpot[] debrisSmallSprites;
	/**
	 * Particle emitter created only when SaveManager.isExtraEffect() is true. Every use in this
	 * class is guarded by a null check.
	 */
	public ParticleEmitter smokeBitEffect;

	/**
	 * Created only under the main-quest test (quest complete or at stage 2). The mule's use area
	 * and the merchant positions are laid out around it.
	 */
	public ShelfHotSpot packMuleSprite;
	public CallbackDispatcher weatherEffect = null;
	/**
	 * The update handler of the goblins' skirmish sequence that s36 EventQuest00406 takes off the
	 * stage when its cutscene starts. DATA GAP: the layer's code that registered it is lost (the
	 * goblins now loop on their path ends, nextSpawnIndex); null until something registers one.
	 */
	public timer.UpdateHandler sequenceHandler;
	/**
	 * Three soldiers of the ordinary layout. Each element's index is the string argument passed to
	 * its EventQuest00422 hot spot.
	 */
	public ActorAbstract[] desertSoldierActors;
	public ActorAbstract desertMan02Actor;
	public ActorAbstract desertMan03Actor;
	public ActorAbstract desertMan04Actor;
	public ActorAbstract desertIdolActor;
	public ActorAbstract desertWoman01Actor;
	public ActorAbstract desertWoman03Actor;
	public ActorAbstract desertWoman04Actor;
	public ActorAbstract runeSmithActor;
	public ActorAbstract merchantGirlActor;
	public ActorAbstract merchantManActor;
	/**
	 * Nineteen goblins of the stage-12 layout. Several event areas pass the index of the goblin
	 * they enclose as a string (7 to 10 for EventQuest00410, 13 and 14 for EventQuest00413), so
	 * reordering this array breaks that link.
	 */
	public ActorAbstract[] goblinActors;
	/**
	 * donkeyBraySound is created only under the pack-mule test; the other tracks are created only
	 * in the stage-12 branch. For that reason each one is null-checked on disposal.
	 */
	public MusicTrack donkeyBraySound;
	public MusicTrack liftMusic;
	public MusicTrack combatLoopSound;
	public MusicTrack doorKnockSound;
	public MusicTrack explosionDudSound;
	public MusicTrack explosionCollapseSound;
	public MusicTrack knockRepeatSound;

	/**
	 * Sound area that carries knockRepeatSound and is added to the global hot-spot list in the
	 * stage-12 branch.
	 */
	public SoundArea knockRepeatHotSpot;
	/**
	 * Created only while the town quest is at stage 34 or below and the slot is not night, then
	 * attached to the foreground layer.
	 */
	public Crow townGuardStage;

	/**
	 * Populates the scene in a fixed order: hot spots, crowd sprites with smoke fillers, debris,
	 * smoke-bit modifiers, then either the stage-12 or the ordinary NPC layout, the pack-mule
	 * group, the shell-game talk area and the guard. Textures come from loadResources, and several
	 * are set only under the same quest tests used here, so those tests must stay matched.
	 */
	@Override
	public final void onEnter(SceneContext entityContext)
	{
		//					hot spots														//
		//==============================================================//
		if (townQuestStatus.getQuestStage() == 12)
		{
			// Stage 12 uses the same four rectangles as the other branch. Every door routes to
			// EventQuest00414 with a string naming the door (tavern, houseB, houseA), and the
			// first rectangle routes to EventQuest00417.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1352, 1096, 142, 64, EventQuest00417.class.getName()));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 836, 1064, 40, 24, EventQuest00414.class.getName(), "tavern"));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.LEFT }, 1040, 1524, 24, 36, EventQuest00414.class.getName(), "houseB"));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.RIGHT }, 1480, 736, 24, 36, EventQuest00414.class.getName(), "houseA"));
		}
		else
		{
			// Other stages use a separate event per door. The tavern door passes no extra
			// argument, while both houses share Event3603A and are told apart by the string.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1352, 1096, 142, 64, Event3601A.class.getName()));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 836, 1064, 40, 24, Event3602A.class.getName()));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.LEFT }, 1040, 1524, 24, 36, Event3603A.class.getName(), "houseB"));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.RIGHT }, 1480, 736, 24, 36, Event3603A.class.getName(), "houseA"));
		}
		//					crowd sprites													//
		//==============================================================//
		crowdSprites = new AnimatedSprite[8];
		// Sized from crowdSprites so that index i in both arrays refers to the same spot.
		smokeFillerSprites = new InteractableActor[crowdSprites.length];

		crowdSprites[0] = new AnimatedSprite(172, 484, debrisLargeTexture, entityContext);
		crowdSprites[1] = new AnimatedSprite(890, 480, debrisLargeTexture, entityContext);
		crowdSprites[2] = new AnimatedSprite(1284, 500, debrisLargeTexture, entityContext);
		crowdSprites[3] = new AnimatedSprite(1650, 940, debrisLargeTexture, entityContext);
		crowdSprites[4] = new AnimatedSprite(640, 1100, debrisLargeTexture, entityContext);
		crowdSprites[5] = new AnimatedSprite(384, 1612, debrisLargeTexture, entityContext);
		crowdSprites[6] = new AnimatedSprite(730, 1704, debrisLargeTexture, entityContext);
		crowdSprites[7] = new AnimatedSprite(1516, 1880, debrisLargeTexture, entityContext);
		for (int i = 0; i < crowdSprites.length; i++)
		{
			AnimatedSprite sprite = crowdSprites[i];
			sprite.setScale(2.0f);
			GameContext.instance.entityLayer.attachEntity(sprite);
			// Index 0 is skipped here: its tile is chosen from the bomb counter below, and it
			// never gets a smoke filler.
			if (i > 0)
			{
				sprite.setCurrentTileIndex(2);
				// Flipping alternates: i = 2, 4 and 6 are mirrored, while i = 1, 3, 5 and 7 are
				// not.
				sprite.setFlippedHorizontal(i % 2 == 0);
				// A filler is added only when the emitter was created and either the town is at
				// stage 12 or CommonUtils.isDevBuild() is true.
				if (smokeBitEffect != null && (townQuestStatus.getQuestStage() == 12 || CommonUtils.isDevBuild()))
				{
					// The filler is offset 47 and 21 pixels from the crowd sprite's position. For
					// i = 1, constructed at (890, 480), that gives (937, 501).
					smokeFillerSprites[i] = new InteractableActor(sprite.getX() + 47, sprite.getY() + 21, smokeTexture, entityContext, 0, 5, false, false, false);
					smokeFillerSprites[i].setScale(2.0f);
					addEntity(smokeFillerSprites[i]);
					smokeBitEffect.addSpawnPoint(3, 3, 8, 10, 25, smokeFillerSprites[i], entityContext);
				}
			}
		}

		// Tile 0 while the hole-bomb counter is positive, and tile 1 at zero or below. For
		// example, a counter of 0 gives tile 1, which is also the value isBombQuestReady requires.
		int bombCount = QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_TOWN_HoleBombCounter.getValue();
		if (bombCount > 0)
		{
			crowdSprites[0].setCurrentTileIndex(0);
		}
		else
		{
			crowdSprites[0].setCurrentTileIndex(1);
		}

		// Adds a rectangle at (0, 400) with extent 312 by 200 to the shared rectangle list. This
		// is the area around crowdSprites[0] at (172, 484).
		GameUtils.addRectToList(0, 400, 312, 200, GameContext.instance.rectangles);

		//					debris															//
		//==============================================================//
		if (debrisMediumAtlas != null)
		{
			// Range grows with pile size: 12 for the two tile-2 piles and 8 for the rest.
			debrisPileSprites = new ShelfHotSpot[6];
			debrisPileSprites[0] = createDebrisSprite(1192, 584, 2, 12.0f, debrisMediumTexture, entityContext);
			debrisPileSprites[1] = createDebrisSprite(1736, 1544, 2, 12.0f, debrisMediumTexture, entityContext);
			debrisPileSprites[2] = createDebrisSprite(1388, 1956, 1, 8.0f, debrisMediumTexture, entityContext);
			debrisPileSprites[3] = createDebrisSprite(552, 1376, 1, 8.0f, debrisMediumTexture, entityContext);
			debrisPileSprites[4] = createDebrisSprite(1216, 1556, 1, 8.0f, debrisMediumTexture, entityContext);
			debrisPileSprites[5] = createDebrisSprite(356, 1460, 0, 8.0f, debrisMediumTexture, entityContext);
		}

		if (debrisSmallAtlas != null)
		{
			// All nineteen pieces use range 4. Entries 8 and 11 are mirrored after creation
			// because createDebrisSprite takes no flip argument.
			debrisSmallSprites = new ShelfHotSpot[19];
			debrisSmallSprites[0] = createDebrisSprite(408, 1476, 1, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[1] = createDebrisSprite(376, 1484, 1, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[2] = createDebrisSprite(424, 1444, 2, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[3] = createDebrisSprite(436, 1520, 2, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[4] = createDebrisSprite(436, 1520, 2, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[5] = createDebrisSprite(1160, 484, 4, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[6] = createDebrisSprite(1240, 440, 5, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[7] = createDebrisSprite(1172, 680, 3, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[8] = createDebrisSprite(1800, 1664, 3, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[8].setFlippedHorizontal(true);
			debrisSmallSprites[9] = createDebrisSprite(1756, 1600, 6, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[10] = createDebrisSprite(1712, 1850, 0, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[11] = createDebrisSprite(1276, 1932, 0, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[11].setFlippedHorizontal(true);
			debrisSmallSprites[12] = createDebrisSprite(924, 1748, 6, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[13] = createDebrisSprite(692, 1704, 0, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[14] = createDebrisSprite(380, 408, 4, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[15] = createDebrisSprite(300, 504, 5, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[16] = createDebrisSprite(1812, 408, 4, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[17] = createDebrisSprite(1872, 504, 5, 4.0f, debrisSmallTexture, entityContext);
			debrisSmallSprites[18] = createDebrisSprite(1800, 524, 5, 4.0f, debrisSmallTexture, entityContext);
		}

		//					smoke bits														//
		//==============================================================//
		if (smokeBitEffect != null)
		{
			// Applies the same modifier chain to every emitter sprite. startEmission is called
			// only after the loop, once each sprite has its modifiers.
			for (int i = 0; i < smokeBitEffect.getSpriteCount(); i++)
			{
				smokeBitEffect.getSprite(i).addModifier(new AlphaModifier(0.8f, 0));
				smokeBitEffect.getSprite(i).addModifier(new MoveModifier(8.0f, 12.0f, -15.0f, -25.0f, 1));
				smokeBitEffect.getSprite(i).addModifier(new MoveModifier(-10.0f));
				smokeBitEffect.getSprite(i).addModifier(new AlphaModifier(1));
				smokeBitEffect.getSprite(i).addModifier(new ColorFlickerModifier(2.6f));
				smokeBitEffect.getSprite(i).addModifier(new AlphaModifier(0.2f, 2));
				EffectHelper.addRectEffect(1.0f, 1.4f, 0.8f, 0.0f, smokeBitEffect.getSprite(i));
				smokeBitEffect.getSprite(i)
						.setColorModifier(new ColorShift(1.4f, 0.1f, 0.4f, EasingFunction.SineEaseIn()));
				// onTimeSlotChanged later replaces the colour loop on sprite 4 with a night or a
				// day variant.
				smokeBitEffect.getSprite(i)
						.setColorModifier(new ColorLoop(0.7f, 0.20784314f, 1f, 0.20784314f, 1f, 0.20784314f, 1f));
			}
			smokeBitEffect.startEmission();
		}

		//					NPCs															//
		//==============================================================//
		if (townQuestStatus.getQuestStage() == 12)
		{
			// The idol and the rune smith are placed at the same point. The idol uses plain
			// createActor, while the rune smith gets the interactive variant.
			desertIdolActor = createActor(ActorType.DESERT_IDOL, 1372, 1006, entityContext, null, 0);
			runeSmithActor = createInteractiveActor(ActorType.RUNE_SMITH, 1372, 1006, entityContext, null, 0, true, false);

			// Two use-button strips: a tall one at x 292 (20 by 200) facing left, and a wide one
			// at y 436 (152 by 20) facing up.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.LEFT }, 292, 400, 20, 200, EventQuest00411.class.getName(), null));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 1104, 436, 152, 20, EventQuest00416.class.getName(), null));

			barricadeSprites = new AnimatedSprite[9];
			barricadeSprites[0] = new AnimatedSprite(600, 648, windowBarricadeTexture, entityContext);
			barricadeSprites[1] = new AnimatedSprite(682, 986, windowBarricadeTexture, entityContext);
			barricadeSprites[2] = new AnimatedSprite(994, 984, windowBarricadeTexture, entityContext);
			barricadeSprites[3] = new AnimatedSprite(1546, 768, windowBarricadeTexture, entityContext);
			barricadeSprites[4] = new AnimatedSprite(1678, 768, windowBarricadeTexture, entityContext);
			barricadeSprites[5] = new AnimatedSprite(808, 1550, windowBarricadeTexture, entityContext);
			barricadeSprites[6] = new AnimatedSprite(940, 1550, windowBarricadeTexture, entityContext);
			barricadeSprites[7] = new AnimatedSprite(1344, 1704, windowBarricadeTexture, entityContext);
			barricadeSprites[8] = new AnimatedSprite(1646, 1704, windowBarricadeTexture, entityContext);
			for (int index = 0; index < barricadeSprites.length; index++)
			{
				AnimatedSprite barricadeSprite = barricadeSprites[index];
				// Scaling about the top-left corner keeps each barricade's corner at its given
				// position while it doubles in size.
				barricadeSprite.setScaleCenter(0, 0);
				barricadeSprite.setScale(2.0f);
				// Tiles cycle 0, 1, 2 across the nine barricades.
				barricadeSprite.setCurrentTileIndex(index % 3);
				// Only the first barricade is drawn in the foreground layer; the other eight go
				// into the background layer.
				if (index == 0)
				{
					GameContext.instance.foregroundLayer.attachEntity(barricadeSprite);
				}
				else
				{
					GameContext.instance.backgroundLayer.attachEntity(barricadeSprite);
				}
			}

			goblinActors = new ActorAbstract[19];
			goblinActors[0] = createInteractiveActor(ActorType.GOBLIN_A, 268, 376, entityContext, Direction.RIGHT, 0, true, true);
			goblinActors[1] = createInteractiveActor(ActorType.GOBLIN_B, 268, 436, entityContext, Direction.RIGHT, 0, true, true);
			// Event strip just right of goblins 0 and 1, triggered from any direction.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 380, 420, 20, 180, EventQuest00405.class.getName()));
			goblinActors[2] = createInteractiveActor(ActorType.GOBLIN_B, 1044, 432, entityContext, Direction.RIGHT, 0, true, true);
			// Goblins 2 to 4 are walked upward by 60, 60 and 80 pixels. For example, goblin 2 goes
			// from (1044, 432) to (1044, 372).
			walkActorAlongPath(60, goblinActors[2]);
			goblinActors[3] = createInteractiveActor(ActorType.GOBLIN_B, 1232, 432, entityContext, Direction.RIGHT, 0, true, true);
			walkActorAlongPath(60, goblinActors[3]);
			goblinActors[4] = createInteractiveActor(ActorType.GOBLIN_A, 1136, 460, entityContext, Direction.RIGHT, 0, true, true);
			walkActorAlongPath(80, goblinActors[4]);
			// Large event area enclosing goblins 2 to 4 and their upward paths.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1012, 420, 344, 160, EventQuest00406.class.getName(), null));

			goblinActors[5] = createInteractiveActor(ActorType.GOBLIN_A, 688, 1756, entityContext, Direction.RIGHT, 0, true, true);
			goblinActors[6] = createInteractiveActor(ActorType.GOBLIN_B, 760, 1696, entityContext, Direction.DOWN, 0, true, true);
			desertMan02Actor = createInteractiveActor(ActorType.DESERT_MAN_02, 760, 1756, entityContext, Direction.UP, 0, true, true);
			// The tint is read from a quest colour flag on entry, not fixed here.
			desertMan02Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertMan02Actor.getValue());
			// Facing cycles between up and left. playAlternateLoop with Integer.MAX_VALUE repeats
			// for as long as the stage is realistically shown.
			desertMan02Actor.setFacingCycle(
					new Direction[] { Direction.UP, Direction.LEFT }
			);
			desertMan02Actor.getAnimator().playAlternateLoop(Integer.MAX_VALUE, null);
			// With height 3000 this strip runs from y 1728 far down past the props, covering the
			// column x 672 to 884.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 672, 1728, 212, 3000, EventQuest00407.class.getName(), null));

			goblinActors[7] = createInteractiveActor(ActorType.GOBLIN_B, 424, 716, entityContext, null, 10.0f, true, true);
			goblinActors[8] = createInteractiveActor(ActorType.GOBLIN_B, 1824, 664, entityContext, null, 10.0f, true, true);
			goblinActors[9] = createInteractiveActor(ActorType.GOBLIN_B, 1768, 1600, entityContext, null, 10.0f, true, true);
			goblinActors[10] = createInteractiveActor(ActorType.GOBLIN_B, 1148, 1524, entityContext, null, 10.0f, true, true);
			// Argument strings are the indices of the goblins each area encloses, so "7" to "10"
			// match goblinActors[7] to [10] by position.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 400, 712, 140, 160, EventQuest00410.class.getName(), Integer.toString(7)));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1776, 696, 340, 120, EventQuest00410.class.getName(), Integer.toString(8)));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1728, 1592, 340, 160, EventQuest00410.class.getName(), Integer.toString(9)));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1092, 1500, 300, 160, EventQuest00410.class.getName(), Integer.toString(10)));

			desertWoman03Actor = createInteractiveActor(ActorType.DESERT_WOMAN_03, 300, 1288, entityContext, Direction.RIGHT, 0, true, true);
			desertWoman03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertWoman03Actor.getValue());
			desertWoman03Actor.getAnimator().playAlternateLoop(Integer.MAX_VALUE, null);
			desertWoman03Actor.setFacingCycle(
					new Direction[] { Direction.RIGHT, Direction.UP }
			);

			goblinActors[11] = createInteractiveActor(ActorType.GOBLIN_B, 300, 1228, entityContext, Direction.DOWN, 0, true, true);
			goblinActors[12] = createInteractiveActor(ActorType.GOBLIN_A, 360, 1288, entityContext, Direction.LEFT, 0, true, true);
			// Right is left out of this area's trigger directions, unlike the neighbouring areas.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.UP, Direction.DOWN }, 292, 1276, 160, 140, EventQuest00412.class.getName(), null));
			goblinActors[13] = createInteractiveActor(ActorType.GOBLIN_A, 1472, 1872, entityContext, null, 20, true, true);
			goblinActors[14] = createInteractiveActor(ActorType.GOBLIN_A, 704, 1060, entityContext, null, 10, true, true);
			// Areas for goblins 13 and 14, with their index as the argument. The first one is 1000
			// tall, reaching from y 1828 downward.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1432, 1828, 168, 1000, EventQuest00413.class.getName(), Integer.toString(13)));
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 656, 1056, 176, 164, EventQuest00413.class.getName(), Integer.toString(14)));

			// Goblin 15 is created with both flags false and gets its own default hot spot for
			// EventQuest00415 instead of an area trigger.
			goblinActors[15] = createInteractiveActor(ActorType.GOBLIN_A, 1644, 412, entityContext, Direction.DOWN, 0, false, false);
			goblinActors[15].createDefaultHotSpot(EventQuest00415.class.getName(), null);
			goblinActors[16] = createInteractiveActor(ActorType.GOBLIN_A, 1024, 116, entityContext, Direction.DOWN, 0, true, true);
			goblinActors[17] = createInteractiveActor(ActorType.GOBLIN_A, 1252, 116, entityContext, Direction.DOWN, 0, true, true);
			goblinActors[18] = createInteractiveActor(ActorType.GOBLIN_A, 1136, 184, entityContext, Direction.DOWN, 0, true, true);
			// Goblins 16 to 18 loop their animation; the bound 18 is the last array index.
			for (int i = 16; i <= 18; i++)
			{
				goblinActors[i].getAnimator().playLoop(Integer.MAX_VALUE, null);
			}

			smokeSprites = new ShelfHotSpot[5];
			// Each prop uses the soldier-down texture. Tiles alternate 0, 1, 0, 1, 0, and each hot
			// spot passes the prop's index, 0 to 4.
			smokeSprites[0] = new ShelfHotSpot(1152, 920, soldierDownTexture, entityContext, 6.0f, 30.0f);
			smokeSprites[1] = new ShelfHotSpot(1380, 428, soldierDownTexture, entityContext, 6.0f, 30.0f);
			smokeSprites[2] = new ShelfHotSpot(1772, 612, soldierDownTexture, entityContext, 6.0f, 30.0f);
			smokeSprites[3] = new ShelfHotSpot(1836, 1448, soldierDownTexture, entityContext, 6.0f, 30.0f);
			smokeSprites[4] = new ShelfHotSpot(1340, 1888, soldierDownTexture, entityContext, 6.0f, 30.0f);
			for (int i = 0; i < smokeSprites.length; i++)
			{
				ShelfHotSpot sprite = smokeSprites[i];
				sprite.setScaleCenter(0, 0);
				sprite.setScale(2.0f);
				sprite.setCurrentTileIndex(i % 2);
				sprite.createDefaultHotSpot(EventQuest00409.class.getName(), Integer.toString(i));
				addEntity(sprite);
			}

			//              music															//
			//==============================================================//
			liftMusic = new MusicTrack("music/the_lift.ogg", true, true);
			combatLoopSound = new MusicTrack("effect/combat_loop.ogg", true, true);
			combatLoopSound.play();
			doorKnockSound = new MusicTrack("effect/door_knock.ogg", false, false);
			explosionCollapseSound = new MusicTrack("effect/explosion_collapse.ogg", false, false);
			explosionDudSound = new MusicTrack("effect/explosion_dud.ogg", false, false);
			knockRepeatSound = new MusicTrack("effect/knock_repeat.ogg", true, false);
			// The knock loop plays through a SoundArea placed at (972, 380) with extent 424 by
			// 240, registered like any other hot spot.
			knockRepeatHotSpot = new SoundArea(972, 380, 424, 240, knockRepeatSound);
			GameContext.instance.hotSpots.add(knockRepeatHotSpot);
		}
		else
		{
			//              desert soldiers												//
			//==============================================================//
			desertSoldierActors = new ActorAbstract[3];
			// Ordinary layout: three soldiers whose hot spots pass their index, 0 to 2, to
			// EventQuest00422. The first two leave Down out of their directions, and the third
			// uses the default hot spot.
			desertSoldierActors[0] = createActor(ActorType.DESERT_SOLDIER, 1012, 364, entityContext, Direction.DOWN, 0);
			desertSoldierActors[0].createHotSpot(
					EventQuest00422.class.getName(),
					new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP },
					Integer.toString(0)
			);
			desertSoldierActors[1] = createActor(ActorType.DESERT_SOLDIER, 1272, 364, entityContext, Direction.DOWN, 0);
			desertSoldierActors[1].createHotSpot(
					EventQuest00422.class.getName(),
					new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP },
					Integer.toString(1)
			);
			desertSoldierActors[2] = createActor(ActorType.DESERT_SOLDIER, 1136, 428, entityContext, Direction.DOWN, 30);
			desertSoldierActors[2].createDefaultHotSpot(
					EventQuest00422.class.getName(),
					Integer.toString(2)
			);

			desertMan03Actor = createActor(ActorType.DESERT_MAN_03, 484, 1436, entityContext, Direction.DOWN, 60);
			desertMan03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertMan03Actor.getValue());
			desertMan03Actor.createDefaultHotSpot(
					EventQuest00424.class.getName(),
					null
			);

			desertMan04Actor = createActor(ActorType.DESERT_MAN_04, 288, 416, entityContext, Direction.LEFT, 0);
			desertMan04Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertMan04Actor.getValue());
			// desertMan04's event depends on the town stage. Stages 14 and 15 use EventQuest00427,
			// stage 16 hides him with no hot spot, and any other stage uses EventQuest00423.
			if (townQuestStatus.getQuestStage() == 14 || townQuestStatus.getQuestStage() == 15)
			{
				desertMan04Actor.createDefaultHotSpot(
						EventQuest00427.class.getName(),
						null
				);
			}
			else if (townQuestStatus.getQuestStage() == 16)
			{
				desertMan04Actor.setVisible(false);
			}
			else
			{
				desertMan04Actor.createDefaultHotSpot(
						EventQuest00423.class.getName(),
						null
				);
			}

			// The women, man02, the EventQuest00419 area and the rune smith exist only outside the
			// night slot. At night these fields stay null.
			if (timeSlot != TimeSlot.NIGHT)
			{
				desertWoman01Actor = createInteractiveActor(ActorType.DESERT_WOMAN_01, 392, 1060, entityContext, Direction.RIGHT, 0, true, false);
				desertWoman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertWoman01Actor.getValue());
				desertWoman01Actor.getAnimator().playLoop(Integer.MAX_VALUE, null);
				// Each woman stands in the facing given at creation while her loop animation runs.
				desertWoman01Actor.standWaiting(desertWoman01Actor.facing);
				desertWoman01Actor.createHotSpot(
						EventQuest00420.class.getName(),
						new Direction[] { Direction.UP, Direction.DOWN },
						"actorDESERT_WOMAN_01"
				);

				desertWoman04Actor = createInteractiveActor(ActorType.DESERT_WOMAN_04, 484, 1060, entityContext, Direction.LEFT, 0, true, false);
				desertWoman04Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertWoman04Actor.getValue());
				desertWoman04Actor.getAnimator().playLoop(Integer.MAX_VALUE, null);
				desertWoman04Actor.standWaiting(desertWoman04Actor.facing);
				desertWoman04Actor.createHotSpot(
						EventQuest00420.class.getName(),
						new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT },
						null
				);
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.UP, Direction.DOWN }, 450, 1146, 60, 28, EventQuest00419.class.getName(), null));
				desertMan02Actor = createInteractiveActor(ActorType.DESERT_MAN_02, 760, 1756, entityContext, Direction.UP, 0, false, true);
				desertMan02Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ZalnoBexDesertMan02Actor.getValue());
				// At dawn or dusk, man02 stays at (760, 1756) with a directional hot spot. In any
				// other non-night slot he moves to (860, 1836), wanders horizontally over 40 and
				// gets a default hot spot.
				if (timeSlot == TimeSlot.DAWN || timeSlot == TimeSlot.DUSK)
				{
					desertMan02Actor.createHotSpot(
							EventQuest00408.class.getName(),
							new Direction[] { Direction.UP, Direction.DOWN, Direction.RIGHT },
							null
					);
				}
				else
				{
					desertMan02Actor.setPosition(860, 1836);
					desertMan02Actor.startWander(WanderMode.HORIZONTAL, 40.0f);
					desertMan02Actor.createDefaultHotSpot(
							EventQuest00408.class.getName(),
							null
					);
				}

				runeSmithActor = createInteractiveActor(ActorType.RUNE_SMITH, 1000, 992, entityContext, Direction.DOWN, 0, true, false);
				runeSmithActor.createHotSpot(
						EventQuest00421.class.getName(),
						new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT },
						"desert_town"
				);
			}
		}

		//              pack mule													//
		//==============================================================//
		if (mainQuestStatus.isQuestCompleted() || mainQuestStatus.getQuestStage() == 2)
		{
			// The pack-mule group uses the same test as loadResources does for its textures. The y
			// position is written as 1140 + 40, that is, 1180.
			packMuleSprite = new ShelfHotSpot(320, 1140 + 40, packMuleTexture, entityContext, 0.0f, 12.0f);
			packMuleSprite.setScale(2.0f);
			packMuleSprite.startAnimation();
			addEntity(packMuleSprite);

			// The girl is created at stage 2 or at dusk, but only at dusk is she moved from (0,
			// 0), set wandering and given a hot spot. At stage 2 outside dusk she stays at the
			// origin with no hot spot.
			if (mainQuestStatus.getQuestStage() == 2 || timeSlot == TimeSlot.DUSK)
			{
				merchantGirlActor = createInteractiveActor(ActorType.MERCHANT_GIRL, 0, 0, entityContext, Direction.LEFT, 0, false, true);
				if (timeSlot == TimeSlot.DUSK)
				{
					merchantGirlActor.setPosition(700, 1060);
					merchantGirlActor.startWander(WanderMode.HORIZONTAL, 60.0f);
					merchantGirlActor.createDefaultHotSpot(
							EventQuest00429.class.getName(),
							"desert_town"
					);
				}
			}

			// The man is created at stage 2, dusk or daytime. He is placed beside the mule at
			// (356, 1180) and given a hot spot only once the main quest is complete.
			if (mainQuestStatus.getQuestStage() == 2 || timeSlot == TimeSlot.DUSK || timeSlot == TimeSlot.DAYTIME)
			{
				merchantManActor = createInteractiveActor(ActorType.MERCHANT_MAN, 0, 0, entityContext, Direction.LEFT, 0, false, true);
				if (mainQuestStatus.isQuestCompleted())
				{
					merchantManActor.setPosition(356, 1140 + 40);
					merchantManActor.standFacing(Direction.DOWN);
					merchantManActor.createDefaultHotSpot(
							EventQuest00428.class.getName(),
							"desert_town"
					);
				}
			}

			// The use area is derived from the mule's bounds: 10 pixels wider on each side, 60
			// high, and starting 40 above its bottom edge. With the mule at x 320 it starts at x
			// 310.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, packMuleSprite.getX() - 10, packMuleSprite.getHeight() + packMuleSprite.getY() - 40, packMuleSprite.getWidth() + 20, 60, EventQuest00425.class.getName()));
			donkeyBraySound = new MusicTrack("effect/donkey_bray.ogg", false, false);
		}

		//              shell game													//
		//==============================================================//
		ActorAbstract drataTiaActor = ((ZalnoBexStageAssets)GameContext.instance.stageAssets).drataTiaActor;
		// The actor belongs to the stage-asset object, and this class never disposes it. While the
		// town stage is 22 or below and the locket half is at state 2 or lower, the talk area runs
		// EventQuest00430; otherwise it runs Event3604.
		if (drataTiaActor != null && townQuestStatus.getQuestStage() <= 22 && QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.getValue() <= 2)
		{
			// At locket state 2 the down walk animation is played; states 0 and 1 keep the actor's
			// default pose.
			if (QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.getValue() == 2)
			{
				drataTiaActor.playWalkAnimation(Direction.DOWN, 1);
			}
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.UP, Direction.DOWN }, 1732, 1056, 108, 100, EventQuest00430.class.getName(), null));
		}
		else if (drataTiaActor != null)
		{
			// From the seventh shell-game win of the day onward (more than 6), the same down
			// animation is played. The talk area is registered either way.
			if (QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.getValue() > 6)
			{
				drataTiaActor.playWalkAnimation(Direction.DOWN, 1);
			}
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.UP, Direction.DOWN }, 1732, 1056, 108, 100, Event3604.class.getName(), null));
		}

		// Stage 35 or later, or the night slot, leaves townGuardStage null.
		if (townQuestStatus.getQuestStage() <= 34 && timeSlot != TimeSlot.NIGHT)
		{
			townGuardStage = new Crow(1236, 920, Direction.LEFT, entityContext);
			GameContext.instance.foregroundLayer.attachEntity(townGuardStage);
		}
	}

	/**
	 * Loads textures and actor sprites for onEnter, mirroring its tests. The large debris and
	 * smoke atlases are always loaded; four more atlases load at town stage 12; the emitter loads
	 * only with extra effects; the mule and merchant sprites load under the main-quest test. A
	 * build exception is logged, and loading goes on with that atlas not loaded.
	 */
	@Override
	public final void loadResources(Engine engine, ResourceLoader resourceLoader)
	{
		//					debris textures													//
		//==============================================================//
		debrisLargeAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 96, 159, TextureOptions.DEFAULT);
		// The image is split into a 1 by 3 grid, giving the three tiles (0, 1, 2) that onEnter
		// selects for the crowd sprites.
		debrisLargeTexture = SpriteFactory.createTiledRegion(debrisLargeAtlas, resourceLoader, "stage/quest/q004_desert_town_debris_large.png", 1, 3);
		try
		{
			// Building packs the region into the atlas and must come before load. If build throws,
			// load is skipped.
			debrisLargeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			debrisLargeAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// Must use the same stage-12 test as onEnter, which places the barricade and soldier-down
		// textures without null checks.
		if (townQuestStatus.getQuestStage() == 12)
		{
			debrisMediumAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 75, 26, TextureOptions.DEFAULT);
			debrisMediumTexture = SpriteFactory.createTiledRegion(debrisMediumAtlas, resourceLoader, "stage/quest/q004_desert_town_debris_medium.png", 3, 1);
			try
			{
				debrisMediumAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				debrisMediumAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}

			debrisSmallAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 48, 75, TextureOptions.DEFAULT);
			// A 3 by 3 grid; onEnter's small debris uses tiles 0 to 6.
			debrisSmallTexture = SpriteFactory.createTiledRegion(debrisSmallAtlas, resourceLoader, "stage/quest/q004_desert_town_debris_small.png", 3, 3);
			try
			{
				debrisSmallAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				debrisSmallAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}

			windowBarricadeAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 69, 18, TextureOptions.DEFAULT);
			windowBarricadeTexture = SpriteFactory.createTiledRegion(windowBarricadeAtlas, resourceLoader, "stage/quest/q004_desert_town_window_barricade.png", 3, 1);
			try
			{
				windowBarricadeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				windowBarricadeAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}

			soldierDownAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 62, 40, TextureOptions.DEFAULT);
			soldierDownTexture = SpriteFactory.createTiledRegion(soldierDownAtlas, resourceLoader, "stage/quest/q004_desert_town_desert_soldier_down.png", 2, 1);
			try
			{
				soldierDownAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				soldierDownAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
		}
		// A plain atlas with a single region placed at (0, 0), so it is loaded without a build
		// step.
		smokeAtlas = TextureAtlasFactory.createAtlas(engine, 6, 3, TextureOptions.DEFAULT);
		smokeTexture = SpriteFactory.createTexture(smokeAtlas, resourceLoader, "stage/quest/q004_desert_town_smoke_filler.png", 0, 0);
		smokeAtlas.load();
		// Created only with the extra-effects option. Otherwise smokeBitEffect stays null, and
		// every use in this class checks for that.
		if (SaveManager.isExtraEffect())
		{
			smokeBitEffect = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
		}

		//					pack mule textures												//
		//==============================================================//
		if (mainQuestStatus.isQuestCompleted() || mainQuestStatus.getQuestStage() == 2)
		{
			// Uses TextureOptions.ALTERNATE, unlike the other atlases, with a 4 by 4 tile grid for
			// the mule animation.
			packMuleAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 256, 216, TextureOptions.ALTERNATE);
			packMuleTexture = SpriteFactory.createTiledRegion(packMuleAtlas, resourceLoader, "stage/quest/q004_pack_mule.png", 4, 4);
			try
			{
				packMuleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				packMuleAtlas.load();
			}
			catch (TextureAtlasBuilderException e4)
			{
				ErrorLogger.log(e4);
			}
			// Both merchant sprites are loaded whenever the mule group may appear, covering either
			// merchant that onEnter can create.
			GameContext.instance.stageAssets.loadSprite(ActorType.MERCHANT_MAN, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.MERCHANT_GIRL, engine, resourceLoader);
		}

		// Actor sprites are loaded per layout, matching the actor types onEnter creates in each
		// branch. RUNE_SMITH is used by both branches and is loaded after them.
		if (townQuestStatus.getQuestStage() == 12)
		{
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_IDOL, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_MAN_02, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_WOMAN_03, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.GOBLIN_A, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.GOBLIN_B, engine, resourceLoader);
		}
		else
		{
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_SOLDIER, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_MAN_02, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_MAN_03, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_MAN_04, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_WOMAN_01, engine, resourceLoader);
			GameContext.instance.stageAssets.loadSprite(ActorType.DESERT_WOMAN_04, engine, resourceLoader);
		}
		GameContext.instance.stageAssets.loadSprite(ActorType.RUNE_SMITH, engine, resourceLoader);
	}

	/**
	 * Retints crowdSprites[0] (the blend colour at night, Color.a otherwise) and swaps emitter
	 * sprite 4's colour loop between a night set and a day set. Requires onEnter to have filled
	 * crowdSprites.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot)
	{
		crowdSprites[0].setTint(timeSlot == TimeSlot.NIGHT ? StageAssetAbstract.blendColor : Color.a);
		// Both the emitter and its sprite 4 are null-checked before the colour loop is replaced.
		if (smokeBitEffect != null && smokeBitEffect.getSprite(4) != null)
		{
			if (timeSlot == TimeSlot.NIGHT)
			{
				smokeBitEffect.getSprite(4)
						.setColorModifier(new ColorLoop(0.8f, 0.3137255f, 0.8f, 0.44313726f, 0.8f, 0.8235294f, 0.8f));
			}
			else
			{
				smokeBitEffect.getSprite(4)
						.setColorModifier(new ColorLoop(0.8f, 0.48235294f, 1f, 0.75686276f, 1f, 0.87058824f, 1f));
			}
		}
	}

	/**
	 * Undoes onEnter. Each entity is detached, disposed and its field nulled, in that order.
	 * Optional groups are null-checked, but crowdSprites and smokeFillerSprites are read directly,
	 * so onEnter must have run first. Sound tracks are disposed last.
	 */
	@Override
	public final void disposeActors()
	{
		if (donkeyBraySound != null)
		{
			donkeyBraySound.dispose();
			donkeyBraySound = null;
		}

		// The guard is detached from the foreground layer before it is disposed.
		if (townGuardStage != null)
		{
			townGuardStage.detachSelf();
			townGuardStage.dispose();
			townGuardStage = null;
		}

		if (packMuleSprite != null)
		{
			packMuleSprite.detachSelf();
			packMuleSprite.dispose();
			packMuleSprite = null;
		}
		if (barricadeSprites != null)
		{
			for (int i = 0; i < barricadeSprites.length; i++)
			{
				barricadeSprites[i].detachSelf();
				barricadeSprites[i].dispose();
				barricadeSprites[i] = null;
			}
			barricadeSprites = null;
		}
		if (smokeSprites != null)
		{
			for (int i = 0; i < smokeSprites.length; i++)
			{
				smokeSprites[i].detachSelf();
				smokeSprites[i].dispose();
				smokeSprites[i] = null;
			}
			smokeSprites = null;
		}
		if (debrisSmallSprites != null)
		{
			for (int i = 0; i < debrisSmallSprites.length; i++)
			{
				debrisSmallSprites[i].detachSelf();
				debrisSmallSprites[i].dispose();
				debrisSmallSprites[i] = null;
			}
			debrisSmallSprites = null;
		}
		if (debrisPileSprites != null)
		{
			for (int i = 0; i < debrisPileSprites.length; i++)
			{
				debrisPileSprites[i].detachSelf();
				debrisPileSprites[i].dispose();
				debrisPileSprites[i] = null;
			}
			debrisPileSprites = null;
		}
		// onEnter creates crowdSprites in every quest state and fills all eight slots, so neither
		// the array nor its elements are checked.
		for (int i = 0; i < crowdSprites.length; i++)
		{
			crowdSprites[i].detachSelf();
			crowdSprites[i].dispose();
			crowdSprites[i] = null;
		}
		crowdSprites = null;

		// The emitter is disposed before the smoke fillers registered with it are removed.
		if (smokeBitEffect != null)
		{
			smokeBitEffect.dispose();
			smokeBitEffect = null;
		}

		// Slot 0, and any slot skipped when the emitter was absent, are null; hence the
		// per-element check.
		for (int i = 0; i < smokeFillerSprites.length; i++)
		{
			Entity smokeFillerSprite = smokeFillerSprites[i];
			if (smokeFillerSprite != null)
			{
				smokeFillerSprite.detachSelf();
				smokeFillerSprites[i].dispose();
				smokeFillerSprites[i] = null;
			}
		}
		smokeFillerSprites = null;

		// Each actor group exists in only one layout, so each field is tested. When an array
		// exists, all of its slots are filled.
		if (desertSoldierActors != null)
		{
			for (int i = 0; i < desertSoldierActors.length; i++)
			{
				desertSoldierActors[i].detach();
				desertSoldierActors[i].dispose();
				desertSoldierActors[i] = null;
			}
			desertSoldierActors = null;
		}
		// desertMan02Actor may be set in either layout (in the ordinary one only outside night),
		// so it is checked like the optional fields.
		if (desertMan02Actor != null)
		{
			desertMan02Actor.detach();
			desertMan02Actor.dispose();
			desertMan02Actor = null;
		}
		if (desertMan03Actor != null)
		{
			desertMan03Actor.detach();
			desertMan03Actor.dispose();
			desertMan03Actor = null;
		}
		if (desertMan04Actor != null)
		{
			desertMan04Actor.detach();
			desertMan04Actor.dispose();
			desertMan04Actor = null;
		}
		if (desertIdolActor != null)
		{
			desertIdolActor.detach();
			desertIdolActor.dispose();
			desertIdolActor = null;
		}
		if (desertWoman01Actor != null)
		{
			desertWoman01Actor.detach();
			desertWoman01Actor.dispose();
			desertWoman01Actor = null;
		}
		if (desertWoman03Actor != null)
		{
			desertWoman03Actor.detach();
			desertWoman03Actor.dispose();
			desertWoman03Actor = null;
		}
		if (desertWoman04Actor != null)
		{
			desertWoman04Actor.detach();
			desertWoman04Actor.dispose();
			desertWoman04Actor = null;
		}
		if (goblinActors != null)
		{
			for (int i = 0; i < goblinActors.length; i++)
			{
				goblinActors[i].detach();
				goblinActors[i].dispose();
				goblinActors[i] = null;
			}
			goblinActors = null;
		}
		if (merchantGirlActor != null)
		{
			merchantGirlActor.detach();
			merchantGirlActor.dispose();
			merchantGirlActor = null;
		}
		if (merchantManActor != null)
		{
			merchantManActor.detach();
			merchantManActor.dispose();
			merchantManActor = null;
		}
		if (runeSmithActor != null)
		{
			runeSmithActor.detach();
			runeSmithActor.dispose();
			runeSmithActor = null;
		}

		// combatLoopSound, started in onEnter, is disposed here along with the other tracks.
		if (liftMusic != null)
		{
			liftMusic.dispose();
			liftMusic = null;
		}
		if (combatLoopSound != null)
		{
			combatLoopSound.dispose();
			combatLoopSound = null;
		}
		if (doorKnockSound != null)
		{
			doorKnockSound.dispose();
			doorKnockSound = null;
		}
		if (explosionDudSound != null)
		{
			explosionDudSound.dispose();
			explosionDudSound = null;
		}
		if (explosionCollapseSound != null)
		{
			explosionCollapseSound.dispose();
			explosionCollapseSound = null;
		}
		if (knockRepeatSound != null)
		{
			knockRepeatSound.dispose();
			knockRepeatSound = null;
		}

	}

	/**
	 * Unloads each atlas that loadResources created. The large debris and smoke atlases are
	 * unloaded unconditionally because they are always created; the rest only when non-null. The
	 * region fields are left as they are.
	 */
	@Override
	public final void releaseResources()
	{
		debrisLargeAtlas.unload();
		debrisLargeAtlas = null;
		if (debrisMediumAtlas != null)
		{
			debrisMediumAtlas.unload();
			debrisMediumAtlas = null;
		}

		if (debrisSmallAtlas != null)
		{
			debrisSmallAtlas.unload();
			debrisSmallAtlas = null;
		}

		if (windowBarricadeAtlas != null)
		{
			windowBarricadeAtlas.unload();
			windowBarricadeAtlas = null;
		}

		if (soldierDownAtlas != null)
		{
			soldierDownAtlas.unload();
			soldierDownAtlas = null;
		}
		if (packMuleAtlas != null)
		{
			packMuleAtlas.unload();
			packMuleAtlas = null;
		}
		smokeAtlas.unload();
		smokeAtlas = null;
	}

	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		// Always NORMAL for this stage, whatever the quest state or time slot.
		return WeatherEffectType.NORMAL;
	}

	// Walks the actor straight up by the given distance.
	public final void walkActorAlongPath(float distance, ActorAbstract actor)
	{
		// Two-point path from the actor's current position to the same x, distance pixels higher.
		// For example, goblin 4 at (1136, 460) with distance 80 ends at (1136, 380). The callback
		// receives this stage, the actor, the distance and 0.
		MovePath path = new MovePath(2);
		path.addPoint(actor.x, actor.y);
		path.addPoint(actor.x, actor.y - distance);
		actor.followPath(path, new DelayedCallback(this, actor, distance, 0));
	}

	public final boolean isBombQuestReady()
	{
		// Ready once the bomb quest counter reaches 16 and the hole-bomb flag is 0. A counter of
		// 15 gives false, and a positive flag gives false at any count.
		return bombQuestStatus.getQuestCounter() >= 16 && QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_TOWN_HoleBombCounter.getValue() == 0;
	}

	public final void addToBombQuestCounter(int val)
	{
		// Adds without bounds: a negative val lowers the counter, and large sums wrap past
		// Integer.MAX_VALUE.
		bombQuestStatus.setQuestCounter(bombQuestStatus.getQuestCounter() + val);
	}

	/** The goblins beaten in a town fight count toward the bomb quest (addToBombQuestCounter). */
	public final void addDefeatedGoblins(int count)
	{
		// Each defeated goblin counts as one point. For example, adding three to 14 gives 17,
		// which passes the threshold of 16 in isBombQuestReady if the hole-bomb flag is 0.
		addToBombQuestCounter(count);
	}

	/** As addDefeatedGoblins: the guard fights record their beaten goblins by this name. */
	public final void updateQuestState(int count)
	{
		// Has the same effect as addDefeatedGoblins.
		addToBombQuestCounter(count);
	}

	/**
	 * Builds a ShelfHotSpot at double scale with the given tile and range, passes it to addEntity
	 * and returns it, so callers can flip it or dispose it later. The 0.0f argument is the same
	 * for all debris.
	 */
	public static ShelfHotSpot createDebrisSprite(float x, float y, int tileIndex, float range, TiledTextureRegion textureRegion, SceneContext entityContext)
	{
		ShelfHotSpot sprite = new ShelfHotSpot(x, y, textureRegion, entityContext, 0.0f, range);
		// The tile index is written to the field directly rather than through setCurrentTileIndex.
		sprite.currentTileIndex = tileIndex;
		sprite.setScale(2.0f);
		addEntity(sprite);
		return sprite;
	}

}

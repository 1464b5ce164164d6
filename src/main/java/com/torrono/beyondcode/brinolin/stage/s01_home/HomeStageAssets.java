/*
 * Loads, builds and tears down the home stage's textures, sprites, hotspots and sounds, and picks
 * which quest event or map layer the stage uses from the current quest state. The static helpers
 * read and change the shared quest list in EventParameter.instance and the QuestFlagManager flags.
 * The instance side follows a fixed lifecycle. onLoad sizes and loads atlases from the
 * HomeDecorType chosen by character class. onInput turns those regions into sprites on the scene.
 * onEnter detaches and disposes the sprites and sound tracks, and onExit unloads the atlases.
 * onInput needs onLoad's regions, and onEnter and updateDayNightCycle need onInput's sprites.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import static android.opengl.GLES20.GL_ONE;
import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00405;

import app.text.GameHelper;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import java.util.Arrays;

import stage.StageBase;
import app.home.events.FamiliarHomeStage;

import app.hotspots.StageHotSpots;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import options.TextureOptions;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import app.hotspot.SoundArea;

import scene.SceneContext;

import factory.TextureAtlasFactory;

/**
 * Most sprite and region fields stay null until onLoad or onInput fills them. The bed, sleep
 * animation and stash sprites stay null unless the character class is ALCHEMIST, and each trophy
 * field stays null unless its unlock flag was already set when onLoad ran.
 */
public class HomeStageAssets extends StageAssetAbstract
{
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------

	public final static TileType[] tileLayout = new TileType[] {
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
	};
	
	//---------------------------------------------
	// METHODS
	//---------------------------------------------

	public static String getStashEventClassName(InventoryScreenType screenType)
	{
		// Returns the event class to run when an inventory screen opens, or null for none. Only
		// STASH can yield a class, and only while quest index 3 is in one of the listed stages.
		// Stage 17 or 23, for example, falls through to the final null, as does any other screen
		// type.
		switch (screenType)
		{
			case STASH:
				// Quest 4 stages 18 to 22 open their event from the stash.
				QuestStatus questStatusItem = EventParameter.instance.questStatusList.get(3);
				if (questStatusItem.getQuestStage() == 18
						|| questStatusItem.getQuestStage() == 19
						|| questStatusItem.getQuestStage() == 20
						|| questStatusItem.getQuestStage() == 21
						|| questStatusItem.getQuestStage() == 22)
				{
					return EventQuest00405.class.getName();
				}
				break;
			default:
				break;
		}
		return null;
	}

	/**
	 * Picks the next home event by checking three rules in order, so an earlier rule wins when
	 * several hold. The recipe-check flag comes first, then the bridge counter, then the lumber
	 * and wife wait counters.
	 */
	public static String getNextEventClassName()
	{
		QuestStatus questStatusItem = EventParameter.instance.questStatusList.get(3);
		// A stage of 0 or more passes the first test, so this event is chosen whenever the
		// recipe-check flag equals 1, whatever the bridge counter says.
		if (questStatusItem.getQuestStage() >= 0 && QuestFlagManager.QuestFlagIntegerType.QUEST004_UnlockUltimateHandleRecipeCheck.getValue() == 1)
			return EventQuest00403.class.getName();
		
		// Needs the counter to be exactly 5 and the stage to be below 17. Counter 5 with stage 16
		// yields EventQuest00402, while counter 6, or stage 17, falls through to the wait
		// counters.
		if (QuestFlagManager.QuestFlagIntegerType.QUEST004_BridgeWaitCounter.getValue() == 5 && questStatusItem.getQuestStage() < 17)
			return EventQuest00402.class.getName();
		
		// While both counters are unset or still counting down, no event starts.
		if (	(QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter.getValue() == Integer.MIN_VALUE ||
				QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter.getValue() > 0) &&
				(QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue() == Integer.MIN_VALUE ||
				QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue() > 0))
		{
			return null;
		}
		
		// Reached once either wait counter is set and at zero or below. For example, LUMBER at 0
		// with WIFE still at Integer.MIN_VALUE makes the first half of the test false and yields
		// Event112.
		return Event112.class.getName();
	}
	
	/**
	 * Moves the quest chain forward by at most one step per call, because the branches form an
	 * else-if chain. The first branch whose quest is active and at the listed stage runs, and the
	 * rest are skipped. Calling it again may then match a later branch.
	 */
	public static void advanceQuestStatuses()
	{
		// Quest index 1 at stage 6 only moves to stage 7 and stays active.
		if (EventParameter.instance.questStatusList.get(1).isQuestActive() && EventParameter.instance.questStatusList.get(1).getQuestStage() == 6)
		{
			EventParameter.instance.questStatusList.get(1).advanceStage(7);
		}
		else if (EventParameter.instance.questStatusList.get(1).isQuestActive() && EventParameter.instance.questStatusList.get(1).getQuestStage() == 11)
		{
			// Quest index 1 at stage 11 is finished, and quest index 2 is switched on in the same
			// step.
			EventParameter.instance.questStatusList.get(1).finish(false);
			EventParameter.instance.questStatusList.get(2).setActive(true);
		}
		else if (EventParameter.instance.questStatusList.get(2).isQuestActive() && EventParameter.instance.questStatusList.get(2).getQuestStage() == 6)
		{
			// The stage is set to 7 before finish, so the finished quest records stage 7 rather
			// than 6.
			EventParameter.instance.questStatusList.get(2).advanceStage(7);
			EventParameter.instance.questStatusList.get(2).finish(false);
			EventParameter.instance.questStatusList.get(3).setActive(true);
		}
		else if (EventParameter.instance.questStatusList.get(3).isQuestActive() && EventParameter.instance.questStatusList.get(3).getQuestStage() == 44 && QuestFlagManager.QuestFlagIntegerType.QUEST004_WaitDRAGON_SCHOLARCounter.getValue() >= 4 && CommonUtils.getAppVersionCode(GameHelper.instance.activity) >= 150)
		{
			// Besides stage 44, this step needs the scholar wait counter at 4 or more and an app
			// version code of at least 150. If either is missing, the quest stays at stage 44 and
			// the fifth branch is checked instead.
			EventParameter.instance.questStatusList.get(3).advanceStage(45);
			EventParameter.instance.questStatusList.get(3).finish(false);
			EventParameter.instance.questStatusList.get(4).setActive(true);
			// The chapter two trophy only appears after the next onLoad, because onLoad reads this
			// flag once to decide whether to load its atlas.
			QuestFlagManager.QuestFlagBooleanType.HOME_IsTrophyChapter02Unlocked.setValue(true);
			// Merchant index 5 receives one pair of the shoes at the moment chapter one closes.
			GeneralParameter.current.merchantInventory.merchants.get(5).addMerchantInventoryItem(new InventoryItem(InventoryType.ITEM_FT_HitPointCheckShoes, 1), true, true);
		}
		else if (EventParameter.instance.questStatusList.get(4).isQuestActive() && EventParameter.instance.questStatusList.get(4).getQuestStage() == 22 && QuestFlagManager.QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.getValue() >= 4)
		{
			// Quest index 4 only moves from stage 22 to 23 here; it is not finished.
			EventParameter.instance.questStatusList.get(4).advanceStage(23);
		}
	}
	
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	// Floor
	public TextureAtlas baseAtlas;
	/**
	 * Packs the mat and the four second-floor images into one atlas; onLoad computes its layout.
	 */
	public TextureAtlas floorAtlas;
	public Sprite baseSprite;
	public TextureRegion baseRegion;
	public Sprite matSprite;
	public TextureRegion matRegion;
	public Sprite secondFloor1Sprite;
	public TextureRegion secondFloor1Region;
	public Sprite secondFloor2Sprite;
	public TextureRegion secondFloor2Region;
	public Sprite secondFloor3Sprite;
	public TextureRegion secondFloor3Region;
	public Sprite secondFloor4Sprite;
	public TextureRegion secondFloor4Region;
	public Sprite kitchenSprite;
	public TextureRegion kitchenRegion;
	public Sprite bookcaseSprite;
	public TextureRegion bookcaseRegion;
	public Sprite chimneySprite;
	/**
	 * Holds the chimney image with the kitchen and bookcase images stacked to its right.
	 */
	public TextureAtlas chimneyAtlas;
	public TextureRegion chimneyRegion;
	
	// Terrace
	public TextureAtlas terraceAtlas;
	/**
	 * Both terrace regions share terraceAtlas, with the left image on top and the right image
	 * below it.
	 */
	public TextureRegion terraceLeftRegion;
	public TextureRegion terraceRightRegion;
	public InteractableActor terraceLeftSprite;
	public InteractableActor terraceRightSprite;
	
	// Building Base
	public InteractableActor kitchenBaseSprite;
	public InteractableActor livingRoomSprite;
	/**
	 * Holds the kitchen base on top and the living room below it.
	 */
	public TextureAtlas livingRoomAtlas;
	public TextureRegion livingRoomRegion;
	public TextureRegion kitchenBaseRegion;
	
	// Furniture
	public InteractableActor dinerTableSprite;
	public TextureAtlas dinerTableAtlas;
	public TextureRegion dinerTableRegion;
	/**
	 * The three chairs share dinerChairTiledRegion and differ only in position and in the variant
	 * value set in onInput.
	 */
	public ShelfHotSpot dinerChairSpriteA;
	public ShelfHotSpot dinerChairSpriteB;
	public ShelfHotSpot dinerChairSpriteC;
	public TiledTextureRegion dinerChairTiledRegion;
	public BuildableBitmapTextureAtlas dinerChairTexture;
	/**
	 * Created only for the ALCHEMIST class; otherwise it stays null.
	 */
	public ShelfHotSpot stashSprite;
	public TiledTextureRegion stashTiledRegion;
	public BuildableBitmapTextureAtlas stashTexture;
	/**
	 * Created only for the ALCHEMIST class, together with sleepAnimatedSprite and stashSprite, so
	 * onEnter tests this one field for all three.
	 */
	public Sprite bedSprite;
	public TextureAtlas bedAtlas;
	public TextureRegion bedRegion;
	public TiledTextureRegion sleepAnimationTiledRegion;
	public BuildableBitmapTextureAtlas sleepAnimationTexture;
	public AnimatedSprite sleepAnimatedSprite;

	// Widgets
	public BuildableBitmapTextureAtlas clockAtlas;
	public TiledTextureRegion clockTiledRegion;
	public AnimatedSprite clockAnimatedSprite;
	public BuildableBitmapTextureAtlas chimneyGlowAtlas;
	public TiledTextureRegion chimneyGlowTiledRegion;
	public AnimatedSprite chimneyGlowSprite;
	/**
	 * Set first in onLoad from the character class. Every size, asset path, position and z-order
	 * adjustment used by onLoad and onInput comes from its entries.
	 */
	public HomeDecorType decorType;
	/** The mana ring over the alchemy circle (the home events reset, play and update it). */
	public final HomeManaRing manaRingUpperLayer = new HomeManaRing();
	/**
	 * Unlike most assets, the window uses a fixed size, path and position that do not depend on
	 * decorType.
	 */
	public TextureAtlas windowAtlas;
	public Sprite windowSprite;
	public TextureRegion windowRegion;

	// Trophies
	public TextureAtlas trophyChapter1Atlas;
	/**
	 * These stay null unless the matching unlock flag was true during onLoad.
	 */
	public TextureRegion trophyChapter1Region;
	public Sprite trophyChapter1Sprite;
	public TextureAtlas trophyChapter2Atlas;
	public TextureRegion trophyChapter2Region;
	public Sprite trophyChapter2Sprite;
	
	// Sound
	/** The sound of the home animation whose frame 10 dortador.EventHandler kind 1 watches; nothing in the tree builds kind 1 or loads this sound (null). */
	public MusicTrack animationSound;
	/**
	 * Each sound track is created in onInput and disposed in onEnter.
	 */
	public MusicTrack footstepsStairsSound;
	public MusicTrack clockTickSound;
	public MusicTrack chestOpenSound;
	public MusicTrack chestCloseSound;
	public MusicTrack sleepMusic;
	public MusicTrack wakeUpMusic;
	public MusicTrack bookCloseSound;
	
	//---------------------------------------------
	// CONSTRUCTORS
	//---------------------------------------------

	public HomeStageAssets(GameContext homeScene)
	{
		super(homeScene);
	}
	
	//---------------------------------------------
	// GETTERS / SETTERS
	//---------------------------------------------

	@Override public final int getWidth2() { return 8; }
	@Override public final int getHeight2() { return 8; }
	/**
	 * Reads tileLayout row by row, eight tiles to a row. For (2, 3) the index is 2 + 3 * 8 = 26, a
	 * DIRTFLOOR tile. Callers must keep x and y in 0 to 7, because there is no bounds check. An x
	 * of 8 with y 0 reads index 8, the first tile of the next row.
	 */
	@Override public final TileType getTileType(final int x, final int y) { return HomeStageAssets.tileLayout[x + (y * 8)]; }
	@Override public final Color getTintColor() { return StageAssetAbstract.shadowColor; }
	@Override public final boolean isDarkStage() { return true; }
	
	//---------------------------------------------
	// METHODS
	//---------------------------------------------

	@Override
	public final void onLoad(final Engine engine, final ResourceLoader p) 
	{
		// decorType must be set before anything else here, because every atlas size and asset path
		// below reads it.
		this.decorType = HomeDecorType.getHomeDecorType(GeneralParameter.current.characterClass);
		
		// Floor
		this.baseAtlas = TextureAtlasFactory.createAtlas(engine, this.decorType.BASE.assetWidth, this.decorType.BASE.assetHeight, TextureOptions.NEAREST);
		this.baseRegion = SpriteFactory.createRegion(this.baseAtlas, p, this.decorType.BASE.assetPath, 0, 0);
		this.baseAtlas.load();
		// The atlas width comes from the right terrace image alone, so the left image must be no
		// wider. The height adds a one-pixel gap between the two images and one spare row. A left
		// image 40 high and a right image 30 high give a height of 72, with the right image at y
		// 41.
		this.terraceAtlas = TextureAtlasFactory.createAtlas(engine, this.decorType.TERRACE_RIGHT.assetWidth, this.decorType.TERRACE_LEFT.assetHeight + this.decorType.TERRACE_RIGHT.assetHeight + 2, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.terraceLeftRegion = SpriteFactory.createRegion(this.terraceAtlas, p, this.decorType.TERRACE_LEFT.assetPath, 0, 0);
		this.terraceRightRegion = SpriteFactory.createRegion(this.terraceAtlas, p, this.decorType.TERRACE_RIGHT.assetPath, 0, this.decorType.TERRACE_LEFT.assetHeight + 1);
		this.terraceAtlas.load();
		// Uses the same stacking as the terrace atlas. The width comes from LIVING_ROOM only, and
		// the living room starts one pixel below the kitchen base.
		this.livingRoomAtlas = TextureAtlasFactory.createAtlas(engine, this.decorType.LIVING_ROOM.assetWidth, this.decorType.KITCHEN_BASE.assetHeight + this.decorType.LIVING_ROOM.assetHeight + 2, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.kitchenBaseRegion = SpriteFactory.createRegion(this.livingRoomAtlas, p, this.decorType.KITCHEN_BASE.assetPath, 0, 0);
		this.livingRoomRegion = SpriteFactory.createRegion(this.livingRoomAtlas, p, this.decorType.LIVING_ROOM.assetPath, 0, this.decorType.KITCHEN_BASE.assetHeight + 1);
		this.livingRoomAtlas.load();
		// Lays the images out in three columns with one-pixel gaps. MAT sits at x 0,
		// SECOND_FLOOR_1 at MAT width + 1, and SECOND_FLOOR_2, 3 and 4 stack in a third column at
		// MAT + SECOND_FLOOR_1 + 2. With widths 64, 100 and a widest third-column image of 80, the
		// atlas is 247 wide and the third column starts at 166.
		this.floorAtlas = TextureAtlasFactory.createAtlas(engine, this.decorType.MAT.assetWidth + this.decorType.SECOND_FLOOR_1.assetWidth + 3 + Arrays.stream(new int[]{this.decorType.SECOND_FLOOR_2.assetWidth, this.decorType.SECOND_FLOOR_3.assetWidth, this.decorType.SECOND_FLOOR_4.assetWidth}).max().getAsInt(), Arrays.stream(new int[]{this.decorType.MAT.assetHeight, this.decorType.SECOND_FLOOR_1.assetHeight, this.decorType.SECOND_FLOOR_2.assetHeight + this.decorType.SECOND_FLOOR_3.assetHeight, this.decorType.SECOND_FLOOR_4.assetHeight + 2}).max().getAsInt(), TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.matRegion = SpriteFactory.createRegion(this.floorAtlas, p, this.decorType.MAT.assetPath, 0, 0);
		this.secondFloor1Region = SpriteFactory.createRegion(this.floorAtlas, p, this.decorType.SECOND_FLOOR_1.assetPath, this.decorType.MAT.assetWidth + 1, 0);
		this.secondFloor2Region = SpriteFactory.createRegion(this.floorAtlas, p, this.decorType.SECOND_FLOOR_2.assetPath, this.decorType.MAT.assetWidth + this.decorType.SECOND_FLOOR_1.assetWidth + 2, 0);
		this.secondFloor3Region = SpriteFactory.createRegion(this.floorAtlas, p, this.decorType.SECOND_FLOOR_3.assetPath, this.decorType.MAT.assetWidth + this.decorType.SECOND_FLOOR_1.assetWidth + 2, this.decorType.SECOND_FLOOR_2.assetHeight + 1);
		this.secondFloor4Region = SpriteFactory.createRegion(this.floorAtlas, p, this.decorType.SECOND_FLOOR_4.assetPath, this.decorType.MAT.assetWidth + this.decorType.SECOND_FLOOR_1.assetWidth + 2, this.decorType.SECOND_FLOOR_2.assetHeight + this.decorType.SECOND_FLOOR_3.assetHeight + 2);
		this.floorAtlas.load();
		// The chimney takes the left column, and the kitchen and bookcase stack one pixel to its
		// right. The width is chimney + 2 + the wider of the two, and the height is the larger of
		// the chimney and the stacked pair plus 2.
		this.chimneyAtlas = TextureAtlasFactory.createAtlas(engine, this.decorType.CHIMNEY.assetWidth + 2 + Arrays.stream(new int[]{this.decorType.KITCHEN.assetWidth, this.decorType.BOOKCASE.assetWidth}).max().getAsInt(), Arrays.stream(new int[]{this.decorType.CHIMNEY.assetHeight, this.decorType.KITCHEN.assetHeight + this.decorType.BOOKCASE.assetHeight + 2}).max().getAsInt(), TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.chimneyRegion = SpriteFactory.createRegion(this.chimneyAtlas, p, this.decorType.CHIMNEY.assetPath, 0, 0);
		this.kitchenRegion = SpriteFactory.createRegion(this.chimneyAtlas, p, this.decorType.KITCHEN.assetPath, this.decorType.CHIMNEY.assetWidth + 1, 0);
		this.bookcaseRegion = SpriteFactory.createRegion(this.chimneyAtlas, p, this.decorType.BOOKCASE.assetPath, this.decorType.CHIMNEY.assetWidth + 1, this.decorType.KITCHEN.assetHeight + 1);
		this.chimneyAtlas.load();
		
		// Widgets
		this.clockAtlas = TextureAtlasFactory.createBuildableAtlas(engine, this.decorType.CLOCK.assetWidth, this.decorType.CLOCK.assetHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.chimneyGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, this.decorType.CHIMNEY_GLOW.assetWidth, this.decorType.CHIMNEY_GLOW.assetHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// A 9 by 2 grid gives 18 frames, and updateDayNightCycle uses indices 0 to 11.
		this.clockTiledRegion = SpriteFactory.createTiledRegion(this.clockAtlas, p, this.decorType.CLOCK.assetPath, 9, 2);
		this.chimneyGlowTiledRegion = SpriteFactory.createTiledRegion(this.chimneyGlowAtlas, p, this.decorType.CHIMNEY_GLOW.assetPath, 3, 1);
		// Both builds share one try block. If the clock build throws, the glow atlas is neither
		// built nor loaded, the error is only logged, and loading carries on.
		try {
			this.clockAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.clockAtlas.load();
			this.chimneyGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.chimneyGlowAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Furniture
		this.dinerTableAtlas = TextureAtlasFactory.createAtlas(engine, this.decorType.DINER_TABLE.assetWidth, this.decorType.DINER_TABLE.assetHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.dinerChairTexture = TextureAtlasFactory.createBuildableAtlas(engine, this.decorType.DINER_CHAIR.assetWidth, this.decorType.DINER_CHAIR.assetHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.dinerTableRegion = SpriteFactory.createRegion(this.dinerTableAtlas, p, this.decorType.DINER_TABLE.assetPath, 0, 0);
		// A 4 by 1 grid, so the chair image holds four frames.
		this.dinerChairTiledRegion = SpriteFactory.createTiledRegion(this.dinerChairTexture, p, this.decorType.DINER_CHAIR.assetPath, 4, 1);
		this.dinerTableAtlas.load();
		try {
			this.dinerChairTexture.build(new BlackPawnTextureAtlasBuilder(0));
			this.dinerChairTexture.load();
		} catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		this.bedAtlas = TextureAtlasFactory.createAtlas(engine, this.decorType.BED.assetWidth, this.decorType.BED.assetHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.sleepAnimationTexture = TextureAtlasFactory.createBuildableAtlas(engine, this.decorType.SLEEP_ANIMATION.assetWidth, this.decorType.SLEEP_ANIMATION.assetHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.bedRegion = SpriteFactory.createRegion(this.bedAtlas, p, this.decorType.BED.assetPath, 0, 0);
		// A 7 by 5 grid gives 35 frames for the sleep animation.
		this.sleepAnimationTiledRegion = SpriteFactory.createTiledRegion(this.sleepAnimationTexture, p, this.decorType.SLEEP_ANIMATION.assetPath, 7, 5);
		try 
		{
			// Only build can throw TextureAtlasBuilderException, so a failed build leaves the bed
			// atlas already loaded.
			this.bedAtlas.load();
			this.sleepAnimationTexture.build(new BlackPawnTextureAtlasBuilder(0));
			this.sleepAnimationTexture.load();
		} catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		// The stash atlas is loaded for every class, even though only ALCHEMIST gets a stash
		// sprite. onExit unloads it, and the other furniture atlases, without a null check, so
		// they must always exist.
		this.stashTexture = TextureAtlasFactory.createBuildableAtlas(engine, this.decorType.STASH.assetWidth, this.decorType.STASH.assetHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.stashTiledRegion = SpriteFactory.createTiledRegion(this.stashTexture, p, this.decorType.STASH.assetPath, 2, 1);
		try {
			this.stashTexture.build(new BlackPawnTextureAtlasBuilder(0));
			this.stashTexture.load();
		} catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Shopfront Windows and Trophies
		this.windowAtlas = TextureAtlasFactory.createAtlas(engine, 32, 33, TextureOptions.NEAREST);
		this.windowRegion = SpriteFactory.createRegion(this.windowAtlas, p, "stage/home/window1.png", 0, 0);
		this.windowAtlas.load();
		// The unlock flag is read once, here. Setting it later, as advanceQuestStatuses does for
		// chapter two, has no effect until the next load.
		if (QuestFlagManager.QuestFlagBooleanType.HOME_IsTrophyChapter01Unlocked.getValue())
		{
			this.trophyChapter1Atlas = TextureAtlasFactory.createAtlas(engine, 16, 21, TextureOptions.NEAREST);
			this.trophyChapter1Region = SpriteFactory.createRegion(this.trophyChapter1Atlas, p, "stage/home/trophy_chapter01.png", 0, 0);
			this.trophyChapter1Atlas.load();
		}
		
		if (QuestFlagManager.QuestFlagBooleanType.HOME_IsTrophyChapter02Unlocked.getValue())
		{
			this.trophyChapter2Atlas = TextureAtlasFactory.createAtlas(engine, 31, 30, TextureOptions.NEAREST);
			this.trophyChapter2Region = SpriteFactory.createRegion(this.trophyChapter2Atlas, p, "stage/home/trophy_chapter02.png", 0, 0);
			this.trophyChapter2Atlas.load();
		}
	}
	
	/**
	 * Builds the visible stage from the regions made in onLoad, then registers blocking hotspots
	 * and sounds. Sprites attached as children of baseSprite use its local coordinates and are
	 * drawn with its transform, including its scale of 2.
	 */
	@Override
	public final void onInput(final SceneContext context)
	{
		// Draw Floor
		this.baseSprite = new Sprite(this.decorType.BASE.assetPosX, this.decorType.BASE.assetPosY, this.baseRegion, context);
		// This replaces the BASE position passed to the constructor; the base is always drawn from
		// the origin.
		this.baseSprite.setPosition(0.0f, 0.0f);
		this.baseSprite.setScale(2.0f);
		this.scene.backgroundLayer.attachChild(this.baseSprite);
		this.matSprite = new Sprite(this.decorType.MAT.assetPosX, this.decorType.MAT.assetPosY, this.matRegion, context);
		this.scene.backgroundLayer.attachChild(matSprite);
		this.secondFloor1Sprite = new Sprite(this.decorType.SECOND_FLOOR_1.assetPosX, this.decorType.SECOND_FLOOR_1.assetPosY, this.secondFloor1Region, context);
		this.scene.backgroundLayer.attachChild(this.secondFloor1Sprite);
		this.secondFloor2Sprite = new Sprite(this.decorType.SECOND_FLOOR_2.assetPosX, this.decorType.SECOND_FLOOR_2.assetPosY, this.secondFloor2Region, context);
		this.scene.backgroundLayer.attachChild(this.secondFloor2Sprite);
		this.secondFloor3Sprite = new Sprite(this.decorType.SECOND_FLOOR_3.assetPosX, this.decorType.SECOND_FLOOR_3.assetPosY, this.secondFloor3Region, context);
		this.scene.backgroundLayer.attachChild(this.secondFloor3Sprite);
		this.clockAnimatedSprite = new AnimatedSprite(this.decorType.CLOCK.assetPosX, this.decorType.CLOCK.assetPosY, this.clockTiledRegion, context);
		this.scene.backgroundLayer.attachChild(this.clockAnimatedSprite);

		// Must come after clockAnimatedSprite is created, because it starts the clock animation.
		this.updateDayNightCycle();
		
		this.secondFloor4Sprite = new Sprite(this.decorType.SECOND_FLOOR_4.assetPosX, this.decorType.SECOND_FLOOR_4.assetPosY, this.secondFloor4Region, context);
		this.scene.backgroundLayer.attachChild(this.secondFloor4Sprite);
		this.chimneySprite = new Sprite(this.decorType.CHIMNEY.assetPosX, this.decorType.CHIMNEY.assetPosY, this.chimneyRegion, context);
		this.scene.backgroundLayer.attachChild(this.chimneySprite);

		// Draw Terrace and Building Base
		this.addEntity(this.terraceLeftSprite = new InteractableActor(this.decorType.TERRACE_LEFT.assetPosX, this.decorType.TERRACE_LEFT.assetPosY, this.terraceLeftRegion, context, this.decorType.TERRACE_LEFT.ZOrderAdjustmentX, this.decorType.TERRACE_LEFT.ZOrderAdjustmentY));
		this.addEntity(this.terraceRightSprite = new InteractableActor(this.decorType.TERRACE_RIGHT.assetPosX, this.decorType.TERRACE_RIGHT.assetPosY, this.terraceRightRegion, context, this.decorType.TERRACE_RIGHT.ZOrderAdjustmentX, this.decorType.TERRACE_RIGHT.ZOrderAdjustmentY));
		// This NullHotSpot, like the one added after the window, goes into
		// GameContext.instance.entities, while the chair and bed hotspots go into
		// this.scene.entities.
		GameContext.instance.entities.add(new NullHotSpot(280f, 456f, 30f, 110f));
		this.addEntity(this.kitchenBaseSprite = new InteractableActor(this.decorType.KITCHEN_BASE.assetPosX, this.decorType.KITCHEN_BASE.assetPosY, this.kitchenBaseRegion, context, this.decorType.KITCHEN_BASE.ZOrderAdjustmentX, this.decorType.KITCHEN_BASE.ZOrderAdjustmentY));
		this.kitchenSprite = new Sprite(this.decorType.KITCHEN.assetPosX, this.decorType.KITCHEN.assetPosY, this.kitchenRegion, context);
		// The kitchen image is a child of the kitchen base, so its position is relative to that
		// actor. The bookcase below is handled the same way with the living room.
		this.kitchenBaseSprite.attachChild(kitchenSprite);
		this.addEntity(this.livingRoomSprite = new InteractableActor(this.decorType.LIVING_ROOM.assetPosX, this.decorType.LIVING_ROOM.assetPosY, this.livingRoomRegion, context, this.decorType.LIVING_ROOM.ZOrderAdjustmentX, this.decorType.LIVING_ROOM.ZOrderAdjustmentY));
		this.bookcaseSprite = new Sprite(this.decorType.BOOKCASE.assetPosX, this.decorType.BOOKCASE.assetPosY, this.bookcaseRegion, context);
		this.livingRoomSprite.attachChild(bookcaseSprite);
		
		// Draw Furniture
		this.addEntity(this.dinerTableSprite = new InteractableActor(this.decorType.DINER_TABLE.assetPosX, this.decorType.DINER_TABLE.assetPosY, this.dinerTableRegion, context, -8f, 50f));
		this.dinerChairSpriteA = new ShelfHotSpot(212f, 532f, this.dinerChairTiledRegion, context, 0f, 12f);
		this.dinerChairSpriteA.variant = 1;
		this.addEntity(this.dinerChairSpriteA);
		// The blocked strip runs from x 0 to the right edge of chair A. A chair 24 wide at x 212
		// gives a width of 236, starting at y 450 and 180 high.
		this.scene.entities.add(new NullHotSpot(0f, 450f, this.dinerChairSpriteA.x + (this.dinerChairSpriteA.getWidth()), 180f));
		this.dinerChairSpriteB = new ShelfHotSpot(202f, 634f, this.dinerChairTiledRegion, context, 0f, 12f);
		this.dinerChairSpriteB.variant = 0;
		this.addEntity(this.dinerChairSpriteB);
		this.scene.entities.add(new NullHotSpot(0f, 630f, this.dinerChairSpriteB.x + (this.dinerChairSpriteB.getWidth()), 600f));
		this.dinerChairSpriteC = new ShelfHotSpot(284f, 580f, this.dinerChairTiledRegion, context, 0f, 12f);
		this.dinerChairSpriteC.variant = 2;
		this.addEntity(this.dinerChairSpriteC);
		
		// Bed and Stash
		switch (GeneralParameter.current.characterClass)
		{
			case ALCHEMIST:
				this.bedSprite = new Sprite(this.decorType.BED.assetPosX, this.decorType.BED.assetPosY, this.bedRegion, context);
				// The hotspot height doubles the bed region's height to match the scale of 2 that
				// the bed inherits from baseSprite.
				this.scene.entities.add(new NullHotSpot(502f, 206f, 20f, this.bedRegion.getHeight() * 2f));
				this.baseSprite.attachChild(bedSprite);
				this.sleepAnimatedSprite = new AnimatedSprite(this.decorType.SLEEP_ANIMATION.assetPosX, this.decorType.SLEEP_ANIMATION.assetPosY, this.sleepAnimationTiledRegion, context);
				this.bedSprite.attachChild(sleepAnimatedSprite);
				this.stashSprite = new ShelfHotSpot(this.decorType.STASH.assetPosX, this.decorType.STASH.assetPosY, this.stashTiledRegion, context, this.decorType.STASH.ZOrderAdjustmentX, this.decorType.STASH.ZOrderAdjustmentY);
				// Like the base, the stash is moved to the origin and scaled by 2, which overrides
				// its decorType position.
				this.stashSprite.setPosition(0.0f, 0.0f);
				this.stashSprite.setScale(2.0f);
				this.addEntity(this.stashSprite);
				break;
			default:
				break;
		}
		
		// Draw Windows and Trophies
		this.windowSprite = new Sprite(266f, 310f, this.windowRegion, context);
		// Standard alpha blending, so the window is drawn translucent over the base.
		this.windowSprite.blendFunctionSource = GL_SRC_ALPHA;
		this.windowSprite.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
		this.runMoveSequence(this.windowSprite, 0.20f, 0.15f);
		this.baseSprite.attachChild(windowSprite);
		GameContext.instance.entities.add(new NullHotSpot(120f, 214f, 54f, 220f));
		this.chimneyGlowSprite = new AnimatedSprite(this.decorType.CHIMNEY_GLOW.assetPosX, this.decorType.CHIMNEY_GLOW.assetPosY, this.chimneyGlowTiledRegion, context);
		this.chimneyGlowSprite.setDuration(250L);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending. It matches the
		// NEAREST_PREMULTIPLYALPHA option of the glow atlas, while the window atlas uses plain
		// NEAREST and standard alpha.
		this.chimneyGlowSprite.blendFunctionSource = GL_ONE;
		this.chimneyGlowSprite.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
		this.runMoveSequence(this.chimneyGlowSprite, 0.20f, 0.15f);
		this.baseSprite.attachChild(chimneyGlowSprite);
		// The atlas, not the flag, decides here, so the sprite appears only if onLoad loaded the
		// trophy.
		if (this.trophyChapter1Atlas != null)
		{
			this.trophyChapter1Sprite = new Sprite(120f, 88f, this.trophyChapter1Region, context);
			this.baseSprite.attachChild(this.trophyChapter1Sprite);
		}
		if (this.trophyChapter2Atlas != null)
		{
			this.trophyChapter2Sprite = new Sprite(106f, 59f, this.trophyChapter2Region, context);
			this.baseSprite.attachChild(this.trophyChapter2Sprite);
		}

		// Sound
		this.footstepsStairsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
		this.clockTickSound = new MusicTrack("effect/clock_tick.ogg", true, true);
		this.chestOpenSound = new MusicTrack("effect/chest_open01.ogg", false, false, 1.2f);
		this.chestCloseSound = new MusicTrack("effect/chest_close01.ogg", false, false, 1.2f);
		this.sleepMusic = new MusicTrack("music/the_forest_and_the_tree-sleep.ogg", false, true);
		this.wakeUpMusic = new MusicTrack("music/ranz_des_Vaches-wake_up.ogg", false, true);
		this.bookCloseSound = new MusicTrack("effect/book_close.ogg", false, false, 1.2f);
		
		// The clock ticking is heard near the clock.
		this.scene.hotSpots.add(new SoundArea(204f, 260f, 216f, 100f, false, this.clockTickSound));
	}
	
	/**
	 * Unloads every atlas created in onLoad, so onLoad must have run first. Only the trophy
	 * atlases, which onLoad may skip, are null-checked.
	 */
	@Override
	public final void onExit()
	{
		this.baseAtlas.unload();
		this.terraceAtlas.unload();
		this.livingRoomAtlas.unload();
		this.floorAtlas.unload();
		this.chimneyAtlas.unload();
		this.clockAtlas.unload();
		this.chimneyGlowAtlas.unload();
		this.dinerTableAtlas.unload();
		this.dinerChairTexture.unload();
		this.bedAtlas.unload();
		this.sleepAnimationTexture.unload();
		this.stashTexture.unload();
		this.windowAtlas.unload();
		if (this.trophyChapter1Atlas != null)
			this.trophyChapter1Atlas.unload();
		if (this.trophyChapter2Atlas != null)
			this.trophyChapter2Atlas.unload();
	}
	
	/**
	 * Detaches and disposes every sprite made in onInput and clears each field. It relies on
	 * onInput having run, because the unconditional sprites are used without null checks. A second
	 * call without a new onInput would hit null fields.
	 */
	@Override
	public final void onEnter()
	{
		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;
		this.matSprite.detachSelf();
		this.matSprite.dispose();
		this.matSprite = null;
		this.secondFloor1Sprite.detachSelf();
		this.secondFloor1Sprite.dispose();
		this.secondFloor1Sprite = null;
		this.secondFloor2Sprite.detachSelf();
		this.secondFloor2Sprite.dispose();
		this.secondFloor2Sprite = null;
		this.secondFloor3Sprite.detachSelf();
		this.secondFloor3Sprite.dispose();
		this.secondFloor3Sprite = null;
		this.secondFloor4Sprite.detachSelf();
		this.secondFloor4Sprite.dispose();
		this.secondFloor4Sprite = null;
		this.chimneySprite.detachSelf();
		this.chimneySprite.dispose();
		this.chimneySprite = null;
		this.terraceLeftSprite.detachSelf();
		this.terraceLeftSprite.dispose();
		this.terraceLeftSprite = null;
		this.terraceRightSprite.detachSelf();
		this.terraceRightSprite.dispose();
		this.terraceRightSprite = null;
		// The kitchen and bookcase children are removed before their parent actors, and the sleep
		// animation before the bed.
		this.kitchenSprite.detachSelf();
		this.kitchenSprite.dispose();
		this.kitchenSprite = null;
		this.kitchenBaseSprite.detachSelf();
		this.kitchenBaseSprite.dispose();
		this.kitchenBaseSprite = null;
		this.bookcaseSprite.detachSelf();
		this.bookcaseSprite.dispose();
		this.bookcaseSprite = null;
		this.livingRoomSprite.detachSelf();
		this.livingRoomSprite.dispose();
		this.livingRoomSprite = null;
		this.dinerTableSprite.detachSelf();
		this.dinerTableSprite.dispose();
		this.dinerTableSprite = null;
		this.dinerChairSpriteA.detachSelf();
		this.dinerChairSpriteA.dispose();
		this.dinerChairSpriteA = null;
		this.dinerChairSpriteB.detachSelf();
		this.dinerChairSpriteB.dispose();
		this.dinerChairSpriteB = null;
		this.dinerChairSpriteC.detachSelf();
		this.dinerChairSpriteC.dispose();
		this.dinerChairSpriteC = null;
		// bedSprite stands in for all three class-only sprites, because onInput creates them
		// together.
		if (this.bedSprite != null)
		{
			this.sleepAnimatedSprite.detachSelf();
			this.sleepAnimatedSprite.dispose();
			this.sleepAnimatedSprite = null;
			this.bedSprite.detachSelf();
			this.bedSprite.dispose();
			this.bedSprite = null;
			this.stashSprite.detachSelf();
			this.stashSprite.dispose();
			this.stashSprite = null;
		}
		this.windowSprite.detachSelf();
		this.windowSprite.dispose();
		this.windowSprite = null;
		this.chimneyGlowSprite.detachSelf();
		this.chimneyGlowSprite.dispose();
		this.chimneyGlowSprite = null;
		if (this.trophyChapter1Sprite != null)
		{
			this.trophyChapter1Sprite.detachSelf();
			this.trophyChapter1Sprite.dispose();
			this.trophyChapter1Sprite = null;
		}
		if (this.trophyChapter2Sprite != null)
		{
			this.trophyChapter2Sprite.detachSelf();
			this.trophyChapter2Sprite.dispose();
			this.trophyChapter2Sprite = null;
		}
		// The sound tracks are disposed here alongside the sprites; onExit does not touch them.
		this.footstepsStairsSound.dispose();
		this.clockTickSound.dispose();
		this.chestOpenSound.dispose();
		this.chestCloseSound.dispose();
		this.sleepMusic.dispose();
		this.wakeUpMusic.dispose();
		this.bookCloseSound.dispose();
	}
	
	/**
	 * Chooses one event per tick in priority order. Quest index 0 at stage 5 wins for any tickID,
	 * then the drawer tutorial on tick 1, then the fixed table for ticks 1 to 5. With quest 0 at
	 * stage 5, tick 2 starts EventQuest00101, not Event102B. Ticks outside 1 to 5 start nothing.
	 */
	@Override
	public final void onTick(int tickID)
	{
		if (EventParameter.instance.questStatusList.get(0).isQuestActive() && EventParameter.instance.questStatusList.get(0).getQuestStage() == 5)
		{
			GameContext.instance.startEvent(1, EventQuest00101.class.getName(), "");
		}
		// The drawer tutorial runs the first time instead of the regular event.
		else if (tickID == 1 && EventParameter.instance.isDrawerTutorialShown == false)
		{
			GameContext.instance.startEvent(1, Event111.class.getName(), "");
		}
		else
		{
			switch (tickID)
			{
				case 1:
					GameContext.instance.startEvent(1, Event104.class.getName(), "");
					break;
				case 2:
					GameContext.instance.startEvent(1, Event102B.class.getName(), "");
					break;
				case 3:
					GameContext.instance.startEvent(1, Event103.class.getName(), "");
					break;
				case 4:
					GameContext.instance.startEvent(1, Event109.class.getName(), "");
					break;
				case 5:
					GameContext.instance.startEvent(1, Event106B.class.getName(), "");
					break;
			}
		}
	}

	/**
	 * Checks in order, so the first match wins. Quest index 0 active at stage 7 or below gives the
	 * familiar layer. Otherwise quest index 2 beats quest index 3, so both active yields hot spot
	 * set 7. Any other state, including only quest index 1 active, gives set 9.
	 */
	@Override
	public final StageBase getMapLayer()
	{
		if (EventParameter.instance.questStatusList.get(0).isQuestActive() && EventParameter.instance.questStatusList.get(0).getQuestStage() <= 7)
		{
			return new FamiliarHomeStage();
		}
		else if (EventParameter.instance.questStatusList.get(2).isQuestActive())
		{
			return new StageHotSpots(7);
		}
		else if (EventParameter.instance.questStatusList.get(3).isQuestActive())
		{
			return new StageHotSpots(8);
		}
		else
		{
			return new StageHotSpots(9);
		}
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot)
	{
		// The passed slot is not read; updateDayNightCycle takes the effective slot from
		// GeneralParameter.current.
		this.updateDayNightCycle();
	}

	/**
	 * Loops a four-frame back-and-forth clock animation for the effective time slot. Each slot
	 * uses three frames, such as 3, 4, 5, 4 for daytime, and Integer.MAX_VALUE repeats keeps it
	 * running. Dawn steps every 300 ms, the others every 250 ms. Any other slot value leaves the
	 * current animation running.
	 */
	public final void updateDayNightCycle()
	{
		switch (GeneralParameter.current.getEffectiveTimeSlot())
		{
			case DAWN:
				this.clockAnimatedSprite.animate(300, new int[]{0,1,2,1}, Integer.MAX_VALUE, null);
				break;
			case DAYTIME:
				this.clockAnimatedSprite.animate(250, new int[]{3,4,5,4}, Integer.MAX_VALUE, null);
				break;
			case DUSK:
				this.clockAnimatedSprite.animate(250, new int[]{6,7,8,7}, Integer.MAX_VALUE, null);
				break;
			case NIGHT:
				this.clockAnimatedSprite.animate(250, new int[]{9,10,11,10}, Integer.MAX_VALUE, null);
				break;
		}
	}
}

/*
 * Holds the assets and layout of an 11 by 11 tile stage: a walkability table, room and decoration
 * textures and sprites, a portal effect and blocking rectangles. onLoad creates and loads the
 * atlases, onInput builds sprites from them and adds them to the scene, onEnter detaches and
 * disposes those sprites, and onExit unloads the atlases. Each step uses fields an earlier step
 * set and leaves them null. getMapLayer picks the stage object from quests 4 and 3, and onTick
 * starts one of four events from quest 3's stage, a quest flag and the clicked hot spot id.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import android.opengl.GLES20;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import logging.ErrorLogger;

import app.dialog.StageHotSpots;

import app.battle.effect.PortalEffect;

import entity.Entity;

import factory.TextureAtlasFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import stage.StageBase;
import app.fendaNo.DragonBraveStage;
import app.fendaNo.DragonScholarStage;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.Sprite;

import game.GameContext;
import graphics.SpriteFactory;

public class FendaNoStageAssets
extends StageAssetAbstract
{
	//==============================================================
	// Static Fields
	//==============================================================
	
	/** The tile type list that represents the portions of this context that the player can walk on. */
	public static final TileType[] tileTypes;
	
	//==============================================================
	// Static Constructors/Initializers
	//==============================================================
	
	static
	{
		// @formatter:off
		TileType[] tmpTypes = new TileType[]
		{
	/* 0*/TileType.UNUSED,/* 1*/TileType.UNUSED,/* 2*/TileType.UNUSED,/* 3*/TileType.UNUSED,/* 4*/TileType.UNUSED,/* 5*/TileType.UNUSED,/* 6*/TileType.UNUSED,/* 7*/TileType.UNUSED,/* 8*/TileType.UNUSED,/* 9*/TileType.UNUSED,
	/*10*/TileType.UNUSED,/*11*/TileType.UNUSED,/*12*/TileType.UNUSED,/*13*/TileType.UNUSED,/*14*/TileType.UNUSED,/*15*/TileType.UNUSED,/*16*/TileType.UNUSED,/*17*/TileType.UNUSED,/*18*/TileType.UNUSED,/*19*/TileType.UNUSED,
	/*20*/TileType.UNUSED,/*21*/TileType.UNUSED,/*22*/TileType.UNUSED,/*23*/TileType.UNUSED,/*24*/TileType.UNUSED,/*25*/TileType.UNUSED,/*26*/TileType.DIRTFLOOR,/*27*/TileType.DIRTFLOOR,/*28*/TileType.DIRTFLOOR,/*29*/TileType.DIRTFLOOR,
	/*30*/TileType.DIRTFLOOR,/*31*/TileType.DIRTFLOOR,/*32*/TileType.UNUSED,/*33*/TileType.UNUSED,/*34*/TileType.UNUSED,/*35*/TileType.UNUSED,/*36*/TileType.UNUSED,/*37*/TileType.DIRTFLOOR,/*38*/TileType.DIRTFLOOR,/*39*/TileType.DIRTFLOOR,
	/*40*/TileType.DIRTFLOOR,/*41*/TileType.DIRTFLOOR,/*42*/TileType.DIRTFLOOR,/*43*/TileType.UNUSED,/*44*/TileType.UNUSED,/*45*/TileType.UNUSED,/*46*/TileType.UNUSED,/*47*/TileType.UNUSED,/*48*/TileType.DIRTFLOOR,/*49*/TileType.DIRTFLOOR,
	/*50*/TileType.DIRTFLOOR,/*51*/TileType.DIRTFLOOR,/*52*/TileType.DIRTFLOOR,/*53*/TileType.DIRTFLOOR,/*54*/TileType.UNUSED,/*55*/TileType.UNUSED,/*56*/TileType.UNUSED,/*57*/TileType.UNUSED,/*58*/TileType.UNUSED,/*59*/TileType.DIRTFLOOR,
	/*60*/TileType.DIRTFLOOR,/*61*/TileType.DIRTFLOOR,/*62*/TileType.DIRTFLOOR,/*63*/TileType.DIRTFLOOR,/*64*/TileType.DIRTFLOOR,/*65*/TileType.UNUSED,/*66*/TileType.UNUSED,/*67*/TileType.UNUSED,/*68*/TileType.UNUSED,/*69*/TileType.UNUSED,
	/*70*/TileType.DIRTFLOOR,/*71*/TileType.DIRTFLOOR,/*72*/TileType.DIRTFLOOR,/*73*/TileType.DIRTFLOOR,/*74*/TileType.DIRTFLOOR,/*75*/TileType.DIRTFLOOR,/*76*/TileType.UNUSED,/*77*/TileType.UNUSED,/*78*/TileType.UNUSED,/*79*/TileType.UNUSED,
	/*80*/TileType.UNUSED,/*81*/TileType.DIRTFLOOR,/*82*/TileType.DIRTFLOOR,/*83*/TileType.DIRTFLOOR,/*84*/TileType.DIRTFLOOR,/*85*/TileType.DIRTFLOOR,/*86*/TileType.DIRTFLOOR,/*87*/TileType.UNUSED,/*88*/TileType.UNUSED,/*89*/TileType.UNUSED,
	/*90*/TileType.UNUSED,/*91*/TileType.UNUSED,/*92*/TileType.DIRTFLOOR,/*93*/TileType.DIRTFLOOR,/*94*/TileType.DIRTFLOOR,/*95*/TileType.DIRTFLOOR,/*96*/TileType.DIRTFLOOR,/*97*/TileType.DIRTFLOOR,/*98*/TileType.UNUSED,/*99*/TileType.UNUSED,
	/*100*/TileType.UNUSED,/*101*/TileType.UNUSED,/*102*/TileType.UNUSED,/*103*/TileType.DIRTFLOOR,/*104*/TileType.DIRTFLOOR,/*105*/TileType.DIRTFLOOR,/*106*/TileType.DIRTFLOOR,/*107*/TileType.DIRTFLOOR,/*108*/TileType.DIRTFLOOR,/*109*/TileType.UNUSED,
	/*110*/TileType.UNUSED,/*111*/TileType.UNUSED,/*112*/TileType.UNUSED,/*113*/TileType.UNUSED,/*114*/TileType.UNUSED,/*115*/TileType.UNUSED,/*116*/TileType.UNUSED,/*117*/TileType.UNUSED,/*118*/TileType.UNUSED,/*119*/TileType.UNUSED,
	/*120*/TileType.UNUSED
		};
		// @formatter:on
		
		tileTypes = tmpTypes;
	}
	
	//==============================================================
	// Fields
	//==============================================================
	
	/** The base sprite. */
	public Sprite baseSprite;
	/**
	 * Created in onLoad at 672 by 528 with baseTexture as its only region at 0,0, and unloaded and
	 * nulled in onExit.
	 */
	public TextureAtlas baseAtlas;
	public TextureRegion baseTexture;
	
	/** The library light sprite. */
	public Sprite libraryLightSprite;
	/**
	 * One atlas holds both lights: the window light at x 0 and the library light at x 36, both on
	 * row 0.
	 */
	public TextureAtlas windowAtlas;
	public TextureRegion windowLightTexture;
	public TextureRegion libraryLightTexture;
	
	/** The window light sprites. */
	public Sprite[] lowerSprites;
	
	/** The terrace and bench sprites. */
	public  TextureAtlas terraceAtlas;
	/**
	 * The three terrace pieces sit on row 0 at x 0, 49 and 190, and the two bench textures share
	 * row 46 at x 0 and 40.
	 */
	public  TextureRegion terrace1Texture;
	public  TextureRegion terrace2Texture;
	public  TextureRegion terrace3Texture;
	public  TextureRegion benchLeftTexture;
	public  TextureRegion benchRightTexture;
	/**
	 * Seven entries: terraces at 0 to 2, left benches at 3 and 4, right benches at 5 and 6.
	 */
	public InteractableActor[] animatedSprites;
	
	/** The portal sprite. */
	public PortalEffect portal;
	/**
	 * Buildable atlases whose tiled regions are split 3 by 2 for the base and 6 by 2 for the gate.
	 * Placement inside them comes from build, not from fixed offsets.
	 */
	public BuildableBitmapTextureAtlas portalBaseAtlas;
	public TiledTextureRegion portalBaseTexture;
	public BuildableBitmapTextureAtlas portalGateAtlas;
	public TiledTextureRegion portalGateTexture;
	
	/** The carpet sprites. */
	public Sprite[] carpetSprites;
	/**
	 * A 32 by 224 atlas whose single region is shared by both carpet sprites.
	 */
	public TextureAtlas carpetAtlas;
	public TextureRegion carpetTexture;
	
	//==============================================================
	// Constructors
	//==============================================================
	
	public FendaNoStageAssets(GameContext gameHandler)
	{
		super(gameHandler);
	}
	
	//==============================================================
	// Methods - Query/Inquiry/Information	/ET
	//==============================================================

	@Override
	public final Color getTintColor()
	{
		// Returns the shared static color declared on StageAssetAbstract rather than a color of
		// its own.
		return StageAssetAbstract.shadowColor;
	}
	
	@Override
	public final TileType getTileType(final int tileX, final int tileY)
	{
		// Row-major lookup with a row width of 11, with no bounds check. Tile (4, 2) reads index
		// 26, DIRTFLOOR, and (0, 0) reads UNUSED. A tileX of 11 or more spills into the next row,
		// and any index outside 0 to 120 throws ArrayIndexOutOfBoundsException.
		return tileTypes[tileY * 11 + tileX];
	}

	/**
	 * Must stay 11, together with getHeight2, to match the multiplier in getTileType and the 121
	 * entries of tileTypes.
	 */
	@Override
	public final int getWidth2()
	{
		return 11;
	}

	@Override
	public final int getHeight2()
	{
		return 11;
	}
	
	@Override
	public final boolean isDarkStage()
	{
		return true;
	}
	
	//==============================================================
	// Methods - Routine/Utility	/RU
	//==============================================================

	@Override
	public final StageBase getMapLayer()
	{
		// Quest 4 is checked before quest 3, so when both are active the result is a
		// DragonBraveStage, which is the type the events in this package cast the map layer to.
		// With neither active, a StageHotSpots is built with 24.
		if(EventParameter.instance.questStatusList.get(4).isQuestActive())
			return new DragonBraveStage();
		else if(EventParameter.instance.questStatusList.get(3).isQuestActive())
			return new DragonScholarStage();
		else
			return new StageHotSpots(24);
	}
	
	@Override
	public final void onLoad(final Engine engine, final ResourceLoader loader)
	{
		// Create the textures.
		this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 672, 528, TextureOptions.DEFAULT);
		// Regions are placed at explicit pixel offsets inside each atlas, and each atlas is loaded
		// only after all of its regions have been added.
		this.baseTexture = SpriteFactory.createRegion(this.baseAtlas, loader, "stage/library_center/base.png", 0, 0);
		this.baseAtlas.load();
		
		this.windowAtlas = TextureAtlasFactory.createAtlas(engine, 476, 211, TextureOptions.DEFAULT);
		// The window light and bench images come from the library_entrance folder; the rest of
		// this stage's art is under library_center.
		this.windowLightTexture = SpriteFactory.createRegion(this.windowAtlas, loader, "stage/library_entrance/library_window_light.png", 0, 0);
		this.libraryLightTexture = SpriteFactory.createRegion(this.windowAtlas, loader, "stage/library_center/library_light.png", 36, 0);
		this.windowAtlas.load();
		
		this.terraceAtlas = TextureAtlasFactory.createAtlas(engine, 240, 108, TextureOptions.DEFAULT);
		this.terrace1Texture = SpriteFactory.createRegion(this.terraceAtlas, loader, "stage/library_center/library_terrace_1.png", 0, 0);
		this.terrace2Texture = SpriteFactory.createRegion(this.terraceAtlas, loader, "stage/library_center/library_terrace_2.png", 49, 0);
		this.terrace3Texture = SpriteFactory.createRegion(this.terraceAtlas, loader, "stage/library_center/library_terrace_3.png", 190, 0);
		this.benchLeftTexture = SpriteFactory.createRegion(this.terraceAtlas, loader, "stage/library_entrance/library_bench_left.png", 0, 46);
		this.benchRightTexture = SpriteFactory.createRegion(this.terraceAtlas, loader, "stage/library_entrance/library_bench_right.png", 40, 46);
		this.terraceAtlas.load();
		
		this.carpetAtlas = TextureAtlasFactory.createAtlas(engine, 32, 224, TextureOptions.DEFAULT);
		this.carpetTexture = SpriteFactory.createRegion(this.carpetAtlas, loader, "stage/library_center/library_carpet.png", 0, 0);
		this.carpetAtlas.load();
		
		// Setup the portal textures.
		this.portalBaseAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 390, 132, TextureOptions.DEFAULT);
		// build must run before load because it places the tiled region in the atlas. If build
		// throws, the error is logged, load is skipped and onLoad goes on to the gate atlas.
		this.portalBaseTexture = SpriteFactory.createTiledRegion(this.portalBaseAtlas, loader, "dungeon/library/tileset/portal_base.png", 3, 2);
		try
		{
			// Load the portal.
			this.portalBaseAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.portalBaseAtlas.load();
		}
		catch(ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		// Twice the base atlas width to hold a 6 by 2 tile split instead of 3 by 2.
		this.portalGateAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 780, 252, TextureOptions.DEFAULT);
		this.portalGateTexture = SpriteFactory.createTiledRegion(this.portalGateAtlas, loader, "dungeon/library/tileset/portal_gate.png", 6, 2);
		try
		{
			// Load the portal.
			this.portalGateAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.portalGateAtlas.load();
		}
		catch(ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
	}
	
	@Override
	public final void onInput(SceneContext sceneHandler)
	{
		// Scaling by 2 about 0,0 keeps the top-left corner in place, so the base image grows to
		// the right and downward.
		this.baseSprite = new Sprite(0, 0, this.baseTexture, sceneHandler);
		this.baseSprite.setScaleCenter(0, 0);
		this.baseSprite.setScale(2);
		
		final Entity   imageLayer = this.scene.backgroundLayer;
		
		// Add to scene graph.
		imageLayer.attachChild(this.baseSprite);
		
		// Add decorations.
		{
			// Carpets
			this.carpetSprites = new Sprite[2];
			// Both carpets share one texture and are attached to baseSprite instead of a layer.
			// Their tint is read from the element color once, when onInput runs.
			this.carpetSprites[0] = new Sprite(229,  253, this.carpetTexture, sceneHandler);
			this.carpetSprites[1] = new Sprite(410,  253, this.carpetTexture, sceneHandler);
			for(Sprite sprite : this.carpetSprites)
			{
				sprite.setColor(DungeonParameter.instance.getElementColor());
				this.baseSprite.attachChild(sprite);
			}
			
			this.libraryLightSprite = new Sprite(39,  0, this.libraryLightTexture, sceneHandler);
			// Sets the blend factors through fields; the window lights below set the same factors
			// through setBlendFunction.
			this.libraryLightSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			this.libraryLightSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			
			this.runMoveSequence(this.libraryLightSprite, 0.05f, 0.32f);
			
			this.baseSprite.attachChild(this.libraryLightSprite);
			
			//Window light
			this.lowerSprites = new Sprite[2];
			// The window lights go on foregroundLayer instead of under baseSprite, so each one is
			// scaled by 2 itself.
			this.lowerSprites[0] = new Sprite(400,  828, this.windowLightTexture, sceneHandler);
			this.lowerSprites[1] = new Sprite(888,  828, this.windowLightTexture, sceneHandler);
			for(Sprite sprite : this.lowerSprites)
			{
				sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				sprite.setScaleCenter(0, 0);
				sprite.setScale(2.0f);
				this.runMoveSequence(sprite, 0.5f, 0.05f);
				this.scene.foregroundLayer.attachChild(sprite);
			}
			
			// Terrace and bench sprites.
			this.animatedSprites = new InteractableActor[7];
			// Unlike the other decorations, these are added with addEntity rather than attached to
			// a layer or to baseSprite.
			this.animatedSprites[0] = new InteractableActor(352, 558, this.terrace1Texture, sceneHandler, 0.0f, 12.0f);
			this.animatedSprites[1] = new InteractableActor(532, 558, this.terrace2Texture, sceneHandler, 0.0f, 12.0f);
			this.animatedSprites[2] = new InteractableActor(894, 558, this.terrace3Texture, sceneHandler, 0.0f, 12.0f);
			this.animatedSprites[3] = new InteractableActor(372, 452, this.benchLeftTexture, sceneHandler, -10.0f, 95.0f);
			this.animatedSprites[4] = new InteractableActor(356, 844, this.benchLeftTexture, sceneHandler, -10.0f, 95.0f);
			this.animatedSprites[5] = new InteractableActor(936, 452, this.benchRightTexture, sceneHandler, -10.0f, 95.0f);
			this.animatedSprites[6] = new InteractableActor(952, 844, this.benchRightTexture, sceneHandler, -10.0f, 95.0f);
			for(InteractableActor sprite : this.animatedSprites)
			{
				sprite.setScale(2.0f);
				this.addEntity(sprite);
			}
		}
		
		// Add portal sprites.
		this.portal = new PortalEffect(608, 874, true, this.portalBaseTexture, this.portalGateTexture, sceneHandler);
		
		// === Add out of bounds ===
		//  Top library sector
		this.scene.entities.add(new NullHotSpot(   0, 0,   548, 432));
		// Read as x, y, width, height, the widths of 3000 reach far past every other coordinate
		// used here.
		this.scene.entities.add(new NullHotSpot(   0, 0,  3000, 368));
		this.scene.entities.add(new NullHotSpot( 792, 0,  3000, 432));
		
		// Left library sector
		this.scene.entities.add(new NullHotSpot(   0, 0,   372, 648));
		
		// Right library sector
		this.scene.entities.add(new NullHotSpot( 976, 0,  3000, 648));

		this.scene.entities.add(new NullHotSpot( 640, 612,   64,  60));
		
		// Bottom library sector
		this.scene.entities.add(new NullHotSpot(   0, 648,   436,  160));
		// On the same reading, the bottom blocks leave openings from 448 to 532 and from 812 to
		// 892. The blocks at 0 and 432, and at 892 and 904, overlap.
		this.scene.entities.add(new NullHotSpot( 432, 648,    16,  200));
		this.scene.entities.add(new NullHotSpot( 532, 648,   280,  200));
		this.scene.entities.add(new NullHotSpot( 892, 648,    16,  200));
		this.scene.entities.add(new NullHotSpot( 904, 648,  3000,  160));
	}
	
	@Override
	public final void onEnter()
	{
		// Remove entities from scene graph and clean.
		for(int i = 0; i < this.animatedSprites.length; i++)
		{
			// Each entry is detached before dispose and then nulled. onEnter therefore needs
			// onInput to have run since the last onEnter, because the arrays are null afterward.
			this.animatedSprites[i].detachSelf();
			this.animatedSprites[i].dispose();
			this.animatedSprites[i] = null;
		}
		this.animatedSprites = null;
		
		this.libraryLightSprite.detachSelf();
		this.libraryLightSprite.dispose();
		this.libraryLightSprite = null;
		
		for(int i = 0; i < this.lowerSprites.length; i++)
		{
			this.lowerSprites[i].detachSelf();
			this.lowerSprites[i].dispose();
			this.lowerSprites[i] = null;
		}
		this.lowerSprites = null;
		
		// runTransition uses portal, so it can only run between onInput and this point.
		this.portal.clearSprites();
		this.portal = null;
		
		// Carpet removal and cleanup.
		{
			for(int i = 0; i < this.carpetSprites.length; i++)
			{
				this.carpetSprites[i].detachSelf();
				this.carpetSprites[i].dispose();
				this.carpetSprites[i] = null;
			}
			this.carpetSprites = null;
		}

		// The base sprite goes last, after the carpets and library light attached to it have been
		// detached and disposed.
		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;
	}
	
	@Override
	public final void runTransition(final ActionListener runOnComplete)
	{
		// runOnComplete is handed straight to the portal, so its timing is set by closeGate.
		this.portal.closeGate(runOnComplete);
	}
	
	@Override
	public final void onExit()
	{
		// Unload the textures.
		this.baseAtlas.unload();
		// Each atlas is unloaded and then nulled; onExit assumes onLoad has set all six.
		this.baseAtlas = null;
		
		this.windowAtlas.unload();
		this.windowAtlas = null;
		
		this.terraceAtlas.unload();
		this.terraceAtlas = null;
		
		this.carpetAtlas.unload();
		this.carpetAtlas = null;
		
		// Unload the portal textures.
		this.portalBaseAtlas.unload();
		this.portalBaseAtlas = null;
		
		this.portalGateAtlas.unload();
		this.portalGateAtlas = null;
	}

	@Override
	public final void onTick(final int clickedHotSpotId)
	{
		// Checked in order, and the first match wins. Quest 3 at stage 39 starts this package's
		// EventQuest00401 whatever hot spot was clicked. The next branch needs flag value 1 and
		// hot spot 0 and starts the s13_clearing class of the same simple name. Stage 43 starts
		// EventQuest00405. Otherwise hot spot 0 starts Event4501B. For example, stage 43 with hot
		// spot 0 and flag 0 starts EventQuest00405, not Event4501B.
		if(EventParameter.instance.questStatusList.get(3).getQuestStage() == 39)
		{
			GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
		}
		else if(QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 && clickedHotSpotId == 0)
		{
			GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401.class.getName(), null);
		}
		else if(EventParameter.instance.questStatusList.get(3).getQuestStage() == 43)
		{
			GameContext.instance.startEvent(1, EventQuest00405.class.getName(), null);
		}
		else if(clickedHotSpotId == 0)
		{
			GameContext.instance.startEvent(1, Event4501B.class.getName(), null);
		}
	}

	/**
	 * A change of time slot leaves this stage unchanged.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
		
	}
}

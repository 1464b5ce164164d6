/*
 * Builds and tears down the clock room stage. onLoad loads the textures; onInput builds the
 * sprites, obstacles, collision boxes and portal helper from them; onEnter detaches and disposes
 * those sprites; onExit unloads the textures. The calls need this order: onInput reads regions and
 * the helper created in onLoad, and onExit sets sceneHelper to null, which the portal events read
 * through stageAssets. Tiles come from a fixed 9 by 10 table, trigger 1 starts an arrival event
 * chosen by quest stage, and the quest's active flag picks the map layer.
 */
package com.torrono.beyondcode.brinolin.stage.s67_clock_room;

import sprite.Sprite;

import app.oblalor.AcademyOblaLorScene;
import oblalor.AnimationLoopCallback;
import oblalor.OblaLorHelper;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import app.ui.RepeatingTextLine;
import ui.TextLineItem;

import game.GameContext;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.ArrayList;

import stage.StageBase;
import app.dialog.StageHotSpots;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import factory.TextureAtlasFactory;

public class OblaLorAssets extends StageAssetAbstract
{
	// ===========================================================
	// Constants
	// ===========================================================

	public static final TileType[] tileTypes = OblaLorAssets.createTileTypes();
	/**
	 * Each channel is a 0 to 255 value divided by 255 to fit the 0 to 1 float range; getTintColor
	 * returns this same instance.
	 */
	public static final Color backgroundColor = new Color(63 / 255f, 26 / 255f, 101 / 255f);

	/**
	 * This is the only trigger onTick reacts to. The parameter of the same name in onTick shadows
	 * it, so that comparison must keep the class name in front.
	 */
	public static final int triggerIndex = 1;

	// ===========================================================
	// Fields
	// ===========================================================

	public entity.Entity mainLayer;
	/**
	 * Holds one item per fog sprite; onInput adds to its items and raises its count together.
	 */
	public RepeatingTextLine fogParticles;
	/**
	 * Kept so that onEnter can detach and dispose each fog sprite; onEnter empties the list before
	 * dropping it.
	 */
	public ArrayList<Sprite> fogSprites;
	public Sprite roofSprite;
	public Sprite walkPathSprite;
	/**
	 * Index 0 is the light, index 1 the lamp actor that is also an obstacle, and index 2 the lamp
	 * body attached as a child of index 1.
	 */
	public Sprite[] lampSprites;
	public ShelfHotSpot[] displayCounters;
	public sprite.AnimatedSprite[] vineSprites;

	public atlas.TextureAtlas baseTexture;
	public atlas.TextureAtlas roofTexture;
	public atlas.TextureAtlas oblaLorTexture;
	public atlas.TextureAtlas fogTexture;
	public atlas.BuildableBitmapTextureAtlas brickTexture;
	public TextureRegion baseRegion;
	public TextureRegion roofRegion;
	public TextureRegion lightSprite;
	public TextureRegion lampBaseSprite;
	public TextureRegion lampBodySprite;
	public TextureRegion fogRegion;
	public TiledTextureRegion brickRegion;

	/**
	 * Created in onLoad and placed in onInput. Event6701A and Event6701B read the portal position
	 * from it and play departure and arrival through it.
	 */
	public OblaLorHelper sceneHelper;

	// ===========================================================
	// Constructors
	// ===========================================================

	public OblaLorAssets(GameContext gameContext)
	{
		super(gameContext);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final Color getTintColor()
	{
		return backgroundColor;
	}

	@Override
	public final TileType getTileType(int tx, int ty)
	{
		// Row-major lookup using index = tx + ty * 9. For example, tx 2 and ty 3 give 29, a
		// DIRTFLOOR tile. tx must stay within 0 to 8 and ty within 0 to 9: a larger tx reads into
		// the next row, and an index past 89 throws.
		return OblaLorAssets.tileTypes[tx + (ty * this.getWidth2())];
	}

	@Override
	public final int getWidth2()
	{
		// Must equal the row length of tileTypes, because getTileType multiplies ty by it.
		return 9;
	}

	@Override
	public final int getHeight2()
	{
		// Ten rows of 9 match the 90 cells that createTileTypes fills.
		return 10;
	}

	@Override
	public final boolean isDarkStage()
	{
		return true;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final void onInput(scene.SceneContext sceneContext)
	{
		/* Main layer holder. */
		this.mainLayer = new entity.Entity(0, 0);
		// Scaling about the origin doubles the children's positions and sizes while the layer's
		// top-left stays at (0, 0).
		this.mainLayer.setScaleCenter(0, 0);
		this.mainLayer.setScale(2f);
		GameContext.instance.backgroundLayer.attachChild(this.mainLayer);

		/* Create fog particle effect. */
		this.fogParticles = new RepeatingTextLine(5f);
		this.fogSprites = new ArrayList<>();
		float startYOffset = 0;
		// The fog column must reach twice the base image height plus 144; a base height of 480
		// would give 1104. Sprites are stacked from y 0, and the loop adds one more while the next
		// start is at or below the limit, so the last may begin exactly at it.
		float virtualHeight = (this.baseRegion.getHeight() * 2) + 144;
		while (startYOffset <= virtualHeight)
		{
			// Each fog sprite starts four tiles left of the main layer's x. It is added to the
			// particle line rather than to the layer directly.
			Sprite fogSprite = new Sprite(this.mainLayer.x - (CommonUtils.tileSize * 4), startYOffset, this.fogRegion, sceneContext);
			fogSprite.blendFunctionSource = 770;
			fogSprite.blendFunctionDestination = 771;
			fogSprite.setScaleCenter(0, 0);
			fogSprite.setScale(CommonUtils.scale * 1.5f);
			fogSprite.setColor(0.6f, 67 / 255f, 100 / 255f);

			// The item value is -1.0 minus a tenth of randomInt(0, 15); a draw of 7 gives -1.7.
			// This makes the values differ from item to item.
			TextLineItem line = new TextLineItem(-1.0f - (0.1f * CommonUtils.randomInt(0, 15)), fogSprite);
			this.fogParticles.items.add(line);
			this.fogParticles.count++;
			// Advances by the sprite's scaled height, so consecutive sprites meet without gaps or
			// overlap.
			startYOffset += this.fogRegion.getHeight() * fogSprite.scaleY;
			this.fogSprites.add(fogSprite);
		}
		this.mainLayer.attachChild(this.fogParticles);

		/* Create wall sprites. */
		this.vineSprites = new sprite.AnimatedSprite[11];
		// Eleven hand-placed sprites, each showing one of the three frames of the 3 by 1 brick
		// region.
		this.vineSprites[0] = new sprite.AnimatedSprite(48, 248, this.brickRegion, sceneContext);
		this.vineSprites[0].currentTileIndex = 0;
		this.vineSprites[1] = new sprite.AnimatedSprite(33, 272, this.brickRegion, sceneContext);
		this.vineSprites[1].currentTileIndex = 1;
		this.vineSprites[2] = new sprite.AnimatedSprite(22, 307, this.brickRegion, sceneContext);
		this.vineSprites[2].currentTileIndex = 2;
		this.vineSprites[3] = new sprite.AnimatedSprite(94, 443, this.brickRegion, sceneContext);
		this.vineSprites[3].currentTileIndex = 0;
		this.vineSprites[4] = new sprite.AnimatedSprite(167, 430, this.brickRegion, sceneContext);
		this.vineSprites[4].currentTileIndex = 2;
		this.vineSprites[5] = new sprite.AnimatedSprite(297, 433, this.brickRegion, sceneContext);
		this.vineSprites[5].currentTileIndex = 1;
		this.vineSprites[6] = new sprite.AnimatedSprite(348, 430, this.brickRegion, sceneContext);
		this.vineSprites[6].currentTileIndex = 2;
		this.vineSprites[7] = new sprite.AnimatedSprite(335, 455, this.brickRegion, sceneContext);
		this.vineSprites[7].currentTileIndex = 0;
		this.vineSprites[8] = new sprite.AnimatedSprite(437, 252, this.brickRegion, sceneContext);
		this.vineSprites[8].currentTileIndex = 2;
		this.vineSprites[9] = new sprite.AnimatedSprite(417, 214, this.brickRegion, sceneContext);
		this.vineSprites[9].currentTileIndex = 0;
		this.vineSprites[10] = new sprite.AnimatedSprite(401, 305, this.brickRegion, sceneContext);
		this.vineSprites[10].currentTileIndex = 1;

		for(sprite.AnimatedSprite vineSprite : this.vineSprites)
		{
			// The delay is 0.002 times randomInt(0, 100); a draw of 50 gives 0.1. Each loop
			// therefore starts at a different moment and the sprites do not animate in step.
			float startDelay = 0.002f * CommonUtils.randomInt(0, 100);
			vineSprite.registerEntityModifier(new modifier.DelayModifier(startDelay, new AnimationLoopCallback(vineSprite, 0)));
			this.mainLayer.attachChild(vineSprite);
		}

		/* Create main layer. */
		this.walkPathSprite = new Sprite(0, 0, this.baseRegion, sceneContext);
		this.walkPathSprite.setScaleCenter(0, 0);
		this.walkPathSprite.setScale(2f);
		this.gameContext.backgroundLayer.attachChild(this.walkPathSprite);

		final float lampx = 286;
		final float lampy = 382;
		this.lampSprites = new Sprite[3];
		// The light is drawn on the foreground layer at 80 percent opacity.
		this.lampSprites[0] = new Sprite(lampx, lampy, this.lightSprite, sceneContext);
		this.lampSprites[0].setScaleCenter(0, 0);
		this.lampSprites[0].setScale(2f);
		this.lampSprites[0].setBlendFunction(770, 771);
		this.lampSprites[0].setAlpha(0.8f);
		GameContext.instance.foregroundLayer.attachChild(this.lampSprites[0]);

		// The lamp base is an InteractableActor so that it can be registered as an obstacle. It is
		// stored as lampSprites[1] so that onEnter releases it.
		InteractableActor lampActor = new InteractableActor(462, 552, this.lampBaseSprite, sceneContext, -2, 20, false, false, false);
		lampActor.setScale(2f);
		// (interactive = false: given to the constructor above, the field is final)
		this.addObstacle(lampActor);
		this.lampSprites[1] = lampActor;

		// Placed relative to its parent lamp actor: 286 - 297 = -11 and 382 - 481 = -99.
		this.lampSprites[2] = new Sprite(lampx - 297, lampy - 481, this.lampBodySprite, sceneContext);
		lampActor.attachChild(this.lampSprites[2]);

		/* Create obstacles. */
		TiledTextureRegion displayTextureRegion = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD);
		// The three counters share the standard display texture, showing frames 1, 4 and 1. Each
		// is scaled 2x and becomes an obstacle.
		this.displayCounters = new ShelfHotSpot[3];
		this.displayCounters[0] = new ShelfHotSpot(638, 244, displayTextureRegion, sceneContext, 0, 20);
		this.displayCounters[0].currentTileIndex = 1;
		this.displayCounters[1] = new ShelfHotSpot(692, 320, displayTextureRegion, sceneContext, 0, 20);
		this.displayCounters[1].currentTileIndex = 4;
		this.displayCounters[2] = new ShelfHotSpot(192, 702, displayTextureRegion, sceneContext, 0, 20);
		this.displayCounters[2].currentTileIndex = 1;

		for(ShelfHotSpot displayActor : this.displayCounters)
		{
			displayActor.setScale(2f);
			this.addObstacle(displayActor);
		}

		/* Create foreground layer. */
		this.roofSprite = new Sprite(0, 0, this.roofRegion, sceneContext);
		this.roofSprite.setScaleCenter(0, 0);
		this.roofSprite.setScale(2f);
		this.gameContext.foregroundLayer.attachChild(this.roofSprite);

		/* Portal teleport effect. */
		this.sceneHelper.create(488, 808, GameContext.instance.foregroundLayer, sceneContext);

		/* Create collision box. */
		this.gameContext.collisionBoxes.add(new NullHotSpot(0, 0, this.walkPathSprite.getWidth(), 288));
		this.gameContext.collisionBoxes.add(new NullHotSpot(0, 0, 206, this.walkPathSprite.getHeight()));
		this.gameContext.collisionBoxes.add(new NullHotSpot(0, 860, this.walkPathSprite.getWidth(), 20));
		this.gameContext.collisionBoxes.add(new NullHotSpot(748, 0, 20, this.walkPathSprite.getHeight()));
	}

	@Override
	public final void onLoad(org.andengine.engine.Engine engine, resource.ResourceLoader resourceLoader)
	{
		// Each atlas gets its regions at fixed offsets and is loaded right after they are placed;
		// onInput reads these regions.
		this.baseTexture = TextureAtlasFactory.createAtlas(engine, 480, 480, options.TextureOptions.BILINEAR);
		this.baseRegion = SpriteFactory.createRegion(this.baseTexture, resourceLoader, "stage/clock_room/base.png", 0, 0);
		this.baseTexture.load();

		this.roofTexture = TextureAtlasFactory.createAtlas(engine, 480, 480, options.TextureOptions.BILINEAR);
		this.roofRegion = SpriteFactory.createRegion(this.roofTexture, resourceLoader, "stage/clock_room/roof.png", 0, 0);
		this.roofTexture.load();

		// One 235 by 194 atlas packs the light at (0, 0), the lamp base at (195, 0) and the lamp
		// body at (195, 21).
		this.oblaLorTexture = TextureAtlasFactory.createAtlas(engine, 235, 194, options.TextureOptions.BILINEAR);
		this.lightSprite = SpriteFactory.createRegion(this.oblaLorTexture, resourceLoader, "stage/clock_room/oblalor_light.png", 0, 0);
		this.lampBaseSprite = SpriteFactory.createRegion(this.oblaLorTexture, resourceLoader, "stage/clock_room/oblalor_lamp_base.png", 195, 0);
		this.lampBodySprite = SpriteFactory.createRegion(this.oblaLorTexture, resourceLoader, "stage/clock_room/oblalor_lamp_body.png", 195, 21);
		this.oblaLorTexture.load();

		this.fogTexture = TextureAtlasFactory.createAtlas(engine, 80, 80, options.TextureOptions.BILINEAR);
		this.fogRegion = SpriteFactory.createRegion(this.fogTexture, resourceLoader, "stage/weather/fog2.png", 0, 0);
		this.fogTexture.load();

		// The brick atlas is buildable, so the builder places its tiled 3 by 1 region. load runs
		// only if build succeeds; a failed build is logged and the atlas stays unloaded.
		this.brickTexture = TextureAtlasFactory.createBuildableAtlas(engine, 105, 31, options.TextureOptions.BILINEAR);
		this.brickRegion = SpriteFactory.createTiledRegion(this.brickTexture, resourceLoader, "stage/clock_room/oblalor_brick.png", 3, 1);
		try
		{
			this.brickTexture.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			this.brickTexture.load();
		}
		catch(TextureAtlasBuilderException e)
		{
			logging.ErrorLogger.log(e);
		}

		/* Load scene helper. */
		this.sceneHelper = new OblaLorHelper();
		this.sceneHelper.load(engine, resourceLoader);
	}

	@Override
	public final void onTick(int triggerIndex)
	{
		// Only trigger 1 starts an event. At quest stage 43 it starts the quest arrival
		// EventQuest00502; at any other stage it starts the plain Event6701B.
		if(EventParameter.instance.questStatusList.get(4).getQuestStage() == 43 && triggerIndex == OblaLorAssets.triggerIndex)
		{
			GameContext.instance.startEvent(1, EventQuest00502.class.getName(), null);
		}
		else if(triggerIndex == OblaLorAssets.triggerIndex)
		{
			GameContext.instance.startEvent(1, Event6701B.class.getName(), null);
		}
	}

	@Override
	public final StageBase getMapLayer()
	{
		StageBase layerScene = null;

		// While the quest is active the layer is AcademyOblaLorScene, the type the quest events
		// cast mapLayer to. Otherwise it is a StageHotSpots built with 16.
		if(EventParameter.instance.questStatusList.get(4).isQuestActive())
		{
			layerScene = new AcademyOblaLorScene();
		}
		else
		{
			layerScene = new StageHotSpots(16);
		}

		return layerScene;
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot currentTimeSlot)
	{

	}

	@Override
	public final void onEnter()
	{
		// Releases what onInput built. The collision boxes and obstacles that onInput registered
		// are not handled in this method.
		this.roofSprite.detachSelf();
		this.roofSprite.dispose();
		this.roofSprite = null;

		for(int i = 0; i < this.displayCounters.length; i++)
		{
			this.displayCounters[i].detachSelf();
			this.displayCounters[i].dispose();
			this.displayCounters[i] = null;
		}
		this.displayCounters = null;

		// Runs backwards so that the lamp body at index 2, a child of the actor at index 1, is
		// released before its parent.
		for(int i = this.lampSprites.length - 1; i >= 0; i--)
		{
			this.lampSprites[i].detachSelf();
			this.lampSprites[i].dispose();
			this.lampSprites[i] = null;
		}
		this.lampSprites = null;

		for(int i = 0; i < this.vineSprites.length; i++)
		{
			this.vineSprites[i].detachSelf();
			this.vineSprites[i].dispose();
			this.vineSprites[i] = null;
		}
		this.vineSprites = null;

		// The helper object itself stays, because onExit still unloads its texture atlas and then
		// drops it.
		this.sceneHelper.destroy();
		this.walkPathSprite.detachSelf();
		this.walkPathSprite.dispose();
		this.walkPathSprite = null;

		// Removing from the front until the list is empty disposes each fog sprite once before the
		// list is dropped.
		while(this.fogSprites.size() > 0)
		{
			Sprite sprite = this.fogSprites.remove(0);
			sprite.detachSelf();
			sprite.dispose();
		}
		this.fogSprites = null;
		this.fogParticles.detachSelf();
		this.fogParticles.dispose();
		// mainLayer goes last, after the fog and vine children it held.
		this.mainLayer.detachSelf();
		this.mainLayer.dispose();
		this.mainLayer = null;
	}

	@Override
	public final void onExit()
	{
		// Unloads the five atlases from onLoad and then the helper's atlas. After this sceneHelper
		// is null, so onLoad must run again before onInput.
		this.baseTexture.unload();
		this.baseTexture = null;

		this.roofTexture.unload();
		this.roofTexture = null;

		this.oblaLorTexture.unload();
		this.oblaLorTexture = null;

		this.fogTexture.unload();
		this.fogTexture = null;

		this.brickTexture.unload();
		this.brickTexture = null;

		this.sceneHelper.textureAtlas.unload();
		this.sceneHelper.textureAtlas = null;
		this.sceneHelper = null;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private static TileType[] createTileTypes()
	{
		// Rows 0 and 9 are UNUSED. Rows 1 to 8 are UNUSED at columns 0, 1 and 8 and DIRTFLOOR at
		// columns 2 to 7, so all 90 cells are assigned. For example, row 4 spans 36 to 44, with 38
		// to 43 as floor.
		final TileType[] tileTypes = new TileType[90];
		/*			0			1			2			3			4			5			6			7			8			*/
		/*0*/	tileTypes[0] = tileTypes[1] = tileTypes[2] = tileTypes[3] = tileTypes[4] = tileTypes[5] = tileTypes[6] = tileTypes[7] = tileTypes[8] =
				TileType.UNUSED;
		/*1*/	tileTypes[9] = tileTypes[10] = tileTypes[17] = TileType.UNUSED;
				tileTypes[11] = tileTypes[12] = tileTypes[13] = tileTypes[14] = tileTypes[15] = tileTypes[16] = TileType.DIRTFLOOR;
		/*2*/	tileTypes[18] = tileTypes[19] = tileTypes[26] = TileType.UNUSED;
				tileTypes[20] = tileTypes[21] = tileTypes[22] = tileTypes[23] = tileTypes[24] = tileTypes[25] = TileType.DIRTFLOOR;
		/*3*/	tileTypes[27] = tileTypes[28] = tileTypes[35] = TileType.UNUSED;
				tileTypes[29] = tileTypes[30] = tileTypes[31] = tileTypes[32] = tileTypes[33] = tileTypes[34] = TileType.DIRTFLOOR;
		/*4*/	tileTypes[36] = tileTypes[37] = tileTypes[44] = TileType.UNUSED;
				tileTypes[38] = tileTypes[39] = tileTypes[40] = tileTypes[41] = tileTypes[42] = tileTypes[43] = TileType.DIRTFLOOR;
		/*5*/	tileTypes[45] = tileTypes[46] = tileTypes[53] = TileType.UNUSED;
				tileTypes[47] = tileTypes[48] = tileTypes[49] = tileTypes[50] = tileTypes[51] = tileTypes[52] = TileType.DIRTFLOOR;
		/*6*/	tileTypes[54] = tileTypes[55] = tileTypes[62] = TileType.UNUSED;
				tileTypes[56] = tileTypes[57] = tileTypes[58] = tileTypes[59] = tileTypes[60] = tileTypes[61] = TileType.DIRTFLOOR;
		/*7*/	tileTypes[63] = tileTypes[64] = tileTypes[71] = TileType.UNUSED;
				tileTypes[65] = tileTypes[66] = tileTypes[67] = tileTypes[68] = tileTypes[69] = tileTypes[70] = TileType.DIRTFLOOR;
		/*8*/	tileTypes[72] = tileTypes[73] = tileTypes[80] = TileType.UNUSED;
				tileTypes[74] = tileTypes[75] = tileTypes[76] = tileTypes[77] = tileTypes[78] = tileTypes[79] = TileType.DIRTFLOOR;
		/*9*/	tileTypes[81] = tileTypes[82] = tileTypes[83] = tileTypes[84] = tileTypes[85] = tileTypes[86] = tileTypes[87] = tileTypes[88] =
				tileTypes[89] = TileType.UNUSED;

		return tileTypes;
	}
}

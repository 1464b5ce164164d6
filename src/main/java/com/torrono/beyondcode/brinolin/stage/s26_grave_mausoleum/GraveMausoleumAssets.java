/*
 * Builds and tears down the mausoleum stage. onLoad fills three texture atlases. onInput builds
 * the ground and roof, the lantern, three animated dead bushes, a second dead bush, the gravestone
 * and a hidden gnome. onEnter disposes those sprites and onExit unloads the atlases. A fixed 7 by
 * 7 table gives the walkable grid, onTick chooses the event for an index, and time-slot changes
 * retint the built sprites. onInput needs onLoad's textures first, and applyTint and runTransition
 * need the sprites that onEnter releases.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401;

import graphics.SpriteFactory;

import app.battle.effect.PortalEffect;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import logging.ErrorLogger;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.callback2.GraveMausoleumStage;

import factory.TextureAtlasFactory;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import resource.ResourceLoader;

import scene.SceneContext;

public class GraveMausoleumAssets extends StageAssetAbstract {
    /**
     * Sizes of the base and roof images. The base atlas is twice BASE_WIDTH wide so the two sit
     * side by side, with the base at x 0 and the roof at x 336.
     */
    private static final int BASE_HEIGHT = 384;
    private static final int BASE_WIDTH = 336;
    /**
     * Static stage tint returned by getTintColor, given as RGB fractions.
     */
    public static final Color backgroundColor = new Color(0.2509804f, 0.23921569f, 0.48235294f);
    public TextureRegion baseTexture;
    public TextureAtlas baseAtlas;
    public Sprite baseSprite;
    public TextureRegion roofTexture;
    public Sprite roofSprite;
    public PortalEffect lantern;
    /**
     * Three looping dead-bush animations cut from the three-frame deadbushRegion.
     */
    public ShelfHotSpot[] flickerSprites;
    public Sprite deadbushSprite;
    /**
     * Created hidden in onInput, and the code here never makes it visible.
     */
    public ActorAbstract gnome;
    public BuildableBitmapTextureAtlas propsAtlas;
    public TextureAtlas deadbushAtlas;
    public TiledTextureRegion deadbushRegion;
    public InteractableActor gravestoneSprite;
    public TextureRegion gravestoneTexture;
    public TextureRegion deadbushTexture;

    // 7x7 walkable layout, row by row
    public static final TileType[] tileTypes = {
        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
        TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
        TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
        TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
        TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED };

    @Override
    public final Color getTintColor() {
        return backgroundColor;
    }

	@Override
	public final TileType getTileType(int col, int row) {
		// Row-major lookup with index = row * 7 + col. For example, (3, 4) gives index 31,
		// DIRTFLOOR, while (0, 4) gives index 28, UNUSED. Only rows 3 to 5 at columns 1 to 5 are
		// floor. There is no range check, so col 7 wraps into the next row and any index past 48
		// throws.
		return tileTypes[row * 7 + col];
	}

	@Override
	public final int getWidth2() {
		return 7;
	}

	@Override
	public final int getHeight2() {
		return 7;
	}

	@Override
	public final boolean isDarkStage() {
		return false;
	}

	@Override
	public final void onInput(SceneContext context) {
		// Places the ground sprite at the origin, scaled 2x like the other props here.
		baseSprite = new Sprite(0f,0f, baseTexture, context);
		baseSprite.setPosition(0, 0);
		baseSprite.setScale(2f);
		scene.groundLayer.add(baseSprite);

		// Scaled from its top-left corner, so the roof keeps the y of 578 passed here.
		roofSprite = new Sprite(0, 578f, roofTexture, context);
		roofSprite.setScaleCenter(0, 0);
		roofSprite.setScale(2f);
		scene.roofLayer.add(roofSprite);

		// The lantern sits at (432, 520). runTransition closes its gate, so it must still exist
		// when a transition runs.
		lantern = new PortalEffect((8 * 54) + 0, (10 * 52), context);

		flickerSprites = new ShelfHotSpot[3];
		// The bushes sit at (216, 460), (260, 460) and (320, 468). Each loops frames 0, 1, 2, 1 at
		// 250 ms per frame, Integer.MAX_VALUE times.
		flickerSprites[0] = new ShelfHotSpot((4 * 54), (10 * 46), deadbushRegion, context, 2.0f, 10f);
		flickerSprites[1] = new ShelfHotSpot(260f, (10 * 46), deadbushRegion, context, 2.0f, 10f);
		flickerSprites[2] = new ShelfHotSpot(320f, 468f, deadbushRegion, context, 2.0f, 10f);
		for (ShelfHotSpot shelfHotspot : this.flickerSprites) {
			shelfHotspot.setScale(2.0f);
			shelfHotspot.animate(250L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
			addEntity(shelfHotspot);
		}

		deadbushSprite = new Sprite(530f, 320f, deadbushTexture, context);
		deadbushSprite.setPosition(530f, 320f);
		deadbushSprite.setScale(2f);
		// Added to GameContext's background layer, not through addEntity like the other props.
		GameContext.instance.backgroundLayer.add(deadbushSprite);

		gravestoneSprite = new InteractableActor(92f, 252f, gravestoneTexture, context, 0.0f, 20f);
		gravestoneSprite.setScale(2f);
		addEntity(gravestoneSprite);

        this.gnome = ActorType.GNOME.getNewInstance(96f, 464f, SceneType.STAGE, context);
        // Tinted with the color stored in the GRAVE_MAUSOLEUM_Gnome quest flag.
        this.gnome.setTint(QuestFlagManager.QuestFlagColorType.GRAVE_MAUSOLEUM_Gnome.getValue());
        this.gnome.standFacing(Direction.DOWN);
        this.gnome.setVisible(false);
        addEntity(this.gnome);
	}

	@Override
	public final void onLoad(Engine engine, ResourceLoader resLoader) {
		final int texWidth = 672;
		final int texHeight = BASE_HEIGHT;
		// The atlas is 672 by 384, wide enough for two 336-wide regions in one row.
		this.baseAtlas = TextureAtlasFactory.createAtlas(engine, texWidth, texHeight, TextureOptions.DEFAULT);
		this.baseTexture = SpriteFactory.createRegion(this.baseAtlas, resLoader, "stage/grave_mausoleum/base.png", 0, 0);
		this.roofTexture = SpriteFactory.createRegion(this.baseAtlas, resLoader, "stage/grave_mausoleum/roof.png", BASE_WIDTH, 0);
		this.baseAtlas.load();

		// Buildable atlas of 129 by 43, arranged by BlackPawnTextureAtlasBuilder. The sheet is
		// split into 3 columns and 1 row, matching the three frames animated in onInput.
		this.propsAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 86 + 43, 43, TextureOptions.REPEATING_NEAREST);
        this.deadbushRegion = SpriteFactory.createTiledRegion(this.propsAtlas, resLoader, "dungeon/props/deadbush_4.png", 3, 1);
        try {
           this.propsAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.propsAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // An 86 by 86 atlas, with the gravestone at x 0 and the single dead bush at x 43.
        this.deadbushAtlas = TextureAtlasFactory.createAtlas(engine, 86, 86, TextureOptions.DEFAULT);
        this.gravestoneTexture = SpriteFactory.createRegion(this.deadbushAtlas, resLoader, "dungeon/props/gravestatue_2.png", 0, 0);
        this.deadbushTexture = SpriteFactory.createRegion(this.deadbushAtlas, resLoader, "dungeon/props/deadbush_5.png", 43, 0);
        this.deadbushAtlas.load();
        spawnActor(ActorType.GNOME, engine, resLoader);
	}

	@Override
	public final void onTick(int index) {
        // Checks run in priority order. Quest 88 at stage 3 starts EventQuest08801 for any index.
        // Otherwise the QUEST108 flag at 1 with index 1 starts EventQuest00401, index 1 starts
        // Event2601B, and index 2 starts Event2603B. For example, index 2 with quest 88 at stage 2
        // starts Event2603B, and index 3 starts nothing.
        QuestStatus quest88 = EventParameter.instance.questStatusList.get(88);
        if (quest88.getQuestStage() == 3) {
            GameContext.instance.startEvent(1, EventQuest08801.class.getName(), null);

        } else if (QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 && index == 1) {
            GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);

        } else if (index == 1) {
            GameContext.instance.startEvent(1, Event2601B.class.getName(), null);

        } else if (index == 2) {
            GameContext.instance.startEvent(1, Event2603B.class.getName(), null);
        }
	}

	@Override
	public final StageBase getMapLayer() {
		return new GraveMausoleumStage();
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
		// Every slot other than NIGHT restores the untinted color.
		if (timeSlot == TimeSlot.NIGHT) {
            applyTint(true);
            return;
        }
        applyTint(false);
	}

	@Override
	public final void onEnter() {
        // Releases everything onInput built and nulls the fields. Until onInput runs again,
        // applyTint and runTransition must not be called.
        this.gnome.detach();
        this.gnome.dispose();
        this.gnome = null;

        this.deadbushSprite.detachSelf();
        this.deadbushSprite.dispose();
        this.deadbushSprite = null;

        this.gravestoneSprite.detachSelf();
        this.gravestoneSprite.dispose();
        this.gravestoneSprite = null;

        for (int i = 0; i < this.flickerSprites.length; i++) {
            this.flickerSprites[i].detachSelf();
            this.flickerSprites[i].dispose();
            this.flickerSprites[i] = null;
        }

        this.flickerSprites = null;


        this.lantern.clearSprites();
        this.lantern = null;

		this.roofSprite.detachSelf();
        this.roofSprite.dispose();
        this.roofSprite = null;

        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
	}

	@Override
	public final void onExit() {
	    // Frees the textures from onLoad, separately from the sprite teardown in onEnter.
	    this.baseAtlas.unload();
        this.baseAtlas = null;

        this.propsAtlas.unload();
        this.propsAtlas = null;

        this.deadbushAtlas.unload();
        this.deadbushAtlas = null;
	}

	@Override
	public final void runTransition(ActionListener listener) {
		this.lantern.closeGate(listener);
	}

	public final void applyTint(boolean isNight) {
        // Night uses blendColor from the base class, and any other time uses Color.a. The
        // gravestone and the second dead bush are also refreshed after their color changes.
        Color tint = isNight ? blendColor : Color.a;

        this.baseSprite.setColor(tint);
        this.roofSprite.setColor(tint);

        this.lantern.tint(tint);
        for (ShelfHotSpot shelfHotspot : this.flickerSprites) {
            shelfHotspot.setColor(tint);
        }

        this.gravestoneSprite.setColor(tint);
        this.gravestoneSprite.refresh();

        this.deadbushSprite.setColor(tint);
        this.deadbushSprite.refresh();
    }

	/**
	 * Passes the game context to the base class. Textures and sprites are created later, in onLoad
	 * and onInput.
	 */
	public GraveMausoleumAssets(GameContext context) {
        super(context);
	}
}

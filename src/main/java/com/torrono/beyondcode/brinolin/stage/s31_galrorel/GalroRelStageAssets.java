/*
 * Loads, builds and releases the beach-town stage: which tiles are floor, the textures packed into
 * atlases, a tree of sprites with looping animations, blocked rectangles and sound areas. The
 * calls must come in order: onLoad fills the atlases and regions, onInput builds every sprite and
 * collision box from them, onTimeSlotChanged retints for day or night, and onEnter and then onExit
 * release the sprites and then the atlases. onTick turns quest stages and a numeric trigger into
 * started events, and getMapLayer picks the stage logic by active quest. Window-glow sprites and
 * seagulls are handed listener objects when their clips or flights start. Quest 91's progress at
 * load time decides whether banners exist at all.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import android.opengl.GLES10;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import galrorel.GalroRelCallback;
import galrorel.GalroRelQuestStage;
import galrorel.GalroRelStage;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import com.google.android.gms.internal.ads.i_2;

import app.battle.effect.PortalEffect;

import entity.Entity;

import pier.events.DelayedAction;

import factory.TextureAtlasFactory;

import app.beach.BeachFollowerSprite;

import font.Font;

import game.GameContext;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import label.TextLabel;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import stage.StageBase;
import modifier.AlphaModifier;

import app.music.MusicTrack;

import resource.ResourceLoader;

import scene.SceneContext;

import app.hotspot.SoundArea;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.text.GameHelper;

import options.TextureOptions;

import app.hotspots.StageHotSpots;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

/**
 * Builds on StageAssetAbstract, whose gameContext, blendColor and addActor are used here. All
 * per-stage state is held in public instance fields, so code outside the class can reach sprites
 * such as the doors. The sprite-touching methods (setNightLighting, setDoorOpen, setDoorVisible,
 * setLightsEnabled, runTransition) need onInput to have run and onEnter not yet to have nulled the
 * fields they read.
 */
public class GalroRelStageAssets extends StageAssetAbstract
{
	// 23 x 21 tiles, row by row
	public static final TileType[] TILE_TYPES = new TileType[] {
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		// row 16 (to column 17) leads down from the streets; rows 17-20: the lower street to the beach's strip, warehouse
		// B's door (row 17 to column 21) and the pier's strip (rows 18-19 to column 20), as far as the blocked areas let him
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
		TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
	};

	/**
	 * This fixed ambient tint is returned by getTintColor. It is one static instance shared by
	 * every GalroRelStageAssets, so changing its components changes the tint for all of them.
	 */
	public static final Color AMBIENT_COLOR = new Color(0.84705883F, 0.8156863F, 0.4745098F);

	public static void prepareWarehouseDoor(boolean opening)
	{
		// As playDoorSound: Event3104A sounds the warehouse door before showing it.
		playDoorSound(opening);
	}

	/**
	 * setDoorOpen, setDoorVisible and prepareWarehouseDoor all send their door sound through here,
	 * so one change here affects all three.
	 */
	public static void playDoorSound(boolean opening)
	{
		// When opening is true this plays the shared door-open effect, and otherwise door-close.
		if (opening)
		{
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
		}
		else
		{
			CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
		}
	}

	/**
	 * The stage is never treated as dark. Night is handled instead by setNightLighting, which
	 * tints the sprites and shows the light sprites.
	 */
	@Override
	public final boolean isDarkStage()
	{
		return false;
	}

	/**
	 * Each plain atlas holds one or more regions, which onLoad places at hand-picked pixel
	 * offsets. onExit unloads and nulls every atlas field, so a region must not be drawn after
	 * that.
	 */
	public TextureAtlas baseAtlas1;
	public TextureRegion baseTexture1;
	public TextureAtlas baseAtlas2;
	public TextureRegion baseTexture2;
	public TextureAtlas baseAtlas3;
	public TextureRegion baseTexture3;
	public TextureAtlas baseAtlas4;
	public TextureRegion baseTexture4;
	public TextureAtlas leftsideAtlas;
	public TextureRegion leftsideTexture;
	public TextureRegion beachFillerTexture;
	public TextureRegion beachFiller2Texture;
	public TextureRegion boxesTopTexture;
	public TextureRegion pondStatueTexture;
	public TextureRegion pierLeftTexture;
	public TextureRegion pierRightTexture;
	public TextureRegion pierTexture;
	/**
	 * Buildable atlases are packed by a BlackPawn builder and give tiled regions whose frames the
	 * animated sprites cycle through. onLoad fixes the grid of each, for example 3 columns by 2
	 * rows for the beach wave.
	 */
	public BuildableBitmapTextureAtlas pondTopAtlas;
	public TiledTextureRegion pondTopTexture;
	public BuildableBitmapTextureAtlas windchimeAtlas;
	public TiledTextureRegion windchimeTexture;
	public BuildableBitmapTextureAtlas pondFountainAtlas;
	public TiledTextureRegion pondFountainTexture;
	public BuildableBitmapTextureAtlas fountainGlowAtlas;
	public TiledTextureRegion fountainGlowTexture;
	public TextureRegion pellaLorSignTexture;
	public BuildableBitmapTextureAtlas beachWaveAtlas;
	public TiledTextureRegion beachWaveTexture;
	public BuildableBitmapTextureAtlas beachWave2Atlas;
	public TiledTextureRegion beachWave2Texture;
	public TextureAtlas maskAtlas;
	public BuildableBitmapTextureAtlas pierSplashLeftAtlas;
	public TiledTextureRegion pierSplashLeftTexture;
	public BuildableBitmapTextureAtlas pierSplashRightAtlas;
	public TiledTextureRegion pierSplashRightTexture;
	public BuildableBitmapTextureAtlas pillarAtlas;
	public TiledTextureRegion pillarTexture;
	public TextureAtlas lightGuildAtlas;
	public TextureRegion lightGuildTexture;
	public TextureRegion lightGuild2Texture;
	public TextureRegion lightDoorTexture;
	public TextureRegion lightGuild3Texture;
	public TextureRegion lightCottageTexture;
	public TextureRegion lightWarehouseTexture;

	/**
	 * These regions live in maskAtlas and are drawn on gameContext.maskLayer by maskSprites. The
	 * cottage mask is reused for all three cottages.
	 */
	public TextureRegion cottageMaskTexture;
	public TextureRegion path1MaskTexture;
	public TextureRegion path2MaskTexture;
	public TextureRegion path3MaskTexture;
	public TextureRegion path4MaskTexture;
	public TextureRegion guildMaskTexture;
	public TextureRegion warehouse1MaskTexture;
	public TextureRegion warehouse2MaskTexture;

	public TextureAtlas cottageAtlas;
	public TextureRegion cottageLeftTexture;
	public TextureRegion cottageCenterTexture;
	public TextureRegion cottageRightTexture;
	public TextureRegion cottageRoofTexture;
	public TextureAtlas palmAtlas;
	public TextureRegion palmTrunk1Texture;
	public TextureRegion palmTrunk2Texture;
	public BuildableBitmapTextureAtlas palmLeavesAtlas;
	public TiledTextureRegion palmLeavesTexture;
	public BuildableBitmapTextureAtlas shrub1Atlas;
	public TiledTextureRegion shrub1Texture;
	public BuildableBitmapTextureAtlas shrub2Atlas;
	public TiledTextureRegion shrub2Texture;
	public BuildableBitmapTextureAtlas flowerAtlas;
	public TiledTextureRegion flowerTexture;
	public BuildableBitmapTextureAtlas footprintAtlas;
	public TiledTextureRegion footprintTexture;
	public BuildableBitmapTextureAtlas seagullAtlas;
	public TiledTextureRegion seagullTexture;
	public TextureAtlas doorAtlas;
	public TextureRegion guildDoorTexture;
	public TextureRegion warehouseDoorTexture;
	public TextureRegion cottageDoorTexture;
	public BuildableBitmapTextureAtlas gateAtlas;
	public TiledTextureRegion gateTexture;
	public BuildableBitmapTextureAtlas bannerAtlas;
	public TiledTextureRegion bannerTexture;

	/**
	 * rootSprite holds the first base quarter, scaled 2x. The other quarters, the left strip, the
	 * fillers, waves, pillars, lights, doors, gate, flowers and label are its children. Their
	 * coordinates are therefore in unscaled texture pixels, while sprites on the other layers use
	 * world pixels.
	 */
	public Sprite rootSprite;
	public Sprite baseSprite2;
	public Sprite baseSprite3;
	public Sprite baseSprite4;
	/**
	 * Ten mask overlays sit on the mask layer, each scaled 2x about its corner, and their
	 * positions are world pixels.
	 */
	public Sprite[] maskSprites;
	public Sprite beachFillerSprite;
	public Sprite beachFiller2Sprite;
	public AnimatedSprite[] beachWaveSprites;

	/**
	 * There are two pier segments. Index 0 sits on the mask layer and index 1 is its child,
	 * stacked below it.
	 */
	public Sprite[] pierSprites;
	public InteractableActor[] palmTrunkSprites;
	public AnimatedSprite[] palmLeavesSprites;

	public AnimatedSprite[] beachWave2Sprites;
	/**
	 * This is a second row of beachWave2 sprites at the same x positions, placed directly below
	 * the first beachWave2 row.
	 */
	public AnimatedSprite[] beachWaveMirrorSprites;
	public AnimatedSprite[] pillarSprites;
	public PortalEffect shimmerEffect;

	public InteractableActor boxesTopSprite;
	public Sprite pierLeftSprite;
	public Sprite pierRightSprite;
	public AnimatedSprite pierSplashLeftSprite;
	public AnimatedSprite pierSplashRightSprite;

	public ShelfHotSpot pondTopSprite;
	public InteractableActor pondStatueSprite;
	public AnimatedSprite pondFountainSprite;
	public AnimatedSprite fountainGlowSprite;
	public InteractableActor pellaLorSignSprite;
	public InteractableActor[] cottageLeftSprites;
	public InteractableActor[] cottageRightSprites;
	public Sprite leftsideSprite;
	public Sprite[] cottageCenterSprites;
	public Sprite[] cottageRoofSprites;
	public AnimatedSprite windchimeSprite;
	public AnimatedSprite[] shrub1Sprites;
	public AnimatedSprite shrub2Sprite;
	public AnimatedSprite[] flowerSprites;
	/**
	 * The footprint emitter starts invisible, parked at Integer.MIN_VALUE on both axes, and shows
	 * frames 3 to 5 of the footprint grid.
	 */
	public BeachFollowerSprite footprintEmitter;
	public Sprite lightGuildSprite;
	public Sprite lightGuild2Sprite;
	public Sprite lightDoorSprite;
	public Sprite lightGuild3Sprite;
	public Sprite guildDoorSprite;
	public Sprite[] cottageDoorSprites;
	/**
	 * Both door arrays start hidden. cottageDoorSprites is shown through setDoorVisible with an
	 * index from 0 to 2, while warehouseDoorSprites has no setter in this class.
	 */
	public Sprite[] warehouseDoorSprites;
	public Sprite[] cottageLightSprites;
	public Sprite[] warehouseLightSprites;

	public TextLabel merchantGuildLabel;

	public AnimatedSprite gateSprite;

	/**
	 * These are built only when onInput runs outside night; otherwise both stay null.
	 * windowGlowStates holds each sprite's chosen pose family, and Integer.MIN_VALUE means none
	 * has been chosen yet.
	 */
	public ShelfHotSpot[] windowGlowSprites;
	public int[] windowGlowStates;
	public AnimatedSprite[] seagullSprites;
	/**
	 * This is non-null only when onLoad loaded bannerAtlas. That needs quest 91 to be completed or
	 * at stage 6 or later.
	 */
	public ShelfHotSpot[] bannerSprites;

	/**
	 * fountainSound joins the sound areas only through setLightsEnabled(true), while
	 * beachWaveSound's area is added once in onInput. onEnter releases both.
	 */
	public MusicTrack fountainSound;
	public MusicTrack beachWaveSound;

	@Override
	public final Color getTintColor()
	{
		return AMBIENT_COLOR;
	}

	@Override
	public final TileType getTileType(int x, int y)
	{
		// The lookup is row-major: index = x + y * 23, so tile (2, 5) is entry 117. Callers must
		// keep x within 0 to 22 and y within 0 to 20. An x past 22 reads a tile from the next row,
		// and an index outside the array throws ArrayIndexOutOfBoundsException.
		int index = x + y * getWidth2();
		return TILE_TYPES[index];
	}

	@Override
	public final int getWidth2()
	{
		// getTileType relies on this width matching the layout of TILE_TYPES. Changing it without
		// rebuilding the table shifts every row.
		return 23;
	}

	@Override
	public final int getHeight2()
	{
		return 21;
	}

	/**
	 * This runs before onInput. It creates and loads every atlas and region the sprites need, and
	 * it decides from quest 91 whether banners and the FISHMAN actor exist.
	 */
	@Override
	public final void onLoad(Engine engine, ResourceLoader assetManager)
	{
		// The base texture is split into four quarters, 624 or 625 pixels wide and 528 or 529
		// tall. Each atlas holds one region at 0, 0 and is loaded straight away.
		baseAtlas1 = TextureAtlasFactory.createAtlas(engine, 624, 528, TextureOptions.DEFAULT);
		baseTexture1 = SpriteFactory.createRegion(baseAtlas1, assetManager, "stage/beach_town/base_1.png", 0, 0);
		baseAtlas1.load();

		baseAtlas2 = TextureAtlasFactory.createAtlas(engine, 625, 528, TextureOptions.DEFAULT);
		baseTexture2 = SpriteFactory.createRegion(baseAtlas2, assetManager, "stage/beach_town/base_2.png", 0, 0);
		baseAtlas2.load();

		baseAtlas3 = TextureAtlasFactory.createAtlas(engine, 624, 529, TextureOptions.DEFAULT);
		baseTexture3 = SpriteFactory.createRegion(baseAtlas3, assetManager, "stage/beach_town/base_3.png", 0, 0);
		baseAtlas3.load();

		baseAtlas4 = TextureAtlasFactory.createAtlas(engine, 625, 529, TextureOptions.DEFAULT);
		baseTexture4 = SpriteFactory.createRegion(baseAtlas4, assetManager, "stage/beach_town/base_4.png", 0, 0);
		baseAtlas4.load();

		// This atlas is packed by hand: its regions share it at fixed offsets, so each image must
		// fit in the gap before the next offset. For example, base_leftside at 0, 0 can be at most
		// 201 pixels wide, because pond_statue starts at x 201.
		leftsideAtlas = TextureAtlasFactory.createAtlas(engine, 451, 283, TextureOptions.DEFAULT);
		leftsideTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/base_leftside.png", 0, 0);
		pondStatueTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/pond_statue.png", 201, 0);
		beachFillerTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/beach_filler.png", 201, 60);
		// beach_filler sits at y 60 and beach_filler2 at y 61, so beach_filler can be at most one
		// pixel tall. onInput stretches both fillers with setSize instead of drawing them at their
		// own size.
		beachFiller2Texture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/beach_filler2.png", 201, 61);

		boxesTopTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/boxes_topside.png", 237, 0);
		pierLeftTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/pier_left.png", 237, 45);
		// pier_left starts at x 237 and pier_right at 250, which leaves pier_left at most 13
		// pixels wide.
		pierRightTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/pier_right.png", 250, 45);
		pierTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/beach_town/pier.png", 317, 0);
		pellaLorSignTexture = SpriteFactory.createRegion(leftsideAtlas, assetManager, "stage/pellalor/pellalor_sign.png", 415, 0);

		leftsideAtlas.load();

		// Every tiled region below follows this pattern: create the atlas, add the tiled region
		// with its column and row count, then build and load. build must come before load. If
		// build throws, the error is logged and load is skipped for that atlas only, and loading
		// goes on with the next one.
		beachWaveAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 306, 126, TextureOptions.DEFAULT);
		beachWaveTexture = SpriteFactory.createTiledRegion(beachWaveAtlas, assetManager, "stage/beach_town/beach_wave.png", 3, 2);
		try
		{
			beachWaveAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			beachWaveAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		beachWave2Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 144, 48, TextureOptions.DEFAULT);
		beachWave2Texture = SpriteFactory.createTiledRegion(beachWave2Atlas, assetManager, "stage/beach_town/beach_wave2.png", 3, 1);
		try
		{
			beachWave2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			beachWave2Atlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// This atlas is also packed by hand, and its offsets bound each mask's size. For example,
		// mask_cottage can use x 0 to 161 only, because mask_warehouse1 starts at 162.
		maskAtlas = TextureAtlasFactory.createAtlas(engine, 752, 368, TextureOptions.DEFAULT);
		cottageMaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_cottage.png", 0, 0);
		warehouse1MaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_warehouse1.png", 162, 0);
		guildMaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_guild.png", 316, 0);
		path1MaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_path1.png", 0, 60);
		path4MaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_path4.png", 0, 143);
		warehouse2MaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_warehouse2.png", 201, 143);
		path2MaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_path2.png", 508, 0);
		path3MaskTexture = SpriteFactory.createRegion(maskAtlas, assetManager, "stage/beach_town/mask_path3.png", 640, 0);
		maskAtlas.load();

		pierSplashLeftAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 25, 54, TextureOptions.DEFAULT);
		pierSplashLeftTexture = SpriteFactory.createTiledRegion(pierSplashLeftAtlas, assetManager, "stage/beach_town/pier_splashleft.png", 5, 1);
		try
		{
			pierSplashLeftAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			pierSplashLeftAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		pierSplashRightAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 25, 54, TextureOptions.DEFAULT);
		pierSplashRightTexture = SpriteFactory.createTiledRegion(pierSplashRightAtlas, assetManager, "stage/beach_town/pier_splashright.png", 5, 1);
		try
		{
			pierSplashRightAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			pierSplashRightAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		pillarAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 85, 26, TextureOptions.DEFAULT);
		pillarTexture = SpriteFactory.createTiledRegion(pillarAtlas, assetManager, "stage/beach_town/pier_pillar.png", 5, 1);
		try
		{
			pillarAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			pillarAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		pondTopAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 195, 63, TextureOptions.DEFAULT);
		pondTopTexture = SpriteFactory.createTiledRegion(pondTopAtlas, assetManager, "stage/beach_town/pond_topside.png", 1, 3);
		try
		{
			pondTopAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			pondTopAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		pondFountainAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 116, 249, TextureOptions.DEFAULT);
		pondFountainTexture = SpriteFactory.createTiledRegion(pondFountainAtlas, assetManager, "stage/beach_town/pond_fountain.png", 1, 3);
		try
		{
			pondFountainAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			pondFountainAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// TextureOptions.GLOW is used only here and for the light atlas; every other atlas uses
		// DEFAULT.
		fountainGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 49, 150, TextureOptions.GLOW);
		fountainGlowTexture = SpriteFactory.createTiledRegion(fountainGlowAtlas, assetManager, "stage/beach_town/fountain_glow.png", 1, 3);
		try
		{
			fountainGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			fountainGlowAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		windchimeAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 78, 33, TextureOptions.DEFAULT);
		windchimeTexture = SpriteFactory.createTiledRegion(windchimeAtlas, assetManager, "stage/beach_town/beach_windchime.png", 3, 1);
		try
		{
			windchimeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			windchimeAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// The cottage parts share one atlas. All three cottages reuse these regions, so there is
		// one texture copy however many cottages onInput builds.
		cottageAtlas = TextureAtlasFactory.createAtlas(engine, 204, 275, TextureOptions.DEFAULT);
		cottageLeftTexture = SpriteFactory.createRegion(cottageAtlas, assetManager, "stage/beach_town/cottage_left.png", 0, 0);
		cottageCenterTexture = SpriteFactory.createRegion(cottageAtlas, assetManager, "stage/beach_town/cottage_center.png", 128, 0);
		cottageRightTexture = SpriteFactory.createRegion(cottageAtlas, assetManager, "stage/beach_town/cottage_right.png", 164, 0);
		cottageRoofTexture = SpriteFactory.createRegion(cottageAtlas, assetManager, "stage/beach_town/cottage_roof.png", 0, 104);
		cottageAtlas.load();

		palmAtlas = TextureAtlasFactory.createAtlas(engine, 91, 142, TextureOptions.DEFAULT);
		palmTrunk1Texture = SpriteFactory.createRegion(palmAtlas, assetManager, "stage/beach_town/palm_trunk1.png", 0, 0);
		palmTrunk2Texture = SpriteFactory.createRegion(palmAtlas, assetManager, "stage/beach_town/palm_trunk2.png", 45, 0);
		palmAtlas.load();

		palmLeavesAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 483, 212, TextureOptions.DEFAULT);
		palmLeavesTexture = SpriteFactory.createTiledRegion(palmLeavesAtlas, assetManager, "stage/beach_town/palm_leaves.png", 3, 1);
		try
		{
			palmLeavesAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			palmLeavesAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		shrub1Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT);
		shrub1Texture = SpriteFactory.createTiledRegion(shrub1Atlas, assetManager, "dungeon/props/shrub_1.png", 3, 1);
		try
		{
			shrub1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			shrub1Atlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		shrub2Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT);
		shrub2Texture = SpriteFactory.createTiledRegion(shrub2Atlas, assetManager, "dungeon/props/shrub_2.png", 3, 1);
		try
		{
			shrub2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			shrub2Atlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		flowerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 24, 48, TextureOptions.DEFAULT);
		flowerTexture = SpriteFactory.createTiledRegion(flowerAtlas, assetManager, "stage/town/town_flower01.png", 1, 3);
		try
		{
			flowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			flowerAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		footprintAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 22, TextureOptions.DEFAULT);
		footprintTexture = SpriteFactory.createTiledRegion(footprintAtlas, assetManager, "stage/beach_town/footprint_splash.png", 3, 2);
		try
		{
			footprintAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			footprintAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// This atlas is packed by hand like leftsideAtlas. The guild lights come from the town
		// folder, and the cottage and warehouse lights from the beach-town folder.
		lightGuildAtlas = TextureAtlasFactory.createAtlas(engine, 176, 65, TextureOptions.GLOW);
		lightGuildTexture = SpriteFactory.createRegion(lightGuildAtlas, assetManager, "stage/town/town_lightguild_1.png", 0, 0);
		lightGuild2Texture = SpriteFactory.createRegion(lightGuildAtlas, assetManager, "stage/town/town_lightguild_2.png", 99, 46);
		lightDoorTexture = SpriteFactory.createRegion(lightGuildAtlas, assetManager, "stage/town/town_lightdoor1.png", 131, 46);
		lightGuild3Texture = SpriteFactory.createRegion(lightGuildAtlas, assetManager, "stage/town/town_lightguild_3.png", 99, 0);
		lightCottageTexture = SpriteFactory.createRegion(lightGuildAtlas, assetManager, "stage/beach_town/beach_lightcottage.png", 151, 0);
		lightWarehouseTexture = SpriteFactory.createRegion(lightGuildAtlas, assetManager, "stage/beach_town/beach_lightwarehouse.png", 151, 35);
		lightGuildAtlas.load();

		// The seagull grid of 5 columns by 3 rows gives 15 frames. Seagulls animate frames 11 to
		// 13, and the window-glow sprites use frames 0 to 10.
		seagullAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 150, 117, TextureOptions.DEFAULT);
		seagullTexture = SpriteFactory.createTiledRegion(seagullAtlas, assetManager, "stage/beach_town/seagull.png", 5, 3);
		try
		{
			seagullAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			seagullAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// Door regions for the guild door, the warehouse doors and the cottage doors.
		doorAtlas = TextureAtlasFactory.createAtlas(engine, 157, 60, TextureOptions.DEFAULT);
		guildDoorTexture = SpriteFactory.createRegion(doorAtlas, assetManager, "stage/town/town_doorguild.png", 0, 0);
		warehouseDoorTexture = SpriteFactory.createRegion(doorAtlas, assetManager, "stage/beach_town/beach_doorwarehouse.png", 43, 0);
		cottageDoorTexture = SpriteFactory.createRegion(doorAtlas, assetManager, "stage/beach_town/beach_doorcottage.png", 123, 0);
		doorAtlas.load();

		// The gate texture has two frames, and onInput starts no animation for its sprite.
		gateAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 216, 105, TextureOptions.DEFAULT);
		gateTexture = SpriteFactory.createTiledRegion(gateAtlas, assetManager, "stage/beach_town/beach_gate.png", 2, 1);
		try
		{
			gateAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			gateAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// banner
		QuestStatus beach_quest = EventParameter.instance.questStatusList.get(91);
		// Banners and the FISHMAN actor exist only once quest 91 is completed or has reached stage
		// 6. The bannerAtlas null check then decides in onInput whether banner sprites are built,
		// and in onExit whether the atlas is unloaded. For example, a quest at stage 5 that is not
		// completed loads neither.
		if (beach_quest.isCompleted() || beach_quest.getStage() >= 6)
		{
			bannerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 117, 72, TextureOptions.DEFAULT);
			bannerTexture = SpriteFactory.createTiledRegion(bannerAtlas, assetManager, "stage/beach/beach_banner.png", 3, 1);
			try
			{
				bannerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				bannerAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}

			// The actor is spawned through GameContext.instance.stageAssets with the same engine
			// and loader, under the same quest condition as the banners.
			GameContext.instance.stageAssets.spawnActor(ActorType.FISHMAN, engine, assetManager);
		}
	}

	/**
	 * This builds the sprite tree, the collision boxes and the sound areas from the regions onLoad
	 * made, so it must run after onLoad. Sprites go onto gameContext's ground, mask, overlay and
	 * effect layers, or through addActor. It ends by hiding the fountain through
	 * setLightsEnabled(false).
	 */
	@Override
	public final void onInput(SceneContext sc)
	{
		float x;
		float y;

		// background
		rootSprite = new Sprite(0, 0, baseTexture1, sc);
		// Scaling about the corner keeps rootSprite's top-left at 0, 0, so a child at texture
		// pixel p lands at world pixel 2p.
		rootSprite.setScaleCenter(0, 0);
		rootSprite.setScale(2);

		// hotspots is the context's own list, held by reference, so each add below registers a
		// blocked rectangle directly.
		ArrayList hotspots = gameContext.blockedAreas;
		Entity layer = gameContext.groundLayer;

		layer.attachChild(rootSprite);

		// The quarters start at 623 and 527, one pixel inside the 624-wide and 528-tall first
		// quarter, so neighbouring quarters overlap by one pixel. With images as large as their
		// atlases, the base spans 623 + 625 = 1248 by 527 + 529 = 1056 texture pixels. That is
		// 2496 by 2112 world pixels, the figures used later for the wave sound area and the
		// seagull flights.
		baseSprite2 = new Sprite(623, 0, baseTexture2, sc);
		baseSprite2.cullingEnabled = true;
		rootSprite.attachChild(baseSprite2);

		baseSprite3 = new Sprite(0, 527, baseTexture3, sc);
		baseSprite3.cullingEnabled = true;
		rootSprite.attachChild(baseSprite3);

		baseSprite4 = new Sprite(623, 527, baseTexture4, sc);
		baseSprite4.cullingEnabled = true;
		rootSprite.attachChild(baseSprite4);

		// The left strip sits wholly left of x 0, and its bottom edge lines up with baseSprite3's
		// bottom edge.
		x = -leftsideTexture.getWidth();
		y = baseSprite3.y + baseSprite3.height - leftsideTexture.getHeight();
		leftsideSprite = new Sprite(x, y, leftsideTexture, sc);
		leftsideSprite.cullingEnabled = true;
		rootSprite.attachChild(leftsideSprite);

		// y 1055 is one pixel above the base's 1056 bottom. The thin filler is stretched from the
		// left strip's left edge across the full 1248-pixel base width, and made 60 pixels tall.
		beachFillerSprite = new Sprite(leftsideSprite.x, 1055, beachFillerTexture, sc);
		beachFillerSprite.setScaleCenter(0, 0);
		beachFillerSprite.setSize(leftsideSprite.width + 1248, 60);
		rootSprite.attachChild(beachFillerSprite);

		// This filler covers the space above the left strip, from y 0 down to the strip's top,
		// over the strip's width.
		beachFiller2Sprite = new Sprite(leftsideSprite.x, 0, beachFiller2Texture, sc);
		beachFiller2Sprite.setScaleCenter(0, 0);
		beachFiller2Sprite.setSize(leftsideSprite.width, leftsideSprite.y);
		rootSprite.attachChild(beachFiller2Sprite);

		{
			// The count gives enough wave tiles to cover 1065 texture pixels, plus three spare. If
			// a tile is 102 wide (306 / 3), ceil(1065 / 102) = 11, so 14 sprites are made.
			int beachWaveSpriteCount = (int) Math.ceil(1065f / beachWaveTexture.getWidth()) + 3;
			beachWaveSprites = new AnimatedSprite[beachWaveSpriteCount];
			for (int i = 0; i < beachWaveSprites.length; i++)
			{
				// Tiles are laid right to left from x 1065. Each step is two pixels less than a
				// tile width, so neighbours overlap. With 102-wide tiles, i = 0 gives 965 and i =
				// 13 gives -335, which reaches under the left strip.
				x = 1065 - (beachWaveTexture.getWidth() - 2) * (i + 1);
				y = 921;
				beachWaveSprites[i] = new AnimatedSprite(x, y, beachWaveTexture, sc);
				beachWaveSprites[i].cullingEnabled = true;
				// The sprite cycles five of the grid's six frames (3 by 2), 200 ms each.
				beachWaveSprites[i].animateFrames(200, new int[] { 0, 1, 2, 3, 4 });

				rootSprite.attachChild(beachWaveSprites[i]);
			}
		}

		{
			// The count again starts from 1065 texture pixels plus three, here divided by
			// beachWave2's width. With 48-pixel tiles (144 / 3) that gives 23 + 3 = 26 sprites,
			// each with a matching mirror sprite.
			int beachWaveSpriteCount = (int) Math.ceil(1065f / beachWave2Texture.getWidth()) + 3;
			beachWave2Sprites = new AnimatedSprite[beachWaveSpriteCount];
			beachWaveMirrorSprites = new AnimatedSprite[beachWaveSpriteCount];
			for (int i = 0; i < beachWave2Sprites.length; i++)
			{
				x = i_2.a(beachWave2Texture, (i + 1), 1065);
				// The second row's top sits four pixels above the bottom of the first beach wave
				// sprite, so the rows overlap.
				beachWave2Sprites[i] = new AnimatedSprite(x, beachWaveSprites[0].y + beachWaveSprites[0].height - 4, beachWave2Texture, sc);
				beachWave2Sprites[i].cullingEnabled = true;
				beachWave2Sprites[i].animate(200);
				rootSprite.attachChild(beachWave2Sprites[i]);

				// The mirror row starts at the bottom of beachWave2Sprites[0], so both rows share
				// x positions but stack vertically.
				beachWaveMirrorSprites[i] = new AnimatedSprite(x, beachWave2Sprites[0].y + beachWave2Sprites[0].height, beachWave2Texture, sc);
				beachWaveMirrorSprites[i].cullingEnabled = true;
				beachWaveMirrorSprites[i].animate(200);
				rootSprite.attachChild(beachWaveMirrorSprites[i]);
			}
		}

		// mask sprites
		maskSprites = new Sprite[10];
		// Positions are world pixels. Each cottage mask sits 16 pixels right of its cottage's left
		// part (218, 636 and 1302 plus 16). maskSprites[4] and [6] double root-space values from
		// baseSprite3 and leftsideSprite to get world pixels, and [6] adds 132 below the strip's
		// top.
		maskSprites[0] = new Sprite(234, 1352, cottageMaskTexture, sc);
		maskSprites[1] = new Sprite(652, 1352, cottageMaskTexture, sc);
		maskSprites[2] = new Sprite(1318, 1352, cottageMaskTexture, sc);
		maskSprites[3] = new Sprite(0, 1664, path1MaskTexture, sc);
		maskSprites[4] = new Sprite(984, baseSprite3.y * 2, path2MaskTexture, sc);
		maskSprites[5] = new Sprite(1018, 476, path3MaskTexture, sc);
		maskSprites[6] = new Sprite(leftsideSprite.x * 2, leftsideSprite.y * 2 + 132, path4MaskTexture, sc);
		maskSprites[7] = new Sprite(504, 732, guildMaskTexture, sc);
		maskSprites[8] = new Sprite(1288, 720, warehouse1MaskTexture, sc);
		maskSprites[9] = new Sprite(1664, 1694, warehouse2MaskTexture, sc);
		// Each mask gets the same 2x corner scaling as rootSprite, so one image pixel covers two
		// world pixels.
		for (Sprite sprite : maskSprites)
		{
			sprite.cullingEnabled = true;
			sprite.setScaleCenter(0, 0);
			sprite.setScale(2);
			gameContext.maskLayer.attachChild(sprite);
		}

		// pier
		pierSprites = new Sprite[2];
		// The pier's top segment is placed at world pixels 1792, 1840, on the mask layer.
		pierSprites[0] = new Sprite(1792, 1840, pierTexture, sc);
		pierSprites[0].cullingEnabled = true;
		pierSprites[0].setScaleCenter(0, 0);
		pierSprites[0].setScale(2);
		gameContext.maskLayer.attachChild(pierSprites[0]);

		// As a child of the 2x pier, this segment's offset is in texture pixels. It sits one
		// texture height down less 4, so the two segments overlap by 4 texture pixels (8 world
		// pixels).
		pierSprites[1] = new Sprite(0, pierTexture.getHeight() - 4, pierTexture, sc);
		pierSprites[1].cullingEnabled = true;
		pierSprites[0].attachChild(pierSprites[1]);

		// The splashes hang on pierSprites[0], so they take its scale and move with it.
		pierSplashLeftSprite = new AnimatedSprite(-3, 50, pierSplashLeftTexture, sc);
		pierSplashLeftSprite.animate(200);
		pierSplashLeftSprite.cullingEnabled = true;
		pierSprites[0].attachChild(pierSplashLeftSprite);

		pierSplashRightSprite = new AnimatedSprite(96, 50, pierSplashRightTexture, sc);
		pierSplashRightSprite.animate(200);
		pierSplashRightSprite.cullingEnabled = true;
		pierSprites[0].attachChild(pierSplashRightSprite);

		pillarSprites = new AnimatedSprite[2];
		// The pillars are rootSprite children, so 861, 1000 in texture pixels is world 1722, 2000.
		pillarSprites[0] = new AnimatedSprite(861, 1000, pillarTexture, sc);
		pillarSprites[1] = new AnimatedSprite(842, 1020, pillarTexture, sc);
		for (AnimatedSprite sprite : pillarSprites)
		{
			sprite.animate(200);
			sprite.cullingEnabled = true;
			rootSprite.attachChild(sprite);
		}

		// shimmer effect
		shimmerEffect = new PortalEffect(880, 644, sc);

		// boxes
		boxesTopSprite = new InteractableActor(1500, 892, boxesTopTexture, sc, 0, 30);
		boxesTopSprite.setScale(2);
		boxesTopSprite.cullingEnabled = true;
		addActor(boxesTopSprite);

		// The pier side pieces sit on the overlay layer at world pixels, 1958 - 1792 = 166 world
		// pixels apart at their left edges.
		pierLeftSprite = new Sprite(1792, 1716, pierLeftTexture, sc);
		pierLeftSprite.setScaleCenter(0, 0);
		pierLeftSprite.setScale(2);
		gameContext.overlayLayer.attachChild(pierLeftSprite);

		pierRightSprite = new Sprite(1958, 1716, pierRightTexture, sc);
		pierRightSprite.setScaleCenter(0, 0);
		pierRightSprite.setScale(2);
		gameContext.overlayLayer.attachChild(pierRightSprite);

		// pond
		pondTopSprite = new ShelfHotSpot(468, 818, pondTopTexture, sc, 0, 7);
		pondTopSprite.setScale(2);
		pondTopSprite.animate(250);
		pondTopSprite.cullingEnabled = true;
		addActor(pondTopSprite);

		// pond statue
		pondStatueSprite = new InteractableActor(822, 828, pondStatueTexture, sc, -4, 20);
		pondStatueSprite.setScale(2);
		// Culling is off for the statue, and for its fountain and glow children below.
		pondStatueSprite.cullingEnabled = false;
		addActor(pondStatueSprite);

		// The fountain and glow are children of the statue, so their offsets (-80, -10 and 0, -32)
		// are in the statue's unscaled pixels and they follow it.
		pondFountainSprite = new AnimatedSprite(-80, -10, pondFountainTexture, sc);
		// This is standard alpha blending: the source is weighted by its alpha and the destination
		// by one minus that alpha.
		pondFountainSprite.blendFunctionSource = GLES10.GL_SRC_ALPHA;
		pondFountainSprite.blendFunctionDestination = GLES10.GL_ONE_MINUS_SRC_ALPHA;
		pondFountainSprite.animate(250);
		pondFountainSprite.cullingEnabled = false;
		pondStatueSprite.attachChild(pondFountainSprite);

		fountainGlowSprite = new AnimatedSprite(0, -32, fountainGlowTexture, sc);
		fountainGlowSprite.blendFunctionSource = GLES10.GL_SRC_ALPHA;
		fountainGlowSprite.blendFunctionDestination = GLES10.GL_ONE_MINUS_SRC_ALPHA;
		fountainGlowSprite.animate(250);
		fountainGlowSprite.cullingEnabled = false;
		pondStatueSprite.attachChild(fountainGlowSprite);

		// left road sign
		pellaLorSignSprite = new InteractableActor(208, 1484, pellaLorSignTexture, sc, 0, 20);
		pellaLorSignSprite.setScale(2);
		addActor(pellaLorSignSprite);

		// cottages
		cottageLeftSprites = new InteractableActor[3];
		// These are three parallel arrays with one entry per cottage, and index i in each belongs
		// to the same cottage. onEnter and setNightLighting walk them together.
		cottageCenterSprites = new Sprite[3];
		cottageRightSprites = new InteractableActor[3];
		cottageRoofSprites = new Sprite[3];
		// x is the left edge, in world pixels, of cottage i's left part. Only i = 0, 1 and 2
		// occur, so the 0 fallback is never used.
		for (int i = 0; i < cottageRightSprites.length; i++)
		{
			x = 0;
			switch (i)
			{
				case 0:
				{
					x = 218;
					break;
				}
				case 1:
				{
					x = 636;
					break;
				}
				case 2:
				{
					x = 1302;
					break;
				}
			}
			// Each cottage has three pieces. The left and right pieces are actors, and the center
			// hangs on the left piece. The right piece sits at x + 328, so for cottage 0 it starts
			// at 546.
			cottageLeftSprites[i] = new InteractableActor(x, 1242, cottageLeftTexture, sc, 0, 16);
			cottageLeftSprites[i].setScale(2);
			cottageLeftSprites[i].cullingEnabled = true;
			addActor(cottageLeftSprites[i]);

			// The center is placed at the left texture's width in the left piece's local pixels.
			// It therefore starts exactly where the left image ends and is scaled with it.
			cottageCenterSprites[i] = new Sprite(cottageLeftTexture.getWidth(), 0, cottageCenterTexture, sc);
			cottageCenterSprites[i].cullingEnabled = true;
			cottageLeftSprites[i].attachChild(cottageCenterSprites[i]);

			cottageRightSprites[i] = new InteractableActor(x + 328, 1242, cottageRightTexture, sc, 0, 16);
			cottageRightSprites[i].setScale(2);
			cottageRightSprites[i].cullingEnabled = true;
			addActor(cottageRightSprites[i]);

			// The roof starts 48 world pixels left of the cottage and at y 970. It goes on the
			// overlay layer rather than through addActor.
			cottageRoofSprites[i] = new Sprite(x - 48, 970, cottageRoofTexture, sc);
			cottageRoofSprites[i].setScaleCenter(0, 0);
			cottageRoofSprites[i].setScale(2);
			cottageRoofSprites[i].cullingEnabled = true;
			gameContext.overlayLayer.attachChild(cottageRoofSprites[i]);

			// blocked areas around each cottage
			hotspots.add(new NullHotSpot(x - 10, 1220, 358, 148));
			// Each cottage gets four blocked boxes, twelve in all, each offset from x. For cottage
			// 0 (x 218) the first starts at 208, 1220 with 358 and 148 as its next two values, and
			// the last starts at 546, 1220.
			hotspots.add(new NullHotSpot(x - 10, 1220, 26, 220));
			hotspots.add(new NullHotSpot(x + 238, 1430, 18, 44));
			hotspots.add(new NullHotSpot(x + 328, 1220, 26, 254));
		}

		// The windchime hangs on the middle cottage's roof (index 1) at local offset 48, 132, and
		// it swings through frames 0, 1, 2, 1.
		windchimeSprite = new AnimatedSprite(48, 132, windchimeTexture, sc);
		windchimeSprite.animateFrames(250, new int[] { 0, 1, 2, 1 });
		cottageRoofSprites[1].attachChild(windchimeSprite);

		// cottage shrubs
		shrub1Sprites = new AnimatedSprite[2];
		// shrub_1 sprites go on cottages 0 and 2 and shrub_2 on cottage 1. All of them are
		// children of the left pieces and share their scaling.
		shrub1Sprites[0] = new AnimatedSprite(13, 75, shrub1Texture, sc);
		cottageLeftSprites[0].attachChild(shrub1Sprites[0]);

		shrub1Sprites[1] = new AnimatedSprite(54, 75, shrub1Texture, sc);
		cottageLeftSprites[2].attachChild(shrub1Sprites[1]);

		for (AnimatedSprite sprite : shrub1Sprites)
		{
			sprite.animate(250);
			sprite.cullingEnabled = true;
		}

		shrub2Sprite = new AnimatedSprite(80, 75, shrub2Texture, sc);
		cottageLeftSprites[1].attachChild(shrub2Sprite);
		shrub2Sprite.animate(250);
		shrub2Sprite.cullingEnabled = true;

		flowerSprites = new AnimatedSprite[2];
		// These are root children, so texture pixels (341, 346) and (377, 346) are world (682,
		// 692) and (754, 692).
		flowerSprites[0] = new AnimatedSprite(341, 346, flowerTexture, sc);
		flowerSprites[1] = new AnimatedSprite(377, 346, flowerTexture, sc);
		for (AnimatedSprite sprite : flowerSprites)
		{
			rootSprite.attachChild(sprite);
			sprite.animate(250);
			sprite.cullingEnabled = true;
		}

		//footprint emitter
		footprintEmitter = new BeachFollowerSprite(Integer.MIN_VALUE, Integer.MIN_VALUE, 2, footprintTexture, sc);
		footprintEmitter.visible = false;
		footprintEmitter.visible = false;
		footprintEmitter.setScaleCenter(0, 0);
		footprintEmitter.setScale(2);
		// Frames 3 to 5 are the second row of the 3 by 2 footprint grid. The emitter sits on the
		// effect layer, hidden and parked at Integer.MIN_VALUE.
		footprintEmitter.animateFrames(200, new int[] {3, 4, 5});
		gameContext.effectLayer.attachChild(footprintEmitter);

		// The guild lights are root children using alpha blending. They start pulsing now, and
		// setNightLighting shows them at night and hides them otherwise.
		lightGuildSprite = new Sprite(232, 159, lightGuildTexture, sc);
		lightGuildSprite.blendFunctionSource = GLES10.GL_SRC_ALPHA;
		lightGuildSprite.blendFunctionDestination = GLES10.GL_ONE_MINUS_SRC_ALPHA;
		rootSprite.attachChild(lightGuildSprite);
		pulseLight(lightGuildSprite);

		lightGuild2Sprite = new Sprite(356, 230, lightGuild2Texture, sc);
		lightGuild2Sprite.blendFunctionSource = GLES10.GL_SRC_ALPHA;
		lightGuild2Sprite.blendFunctionDestination = GLES10.GL_ONE_MINUS_SRC_ALPHA;
		rootSprite.attachChild(lightGuild2Sprite);
		pulseLight(lightGuild2Sprite);

		lightDoorSprite = new Sprite(270, 324, lightDoorTexture, sc);
		lightDoorSprite.blendFunctionSource = GLES10.GL_SRC_ALPHA;
		lightDoorSprite.blendFunctionDestination = GLES10.GL_ONE_MINUS_SRC_ALPHA;
		rootSprite.attachChild(lightDoorSprite);
		pulseLight(lightDoorSprite);

		lightGuild3Sprite = new Sprite(349, 270, lightGuild3Texture, sc);
		lightGuild3Sprite.blendFunctionSource = GLES10.GL_SRC_ALPHA;
		lightGuild3Sprite.blendFunctionDestination = GLES10.GL_ONE_MINUS_SRC_ALPHA;
		rootSprite.attachChild(lightGuild3Sprite);
		pulseLight(lightGuild3Sprite);

		// door to the merchant guild
		guildDoorSprite = new Sprite(257, 310, guildDoorTexture, sc);
		// The guild door starts hidden, and setDoorOpen or setGateOpen shows it.
		guildDoorSprite.visible = false;
		rootSprite.attachChild(guildDoorSprite);

		//door sprites
		cottageDoorSprites = new Sprite[3];
		// These are root pixels, so each door's world x (332, 750, 1416) falls inside the matching
		// cottage's span. That makes setDoorVisible's index follow the cottage order of the loop
		// above.
		cottageDoorSprites[0] = new Sprite(166, 629, cottageDoorTexture, sc);
		cottageDoorSprites[1] = new Sprite(375, 629, cottageDoorTexture, sc);
		cottageDoorSprites[2] = new Sprite(708, 629, cottageDoorTexture, sc);
		for (Sprite doorSprite : cottageDoorSprites)
		{
			doorSprite.setVisible(false);
			rootSprite.attachChild(doorSprite);
		}

		warehouseDoorSprites = new Sprite[2];
		// The warehouse doors sit at world 1404, 602 (index 0) and 1810, 1574 (index 1).
		warehouseDoorSprites[0] = new Sprite(702, 301, warehouseDoorTexture, sc);
		warehouseDoorSprites[1] = new Sprite(905, 787, warehouseDoorTexture, sc);
		for (Sprite doorSprite : warehouseDoorSprites)
		{
			doorSprite.setVisible(false);
			rootSprite.attachChild(doorSprite);
		}

		// No animation is started for the gate here.
		gateSprite = new AnimatedSprite(515, 129, gateTexture, sc);
		rootSprite.attachChild(gateSprite);

		//lights (only revealed at night)
		cottageLightSprites = new Sprite[6];
		// There are two lights per cottage, all pulsing from creation. Each pair straddles its
		// cottage's door: 128 and 226 around 166, 337 and 435 around 375, 670 and 768 around 708.
		cottageLightSprites[0] = new Sprite(128, 632, lightCottageTexture, sc);
		cottageLightSprites[1] = new Sprite(226, 632, lightCottageTexture, sc);
		cottageLightSprites[2] = new Sprite(337, 632, lightCottageTexture, sc);
		cottageLightSprites[3] = new Sprite(435, 632, lightCottageTexture, sc);
		cottageLightSprites[4] = new Sprite(670, 632, lightCottageTexture, sc);
		cottageLightSprites[5] = new Sprite(768, 632, lightCottageTexture, sc);
		for (Sprite lightSprite : cottageLightSprites)
		{
			rootSprite.attachChild(lightSprite);
			pulseLight(lightSprite);
		}

		Font font = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
		// The label sits 15 right of and 50 above the guild door in root pixels.
		merchantGuildLabel = new TextLabel(
				guildDoorSprite.x + 15,
				guildDoorSprite.y - 50,
				font,
				GameHelper.getStringResource(R.string.name_display_town_merchantguild),
				sc);
		merchantGuildLabel.setColor(CommonUtils.textColor);
		merchantGuildLabel.setScaleCenter(0, 0);
		// Scaling 0.5 inside the 2x root gives the label a net scale of 1 relative to the world.
		merchantGuildLabel.setScale(0.5f);
		rootSprite.attachChild(merchantGuildLabel);

		// palm trees
		palmTrunkSprites = new InteractableActor[3];
		// The trunks are placed at world pixels. Trunks 0 and 1 share palm_trunk1 and trunk 2 uses
		// palm_trunk2.
		palmTrunkSprites[0] = new InteractableActor(568, 1362, palmTrunk1Texture, sc, 0, 20);
		palmTrunkSprites[1] = new InteractableActor(1442, 1416, palmTrunk1Texture, sc, 0, 20);
		palmTrunkSprites[2] = new InteractableActor(1234, 1380, palmTrunk2Texture, sc, 0, 20);
		for (InteractableActor sprite : palmTrunkSprites)
		{
			sprite.cullingEnabled = true;
			sprite.setScale(2);
			addActor(sprite);
		}

		palmLeavesSprites = new AnimatedSprite[3];
		// The positions given here are only offsets; the loop below turns them into world
		// positions.
		palmLeavesSprites[0] = new AnimatedSprite(-58, -42, palmLeavesTexture, sc);
		palmLeavesSprites[1] = new AnimatedSprite(-58, -42, palmLeavesTexture, sc);
		palmLeavesSprites[2] = new AnimatedSprite(-53, -41, palmLeavesTexture, sc);
		for (int i = 0; i < palmLeavesSprites.length; i++)
		{
			AnimatedSprite sprite = palmLeavesSprites[i];
			// The offsets are doubled because the leaves are scaled 2x on the overlay layer. For
			// example, trunk 0 at 568, 1362 with offset -58, -42 gives 452, 1278. Leaves index i
			// pairs with trunk index i.
			x = palmTrunkSprites[i].x + 2 * sprite.getX();
			y = palmTrunkSprites[i].getY() + 2 * sprite.getY();
			sprite.setPosition(x, y);
			sprite.setBlendingEnabled(true);
			sprite.setScaleCenter(0, 0);
			sprite.animate(250);
			sprite.setScale(2);
			gameContext.overlayLayer.attachChild(sprite);
		}

		warehouseLightSprites = new Sprite[3];
		// The warehouse lights are in root pixels. One sits beside the upper warehouse door at
		// 702, 301, and two flank the lower one at 905, 787.
		warehouseLightSprites[0] = new Sprite(667, 312, lightWarehouseTexture, sc);
		warehouseLightSprites[1] = new Sprite(856, 794, lightWarehouseTexture, sc);
		warehouseLightSprites[2] = new Sprite(1010, 794, lightWarehouseTexture, sc);
		for (Sprite sprite : warehouseLightSprites)
		{
			rootSprite.attachChild(sprite);
			pulseLight(sprite);
		}

		// Window glows are created only outside night. At night both arrays stay null, and onEnter
		// skips them with its null check.
		if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
		{
			windowGlowSprites = new ShelfHotSpot[10];
			windowGlowStates = new int[10];
			// Integer.MIN_VALUE marks a window whose pose family playRandomWindowGlow has not
			// picked yet.
			Arrays.fill(windowGlowStates, Integer.MIN_VALUE);
			// All ten use the seagull grid, whose frames 0 to 10 are the poses
			// playRandomWindowGlow picks from.
			windowGlowSprites[0] = new ShelfHotSpot(1562, 926, seagullTexture, sc, 0, 20);
			windowGlowSprites[1] = new ShelfHotSpot(1698, 780, seagullTexture, sc, 0, 20);
			windowGlowSprites[2] = new ShelfHotSpot(1670, 1974, seagullTexture, sc, 0, 20);
			windowGlowSprites[3] = new ShelfHotSpot(1866, 1340, seagullTexture, sc, 0, 20);
			windowGlowSprites[4] = new ShelfHotSpot(1784, 1356, seagullTexture, sc, 0, 20);
			windowGlowSprites[5] = new ShelfHotSpot(1930, 1330, seagullTexture, sc, 0, 20);
			windowGlowSprites[6] = new ShelfHotSpot(1316, 478, seagullTexture, sc, 0, 20);
			windowGlowSprites[7] = new ShelfHotSpot(700, 1078, seagullTexture, sc, 0, 20);
			windowGlowSprites[8] = new ShelfHotSpot(522, 1200, seagullTexture, sc, 0, 20);
			windowGlowSprites[9] = new ShelfHotSpot(1270, 1102, seagullTexture, sc, 0, 20);
			for (int i = 0; i < windowGlowSprites.length; i++)
			{
				ShelfHotSpot windowGlowSprite = windowGlowSprites[i];
				windowGlowSprite.setScale(2);
				// The first seven go through addActor; indexes 7 to 9 go on the overlay layer
				// instead.
				if (i < 7)
				{
					addActor(windowGlowSprite);
				}
				else
				{
					gameContext.overlayLayer.attachChild(windowGlowSprite);
				}

				// A random boolean decides each window. Roughly half start a pose at once; the
				// rest are hidden, and this loop starts nothing for them.
				if (CommonUtils.randomBoolean())
				{
					playRandomWindowGlow(i);
				}
				else
				{
					windowGlowSprite.setVisible(false);
				}
			}
		}

		// Six seagulls are always created, but they are parked at Integer.MAX_VALUE on both axes.
		seagullSprites = new AnimatedSprite[6];
		for (int i = 0; i < seagullSprites.length; i++)
		{
			seagullSprites[i] = new AnimatedSprite(Integer.MAX_VALUE, Integer.MAX_VALUE, seagullTexture, sc);
			seagullSprites[i].setScaleCenter(0, 0);
			seagullSprites[i].setScale(2);
			// The gulls use frames 11 to 13 of the 15-frame grid, 400 ms each.
			seagullSprites[i].animateFrames(400, new int[] { 11, 12, 13 });
			gameContext.overlayLayer.attachChild(seagullSprites[i]);
		}
		// At night onInput does not place the gulls, so they stay parked off the map. A parked
		// gull's huge y also never counts as an overlap in placeSeagull.
		if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
		{
			for (int i = 0; i < seagullSprites.length; i++)
			{
				placeSeagull(i);
			}
		}

		// bannerAtlas is non-null only if onLoad's quest 91 check passed.
		if (bannerAtlas != null)
		{
			bannerSprites = new ShelfHotSpot[3];
			// The banners are actors at world pixels, swinging through frames 0, 1, 2, 1.
			bannerSprites[0] = new ShelfHotSpot(820, 1524, bannerTexture, sc, 0, 6);
			bannerSprites[1] = new ShelfHotSpot(1592, 1612, bannerTexture, sc, 0, 6);
			bannerSprites[2] = new ShelfHotSpot(1284, 672, bannerTexture, sc, 0, 6);
			for (ShelfHotSpot sprite : bannerSprites)
			{
				sprite.animateFrames(250, new int[] { 0, 1, 2, 1 });
				sprite.setScale(2);
				addActor(sprite);
			}
		}

		// blocked areas
		hotspots.add(new NullHotSpot(0, 0, 386, 1196));
		// These stage-wide blocked rectangles use world pixels, with their first two values laid
		// out like sprite positions. Large values such as 10000 run past the 2496 by 2112 map.
		hotspots.add(new NullHotSpot(0, 0, 204, 1652));			//left
		hotspots.add(new NullHotSpot(0, 0, 836, 740));
		hotspots.add(new NullHotSpot(0, 0, 970, 506));
		hotspots.add(new NullHotSpot(1652, 0, 2000, 1698));
		hotspots.add(new NullHotSpot(1280, 0, 2000, 728));
		hotspots.add(new NullHotSpot(2104, 0, 2000, 10000));		//right
		hotspots.add(new NullHotSpot(0, 1920, 10000, 10000));		//lower
		// This box starts just left of and below pondTopSprite's 468, 818.
		hotspots.add(new NullHotSpot(460, 848, 400, 192));			//fountain
		hotspots.add(new NullHotSpot(1280, 0, 4, 792));
		hotspots.add(new NullHotSpot(1280, 782, 84, 12));
		hotspots.add(new NullHotSpot(1596, 782, 2000, 12));
		hotspots.add(new NullHotSpot(1652, 1652, 8, 112));
		hotspots.add(new NullHotSpot(1780, 1756, 40, 2000));
		hotspots.add(new NullHotSpot(1952, 1756, 2000, 2000));
		hotspots.add(new NullHotSpot(1594, 0, 2000, 776));
		hotspots.add(new NullHotSpot(1522, 982, 2000, 90));

		// The track is created looping but is not yet in any sound area; setLightsEnabled(true)
		// adds it.
		fountainSound = new MusicTrack("effect/fountain.ogg", true, false);

		MusicTrack waveSound = new MusicTrack("effect/beach_wave.ogg", true, false);
		beachWaveSound = waveSound;
		// The wave sound area starts at x 0, y 1850, and spans 2496 wide (the full map width) and
		// 800 down.
		gameContext.soundAreas.add(new SoundArea(0, 1850, 2496, 800, waveSound));

		// onInput finishes with the fountain and glow hidden and no fountain sound area.
		setLightsEnabled(false);
	}

	/** As setLightsEnabled (the plain beach town layer, GalroRelStage, turns the fountain on by this name). */
	public final void setActive(boolean enabled)
	{
		setLightsEnabled(enabled);
	}

	/** shows or hides the pond fountain and its glow; when shown, adds the fountain sound area */
	public final void setLightsEnabled(boolean enabled)
	{
		pondFountainSprite.visible = enabled;
		fountainGlowSprite.visible = enabled;

		// Each call with true appends a new fountain SoundArea, and a call with false removes
		// none. Calling with true twice therefore registers the area twice.
		if(enabled)
		{
			gameContext.soundAreas.add(new SoundArea(
					736,
					792,
					188,
					264,
					false,
					fountainSound));
		}
	}

	/**
	 * Picks and starts one pose for window sprite n. The pose family is chosen once per window and
	 * kept in windowGlowStates[n]; the frame pair inside it is re-rolled on every call. n must be
	 * 0 to 9 while windowGlowSprites is non-null.
	 */
	public final void playRandomWindowGlow(final int n)
	{
		final ShelfHotSpot sprite = windowGlowSprites[n];
		if (sprite != null)
		{
			// Each call makes a new DelayedAction from this stage, n and 19, and hands it to
			// whichever clip starts.
			DelayedAction listener = new DelayedAction(this, n, 19);
			if (windowGlowStates[n] == Integer.MIN_VALUE)
			{
				windowGlowStates[n] = CommonUtils.randomInt(0, 4);
			}

			// The families are: 0 and 1 use frames 0 to 3, with 1 mirrored; 2 uses frames 4 to 6;
			// 3 and 4 use frames 7 to 10, with 4 mirrored. A pair of equal frames holds one image
			// in 550 ms steps, while the {0, 1} and {7, 8} pairs alternate at 250 ms.
			switch (windowGlowStates[n])
			{
				case 0:
				{
					// The flip is set on every call, because a sprite keeps whatever flip the
					// previous pose left.
					sprite.setFlippedHorizontal(false);
					int rnd = CommonUtils.randomInt(0,3);
					switch (rnd)
					{
						case 0:
						{
							sprite.animateFrames(550, new int[] {0, 0}, 0, listener);
							break;
						}
						case 1:
						{
							sprite.animateFrames(250, new int[] {0, 1}, 0, listener);
							break;
						}
						case 2:
						{
							sprite.animateFrames(550, new int[] {2, 2}, 0, listener);
							break;
						}
						case 3:
						{
							sprite.animateFrames(550, new int[] {3, 3}, 0, listener);
							break;
						}
					}
					break;
				}
				case 1:
				{
					sprite.setFlippedHorizontal(true);
					int rnd = CommonUtils.randomInt(0, 3);
					switch (rnd)
					{
						case 0:
						{
							sprite.animateFrames(550, new int[] {0, 0}, 0, listener);
							break;
						}
						case 1:
						{
							sprite.animateFrames(250, new int[] {0, 1}, 0, listener);
							break;
						}
						case 2:
						{
							sprite.animateFrames(550, new int[] {2, 2}, 0, listener);
							break;
						}
						case 3:
						{
							sprite.animateFrames(550, new int[] {3, 3}, 0, listener);
							break;
						}
					}
					break;
				}
				case 2:
				{
					sprite.setFlippedHorizontal(false);
					// Family 2 has only three clips, so its roll runs over 0 to 2 rather than 0 to
					// 3.
					int rnd = CommonUtils.randomInt(0, 2);
					switch (rnd)
					{
						case 0:
						{
							sprite.animateFrames(550, new int[] {4, 4}, 0, listener);
							break;
						}
						case 1:
						{
							sprite.animateFrames(550, new int[] {5, 5}, 0, listener);
							break;
						}
						case 2:
						{
							sprite.animateFrames(550, new int[] {6, 6}, 0, listener);
							break;
						}
					}
					break;
				}
				case 3:
				{
					sprite.setFlippedHorizontal(false);
					int rnd = CommonUtils.randomInt(0, 3);
					switch (rnd)
					{
						case 0:
						{
							sprite.animateFrames(550, new int[] {7, 7}, 0, listener);
							break;
						}
						case 1:
						{
							sprite.animateFrames(250, new int[] {7, 8}, 0, listener);
							break;
						}
						case 2:
						{
							sprite.animateFrames(550, new int[] {9, 9}, 0, listener);
							break;
						}
						case 3:
						{
							sprite.animateFrames(550, new int[] {10, 10}, 0, listener);
							break;
						}
					}
					break;
				}
				case 4:
				{
					sprite.setFlippedHorizontal(true);
					int rnd = CommonUtils.randomInt(0, 3);
					switch (rnd)
					{
						case 0:
						{
							sprite.animateFrames(550, new int[] {7, 7}, 0, listener);
							break;
						}
						case 1:
						{
							sprite.animateFrames(250, new int[] {7, 8}, 0, listener);
							break;
						}
						case 2:
						{
							sprite.animateFrames(550, new int[] {9, 9}, 0, listener);
							break;
						}
						case 3:
						{
							sprite.animateFrames(550, new int[] {10, 10}, 0, listener);
							break;
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Fades the sprite's alpha from the first value to the second and back, for ever (the lights'
	 * glow). The tree lost this helper; the second of each half is a plain choice, not known from
	 * any file.
	 */
	public final void pulseAlpha(Sprite sprite, float fromAlpha, float toAlpha)
	{
		// Setting fromAlpha first avoids a jump when the sprite's current alpha differs from the
		// start of the first half.
		sprite.setAlpha(fromAlpha);
		// Each half lasts 1.0 seconds, and the ModifierAction gets -1 as its repeat argument.
		sprite.registerEntityModifier(new modifier.ModifierAction(new modifier.SequenceModifier(null, null, new modifier.Modifier[] {
				new AlphaModifier(1.0f, fromAlpha, toAlpha, 0),
				new AlphaModifier(1.0f, toAlpha, fromAlpha, 0) }), -1));
	}

	public final void pulseLight(Sprite sprite)
	{
		// Lights pulse between full alpha and 0.6, two seconds per cycle.
		pulseAlpha(sprite, 1.0f, 0.6f);
	}

	/**
	 * Releases what onInput built: each sprite is detached and disposed and its field nulled, then
	 * both sounds are released. Children such as the cottage centers, pier splashes, fountain and
	 * glow are released before the sprites they hang on, and rootSprite goes last. After this,
	 * setNightLighting, setDoorOpen and setDoorVisible must not be called. Textures stay loaded
	 * until onExit.
	 */
	@Override
	public final void onEnter()
	{
		// Banners exist only when bannerAtlas was loaded, hence the null check.
		if (bannerSprites != null)
		{
			for (int i = 0; i < bannerSprites.length; i++)
			{
				bannerSprites[i].detachSelf();
				bannerSprites[i].dispose();
				bannerSprites[i] = null;
			}
			bannerSprites = null;
		}

		// The gate, guild door and label are all rootSprite children, released here ahead of their
		// parent.
		gateSprite.detachSelf();
		gateSprite.dispose();
		gateSprite = null;

		guildDoorSprite.detachSelf();
		guildDoorSprite.dispose();
		guildDoorSprite = null;

		merchantGuildLabel.detachSelf();
		merchantGuildLabel.dispose();
		merchantGuildLabel = null;

		for (int i = 0; i < cottageDoorSprites.length; i++)
		{
			cottageDoorSprites[i].detachSelf();
			cottageDoorSprites[i].dispose();
			cottageDoorSprites[i] = null;
		}
		cottageDoorSprites = null;

		for (int i = 0; i < warehouseDoorSprites.length; i++)
		{
			warehouseDoorSprites[i].detachSelf();
			warehouseDoorSprites[i].dispose();
			warehouseDoorSprites[i] = null;
		}
		warehouseDoorSprites = null;

		// The array is null at night, and single entries may be null, so both are checked.
		if (windowGlowSprites != null)
		{
			for (int i = 0; i < windowGlowSprites.length; i++)
			{
				Entity sprite = windowGlowSprites[i];
				if (sprite != null)
				{
					sprite.detachSelf();
					windowGlowSprites[i].dispose();
					windowGlowSprites[i] = null;
				}
			}
			windowGlowSprites = null;
		}

		// Once seagullSprites is null, any later placeSeagull call returns without work through
		// its null check.
		for (int i = 0; i < seagullSprites.length; i++)
		{
			seagullSprites[i].detachSelf();
			seagullSprites[i].dispose();
			seagullSprites[i] = null;
		}
		seagullSprites = null;

		for (int i = 0; i < cottageLightSprites.length; i++)
		{
			cottageLightSprites[i].detachSelf();
			cottageLightSprites[i].dispose();
			cottageLightSprites[i] = null;
		}
		cottageLightSprites = null;

		for (int i = 0; i < warehouseLightSprites.length; i++)
		{
			warehouseLightSprites[i].detachSelf();
			warehouseLightSprites[i].dispose();
			warehouseLightSprites[i] = null;
		}
		warehouseLightSprites = null;

		lightGuildSprite.detachSelf();
		lightGuildSprite.dispose();
		lightGuildSprite = null;

		lightGuild2Sprite.detachSelf();
		lightGuild2Sprite.dispose();
		lightGuild2Sprite = null;

		lightDoorSprite.detachSelf();
		lightDoorSprite.dispose();
		lightDoorSprite = null;

		lightGuild3Sprite.detachSelf();
		lightGuild3Sprite.dispose();
		lightGuild3Sprite = null;

		footprintEmitter.detachSelf();
		footprintEmitter.dispose();
		footprintEmitter = null;

		pellaLorSignSprite.detachSelf();
		pellaLorSignSprite.dispose();
		pellaLorSignSprite = null;

		for (int i = 0; i < shrub1Sprites.length; i++)
		{
			shrub1Sprites[i].detachSelf();
			shrub1Sprites[i].dispose();
			shrub1Sprites[i] = null;
		}
		shrub1Sprites = null;

		shrub2Sprite.detachSelf();
		shrub2Sprite.dispose();
		shrub2Sprite = null;

		for (int i = 0; i < flowerSprites.length; i++)
		{
			flowerSprites[i].detachSelf();
			flowerSprites[i].dispose();
			flowerSprites[i] = null;
		}
		flowerSprites = null;

		windchimeSprite.detachSelf();
		windchimeSprite.dispose();
		windchimeSprite = null;

		// One pass per cottage releases the right piece, the center, the left piece and the roof.
		// The center goes before the left piece because it is the left piece's child.
		for (int i = 0; i < cottageLeftSprites.length; i++)
		{
			cottageRightSprites[i].detachSelf();
			cottageRightSprites[i].dispose();
			cottageRightSprites[i] = null;
			cottageCenterSprites[i].detachSelf();
			cottageCenterSprites[i].dispose();
			cottageCenterSprites[i] = null;
			cottageLeftSprites[i].detachSelf();
			cottageLeftSprites[i].dispose();
			cottageLeftSprites[i] = null;
			cottageRoofSprites[i].detachSelf();
			cottageRoofSprites[i].dispose();
			cottageRoofSprites[i] = null;
		}
		cottageLeftSprites = null;
		cottageCenterSprites = null;
		cottageRightSprites = null;
		cottageRoofSprites = null;

		// The shimmer effect is freed through its own release call instead of detach and dispose.
		shimmerEffect.release();
		shimmerEffect = null;

		for (int i = 0; i < palmLeavesSprites.length; i++)
		{
			palmLeavesSprites[i].detachSelf();
			palmLeavesSprites[i].dispose();
			palmLeavesSprites[i] = null;
		}
		palmLeavesSprites = null;

		for (int i = 0; i < palmTrunkSprites.length; i++)
		{
			palmTrunkSprites[i].detachSelf();
			palmTrunkSprites[i].dispose();
			palmTrunkSprites[i] = null;
		}
		palmTrunkSprites = null;

		boxesTopSprite.detachSelf();
		boxesTopSprite.dispose();
		boxesTopSprite = null;

		for (int i = 0; i < pillarSprites.length; i++)
		{
			pillarSprites[i].detachSelf();
			pillarSprites[i].dispose();
			pillarSprites[i] = null;
		}
		pillarSprites = null;

		pierLeftSprite.detachSelf();
		pierLeftSprite.dispose();
		pierLeftSprite = null;

		pierRightSprite.detachSelf();
		pierRightSprite.dispose();
		pierRightSprite = null;

		pondTopSprite.detachSelf();
		pondTopSprite.dispose();
		pondTopSprite = null;

		fountainGlowSprite.detachSelf();
		fountainGlowSprite.dispose();
		fountainGlowSprite = null;

		pondFountainSprite.detachSelf();
		pondFountainSprite.dispose();
		pondFountainSprite = null;

		pondStatueSprite.detachSelf();
		pondStatueSprite.dispose();
		pondStatueSprite = null;

		beachFiller2Sprite.detachSelf();
		beachFiller2Sprite.dispose();
		beachFiller2Sprite = null;

		beachFillerSprite.detachSelf();
		beachFillerSprite.dispose();
		beachFillerSprite = null;

		pierSplashLeftSprite.detachSelf();
		pierSplashLeftSprite.dispose();
		pierSplashLeftSprite = null;

		pierSplashRightSprite.detachSelf();
		pierSplashRightSprite.dispose();
		pierSplashRightSprite = null;

		// The loop walks from the last index down, so pierSprites[1], a child of pierSprites[0],
		// is released first.
		for (int i = pierSprites.length - 1; i >= 0; i--)
		{
			Entity sprite = pierSprites[i];
			if (sprite != null)
			{
				sprite.detachSelf();
				pierSprites[i].dispose();
				pierSprites[i] = null;
			}
		}
		pierSprites = null;

		leftsideSprite.detachSelf();
		leftsideSprite.dispose();
		leftsideSprite = null;

		for (int i = 0; i < beachWave2Sprites.length; i++)
		{
			beachWave2Sprites[i].detachSelf();
			beachWave2Sprites[i].dispose();
			beachWave2Sprites[i] = null;
			beachWaveMirrorSprites[i].detachSelf();
			beachWaveMirrorSprites[i].dispose();
			beachWaveMirrorSprites[i] = null;
		}
		beachWave2Sprites = null;
		beachWaveMirrorSprites = null;

		for (int i = 0; i < beachWaveSprites.length; i++)
		{
			beachWaveSprites[i].detachSelf();
			beachWaveSprites[i].dispose();
			beachWaveSprites[i] = null;
		}
		beachWaveSprites = null;

		for (int i = 0; i < maskSprites.length; i++)
		{
			maskSprites[i].detachSelf();
			maskSprites[i].dispose();
			maskSprites[i] = null;
		}
		maskSprites = null;

		// Base quarters 4, 3 and 2 are released before their parent, rootSprite.
		baseSprite4.detachSelf();
		baseSprite4.dispose();
		baseSprite4 = null;

		baseSprite3.detachSelf();
		baseSprite3.dispose();
		baseSprite3 = null;

		baseSprite2.detachSelf();
		baseSprite2.dispose();
		baseSprite2 = null;

		rootSprite.detachSelf();
		rootSprite.dispose();
		rootSprite = null;

		beachWaveSound.release();
		beachWaveSound = null;

		fountainSound.release();
		fountainSound = null;
	}

	/**
	 * Unloads every atlas onLoad loaded and nulls its field. Sprites drawing from these regions
	 * should already have been released by onEnter.
	 */
	@Override
	public final void onExit()
	{
		baseAtlas1.unload();
		baseAtlas1 = null;

		baseAtlas2.unload();
		baseAtlas2 = null;

		baseAtlas3.unload();
		baseAtlas3 = null;

		baseAtlas4.unload();
		baseAtlas4 = null;

		beachWaveAtlas.unload();
		beachWaveAtlas = null;

		beachWave2Atlas.unload();
		beachWave2Atlas = null;

		maskAtlas.unload();
		maskAtlas = null;

		pierSplashLeftAtlas.unload();
		pierSplashLeftAtlas = null;

		pierSplashRightAtlas.unload();
		pierSplashRightAtlas = null;

		pillarAtlas.unload();
		pillarAtlas = null;

		leftsideAtlas.unload();
		leftsideAtlas = null;

		pondTopAtlas.unload();
		pondTopAtlas = null;

		pondFountainAtlas.unload();
		pondFountainAtlas = null;

		fountainGlowAtlas.unload();
		fountainGlowAtlas = null;

		windchimeAtlas.unload();
		windchimeAtlas = null;

		cottageAtlas.unload();
		cottageAtlas = null;

		palmAtlas.unload();
		palmAtlas = null;

		palmLeavesAtlas.unload();
		palmLeavesAtlas = null;

		shrub1Atlas.unload();
		shrub1Atlas = null;

		shrub2Atlas.unload();
		shrub2Atlas = null;

		flowerAtlas.unload();
		flowerAtlas = null;

		footprintAtlas.unload();
		footprintAtlas = null;

		lightGuildAtlas.unload();
		lightGuildAtlas = null;

		seagullAtlas.unload();
		seagullAtlas = null;

		doorAtlas.unload();
		doorAtlas = null;

		gateAtlas.unload();
		gateAtlas = null;

		// bannerAtlas was only loaded under onLoad's quest 91 condition.
		if (bannerAtlas != null)
		{
			bannerAtlas.unload();
			bannerAtlas = null;
		}
	}

	/**
	 * The checks run in priority order, stopping at the first quest event started: quest 3 active
	 * at stage 9, then quest 91 active at stage 10, then quest 91 at stage 3. Only if none of
	 * these fires does n pick a place event: each n from 1 to 9 starts one event, and any other n
	 * starts none. For example, n = 4 starts Event3103B with the argument cottageB.
	 */
	@Override
	public final void onTick(int n)
	{
		// quest stages
		if (EventParameter.instance.questStatusList.get(3).isActive())
		{
			if (EventParameter.instance.questStatusList.get(3).getStage() == 9)
			{
				GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
				return;
			}
		}

		if (EventParameter.instance.questStatusList.get(91).isActive())
		{
			if (EventParameter.instance.questStatusList.get(91).getStage() == 10)
			{
				GameContext.instance.startEvent(1, EventQuest00416.class.getName(), null);
				return;
			}
		}

		// Unlike the two checks above, this one does not call isActive first.
		if (EventParameter.instance.questStatusList.get(91).getStage() == 3)
		{
			GameContext.instance.startEvent(1, EventQuest00412.class.getName(), null);
			return;
		}

		// The n checks are separate ifs without returns, but a given n matches at most one of
		// them.
		if (n == 1)
			GameContext.instance.startEvent(1, Event3101B.class.getName(), null);
		if (n == 2)
			GameContext.instance.startEvent(1, Event3102B.class.getName(), null);
		// Event3103B serves all three cottages and Event3104B both warehouses; the third argument
		// tells them apart.
		if (n == 3)
			GameContext.instance.startEvent(1, Event3103B.class.getName(), "cottageA");
		if (n == 4)
			GameContext.instance.startEvent(1, Event3103B.class.getName(), "cottageB");
		if (n == 5)
			GameContext.instance.startEvent(1, Event3103B.class.getName(), "cottageC");
		if (n == 6)
			GameContext.instance.startEvent(1, Event3104B.class.getName(), "warehouseA");
		if (n == 7)
			GameContext.instance.startEvent(1, Event3104B.class.getName(), "warehouseB");
		if (n == 8)
			GameContext.instance.startEvent(1, Event3105B.class.getName(), null);
		if (n == 9)
			GameContext.instance.startEvent(1, Event3106B.class.getName(), null);
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot nowParkTimeSlot)
	{
		// Only NIGHT counts as night; every other slot gets the day look.
		boolean isNight = (nowParkTimeSlot == TimeSlot.NIGHT);
		setNightLighting(isNight);
	}

	/**
	 * Applies the day or night look across the sprite tree. Night tints with the base class's
	 * blendColor and shows the light sprites; any other time uses white and hides them. Window
	 * glows and seagulls are left untouched. Every sprite field read here must still be set, so
	 * this cannot run after onEnter.
	 */
	public final void setNightLighting(final boolean enabled)
	{
		// White leaves each sprite's own colours unchanged, which undoes the night tint.
		Color tintColor = enabled ? blendColor : Color.WHITE;

		rootSprite.setColor(tintColor);
		baseSprite2.setColor(tintColor);
		baseSprite3.setColor(tintColor);
		baseSprite4.setColor(tintColor);
		leftsideSprite.setColor(tintColor);
		boxesTopSprite.setColor(tintColor);
		pierLeftSprite.setColor(tintColor);
		pierRightSprite.setColor(tintColor);
		pondTopSprite.setColor(tintColor);
		pondStatueSprite.setColor(tintColor);
		beachFillerSprite.setColor(tintColor);
		beachFiller2Sprite.setColor(tintColor);
		pondFountainSprite.setColor(tintColor);
		pierSplashLeftSprite.setColor(tintColor);
		pierSplashRightSprite.setColor(tintColor);
		footprintEmitter.setColor(tintColor);
		shimmerEffect.applyColor(tintColor);
		pellaLorSignSprite.setColor(tintColor);
		// The glow is dimmed to 0.75 alpha by day and shown at full alpha at night.
		fountainGlowSprite.setAlpha(enabled ? 1 : 0.75f);

		for (Sprite sprite : pierSprites)
		{
			sprite.setColor(tintColor);
		}

		for (Sprite sprite : maskSprites)
		{
			sprite.setColor(tintColor);
		}

		for (AnimatedSprite sprite : beachWaveSprites)
		{
			sprite.setColor(tintColor);
		}

		for (AnimatedSprite sprite : beachWave2Sprites)
		{
			sprite.setColor(tintColor);
		}

		for (AnimatedSprite sprite : beachWaveMirrorSprites)
		{
			sprite.setColor(tintColor);
		}

		for (AnimatedSprite sprite : pillarSprites)
		{
			sprite.setColor(tintColor);
		}

		for (InteractableActor sprite : palmTrunkSprites)
		{
			sprite.setColor(tintColor);
		}

		for (AnimatedSprite sprite : palmLeavesSprites)
		{
			sprite.setColor(tintColor);
		}

		guildDoorSprite.setColor(tintColor);
		for (Sprite sprite : cottageDoorSprites)
		{
			sprite.setColor(tintColor);
		}
		for (Sprite sprite : warehouseDoorSprites)
		{
			sprite.setColor(tintColor);
		}
		gateSprite.setColor(tintColor);

		for (int i = 0; i < cottageLeftSprites.length; i++)
		{
			cottageLeftSprites[i].setColor(tintColor);
			cottageCenterSprites[i].setColor(tintColor);
			cottageRightSprites[i].setColor(tintColor);
			cottageRoofSprites[i].setColor(tintColor);
		}

		windchimeSprite.setColor(tintColor);

		for (AnimatedSprite sprite : shrub1Sprites)
		{
			sprite.setColor(tintColor);
		}
		shrub2Sprite.setColor(tintColor);

		for (AnimatedSprite sprite : flowerSprites)
		{
			sprite.setColor(tintColor);
		}

		// Only visibility changes here; the pulsing alpha from pulseLight keeps running either
		// way.
		lightGuildSprite.visible = enabled;
		lightGuild2Sprite.visible = enabled;
		lightDoorSprite.visible = enabled;
		lightGuild3Sprite.visible = enabled;

		for (Sprite sprite : cottageLightSprites)
		{
			sprite.setVisible(enabled);
		}
		for (Sprite sprite : warehouseLightSprites)
		{
			sprite.setVisible(enabled);
		}

		merchantGuildLabel.setColor(tintColor);
		// Banners exist only when bannerAtlas was loaded.
		if (bannerSprites != null)
		{
			for (ShelfHotSpot sprite : bannerSprites)
			{
				sprite.setColor(tintColor);
			}
		}
	}

	/**
	 * Picks the stage logic by quest: an active quest 3 wins, then an active quest 4, and
	 * otherwise a StageHotSpots with 20 is returned. A fresh object is made on each call.
	 */
	@Override
	public final StageBase getMapLayer()
	{
		if (EventParameter.instance.questStatusList.get(3).isActive())
		{
			return new GalroRelQuestStage();
		}

		if (EventParameter.instance.questStatusList.get(4).isActive())
		{
			return new GalroRelStage();
		}

		return new StageHotSpots(20);
	}

	@Override
	public final void runTransition(ActionListener onFinish)
	{
		// onFinish goes to the shimmer effect that onInput created, so onInput must have run.
		shimmerEffect.start(onFinish);
	}

	/** As setDoorOpen, the name the guild door events (Event3102A/B, Event3104B) use. */
	public final void setGateOpen(boolean enabled, boolean sfx)
	{
		setDoorOpen(enabled, sfx);
	}

	/**
	 * Shows or hides the guild door sprite, and when sfx is true the matching open or close sound
	 * plays first.
	 */
	public final void setDoorOpen(boolean enabled, boolean sfx)
	{
		if (sfx)
		{
			playDoorSound(enabled);
		}

		guildDoorSprite.visible = enabled;
	}

	/**
	 * door indexes cottageDoorSprites, so only 0, 1 and 2 are valid. When sfx is set, visible true
	 * plays the open sound and false the close sound.
	 */
	public final void setDoorVisible(int door, boolean visible, boolean sfx)
	{
		if (sfx)
		{
			playDoorSound(visible);
		}
		cottageDoorSprites[door].setVisible(visible);
	}

	/**
	 * Sends seagull n across the map from a random side, at a height clear of the other gulls,
	 * over 8 seconds with a GalroRelCallback for index n. It returns at once after onEnter has
	 * nulled the array.
	 */
	public final void placeSeagull(final int n)
	{
		if (seagullSprites != null)
		{
			final GalroRelCallback callback = new GalroRelCallback(this, n, 0);

			// pick a height that does not collide with another seagull
			boolean safe2 = false;
			float x = 0, y = 0;
			// Retries random heights until the seagull's vertical span does not overlap another's.
			// With tiles about 30 x 39 (150 / 5 by 117 / 3), the range is 500 to 2112 - 78 = 2034.
			while (!safe2)
			{
				y = CommonUtils.randomInt(500, (2112 - (int)seagullTexture.getHeight() * 2));
				safe2 = true;
				// Two spans overlap when each starts no lower than the other ends: y <= other.y +
				// other height and y + own height >= other.y. For example, another gull at 1000
				// with scaled height 78 blocks any y from 922 to 1078. A parked gull at
				// Integer.MAX_VALUE never blocks, because no y in range reaches it.
				for (int i = 0; i < seagullSprites.length && safe2; i++)
				{
					if (i != n)
					{
						AnimatedSprite seagull1 = seagullSprites[i];
						if (y <= seagull1.y + seagull1.getHeightScaled())
						{
							if (y + seagullSprites[n].getHeightScaled() >= seagullSprites[i].y)
							{
								safe2 = false;
							}
						}
					}
				}
			}

			// dir 0 starts on the left and flies right, flipped; dir 1 starts on the right and
			// flies left, unflipped.
			int dir = CommonUtils.randomInt(0,1);
			if (dir == 0)
			{
				x = i_2.a(seagullTexture, 2, leftsideSprite.x);
				// Subtracting a screen width (times CommonUtils.scale) puts the start point a full
				// screen beyond the left end.
				x -= CommonUtils.screenWidth * CommonUtils.scale;

				seagullSprites[n].setPosition(x, y);
				seagullSprites[n].setFlippedHorizontal(true);

				// The right end is one screen width past the 2496-pixel map width, plus two tile
				// widths, which is the gull's scaled width.
				x = CommonUtils.screenWidth * CommonUtils.scale + 2496f;
				x += seagullTexture.getWidth() * 2;

				// The modifier gets 8 seconds, the gull's current x as its start and the far x as
				// its end, along with the callback and 1.
				seagullSprites[n].registerEntityModifier(new AlphaModifier(8f, seagullSprites[n].x, x, callback, 1));
			}
			else if (dir == 1)
			{
				// This mirrors the branch above: the start and end x values are swapped.
				x = CommonUtils.screenWidth * CommonUtils.scale + 2496f;
				x += seagullTexture.getWidth() * 2;

				seagullSprites[n].setPosition(x, y);
				seagullSprites[n].setFlippedHorizontal(false);

				x = i_2.a(seagullTexture, 2, leftsideSprite.x);
				x -= CommonUtils.screenWidth * CommonUtils.scale;

				seagullSprites[n].registerEntityModifier(new AlphaModifier(8f, seagullSprites[n].x, x, callback, 1));
			}
		}
	}

	/**
	 * Only passes the context up to the base class; textures and sprites are made later, in onLoad
	 * and onInput.
	 */
	public GalroRelStageAssets(GameContext context)
	{
		super(context);
	}
}

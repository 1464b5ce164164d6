/*
 * Builds, runs and tears down the town stage: a 32-by-20 tile walk map, the stage's textures,
 * scenery sprites, lights, particle effects, ambient sound areas, resident actors and the
 * quest-driven choice of events and map layers. onLoad creates the texture atlases, cuts regions
 * out of them, uploads them, and prepares actor and particle resources. onInput turns those
 * regions into sprites, actors, hotspots and sound areas on the scene's layers, so it needs onLoad
 * to have run first. onEnter unloads every atlas onLoad created, and onExit detaches and disposes
 * the objects onInput built. In between, onTimeSlotChanged drives setNightLighting, while onTick
 * and getMapLayer read quest status to pick an event or a map layer; smaller helpers toggle door
 * overlays and loop the bakery merchant's animation through a callback.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import app.music.MusicTrack;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.fishing.ui.ActionCallback;

import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.TimedStepCallback;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;
import app.battle.effect.PortalEffect;

import particle.ParticleEmitter;

import entity.EventData;

import logging.ErrorLogger;

import factory.TextureAtlasFactory;

import font.Font;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.hotspot.SoundArea;

import app.ui.RandomOffsetInitializer;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import javax.microedition.khronos.opengles.GL10;

import app.zalnoBex.DelayedCallback;

import graphics.SpriteFactory;

import stage.StageBase;
import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import particle.ActionSprite;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.AnimatedSprite;
import sprite.Sprite;

import game.GameContext;
import app.text.GameHelper;

import label.TextLabel;

import app.event.GameUtils;
import app.event.TownHotspotStage;
import app.event.TownQuest001Stage;
import app.event.TownStage;
import app.event.TownStage2;
import app.event.TownStageEvents;
import app.event.TownStageSetup;

/**
 * Keeps every texture, region, sprite and actor of the stage in public fields, filled in phases:
 * atlases and regions in onLoad, scene objects in onInput. onEnter and onExit set many of them
 * back to null, so reading one outside that window can give null or a NullPointerException.
 */
public class TownStageAssets extends StageAssetAbstract {
	// 32 x 20 grid, one row per block
	public static final TileType[] tileTypes = new TileType[]{
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,

			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
	};
	/**
	 * Fixed tint that getTintColor hands out. The reference is static final, but the Color object
	 * behind it is one instance shared by every TownStageAssets.
	 */
	public static final Color backgroundColor = new Color(0.054f, 0.0901f, 0.007f);
	
	/**
	 * Rooftop atlas, 884 by 222, created with bilinear filtering in onLoad. Besides the rooftop it
	 * holds the railing, barrel, fence and bridge regions at hand-picked offsets, so all of them
	 * share one upload and one unload.
	 */
	public TextureAtlas rooftopTextureSource;
	public TextureRegion rooftopTexture;
	/**
	 * Region for the barrel stack. In onLoad it sits at y 143 of the rooftop atlas, below the
	 * railing row at y 115.
	 */
	public TextureRegion barrelsTexture;
	/**
	 * Railing regions. The fourth one backs four separate sprites, railingSprite4 to
	 * railingSprite7.
	 */
	public TextureRegion railingTexture1;
	public TextureRegion railingTexture2;
	public TextureRegion railingTexture3;
	public TextureRegion railingTexture4;
	/**
	 * Fence regions. All three sit on the row at y 153 of the rooftop atlas, at x 31, 167 and 188.
	 */
	public TextureRegion fenceTexture1;
	public TextureRegion fenceTexture2;
	public TextureRegion fenceTexture3;
	public TextureRegion bridgeTexture;
	
	/**
	 * Pillar atlas, 145 by 76 with nearest filtering. The three pillar regions sit side by side at
	 * x 0, 20 and 39, so a wider pillar image would run into its neighbour.
	 */
	public TextureAtlas pillarTextureSource;
	public TextureRegion pillarTexture1;
	public TextureRegion pillarTexture2;
	public TextureRegion pillarTexture3;
	
	/**
	 * Light atlas, 213 by 86 with bilinear filtering. Several light sprites reuse one region; for
	 * example lightTavernTexture backs all four tavern lights, and lightDoorTexture backs both
	 * lightMajor5 and lightGuild2.
	 */
	public TextureAtlas lightTextureSource;
	public TextureRegion lightMajorTexture;
	public TextureRegion lightTavernTexture;
	public TextureRegion lighthouseTexture1;
	public TextureRegion lightBakeryTexture;
	public TextureRegion lightDoorTexture;
	public TextureRegion lighthouseTexture2a;
	public TextureRegion lighthouseTexture2b;
	public TextureRegion lighthouseTexture2c;
	public TextureRegion lightGuildTexture1;
	public TextureRegion lightGuildTexture2;
	public TextureRegion lightGuildTexture3;
	
	/**
	 * Door atlas, 105 by 163, holding the overlay regions drawn over the doorways of
	 * mainBackground, plus the field for the window region, which onLoad takes from the fountain
	 * atlas.
	 */
	public TextureAtlas doorTextureSource;
	public TextureRegion doorTavernTexture;
	public TextureRegion doorMajorTexture;
	public TextureRegion doorGuildTexture;
	public TextureRegion doorStoreTexture;
	public TextureRegion doorBakeryTexture;
	public TextureRegion doorHouse2Texture;
	public TextureRegion doorShackTexture;
	public TextureRegion doorHouse1Texture;
	public TextureRegion houseWindowTexture;
	
	/**
	 * Fountain atlas, 222 by 125. Besides the fountain base it holds the large tree image, taken
	 * from the dungeon props folder, and the house window.
	 */
	public TextureAtlas fountainTextureSource;
	public TextureRegion fountainBaseTexture;
	public TextureRegion treeTexture;
	
	/**
	 * Background atlases. Base 1 and base 2 each get their own atlas, 1008 by 912 and 528 by 912.
	 * Base 3 and base 4 share a 240 by 529 atlas, with base 4 stacked at y 193.
	 */
	public TextureAtlas baseTextureSource1;
	public TextureRegion baseTexture1;
	public TextureAtlas baseTextureSource2;
	public TextureRegion baseTexture2;
	public TextureAtlas baseTextureSource3;
	public TextureRegion baseTexture3;
	public TextureRegion baseTexture4;
	/**
	 * Wall atlas, 524 by 60. The two wall images are stacked, the second at y 30, which is 15
	 * times 2.
	 */
	public TextureAtlas wallTextureSource;
	public TextureRegion wallTexture1;
	public TextureRegion wallTexture2;
	/**
	 * Tiled regions for the animated props. Each one comes from its own buildable atlas below and
	 * is split into a small grid of frames in onLoad.
	 */
	public TiledTextureRegion fountainSprayAnim;
	public TiledTextureRegion waterfallAnim;
	public TiledTextureRegion rippleAnim;
	public TiledTextureRegion flowerAnim;
	public TiledTextureRegion stoneWaterAnim;
	public TiledTextureRegion greenBushAnim;
	public TiledTextureRegion bushAnim;
	public TiledTextureRegion bakeryDisplayAnim;
	public TiledTextureRegion bakeryMerchantAnim;
	
	/**
	 * Buildable atlases, packed by BlackPawnTextureAtlasBuilder in onLoad. If packing throws, the
	 * atlas is never loaded, but the field still refers to it, so onEnter still calls unload on
	 * it.
	 */
	public BuildableBitmapTextureAtlas fountainAnimTextureSource;
	public BuildableBitmapTextureAtlas bakeryDisplayTextureSource;
	public BuildableBitmapTextureAtlas bakeryMerchantTextureSource;
	public BuildableBitmapTextureAtlas greenBushTextureSource;
	public BuildableBitmapTextureAtlas waterfallTextureSource;
	public BuildableBitmapTextureAtlas rippleTextureSource;
	public BuildableBitmapTextureAtlas stoneWaterTextureSource;
	public BuildableBitmapTextureAtlas flowerTextureSource;
	public BuildableBitmapTextureAtlas bushTextureSource;
	/**
	 * The four background sprites sit on backgroundLayer at scale 2 around their top-left corner.
	 * mainBackground also serves as parent for the lights, doors, water, flowers, the bakery
	 * sprites and three of the four labels.
	 */
	public Sprite mainBackground;
	public Sprite backgroundRight;
	public Sprite backgroundFarRight;
	public Sprite backgroundLeft;
	/**
	 * Light sprites, all alpha-blended children of mainBackground. Their visibility is set in
	 * setNightLighting from the time slot and per-building quest flags.
	 */
	public Sprite lightMajor1;
	public Sprite lightMajor2;
	public Sprite lightMajor3;
	public Sprite lightMajor4;
	public Sprite lightMajor5;
	public Sprite lightTavern1;
	public Sprite lightTavern2;
	public Sprite lightTavern3;
	public Sprite lightTavern4;
	public Sprite lightHouse1;
	public Sprite lightHouse2;
	public Sprite lightBakery1;
	public Sprite lightBakery2;
	public Sprite lightSweetHome1;
	public Sprite lightSweetHome2;
	public Sprite lightSweetHome3;
	public Sprite lightSweetHome4;
	/**
	 * Door overlays are created hidden. setStoreDoorLit, setTavernDoorLit and setGuildDoorLit are
	 * the methods here that show one.
	 */
	public Sprite doorTavernSprite;
	public Sprite doorMajorSprite;
	public Sprite doorGuildSprite;
	public Sprite doorStoreSprite;
	public Sprite doorBakerySprite;
	public Sprite doorHouse2Sprite;
	public Sprite doorShackSprite;
	public Sprite doorHouse1Sprite;
	public Sprite houseWindowSprite;
	public Sprite pillarSprite3;
	/**
	 * Props that take part in the entity list go through addEntity as InteractableActor. Plain
	 * Sprite props such as the rooftop, bridge and third pillar go straight to foregroundLayer
	 * instead.
	 */
	public InteractableActor wallSprite1;
	public InteractableActor wallSprite2;
	public Sprite rooftopSprite;
	public InteractableActor railingSprite1;
	public InteractableActor railingSprite2;
	public InteractableActor railingSprite3;
	public InteractableActor railingSprite4;
	public InteractableActor railingSprite5;
	public InteractableActor railingSprite6;
	public InteractableActor railingSprite7;
	public InteractableActor barrelsSprite;
	public InteractableActor fenceSprite1;
	public InteractableActor fenceSprite2;
	public InteractableActor fenceSprite3;
	public Sprite bridgeSprite;
	public InteractableActor pillarSprite1;
	public InteractableActor pillarSprite2;
	public Sprite lightGuild2;
	public Sprite lightGuild3;
	public Sprite lightGuild4;
	public Sprite lightGuild5;
	public Sprite lightGuild6;
	public Sprite lightGuild7;
	public Sprite lightGuild;
	/**
	 * Animated water sprites. The waterfall, ripples and stone water run at frame duration 100,
	 * and all of them are children of mainBackground.
	 */
	public AnimatedSprite waterfallSprite;
	public AnimatedSprite[] stoneWaterSprites;
	public AnimatedSprite fountainSpray;
	public AnimatedSprite[] flowerSprites;
	/**
	 * Bushes are ShelfHotSpot objects. Each one is animated at duration 350, scaled 2 and
	 * registered with addEntity.
	 */
	public ShelfHotSpot[] greenBushSprites;
	public ShelfHotSpot[] bushSprites;
	public AnimatedSprite rippleSprite1;
	public AnimatedSprite rippleSprite2;
	public AnimatedSprite rippleSprite3;
	public AnimatedSprite rippleSprite4;
	public AnimatedSprite bakeryDisplaySprite;
	public AnimatedSprite bakeryMerchantSprite;
	public InteractableActor fountainSprite;
	public InteractableActor[] treeSprites;
	/**
	 * Building name labels. onExit disposes them but leaves the fields set, unlike most other
	 * sprites, which it nulls.
	 */
	public TextLabel storeLabel;
	public TextLabel tavernLabel;
	public TextLabel bakeryLabel;
	public TextLabel merchantGuildLabel;
	/**
	 * Particle emitters. They exist only if SaveManager.isExtraEffect() was true during onLoad, so
	 * every use in onInput, setNightLighting and onExit checks for null first.
	 */
	public ParticleEmitter smokeEffect;
	public ParticleEmitter leafEffect;
	/**
	 * Resident actors created in onInput. Their resources are requested through spawnActor in
	 * onLoad.
	 */
	public ActorAbstract shadyMerchant;
	public ActorAbstract mascotCat;
	public ActorAbstract plazaNpc;
	/**
	 * Null when it is night or not raining at onInput time. Even when the array exists, single
	 * slots can stay null, so readers must check each entry.
	 */
	public ActorAbstract[] frogs;
	/**
	 * Looping ambient tracks. Each is bound to a SoundArea rectangle in onInput and released in
	 * onExit.
	 */
	public MusicTrack fountainSound;
	public MusicTrack waterfallSound;
	/**
	 * Fog portal effect. onInput creates it, setNightLighting tints it, runTransition closes it,
	 * and onExit releases it.
	 */
	public PortalEffect fogOverlay;
	
	/**
	 * Only hands the context to the base class; the fields stay null until onLoad and onInput run.
	 */
	public TownStageAssets(GameContext scene_) {
		super(scene_);
	}

	/**
	 * Row-major lookup with a stride of 32. For example (x 14, y 4) gives index 4*32+14 = 142,
	 * which is DIRTFLOOR, while (13, 4) gives 141, which is UNUSED. x is not bounds-checked, so x
	 * 32 reads column 0 of the next row, and an index outside the 640 entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final TileType getTileType(int x, int y) {
		return tileTypes[y * 32 + x];
	}

	/**
	 * Must stay equal to the stride 32 used in getTileType. The tile array holds 32 times 20
	 * entries.
	 */
	@Override
	public final int getWidth2() {
		return 32;
	}

	/**
	 * Row count of the tile array; rows 0 to 3 and the last three rows are entirely UNUSED.
	 */
	@Override
	public final int getHeight2() {
		return 20;
	}

	/**
	 * Returns the shared static color, not a copy.
	 */
	@Override
	public final Color getTintColor() {
		return backgroundColor;
	}

	/**
	 * The town is reported as not dark for every time slot; night shading comes from
	 * setNightLighting instead.
	 */
	@Override
	public final boolean isDarkStage() {
		return false;
	}

	/**
	 * Builds the whole scene from the regions loaded in onLoad, so those fields must be non-null
	 * here. Coordinates are mostly source-pixel values times 2 to match the 2x scale applied to
	 * props. For example, wallSprite1 at 216*2, 783*2 lands at 432, 1566. Order matters in a few
	 * places: mainBackground must exist before its children, and railingSprite1 before
	 * tavernLabel. The waterfall sound area also reads mainBackground's height.
	 */
	@Override
	public final void onInput(SceneContext resourceManager) {
		// Smaller dialog font, used for the guild, store and tavern labels. The bakery label uses
		// the main menu font.
		Font dialogFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
		
		// A scale center of (0,0) makes the 2x scale grow right and down from the given position,
		// so the position stays the sprite's top-left corner.
		mainBackground = new Sprite(0, 0, baseTexture1, resourceManager);
		mainBackground.setScaleCenter(0, 0);
		mainBackground.setScale(2f);
		backgroundRight = new Sprite(1920, 0, baseTexture2, resourceManager);
		backgroundRight.setScaleCenter(0, 0);
		backgroundRight.setScale(2f);
		backgroundFarRight = new Sprite(1440 * 2, 240 * 2, baseTexture3, resourceManager);
		backgroundFarRight.setScaleCenter(0, 0);
		backgroundFarRight.setScale(2f);
		// The left background starts at a negative x, -180, so it reaches past the left edge of
		// the map origin.
		backgroundLeft = new Sprite(-90 * 2, 190 * 2, baseTexture4, resourceManager);
		backgroundLeft.setScaleCenter(0, 0);
		backgroundLeft.setScale(2f);
		
		// Walls are actors registered through addEntity rather than layer children. setScale(2) is
		// used here without setScaleCenter, unlike the background sprites.
		wallSprite1 = new InteractableActor(216f * 2, 783f * 2, wallTexture1,
			resourceManager, 0, 5f * 2);
		wallSprite1.setScale(2);
		this.addEntity(wallSprite1);
		wallSprite2 = new InteractableActor(740f * 2, 783f * 2, wallTexture2,
			resourceManager, 0, 5f * 2);
		wallSprite2.setScale(2);
		this.addEntity(wallSprite2);
		
		// The four backgrounds go on backgroundLayer, with mainBackground attached last. Props
		// built below go either to foregroundLayer or through addEntity.
		GameContext layer = this.scene;
		layer.backgroundLayer.attachChild(backgroundLeft);
		layer.backgroundLayer.attachChild(backgroundFarRight);
		layer.backgroundLayer.attachChild(backgroundRight);
		layer.backgroundLayer.attachChild(mainBackground);
		
		// Rooftop, bridge and third pillar are plain sprites on foregroundLayer, so they are not
		// in the entity list that addEntity fills.
		rooftopSprite = new Sprite(303f * 2, 409f * 2,
			rooftopTexture, resourceManager);
		rooftopSprite.setScaleCenter(0, 0);
		rooftopSprite.setScale(2f);
		layer.foregroundLayer.attachChild(rooftopSprite);
		
		// The railings share the last constructor argument 10*2, except the four copies of
		// railingTexture4 below, which pass 42*2.
		railingSprite1 = new InteractableActor(351f * 2, 150f * 2,
			railingTexture1, resourceManager, 0, 10f * 2);
		railingSprite1.setScale(2);
		this.addEntity(railingSprite1);
		railingSprite2 = new InteractableActor(354f * 2, 263f * 2,
			railingTexture2, resourceManager, 0, 10f * 2);
		railingSprite2.setScale(2);
		this.addEntity(railingSprite2);
		railingSprite3 = new InteractableActor(563f * 2, 263f * 2,
			railingTexture3, resourceManager, 0, 10f * 2);
		railingSprite3.setScale(2);
		this.addEntity(railingSprite3);
		railingSprite4 = new InteractableActor(351f * 2, 115f * 2,
			railingTexture4, resourceManager, 0, 42f * 2);
		railingSprite4.setScale(2);
		this.addEntity(railingSprite4);
		railingSprite5 = new InteractableActor(646f * 2, 115f * 2,
			railingTexture4, resourceManager, 0, 42f * 2);
		railingSprite5.setScale(2);
		this.addEntity(railingSprite5);
		railingSprite6 = new InteractableActor(354f * 2, 225f * 2,
			railingTexture4, resourceManager, 0, 42f * 2);
		railingSprite6.setScale(2);
		this.addEntity(railingSprite6);
		railingSprite7 = new InteractableActor(643f * 2, 225f * 2,
			railingTexture4, resourceManager, 0, 42f * 2);
		railingSprite7.setScale(2);
		this.addEntity(railingSprite7);
		// Rectangle with no sprite, added directly to the scene's entities. From source values
		// 638, 225, 11, 57 it covers x 1276, y 450, size 22 by 114.
		NullHotSpot hotSpot_ = new NullHotSpot(638f * 2, 225f * 2, 11f * 2, 57f * 2);
		layer.entities.add(hotSpot_);
		barrelsSprite = new InteractableActor(335f * 2, 279f * 2,
			barrelsTexture, resourceManager, 0, 61f * 2);
		barrelsSprite.setScale(2);
		this.addEntity(barrelsSprite);
		fenceSprite1 = new InteractableActor(650f * 2, 175f * 2,
			fenceTexture1, resourceManager, 0, 10f * 2);
		fenceSprite1.setScale(2);
		this.addEntity(fenceSprite1);
		fenceSprite2 = new InteractableActor(860f * 2, 175f * 2,
			fenceTexture2, resourceManager, 0, 10f * 2);
		fenceSprite2.setScale(2);
		this.addEntity(fenceSprite2);
		fenceSprite3 = new InteractableActor(875f * 2, 177f * 2,
			fenceTexture3, resourceManager, 0, 52f * 2);
		fenceSprite3.setScale(2);
		this.addEntity(fenceSprite3);
		// Reuses fenceSprite3's position and width. The height is the fence's own height plus 15
		// scene units; that 15 is the one value here that is not doubled.
		hotSpot_ = new NullHotSpot(875f * 2, 177f * 2,
			fenceSprite3.getWidth(), fenceSprite3.getHeight() + 15f);
		layer.entities.add(hotSpot_);
		bridgeSprite = new Sprite(1289f * 2, 372f * 2,
			bridgeTexture, resourceManager);
		bridgeSprite.setScaleCenter(0, 0);
		bridgeSprite.setScale(2f);
		layer.foregroundLayer.attachChild(bridgeSprite);
		// Strip at the left edge: x 0, y 980, size 452 by 80.
		hotSpot_ = new NullHotSpot(0f * 2, 490f * 2,
				226f * 2, 40f * 2);
		layer.entities.add(hotSpot_);
		// The two lower pillars are actors; the third pillar is a plain foreground sprite placed
		// 32 source pixels higher, at y 176 instead of 208.
		pillarSprite1 = new InteractableActor(1145f * 2, 208f * 2,
			pillarTexture1, resourceManager, 0, 15f * 2);
		pillarSprite1.setScale(2);
		this.addEntity(pillarSprite1);
		pillarSprite2 = new InteractableActor(1232f * 2, 208f * 2,
			pillarTexture2, resourceManager, 0, 15f * 2);
		pillarSprite2.setScale(2);
		this.addEntity(pillarSprite2);
		pillarSprite3 = new Sprite(1145f * 2, 176f * 2,
			pillarTexture3, resourceManager);
		pillarSprite3.setScaleCenter(0, 0);
		pillarSprite3.setScale(2f);
		layer.foregroundLayer.attachChild(pillarSprite3);
		
		/* Light effects */
		lightMajor1 = new Sprite(678f, 93f, lightMajorTexture, resourceManager);
		// Standard alpha blending: source color times source alpha plus destination times one
		// minus source alpha. Light positions mix raw and doubled numbers; for example lightMajor2
		// sits at 758 and lightMajor3 at 378*2 = 756.
		lightMajor1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightMajor1);
		// addShadow passes the light to the inherited runMoveSequence with 1 and 0.6. Every light
		// sprite below gets the same call right after attachment.
		addShadow(lightMajor1);
		lightMajor2 = new Sprite(758f, 93f, lightMajorTexture, resourceManager);
		lightMajor2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightMajor2);
		addShadow(lightMajor2);
		lightMajor3 = new Sprite(378f * 2, -22f * 2, lightMajorTexture, resourceManager);
		lightMajor3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightMajor3);
		addShadow(lightMajor3);
		lightMajor4 = new Sprite(823f, -44f, lightMajorTexture, resourceManager);
		lightMajor4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightMajor4);
		addShadow(lightMajor4);
		// Uses the door light region but belongs to the mayor group, so setNightLighting shows and
		// hides it together with lightMajor1 to lightMajor4.
		lightMajor5 = new Sprite(815f, 145f, lightDoorTexture, resourceManager);
		lightMajor5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightMajor5);
		addShadow(lightMajor5);
		lightTavern1 = new Sprite(427f, 93f, lightTavernTexture, resourceManager);
		lightTavern1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightTavern1);
		addShadow(lightTavern1);
		lightTavern2 = new Sprite(529f, 94f, lightTavernTexture, resourceManager);
		lightTavern2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightTavern2);
		addShadow(lightTavern2);
		lightTavern3 = new Sprite(379f, 198f, lightTavernTexture, resourceManager);
		lightTavern3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightTavern3);
		addShadow(lightTavern3);
		lightTavern4 = new Sprite(580f, 197f, lightTavernTexture, resourceManager);
		lightTavern4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightTavern4);
		addShadow(lightTavern4);
		// lighthouseTexture1 backs both house lights, which setNightLighting toggles under one
		// flag.
		lightHouse1 = new Sprite(1043f, 588f, lighthouseTexture1, resourceManager);
		lightHouse1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightHouse1);
		addShadow(lightHouse1);
		lightHouse2 = new Sprite(547f * 2, 294f * 2, lighthouseTexture1, resourceManager);
		lightHouse2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightHouse2);
		addShadow(lightHouse2);
		lightBakery1 = new Sprite(612f, 543f, lightBakeryTexture, resourceManager);
		lightBakery1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightBakery1);
		addShadow(lightBakery1);
		lightBakery2 = new Sprite(681f, 543f, lightBakeryTexture, resourceManager);
		lightBakery2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightBakery2);
		addShadow(lightBakery2);
		// The four sweet-home lights use three regions; the middle two share lighthouseTexture2b
		// and sit 16 units apart.
		lightSweetHome1 = new Sprite(859f, 586f, lighthouseTexture2a, resourceManager);
		lightSweetHome1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightSweetHome1);
		addShadow(lightSweetHome1);
		lightSweetHome2 = new Sprite(901f, 592f, lighthouseTexture2b, resourceManager);
		lightSweetHome2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightSweetHome2);
		addShadow(lightSweetHome2);
		lightSweetHome3 = new Sprite(917f, 592f, lighthouseTexture2b, resourceManager);
		lightSweetHome3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightSweetHome3);
		addShadow(lightSweetHome3);
		lightSweetHome4 = new Sprite(842f, 523f, lighthouseTexture2c, resourceManager);
		lightSweetHome4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightSweetHome4);
		addShadow(lightSweetHome4);
		// lightGuild2 reuses the door light region while the other guild lights use the three
		// guild regions.
		lightGuild2 = new Sprite(1017f, 246f, lightDoorTexture, resourceManager);
		lightGuild2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightGuild2);
		addShadow(lightGuild2);
		lightGuild5 = new Sprite(979f, 78f, lightGuildTexture1, resourceManager);
		lightGuild5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightGuild5);
		addShadow(lightGuild5);
		lightGuild3 = new Sprite(1103f, 121f, lightGuildTexture2, resourceManager);
		lightGuild3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightGuild3);
		addShadow(lightGuild3);
		lightGuild4 = new Sprite(1156f, 121f, lightGuildTexture2, resourceManager);
		lightGuild4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightGuild4);
		addShadow(lightGuild4);
		lightGuild6 = new Sprite(1212f, 121f, lightGuildTexture2, resourceManager);
		lightGuild6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightGuild6);
		addShadow(lightGuild6);
		lightGuild7 = new Sprite(1096f, 165f, lightGuildTexture3, resourceManager);
		lightGuild7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightGuild7);
		addShadow(lightGuild7);
		lightGuild = new Sprite(1195f, 165f, lightGuildTexture3, resourceManager);
		lightGuild.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mainBackground.attachChild(lightGuild);
		addShadow(lightGuild);
		// Hidden until the matching set*DoorLit call flips visible, so the doorway normally shows
		// whatever mainBackground has at that spot.
		doorTavernSprite = new Sprite(483f, 188f, doorTavernTexture, resourceManager);
		doorTavernSprite.setVisible(false);
		mainBackground.attachChild(doorTavernSprite);
		doorMajorSprite = new Sprite(402f * 2, 65f * 2, doorMajorTexture, resourceManager);
		doorMajorSprite.setVisible(false);
		mainBackground.attachChild(doorMajorSprite);
		doorGuildSprite = new Sprite(502f * 2, 116f * 2, doorGuildTexture, resourceManager);
		doorGuildSprite.setVisible(false);
		mainBackground.attachChild(doorGuildSprite);
		doorStoreSprite = new Sprite(190.5f * 2, 313.5f * 2, doorStoreTexture, resourceManager);
		doorStoreSprite.setVisible(false);
		mainBackground.attachChild(doorStoreSprite);
		doorBakerySprite = new Sprite(338f * 2, 309f * 2, doorBakeryTexture, resourceManager);
		doorBakerySprite.setVisible(false);
		mainBackground.attachChild(doorBakerySprite);
		doorHouse2Sprite = new Sprite(423.5f * 2, 289.5f * 2, doorHouse2Texture, resourceManager);
		doorHouse2Sprite.setVisible(false);
		mainBackground.attachChild(doorHouse2Sprite);
		doorShackSprite = new Sprite(478.5f * 2, 264f * 2, doorShackTexture, resourceManager);
		doorShackSprite.setVisible(false);
		mainBackground.attachChild(doorShackSprite);
		doorHouse1Sprite = new Sprite(566f * 2, 289f * 2, doorHouse1Texture, resourceManager);
		doorHouse1Sprite.setVisible(false);
		mainBackground.attachChild(doorHouse1Sprite);
		// Visible from the start, unlike the doors; setNightLighting sets visible to the opposite
		// of its flag, so the window is hidden at night.
		houseWindowSprite = new Sprite(441.5f * 2, 291.5f * 2, houseWindowTexture, resourceManager);
		mainBackground.attachChild(houseWindowSprite);
		
		// Two trees share treeTexture. The first passes 2f as the fifth argument where the second
		// passes 0; both use 15*2 for the last one.
		treeSprites = new InteractableActor[2];
		treeSprites[0] = new InteractableActor(1012f * 2, 552f * 2, treeTexture,
			resourceManager, 2f, 15f * 2);
		treeSprites[1] = new InteractableActor(677f * 2, 112f * 2, treeTexture,
			resourceManager, 0, 15f * 2);
		for(InteractableActor treeSprite : treeSprites) {
			treeSprite.setScale(2);
			this.addEntity(treeSprite);
		}
		
		// Merchant and display are children of mainBackground. setBakeryMerchantActive picks the
		// display frame and merchant visibility; the animate methods drive the merchant frames.
		bakeryMerchantSprite = new AnimatedSprite(309f * 2, 311.5f * 2,
			bakeryMerchantAnim, resourceManager);
		mainBackground.attachChild(bakeryMerchantSprite);
		bakeryDisplaySprite = new AnimatedSprite(272.5f * 2, 311f * 2,
			bakeryDisplayAnim, resourceManager);
		mainBackground.attachChild(bakeryDisplaySprite);
		
		// The last argument 93*2 is the largest among the props, and the fifth argument is
		// negative, -8.
		fountainSprite = new InteractableActor(726f * 2, 284f * 2,
			fountainBaseTexture, resourceManager, -4f * 2, 93f * 2);
		fountainSprite.setScale(2);
		this.addEntity(fountainSprite);
		// The spray is a child of the fountain at local (7, 0), so it follows the fountain's
		// position and its 2x scale. onExit detaches the spray before the fountain.
		fountainSpray = new AnimatedSprite(7, 0,
			fountainSprayAnim, resourceManager);
		fountainSpray.setDuration(100);
		fountainSprite.attachChild(fountainSpray);
		
		// Waterfall and ripples share frame duration 100. Ripples 3 and 4 are shrunk to 0.7 of
		// their size.
		waterfallSprite = new AnimatedSprite(647.5f * 2, 50f * 2,
			waterfallAnim, resourceManager);
		waterfallSprite.setDuration(100);
		mainBackground.attachChild(waterfallSprite);
		rippleSprite1 = new AnimatedSprite(650.5f * 2, 148.5f * 2,
			rippleAnim, resourceManager);
		rippleSprite1.setDuration(100);
		mainBackground.attachChild(rippleSprite1);
		rippleSprite2 = new AnimatedSprite(647f * 2, 223.5f * 2,
			rippleAnim, resourceManager);
		rippleSprite2.setDuration(100);
		mainBackground.attachChild(rippleSprite2);
		rippleSprite3 = new AnimatedSprite(645f * 2, 322f * 2,
			rippleAnim, resourceManager);
		rippleSprite3.setScale(0.7f);
		rippleSprite3.setDuration(100);
		mainBackground.attachChild(rippleSprite3);
		rippleSprite4 = new AnimatedSprite(648f * 2, 387f * 2,
			rippleAnim, resourceManager);
		rippleSprite4.setScale(0.7f);
		rippleSprite4.setDuration(100);
		mainBackground.attachChild(rippleSprite4);
		
		// Five stone water sprites share one tiled region; the loop gives each duration 100 and
		// attaches it to mainBackground.
		stoneWaterSprites = new AnimatedSprite[5];
		stoneWaterSprites[0] = new AnimatedSprite(666f * 2, 141f * 2,
			stoneWaterAnim, resourceManager);
		stoneWaterSprites[1] = new AnimatedSprite(652f * 2, 244f * 2,
			stoneWaterAnim, resourceManager);
		stoneWaterSprites[2] = new AnimatedSprite(659f * 2, 255.5f * 2,
			stoneWaterAnim, resourceManager);
		stoneWaterSprites[3] = new AnimatedSprite(650.5f * 2, 332.5f * 2,
			stoneWaterAnim, resourceManager);
		stoneWaterSprites[4] = new AnimatedSprite(658.5f * 2, 366.5f * 2,
			stoneWaterAnim, resourceManager);
		for(AnimatedSprite waterSprite : stoneWaterSprites) {
			waterSprite.setDuration(100);
			mainBackground.attachChild(waterSprite);
		}
		
		// Six flowers share flowerAnim. The loop variable is named waterSprite but walks
		// flowerSprites, giving each a slower duration of 350.
		flowerSprites = new AnimatedSprite[6];
		flowerSprites[0] = new AnimatedSprite(416f * 2, 327f * 2,
			flowerAnim, resourceManager);
		flowerSprites[1] = new AnimatedSprite(426.5f * 2, 327f * 2,
			flowerAnim, resourceManager);
		flowerSprites[2] = new AnimatedSprite(450.5f * 2, 327f * 2,
			flowerAnim, resourceManager);
		flowerSprites[3] = new AnimatedSprite(461f * 2, 327f * 2,
			flowerAnim, resourceManager);
		flowerSprites[4] = new AnimatedSprite(421f * 2, 270.5f * 2,
			flowerAnim, resourceManager);
		flowerSprites[5] = new AnimatedSprite(431f * 2, 270.5f * 2,
			flowerAnim, resourceManager);
		for(AnimatedSprite waterSprite : flowerSprites) {
			waterSprite.setDuration(350);
			mainBackground.attachChild(waterSprite);
		}
		// Adds a rectangle to the entities list: x 1664, y 1318, size 222 by 32.
		GameUtils.addRectToList(832f * 2, 659f * 2,
				111f * 2, 16f * 2, layer.entities);
		
		// Green bushes pass 0 and either 17*2 or 22*2 to the constructor. The loop then sets
		// duration 350 and scale 2 and registers each one.
		greenBushSprites = new ShelfHotSpot[6];
		greenBushSprites[0] = new ShelfHotSpot(1014f * 2, 636f * 2, greenBushAnim,
			resourceManager, 0, 22f * 2);
		greenBushSprites[1] = new ShelfHotSpot(367f * 2, 278f * 2, greenBushAnim,
			resourceManager, 0, 17f * 2);
		greenBushSprites[2] = new ShelfHotSpot(581f * 2, 278f * 2, greenBushAnim,
			resourceManager, 0, 17f * 2);
		greenBushSprites[3] = new ShelfHotSpot(1060f * 2, 279f * 2, greenBushAnim,
			resourceManager, 0, 22f * 2);
		greenBushSprites[4] = new ShelfHotSpot(1090f * 2, 258f * 2, greenBushAnim,
			resourceManager, 0, 22f * 2);
		greenBushSprites[5] = new ShelfHotSpot(1088f * 2, 230f * 2, greenBushAnim,
			resourceManager, 0, 22f * 2);
		for(ShelfHotSpot waterSprite : greenBushSprites) {
			waterSprite.setDuration(350);
			waterSprite.setScale(2);
			this.addEntity(waterSprite);
		}
		
		// Bushes use bush_1.png from the dungeon props, split into three frames across; the second
		// passes 12*2 as the last argument.
		bushSprites = new ShelfHotSpot[5];
		bushSprites[0] = new ShelfHotSpot(1061f * 2, 626f * 2, bushAnim,
			resourceManager, 0, 22f * 2);
		bushSprites[1] = new ShelfHotSpot(969f * 2, 272f * 2, bushAnim,
			resourceManager, 0, 12f * 2);
		bushSprites[2] = new ShelfHotSpot(606f * 2, 280f * 2, bushAnim,
			resourceManager, 0, 17f * 2);
		bushSprites[3] = new ShelfHotSpot(725f * 2, 183f * 2, bushAnim,
			resourceManager, 0, 22f * 2);
		bushSprites[4] = new ShelfHotSpot(92f * 2, 294f * 2, bushAnim,
			resourceManager, 0, 22f * 2);
		for(ShelfHotSpot waterSprite : bushSprites) {
			waterSprite.setDuration(350);
			waterSprite.setScale(2);
			this.addEntity(waterSprite);
		}
		
		// Large rectangle from the origin, 1503 by 488, covering the upper left of the map.
		hotSpot_ = new NullHotSpot(0 * 2, 0 * 2,
				751.5f * 2, 244f * 2);
		layer.entities.add(hotSpot_);
		
		// Created at raw, undoubled coordinates 2334, 520 and not attached to a layer here.
		// runTransition later calls closeGate on it.
		fogOverlay = new PortalEffect(2334f, 520f, resourceManager);
		
		// Row of rectangles sharing top edge y 996, with widths 904, 248, 200 and 354. The next
		// three start at y 0 and run down as vertical strips.
		hotSpot_ = new NullHotSpot(302f * 2, 498f * 2,
				452f * 2, 178f * 2);
		layer.entities.add(hotSpot_);
		hotSpot_ = new NullHotSpot(824f * 2, 498f * 2,
				124f * 2, 132f * 2);
		layer.entities.add(hotSpot_);
		hotSpot_ = new NullHotSpot(940f * 2, 498f * 2,
				100f * 2, 82f * 2);
		layer.entities.add(hotSpot_);
		hotSpot_ = new NullHotSpot(1011f * 2, 498f * 2,
				177f * 2, 132f * 2);
		layer.entities.add(hotSpot_);
		hotSpot_ = new NullHotSpot(215f * 2, 0 * 2,
				53f * 2, 349f * 2);
		layer.entities.add(hotSpot_);
		hotSpot_ = new NullHotSpot(966f * 2, 0 * 2,
				124f * 2, 292f * 2);
		layer.entities.add(hotSpot_);
		hotSpot_ = new NullHotSpot(1261f * 2, 0 * 2,
				999f * 2, 330f * 2);
		layer.entities.add(hotSpot_);
		// Very large rectangle, 1998 by 1998, starting at x 2522, y 828, covering everything to
		// the lower right of that point.
		GameUtils.addRectToList(1261f * 2, 414f * 2,
				999f * 2, 999f * 2, layer.entities);
		
		// The particle index used below depends on call order. The four emitAt calls are followed
		// by getParticle(0) to getParticle(3), and the emitSpread call by getParticle(4). Adding
		// or moving an emit call shifts which particle each modifier lands on.
		if(smokeEffect != null) {
			// Each emitAt passes doubled positions, for example 1028, 880, with 8, 10 and 25 as
			// the remaining numbers.
			smokeEffect.emitAt(514f * 2, 440f* 2, 4f * 2, 5f * 2, 25, layer.foregroundLayer, resourceManager);
			smokeEffect.emitAt(554f * 2, 478f* 2, 4f * 2, 5f * 2, 25, layer.foregroundLayer, resourceManager);
			smokeEffect.emitAt(564f * 2, 480f* 2, 4f * 2, 5f * 2, 25, layer.foregroundLayer, resourceManager);
			smokeEffect.emitAt(940f * 2, 444f* 2, 4f * 2, 5f * 2, 25, layer.foregroundLayer, resourceManager);
			// The first four particles get the same modifier stack: alpha, two moves, flicker with
			// period 2.6, a rect effect and a color shift ending in a fixed color loop.
			for(int i=0; i<4; i++) {
				smokeEffect.getParticle(i).addModifier(new AlphaModifier(0.8f, 0));
				smokeEffect.getParticle(i).addModifier(new MoveModifier(2f, 8f, -12f, -15f, 1));
				smokeEffect.getParticle(i).addModifier(new MoveModifier(-10f));
				smokeEffect.getParticle(i).addModifier(new AlphaModifier(1));
				smokeEffect.getParticle(i).addModifier(new ColorFlickerModifier(2.6f));
				smokeEffect.getParticle(i).addModifier(new AlphaModifier(0.4f, 2));
				EffectHelper.addRectEffect(2f, 2.6f, 0.8f, 0f,
						smokeEffect.getParticle(i));
				smokeEffect.getParticle(i).addEffect(new ColorShift(
						2.6f, 0.4f, 1.4f, EasingFunction.sineIn()));
				smokeEffect.getParticle(i).addEffect(new ColorLoop(
						1f, 0.99215686f, 1f,
						0.56078434f, 1f, 0.3019608f, 1f));
			}
			// Spread emission into backgroundLayer rather than foregroundLayer, at 2660, 468. It
			// yields particle 4, which the next lines configure separately.
			smokeEffect.emitSpread(1330f * 2, 234f * 2,
					100f, 4f, 8f, 18f, 85, layer.backgroundLayer, resourceManager);
			ActionSprite chimneySmoke = smokeEffect.getParticle(4);
			// Sets standard alpha blending on this particle through its public fields instead of a
			// setBlendFunction call.
			chimneySmoke.blendSource = GL10.GL_SRC_ALPHA;
			chimneySmoke.blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			// Particle 4 uses shorter timings than the first four: a 0.8 flicker and a 0.8 color
			// shift. setNightLighting later adds a day or night color loop to this same particle.
			smokeEffect.getParticle(4).addModifier(new AlphaModifier(0.9f, 0));
			smokeEffect.getParticle(4).addModifier(new MoveModifier(-10f, 10f, -12f, -14f, 1));
			smokeEffect.getParticle(4).addModifier(new AlphaModifier(1));
			smokeEffect.getParticle(4).addModifier(new ColorFlickerModifier(0.8f));
			smokeEffect.getParticle(4).addModifier(new AlphaModifier(0.6f, 2));
			smokeEffect.getParticle(4).addEffect(new ColorShift(
					0.8f, 0.6f, 0.8f, EasingFunction.sineIn()));
			// Starts all configured particles at once, after every modifier has been added.
			smokeEffect.start();
		}
		// Leaves spawn on mainBackground at x 69, which is not doubled, and y 254. Only particle 0
		// is configured.
		if(leafEffect != null) {
			leafEffect.emitSpread(69f, 127f * 2,
					60f * 2, 5f * 2, 1f, 2f, 3, mainBackground, resourceManager);
			leafEffect.getParticle(0).addModifier(new MoveModifier(10, 11, 20, 22, 1));
			leafEffect.getParticle(0).addModifier(new MoveModifier(-5));
			ActionSprite leafParticle = leafEffect.getParticle(0);
			EasingFunction.sineOut();
			// Gives the leaf particle a random offset between -60 and 60 over 1.6, alongside the
			// flicker and rect event using that same 1.6 period.
			leafParticle.addModifier(new RandomOffsetInitializer(1.6f, -60f, 60f));
			leafEffect.getParticle(0).addModifier(new ColorFlickerModifier(1.6f));
			GameUtils.postRectEvent(1.6f, (float)Math.PI * 4f, 3f, 4f * 3f,
				leafEffect.getParticle(0));
			leafEffect.getParticle(0).addModifier(new AlphaModifier(0.2f, 2));
			EffectHelper.addRectEffect(1f, 1.6f, 1f, 0f,
					leafEffect.getParticle(0));
			leafEffect.getParticle(0).addEffect(new ColorFade(1.6f, EasingFunction.sineIn()));
			leafEffect.start();
		}
		
		// Labels
		Font labelFont = CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU);
		// Label text comes from Android string resources by R.string id, so it follows the device
		// language.
		String label = GameHelper.getStringResource(R.string.name_display_town_bakery);
		bakeryLabel = new TextLabel(294f * 2, 299.5f * 2, labelFont,
			label, resourceManager);
		// The bakery label alone starts with LABEL_TINT at scale 0.25. After the first
		// setNightLighting call, all four labels share one color.
		bakeryLabel.setTint(CommonUtils.LABEL_TINT);
		bakeryLabel.setScaleCenter(0, 0);
		bakeryLabel.setScale(0.25f);
		mainBackground.attachChild(bakeryLabel);
		label = GameHelper.getStringResource(R.string.name_display_town_merchantguild);
		merchantGuildLabel = new TextLabel(510f * 2, 91f * 2, dialogFont,
			label, resourceManager);
		merchantGuildLabel.setTint(CommonUtils.NEUTRAL_TINT);
		merchantGuildLabel.setScaleCenter(0, 0);
		merchantGuildLabel.setScale(0.5f);
		mainBackground.attachChild(merchantGuildLabel);
		label = GameHelper.getStringResource(R.string.name_display_town_store);
		// DelayedCallback is built with word wrapping, a width of 200 and centered alignment, and
		// handed to the store label so that longer names break onto a new line.
		DelayedCallback labelOptions = new DelayedCallback(AutoWrap.WORDS, 100f * 2, HorizontalAlign.CENTER);
		storeLabel = new TextLabel(212f * 2, 299f * 2, dialogFont,
			label, labelOptions, resourceManager);
		storeLabel.setTint(CommonUtils.NEUTRAL_TINT);
		storeLabel.setScaleCenter(0, 0);
		storeLabel.setScale(0.45f);
		mainBackground.attachChild(storeLabel);
		label = GameHelper.getStringResource(R.string.name_display_town_tavern);
		// Tavern label wraps at 300. It is a child of railingSprite1, so it sits at local offset
		// 92, 7 from that railing and follows it.
		labelOptions = new DelayedCallback(AutoWrap.WORDS, 150f * 2, HorizontalAlign.CENTER);
		tavernLabel = new TextLabel(46f * 2, 3.5f * 2, dialogFont,
			label, labelOptions, resourceManager);
		tavernLabel.setTint(CommonUtils.NEUTRAL_TINT);
		tavernLabel.setScaleCenter(0, 0);
		tavernLabel.setScale(0.4f);
		railingSprite1.attachChild(tavernLabel);
		
		// Frogs appear only when the effective time slot is not NIGHT and the effective weather is
		// RAIN. Otherwise frogs stays null, which onExit checks.
		if(GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT &&
				GeneralParameter.instance.getEffectiveWeather() == WeatherEffectType.RAIN) {
			frogs = new ActorAbstract[4];
			for(int i=0; i<frogs.length; i++) {
				// Checked once per slot. For example, if it fails only for i 1, frogs[1] stays
				// null while slots 0, 2 and 3 are still created.
				if(!CommonUtils.isFrogSpawnAllowed())
					continue;
				frogs[i] = ActorType.FROG.getNewInstance(
					0, 0, SceneType.STAGE, resourceManager);
				// Fixed position per slot. Slot 0 lands at 2564, 524 and slot 3 at 784, 1628; the
				// last case has no break because it ends the switch.
				switch(i) {
					case 0:
						frogs[0].setPosition(1282f * 2, 262f * 2);
						break;
					case 1:
						frogs[1].setPosition(1274f * 2, 616f * 2);
						break;
					case 2:
						frogs[2].setPosition(1236f * 2, 816f * 2);
						break;
					case 3:
						frogs[3].setPosition(392f * 2, 814f * 2);
				}
				frogs[i].standFacing(Direction.DOWN);
				this.addEntity(frogs[i]);
			}
		}
		
		// Merchant and cat stand side by side at y 720, 60 units apart in x, both scaled 2.
		shadyMerchant = ActorType.SHADY_MERCHANT.getNewInstance(
			750f * 2, 360f * 2, SceneType.STAGE, resourceManager);
		shadyMerchant.setScale(2);
		this.addEntity(shadyMerchant);
		mascotCat = ActorType.CAT_MASCOT.getNewInstance(
			780f * 2, 360f * 2, SceneType.STAGE, resourceManager);
		mascotCat.setScale(2);
		this.addEntity(mascotCat);
		// Reads the same quest flag that onLoad uses to pick which plaza actor to prepare with
		// spawnActor, so the two choices stay in step only if the flag does not change in between.
		if(QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.getValue())
			plazaNpc = ActorType.PLAZA_EMPLOYEE_FEMALE.getNewInstance(
				594f * 2, 274f * 2, SceneType.STAGE, resourceManager);
		else
			plazaNpc = ActorType.PLAZA_HEAD.getNewInstance(
				594f * 2, 274f * 2, SceneType.STAGE, resourceManager);
		plazaNpc.standFacing(Direction.DOWN);
		// The hotspot carries the Event4902 class name, the directions LEFT, RIGHT and UP, and the
		// tag "town". DOWN is left out, matching the facing set just above.
		plazaNpc.createHotSpot(Event4902.class.getName(),
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, "town");
		// The bubble must be attached before getActionBubble returns it. playSequence then runs
		// with a TimedStepCallback built with 2.
		plazaNpc.attachActionBubble(GameContext.instance.getActionOwner());
		ActionBubble actionBubble = plazaNpc.getActionBubble();
		actionBubble.playSequence(new TimedStepCallback(actionBubble, 2));
		this.addEntity(plazaNpc);
		
		// The fountain and waterfall tracks differ only in the third constructor argument, false
		// and true.
		fountainSound = new MusicTrack("effect/fountain.ogg", true, false);
		waterfallSound = new MusicTrack("effect/waterfall.ogg", true, true);
		// Fountain sound area: x 1400, y 540, size 350 by 324, around the fountain at 1452, 568.
		layer.hotSpots.add(new SoundArea(700f * 2, 270f * 2,
				175f * 2, 162f * 2, fountainSound));
		// The waterfall area's height is mainBackground's height times 2, so it depends on
		// mainBackground built at the top of this method.
		layer.hotSpots.add(new SoundArea(1234f * 2, 0f * 2,
				100f * 2, mainBackground.getHeight() * 2, waterfallSound));
	}

	/**
	 * Creates and uploads every atlas and region that onInput uses, then asks for actor and
	 * particle resources. Plain atlases get regions at fixed offsets and are loaded at once.
	 * Buildable atlases get one tiled region, are packed, then loaded.
	 */
	@Override
	public final void onLoad(Engine engine, ResourceLoader rm) {
		// NEAREST keeps pixel art sharp when scaled 2x. BILINEAR, used only for the rooftop and
		// light atlases, smooths edges between texels.
		TextureOptions loadMode = TextureOptions.NEAREST;
		TextureOptions bilinearMode = TextureOptions.BILINEAR;
		// Base 1 atlas is 1008 by 912. The region is placed at 0, 0 and load() is called only
		// after every region of that atlas has been added.
		baseTextureSource1 = TextureAtlasFactory.createAtlas(engine, 504 * 2, 456 * 2, loadMode);
		baseTexture1 = SpriteFactory.createRegion(
				baseTextureSource1, rm, "stage/town/base_1.png", 0, 0);
		baseTextureSource1.load();
		baseTextureSource2 = TextureAtlasFactory.createAtlas(engine, 264 * 2, 456 * 2, loadMode);
		baseTexture2 = SpriteFactory.createRegion(
			baseTextureSource2, rm, "stage/town/base_2.png", 0, 0);
		baseTextureSource2.load();
		// Base 3 and base 4 share this 240 by 529 atlas. Base 4 starts at y 193, so base 3 must
		// not be taller than 193.
		baseTextureSource3 = TextureAtlasFactory.createAtlas(engine, 240, 529, loadMode);
		baseTexture3 = SpriteFactory.createRegion(
			baseTextureSource3, rm, "stage/town/base_3.png", 0, 0);
		baseTexture4 = SpriteFactory.createRegion(
			baseTextureSource3, rm, "stage/town/base_4.png", 0, 193);
		baseTextureSource3.load();
		// Wall 1 at y 0 and wall 2 at y 30 share the 60-unit height, so each wall image may be at
		// most 30 high.
		wallTextureSource = TextureAtlasFactory.createAtlas(engine, 262 * 2, 30 * 2, loadMode);
		wallTexture1 = SpriteFactory.createRegion(
			wallTextureSource, rm, "stage/town/town_wall_1.png", 0, 0);
		wallTexture2 = SpriteFactory.createRegion(
			wallTextureSource, rm, "stage/town/town_wall_2.png", 0, 15 * 2);
		wallTextureSource.load();
		
		// The rooftop occupies the top, and the small pieces sit in two rows at y 115 and y 153.
		// The x offsets, such as fence1 at 31 and fence2 at 167, bound how wide each image may be.
		rooftopTextureSource = TextureAtlasFactory.createAtlas(engine, 442 * 2, 111 * 2, bilinearMode);
		rooftopTexture = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_rooftop.png", 0, 0);
		railingTexture1 = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_railing01.png", 0, 115);
		railingTexture2 = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_railing02.png", 300, 115);
		railingTexture3 = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_railing03.png", 370, 115);
		railingTexture4 = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_railing04.png", 455, 115);
		barrelsTexture = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_barrels.png", 0, 143);
		fenceTexture1 = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_fence01.png", 31, 153);
		fenceTexture2 = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_fence02.png", 167, 153);
		fenceTexture3 = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_fence03.png", 188, 153);
		bridgeTexture = SpriteFactory.createRegion(
			rooftopTextureSource, rm, "stage/town/town_bridge.png", 193, 153);
		rooftopTextureSource.load();
		
		pillarTextureSource = TextureAtlasFactory.createAtlas(engine, 145, 76, loadMode);
		pillarTexture1 = SpriteFactory.createRegion(
			pillarTextureSource, rm, "stage/town/town_pillar01.png", 0, 0);
		pillarTexture2 = SpriteFactory.createRegion(
			pillarTextureSource, rm, "stage/town/town_pillar02.png", 20, 0);
		pillarTexture3 = SpriteFactory.createRegion(
			pillarTextureSource, rm, "stage/town/town_pillar03.png", 39, 0);
		pillarTextureSource.load();
		
		// Light regions lie in columns at x 0, 17, 35, 44, 62 and 161, with rows inside each
		// column. The sweet-home third light sits at 161, 46, under the guild's third light at
		// 161, 0.
		lightTextureSource = TextureAtlasFactory.createAtlas(engine, 213, 86, bilinearMode);
		lightMajorTexture = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lightmajor.png", 0, 0);
		lightTavernTexture = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lighttavern.png", 17, 0);
		lighthouseTexture1 = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lighthouse1.png", 17, 23);
		lightBakeryTexture = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lightbakery.png", 17, 43);
		lightDoorTexture = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lightdoor1.png", 17, 68);
		lighthouseTexture2a = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lighthouse2_1.png", 35, 68);
		lighthouseTexture2b = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lighthouse2_2.png", 44, 68);
		lightGuildTexture1 = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lightguild_1.png", 62, 0);
		lightGuildTexture2 = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lightguild_2.png", 62, 64);
		lightGuildTexture3 = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lightguild_3.png", 161, 0);
		lightGuildTexture3 = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lightguild_3.png", 161, 0);
		lighthouseTexture2c = SpriteFactory.createRegion(
			lightTextureSource, rm, "stage/town/town_lighthouse2_3.png", 161, 46);
		lightTextureSource.load();
		
		// Door regions lie in three rows, at y 0, 57 and 113, within the 105 by 163 atlas.
		doorTextureSource = TextureAtlasFactory.createAtlas(engine, 105, 163, loadMode);
		doorTavernTexture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doortavern.png", 0, 0);
		doorMajorTexture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doormajor.png", 63, 0);
		doorGuildTexture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doorguild.png", 0, 57);
		doorStoreTexture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doorstore.png", 43, 57);
		doorBakeryTexture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doorbakery.png", 74, 57);
		doorHouse2Texture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doorhouse2.png", 0, 113);
		doorShackTexture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doorshack.png", 33, 113);
		doorHouse1Texture = SpriteFactory.createRegion(
			doorTextureSource, rm, "stage/town/town_doorhouse1.png", 67, 113);
		doorTextureSource.load();
		
		// The tree image comes from the dungeon props folder but shares the town fountain atlas at
		// x 126; the window sits under it at 126, 96.
		fountainTextureSource = TextureAtlasFactory.createAtlas(engine, 222, 125, loadMode);
		fountainBaseTexture = SpriteFactory.createRegion(
			fountainTextureSource, rm, "stage/town/town_fountainbase.png", 0, 0);
		treeTexture = SpriteFactory.createRegion(
			fountainTextureSource, rm, "dungeon/props/treelarge_2.png", 126, 0);
		houseWindowTexture = SpriteFactory.createRegion(
			fountainTextureSource, rm, "stage/town/town_house2window.png", 126, 96);
		fountainTextureSource.load();
		
		// The 1 and 2 passed here split the display image into two frames, 0 and 1, which are the
		// indexes setBakeryMerchantActive sets.
		bakeryDisplayTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 112, 80, loadMode);
		bakeryDisplayAnim = SpriteFactory.createTiledRegion(
			bakeryDisplayTextureSource, rm, "stage/town/town_bakerydisplay.png", 1, 2);
		// build packs the sources, then load uploads them. If build throws, load is skipped, the
		// error is only logged, and the method carries on with the next atlas.
		try {
			bakeryDisplayTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			bakeryDisplayTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		// 5 by 5 gives 25 frames. The animate methods use indexes up to 16: 0 to 3 for GILDA, 7 to
		// 10 for NICK, and 10 to 16 for IDOL.
		bakeryMerchantTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 130, 85, TextureOptions.NEAREST);
		bakeryMerchantAnim = SpriteFactory.createTiledRegion(
			bakeryMerchantTextureSource, rm, "stage/town/town_bakerymerchant.png", 5, 5);
		try {
			bakeryMerchantTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			bakeryMerchantTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Fountain spray is split into three frames, matching the frame duration 100 loop set in
		// onInput.
		fountainAnimTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 107, 303, loadMode);
		fountainSprayAnim = SpriteFactory.createTiledRegion(
			fountainAnimTextureSource, rm, "stage/town/town_fountainanim.png", 1, 3);
		try {
			fountainAnimTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			fountainAnimTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		// Waterfall and stone water are split three across instead of three down, unlike the
		// ripple, flower and bush strips.
		waterfallTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 201, 157, loadMode);
		waterfallAnim = SpriteFactory.createTiledRegion(
			waterfallTextureSource, rm, "stage/town/town_waterfall.png", 3, 1);
		try {
			waterfallTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			waterfallTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		rippleTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 58, 72, loadMode);
		rippleAnim = SpriteFactory.createTiledRegion(
			rippleTextureSource, rm, "stage/town/town_ripple.png", 1, 3);
		try {
			rippleTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			rippleTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		stoneWaterTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 81, 18, loadMode);
		stoneWaterAnim = SpriteFactory.createTiledRegion(
			stoneWaterTextureSource, rm, "stage/town/town_stonewater.png", 3, 1);
		try {
			stoneWaterTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			stoneWaterTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		flowerTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 24, 48, loadMode);
		flowerAnim = SpriteFactory.createTiledRegion(
				flowerTextureSource, rm, "stage/town/town_flower01.png", 1, 3);
		try {
			flowerTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			flowerTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		greenBushTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 44, 105, loadMode);
		greenBushAnim = SpriteFactory.createTiledRegion(
				greenBushTextureSource, rm, "stage/town/town_greenbush.png", 1, 3);
		try {
			greenBushTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			greenBushTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		// Bush frames come from the dungeon props image bush_1.png, split three across.
		bushTextureSource = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, loadMode);
		bushAnim = SpriteFactory.createTiledRegion(
				bushTextureSource, rm, "dungeon/props/bush_1.png", 3, 1);
		try {
			bushTextureSource.build(new BlackPawnTextureAtlasBuilder(0));
			bushTextureSource.load();
		} catch(TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Requests resources for each actor that onInput creates. The plaza actor choice uses the
		// same flag as onInput.
		spawnActor(ActorType.CAT_MASCOT, engine, rm);
		spawnActor(ActorType.SHADY_MERCHANT, engine, rm);
		if(QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.getValue())
			spawnActor(ActorType.PLAZA_EMPLOYEE_FEMALE, engine, rm);
		else
			spawnActor(ActorType.PLAZA_HEAD, engine, rm);
		// Emitters are created only when extra effects are on. Otherwise they stay null, and
		// onInput skips the smoke and leaf setup.
		if(SaveManager.isExtraEffect()) {
			smokeEffect = new ParticleEmitter(
				"stage/town/smokebit.png", 19 * 2, 19 * 2, engine, rm);
			leafEffect = new ParticleEmitter(
				"stage/intersection/leafbit.png", 25, 21, engine, rm);
		}
		// Frog resources are requested on every load, even though onInput creates frogs only in
		// rain outside the night slot.
		spawnActor(ActorType.FROG, engine, rm);
	}
	
	/**
	 * Any slot other than NIGHT, such as DAWN or DAYTIME, switches the town back to day lighting.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
		if(timeSlot == TimeSlot.NIGHT)
			setNightLighting(true);
		else
			setNightLighting(false);
	}
	
	/**
	 * Needs every sprite from onInput, so it must run after onInput and before onExit; a null
	 * field here throws. Lights are never tinted, only shown or hidden.
	 */
	public final void setNightLighting(boolean flag) {
		// blendColor is inherited from the base class and used at night; Color.a is used
		// otherwise.
		Color newTint = (flag?blendColor:Color.a);
		
		mainBackground.setColor(newTint);
		backgroundRight.setColor(newTint);
		backgroundFarRight.setColor(newTint);
		backgroundLeft.setColor(newTint);
		wallSprite1.setColor(newTint);
		wallSprite2.setColor(newTint);
		rooftopSprite.setColor(newTint);
		railingSprite1.setColor(newTint);
		railingSprite2.setColor(newTint);
		railingSprite3.setColor(newTint);
		railingSprite4.setColor(newTint);
		railingSprite5.setColor(newTint);
		railingSprite6.setColor(newTint);
		railingSprite7.setColor(newTint);
		fenceSprite1.setColor(newTint);
		fenceSprite2.setColor(newTint);
		fenceSprite3.setColor(newTint);
		pillarSprite1.setColor(newTint);
		pillarSprite2.setColor(newTint);
		pillarSprite3.setColor(newTint);
		barrelsSprite.setColor(newTint);
		bridgeSprite.setColor(newTint);
		waterfallSprite.setColor(newTint);
		rippleSprite1.setColor(newTint);
		rippleSprite2.setColor(newTint);
		rippleSprite3.setColor(newTint);
		rippleSprite4.setColor(newTint);
		// Arrays are walked in full, so every slot in these five arrays must be non-null; onExit
		// nulls the slots, so this must not run after it.
		for(AnimatedSprite waterSprite : stoneWaterSprites)
			waterSprite.setColor(newTint);
		for(AnimatedSprite flowerSprite : flowerSprites)
			flowerSprite.setColor(newTint);
		for(ShelfHotSpot bushSprite : greenBushSprites)
			bushSprite.setColor(newTint);
		for(ShelfHotSpot bushSprite : bushSprites)
			bushSprite.setColor(newTint);
		for(InteractableActor treeSprite : treeSprites)
			treeSprite.setColor(newTint);
		doorTavernSprite.setColor(newTint);
		doorMajorSprite.setColor(newTint);
		doorGuildSprite.setColor(newTint);
		doorStoreSprite.setColor(newTint);
		doorBakerySprite.setColor(newTint);
		doorHouse2Sprite.setColor(newTint);
		doorShackSprite.setColor(newTint);
		doorHouse1Sprite.setColor(newTint);
		fountainSpray.setColor(newTint);
		fountainSprite.setColor(newTint);
		// The fog is tinted through its own tint method rather than setColor.
		fogOverlay.tint(newTint);
		
		// Lampposts
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsMAYORLightAvailable.getValue()) {
			lightMajor1.visible = flag;
			lightMajor2.visible = flag;
			lightMajor3.visible = flag;
			lightMajor4.visible = flag;
			lightMajor5.visible = flag;
		}
		
		// With the flag on, the tavern lights follow the night flag; with it off they stay hidden
		// even at night.
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNLightAvailable.getValue()) {
			lightTavern1.visible = flag;
			lightTavern2.visible = flag;
			lightTavern3.visible = flag;
			lightTavern4.visible = flag;
		} else {
			lightTavern1.visible = false;
			lightTavern2.visible = false;
			lightTavern3.visible = false;
			lightTavern4.visible = false;
		}
		
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsHOUSE1LightAvailable.getValue()) {
			lightHouse1.visible = flag;
			lightHouse2.visible = flag;
		}
		
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsBAKERYLightAvailable.getValue()) {
			lightBakery1.visible = flag;
			lightBakery2.visible = flag;
		} else {
			lightBakery1.visible = false;
			lightBakery2.visible = false;
		}
		
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsSWEET_HOMELightAvailable.getValue()) {
			lightSweetHome1.visible = flag;
			lightSweetHome2.visible = flag;
			lightSweetHome3.visible = flag;
			lightSweetHome4.visible = flag;
		} else {
			lightSweetHome1.visible = false;
			lightSweetHome2.visible = false;
			lightSweetHome3.visible = false;
			lightSweetHome4.visible = false;
		}
		
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsGUILDLightAvailable.getValue()) {
			lightGuild2.visible = flag;
			lightGuild5.visible = flag;
			lightGuild3.visible = flag;
			lightGuild4.visible = flag;
			lightGuild6.visible = flag;
			lightGuild7.visible = flag;
			lightGuild.visible = flag;
		} else {
			lightGuild2.visible = false;
			lightGuild5.visible = false;
			lightGuild3.visible = false;
			lightGuild4.visible = false;
			lightGuild6.visible = false;
			lightGuild7.visible = false;
			lightGuild.visible = false;
		}
		
		// The bakery display is tinted here, after the lights; the bakery merchant sprite is left
		// untinted.
		bakeryDisplaySprite.setColor(newTint);
		houseWindowSprite.visible = !flag;
		
		// Night gives all four labels one fixed gray, and day gives NEUTRAL_TINT. This also
		// replaces the bakery label's starting LABEL_TINT.
		Color tempColor = null;
		if(flag)
			tempColor = new Color(0.3529412f, 0.3529412f, 0.3529412f);
		else
			tempColor = CommonUtils.NEUTRAL_TINT;
		bakeryLabel.setColor(tempColor);
		storeLabel.setColor(tempColor);
		tavernLabel.setColor(tempColor);
		merchantGuildLabel.setColor(tempColor);
		
		// Adds a new color loop to smoke particle 4 on every call, with a night set of values or a
		// day set, rather than replacing one.
		if(smokeEffect != null) {
			if(flag) {
				smokeEffect.getParticle(4).addEffect(new ColorLoop(
					0.8f, 0.3137255f, 0.8f,
					0.44313726f, 0.8f, 0.8235294f, 0.8f));
			} else {
				smokeEffect.getParticle(4).addEffect(new ColorLoop(
					0.8f, 0.48235294f, 1f,
					0.75686276f, 1f, 0.87058824f, 1f));
			}
		}
	}
	
	/**
	 * The first matching branch wins, so order sets priority. The first three quest checks fire
	 * for any eventID_. Later quest checks also require eventID_ 1, and the rest map ids to events
	 * directly. Every branch starts its event with 1 and an empty string. Ids such as 5, 6, 7, 10
	 * or 17 start nothing when no quest branch matches.
	 */
	@Override
	public final void onTick(int eventID_) {
		// Quest 0 takes priority while available with status 0 or 1, whatever eventID_ is.
		if(EventParameter.instance.questStatusList.get(0).isAvailable() &&
			EventParameter.instance.questStatusList.get(0).getStatus() <= 1) {
			GameContext.instance.startEvent(1,
					EventQuest00101.class.getName(), "");
		} else if(EventParameter.instance.questStatusList.get(1).isAvailable() &&
				EventParameter.instance.questStatusList.get(1).getStatus() == 0) {
			GameContext.instance.startEvent(1,
					EventQuest00201.class.getName(), "");
		} else if(EventParameter.instance.questStatusList.get(1).isAvailable() &&
				EventParameter.instance.questStatusList.get(1).getStatus() == 2) {
			GameContext.instance.startEvent(1,
					EventQuest00215.class.getName(), "");
		} else if(eventID_ == 1 && EventParameter.instance.questStatusList.get(2).isAvailable() &&
				EventParameter.instance.questStatusList.get(2).getStatus() == 1) {
			GameContext.instance.startEvent(1,
					EventQuest00301.class.getName(), "");
		} else if(eventID_ == 1 &&
				(GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAWN ||
				GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME) &&
				DungeonType.TEMPLE.isDungeonCompleted(false) &&
				(EventParameter.instance.questStatusList.get(89).isAvailable() == false &&
				EventParameter.instance.questStatusList.get(89).isCompleted() == false)) {
			GameContext.instance.startEvent(1,
					EventQuest08901.class.getName(), "");
		} else if(eventID_ == 1 && EventParameter.instance.questStatusList.get(85).getStatus() == 14
			&& EventParameter.instance.questStatusList.get(2).getStatus() < 4 &&
			EventParameter.isQuest85Started()) {
			GameContext.instance.startEvent(1,
				EventQuest00316.class.getName(), "");
		} else if(eventID_ == 1 && EventParameter.instance.questStatusList.get(4).isAvailable() &&
				EventParameter.instance.questStatusList.get(4).getStatus() == 0) {
			GameContext.instance.startEvent(1,
					EventQuest00501.class.getName(), "");
		} else if(eventID_ == 1 && EventParameter.instance.questStatusList.get(4).isAvailable() &&
				EventParameter.instance.questStatusList.get(4).getStatus() == 23) {
			GameContext.instance.startEvent(1,
					EventQuest00502.class.getName(), "");
		} else if(eventID_ == 1 &&
				GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT &&
				(EventParameter.instance.questStatusList.get(115).getStatus() == 3 ||
				EventParameter.instance.questStatusList.get(115).getStatus() == 4)) {
			GameContext.instance.startEvent(1,
					EventQuest00505.class.getName(), "");
		} else if(eventID_ == 1) {
			GameContext.instance.startEvent(1,
					Event301B.class.getName(), "");
		} else if(eventID_ == 2) {
			GameContext.instance.startEvent(1,
					Event302B.class.getName(), "");
		} else if(eventID_ == 3) {
			GameContext.instance.startEvent(1,
					Event312B.class.getName(), "");
		} else if(eventID_ == 4) {
			GameContext.instance.startEvent(1,
					Event313B.class.getName(), "");
		} else if(eventID_ == 8) {
			GameContext.instance.startEvent(1,
					Event308B.class.getName(), "");
		} else if(eventID_ == 9) {
			GameContext.instance.startEvent(1,
					Event309B.class.getName(), "");
		} else if(eventID_ == 11) {
			GameContext.instance.startEvent(1,
					Event311B.class.getName(), "");
		} else if(eventID_ == 15) {
			GameContext.instance.startEvent(1,
					Event315B.class.getName(), "");
		} else if(eventID_ == 16) {
			GameContext.instance.startEvent(1,
					Event319.class.getName(), "");
		}
	}
	
	/**
	 * Releases what onInput built, mostly by detaching, disposing, then nulling each field. It
	 * assumes onInput ran: every field without a null check must be set.
	 */
	@Override
	public final void onExit() {
		mascotCat.detachSelf();
		mascotCat.dispose();
		mascotCat = null;
		shadyMerchant.detachSelf();
		shadyMerchant.dispose();
		shadyMerchant = null;
		plazaNpc.detachSelf();
		plazaNpc.dispose();
		plazaNpc = null;
		// Both the array and each slot may be null, as set up in onInput.
		if(frogs != null) {
			for(ActorAbstract frog : frogs) {
				if(frog != null) {
					frog.detachSelf();
					frog.dispose();
				}
			}
			frogs = null;
		}
		// The labels are detached and disposed but their fields keep the disposed objects.
		bakeryLabel.detachSelf();
		bakeryLabel.dispose();
		merchantGuildLabel.detachSelf();
		merchantGuildLabel.dispose();
		storeLabel.detachSelf();
		storeLabel.dispose();
		tavernLabel.detachSelf();
		tavernLabel.dispose();
		rippleSprite1.detachSelf();
		rippleSprite1.dispose();
		rippleSprite1 = null;
		rippleSprite2.detachSelf();
		rippleSprite2.dispose();
		rippleSprite2 = null;
		rippleSprite3.detachSelf();
		rippleSprite3.dispose();
		rippleSprite3 = null;
		rippleSprite4.detachSelf();
		rippleSprite4.dispose();
		rippleSprite4 = null;
		bakeryMerchantSprite.detachSelf();
		bakeryMerchantSprite.dispose();
		bakeryMerchantSprite = null;
		bakeryDisplaySprite.detachSelf();
		bakeryDisplaySprite.dispose();
		bakeryDisplaySprite = null;
		houseWindowSprite.detachSelf();
		houseWindowSprite.dispose();
		houseWindowSprite = null;
		// Array slots are nulled, but the arrays keep their lengths. A later setNightLighting
		// would walk them and hit the null slots.
		for(int i=0; i<treeSprites.length; i++) {
			treeSprites[i].detachSelf();
			treeSprites[i].dispose();
			treeSprites[i] = null;
		}
		// The fog uses release rather than detachSelf and dispose.
		fogOverlay.release();
		fogOverlay = null;
		for(int i=0; i<bushSprites.length; i++) {
			bushSprites[i].detachSelf();
			bushSprites[i].dispose();
			bushSprites[i] = null;
		}
		for(int i=0; i<greenBushSprites.length; i++) {
			greenBushSprites[i].detachSelf();
			greenBushSprites[i].dispose();
			greenBushSprites[i] = null;
		}
		for(int i=0; i<flowerSprites.length; i++) {
			flowerSprites[i].detachSelf();
			flowerSprites[i].dispose();
			flowerSprites[i] = null;
		}
		for(int i=0; i<stoneWaterSprites.length; i++) {
			stoneWaterSprites[i].detachSelf();
			stoneWaterSprites[i].dispose();
			stoneWaterSprites[i] = null;
		}
		waterfallSprite.detachSelf();
		waterfallSprite.dispose();
		waterfallSprite = null;
		// The spray is detached from its fountain parent before the fountain itself is disposed.
		fountainSpray.detachSelf();
		fountainSpray.dispose();
		fountainSpray = null;
		fountainSprite.detachSelf();
		fountainSprite.dispose();
		fountainSprite = null;
		doorTavernSprite.detachSelf();
		doorTavernSprite.dispose();
		doorTavernSprite = null;
		doorMajorSprite.detachSelf();
		doorMajorSprite.dispose();
		doorMajorSprite = null;
		doorGuildSprite.detachSelf();
		doorGuildSprite.dispose();
		doorGuildSprite = null;
		doorStoreSprite.detachSelf();
		doorStoreSprite.dispose();
		doorStoreSprite = null;
		doorBakerySprite.detachSelf();
		doorBakerySprite.dispose();
		doorBakerySprite = null;
		doorHouse1Sprite.detachSelf();
		doorHouse1Sprite.dispose();
		doorHouse1Sprite = null;
		doorShackSprite.detachSelf();
		doorShackSprite.dispose();
		doorShackSprite = null;
		doorHouse2Sprite.detachSelf();
		doorHouse2Sprite.dispose();
		doorHouse2Sprite = null;
		// Each light has its entity modifiers cleared before it is detached and disposed.
		lightMajor1.clearEntityModifiers();
		lightMajor1.detachSelf();
		lightMajor1.dispose();
		lightMajor1 = null;
		lightMajor2.clearEntityModifiers();
		lightMajor2.detachSelf();
		lightMajor2.dispose();
		lightMajor2 = null;
		lightMajor3.clearEntityModifiers();
		lightMajor3.detachSelf();
		lightMajor3.dispose();
		lightMajor3 = null;
		lightMajor4.clearEntityModifiers();
		lightMajor4.detachSelf();
		lightMajor4.dispose();
		lightMajor4 = null;
		lightMajor5.clearEntityModifiers();
		lightMajor5.detachSelf();
		lightMajor5.dispose();
		lightMajor5 = null;
		lightTavern1.clearEntityModifiers();
		lightTavern1.detachSelf();
		lightTavern1.dispose();
		lightTavern1 = null;
		lightTavern2.clearEntityModifiers();
		lightTavern2.detachSelf();
		lightTavern2.dispose();
		lightTavern2 = null;
		lightTavern3.clearEntityModifiers();
		lightTavern3.detachSelf();
		lightTavern3.dispose();
		lightTavern3 = null;
		lightTavern4.clearEntityModifiers();
		lightTavern4.detachSelf();
		lightTavern4.dispose();
		lightTavern4 = null;
		lightHouse1.clearEntityModifiers();
		lightHouse1.detachSelf();
		lightHouse1.dispose();
		lightHouse1 = null;
		lightHouse2.clearEntityModifiers();
		lightHouse2.detachSelf();
		lightHouse2.dispose();
		lightHouse2 = null;
		lightBakery1.clearEntityModifiers();
		lightBakery1.detachSelf();
		lightBakery1.dispose();
		lightBakery1 = null;
		lightBakery2.clearEntityModifiers();
		lightBakery2.detachSelf();
		lightBakery2.dispose();
		lightBakery2 = null;
		lightSweetHome1.clearEntityModifiers();
		lightSweetHome1.detachSelf();
		lightSweetHome1.dispose();
		lightSweetHome1 = null;
		lightSweetHome2.clearEntityModifiers();
		lightSweetHome2.detachSelf();
		lightSweetHome2.dispose();
		lightSweetHome2 = null;
		lightSweetHome3.clearEntityModifiers();
		lightSweetHome3.detachSelf();
		lightSweetHome3.dispose();
		lightSweetHome3 = null;
		lightSweetHome4.clearEntityModifiers();
		lightSweetHome4.detachSelf();
		lightSweetHome4.dispose();
		lightSweetHome4 = null;
		lightGuild2.clearEntityModifiers();
		lightGuild2.detachSelf();
		lightGuild2.dispose();
		lightGuild2 = null;
		lightGuild5.clearEntityModifiers();
		lightGuild5.detachSelf();
		lightGuild5.dispose();
		lightGuild5 = null;
		lightGuild3.clearEntityModifiers();
		lightGuild3.detachSelf();
		lightGuild3.dispose();
		lightGuild3 = null;
		lightGuild4.clearEntityModifiers();
		lightGuild4.detachSelf();
		lightGuild4.dispose();
		lightGuild4 = null;
		lightGuild6.clearEntityModifiers();
		lightGuild6.detachSelf();
		lightGuild6.dispose();
		lightGuild6 = null;
		lightGuild7.clearEntityModifiers();
		lightGuild7.detachSelf();
		lightGuild7.dispose();
		lightGuild7 = null;
		lightGuild.clearEntityModifiers();
		lightGuild.detachSelf();
		lightGuild.dispose();
		lightGuild = null;
		pillarSprite1.detachSelf();
		pillarSprite1.dispose();
		pillarSprite1 = null;
		pillarSprite2.detachSelf();
		pillarSprite2.dispose();
		pillarSprite2 = null;
		pillarSprite3.detachSelf();
		pillarSprite3.dispose();
		pillarSprite3 = null;
		barrelsSprite.detachSelf();
		barrelsSprite.dispose();
		barrelsSprite = null;
		fenceSprite1.detachSelf();
		fenceSprite1.dispose();
		fenceSprite1 = null;
		fenceSprite2.detachSelf();
		fenceSprite2.dispose();
		fenceSprite2 = null;
		fenceSprite3.detachSelf();
		fenceSprite3.dispose();
		fenceSprite3 = null;
		railingSprite1.detachSelf();
		railingSprite1.dispose();
		railingSprite1 = null;
		railingSprite2.detachSelf();
		railingSprite2.dispose();
		railingSprite2 = null;
		railingSprite3.detachSelf();
		railingSprite3.dispose();
		railingSprite3 = null;
		railingSprite4.detachSelf();
		railingSprite4.dispose();
		railingSprite4 = null;
		railingSprite5.detachSelf();
		railingSprite5.dispose();
		railingSprite5 = null;
		railingSprite6.detachSelf();
		railingSprite6.dispose();
		railingSprite6 = null;
		railingSprite7.detachSelf();
		railingSprite7.dispose();
		railingSprite7 = null;
		bridgeSprite.detachSelf();
		bridgeSprite.dispose();
		bridgeSprite = null;
		rooftopSprite.detachSelf();
		rooftopSprite.dispose();
		rooftopSprite = null;
		wallSprite1.detachSelf();
		wallSprite1.dispose();
		wallSprite1 = null;
		wallSprite2.detachSelf();
		wallSprite2.dispose();
		wallSprite2 = null;
		// Backgrounds go last, after the sprites attached to mainBackground have already been
		// detached from it.
		mainBackground.detachSelf();
		mainBackground.dispose();
		mainBackground = null;
		backgroundRight.detachSelf();
		backgroundRight.dispose();
		backgroundRight = null;
		backgroundFarRight.detachSelf();
		backgroundFarRight.dispose();
		backgroundFarRight = null;
		backgroundLeft.detachSelf();
		backgroundLeft.dispose();
		backgroundLeft = null;
		// Emitters are null only when extra effects were off at load, so both are checked.
		if(smokeEffect != null) {
			smokeEffect.release();
			smokeEffect = null;
		}
		if(leafEffect != null) {
			leafEffect.release();
			leafEffect = null;
		}
		// Both tracks are released unconditionally, so onInput must have created them.
		waterfallSound.release();
		waterfallSound = null;
		fountainSound.release();
		fountainSound = null;
	}
	
	/**
	 * Unloads each of the 18 atlases created in onLoad and nulls its field. Regions cut from them
	 * stay in their fields. A second call without a new onLoad throws NullPointerException on the
	 * first unload.
	 */
	@Override
	public final void onEnter() {
		baseTextureSource1.unload();
		baseTextureSource1 = null;
		baseTextureSource2.unload();
		baseTextureSource2 = null;
		baseTextureSource3.unload();
		baseTextureSource3 = null;
		wallTextureSource.unload();
		wallTextureSource = null;
		rooftopTextureSource.unload();
		rooftopTextureSource = null;
		pillarTextureSource.unload();
		pillarTextureSource = null;
		lightTextureSource.unload();
		lightTextureSource = null;
		doorTextureSource.unload();
		doorTextureSource = null;
		fountainTextureSource.unload();
		fountainTextureSource = null;
		bakeryDisplayTextureSource.unload();
		bakeryDisplayTextureSource = null;
		bakeryMerchantTextureSource.unload();
		bakeryMerchantTextureSource = null;
		waterfallTextureSource.unload();
		waterfallTextureSource = null;
		rippleTextureSource.unload();
		rippleTextureSource = null;
		fountainAnimTextureSource.unload();
		fountainAnimTextureSource = null;
		stoneWaterTextureSource.unload();
		stoneWaterTextureSource = null;
		flowerTextureSource.unload();
		flowerTextureSource = null;
		greenBushTextureSource.unload();
		greenBushTextureSource = null;
		bushTextureSource.unload();
		bushTextureSource = null;
	}
	
	/**
	 * Needs fogOverlay from onInput. After onExit it is null and this call throws.
	 */
	@Override
	public final void runTransition(ActionListener listener_) {
		fogOverlay.closeGate(listener_);
	}
	
	/**
	 * Checks quests from 4 down to 0, so the highest available quest decides. For example, quests
	 * 1 and 2 available with 3 and 4 not gives TownStageEvents. With none available it gives
	 * TownHotspotStage. Each call returns a new instance.
	 */
	@Override
	public final StageBase getMapLayer() {
		if(EventParameter.instance.questStatusList.get(4).isAvailable())
			return new TownStage();
		else if(EventParameter.instance.questStatusList.get(3).isAvailable())
			return new TownStage2();
		else if(EventParameter.instance.questStatusList.get(2).isAvailable())
			return new TownStageEvents();
		else if(EventParameter.instance.questStatusList.get(1).isAvailable())
			return new TownStageSetup();
		else if(EventParameter.instance.questStatusList.get(0).isAvailable())
			return new TownQuest001Stage();
		else
			return new TownHotspotStage();
	}
	
	/**
	 * Static, so it needs no stage instance. true plays the open sound and false the close sound.
	 */
	public static void playDoorEffect(boolean open) {
		if(open) {
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
		} else {
			CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
		}
	}
	
	/**
	 * The sound is picked from flag, so lighting the door plays the open sound and darkening it
	 * the close sound. Visibility changes whether or not withEffect is set.
	 */
	public final void setStoreDoorLit(boolean flag, boolean withEffect) {
		if(withEffect) {
			playDoorEffect(flag);
		}
		this.doorStoreSprite.visible = flag;
	}
	
	/** The store door (setStoreDoorLit), under TaskDispatcher's kind 24 name. */
	public final void setupPrimary(boolean flag, boolean withEffect) {
		setStoreDoorLit(flag, withEffect);
	}

	/** The tavern door (setTavernDoorLit), under TaskDispatcher's kind 25 name. */
	public final void setupSecondary(boolean flag, boolean withEffect) {
		setTavernDoorLit(flag, withEffect);
	}
	/**
	 * Same pattern as the store door, applied to the tavern overlay.
	 */
	public final void setTavernDoorLit(boolean flag, boolean withEffect) {
		if(withEffect) {
			playDoorEffect(flag);
		}
		this.doorTavernSprite.visible = flag;
	}
	
	/**
	 * Same pattern as the store door, applied to the guild overlay.
	 */
	public final void setGuildDoorLit(boolean flag, boolean withEffect) {
		if(withEffect) {
			playDoorEffect(flag);
		}
		this.doorGuildSprite.visible = flag;
	}
	
	/**
	 * true shows display frame 1 and shows the merchant only if an active bakery merchant is set.
	 * false shows frame 0 and always hides the merchant.
	 */
	public final void setBakeryMerchantActive(boolean flag) {
		if(flag == true) {
			bakeryDisplaySprite.currentTileIndex = 1;
			if(EventParameter.instance.activeBakeryMerchant != null)
				bakeryMerchantSprite.visible = true;
			else
				bakeryMerchantSprite.visible = false;
		} else {
			bakeryDisplaySprite.currentTileIndex = 0;
			bakeryMerchantSprite.visible = false;
		}
	}
	
	/** The bakery merchant's looping animation ended (app/fishing/ui/ActionCallback kind 6): it starts over. */
	public final void refreshScene() {
		// Restarts the sequence, so each finished run of the kind-6 callback leads back here.
		this.animateBakeryMerchantSequence();
	}

	/**
	 * activeBakeryMerchant must be non-null, since a switch on a null enum throws
	 * NullPointerException. Each merchant shows two frames, the first held 1250 and the second
	 * 250, repeated up to Integer.MAX_VALUE times. GILDA uses frames 0 and 1, NICK 7 and 10, IDOL
	 * 15 and 16. Any other value hides the sprite.
	 */
	public final void animateBakeryMerchantSequence() {
		// Callback kind 6 with this stage as owner, which routes to refreshScene and so restarts
		// the sequence.
		ActionCallback callback_ = new ActionCallback(this, 6);
		switch(EventParameter.instance.activeBakeryMerchant) {
			case GILDA:
				bakeryMerchantSprite.animationTrack.setFrames(
					new long[]{1250, 250}, 2, new int[]{0, 1}, Integer.MAX_VALUE);
				bakeryMerchantSprite.playAnimation(callback_);
				break;
			case NICK:
				bakeryMerchantSprite.animationTrack.setFrames(
					new long[]{1250, 250}, 2, new int[]{7, 10}, Integer.MAX_VALUE);
				bakeryMerchantSprite.playAnimation(callback_);
				break;
			case IDOL:
				bakeryMerchantSprite.animationTrack.setFrames(
					new long[]{1250, 250}, 2, new int[]{15, 16}, Integer.MAX_VALUE);
				bakeryMerchantSprite.playAnimation(callback_);
				break;
			default:
				bakeryMerchantSprite.visible = false;
				break;
		}
	}
	
	/**
	 * Same null precondition as animateBakeryMerchantSequence. Plays four frames at 250 each:
	 * GILDA 0, 2, 3, 2; NICK 7, 8, 9, 8; IDOL 10, 12, 13, 14. The callback is built from
	 * retrofit2.j_2 with kind 21 and this stage.
	 */
	public final void playBakeryMerchantTimedFrames() {
		retrofit2.j_2 callback =
			new retrofit2.j_2(this, 21);
		switch(EventParameter.instance.activeBakeryMerchant) {
			case GILDA:
				bakeryMerchantSprite.animate(250, new int[]{0, 2, 3, 2}, Integer.MAX_VALUE, callback);
				break;
			case NICK:
				bakeryMerchantSprite.animate(250, new int[]{7, 8, 9, 8}, Integer.MAX_VALUE, callback);
				break;
			case IDOL:
				bakeryMerchantSprite.animate(250, new int[]{10, 12, 13, 14}, Integer.MAX_VALUE, callback);
				break;
			default:
				bakeryMerchantSprite.visible = false;
				break;
			
		}
	}
	
	/**
	 * Hands the entity to the inherited runMoveSequence with 1 and 0.6. onInput calls it for every
	 * light sprite.
	 */
	public final void addShadow(EventData entity_) {
		runMoveSequence(entity_, 1f, 0.6f);
	}
}

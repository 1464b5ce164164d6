/*
 * Describes one walkable stage and manages everything drawn on it: a fixed tile grid with a ring
 * of UNUSED cells around DIRTFLOOR, a background color, and the textures, sprites, particle
 * emitters, sounds and actors that dress the map. onLoad fills the atlas and region fields,
 * onInput turns those regions into sprites on the scene's background and foreground layers or into
 * registered entities, and applyTimeSlotTint and onTimeSlotChanged recolor them afterwards. onExit
 * detaches and disposes the sprites and onEnter unloads and clears the atlases; most fields are
 * read without null checks, so loading must come before building, and building before tinting and
 * release. Quest progress decides which map layer and event run and whether the airship appears.
 * The night-only glow and window lights, the save-file-only emitters and the airship ramp can each
 * be null.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import app.battle.effect.EffectHelper;
import app.battle.effect.PortalEffect;

import java.util.ArrayList;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import modifier.AxisMoveModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.ParallelModifier;
import modifier.SequenceModifier;
import modifier.WobbleModifier;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import app.ui.RandomOffsetInitializer;

import particle.ParticleEmitter;

import particle.ActionSprite;

import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;
import app.particle.initializer.ColorInitializer;

import app.event.util.EasingFunction;

import airship.Airship;
import airship.HighlandAtticEvent;
import airship.HighlandTownEvent;

import game.GameContext;
import scene.SceneContext;

import factory.TextureAtlasFactory;

import options.TextureOptions;

import resource.ResourceLoader;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import app.hotspot.SoundArea;

import stage.StageBase;

/**
 * Builds, tints and tears down the highland stage. onLoad creates the textures, onInput builds the
 * scene from them, onExit disposes the scene objects and onEnter, called by GameContext.unloadStage just before
 * onExit, unloads the textures, so each
 * step depends on the one before it.
 */
public class HighlandStageAssets extends StageAssetAbstract {

	// ===========================================================
	// Tile map
	// ===========================================================
	
	public static final TileType[] TILE_TYPES = {
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
	};
	/**
	 * Row length of TILE_TYPES: getTileType multiplies the row by this value, so each row of the
	 * array must hold exactly 24 entries, the first and last of them UNUSED.
	 */
	private static final int TILE_GRID_WIDTH = 24;
	/**
	 * Row count reported by getHeight2; nothing checks it against TILE_TYPES.length, so every
	 * in-range lookup needs TILE_GRID_WIDTH × TILE_GRID_HEIGHT = 24 × 27 = 648 entries in the
	 * array.
	 */
	private static final int TILE_GRID_HEIGHT = 27;

	/**
	 * Channels are given as 8-bit values scaled to 0–1: 14/255 ≈ 0.055 red, 23/255 ≈ 0.090 green,
	 * 2/255 ≈ 0.008 blue.
	 */
	public static final Color BACKGROUND_COLOR = new Color(14f / 255f, 23f / 255f, 2f / 255f);
	
	/**
	 * Returns the same static BACKGROUND_COLOR object on every call rather than a new Color, so a
	 * caller that changes it changes it for all callers.
	 */
	@Override
	public final Color getTintColor() {
		return BACKGROUND_COLOR;
	}

	/**
	 * Row-major lookup: index = pY × 24 + pX. For example pX = 1, pY = 2 gives 2 × 24 + 1 = 49,
	 * the second cell of the third row. There is no range check: pX must stay within 0–23, because
	 * 24 lands on the first cell of the next row, and an index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final TileType getTileType(final int pX, final int pY) {
		return TILE_TYPES[(pY * TILE_GRID_WIDTH) + pX];
	}

	/**
	 * Grid size in tiles, not pixels; together with getHeight2 it gives the valid range for
	 * getTileType.
	 */
	@Override
	public final int getWidth2() {
		return TILE_GRID_WIDTH;
	}

	@Override
	public final int getHeight2() {
		return TILE_GRID_HEIGHT;
	}
	
	/**
	 * Returns false unconditionally; this class shows night through applyTimeSlotTint and the
	 * night-only lamp glow and window lights.
	 */
	@Override
	public final boolean isDarkStage() {
		return false;
	}
	
	// ===========================================================
	
	public TextureAtlas baseAtlas1;
	/**
	 * Atlases are created in onLoad and unloaded, then set to null, in onEnter. baseAtlas1 to
	 * baseAtlas4 each hold one quarter of the ground image. The fields declared as
	 * BuildableBitmapTextureAtlas hold tiled regions and are packed with build() before load().
	 */
	public TextureAtlas baseAtlas2;
	public TextureAtlas baseAtlas3;
	public TextureAtlas baseAtlas4;
	public TextureAtlas sceneryAtlas;
	public TextureAtlas libraryAtlas;
	public BuildableBitmapTextureAtlas riverAtlas;
	public BuildableBitmapTextureAtlas fogAtlas;
	public TextureAtlas fogAtlas2;
	public BuildableBitmapTextureAtlas junkyardAtlas;
	public TextureAtlas roofAtlas;
	public TextureAtlas treeAtlas;
	/**
	 * Created only when onLoad runs in the NIGHT time slot; otherwise null, and onInput then
	 * builds no lamp glow sprites.
	 */
	public BuildableBitmapTextureAtlas lampGlowAtlas;
	public TextureAtlas lampAtlas;
	public TextureAtlas limitAtlas;
	public TextureAtlas statueAtlas;
	public TextureAtlas houseAtlas;
	public BuildableBitmapTextureAtlas flowerAtlas;
	public TextureAtlas bridgeAtlas;
	public BuildableBitmapTextureAtlas waterShadowAtlas1;
	public BuildableBitmapTextureAtlas waterShadowAtlas2;
	public BuildableBitmapTextureAtlas water1Atlas;
	public BuildableBitmapTextureAtlas water2Atlas;
	public BuildableBitmapTextureAtlas water3Atlas;
	public BuildableBitmapTextureAtlas gateAtlas;
	public TextureAtlas airshipRampAtlas;
	
	/**
	 * Both emitters are created in onLoad only when GeneralParameter.hasAnySaveFile() is true, and
	 * they are stopped and cleared in onExit, so every use checks for null.
	 */
	public ParticleEmitter smokeEmitter;
	/**
	 * Created and given its textures in onLoad; onInput builds it on the map only when the airship
	 * status flag is 1, while applyTimeSlotTint, onExit and onEnter use it unconditionally.
	 */
	public Airship ambientEffect;
	public ParticleEmitter leafEmitter;
	
	/**
	 * Stays null unless onInput reaches the airship step, which needs HIGHLAND_AirShipStatus to
	 * equal 1; applyTimeSlotTint and onExit check for that.
	 */
	public Sprite airshipRampSprite;
	public AnimatedSprite gateSprite;
	public AnimatedSprite riverSprite;
	/**
	 * Uses the five-frame junkyard scenery sheet (1 × 5 tiles); onTimeSlotChanged picks frame 4 in
	 * rain and frames 0 to 3 by time of day.
	 */
	public AnimatedSprite skySprite;
	
	public TextureRegion baseTexture1;
	public Sprite baseSprite1;
	public TextureRegion baseTexture2;
	public Sprite baseSprite2;
	public TextureRegion baseTexture3;
	public Sprite baseSprite3;
	public TextureRegion baseTexture4;
	public Sprite baseSprite4;
	public TextureRegion libraryTexture;
	public Sprite librarySprite;
	public TextureRegion scenery1Texture;
	public TextureRegion scenery2Texture;
	public TextureRegion scenery3Texture;
	/**
	 * Element 0 is attached to the background layer and is the parent of elements 1 and 2, the
	 * river, the fog strips and the waterfall sprites, so their coordinates are relative to it.
	 */
	public Sprite[] scenerySprites;
	public TiledTextureRegion riverTexture;
	public TiledTextureRegion fogTexture;
	/**
	 * Twenty-one strips of fogTexture2, one for each index from 0 to 20; each strip's vertical
	 * place is derived from its index.
	 */
	public Sprite[] fogSprites;
	public TextureRegion fogTexture2;
	public TiledTextureRegion junkyardTexture;
	public TextureRegion rockTexture1;
	public TextureRegion rockTexture2;
	public TiledTextureRegion water1Texture;
	public TiledTextureRegion water2Texture;
	public TiledTextureRegion water3Texture;
	public TiledTextureRegion waterShadowTexture1;
	public TiledTextureRegion waterShadowTexture2;
	public TextureRegion bridgeTexture;
	public TextureRegion water4Texture;
	public TiledTextureRegion flowerTexture;
	public TextureRegion roofTexture1;
	public TextureRegion roofTexture2;
	public TextureRegion treeTexture1;
	public TextureRegion treeTexture2;
	public TextureRegion wellTexture;
	public TextureRegion airshipRampTexture;
	/**
	 * Indices 0–3 are roofs, 4 and 5 trees and 6 the well; the leaf emitter is set up on elements
	 * 4 and 5, so reordering this array moves the falling leaves.
	 */
	public Sprite[] roofAndTreeSprites;
	public TiledTextureRegion lampGlowTexture;
	/**
	 * Same length and order as lampSprites: glow i is attached to lamp i. Null when no glow atlas
	 * was loaded.
	 */
	public AnimatedSprite[] lampGlowSprites;
	public TextureRegion lampTexture;
	public InteractableActor[] lampSprites;
	public TextureRegion limitTexture1;
	public TextureRegion limitTexture2;
	public TextureRegion limitTexture3;
	public TextureRegion limitTexture4;
	public TextureRegion limitTexture5;
	public InteractableActor[] limitSprites;
	public TextureRegion doorTexture;
	/**
	 * Five hidden door overlays; indices 0–3 use doorTexture and index 4 uses the library door,
	 * which setMainDoorOpen toggles.
	 */
	public Sprite[] doorSprites;
	public TextureRegion statueTexture1;
	public TextureRegion statueTexture2;
	public TextureRegion statueTexture3;
	public TextureRegion propWellTexture;
	public TextureRegion propTreeTexture1;
	public TextureRegion propTreeTexture2;
	public TextureRegion propTreeTexture3;
	public InteractableActor[] propSprites;
	public TextureRegion windowLightTexture;
	/**
	 * Sixteen slots matching windowSprites by index; a slot holds a light only if that window
	 * stayed visible at night, otherwise it is null.
	 */
	public Sprite[] windowLightSprites;
	public TiledTextureRegion gateTexture;
	public TextureRegion libraryWindowLightTexture;
	/**
	 * Two lights created only at night; the field stays null otherwise.
	 */
	public Sprite[] libraryWindowLightSprites;
	public TextureRegion windowTexture;
	public TextureRegion libraryDoorTexture;
	/**
	 * Sixteen windows in groups of four; within each group, indices 0 and 1 sit on the base sprite
	 * and indices 2 and 3 on the foreground layer.
	 */
	public Sprite[] windowSprites;
	public AnimatedSprite[] water2Sprites;
	public AnimatedSprite[] shadowSprites;
	public Sprite[] bridgeSprites;
	public AnimatedSprite[] flowerSprites;
	/**
	 * Five sprites that all use the three-frame fogTexture; each is frozen on a random frame and
	 * then drifts and pulses through modifiers set in onInput.
	 */
	public AnimatedSprite[] waterfallSprites;
	
	/**
	 * Portal effect placed in onInput; runTransition delegates to it and applyTimeSlotTint tints
	 * it, so both need onInput to have run and onExit not yet.
	 */
	public PortalEffect particleSystem;
	
	/**
	 * Looping track handed to a SoundArea in onInput; released together with splashSound in
	 * onExit.
	 */
	public MusicTrack waterfallSound;
	public MusicTrack splashSound;
	
	/**
	 * Created in onInput and added as an entity; hidden unless HIGHLAND_AirShipStatus is 1.
	 */
	public ActorAbstract dwarfPilot;
	
	/**
	 * Only passes the GameContext to the base class; no textures or sprites exist until onLoad and
	 * onInput run.
	 */
	public HighlandStageAssets(GameContext gameContext) {
		super(gameContext);
	}

	/**
	 * Builds every sprite, actor and effect from the regions onLoad created, so onLoad must run
	 * first. Scenery, base ground and their children go on scene.backgroundLayer; roofs, trees and
	 * upper windows go on scene.foregroundLayer; props, lamps, limits and the pilot go through
	 * addEntity, and plain rectangles are added to entities. Night-only and save-file-only pieces
	 * are built only when their atlas or emitter exists. The airship comes last because the method
	 * returns early when the airship status is not 1.
	 */
	@Override
	public final void onInput(final SceneContext sceneContext) {
		
		// The sky sits at (1494, 334) and is doubled from its top-left corner; its frame is chosen
		// later by onTimeSlotChanged, not here.
		skySprite = new AnimatedSprite(1494, 334, junkyardTexture, sceneContext);
		skySprite.setScaleCenter(0, 0);
		skySprite.setScale(2);
		
		// Local reference to the stage's GameContext; its backgroundLayer and foregroundLayer
		// receive the top-level sprites below.
		final GameContext scene = this.scene;
		final ArrayList hotSpots = scene.hotSpots;
		scene.backgroundLayer.attachChild(skySprite);
		
		// Only element 0 goes directly on the layer, doubled from (0, 0); elements 1 and 2 and the
		// river below are added as its children.
		scenerySprites = new Sprite[3];
		scenerySprites[0] = new Sprite(1882, 446, scenery1Texture, sceneContext);
		scenerySprites[0].setScaleCenter(0, 0);
		scenerySprites[0].setScale(2);
		scene.backgroundLayer.attachChild(scenerySprites[0]);
		
		// Placed at (0, 527) in element 0's own coordinates, not in world pixels.
		scenerySprites[1] = new Sprite(0, 527, scenery2Texture, sceneContext);
		scenerySprites[0].attachChild(scenerySprites[1]);
		
		scenerySprites[2] = new Sprite(200, 530, scenery3Texture, sceneContext);
		scenerySprites[0].attachChild(scenerySprites[2]);
		
		// The river sheet has three frames (1 × 3); the sequence 0, 1, 2, 1 plays forward and then
		// back at 350 per step, so the loop never jumps from the last frame to the first.
		riverSprite = new AnimatedSprite(18, 373, riverTexture, sceneContext);
		riverSprite.animate(350, new int[] { 0, 1, 2, 1 });
		
		scenerySprites[0].attachChild(riverSprite);
		
		// Each strip gets alpha blending, a tiling of 12 by 1 and the move sequence before it
		// joins scenery element 0; the array keeps the strips for tinting and disposal.
		fogSprites = new Sprite[21];
		Sprite sprite;
		
		for(int i = 0; i < fogSprites.length; i++) {
			// x stays 0 for every strip; y comes from GameUtils.scaledMinusOffset with the fog
			// region, the index i and 223, so the strips differ only by index.
			sprite = new Sprite(0, GameUtils.scaledMinusOffset(fogTexture2, i, 223), fogTexture2, sceneContext);
			sprite.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			sprite.setScaleCenter(0, 0);
			sprite.setTiling(12, 1);
			
			this.runMoveSequence(sprite, 0.1F, 0.2F);
			
			scenerySprites[0].attachChild(sprite);
			fogSprites[i] = sprite;
		}
		
		// Five sprites at y = −264, 0, 258, 518 and 774 in scenery element 0's coordinates, all
		// cut from the three-frame fogTexture.
		this.waterfallSprites = new AnimatedSprite[5];
		this.waterfallSprites[0] = new AnimatedSprite(20,  -264, fogTexture, sceneContext);
		this.waterfallSprites[1] = new AnimatedSprite(20, 0, fogTexture, sceneContext);
		this.waterfallSprites[2] = new AnimatedSprite(16, 258, fogTexture, sceneContext);
		this.waterfallSprites[3] = new AnimatedSprite(16, 518, fogTexture, sceneContext);
		this.waterfallSprites[4] = new AnimatedSprite(22, 774, fogTexture, sceneContext);
		
		for(AnimatedSprite forestSprite : this.waterfallSprites) {
			scenerySprites[0].attachChild(forestSprite);
			// Animation is stopped and one of the three frames is picked with
			// CommonUtils.randomInt(0, 2), so each sprite keeps a still frame and all motion comes
			// from the modifiers below.
			forestSprite.stopAnimation();
			forestSprite.setCurrentTileIndex(CommonUtils.randomInt(0, 2));

			forestSprite.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			
			runMoveSequence(forestSprite, 0.6F, 0.2F);
			
			// Random drift offsets and durations, plus a random scale pulse
			final int alphaRateX = CommonUtils.randomInt(2, 5) * (CommonUtils.randomBoolean() ? 1 : -1);
			// Durations are drawn in thousandths and divided by 1000: a draw of 7200 gives 7.2.
			// The x and y drifts use separate durations, so the two axes do not move in step.
			final float alphaRateDurationX = (float) CommonUtils.randomInt(4800, 9600) / 1000F;
			final int alphaRateY = CommonUtils.randomInt(2, 5) * (CommonUtils.randomBoolean() ? 1 : -1);
			final float alphaRateDurationY = (float) CommonUtils.randomInt(4800, 9600) / 1000F;
			// Tenths divided by 10: a start draw of 14 gives 1.4 and a destination draw of 20
			// gives 2.0. Start draws come from 12–16 and destination draws from 18–24, so the
			// start scale is always below the destination.
			final float scaleStart = (float) CommonUtils.randomInt(12, 16) / 10F;
			final float scaleDest = (float) CommonUtils.randomInt(18, 24) / 10F;
			final float scaleDuration = (float) CommonUtils.randomInt(4800, 9600) / 1000F;
			
			// mod1 takes scaleStart then scaleDest and mod2 the reverse, with the same
			// scaleDuration and the sprite's scale center, so the pulse grows and returns to where
			// it began.
			final Modifier mod1 = new WobbleModifier(scaleDuration, scaleStart, scaleDest, 1, 1, forestSprite.scaleCenterX, forestSprite.scaleCenterY, EasingFunction.newInstance());
			final Modifier mod2 = new WobbleModifier(scaleDuration, scaleDest, scaleStart, 1, 1, forestSprite.scaleCenterX, forestSprite.scaleCenterY, EasingFunction.newInstance());
			
			final ModifierAction action1 = new ModifierAction(new ParallelModifier(null, mod1, mod2));
			
			// x drift pair: modA runs from the current x to x + alphaRateX and modB back, both
			// tagged 1; the y pair below is tagged 2. If x is 20 and alphaRateX is −3, the pair
			// spans 20 to 17.
			final AxisMoveModifier modA = new AxisMoveModifier(alphaRateDurationX, forestSprite.getX(), forestSprite.getX() + alphaRateX, EasingFunction.newInstance(), 1);
			final AxisMoveModifier modB = new AxisMoveModifier(alphaRateDurationX, forestSprite.getX() + alphaRateX, forestSprite.getX(), EasingFunction.newInstance(), 1);
			
			final ParallelModifier modC = new ParallelModifier(null, modA, modB);
			
			final ModifierAction action2 = new ModifierAction(modC);
			
			final AxisMoveModifier modD = new AxisMoveModifier(alphaRateDurationY, forestSprite.getY(), forestSprite.getY() + alphaRateY, EasingFunction.newInstance(), 2);
			final AxisMoveModifier modE = new AxisMoveModifier(alphaRateDurationY, forestSprite.getY() + alphaRateY, forestSprite.getY(), EasingFunction.newInstance(), 2);
			
			final ParallelModifier modF = new ParallelModifier(null, modD, modE);
			
			final ModifierAction action3 = new ModifierAction(modF);
			
			// One SequenceModifier chains the scale pulse, then the x drift, then the y drift. All
			// random values are drawn inside the loop, so each waterfall sprite gets its own
			// timing.
			forestSprite.addModifier(new SequenceModifier(null, null, action1, action2, action3));
		}
		
		// =================================
		
		baseSprite1 = new Sprite(0, 0, baseTexture1, sceneContext);
		// The base ground is one sprite at (0, 0) doubled from its corner. Its children use its
		// own coordinates, which is why windows moved to the foreground layer later have their
		// positions and scale doubled.
		baseSprite1.setScaleCenter(0, 0);
		baseSprite1.setScale(2);
		
		scene.backgroundLayer.attachChild(baseSprite1);
		
		// The four quarters form a 2 × 2 grid at x 0 or 566 and y 0 or 638 in the base's
		// coordinates; baseSprite1 itself is the top-left quarter.
		baseSprite2 = new Sprite(566, 0, baseTexture2, sceneContext);
		baseSprite1.attachChild(baseSprite2);
		baseSprite3 = new Sprite(0, 638, baseTexture3, sceneContext);
		baseSprite1.attachChild(baseSprite3);
		baseSprite4 = new Sprite(566, 638, baseTexture4, sceneContext);
		baseSprite1.attachChild(baseSprite4);
		
		// Placed at y = −96, so the library reaches above the top edge of the base.
		librarySprite = new Sprite(192, -96, libraryTexture, sceneContext);
		baseSprite1.attachChild(librarySprite);
		
		// One row of seven water tiles: index 0 uses water1Texture, indices 1–5 use water2Texture
		// at 120-pixel steps from x = 224 to 704, and index 6 uses water3Texture.
		this.water2Sprites = new AnimatedSprite[7];
		this.water2Sprites[0] = new AnimatedSprite(104, 134, this.water1Texture, sceneContext);
		this.water2Sprites[1] = new AnimatedSprite(224, 193, this.water2Texture, sceneContext);
		this.water2Sprites[2] = new AnimatedSprite(344, 193, this.water2Texture, sceneContext);
		this.water2Sprites[3] = new AnimatedSprite(464, 193, this.water2Texture, sceneContext);
		this.water2Sprites[4] = new AnimatedSprite(584, 193, this.water2Texture, sceneContext);
		this.water2Sprites[5] = new AnimatedSprite(704, 193, this.water2Texture, sceneContext);
		this.water2Sprites[6] = new AnimatedSprite(824, 193, this.water3Texture, sceneContext);
		
		for(AnimatedSprite water2Sprite : this.water2Sprites) {
			baseSprite1.attachChild(water2Sprite);
			// Each sheet is cut 3 × 2 into six frames; the animation plays frames 0–4 at 150 per
			// frame and never shows frame 5.
			water2Sprite.animate(150, new int[] { 0, 1, 2, 3, 4 });
		}
		
		// Two shadow overlays on the water, each with its own 3 × 2 sheet and the same five-frame
		// loop as the water.
		this.shadowSprites = new AnimatedSprite[2];
		this.shadowSprites[0] = new AnimatedSprite(403, 210, this.waterShadowTexture1, sceneContext);
		this.shadowSprites[1] = new AnimatedSprite(580, 222, this.waterShadowTexture2, sceneContext);
		
		for(AnimatedSprite shadowSprite : this.shadowSprites) {
			baseSprite1.attachChild(shadowSprite);
			shadowSprite.animate(150, new int[] { 0, 1, 2, 3, 4 });
		}
		
		// Element 1 is the water4Texture region from the bridge atlas, not a second bridge; both
		// are still images on the base.
		this.bridgeSprites = new Sprite[2];
		this.bridgeSprites[0] = new Sprite(428, 184, this.bridgeTexture, sceneContext);
		this.bridgeSprites[1] = new Sprite(885, 289, this.water4Texture, sceneContext);
		
		for(Sprite bridgeSprite : this.bridgeSprites) {
			baseSprite1.attachChild(bridgeSprite);
		}
		
		// Sixteen flowers on the base, all sharing one 2 × 4 sheet of eight frames.
		this.flowerSprites = new AnimatedSprite[16];
		this.flowerSprites[0] = new AnimatedSprite(351, 1036, this.flowerTexture, sceneContext);
		this.flowerSprites[1] = new AnimatedSprite(424, 412, this.flowerTexture, sceneContext);
		this.flowerSprites[2] = new AnimatedSprite(851, 447, this.flowerTexture, sceneContext);
		this.flowerSprites[3] = new AnimatedSprite(831, 322, this.flowerTexture, sceneContext);
		this.flowerSprites[4] = new AnimatedSprite(852, 727, this.flowerTexture, sceneContext);
		this.flowerSprites[5] = new AnimatedSprite(398, 1050, this.flowerTexture, sceneContext);
		this.flowerSprites[6] = new AnimatedSprite(123, 741, this.flowerTexture, sceneContext);
		this.flowerSprites[7] = new AnimatedSprite(122, 619, this.flowerTexture, sceneContext);
		this.flowerSprites[8] = new AnimatedSprite(757, 456, this.flowerTexture, sceneContext);
		this.flowerSprites[9] = new AnimatedSprite(370, 331, this.flowerTexture, sceneContext);
		this.flowerSprites[10] = new AnimatedSprite(223, 740, this.flowerTexture, sceneContext);
		this.flowerSprites[11] = new AnimatedSprite(392, 953, this.flowerTexture, sceneContext);
		this.flowerSprites[12] = new AnimatedSprite(664, 1092, this.flowerTexture, sceneContext);
		this.flowerSprites[13] = new AnimatedSprite(227, 697, this.flowerTexture, sceneContext);
		this.flowerSprites[14] = new AnimatedSprite(210, 389, this.flowerTexture, sceneContext);
		this.flowerSprites[15] = new AnimatedSprite(742, 966, this.flowerTexture, sceneContext);
		
		// Every group of four flowers uses its own pair of frames
		for(int i = 0; i < flowerSprites.length; i++) {
			// Integer division: i = 9 gives 9 / 4 = 2 and frames 4 and 5; i = 15 gives frames 6
			// and 7. The sheet has eight frames, so a seventeenth flower would ask for frames 8
			// and 9, past the end.
			final int[] frames = new int[] { 
				(i / 4) * 2, 
				((i / 4) * 2) + 1
			};
			
			final AnimatedSprite flowerSprite = this.flowerSprites[i];
			this.baseSprite1.attachChild(flowerSprite);
			flowerSprite.animate(250, frames);
		}
		
		// ======================================
		this.particleSystem = new PortalEffect(1506, 1668, sceneContext);
		
		// Limit actors are placed in world pixels rather than base coordinates, doubled after
		// creation and handed to addEntity instead of a layer.
		this.limitSprites = new InteractableActor[5];
		this.limitSprites[0] = new InteractableActor(232, 2324, limitTexture1, sceneContext, 0, 12);
		this.limitSprites[1] = new InteractableActor(202, 1550, limitTexture2, sceneContext, 0, 24);
		this.limitSprites[2] = new InteractableActor(1028, 1050, limitTexture3, sceneContext, 0, 24);
		this.limitSprites[3] = new InteractableActor(1450, 1036, limitTexture4, sceneContext, 0, 24);
		this.limitSprites[4] = new InteractableActor(1788, 1976, limitTexture5, sceneContext, 0, 12);
		
		for(InteractableActor limitSprite : this.limitSprites) {
			limitSprite.setScale(2);
			addEntity(limitSprite);
		}
		
		// Fourteen lamps, mostly in pairs that share a y value, such as (298, 2054) and (470,
		// 2054); all use lampTexture with the same trailing values 0 and 8.
		this.lampSprites = new InteractableActor[14];
		this.lampSprites[0] = new InteractableActor(298, 2054, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[1] = new InteractableActor(470, 2054, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[2] = new InteractableActor(792, 2136, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[3] = new InteractableActor(976, 2136, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[4] = new InteractableActor(1588, 2136, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[5] = new InteractableActor(1588, 1852, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[6] = new InteractableActor(788, 1542, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[7] = new InteractableActor(972, 1542, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[8] = new InteractableActor(1220, 1044, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[9] = new InteractableActor(1404, 1044, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[10] = new InteractableActor(854, 692, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[11] = new InteractableActor(1038, 692, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[12] = new InteractableActor(854, 210, this.lampTexture, sceneContext, 0, 8);
		this.lampSprites[13] = new InteractableActor(1038, 210, this.lampTexture, sceneContext, 0, 8);
		
		// Lamps are doubled and registered as entities like the limits; the glow sprites below are
		// then attached to them by index.
		for(InteractableActor lampSprite : this.lampSprites) {
			lampSprite.setScale(2);
			addEntity(lampSprite);
		}
		
		// The glow atlas is only loaded at night
		if(this.lampGlowAtlas != null) {
			// Sized from lampSprites.length so glow i always belongs to lamp i; adding a lamp adds
			// a glow with no other change.
			this.lampGlowSprites = new AnimatedSprite[lampSprites.length];
			
			for(int i = 0; i < this.lampGlowSprites.length; i++) {
				// Each glow is a child of its lamp, offset (−6, 8) from it, and animated at 150
				// with no frame list.
				final AnimatedSprite lampGlowSprite = new AnimatedSprite(-6, 8, this.lampGlowTexture, sceneContext);
				this.lampSprites[i].attachChild(lampGlowSprite);
				lampGlowSprite.animate(150);
				this.lampGlowSprites[i] = lampGlowSprite;
			}
		}
		
		// Nine props: three statues, three trees, two rocks and the well. The well is the only one
		// whose first trailing value is nonzero (10).
		this.propSprites = new InteractableActor[9];
		this.propSprites[0] = new InteractableActor(598, 2112, statueTexture1, sceneContext, 0, 12);
		this.propSprites[1] = new InteractableActor(1058, 802, statueTexture2, sceneContext, 0, 12);
		this.propSprites[2] = new InteractableActor(1688, 1584, statueTexture3, sceneContext, 0, 12);
		this.propSprites[3] = new InteractableActor(518, 602, propTreeTexture1, sceneContext, 0, 12);
		this.propSprites[4] = new InteractableActor(1430, 1370, propTreeTexture2, sceneContext, 0, 12);
		this.propSprites[5] = new InteractableActor(216, 1380, propTreeTexture3, sceneContext, 0, 68);
		this.propSprites[6] = new InteractableActor(244, 2150, rockTexture1, sceneContext, 0, 48);
		this.propSprites[7] = new InteractableActor(970, 2000, rockTexture2, sceneContext, 0, 48);
		// The well prop sits at (1506, 2030), beside the foreground well sprite created below at
		// (1494, 1960).
		this.propSprites[8] = new InteractableActor(1506, 2030, propWellTexture, sceneContext, 10, 55);
		
		for(InteractableActor propSprite : this.propSprites) {
			propSprite.setScale(2);
			addEntity(propSprite);
		}
		
		// These four rectangles start near props: (518, 728) below the tree at (518, 602), (1430,
		// 1430) below the tree at (1430, 1370), (268, 2190) by the rock at (244, 2150), and (994,
		// 2040), added through GameUtils.addRectToList, by the rock at (970, 2000).
		entities.add(new NullHotSpot(518, 728, 202, 132));
		entities.add(new NullHotSpot(1430, 1430, 262, 144));
		entities.add(new NullHotSpot(268, 2190, 66, 60));
		GameUtils.addRectToList(994, 2040, 66, 60, entities);
		
		// Roofs, trees and the well are foreground sprites placed in world pixels; roofTexture2 is
		// reused for three of the roofs.
		this.roofAndTreeSprites = new Sprite[7];
		
		this.roofAndTreeSprites[0] = new Sprite(190, 1526, roofTexture1, sceneContext);
		this.roofAndTreeSprites[1] = new Sprite(350, 866, roofTexture2, sceneContext);
		this.roofAndTreeSprites[2] = new Sprite(1200, 386, roofTexture2, sceneContext);
		this.roofAndTreeSprites[3] = new Sprite(1050, 1672, roofTexture2, sceneContext);
		this.roofAndTreeSprites[4] = new Sprite(438, 378, treeTexture1, sceneContext);
		this.roofAndTreeSprites[5] = new Sprite(1442, 1126, treeTexture2, sceneContext);
		this.roofAndTreeSprites[6] = new Sprite(1494, 1960, wellTexture, sceneContext);
		
		// Foreground sprites are doubled from their own corners because they are not children of
		// the doubled base.
		for(Sprite roofSprite : this.roofAndTreeSprites) {
			roofSprite.setScaleCenter(0, 0);
			roofSprite.setScale(2);
			scene.foregroundLayer.attachChild(roofSprite);
		}
		
		// Each of these four rectangles begins a little right of a roof's origin and about 220–250
		// pixels below it; for example, roof (350, 866) pairs with rectangle (362, 1112), 12 to
		// the right and 246 down.
		entities.add(new NullHotSpot(212, 1744, 556, 302));
		entities.add(new NullHotSpot(1064, 1920, 410, 272));
		entities.add(new NullHotSpot(362, 1112, 410, 272));
		entities.add(new NullHotSpot(1212, 632, 410, 272));
		entities.add(new NullHotSpot(0, 0, 3000, 160));
		entities.add(new NullHotSpot(0, 0, 224, 6000));
		entities.add(new NullHotSpot(0, 0, 388, 1214));
		entities.add(new NullHotSpot(1760, 0, 3000, 1126));
		entities.add(new NullHotSpot(1784, 1126, 3000, 700));
		entities.add(new NullHotSpot(1770, 1748, 3000, 78));
		entities.add(new NullHotSpot(1784, 2040, 3000, 3000));
		entities.add(new NullHotSpot(2090, 1616, 3000, 3000));
		entities.add(new NullHotSpot(0, 148, 908, 488));
		entities.add(new NullHotSpot(1028, 148, 6000, 488));
		entities.add(new NullHotSpot(1028, 552, 52, 136));
		entities.add(new NullHotSpot(852, 552, 56, 136));
		entities.add(new NullHotSpot(0, 1624, 856, 140));
		entities.add(new NullHotSpot(968, 1624, 232, 140));
		entities.add(new NullHotSpot(1018, 1124, 182, 640));
		entities.add(new NullHotSpot(1018, 1124, 270, 172));
		GameUtils.addRectToList(1388, 1124, 3000, 172, entities);
		
		// ======================================

		if(this.smokeEmitter != null) {
			// Two emission points from two setup calls, both on the background layer; the loop
			// below reaches them as sprites 0 and 1, so a third setup call would also need the
			// loop bound raised.
			this.smokeEmitter.setup(352, 472, 8, 138, 20, 32, 85, scene.backgroundLayer, sceneContext);
			
			this.smokeEmitter.setup(1944, 800, 48, 8, 12, 24, 85, scene.backgroundLayer, sceneContext);
			
			for(int i = 0; i < 2; i++) {
				final ActionSprite system = this.smokeEmitter.getSprite(i);
				system.blendSource = GL_SRC_ALPHA;
				system.blendDestination = GL_ONE_MINUS_SRC_ALPHA;
				
				// Each smoke source gets alpha blending, alpha and movement initializers, a
				// flicker and a color shift; start() is called only after both sources are fully
				// configured.
				this.smokeEmitter.getSprite(i).addInitializer(new AlphaModifier(0.9F, 0));
				this.smokeEmitter.getSprite(i).addInitializer(new MoveModifier(-10, 10, -12, -14, 1));
				this.smokeEmitter.getSprite(i).addInitializer(new AlphaModifier(1));
				
				this.smokeEmitter.getSprite(i).addInitializer(new ColorFlickerModifier(0.8F));
				
				this.smokeEmitter.getSprite(i).addInitializer(new AlphaModifier(0.6F, 2));
				this.smokeEmitter.getSprite(i).addModifier(new ColorShift(0.8F, 0.6F, 0.8F, EasingFunction.newInstance()));
			}
			
			this.smokeEmitter.start();
		}
		
		if(this.leafEmitter != null) {
			// The leaf emitters are attached to the two tree sprites, roofAndTreeSprites[4] and
			// [5], so the foreground loop above must already have built them.
			this.leafEmitter.setup(70, 108, 160, 14, 1, 2, 5, this.roofAndTreeSprites[4], sceneContext);
			
			this.leafEmitter.setup(90, 124, 200, 14, 1, 2, 5, this.roofAndTreeSprites[5], sceneContext);
			
			for(int i = 0; i < 2; i++) {
				// Each leaf source gets movement, a random offset, a flicker, a GameUtils rect
				// event and an EffectHelper rect effect, then a ColorFade modifier.
				this.leafEmitter.getSprite(i).addInitializer(new MoveModifier(10, 11, 28, 32, 1));
				this.leafEmitter.getSprite(i).addInitializer(new MoveModifier(-5));
				this.leafEmitter.getSprite(i).addInitializer(new RandomOffsetInitializer(5, -60, 60));
				this.leafEmitter.getSprite(i).addInitializer(new ColorFlickerModifier(5));
				GameUtils.postRectEvent(5, (float) Math.PI * 4F, 3, 12, this.leafEmitter.getSprite(i));
				EffectHelper.addRectEffect(3, 5, 1, 0, this.leafEmitter.getSprite(i));
				
				this.leafEmitter.getSprite(i).addModifier(new ColorFade(0, 5, 1, 0, EasingFunction.newInstance(), 0));
			}
			
			// As with the smoke, start() comes after both sources are configured.
			this.leafEmitter.start();
		}
		
		// ======================================
		
		doorSprites = new Sprite[5];
		// Door overlays are children of the base in its coordinates; index 4 uses the library door
		// texture at (448, −9).
		doorSprites[0] = new Sprite(186, 969, doorTexture, sceneContext);
		doorSprites[1] = new Sprite(616, 1042, doorTexture, sceneContext);
		doorSprites[2] = new Sprite(266, 639, doorTexture, sceneContext);
		doorSprites[3] = new Sprite(691, 399, doorTexture, sceneContext);
		doorSprites[4] = new Sprite(448, -9, libraryDoorTexture, sceneContext);
		
		// Hidden before attaching, so no door is drawn until setDoorVisible or setMainDoorOpen
		// shows it.
		for(final Sprite doorSprite : doorSprites) {
			doorSprite.setVisible(false);
			baseSprite1.attachChild(doorSprite);
		}
		
		windowSprites = new Sprite[16];
		windowLightSprites = new Sprite[16];
		
		windowSprites[0] = new Sprite(101, 967, this.windowTexture, sceneContext);
		windowSprites[1] = new Sprite(233, 967, this.windowTexture, sceneContext);
		windowSprites[2] = new Sprite(117, 855, this.windowTexture, sceneContext);
		windowSprites[3] = new Sprite(223, 855, this.windowTexture, sceneContext);
		windowSprites[4] = new Sprite(531, 1040, this.windowTexture, sceneContext);
		windowSprites[5] = new Sprite(663, 1040, this.windowTexture, sceneContext);
		windowSprites[6] = new Sprite(547, 928, this.windowTexture, sceneContext);
		windowSprites[7] = new Sprite(653, 928, this.windowTexture, sceneContext);
		windowSprites[8] = new Sprite(181, 637, this.windowTexture, sceneContext);
		windowSprites[9] = new Sprite(313, 637, this.windowTexture, sceneContext);
		windowSprites[10] = new Sprite(197, 525, this.windowTexture, sceneContext);
		windowSprites[11] = new Sprite(303, 525, this.windowTexture, sceneContext);
		windowSprites[12] = new Sprite(606, 397, this.windowTexture, sceneContext);
		windowSprites[13] = new Sprite(738, 397, this.windowTexture, sceneContext);
		windowSprites[14] = new Sprite(622, 285, this.windowTexture, sceneContext);
		windowSprites[15] = new Sprite(728, 285, this.windowTexture, sceneContext);
		
		Sprite windowLightSprite;
		
		for(int i = 0; i < windowSprites.length; i++) {
			final Sprite windowSprite = windowSprites[i];
			
			// The first two windows of each house sit on the base, the others go to the front layer
			if(i % 4 == 0 || i % 4 == 1) {
				baseSprite1.attachChild(windowSprite);
			}
			else {
				// Doubling position and scale matches the base, which is drawn doubled from (0,
				// 0): window 2 at (117, 855) ends at (234, 1710) in world pixels on the foreground
				// layer.
				windowSprite.setPosition(windowSprite.getX() * 2, windowSprite.getY() * 2);
				windowSprite.setScaleCenter(0, 0);
				windowSprite.setScale(2);
				scene.foregroundLayer.attachChild(windowSprite);
			}
			
			// Each window is hidden on a coin flip, so which windows show changes every time
			// onInput runs.
			if(CommonUtils.randomBoolean()) {
				windowSprite.setVisible(false);
			}
			
			// A light is added only to a window that survived the coin flip and only at night;
			// otherwise windowLightSprites[i] stays null, which onExit checks for.
			if(windowSprite.isVisible() && GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
				windowLightSprite = new Sprite(24, 4, windowLightTexture, sceneContext);
				runMoveSequence(windowLightSprite, 1, 0.6F);
				windowSprite.attachChild(windowLightSprite);
				windowLightSprites[i] = windowLightSprite;
			}
		}
		
		// The time slot is checked here instead of an atlas, because the library lights come from
		// houseAtlas, which onLoad creates on every load.
		if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			libraryWindowLightSprites = new Sprite[2];
			libraryWindowLightSprites[0] = new Sprite(330, 0, libraryWindowLightTexture, sceneContext);
			libraryWindowLightSprites[1] = new Sprite(602, 0, libraryWindowLightTexture, sceneContext);
			
			for(final Sprite windowLightSprite2 : libraryWindowLightSprites) {
				this.runMoveSequence(windowLightSprite2, 1, 0.6F);
				baseSprite1.attachChild(windowLightSprite2);
			}
		}
		
		// The gate is a two-frame sprite on the base and is not animated here.
		this.gateSprite = new AnimatedSprite(973, 886, gateTexture, sceneContext);
		baseSprite1.attachChild(this.gateSprite);
		
		// The waterfall track is bound to a SoundArea band starting at (0, 340) with extents 6000
		// and 332.
		this.waterfallSound = new MusicTrack("effect/waterfall.ogg", true, true);
		this.splashSound = new MusicTrack("effect/water_splash.ogg", false, false);
		scene.hotSpots.add(new SoundArea(0, 340, 6000, 332, waterfallSound));
		
		// Integer.MIN_VALUE is treated as never set: the first visit writes 1, so the airship
		// branch below runs.
		if(QuestFlagManager.QuestFlagIntegerType.HIGHLAND_AirShipStatus.getValue() == Integer.MIN_VALUE) {
			QuestFlagManager.QuestFlagIntegerType.HIGHLAND_AirShipStatus.setValue(1);
		}
		
		// The pilot is created and added on every call and hidden below when the status is not 1;
		// onExit disposes it without a null check, so it must always exist.
		this.dwarfPilot = ActorType.DWARF_PILOT.getNewInstance(2020F, 1848F, SceneType.STAGE, sceneContext);
		this.dwarfPilot.attachActionBubble(GameContext.instance.getPlayerBubble());
		this.dwarfPilot.setStandFacing(Direction.LEFT);
		addEntity(this.dwarfPilot);
		
		// Any status other than 1 hides the pilot and returns, skipping the airship and its ramp;
		// anything added after this check would be skipped as well.
		if(QuestFlagManager.QuestFlagIntegerType.HIGHLAND_AirShipStatus.getValue() != 1) {
			this.dwarfPilot.setVisible(false);
			return;
		}
		
		// The ramp becomes a child of the airship body at (156, 343), so it moves with the body.
		ambientEffect.build(1812, 958, 3, sceneContext);
		this.airshipRampSprite = new Sprite(156, 343, airshipRampTexture, sceneContext);
		ambientEffect.getBody().attachChild(this.airshipRampSprite);
	}

	/**
	 * Creates every atlas and region onInput uses, loading each atlas right after its regions are
	 * placed. Fixed atlases take regions at hand-picked pixel offsets; buildable atlases take
	 * tiled regions and are packed with a BlackPawnTextureAtlasBuilder first. It also loads the
	 * airship textures and the pilot actor type, and creates the two emitters only when a save
	 * file exists. The lamp glow depends on the time slot at load time, so a daytime load leaves
	 * it null until the next onLoad.
	 */
	@Override
	public final void onLoad(final Engine engine, final ResourceLoader resources) {
		// Base
		this.baseAtlas1 = TextureAtlasFactory.createAtlas(engine, 576, 648, TextureOptions.DEFAULT);
		// The first base atlas is 576 × 648; it is unloaded and replaced by a 1152 × 1296 atlas
		// further down, and baseTexture1 is reassigned there, so onInput uses the second one.
		this.baseTexture1 = SpriteFactory.createRegion(this.baseAtlas1, resources, "stage/highland/base_1.png", 0, 0);
		this.baseAtlas1.load();
		
		this.baseAtlas2 = TextureAtlasFactory.createAtlas(engine, 586, 648, TextureOptions.DEFAULT);
		baseTexture2 = SpriteFactory.createRegion(baseAtlas2, resources, "stage/highland/base_2.png", 0, 0);
		baseAtlas2.load();
		
		baseAtlas3 = TextureAtlasFactory.createAtlas(engine, 576, 658, TextureOptions.DEFAULT);
		baseTexture3 = SpriteFactory.createRegion(baseAtlas3, resources, "stage/highland/base_3.png", 0, 0);
		baseAtlas3.load();
		
		baseAtlas4 = TextureAtlasFactory.createAtlas(engine, 586, 658, TextureOptions.DEFAULT);
		baseTexture4 = SpriteFactory.createRegion(baseAtlas4, resources, "stage/highland/base_4.png", 0, 0);
		baseAtlas4.load();
		
		// Scenery
		sceneryAtlas = TextureAtlasFactory.createAtlas(engine, 634, 546, TextureOptions.DEFAULT);
		// The three scenery images sit side by side at x = 0, 211 and 422 in one 634-pixel-wide
		// atlas; changing an image means keeping these offsets from overlapping.
		scenery1Texture = SpriteFactory.createRegion(sceneryAtlas, resources, "stage/highland/highland_scenery_1.png", 0, 0);
		scenery2Texture = SpriteFactory.createRegion(sceneryAtlas, resources, "stage/highland/highland_scenery_2.png", 211, 0);
		scenery3Texture = SpriteFactory.createRegion(sceneryAtlas, resources, "stage/highland/highland_scenery_3.png", 422, 0);
		sceneryAtlas.load();
		
		// Tiled regions are cut as columns × rows; the river's 1 × 3 gives the three frames
		// riverSprite cycles.
		this.riverAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 192, 297, TextureOptions.DEFAULT);
		this.riverTexture = SpriteFactory.createTiledRegion(this.riverAtlas, resources, "stage/highland/highland_scenery_river.png", 1, 3);
		
		try {
			// build must succeed before load: a TextureAtlasBuilderException is logged and skips
			// load, leaving this atlas unloaded while the rest of onLoad continues. Every
			// buildable atlas below follows the same pattern.
			this.riverAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.riverAtlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Three frames side by side (3 × 1), used by the waterfall sprites.
		this.fogAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 219, 261, TextureOptions.DEFAULT);
		this.fogTexture = SpriteFactory.createTiledRegion(this.fogAtlas, resources, "stage/highland/highland_scenery_fog.png", 3, 1);
		
		try {
			this.fogAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.fogAtlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// One fog strip region, tiled 12 by 1 in onInput, shared by all twenty-one fog sprites.
		fogAtlas2 = TextureAtlasFactory.createAtlas(engine, 306, 63, TextureOptions.DEFAULT);
		fogTexture2 = SpriteFactory.createRegion(fogAtlas2, resources, "stage/highland/highland_scenery_fog_2.png", 0, 0);
		fogAtlas2.load();
		
		// Loaded from the junkyard stage folder; its five frames (1 × 5) are the sky variants
		// onTimeSlotChanged selects.
		this.junkyardAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 403, 525, TextureOptions.DEFAULT);
		this.junkyardTexture = SpriteFactory.createTiledRegion(this.junkyardAtlas, resources, "stage/junkyard/junkyard_scenery.png", 1, 5);
		
		try {
			this.junkyardAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.junkyardAtlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		// Water
		this.water1Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 360, 370, TextureOptions.DEFAULT);
		// The three water sheets and both shadow sheets are each cut 3 × 2 into six frames;
		// onInput animates frames 0–4.
		this.water1Texture = SpriteFactory.createTiledRegion(this.water1Atlas, resources, "stage/highland/highland_water_1.png", 3, 2);
		
		try {
			this.water1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.water1Atlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		this.water2Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 360, 250, TextureOptions.DEFAULT);
		this.water2Texture = SpriteFactory.createTiledRegion(this.water2Atlas, resources, "stage/highland/highland_water_2.png", 3, 2);
		
		try {
			this.water2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.water2Atlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		this.water3Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 504, 442, TextureOptions.DEFAULT);
		this.water3Texture = SpriteFactory.createTiledRegion(this.water3Atlas, resources, "stage/highland/highland_water_3.png", 3, 2);
		
		try {
			this.water3Atlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.water3Atlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}	
		
		this.waterShadowAtlas1 = TextureAtlasFactory.createBuildableAtlas(engine, 96, 190, TextureOptions.DEFAULT);
		this.waterShadowTexture1 = SpriteFactory.createTiledRegion(this.waterShadowAtlas1, resources, "stage/highland/highland_water_shadow_1.png", 3, 2);
		
		try {
			this.waterShadowAtlas1.build(new BlackPawnTextureAtlasBuilder(0));
			this.waterShadowAtlas1.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		this.waterShadowAtlas2 = TextureAtlasFactory.createBuildableAtlas(engine, 135, 168, TextureOptions.DEFAULT);
		this.waterShadowTexture2 = SpriteFactory.createTiledRegion(this.waterShadowAtlas2, resources, "stage/highland/highland_water_shadow_2.png", 3, 2);
		
		try {
			this.waterShadowAtlas2.build(new BlackPawnTextureAtlasBuilder(0));
			this.waterShadowAtlas2.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// bridgeTexture at x = 0 and water4Texture at x = 113 in a 140-pixel-wide atlas.
		bridgeAtlas = TextureAtlasFactory.createAtlas(engine, 140, 139, TextureOptions.DEFAULT);
		bridgeTexture = SpriteFactory.createRegion(bridgeAtlas, resources, "stage/highland/highland_bridge.png", 0, 0);
		water4Texture = SpriteFactory.createRegion(bridgeAtlas, resources, "stage/highland/highland_water_4.png", 113, 0);
		bridgeAtlas.load();
		
		this.flowerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 72, 96, TextureOptions.DEFAULT);
		// Eight flower frames (2 × 4); onInput gives each group of four flowers one consecutive
		// pair.
		this.flowerTexture = SpriteFactory.createTiledRegion(this.flowerAtlas, resources, "stage/highland/highland_flower.png", 2, 4);
		
		try {
			this.flowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.flowerAtlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// roofTexture1 at the top and roofTexture2 below it at y = 208.
		roofAtlas = TextureAtlasFactory.createAtlas(engine, 298, 393, TextureOptions.DEFAULT);
		roofTexture1 = SpriteFactory.createRegion(roofAtlas, resources, "stage/highland/highland_roof_1.png", 0, 0);
		roofTexture2 = SpriteFactory.createRegion(roofAtlas, resources, "stage/highland/highland_roof_2.png", 0, 208);
		roofAtlas.load();
		
		// tree1 at (0, 0), the well beside it at (188, 0) and tree2 below at (0, 130).
		treeAtlas = TextureAtlasFactory.createAtlas(engine, 300, 264, TextureOptions.DEFAULT);
		treeTexture1 = SpriteFactory.createRegion(treeAtlas, resources, "stage/highland/highland_tree_1.png", 0, 0);
		wellTexture = SpriteFactory.createRegion(treeAtlas, resources, "stage/highland/highland_well.png", 188, 0);
		treeTexture2 = SpriteFactory.createRegion(treeAtlas, resources, "stage/highland/highland_tree_2.png", 0, 130);
		treeAtlas.load();
		
		libraryAtlas = TextureAtlasFactory.createAtlas(engine, 576, 240, TextureOptions.DEFAULT);
		libraryTexture = SpriteFactory.createRegion(libraryAtlas, resources, "stage/highland/highland_library.png", 0, 0);
		libraryAtlas.load();
		
		// limitTexture1 fills the first row; limits 2–5 share a second row at y = 38, at x = 0,
		// 288, 386 and 573.
		limitAtlas = TextureAtlasFactory.createAtlas(engine, 778, 81, TextureOptions.DEFAULT);
		limitTexture1 = SpriteFactory.createRegion(limitAtlas, resources, "stage/highland/highland_limit_1.png", 0, 0);
		limitTexture2 = SpriteFactory.createRegion(limitAtlas, resources, "stage/highland/highland_limit_2.png", 0, 38);
		limitTexture3 = SpriteFactory.createRegion(limitAtlas, resources, "stage/highland/highland_limit_3.png", 288, 38);
		limitTexture4 = SpriteFactory.createRegion(limitAtlas, resources, "stage/highland/highland_limit_4.png", 386, 38);
		limitTexture5 = SpriteFactory.createRegion(limitAtlas, resources, "stage/highland/highland_limit_5.png", 573, 38);
		limitAtlas.load();
		
		lampAtlas = TextureAtlasFactory.createAtlas(engine, 22, 42, TextureOptions.DEFAULT);
		lampTexture = SpriteFactory.createRegion(lampAtlas, resources, "stage/highland/highland_lamp.png", 0, 0);
		lampAtlas.load();
		
		// This is the only place lampGlowAtlas is created. onInput and onEnter both treat null
		// as "no glow".
		if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			// The glow atlas and region exist only when this load runs at night; applyTimeSlotTint
			// never touches the glow sprites built from them.
			lampGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 403, 525, TextureOptions.DEFAULT);
			lampGlowTexture = SpriteFactory.createTiledRegion(this.lampGlowAtlas, resources, "stage/highland/highland_lamp_glow.png", 3, 1);
			
			try {
				this.lampGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				this.lampGlowAtlas.load();
			}
			catch(final TextureAtlasBuilderException e) {
				ErrorLogger.log(e);
			}
		}
		
		// Replaces the 576 × 648 atlas made above with a 1152 × 1296 one holding the same base_1
		// image; baseTexture1 is reassigned to point into the new atlas, and onEnter unloads only
		// this second one.
		this.baseAtlas1.unload();
		baseAtlas1 = TextureAtlasFactory.createAtlas(engine, 1152, 1296, TextureOptions.DEFAULT);
		baseTexture1 = SpriteFactory.createRegion(baseAtlas1, resources, "stage/highland/base_1.png", 0, 0);
		baseAtlas1.load();
		
		// Nine prop regions packed by hand: statues across the top at x = 0, 50 and 100, the rocks
		// and prop well at y = 60, and the three prop trees stacked at y = 108, 174 and 209.
		statueAtlas = TextureAtlasFactory.createAtlas(engine, 200, 256, TextureOptions.DEFAULT);
		statueTexture1 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_statue_1.png", 0, 0);
		statueTexture2 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_statue_2.png", 50, 0);
		statueTexture3 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_statue_3.png", 100, 0);
		rockTexture1 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_rock_1.png", 0, 60);
		rockTexture2 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_rock_2.png", 50, 60);
		propWellTexture = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_prop_well.png", 95, 60);
		propTreeTexture1 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_prop_tree_1.png", 0, 108);
		propTreeTexture2 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_prop_tree_2.png", 0, 174);
		propTreeTexture3 = SpriteFactory.createRegion(statueAtlas, resources, "stage/highland/highland_prop_tree_3.png", 0, 209);
		statueAtlas.load();
		
		// Door, window, window light, library door and library window light side by side at x = 0,
		// 35, 83, 106 and 179.
		houseAtlas = TextureAtlasFactory.createAtlas(engine, 215, 87, TextureOptions.DEFAULT);
		doorTexture = SpriteFactory.createRegion(houseAtlas, resources, "stage/highland/highland_door.png", 0, 0);
		windowTexture = SpriteFactory.createRegion(houseAtlas, resources, "stage/highland/highland_window.png", 35, 0);
		windowLightTexture = SpriteFactory.createRegion(houseAtlas, resources, "stage/highland/highland_window_light.png", 83, 0);
		libraryDoorTexture = SpriteFactory.createRegion(houseAtlas, resources, "stage/highland/highland_library_door.png", 106, 0);
		libraryWindowLightTexture = SpriteFactory.createRegion(houseAtlas, resources, "stage/highland/highland_library_window_light.png", 179, 0);
		houseAtlas.load();
		
		// Two gate frames (2 × 1).
		this.gateAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 46, 37, TextureOptions.DEFAULT);
		this.gateTexture = SpriteFactory.createTiledRegion(this.gateAtlas, resources, "stage/highland/highland_gate.png", 2, 1);
		
		try {
			this.gateAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.gateAtlas.load();
		}
		catch(final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// A new Airship is made on each load; its textures stay loaded until onEnter unloads its
		// base, railing and propeller regions.
		this.ambientEffect = new Airship();
		this.ambientEffect.loadTextures(engine, resources);
		
		this.airshipRampAtlas = TextureAtlasFactory.createAtlas(engine, 44, 168, TextureOptions.DEFAULT);
		this.airshipRampTexture = SpriteFactory.createRegion(this.airshipRampAtlas, resources, "stage/highland/highland_airship_ramp.png", 0, 0);
		this.airshipRampAtlas.load();
		
		// Called with the same ActorType that onInput later instantiates for the pilot.
		this.spawnActor(ActorType.DWARF_PILOT, engine, resources);
		
		// Without any save file both emitter fields stay null, and onInput, applyTimeSlotTint and
		// onExit skip smoke and leaves.
		if(GeneralParameter.hasAnySaveFile() == true) {
			this.smokeEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resources);
			this.leafEmitter = new ParticleEmitter("stage/highland/highland_leaf.png", 15, 13, engine, resources);
		}
	}
	
	/**
	 * Quest 3's progress takes priority over the trigger: at stage 33 it starts EventQuest00401
	 * and at stage 36 EventQuest00403, whatever iTriggerID is, so trigger 6 during stage 33 still
	 * starts EventQuest00401. Otherwise trigger IDs 0–7 each start one event, and any other ID
	 * starts nothing. Every event is started with 1 as the first argument.
	 */
	@Override
	public final void onTick(int iTriggerID) {
		// questStatusList.get(3) needs at least four entries; isStarted must also be true, so a
		// stage value of 33 alone does not trigger the event.
		if(EventParameter.instance.questStatusList.get(3).isStarted() == true && 
				EventParameter.instance.questStatusList.get(3).getStage() == 33) {
				GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
		}
		else
		if(EventParameter.instance.questStatusList.get(3).isStarted() == true && 
				EventParameter.instance.questStatusList.get(3).getStage() == 36) {
				GameContext.instance.startEvent(1, EventQuest00403.class.getName(), null);
		}
		else {
			if(iTriggerID == 0) {
				GameContext.instance.startEvent(1, Event3901B.class.getName(), null);
			}
			else
			if(iTriggerID == 1) {
				GameContext.instance.startEvent(1, Event3902B.class.getName(), null);
			}
			else
			if(iTriggerID == 2) {
				// Triggers 2 to 5 run the same event and differ only in the label passed: houseA,
				// houseB, houseC and houseD in that order.
				GameContext.instance.startEvent(1, Event3903B.class.getName(), "houseA");
			}
			else
			if(iTriggerID == 3) {
				GameContext.instance.startEvent(1, Event3903B.class.getName(), "houseB");
			}
			else
			if(iTriggerID == 4) {
				GameContext.instance.startEvent(1, Event3903B.class.getName(), "houseC");
			}
			else
			if(iTriggerID == 5) {
				GameContext.instance.startEvent(1, Event3903B.class.getName(), "houseD");
			}
			else
			if(iTriggerID == 6) {
				GameContext.instance.startEvent(1, Event3904B.class.getName(), null);
			}
			else
			if(iTriggerID == 7) {
				GameContext.instance.startEvent(1, Event3905B.class.getName(), null);
			}
		}
	}
	
	/**
	 * Returns a new layer object on each call, chosen by quest state: quest 4 started gives
	 * HighlandAtticEvent, else quest 3 started gives HighlandTownEvent, else StageHotSpots(11).
	 * Quest 4 is checked first, so when both have started the attic layer is chosen.
	 */
	@Override
	public final StageBase getMapLayer() {
		if(EventParameter.instance.questStatusList.get(4).isStarted() == true) {
			return new HighlandAtticEvent();
		}
		else {
			if(EventParameter.instance.questStatusList.get(3).isStarted() == true) {
				return new HighlandTownEvent();
			}
			else {
				return new StageHotSpots(11);
			}
		}
	}

	/**
	 * Applies the night or day tint, then picks the sky frame. DAWN, DAYTIME, DUSK and NIGHT map
	 * to frames 0, 1, 2 and 3; any other slot leaves the frame unchanged. It reads skySprite and
	 * every sprite applyTimeSlotTint touches, so it must only run between onInput and onExit.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
		// Only NIGHT gets the dark tint; DUSK and DAWN use the day tint and differ only by sky
		// frame.
		if(timeSlot == TimeSlot.NIGHT) {
			this.applyTimeSlotTint(true);
		}
		else {
			this.applyTimeSlotTint(false);
		}
		
		// The sky frame follows the weather first, then the time of day
		if(GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.RAIN) {
			// The tint above is still applied in rain; only the time-of-day frame choice is
			// skipped.
			this.skySprite.currentTileIndex = 4;
			return;
		}
		
		switch(timeSlot) {
			case DAYTIME:
				this.skySprite.currentTileIndex = 1;
				break;
			case DUSK:
				this.skySprite.currentTileIndex = 2;
				break;
			case NIGHT:
				this.skySprite.currentTileIndex = 3;
				break;
			case DAWN:
				this.skySprite.currentTileIndex = 0;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Detaches, disposes and clears the scene objects onInput built, group by group, and releases
	 * both sounds. Optional items are checked for null: the airship ramp, emitters, window lights,
	 * library lights and lamp glow. Everything else is dereferenced directly, so this must run
	 * exactly once after each onInput. Emitters are stopped and dropped rather than disposed.
	 */
	@Override
	public final void onExit() {
		// onExit releases scene objects built by onInput. The atlases were unloaded by onEnter
		// just before.
		dwarfPilot.detachSelf();
		// dispose always follows detachSelf, here and in every group below, and each field or slot
		// is then set to null.
		dwarfPilot.dispose();
		dwarfPilot = null;
		
		// Present only when onInput built the airship.
		if(this.airshipRampSprite != null) {
			this.airshipRampSprite.detachSelf();
			this.airshipRampSprite.dispose();
			this.airshipRampSprite = null;
		}
		
		// Releasing the airship here leaves its atlases alone. onEnter unloads those
		// separately.
		ambientEffect.release();
		
		// stop() is called before the field is cleared; the emitter itself is not disposed here.
		if(this.smokeEmitter != null) {
			this.smokeEmitter.stop();
			this.smokeEmitter = null;
		}
		
		if(this.leafEmitter != null) {
			this.leafEmitter.stop();
			this.leafEmitter = null;
		}
		
		this.gateSprite.detachSelf();
		this.gateSprite.dispose();
		this.gateSprite = null;
		
		// Slots are checked one by one, since onInput left a slot null for each window that was
		// hidden or built by day.
		for(int i = 0; i < this.windowLightSprites.length; i++) {
			if(this.windowLightSprites[i] != null) {
				this.windowLightSprites[i].detachSelf();
				this.windowLightSprites[i].dispose();
				this.windowLightSprites[i] = null;
			}
		}
		
		this.windowLightSprites = null;
		// Null when onInput ran outside the NIGHT slot.
		if(this.libraryWindowLightSprites != null) {
			for(int i = 0; i < this.libraryWindowLightSprites.length; i++) {
				this.libraryWindowLightSprites[i].detachSelf();
				this.libraryWindowLightSprites[i].dispose();
				this.libraryWindowLightSprites[i] = null;
			}
		}
		
		this.libraryWindowLightSprites = null;
		// Every window sprite exists after onInput, whether hidden or on either parent, so this
		// loop needs no null check.
		for(int i = 0; i < this.windowSprites.length; i++) {
			this.windowSprites[i].detachSelf();
			this.windowSprites[i].dispose();
			this.windowSprites[i] = null;
		}
		
		this.windowSprites = null;
		for(int i = 0; i < this.doorSprites.length; i++) {
			this.doorSprites[i].detachSelf();
			this.doorSprites[i].dispose();
			this.doorSprites[i] = null;
		}
		
		this.doorSprites = null;
		for(int i = 0; i < this.roofAndTreeSprites.length; i++) {
			this.roofAndTreeSprites[i].detachSelf();
			this.roofAndTreeSprites[i].dispose();
			this.roofAndTreeSprites[i] = null;
		}
		
		this.roofAndTreeSprites = null;
		for(int i = 0; i < this.propSprites.length; i++) {
			this.propSprites[i].detachSelf();
			this.propSprites[i].dispose();
			this.propSprites[i] = null;
		}
		
		this.propSprites = null;
		for(int i = 0; i < this.limitSprites.length; i++) {
			this.limitSprites[i].detachSelf();
			this.limitSprites[i].dispose();
			this.limitSprites[i] = null;
		}
		
		this.limitSprites = null;
		// Glow sprites are children of the lamps and are removed before the lamps below.
		if(this.lampGlowSprites != null) {
			for(int i = 0; i < this.lampGlowSprites.length; i++) {
				this.lampGlowSprites[i].detachSelf();
				this.lampGlowSprites[i].dispose();
				this.lampGlowSprites[i] = null;
			}
			
			this.lampGlowSprites = null;
		}
		
		for(int i = 0; i < this.lampSprites.length; i++) {
			this.lampSprites[i].detachSelf();
			this.lampSprites[i].dispose();
			this.lampSprites[i] = null;
		}
		
		this.lampSprites = null;
		// The portal effect is emptied with clearSprites rather than detached and disposed.
		this.particleSystem.clearSprites();
		this.particleSystem = null;
		
		for(int i = 0; i < this.flowerSprites.length; i++) {
			this.flowerSprites[i].detachSelf();
			this.flowerSprites[i].dispose();
			this.flowerSprites[i] = null;
		}
		
		this.flowerSprites = null;
		
		for(int i = 0; i < this.bridgeSprites.length; i++) {
			this.bridgeSprites[i].detachSelf();
			this.bridgeSprites[i].dispose();
			this.bridgeSprites[i] = null;
		}
		
		this.bridgeSprites = null;
		for(int i = 0; i < this.shadowSprites.length; i++) {
			this.shadowSprites[i].detachSelf();
			this.shadowSprites[i].dispose();
			this.shadowSprites[i] = null;
		}
		
		this.shadowSprites = null;
		for(int i = 0; i < this.water2Sprites.length; i++) {
			this.water2Sprites[i].detachSelf();
			this.water2Sprites[i].dispose();
			this.water2Sprites[i] = null;
		}
		
		this.water2Sprites = null;
		
		// The library and quarters 2–4 are children of baseSprite1 and are disposed before it, as
		// were the water, bridge, flower, door and lower window groups above.
		this.librarySprite.detachSelf();
		this.librarySprite.dispose();
		this.librarySprite = null;
		
		this.baseSprite4.detachSelf();
		this.baseSprite4.dispose();
		this.baseSprite4 = null;
		
		this.baseSprite3.detachSelf();
		this.baseSprite3.dispose();
		this.baseSprite3 = null;
		
		this.baseSprite2.detachSelf();
		this.baseSprite2.dispose();
		this.baseSprite2 = null;
		
		// baseSprite1 comes last in the ground group, after all of its children.
		this.baseSprite1.detachSelf();
		this.baseSprite1.dispose();
		this.baseSprite1 = null;
		
		// The waterfall sprites, fog strips, river and scenery elements 1 and 2 are children of
		// scenery element 0, which the scenery loop below disposes.
		for(int i = 0; i < this.waterfallSprites.length; i++) {
			this.waterfallSprites[i].detachSelf();
			this.waterfallSprites[i].dispose();
			this.waterfallSprites[i] = null;
		}
		
		this.waterfallSprites = null;
		for(int i = 0; i < this.fogSprites.length; i++) {
			this.fogSprites[i].detachSelf();
			this.fogSprites[i].dispose();
			this.fogSprites[i] = null;
		}
		
		this.waterfallSprites = null;
		
		this.riverSprite.detachSelf();
		this.riverSprite.dispose();
		this.riverSprite = null;
		
		// Element 0 is disposed here after its children above; elements 1 and 2 in the same loop
		// are also its children.
		for(int i = 0; i < this.scenerySprites.length; i++) {
			this.scenerySprites[i].detachSelf();
			this.scenerySprites[i].dispose();
			this.scenerySprites[i] = null;
		}
		
		this.scenerySprites = null;
		
		this.skySprite.detachSelf();
		this.skySprite.dispose();
		this.skySprite = null;
		
		// Both tracks are released and cleared; onInput creates new ones on each build.
		this.waterfallSound.release();
		this.waterfallSound = null;
		
		this.splashSound.release();
		this.splashSound = null;
	}
	
	/**
	 * Unloads every atlas onLoad created and sets each field to null, then unloads the airship's
	 * base, railing and propeller regions and the ramp atlas. Only lampGlowAtlas is checked for
	 * null, because it exists only after a night load. All the others are dereferenced directly,
	 * so onLoad must have run, and this must not run twice before the next onLoad.
	 */
	@Override
	public final void onEnter() {
		// GameContext.unloadStage calls this just before onExit: each atlas is unloaded and then
		// cleared, and onLoad makes them again before this stage is shown.
		this.baseAtlas1.unload();
		this.baseAtlas1 = null;
		this.baseAtlas2.unload();
		this.baseAtlas2 = null;
		this.baseAtlas3.unload();
		this.baseAtlas3 = null;
		this.baseAtlas4.unload();
		this.baseAtlas4 = null;
		this.junkyardAtlas.unload();
		this.junkyardAtlas = null;
		this.riverAtlas.unload();
		this.riverAtlas = null;
		this.sceneryAtlas.unload();
		this.sceneryAtlas = null;
		this.fogAtlas.unload();
		this.fogAtlas = null;
		this.fogAtlas2.unload();
		this.fogAtlas2 = null;
		this.roofAtlas.unload();
		this.roofAtlas = null;
		this.treeAtlas.unload();
		this.treeAtlas = null;
		
		// Present only after a night load; without this check a daytime visit would fail here.
		if(lampGlowAtlas != null) { 
			this.lampGlowAtlas.unload();
			this.lampGlowAtlas = null;
		}
		
		this.lampAtlas.unload();
		this.lampAtlas = null;
		this.limitAtlas.unload();
		this.limitAtlas = null;
		this.libraryAtlas.unload();
		this.libraryAtlas = null;
		this.flowerAtlas.unload();
		this.flowerAtlas = null;
		this.bridgeAtlas.unload();
		this.bridgeAtlas = null;
		this.waterShadowAtlas1.unload();
		this.waterShadowAtlas1 = null;
		this.waterShadowAtlas2.unload();
		this.waterShadowAtlas2 = null;
		this.water1Atlas.unload();
		this.water1Atlas = null;
		this.water2Atlas.unload();
		this.water2Atlas = null;
		this.water3Atlas.unload();
		this.water3Atlas = null;
		this.statueAtlas.unload();
		this.statueAtlas = null;
		this.houseAtlas.unload();
		this.houseAtlas = null;
		
		this.gateAtlas.unload();
		this.gateAtlas = null;
		
		// The airship's three regions are unloaded through its public fields and cleared on the
		// Airship object itself.
		final Airship airship = this.ambientEffect;
		airship.baseRegion.unload();
		airship.baseRegion = null;
		airship.railingRegion.unload();
		airship.railingRegion = null;
		airship.propellerRegion.unload();
		airship.propellerRegion = null;
		
		// Unloaded even when the ramp sprite was never built, since onLoad creates this atlas on
		// every load.
		this.airshipRampAtlas.unload();
		this.airshipRampAtlas = null;
	}
	
	/**
	 * Hands the listener to the portal effect built in onInput; onExit clears particleSystem, so
	 * this is valid only between onInput and onExit.
	 */
	@Override
	public final void runTransition(final ActionListener listener) {
		this.particleSystem.runTransition(listener);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public final void setDoorVisible(final int index, final boolean visible, final boolean playSound) {
		// index selects a doorSprites entry from 0 to 4, where 4 is the library door. With
		// playSound, the sound follows the new state: setDoorVisible(2, true, true) plays
		// DOOR_OPEN and shows the door at (266, 639). With playSound false, only visibility
		// changes. The sound plays even when the door was already in that state.
		if(playSound == true) {
			if(visible) {
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			}
			else {
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
			}
		}
		
		// No bounds check: index must be 0–4 or the array access throws.
		this.doorSprites[index].setVisible(visible);
	}
	
	/**
	 * Unlike setDoorVisible, this always plays a sound and always targets index 4, the library
	 * door: open shows it with DOOR_OPEN, closed hides it with DOOR_CLOSE.
	 */
	public final void setMainDoorOpen(final boolean open) {
		if(open) {
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
		}
		else {
			CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
		}
		
		this.doorSprites[4].setVisible(open);
	}
	
	/**
	 * Recolors the objects built by onInput with one shared tint: StageAssetAbstract.blendColor at
	 * night, Color.a otherwise. Plain sprites use setColor; interactable actors, the gate and the
	 * ramp go through their color field and refresh(). Window lights, library lights and lamp glow
	 * are not tinted. The arrays are read without null checks, so call this only between onInput
	 * and onExit.
	 */
	public final void applyTimeSlotTint(final boolean night) {
		final Color tint = night ? StageAssetAbstract.blendColor : Color.a;
			
		// The four ground quarters and the library are tinted one by one even though three
		// quarters and the library are children of baseSprite1.
		baseSprite1.setColor(tint);
		baseSprite2.setColor(tint);
		baseSprite3.setColor(tint);
		baseSprite4.setColor(tint);
		librarySprite.setColor(tint);

		for(final Sprite sprite : this.scenerySprites) {
			sprite.setColor(tint);
		}
		
		riverSprite.setColor(tint);
		
		for(final AnimatedSprite sprite : this.waterfallSprites) {
			sprite.setColor(tint);
		}
		
		for(final Sprite sprite : this.fogSprites) {
			sprite.setColor(tint);
		}
		
		for(final AnimatedSprite sprite : this.water2Sprites) {
			sprite.setColor(tint);
		}
		
		for(final AnimatedSprite sprite : this.shadowSprites) {
			sprite.setColor(tint);
		}
		
		for(final Sprite sprite : this.bridgeSprites) {
			sprite.setColor(tint);
		}
		
		for(final AnimatedSprite sprite : this.flowerSprites) {
			sprite.setColor(tint);
		}
		
		this.particleSystem.setTint(tint);
		
		for(final Sprite sprite : this.roofAndTreeSprites) {
			sprite.setColor(tint);
		}
		
		// Lamps, limits and props are InteractableActor instances, so they are updated through
		// color and refresh() rather than setColor.
		for(final InteractableActor actor : this.lampSprites) {
			actor.color.i(tint);
			actor.refresh();
		}
		
		for(final InteractableActor actor : this.limitSprites) {
			actor.color.i(tint);
			actor.refresh();
		}
		
		for(final InteractableActor actor : this.propSprites) {
			actor.color.i(tint);
			actor.refresh();
		}
		
		for(final Sprite sprite : this.doorSprites) {
			sprite.setColor(tint);
		}
		
		for(final Sprite sprite : this.windowSprites) {
			sprite.setColor(tint);
		}
		
		// The gate is an AnimatedSprite but is tinted like the actors, through color and
		// refresh().
		this.gateSprite.color.i(tint);
		this.gateSprite.refresh();
		
		this.ambientEffect.setTint(tint);

		// Null unless onInput reached the airship step.
		if(this.airshipRampSprite != null) {
			this.airshipRampSprite.color.i(tint);
			this.airshipRampSprite.refresh();
		}
		
		// Smoke gets a ColorLoop instead of the flat tint. At night the values are 80/255 ≈ 0.31,
		// 113/255 ≈ 0.44 and 210/255 ≈ 0.82, each paired with 0.8; by day they are 123/255 ≈ 0.48,
		// 193/255 ≈ 0.76 and 222/255 ≈ 0.87, each paired with 1.0. Both branches reach sprites 0
		// and 1, the two sources set up in onInput.
		if(this.smokeEmitter != null) {
			if(night) {
				this.smokeEmitter.getSprite(0).addModifier(new ColorLoop(0.8F, 80F / 255F, 0.8F, 113F / 255F, 0.8F, 210F / 255F, 0.8F));
				this.smokeEmitter.getSprite(1).addModifier(new ColorLoop(0.8F, 80F / 255F, 0.8F, 113F / 255F, 0.8F, 210F / 255F, 0.8F));
			}
			else {
				this.smokeEmitter.getSprite(0).addModifier(new ColorLoop(0.8F, 123F / 255F, 1.0F, 193F / 255F, 1.0F, 222F / 255F, 1.0F));
				this.smokeEmitter.getSprite(1).addModifier(new ColorLoop(0.8F, 123F / 255F, 1.0F, 193F / 255F, 1.0F, 222F / 255F, 1.0F));
			}
		}
		
		// Leaves receive the tint as a new ColorInitializer on both sources, 0 and 1, rather than
		// through setColor.
		if(this.leafEmitter != null) {
			this.leafEmitter.getSprite(0).addInitializer(new ColorInitializer(tint));
			this.leafEmitter.getSprite(1).addInitializer(new ColorInitializer(tint));
		}
	}
	
}

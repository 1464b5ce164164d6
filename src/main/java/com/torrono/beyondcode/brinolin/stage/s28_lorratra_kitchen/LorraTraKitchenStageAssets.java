/*
 * Holds the resources and scene objects of a 7 by 7 tile kitchen stage and drives their lifecycle.
 * onLoad creates and loads the texture atlases and, when extra effects are enabled, a particle
 * emitter. onInput builds the background sprite with its steam, fire and pot children, two
 * interactable panels, two NullHotSpot areas and a torch sound area. onTick starts the entry event
 * on tick 1 and a follow-up event on tick 2. onEnter detaches and disposes what onInput built, and
 * onExit unloads the atlases, so onInput needs onLoad's textures and onEnter needs onInput's
 * objects.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import android.opengl.GLES20;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.battle.effect.EffectHelper;
import app.hotspot.SoundArea;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.text.GameHelper;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import entity.Entity;

import factory.TextureAtlasFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.particle.initializer.ColorInitializer;

import java.util.ArrayList;

import stage.StageBase;
import logging.ErrorLogger;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import modifier.ScaleEffect;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import particle.ParticleEmitter;

import graphics.SpriteFactory;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.dreamkitchen.LorraTraKitchenScene;

import options.TextureOptions;

public class LorraTraKitchenStageAssets extends StageAssetAbstract
{
	public TextureAtlas baseAtlas;
	public TextureRegion baseTexture;
	public Sprite baseSprite;
	
	public BuildableBitmapTextureAtlas rippleAtlas;
	public TiledTextureRegion rippleTexture;
	public AnimatedSprite[] steamSprites;
	
	public BuildableBitmapTextureAtlas furnaceAtlas;
	public TiledTextureRegion furnaceTexture;
	public AnimatedSprite fireSprite;
	public ParticleEmitter glowDot;
	
	public TextureAtlas tableAtlas;
	public TextureRegion bakeryTexture;
	public TextureRegion tableTexture;
	
	public InteractableActor leftPanel;
	public InteractableActor rightPanel;
	
	public RectangleSprite pot;
	public MusicTrack torchSound;
	
	/**
	 * Row-major 7 by 7 grid read by getTileType. Only the block in rows 3 to 5 and columns 1 to 5
	 * (counting from 0) is DIRTFLOOR; the border and the top three rows are UNUSED.
	 */
	public final static TileType[] tileTypes =
	{
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,  TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,  TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,  TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,  TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,  TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,  TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,  TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
	};
	
	@Override
	public final Color getTintColor()
	{
		return StageAssetAbstract.shadowColor;
	}
	
	@Override
	public final TileType getTileType(int col, int row)
	{
		// The index is row * 7 + col, so col 2, row 4 gives 30, a DIRTFLOOR entry. A col outside
		// 0..6 lands in a neighbouring row, and an index outside 0..48 throws
		// ArrayIndexOutOfBoundsException.
		return LorraTraKitchenStageAssets.tileTypes[row * this.getWidth2() + col];
	}
	
	@Override
	public final int getWidth2()
	{
		return 7;
	}
	
	@Override
	public final int getHeight2()
	{
		return 7;
	}
	
	@Override
	public final boolean isDarkStage()
	{
		return true;
	}
	
	@Override
	public final void onInput(SceneContext scene)
	{
		// Needs baseTexture from onLoad. The sprite is scaled by 2 about its top-left corner, so
		// every child attached to it below is drawn at twice its size, in base-sprite coordinates.
		this.baseSprite = new Sprite(0.0f, 0.0f, this.baseTexture, scene);
		this.baseSprite.setScaleCenter(0.0f, 0.0f);
		this.baseSprite.setScale(2.0f);
		
		Entity bottomEntity = this.scene.backgroundLayer;
		ArrayList hotSpotList = this.scene.hotSpots;
		
		bottomEntity.attachChild(this.baseSprite);
		
		// Both steam sprites sit at the same spot, (63, 55) in base-sprite coordinates, with alpha
		// blending; they differ only in start tile and timing.
		this.steamSprites = new AnimatedSprite[2];
		for (int i = 0; i < this.steamSprites.length; ++i)
		{
			AnimatedSprite steamSprite = new AnimatedSprite(63.0f, 55.0f, this.rippleTexture, scene);
			steamSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			steamSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			
			this.baseSprite.attachChild(steamSprite);
			this.steamSprites[i] = steamSprite;
		}
		
		// The second sprite starts on tile 2 of the 3-tile ripple strip, so the two do not show
		// the same frame at the start.
		this.steamSprites[1].currentTileIndex = 2;
		// Each ripple starts after its own delay, then repeats its effect sequence.
		for (int i = 0; i < this.steamSprites.length; ++i)
		{
			// The delay is 0.01 for the first sprite and 0.76 for the second (0.01 + 1 * 0.75),
			// which staggers the two ripples.
			SequenceModifier steamModifier = new SequenceModifier
			(
				null, null,
				new Modifier[]
				{
					new DelayModifier(0.01f + i * 0.75f),
					new ModifierAction
					(
						new SequenceModifier
						(
							null, null,
							new Modifier[]
							{
								new ScaleEffect(0.5f, 0),
								new DelayModifier(0.5f),
								new ScaleEffect(0.5f, new MusicEffectEventHandler(15), 1)
							}
						), -1
					)
				}
			);
			this.steamSprites[i].registerEntityModifier(steamModifier);
		}
		
		// Fire cycles tiles 0, 1, 2, 1 at 250 per frame with a loop count of Integer.MAX_VALUE, so
		// it keeps running for the life of the sprite.
		this.fireSprite = new AnimatedSprite(160.0f, 113.0f, this.furnaceTexture, scene);
		this.fireSprite.animate(250, new int[] {0, 1, 2, 1}, Integer.MAX_VALUE, null);
		this.baseSprite.attachChild(this.fireSprite);
		
		// glowDot exists only when onLoad found extra effects enabled; otherwise the whole
		// particle setup is skipped.
		if (this.glowDot != null)
		{
			// The emitter width is 0.65 of the ripple atlas width; onLoad creates that atlas 91
			// wide, which gives about 59.15.
			this.glowDot.setup
			(
				110.0f, 65.0f,
				this.rippleAtlas.getWidth() * 0.65f, 15.0f,
				20.0f, 30.0f,
				70,
				this.baseSprite,
				GameHelper.instance.activity.engine.getVertexBufferObjectManager()
			);
			
			EffectHelper.addFadeEffectFalse
			(
				0.0f, -5.0f,
				0.0f, -10.0f,
				this.glowDot.getParticleSystem(0)
			);
			EffectHelper.addFadeEffect
			(
				0.0f, 0.0f,
				-15.0f, -15.0f,
				this.glowDot.getParticleSystem(0)
			);
			this.glowDot.getParticleSystem(0).addInitializer(new ColorInitializer(0.3882353f, 0.3882353f, 0.9882353f, 0.9882353f, 0.99215686f, 0.99215686f));
			
			EffectHelper.addMoveEffect
			(
				1.2f,
				1.2f,
				this.glowDot.getParticleSystem(0)
			);
			EffectHelper.addPositionEffectTwo
			(
				0.1f, 0.1f,
				this.glowDot.getParticleSystem(0)
			);
			
			EffectHelper.addRectEffect
			(
				1.0f,
				1.2f,
				0.7f, 0.0f,
				this.glowDot.getParticleSystem(0)
			);
			this.glowDot.start();
		}
		
		// The panels use regions of tableAtlas and go through addEntity rather than becoming
		// children of baseSprite, so they do not inherit its scale and each is scaled by 2 itself.
		this.leftPanel = new InteractableActor(128.0f, 352.0f, this.bakeryTexture, scene, 0.0f, 176.0f);
		this.leftPanel.setScale(2.0f);
		this.addEntity(this.leftPanel);
		
		this.rightPanel = new InteractableActor(426.0f, 406.0f, this.tableTexture, scene, 0.0f, 70.0f);
		this.rightPanel.setScale(2.0f);
		this.addEntity(this.rightPanel);
		
		// The pot is a 50 by 46 child of baseSprite, so it covers 100 by 92 on screen once shown;
		// it starts hidden at half alpha.
		this.pot = new RectangleSprite(158.0f, 254.0f, 50.0f, 46.0f, scene);
		this.pot.setAlpha(0.5f);
		this.pot.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		this.pot.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		this.pot.visible = false;
		this.baseSprite.attachChild(this.pot);
		
		// Both NullHotSpot areas go into entities, while the torch SoundArea below goes into
		// scene.hotSpots.
		entities.add
		(
			new NullHotSpot
			(
				0.0f, 0.0f,
				132.0f, 2000.0f
			)
		);
		
		entities.add
		(
			new NullHotSpot
			(
				306.0f, 0.0f,
				140.0f, 308.0f
			)
		);
		
		// The torch sound is kept in a field so that onEnter can dispose it.
		this.torchSound = new MusicTrack("effect/torch_crackle.ogg", true, false, 1.2f);
		this.scene.hotSpots.add(new SoundArea(276.0f, 270.0f, 200.0f, 70.0f, false, this.torchSound));
	}
	
	@Override
	public final void onLoad(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		// Plain atlases take regions at given offsets and load directly. Buildable atlases must
		// pack their regions with build before they load.
		this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 384, 336, TextureOptions.DEFAULT);
		this.baseTexture = SpriteFactory.createRegion(this.baseAtlas, loader, "stage/dream_kingdom_kitchen/base.png", 0, 0);
		this.baseAtlas.load();
		
		this.rippleAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 91, 63, TextureOptions.DEFAULT);
		this.rippleTexture = SpriteFactory.createTiledRegion(this.rippleAtlas, loader, "stage/dream_kingdom_kitchen/ripple_top.png", 1, 3);
		// A failed build is logged and that atlas is not loaded; loading carries on with the
		// remaining atlases.
		try
		{
			this.rippleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.rippleAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		// The emitter is created only with extra effects on, which is why onInput and onEnter both
		// check glowDot for null.
		if (SaveManager.isExtraEffect() == true)
		{
			this.glowDot = new ParticleEmitter("battle/effect/glowing_dot.png", 29, 29, engine, loader);
		}
		
		this.furnaceAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 53, 84, TextureOptions.DEFAULT);
		this.furnaceTexture = SpriteFactory.createTiledRegion(this.furnaceAtlas, loader, "stage/dream_kingdom_kitchen/furnace.png", 1, 3);
		try
		{
			this.furnaceAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.furnaceAtlas.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		// Two regions share this atlas, placed at x 0 and x 42.
		this.tableAtlas = TextureAtlasFactory.createAtlas(engine, 131, 120, TextureOptions.DEFAULT);
		this.bakeryTexture = SpriteFactory.createRegion(this.tableAtlas, loader, "stage/quest/q001_bakerystuff.png", 0, 0);
		this.tableTexture = SpriteFactory.createRegion(this.tableAtlas, loader, "stage/dream_kingdom_kitchen/table.png", 42, 0);
		this.tableAtlas.load();
	}
	
	@Override
	public final void onTick(int tick)
	{
		// Tick 1 picks the entry event: EventQuest08901 when entry 89 of questStatusList has
		// status 3, otherwise Event2801. Tick 2 starts Event2802B, and other ticks do nothing.
		if (tick == 1)
		{
			if (EventParameter.instance.questStatusList.get(89).getStatus() == 3)
			{
				GameContext.instance.startEvent(1, EventQuest08901.class.getName(), null);
			}
			else
			{
				GameContext.instance.startEvent(1, Event2801.class.getName(), null);
			}
		}
		else if (tick == 2)
		{
			GameContext.instance.startEvent(1, Event2802B.class.getName(), null);
		}
	}
	
	@Override
	public final StageBase getMapLayer()
	{
		return new LorraTraKitchenScene();
	}
	
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot)
	{
		
	}
	
	@Override
	public final void onEnter()
	{
		// Releases everything onInput created, so it expects onInput to have run; only glowDot may
		// be null. Each field is cleared after its object is disposed.
		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;
		
		this.pot.detachSelf();
		this.pot.dispose();
		this.pot = null;
		
		for (int i = 0; i < this.steamSprites.length; ++i)
		{
			this.steamSprites[i].clearEntityModifiers();
			this.steamSprites[i].detachSelf();
			this.steamSprites[i].dispose();
			this.steamSprites[i] = null;
		}
		this.steamSprites = null;
		
		this.fireSprite.detachSelf();
		this.fireSprite.dispose();
		this.fireSprite = null;
		
		if (this.glowDot != null)
		{
			this.glowDot.release();
		}
		this.glowDot = null;
		
		this.rightPanel.detachSelf();
		this.rightPanel.dispose();
		this.rightPanel = null;
		
		this.leftPanel.detachSelf();
		this.leftPanel.dispose();
		this.leftPanel = null;
		
		this.torchSound.dispose();
		this.torchSound = null;
	}
	
	@Override
	public final void onExit()
	{
		// Unloads the four atlases from onLoad and clears their fields. The texture region fields
		// that point into them are left set.
		this.baseAtlas.unload();
		this.baseAtlas = null;
		
		this.rippleAtlas.unload();
		this.rippleAtlas = null;
		
		this.furnaceAtlas.unload();
		this.furnaceAtlas = null;
		
		this.tableAtlas.unload();
		this.tableAtlas = null;
	}
	
	public LorraTraKitchenStageAssets(GameContext worldEntry)
	{
		super(worldEntry);
	}
}

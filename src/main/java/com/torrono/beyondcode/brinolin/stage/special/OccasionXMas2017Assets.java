/*
 * Builds the Christmas 2017 scene: an animated tree, the Santa actor whose hot spot starts
 * EventXMas2017, and a looping bell sound heard inside an area around the tree. spawnActor must
 * run before load, because load draws from treeRegion and treeGlowSprite, which spawnActor
 * creates. Textures are released by unloadTextures, while entities and sound are released by
 * dispose. onTimeSlotChanged tints the tree at night.
 */
package com.torrono.beyondcode.brinolin.stage.special;

import app.music.MusicTrack;
import app.hotspot.SoundArea;
import app.interact.InteractableActor;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import sprite.AnimatedSprite;

import atlas.BuildableBitmapTextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import graphics.SpriteFactory;

public class OccasionXMas2017Assets extends OccasionAssetAbstract
{
	public BuildableBitmapTextureAtlas treeTexture = null;
	public BuildableBitmapTextureAtlas treeAtlas = null;
	public TextureRegion treeRegion = null;
	public TiledTextureRegion treeGlowSprite = null;
	
	public MusicTrack bellsSound = null;
	public InteractableActor glowSprite = null;
	
	public ActorAbstract santaActor = null;
	
	public AnimatedSprite fadeEffect = null;
	
	public OccasionXMas2017Assets()
	{
	}
	
	@Override
	public final ActorAbstract getActor()
	{
		return santaActor;
	}
	
	@Override
	public final void load(final SceneContext pScene)
	{
		// The tree sprite, scaled 2x, needs treeRegion from spawnActor.
		glowSprite = new InteractableActor(980f, 440f, treeRegion, pScene, 10f, 40f);
		glowSprite.setScale(2f);
		GameContext.instance.stageAssets.addEntity(glowSprite);
		
		fadeEffect = new AnimatedSprite(0f, 0f, treeGlowSprite, pScene);
		// The overlay cycles through the four glow tiles with 500 ms per frame. It is attached as
		// a child so it moves and is colored with the tree.
		fadeEffect.animate(500l);
		glowSprite.attachChild(fadeEffect);
		
		// Santa's y is taken from the tree's height, which keeps Santa placed against the tree if
		// the tree image changes.
		santaActor = ActorType.SANTA_ELDERMAN.getNewInstance(1028f, 440f + glowSprite.getHeight() - 100f, SceneType.STAGE, pScene);
		santaActor.standFacing(Direction.DOWN);
		santaActor.createHotSpot(EventXMas2017.class.getName(), new Direction[] { Direction.UP }, null);
		santaActor.attachActionBubble(GameContext.instance.getActionBubble());
		GameContext.instance.stageAssets.addEntity(santaActor);
		
		bellsSound = new MusicTrack("effect/xmas_bells.ogg", true, true);
		// The sound area starts at (960, 430), 20 px left of and 10 px above the tree at (980,
		// 440), and is 40 px wider and 60 px taller than the tree.
		GameContext.instance.hotSpots.add(new SoundArea(960f, 430f, glowSprite.getWidth() + 40f, glowSprite.getHeight() + 60f, false, bellsSound));
	}
	
	@Override
	public final void spawnActor(final Engine engine, final ResourceLoader resource)
	{
		treeTexture = TextureAtlasFactory.createAtlas(engine, 86, 91, TextureOptions.DEFAULT);
		treeRegion = SpriteFactory.createRegion(treeTexture, resource, "stage/special/xmas2017_tree.png", 0, 0);
		treeTexture.load();
		
		treeAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 344, 91, TextureOptions.DEFAULT);
		// Four tiles across a 344 px atlas give 86 px per frame, the same width as the tree atlas.
		treeGlowSprite = SpriteFactory.createTiledRegion(treeAtlas, resource, "stage/special/xmas2017_tree_glow.png", 4, 1);
		
		try
		{
			// The atlas must be built before it is loaded. If building fails, the error is logged,
			// the atlas is not loaded and Santa is still spawned.
			treeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			treeAtlas.load();
		}
		catch(final TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		GameContext.instance.stageAssets.spawnActor(ActorType.SANTA_ELDERMAN, engine, resource);
	}
	
	@Override
	public final void unloadTextures()
	{
		// Only the atlases are released here. Sprites built from them are freed in dispose.
		treeTexture.unload();
		treeTexture = null;
		
		treeAtlas.unload();
		treeAtlas = null;
	}
	
	@Override
	public final void onTimeSlotChanged(final TimeSlot newLevel)
	{
		// At NIGHT the tree takes StageAssetAbstract.blendColor; any other slot uses Color.a.
		final Color color = newLevel == TimeSlot.NIGHT ? StageAssetAbstract.blendColor : Color.a;
		glowSprite.setColor(color);
	}
	
	@Override
	public final void dispose()
	{
		// The overlay is detached and disposed before its parent glowSprite.
		fadeEffect.detachSelf();
		fadeEffect.dispose();
		fadeEffect = null;
		
		glowSprite.detachSelf();
		glowSprite.dispose();
		glowSprite = null;
		
		santaActor.detachSelf();
		santaActor.dispose();
		santaActor = null;
		
		bellsSound.dispose();
		bellsSound = null;
	}
}

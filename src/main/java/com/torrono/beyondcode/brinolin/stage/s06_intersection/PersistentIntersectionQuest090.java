/*
 * Stages the fainted-wife scene at the intersection: a floor sprite drawn from a tiled texture,
 * plus Lumber, Wife Spirit and Wife actors that start hidden, and a hotspot that triggers
 * EventQuest09001. onUpdate loads the texture atlas and spawns the three actor types, and onAttach
 * builds the floor sprite from the region onUpdate fills, so onUpdate has to run first. onStart
 * disposes the sprite and actors, while reset unloads the atlas, so a full teardown takes both.
 * isComplete always reports true.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;

import game.GameContext;
import app.hotspot.HotSpot;

import app.interact.ShelfHotSpot;

import logging.ErrorLogger;

import options.TextureOptions;

import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import graphics.SpriteFactory;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class PersistentIntersectionQuest090 extends PersistentAssetAbstract
{
	// Fainted wife sprite.
	public ShelfHotSpot floorSprite;
	/**
	 * Atlas behind faintedWifeSprite; created in onUpdate and unloaded in reset.
	 */
	public BuildableBitmapTextureAtlas faintedWifeAnimation;	
	/**
	 * Region cut from the atlas as a 5 by 4 grid of frames; onAttach passes it to the floor
	 * sprite.
	 */
	public TiledTextureRegion faintedWifeSprite;
	
	// Quest elements.
	public ActorAbstract lumberActor;
	public ActorAbstract wifeSpiritActor;
	public ActorAbstract wifeActor;
	
	@Override
	public final void onAttach(final SceneContext sceneContext)
	{
		// Add the fainted wife sprite.
		final float x = 860.0f;
		final float y = 732.0f;
		// The floor sprite sits at (860, 732), and the wife actor is placed from the same x and y.
		this.floorSprite = new ShelfHotSpot(x, y, this.faintedWifeSprite, sceneContext, 0.0f, 30.0f);
		this.floorSprite.setSpeed(2.0f);
		PersistentAssetAbstract.addAsset(this.floorSprite);
		
		// Add the Lumber actor (hidden).
		this.lumberActor = ActorType.LUMBER.getNewInstance(1220.0f, this.floorSprite.y - 12.0f, SceneType.STAGE, sceneContext);
		this.lumberActor.attachActionBubble(GameContext.instance.getActionBubble());
		this.lumberActor.setVisible(false);
		PersistentAssetAbstract.addAsset(this.lumberActor);

		// Add the Wife Spirit actor (hidden).
		this.wifeSpiritActor = ActorType.WIFE_SPIRIT.getNewInstance(760.0f, 406.0f, SceneType.STAGE, sceneContext);
		this.wifeSpiritActor.attachActionBubble(GameContext.instance.getActionBubble());
		this.wifeSpiritActor.setVisible(false);
		PersistentAssetAbstract.addAsset(this.wifeSpiritActor);

		// Add the Wife actor (hidden).
		this.wifeActor = ActorType.WIFE.getNewInstance(x + 14.0f, y + 6.0f, SceneType.STAGE, sceneContext);
		// Unlike the other two actors, the wife gets no action bubble.
		this.wifeActor.setVisible(false);
		PersistentAssetAbstract.addAsset(this.wifeActor);
		
		// Hotspot that triggers EventQuest09001.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.RIGHT }, 628.0f, 658.0f, 40.0f, 242.0f, EventQuest09001.class.getName()));
	}

	@Override
	public final boolean isComplete() { return true; }

	@Override
	public final void onUpdate(final Engine engine, final ResourceLoader resourceLoader)
	{
		// Load the fainted wife texture.
		this.faintedWifeAnimation = TextureAtlasFactory.createAtlas(engine, 235, 244, TextureOptions.DEFAULT);		
		// The atlas is 235 by 244 pixels and holds this one image.
		this.faintedWifeSprite = SpriteFactory.createTiledRegion(this.faintedWifeAnimation, resourceLoader, "stage/intersection/intersection_wife_fainted.png", 5, 4);		
		try
		{
			// Zero padding between packed regions; load runs only if the build succeeds, and a
			// failed build is logged and leaves the atlas unloaded.
			this.faintedWifeAnimation.build(new BlackPawnTextureAtlasBuilder(0));
			this.faintedWifeAnimation.load();
		}
		catch (TextureAtlasBuilderException ex)
		{
			ErrorLogger.log(ex);
		}

		// Spawn quest actors.
		GameContext.instance.stageAssets.spawnActor(ActorType.LUMBER, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.WIFE, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.WIFE_SPIRIT, engine, resourceLoader);
	}

	@Override
	public final void onTimeSlot(final TimeSlot slot)
	{
		// Do nothing.
	}

	/**
	 * Dereferences every field set in onAttach, then nulls each one after disposal.
	 */
	@Override
	public final void onStart()
	{
		this.floorSprite.detachSelf();
		this.floorSprite.dispose();
		this.floorSprite = null;

		this.lumberActor.detach();
		this.lumberActor.dispose();
		this.lumberActor = null;

		this.wifeSpiritActor.detach();
		this.wifeSpiritActor.dispose();
		this.wifeSpiritActor = null;
		
		this.wifeActor.detach();
		this.wifeActor.dispose();
		this.wifeActor = null;
	}
	
	@Override
	public final void reset()
	{
		// Needs the atlas created in onUpdate.
		this.faintedWifeAnimation.unload();
		this.faintedWifeAnimation = null;
	}
}

/*
 * Holds the sand castle hotspot and the sob sound that EventQuest09601 finds by this class name.
 * onUpdate builds the atlas and the two-tile region that onAttach wraps in a ShelfHotSpot, so
 * onUpdate must run before onAttach. onAttach picks the tile, the hotspot and the sob area from
 * quests 3 and 96 and the time slot. onStart frees the sprite and sound, and reset unloads the
 * atlas.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import atlas.BuildableBitmapTextureAtlas;
import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import game.GameContext;
import geometry.TiledTextureRegion;
import app.hotspot.SoundArea;
import app.interact.ShelfHotSpot;
import logging.ErrorLogger;
import options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;
import graphics.SpriteFactory;
import factory.TextureAtlasFactory;

public class PersistentBeachQuest096 extends PersistentAssetAbstract
{
	/**
	 * Captured once, when the asset is built; the tile choice in onAttach reads the time slot
	 * afresh instead.
	 */
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	public final QuestStatus questStatus3 = EventParameter.instance.questStatusList.get(3);
	public final QuestStatus questStatus96 = EventParameter.instance.questStatusList.get(96);
	public BuildableBitmapTextureAtlas atlas;
	public TiledTextureRegion sandCastleSprite;
	public ShelfHotSpot beachSprite;
	public MusicTrack sobSound;
	public SoundArea sobEffect;
	/**
	 * The bounce state EventQuest09601's last bounce (billing.MultiCallback kind 18) resets: the
	 * counter goes back to 0 and a floating effect still shown is taken off the stage. The tree lost
	 * what counts up and shows it; the least that works: the counter and an empty effect slot.
	 */
	public final BounceState state = new BounceState();
	public effects.FloatingEffect floatingEffect;

	public static final class BounceState {
		public int counter;
	}
	
	@Override
	public final void onAttach(final SceneContext sceneContext)
	{
		// The hotspot opens EventQuest09601 with the argument "beach", which is the text that step
		// 1 of the event tests for.
		this.beachSprite = new ShelfHotSpot(544f, 392f, this.sandCastleSprite, sceneContext, 0f, 20f);
		this.beachSprite.setScale(2f);
		this.beachSprite.createDefaultHotSpot(EventQuest09601.class.getName(), "beach");
		PersistentAssetAbstract.addAsset(this.beachSprite);
		
		// Example: if quest 3 is done and quest 96 is inactive and not completed, the tile is 1 at
		// night and 0 otherwise. If quest 96 is completed and inactive, the tile index is left as
		// it was.
		if(this.questStatus3.isQuestCompleted() || this.questStatus3.getQuestStage() >= 11)
		{
			if(this.questStatus96.isQuestActive() || !this.questStatus96.isQuestCompleted())
			{
				this.beachSprite.currentTileIndex = GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT ? 1 : 0;
			}
		}
		
		// Above stage 9 the hotspot is created again, with only the UP and DOWN directions at
		// dusk. Below that, sobSound stays null.
		if(this.questStatus3.getQuestStage() > 9)
		{
			if(this.timeSlot == TimeSlot.DUSK)
			{
				this.beachSprite.createHotSpot(EventQuest09601.class.getName(), new Direction[] { Direction.UP, Direction.DOWN }, "beach");
			}
			else
			{
				this.beachSprite.createDefaultHotSpot(EventQuest09601.class.getName(), "beach");
			}
			this.sobSound = new MusicTrack("effect/woman_sob.ogg", true, false, 1.2f);
			if(this.timeSlot == TimeSlot.NIGHT && this.questStatus96.isQuestActive())
			{
				this.addSobEffect();
			}
		}
	}

	@Override
	public final void onUpdate(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader)
	{
		// An 82 by 32 atlas for the 2 by 1 tiled region. A build failure is logged and not
		// rethrown.
		this.atlas = TextureAtlasFactory.createAtlas(engine, 82, 32, TextureOptions.DEFAULT_OPTIONS);
		this.sandCastleSprite = SpriteFactory.createTiledRegion(this.atlas, resourceLoader, "stage/beach_town/sand_castle.png", 2, 1);
		try
		{
			this.atlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.atlas.load();
		}
		catch (final TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
	}
	
	@Override
	public final boolean isComplete()
	{
		return false;
	}

	@Override
	public final void onTimeSlot(TimeSlot timeSlot)
	{
		final Color blendColor = timeSlot == TimeSlot.NIGHT ? StageAssetAbstract.blendColor : Color.a;
		this.beachSprite.setColor(blendColor);
	}

	@Override
	public final void onStart()
	{
		// The null checks let onStart run more than once. The atlas is released in reset, not
		// here.
		if(this.beachSprite != null)
		{
			this.beachSprite.detachSelf();
			this.beachSprite.release();
			this.beachSprite = null;
		}
		if(this.sobSound != null)
		{
			this.sobSound.dispose();
			this.sobSound = null;
		}
	}

	@Override
	public final void reset()
	{
		if(this.atlas != null)
		{
			this.atlas.unload();
			this.atlas = null;
		}
	}
	
	public final void addSobEffect()
	{
		// The null check keeps a single area even when both onAttach and step 12 of the event call
		// this.
		if(this.sobEffect == null)
		{
			// The area is the sprite bounds grown by 10 on every side. For example, a 40x30 sprite
			// gives a 60x50 area starting 10 to the left of the sprite. The y offset is -10, not
			// +10, as it matches the x offset.
			this.sobEffect = new SoundArea(this.beachSprite.x - 10f, this.beachSprite.y - 10f, this.beachSprite.getWidth() + 20f, this.beachSprite.getHeight() + 20f, false, this.sobSound);
			GameContext.instance.areas.add(this.sobEffect);
		}
	}
}

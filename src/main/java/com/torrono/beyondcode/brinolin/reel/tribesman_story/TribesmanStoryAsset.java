/*
 * Supplies the tribesman story reel's graphics from two 450×240 atlases: a fixed base image and
 * the current numbered frame. setUpReel needs loadResources to have run. It shows a base sprite
 * that scales up and down in a repeating cycle, and a frame sprite that updateScroll positions by
 * width. loadFrame swaps the frame image and repositions the frame sprite. The release methods
 * null their fields, so each can run only once per load.
 */
package com.torrono.beyondcode.brinolin.reel.tribesman_story;

import graphics.SpriteFactory;

import atlas.TextureAtlas;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.reel.ReelTypeAssetAbstract;

import app.event.util.EasingFunction;

import factory.TextureAtlasFactory;

import app.reel.ReelScene;

import app.text.GameHelper;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import modifier.ScaleModifier;

import options.TextureOptions;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.Sprite;

import region.TextureRegion;

public class TribesmanStoryAsset extends ReelTypeAssetAbstract 
{
	public TextureAtlas baseTexture;
	public TextureRegion baseTextureRegion;
	public Sprite swingSprite;
	public TextureAtlas frameTexture;
	public TextureRegion frameTextureRegion;
	public Sprite scrollSprite;

	@Override
	public final void setUpReel(final SceneContext pPopUpContent) 
	{
		// The base sprite's position and scale centre both use the base atlas width and the frame
		// atlas height, so the sprite scales about that point.
		this.swingSprite = new Sprite(this.baseTexture.width, this.frameTexture.height,
				this.baseTextureRegion, pPopUpContent);
		this.swingSprite.setScaleCenter(this.baseTexture.width, this.frameTexture.height);
		this.swingSprite.setScale(2);
		ReelScene.instance.reelLayer.showSprite(this.swingSprite);
		// One cycle is 12 + 0.6 + 12 + 0.6 = 25.2: a scale from 2 to 2.8, then back to 2, wrapped
		// with a count of -1.
		this.swingSprite.registerEntityModifier(new ModifierAction(
			new SequenceModifier(null, null, new Modifier[] {
				new ScaleModifier(12.0f, 2.0f, 2.8f, 2.0f, 2.8f, null, EasingFunction.sineOut(), 1),
				new DelayModifier(0.6f),
				new ScaleModifier(12.0f, 2.8f, 2.0f, 2.8f, 2.0f, null, EasingFunction.sineOut(), 1),
				new DelayModifier(0.6f)}), -1));
		
		this.scrollSprite = new Sprite(0, 0,
				this.frameTextureRegion, pPopUpContent);
		this.scrollSprite.setScaleCenter(0, 0);
		this.scrollSprite.setScale(2);
		ReelScene.instance.reelLayer.showSprite(this.scrollSprite);
		this.updateScroll();
	}

	@Override
	public final void loadResources(final Engine pEngine, final ResourceLoader pResourceLoader) 
	{
		this.baseTexture = TextureAtlasFactory.createAtlas(pEngine, 450, 240, TextureOptions.DEFAULT);
		this.baseTextureRegion = SpriteFactory.createRegion(this.baseTexture, 
				pResourceLoader, "reel/tribesman_story_base.png", 0, 0);
		this.baseTexture.load();
		
		this.frameTexture = TextureAtlasFactory.createAtlas(pEngine, 450, 240, TextureOptions.DEFAULT);
		this.frameTextureRegion = SpriteFactory.createRegion(this.frameTexture, 
				pResourceLoader, "reel/tribesman_story_0.png", 0, 0);
		this.frameTexture.load();
	}

	@Override
	public final void loadFrame(final int pFrame) 
	{
		this.frameTexture.clear();
		// The path is built from the number, so loadFrame(3) reads reel/tribesman_story_3.png
		// through GameHelper.instance.activity. Clearing the atlas first lets the new region sit
		// at 0, 0 again.
		this.frameTextureRegion = SpriteFactory.createRegion(this.frameTexture, 
				GameHelper.instance.activity, "reel/tribesman_story_" + pFrame + ".png", 0, 0);
		this.frameTexture.load();
		this.updateScroll();
	}

	@Override
	public final void releaseSprites() 
	{
		this.swingSprite.detachSelf();
		this.swingSprite.dispose();
		this.swingSprite = null;
		
		this.scrollSprite.detachSelf();
		this.scrollSprite.dispose();
		this.scrollSprite = null;
	}

	@Override
	public final void releaseTextures()
	{
		this.baseTexture.unload();
		this.baseTexture = null;
		
		this.frameTexture.unload();
		this.frameTexture = null;
	}
	
	/**
	 * Positions the scroll sprite, panning it back and forth when it is wider than the screen.
	 */
	public final void updateScroll() 
	{
		// f is how far the scaled sprite overflows the screen. For example, 450 × scaleX 2 ×
		// CommonUtils.scale 1 on an 800-wide screen gives f = 100.
		float f = this.scrollSprite.getWidth() * this.scrollSprite.getScaleX() * CommonUtils.scale - CommonUtils.screenWidth;
		if (f > 0)
		{
			// Clearing old modifiers and resetting the position keeps repeated loadFrame calls
			// from stacking sequences.
			this.scrollSprite.clearEntityModifiers();
			this.scrollSprite.setPosition(0, 0);
			
			// After a 1.5 delay, a repeating sequence runs two 20-long AlphaModifiers between 0
			// and -f, each followed by a 3 delay.
			this.scrollSprite.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
					new DelayModifier(1.5f),
					new ModifierAction(
							new SequenceModifier(null, null, new Modifier[] {
									new AlphaModifier(20.0f, 0.0f, -f, 1),
									new DelayModifier(3.0f),
									new AlphaModifier(20.0f, -f, 0.0f, 1),
									new DelayModifier(3.0f)
									}), -1
							)
					}));
		}
		else
		{
			// A sprite narrower than the screen is centred: a scaled width of 700 on an 800 screen
			// gives f = -100 and x = 50.
			this.scrollSprite.setPosition(-f * 0.5f, 0);
		}
	}
}

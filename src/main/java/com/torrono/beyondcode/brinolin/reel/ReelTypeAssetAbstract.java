/*
 * Base for a reel's assets: a subclass loads its textures, builds its sprites on a scene, swaps
 * the shown frame by number, and releases its sprites and textures. frameIndex starts at 0 for
 * each new instance.
 */
package com.torrono.beyondcode.brinolin.reel;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public abstract class ReelTypeAssetAbstract
{
	public int frameIndex;
	
	// ===========================================================
	// Constructor
	// ===========================================================
	
	/**
	 * Constructor.
	 */
	public ReelTypeAssetAbstract()
	{
		this.frameIndex = 0;
	}
	
	// ===========================================================
	// Abstract
	// ===========================================================

	public abstract void setUpReel(final SceneContext pPopUpContent);
	
	/**
	 * In the shown subclass, setUpReel reads the textures made here, so this must run before it.
	 */
	public abstract void loadResources(final Engine pEngine, final ResourceLoader pResourceLoader);
	
	public abstract void loadFrame(final int pFrame);
	
	public abstract void releaseSprites();
	
	public abstract void releaseTextures();
}

/*
 * A top-bar icon built by DrawerTopIcon that also keeps, in owner, the DrawerController it was
 * made for.
 */
package com.torrono.beyondcode.brinolin.drawer;

import scene.Scene;
import scene.SceneContext;
import geometry.TiledTextureRegion;

public final class DrawerSlot extends DrawerTopIcon 
{
	public final DrawerController owner;
	
	public DrawerSlot(DrawerController parent, float sx, TiledTextureRegion textureChunk, Scene controller, SceneContext layer) 
	{
		super(sx, textureChunk, controller, layer);
		
		owner = parent;
	}
}

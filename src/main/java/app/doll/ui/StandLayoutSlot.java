/*
 * A StandSlot that also keeps a reference to the DecorChangePanel2 that created it.
 */
package app.doll.ui;

import doll.ui.StandSlot;
import scene.SceneContext;
import scene.Scene;
import region.TextureRegion;

public final class StandLayoutSlot extends StandSlot
{
	public StandLayoutSlot(final DecorChangePanel2 owner0, int tileIndex, float nudgeX, float nudgeY, TextureRegion pTiledTextureRegion, TextureRegion pPressedTextureRegion, TextureRegion pDisabledTextureRegion, Scene pScene, SceneContext res)
	{
		super(tileIndex, nudgeX, nudgeY, pTiledTextureRegion, pPressedTextureRegion, pDisabledTextureRegion, pScene, res);
		this.owner = owner0;
	}

	/**
	 * Set once in the constructor; every other argument goes to the base class.
	 */
	public final DecorChangePanel2 owner;
}

package app.doll.ui;

import doll.ui.StandSlot;
import render.SceneContext;
import scene.Scene;
import texture.BaseTextureRegion;

/**
 * Stand slot that also keeps a reference to the DecorChangePanel2 it was created for.
 */
public final class DecorSlot2 extends StandSlot
{
	public DecorSlot2(final DecorChangePanel2 owner0, int tileIndex, float nudgeX, float nudgeY, BaseTextureRegion pTiledTextureRegion, BaseTextureRegion pPressedTextureRegion, BaseTextureRegion pDisabledTextureRegion, Scene pScene, SceneContext res)
	{
		super(tileIndex, nudgeX, nudgeY, pTiledTextureRegion, pPressedTextureRegion, pDisabledTextureRegion, pScene, res);
		this.owner = owner0;
	}

	public final DecorChangePanel2 owner;
}

/*
 * Creates footprint animators of one of two kinds, taking their textures from the manager passed
 * in, and inherits its pooling behaviour from FootPrintPoolBase.
 */
package app.effect;

import region.TextureRegion;
import geometry.TiledTextureRegion;
import scene.SceneContext;

public final class FootPrintPool extends FootPrintPoolBase {

	public final FootPrintManager manager;
	public final SceneContext sceneContext;
	public final int footPrintKind;

	@Override
	public final Object e() {
		// Kind 0 builds a WalkShadowEffect on the manager's tiled bodySprite, and every other kind
		// builds a DustEffect on its battleSprite, so the matching texture must be loaded before
		// e() runs.
		switch (this.footPrintKind){
			case 0: // TRACK
		        TiledTextureRegion attireTextureRegion = (TiledTextureRegion) this.manager.bodySprite;
		        return new WalkShadowEffect(attireTextureRegion, this.sceneContext);

			default: // WATER
				TextureRegion battleSprite = (TextureRegion) this.manager.battleSprite;
				return new DustEffect(battleSprite, this.sceneContext);
		}
	}

	public FootPrintPool(FootPrintManager manager, SceneContext pSmartCamera, int footPrintKind) {
		super(1);

		this.footPrintKind = footPrintKind;

		this.manager = manager;
		this.sceneContext = pSmartCamera;
	}

}

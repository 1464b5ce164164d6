/*
 * Creates reflection animators as ShadowEffect objects bound to the scene context, with pooling
 * inherited from FootPrintPoolBase.
 */
package app.effect;

import scene.SceneContext;

public final class ReflectionFootPrintPool extends FootPrintPoolBase {

	public final SceneContext sceneContext;

	@Override
	public final Object e() {
		return new ShadowEffect(this.sceneContext);
	}

	public ReflectionFootPrintPool(SceneContext pSmartCamera) {
		super(1);
		this.sceneContext = pSmartCamera;
	}

}

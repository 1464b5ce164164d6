/*
 * Adds nothing to ActorStepCallback; its constructor passes position and scene context straight
 * up.
 */
package app.battle.effect;

import app.zalnoBex.ActorStepCallback;
import scene.SceneContext;

public final class PotionSprite extends ActorStepCallback
{
	public PotionSprite(final float n, final float n2, final SceneContext sceneContext) {
		super(n, n2, sceneContext);
	}
}

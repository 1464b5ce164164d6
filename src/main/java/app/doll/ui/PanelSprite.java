/*
 * A Sprite subclass that adds nothing and passes its arguments unchanged to Sprite.
 */
package app.doll.ui;

public final class PanelSprite extends sprite.Sprite {
  public PanelSprite(final float n, final float n2, final region.TextureRegion textureRegion, final scene.SceneContext sceneContext) {
    super(n, n2, textureRegion, sceneContext);
  }
}

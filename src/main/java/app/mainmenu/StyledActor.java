/*
 * Wraps the shared text input dialog and adds only a public reference to a change-login dialog.
 * Width, text, tiles, font and color all go straight to the parent constructor.
 */
package app.mainmenu;

import app.ui.TextInputDialog;
import font.Font;
import region.TextureRegion;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;

public final class StyledActor extends TextInputDialog {

    public final ChangeLoginDialog owner;

    public StyledActor(ChangeLoginDialog owner, float width, String text, String input, TextureRegion normalTile, TextureRegion selectedTile, Font font, Color textColor, SceneContext scene, ResourceLoader resources) {
        super(width, text, input, normalTile, selectedTile, font, textColor, scene, resources);
        this.owner = owner;
    }
}

package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import geometry.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The common asset lookups every scene builds from (loaded at the start, before the main menu): each type finds its own
 * sheet (the art is placeholder art, so tile sizes are the placeholder's; the cut is the type's), sound and font.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAssetsTest {

    @Test
    public void eachTypeLooksUpItsOwnSheetSoundAndFont() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        for (CommonTiledType type : CommonTiledType.values()) {
            TiledTextureRegion sheet = CommonAssets.getTiledTexture(type);
            assertEquals(type.name(), type.getColumns() * type.getRows(), sheet.getTileCount());
        }
        // the sounds and fonts are looked up by the same rule: each type finds its own, loaded in the types' order
        for (CommonEffectType type : CommonEffectType.values()) {
            assertEquals(type.name(), type.getAssetPath(), CommonAssets.getEffect(type).assetPath);
            assertEquals(type.name(), type.isLooping(), CommonAssets.getEffect(type).looping);
        }
        for (CommonFontType type : CommonFontType.values()) {
            assertEquals(type.name(), type.getSize(), CommonAssets.getFont(type).size, 0f);
        }
    }
}

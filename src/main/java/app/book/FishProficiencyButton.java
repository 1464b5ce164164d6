/*
 * Makes an invisible touch rectangle on a fish page that, when released inside while the book
 * accepts input, fills the book's shared item tab with the fish's proficiency name and description
 * and opens it under the page's badge icon. The tab is found through BookScene.instance, so the
 * scene must be built and showing a fish book.
 */
package app.book;

import com.torrono.beyondcode.brinolin.book.booktype.BookFishInformation;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;

import app.text.GameHelper;
import app.inventory.ItemDescriptionPanel;
import input.TouchEvent;
import shape.RectangleSprite;
import scene.SceneContext;

public final class FishProficiencyButton extends RectangleSprite {

    // ===========================================================
    // Variables
    // ===========================================================

    private final FishInformationPanel ownerPage;

    // ===========================================================
    // Initializer
    // ===========================================================

    public FishProficiencyButton(final FishInformationPanel pOwnerPage, final float pX, final float pY, final float pWidth, final float pHeight, final SceneContext pSceneContext) {
        // The size and position are given by the caller, so the same class covers any badge area.
        super(pX,pY,pWidth,pHeight,pSceneContext);
        this.ownerPage = pOwnerPage;
    }

    // ==========================================================
    // Overriden Methods
    // ==========================================================

    @Override
    public boolean onAreaTouched(final TouchEvent pTouch, final float pX, final float pY) {

        // The button only handles touches when the
        // scene is accepting input, and is visible.
        if(!BookScene.instance.inputLocked.get() && this.visible && pTouch.isActionUp()) {

            // Get our information name.
            if(this.ownerPage.fishInformation != null){
                // The cast requires that the book on show is a fish book; any other book type
                // throws ClassCastException here.
                final ItemDescriptionPanel tabable = ((BookFishInformation)BookScene.instance.informationPanel).tabs;
                if(tabable != null){
                    // The badge's left edge and bottom edge are summed from the background and
                    // badge positions (the badge lies inside the background) and multiplied by the
                    // common scale, giving the point in screen units where the tab opens.
                    final float startX = (this.ownerPage.background.x + this.ownerPage.badgeIcon.x) * CommonUtils.scale;
                    final float startY = (this.ownerPage.background.y + this.ownerPage.badgeIcon.y + this.ownerPage.badgeIcon.getHeight()) * CommonUtils.scale;

                    // The level is joined into resource names: a level that prints as X reads
                    // fishing_mastery_proficiency_X_name and fishing_mastery_proficiency_X_desc.
                    final InventoryCombination.ProficiencyLevel level = this.ownerPage.fishInformation.getProficiencyLevel();
                    // Adjust the information on our tab.
                    tabable.headerText.setText(GameHelper.getStringByName("fishing_mastery_proficiency_" + level + "_name"));
                    tabable.itemNameText.setText(GameHelper.getStringByName("fishing_mastery_proficiency_" + level + "_desc"));
                    // The body is emptied so that text left by an earlier use of the shared tab
                    // does not show under the proficiency.
                    tabable.bodyText.setText("");

                    // Resize accordingly.
                    final float totalWidth = tabable.itemNameText.width + (4 * 2);
                    // The tab is sized to the description plus 8 in width and 32 in height; for
                    // example, text 100 by 20 gives a 108 by 52 tab.
                    final float totalHeight = tabable.itemNameText.height + (4 * 4) + (8 * 2);
                    // The divider ends up exactly as wide as the description text, 100 in the
                    // example above.
                    tabable.divider.setWidth(totalWidth - (4 * 2));

                    // The tab is placed and sized only after its texts are set, because the sizes
                    // come from the new text.
                    tabable.show(startX, startY, totalWidth, totalHeight);
                }

            }
        }
        // Handle all touch events.
        return true;
    }
}

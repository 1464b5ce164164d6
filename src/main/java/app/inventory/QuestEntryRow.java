/*
 * Builds one row of a quest list and, when refreshed, shows that quest in the inventory panel
 * reached through InventoryScene.instance. The constructor lays out a background, a type icon, a
 * shadowed title, an animated marker and a highlight under one container Entity. It then reads the
 * quest's QuestStatus by questIndex to set the text, tints and icon tile. refresh reads the status
 * again and fills the panel's title, description and required-item widgets.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import app.callbacks2.InventoryPanel;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import entity.Entity;
import label.TextLabel;
import scene.SceneContext;
import scene.Scene;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;
import app.ui.ShadowedText;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class QuestEntryRow {

    /**
     * Background tints for open and completed quests, plus the grey used for a completed quest's
     * icon, title and marker.
     */
    public static final Color activeTint = new Color(0.5921569F, 0.44705883F, 0.007843138F);
    public static final Color doneTint = new Color(0.45490196F, 0.34117648F, 0.007843138F);
    public static final Color greyTint = new Color(0.52156866F, 0.52156866F, 0.52156866F);

    /**
     * Becomes true on the first refresh and is not reset in this class.
     */
    public boolean refreshed = false;
    public Entity container;
    public final Scene scene;
    public RectangleSprite background;
    public AnimatedSprite typeIcon;
    public ShadowedText titleText;
    public AnimatedSprite continueMarker;
    public ActionButton highlight;
    /**
     * Index into EventParameter.instance.questStatusList, read by both the constructor and
     * refresh.
     */
    public final int questIndex;

    public QuestEntryRow(final int rowIndex, final int questIndex, final TiledTextureRegion textureRegion, final SceneContext sceneContext, final Scene scene) {
        this.scene = scene;
        this.questIndex = questIndex;
        this.container = new Entity();
        // Rows stack 54 pixels apart starting at y 80, so row 0 sits at 80 and row 2 at 188.
        this.container.setPosition(0.0f, 80.0f + rowIndex * 54.0f);
        // The 4 pixel inset and the 46 pixel height keep the background within the 54 pixel row
        // step.
        this.background = new RectangleSprite(4.0f, 4.0f, 488.0f, 46.0f, sceneContext);
        this.container.attachChild(this.background);
        (this.typeIcon = new AnimatedSprite(10.0f, 9.0f, textureRegion, sceneContext)).setScaleCenter(0.0f, 0.0f);
        this.typeIcon.setScale(2.0f);
        this.container.attachChild(this.typeIcon);
        // The title wraps by words within 396 pixels, left-aligned, to the right of the icon.
        this.titleText = new ShadowedText(104.0f, 16.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "", 30, CommonUtils.blackColor, CommonUtils.whiteColor, new DelayedCallback(AutoWrap.WORDS, 396.0f, HorizontalAlign.LEFT), sceneContext);
        this.titleText.setScaleCenter(0.0f, 0.0f);
        this.titleText.setScale(1.25f);
        this.titleText.attachToScene(this.container);
        // The marker is rotated -90 degrees, so its tile height sets its offset from the right
        // edge. With a 20 pixel tall tile it starts at x 476 inside the 488 pixel background.
        final TiledTextureRegion filterTiledRegion = CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_CONTINUE_MARKER);
        (this.continueMarker = new AnimatedSprite(this.background.getWidth() - filterTiledRegion.getHeight() + 8.0f, 8.0f, filterTiledRegion, sceneContext)).setRotation(-90.0f);
        this.continueMarker.visible = true;
        this.continueMarker.animate(150L);
        this.background.attachChild(this.continueMarker);
        // The highlight starts fully transparent; refresh raises its alpha to 0.3 so it shows.
        this.highlight = new ActionButton(this, sceneContext);
        this.highlight.blendFunctionSource = 770;
        this.highlight.blendFunctionDestination = 771;
        this.highlight.setAlpha(0.0f);
        this.highlight.visible = true;
        this.container.attachChild(this.highlight);
        // A missing status leaves the row with an empty title, default colors and the icon's
        // initial tile.
        final QuestStatus value = EventParameter.instance.questStatusList.get(questIndex);
        if (value != null) {
            // Line breaks are removed for the row title, while refresh passes the caption to the
            // panel unchanged.
            this.titleText.setText(value.getCaption().replace("\n", ""));
            if (!value.isQuestCompleted()) {
                this.background.setColor(activeTint);
                this.typeIcon.setColor(Color.a);
                this.titleText.color.i(CommonUtils.blackColor);
                this.titleText.onUpdateColor();
                this.continueMarker.setColor(Color.a);
                // Tiles 3, 4, 5 and 0 mark main, side, optional and repeatable quests; any other
                // type keeps the current tile.
                switch (value.getQuestType()) {
                    case MAIN: {
                        this.typeIcon.currentTileIndex = 3;
                        break;
                    }
                    case SIDE: {
                        this.typeIcon.currentTileIndex = 4;
                        break;
                    }
                    case OPTIONAL: {
                        this.typeIcon.currentTileIndex = 5;
                        break;
                    }
                    case REPEATABLE: {
                        this.typeIcon.currentTileIndex = 0;
                        break;
                    }
                }
            }
            else {
                // A completed quest uses tile 1 whatever its type.
                this.background.setColor(doneTint);
                this.typeIcon.setColor(QuestEntryRow.greyTint);
                this.titleText.setColor(QuestEntryRow.greyTint);
                this.continueMarker.color.i(QuestEntryRow.greyTint);
                this.continueMarker.onUpdateColor();
                this.typeIcon.currentTileIndex = 1;
            }
        }
    }

    /**
     * Shows the highlight and fills the inventory panel with this quest's caption, description and
     * required items. With no status, only the highlight, the marker and the flag change.
     */
    public final void refresh() {
        this.highlight.setAlpha(0.3f);
        this.continueMarker.visible = true;
        this.refreshed = true;
        final QuestStatus value = EventParameter.instance.questStatusList.get(this.questIndex);
        if (value == null) {
            return;
        }
        final InventoryPanel inventoryPanel = InventoryScene.instance.inventoryLayer.inventoryPanel;
        inventoryPanel.titleText.setText(value.getCaption());
        ((TextLabel)inventoryPanel.contentWidget).setText(value.getDescription());
        final ActorStepCallback[] extraWidgets = (ActorStepCallback[])inventoryPanel.extraWidgets;
        // Every required-item widget is hidden first, so widgets left from a quest shown earlier
        // do not stay visible.
        for (int i = 0, length = extraWidgets.length; i < length; ++i) {
            extraWidgets[i].touch.visible = false;
        }
        // Required type j goes to widget j, so a null entry leaves a hidden gap at that position.
        // The list must not have more types than the panel has widgets.
        final InventoryType[] requiredTypes = value.getRequiredTypes();
        if (requiredTypes != null) {
            for (int j = 0; j < requiredTypes.length; ++j) {
                final InventoryType type = requiredTypes[j];
                if (type != null) {
                    final ActorStepCallback callback = ((ActorStepCallback[])inventoryPanel.extraWidgets)[j];
                    callback.touch.visible = true;
                    callback.setType(type);
                }
            }
        }
    }
}

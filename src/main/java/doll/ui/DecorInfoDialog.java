/*
 * Builds a decor detail dialog. The constructor makes every part once, hides it and parks it at a
 * far negative coordinate. onReset lays the parts out relative to one another, and onHide parks
 * and hides them again. Placement chains: the header sets the detail panel's top, and the panel
 * places the "available" label. That label anchors the connector line and the scroll area, and the
 * highlight box copies the scroll area's position and size. onCreate and onShow toggle the drawer
 * scene's main-panel touch, overlay and tab-bar lock. updateLayout detaches or releases and
 * disposes every drawn part.
 */
package doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.LayoutPatronGroup;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import app.zalnoBex.DelayedCallback;

import scene.SceneContext;
import font.Font;
import label.TextLabel;
import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import scene.Scene;
import shape.LineSprite;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import app.ui.ShadowedText;

public final class DecorInfoDialog extends DialogAbstract {
    /** The dialog's busy flag (set while it opens, closes or acts), under the back key's name. */
    public final java.util.concurrent.atomic.AtomicBoolean animating = this.busy;

    /** The back key's view of the dialog: the dialog is visible while open (its backdrop, a child, always is). */
    public final com.torrono.beyondcode.brinolin.common.PopupPanel popupPanel =
            new com.torrono.beyondcode.brinolin.common.PopupPanel(this);

    /** Locks (true) or frees the dialog's buttons: the back key's name for setBusy. */
    public final void setInputLocked(final boolean locked) {
        this.setBusy(locked);
    }

    /** Closes the dialog without an action, as its close button does (the back key). */
    public final void hidePopup() {
        this.hide();
    }

    /**
     * Drawn at twice its texture size, scaled from its top-left corner. The four name labels and
     * both icons are its children, so their coordinates are in the panel's unscaled local space,
     * and each label's 0.5 scale cancels the panel's 2x.
     */
    public final Sprite detailPanel;
    public final TextLabel darkNameText;
    public final TextLabel lightNameText;
    public final TextLabel simpleNameText;
    public final TextLabel lavishNameText;
    /**
     * The star and glow icons share one tile sheet and the same starting spot, 98,98, so the glow
     * sits exactly over the star until one of them is moved, for example by positionIcon.
     */
    public final AnimatedSprite starIcon;
    public final AnimatedSprite glowIcon;
    public final ShadowedText availableText;
    public final LineSprite connectorLine;
    public final RectangleSprite highlightBox;
    /**
     * Its width comes from the panel texture in the constructor; onReset reads totalWidth and
     * totalHeight to size the connector line and the highlight box.
     */
    public final LayoutPatronGroup scrollArea;
    public final CommonButtonAction2 closeButton3;
    public final AnimatedSprite header;
    public final TextLabel titleText;

    /**
     * panelImg is both the detail panel's texture and the input to the scroll area's width, so a
     * wider panel image narrows the scroll area.
     */
    public DecorInfoDialog(Scene listener, TextureRegion panelImg, SceneContext ctx) {
        super(245.0F, listener, ctx);

        Font font14 = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
        TiledTextureRegion headerTex = CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT);
        // Hidden at the far negative coordinate until onReset places it; it is scaled 2x from its
        // top-left so width reads must use the scaled value to center it.
        this.header = new AnimatedSprite(-2.14748365E9F, -2.14748365E9F, headerTex, ctx);
        this.header.setScaleCenter(0.0F, 0.0F);
        this.header.setScale(2.0F);
        this.header.visible = false;
        this.content.attachChild(this.header);

        // An empty title that wraps by words at 600 and centers; onReset never shows or places it,
        // so it stays hidden where it was built.
        this.titleText = new TextLabel(-2.14748365E9F, -2.14748365E9F, font14, "", 200,
                new DelayedCallback(AutoWrap.WORDS, 600.0F, HorizontalAlign.CENTER), ctx);
        this.titleText.setColor(CommonUtils.titleColor);
        this.content.attachChild(this.titleText);
        this.titleText.visible = false;

        this.detailPanel = new Sprite(-2.14748365E9F, -2.14748365E9F, panelImg, ctx);
        this.detailPanel.setScaleCenter(0.0F, 0.0F);
        this.detailPanel.setScale(2.0F);
        this.content.attachChild(this.detailPanel);

        String darkNameStr = GameHelper.getStringResource(R.string.decor_desc_dark_name);
        // The dark and light names share row 102 of the panel, at x 15 and 144; the lavish and
        // simple names share x 78, at rows 32 and 160.
        this.darkNameText = new TextLabel(15.0F, 102.0F, font14, darkNameStr, ctx);
        this.darkNameText.setScaleCenter(0.0F, 0.0F);
        this.darkNameText.setScale(0.5F);
        this.darkNameText.setColor(CommonUtils.textColor);
        this.detailPanel.attachChild(this.darkNameText);

        String lightNameStr = GameHelper.getStringResource(R.string.decor_desc_light_name);
        this.lightNameText = new TextLabel(144.0F, 102.0F, font14, lightNameStr, ctx);
        this.lightNameText.setScaleCenter(0.0F, 0.0F);
        this.lightNameText.setScale(0.5F);
        this.lightNameText.color.i(CommonUtils.textColor);
        this.lightNameText.onUpdateColor();
        this.detailPanel.attachChild(this.lightNameText);

        String lavishNameStr = GameHelper.getStringResource(R.string.decor_desc_lavish_name);
        this.lavishNameText = new TextLabel(78.0F, 32.0F, font14, lavishNameStr,
                new DelayedCallback(HorizontalAlign.CENTER), ctx);
        this.lavishNameText.setScaleCenter(0.0F, 0.0F);
        this.lavishNameText.setScale(0.5F);
        this.lavishNameText.color.i(CommonUtils.textColor);
        this.lavishNameText.onUpdateColor();
        this.detailPanel.attachChild(this.lavishNameText);

        String simpleNameStr = GameHelper.getStringResource(R.string.decor_desc_simple_name);
        this.simpleNameText = new TextLabel(78.0F, 160.0F, font14, simpleNameStr,
                new DelayedCallback(HorizontalAlign.CENTER), ctx);
        this.simpleNameText.setScaleCenter(0.0F, 0.0F);
        this.simpleNameText.setScale(0.5F);
        this.simpleNameText.color.i(CommonUtils.textColor);
        this.simpleNameText.onUpdateColor();
        this.detailPanel.attachChild(this.simpleNameText);

        TiledTextureRegion starTex = CommonAssets.getTiledTexture(CommonTiledType.MINIMAP_ICONS);
        this.starIcon = new AnimatedSprite(98.0F, 98.0F, starTex, ctx);
        this.starIcon.currentTileIndex = 0;
        this.starIcon.setScaleCenter(0.0F, 0.0F);
        // 770 and 771 are the standard OpenGL source-alpha and one-minus-source-alpha factors, so
        // the star blends by its own alpha.
        this.starIcon.blendFunctionSource = 770;
        this.starIcon.blendFunctionDestination = 771;
        this.starIcon.setScale(2.0F);
        this.detailPanel.attachChild(this.starIcon);

        this.glowIcon = new AnimatedSprite(98.0F, 98.0F, starTex, ctx);
        this.glowIcon.currentTileIndex = 0;
        this.glowIcon.setScaleCenter(0.0F, 0.0F);
        this.glowIcon.setScale(2.0F);
        // Starts at 0.7 alpha; the pulse registered below then drives the alpha from 0.5 down to
        // 0.2 and back.
        this.glowIcon.setAlpha(0.7F);

        // Two 0.7-second fades, 0.5 to 0.2 and then 0.2 to 0.5, run one after the other inside a
        // sequence that is registered with a count of -1.
        AlphaModifier alphaModIn = new AlphaModifier(0.7F, 0.5F, 0.2F, 0);
        AlphaModifier alphaModOut = new AlphaModifier(0.7F, 0.2F, 0.5F, 0);
        SequenceModifier parallelModGlow = new SequenceModifier(null, null, new Modifier[]{alphaModIn, alphaModOut});
        ModifierAction glowAction = new ModifierAction(parallelModGlow, -1);
        this.glowIcon.registerEntityModifier(glowAction);
        this.detailPanel.attachChild(this.glowIcon);

        String availableStr = GameHelper.getStringResource(R.string.drawer_decor_change_actor_patron_type_available);
        // Scaled 1.2 and hidden; onReset puts it 8 units right of the detail panel and uses it as
        // the anchor for the line, the scroll area and the highlight.
        this.availableText = new ShadowedText(-2.14748365E9F, -2.14748365E9F, font14, availableStr, 40,
                CommonUtils.textColor, CommonUtils.shadowColor, new DelayedCallback(HorizontalAlign.LEFT), ctx);
        this.availableText.setScaleCenter(0.0F, 0.0F);
        this.availableText.setScale(1.2F);
        this.availableText.setVisible(false);
        this.availableText.attachTo(this.content);

        // Built 1 by 1 and hidden; onReset sets both ends from the available label and the scroll
        // area's width.
        this.connectorLine = new LineSprite(-2.14748365E9F, -2.14748365E9F, 1.0F, 1.0F, ctx);
        this.connectorLine.lineWidth = 2.0F;
        this.connectorLine.setColor(CommonUtils.textColor);
        this.connectorLine.onUpdateColor();
        this.connectorLine.visible = false;
        this.content.attachChild(this.connectorLine);

        // A half-transparent 1 by 1 box; onReset moves it onto the scroll area and gives it that
        // area's size less 2 in width.
        this.highlightBox = new RectangleSprite(0.0F, 0.0F, 1.0F, 1.0F, ctx);
        this.highlightBox.setColor(Color.b);
        this.highlightBox.setAlpha(0.5F);
        this.highlightBox.visible = false;
        this.content.attachChild(this.highlightBox);

        // The scroll area gets what a 600-wide dialog leaves after twice the panel texture width
        // and 4 more; a 100-wide panel image gives 600 - 200 - 4 = 396.
        float centralWidth = 600.0F - 2.0F * panelImg.getWidth() - 4.0F;

        this.scrollArea = new LayoutPatronGroup(-2.14748365E9F, -2.14748365E9F,
                centralWidth, 295.0F, ctx);
        this.content.attachChild(this.scrollArea.root);

        // The close button starts hidden; only onReset places it and activates it.
        this.closeButton3 = new CommonButtonAction2(this, 
                CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON),
                this.scene,
                ctx,
                4);
        this.closeButton3.setType(CommonButtonType.CLOSE);
        this.closeButton3.sprite.visible = false;
        this.closeButton3.attachTo(this.content);
    }

    /**
     * Maps levelsArray[1] to x and levelsArray[0] to y, each over the range -75 to 75. Each axis
     * is spread across 97 minus the icon size and offset by 40. For a 16 by 16 icon, [0,0] gives
     * 75 / 150 * 81 + 40 = 80.5 on both axes. Raising levelsArray[0] to 75 moves the icon up to y
     * 40, and levelsArray[1] of -75 moves it left to x 40.
     */
    public static void positionIcon(int[] levelsArray, AnimatedSprite iconSprite) {
        float f1 = (float)levelsArray[1] + 75.0F;
        float f2 = (97.0F - iconSprite.width) / 150.0F * f1 + 40.0F;
        float f3 = 75.0F - (float)levelsArray[0];
        float f4 = (97.0F - iconSprite.height) / 150.0F * f3 + 40.0F;
        iconSprite.setPosition(f2, f4);
    }

    @Override
    public final void onCreate() {
        DrawerScene.instance.mainPanel.setTouchEnabled(false);
        DrawerScene.instance.overlay.setShown(true);
        DrawerScene.instance.mainPanel.tabBar.setLocked(true);
    }

    @Override
    public final void onHide() {
        this.setBusy(true);
        this.header.setPosition(-2.14748365E9F, -2.14748365E9F);
        this.header.visible = false;
        this.detailPanel.setPosition(-2.14748365E9F, -2.14748365E9F);
        this.detailPanel.visible = false;
        this.availableText.setPosition(-2.14748365E9F, -2.14748365E9F);
        this.availableText.setVisible(false);
        this.connectorLine.visible = false;
        this.highlightBox.visible = false;
        this.scrollArea.root.setPosition(-2.14748365E9F, -2.14748365E9F);
        AbstractButton closeButton = this.closeButton3;
        closeButton.setPosition(-2.14748365E9F, -2.14748365E9F);
        closeButton.sprite.visible = false;
    }

    @Override
    public final void onReset() {
        this.header.visible = true;
        float dialogTop = this.getCenteredTop(360.0F);
        // Centers the header on x 400 by its scaled width; its top lies above the dialog top by
        // its unscaled height minus 52, so an 80-high texture overhangs by 28.
        float headerX = 400.0F - this.header.getWidthScaled() / 2.0F;
        float headerY = dialogTop - (this.header.getHeight() - 52.0F);
        this.header.setPosition(headerX, headerY);

        // Five header frames: the first holds for 1700 ms and the next four for 150 ms each, 2300
        // ms per pass.
        long[] durations = new long[]{1700L, 150L, 150L, 150L, 150L};
        int[] tileIndices = new int[]{0, 1, 2, 3, 4};

        this.header.animate(durations, tileIndices);

        // The panel sits 10 right of the left edge of a 600-wide centered box, and 24 above the
        // header's unscaled bottom.
        float panelX = this.getCenteredLeft(600.0F) + 10.0F;
        this.detailPanel.visible = true;
        float panelY = this.header.y + this.header.getHeight() - 24.0F;
        this.detailPanel.setPosition(panelX, panelY);

        // The available label starts 8 past the panel's x plus its unscaled width, and 4 below the
        // panel's top.
        float availableX = this.detailPanel.x + this.detailPanel.getWidth() + 8.0F;
        float availableY = this.detailPanel.y + 4.0F;
        this.availableText.setPosition(availableX, availableY);
        this.availableText.setVisible(true);

        float connectorStartX = this.availableText.x;
        float connectorStartY = this.availableText.y + 34.0F;
        float connectorEndX = this.scrollArea.totalWidth + this.availableText.x - 10.0F;
        float connectorEndY = this.availableText.y + 34.0F;
        this.connectorLine.setPosition(connectorStartX, connectorStartY, connectorEndX, connectorEndY);
        this.connectorLine.visible = true;

        // The scroll area sits 6 left of the label and 44 below it, 10 under the connector line.
        float groupX = this.availableText.x - 6.0F;
        float groupY = this.availableText.y + 44.0F;
        this.scrollArea.root.setPosition(groupX, groupY);
        this.scrollArea.root.visible = true;

        float centralPanelX = this.scrollArea.root.x;
        float centralPanelY = this.scrollArea.root.y;
        this.highlightBox.setPosition(centralPanelX, centralPanelY);
        this.highlightBox.setWidth(this.scrollArea.totalWidth - 2.0F);
        this.highlightBox.setHeight(this.scrollArea.totalHeight);
        this.highlightBox.visible = true;

        // Centers the button in the 600-wide box, then shifts it 120 left. Its y starts at the
        // 360-high box's bottom, plus half the button height, less 10.
        float buttonX = this.getCenteredLeft(600.0F) + (600.0F - this.closeButton3.sprite.getWidth()) / 2.0F - 120.0F;
        float buttonY = this.getCenteredTop(360.0F) + 360.0F + this.closeButton3.sprite.getHeight() / 2.0F - 10.0F;
        this.closeButton3.setPosition(buttonX, buttonY);
        this.closeButton3.sprite.visible = true;

        // The button is activated before busy is cleared, so it is ready when input resumes.
        this.closeButton3.activate();

        this.setBusy(false);
    }

    @Override
    public final void onShow() {
        this.setBusy(true);
        DrawerScene.instance.mainPanel.setTouchEnabled(true);
        DrawerScene.instance.overlay.setShown(false);
        DrawerScene.instance.mainPanel.tabBar.setLocked(false);
    }

    @Override
    public final void updateLayout() {
        AbstractButton closeBtn = this.closeButton3;
        closeBtn.unregister();
        closeBtn.dispose();

        this.scrollArea.release();
        this.scrollArea.scrollEntity.clearEntityModifiers();
        this.scrollArea.scrollEntity = null;
        this.scrollArea.entries = null;

        RectangleSprite highlightRect = this.highlightBox;
        highlightRect.detachSelf();
        highlightRect.dispose();

        LineSprite lineEntity = this.connectorLine;
        lineEntity.detachSelf();
        lineEntity.a();

        ShadowedText availableLabel = this.availableText;
        availableLabel.detachSelf();
        availableLabel.dispose();

        Sprite detailPanelSprite = this.detailPanel;
        detailPanelSprite.detachSelf();
        detailPanelSprite.dispose();

        TextLabel darkNameLabel = this.darkNameText;
        darkNameLabel.detachSelf();
        darkNameLabel.dispose();

        TextLabel lightNameLabel = this.lightNameText;
        lightNameLabel.detachSelf();
        lightNameLabel.dispose();

        TextLabel lavishNameLabel = this.lavishNameText;
        lavishNameLabel.detachSelf();
        lavishNameLabel.dispose();

        TextLabel simpleNameLabel = this.simpleNameText;
        simpleNameLabel.detachSelf();
        simpleNameLabel.dispose();

        TextLabel titleTextLabel = this.titleText;
        titleTextLabel.detachSelf();
        titleTextLabel.dispose();

        AnimatedSprite starIconSprite = this.starIcon;
        starIconSprite.detachSelf();
        starIconSprite.dispose();

        AnimatedSprite glowIconSprite = this.glowIcon;
        glowIconSprite.detachSelf();
        glowIconSprite.dispose();

        AnimatedSprite headerBorder = this.header;
        headerBorder.detachSelf();
        headerBorder.dispose();
    }
}

/*
 * Builds and runs a paged tutorial screen. onStart lays out one hidden sprite per page frame under
 * a scaled root, along with the title, counter and text labels, the previous and next buttons, a
 * press-effect sprite and an opaque full-screen overlay. It then either asks whether to skip an
 * already-seen tutorial or fades the overlay in. showPage shows one page and updates the labels
 * and buttons; TutorialButton and the back key drive it through pageIndex and the shared
 * inputEnabled lock. onStop disposes everything onStart created and nulls the fields, so each
 * onStop must follow an onStart.
 */
package app.tutorial;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.ActionDispatcher;
import app.battle.effect.CallbackDispatcher;

import app.event.util.EasingFunction;

import app.text.GameHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import app.zalnoBex.DelayedCallback;

import app.requestboard.ui.ConfirmDialog;

import app.battle.effect.TaskDispatcher;

public final class TutorialScene
        extends OrientationHandler {

    public static TutorialScene instance = null;
    public TutorialIntroScene layer;
    /**
     * True means busy: handleBack returns while it is set. A button click sets it during a page
     * turn and clears it afterwards, and the OKAY and back-key paths leave it set through the
     * closing fade.
     */
    public AtomicBoolean inputEnabled;
    public entity.Entity root;
    public sprite.Sprite pressEffect;
    public FadeRectangle overlay;
    /**
     * Created in onStart only when the tutorial was already shown; otherwise it stays null, which
     * handleBack and onStop both allow for.
     */
    public ConfirmDialog dialog;

    /** The back key's handler (DungeonActivity.onBackPressed). */
    public final TutorialPanel tutorialPanel = new TutorialPanel();

    public TutorialScene() {
        // Locked until the opening fade has ended (ActionDispatcher 25 unlocks it).
        this.inputEnabled = new AtomicBoolean(true);
    }

    /**
     * The back key closes the tutorial as its OKAY button does, when no page turn, fade or skip
     * prompt is in progress.
     */
    public final class TutorialPanel {
        /**
         * The overlay null check comes first because onStop clears overlay, so a back press after
         * the scene has stopped does nothing instead of failing; a visible skip dialog also blocks
         * the back key.
         */
        public void handleBack() {
            if (overlay == null || inputEnabled.get() || (dialog != null && dialog.visible)) {
                return;
            }
            setInputEnabled(true);
            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
            overlay.fadeToColorWithDuration(0.5F, true, Color.b, new TaskDispatcher(TutorialScene.this, 12));
        }
    }

    /** Releases the tutorial's entities (the closing step, before its page textures are unloaded). */
    public final void clearScene() {
        stop();
    }

    @Override
    public final void onStart() {
        scene.SceneContext vertexManager = GameHelper.instance.activity.engine.p;
        entity.Entity rootEntity = new entity.Entity(-999.0F, -999.0F);
        this.root = rootEntity;
        // With the scale centre at (0,0), root scales its children's 800x480 layout coordinates by
        // CommonUtils.scale from the top-left corner.
        this.root.setScaleCenter(0.0F, 0.0F);
        this.root.setScale(CommonUtils.scale);
        layer.attachChild(this.root);
        // Creates one sprite per pageFrames entry, textured from the same index of pageTextures,
        // so pageTextures needs at least as many entries; this length is the page count used by
        // showPage.
        this.pageSprites = new sprite.Sprite[this.pageFrames.length];
        for (int pageNumber = 0; pageNumber < this.pageSprites.length; pageNumber++) {
            region.TextureRegion pageTexture = this.pageTextures[pageNumber];
            // Centres each page horizontally in the 800-wide layout: a 600-wide texture gives x
            // (800 - 600) * 0.5 = 100, and every page sits at y 60.
            sprite.Sprite pageSprite = new sprite.Sprite((800.0F - pageTexture.getWidth()) * 0.5F, 60.0F, pageTexture, vertexManager);
            this.pageSprites[pageNumber] = pageSprite;
            this.pageSprites[pageNumber].setScaleCenter(0.0F, 0.0F);
            this.pageSprites[pageNumber].setVisible(false);
            this.root.attachChild(this.pageSprites[pageNumber]);
        }
        label.TextLabel titleLabel = new label.TextLabel(0.0F, 10.0F, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), TutorialParameter.instance.activeTutorialType.getTitle(), new DelayedCallback(AutoWrap.WORDS, 800.0F, HorizontalAlign.CENTER), vertexManager);
        this.title = titleLabel;
        this.title.setColor(CommonUtils.textColor);
        this.root.attachChild(this.title);
        label.TextLabel titleAbove = this.title;
        // Sits directly below the title, at the title's y plus its height.
        label.TextLabel counterLabel = new label.TextLabel(0.0F, titleAbove.y + titleAbove.height, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "999/999", 10, new DelayedCallback(AutoWrap.WORDS, 800.0F, HorizontalAlign.CENTER), vertexManager);
        this.pageCounter = counterLabel;
        this.pageCounter.color.i(CommonUtils.textColor);
        this.pageCounter.onUpdateColor();
        this.root.attachChild(this.pageCounter);
        // Reads page 0, so onStart needs at least one page frame; the name and description are
        // placed below the bottom edge of the first page.
        sprite.Sprite firstPage = this.pageSprites[0];
        label.TextLabel nameLabel = new label.TextLabel(30.0F, firstPage.y + firstPage.getHeight(), CommonAssets.getFont(CommonFontType.FONT_DIALOG), "[TutorialName]", 30, new DelayedCallback(AutoWrap.WORDS, 740.0F, HorizontalAlign.LEFT), vertexManager);
        this.nameText = nameLabel;
        this.nameText.color.i(CommonUtils.textColor);
        this.nameText.onUpdateColor();
        this.root.attachChild(this.nameText);
        label.TextLabel nameAbove = this.nameText;
        label.TextLabel descLabel = new label.TextLabel(30.0F, nameAbove.y + nameAbove.height + 4.0F, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "[TutorialDesc]", 10000, new DelayedCallback(AutoWrap.WORDS, 740.0F, HorizontalAlign.LEFT), vertexManager);
        this.descText = descLabel;
        this.descText.color.i(CommonUtils.textColor);
        this.descText.onUpdateColor();
        this.root.attachChild(this.descText);
        geometry.TiledTextureRegion buttonRegion = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON);
        TutorialButton previous = new TutorialButton(this, buttonRegion, this.layer, vertexManager, 0);
        this.previousButton = previous;
        this.previousButton.setButtonType(CommonButtonType.PREVIOUS);
        TutorialButton previousPlaced = this.previousButton;
        // Pins the button to the bottom-left of the 480-high layout with a 10-unit margin; both
        // buttons stay hidden until showPage reveals them.
        previousPlaced.setPosition(30.0F, 480.0F - previousPlaced.sprite.getHeight() - 10.0F);
        this.previousButton.sprite.visible = false;
        this.previousButton.attachTo(this.root);
        TutorialButton next = new TutorialButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), this.layer, vertexManager, 1);
        this.nextButton = next;
        this.nextButton.setButtonType(CommonButtonType.NEXT);
        TutorialButton nextPlaced = this.nextButton;
        // Places next 10 units to the right of the previous button, on the same row.
        nextPlaced.setPosition(10.0F + (this.previousButton.sprite.x + this.previousButton.sprite.getWidth()), this.previousButton.sprite.y);
        TutorialButton nextAttached = this.nextButton;
        nextAttached.sprite.visible = false;
        nextAttached.attachTo(this.root);
        sprite.Sprite effectSprite = new sprite.Sprite(0.0F, 0.0F, CommonAssets.getTexture(CommonTextureType.BUTTON_PRESS_EFFECT), vertexManager);
        this.pressEffect = effectSprite;
        sprite.Sprite blendTarget = this.pressEffect;
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        blendTarget.blendFunctionSource = 770;
        blendTarget.blendFunctionDestination = 771;
        this.pressEffect.visible = false;
        sprite.Sprite scaleTarget = this.pressEffect;
        // Scaling about its own centre lets the effect grow outward from the tap point.
        scaleTarget.setScaleCenter(0.5F * scaleTarget.width, 0.5F * scaleTarget.height);
        // The press effect and overlay hang from layer, not root, so root's scale does not reach
        // them; playPressEffect applies CommonUtils.scale and offsetX itself.
        this.layer.attachChild(this.pressEffect);
        FadeRectangle fadeOverlay = new FadeRectangle(0.0F, CommonUtils.screenWidth, CommonUtils.screenHeight, vertexManager);
        this.overlay = fadeOverlay;
        this.overlay.setColor(Color.b);
        // Starts fully opaque, hiding the pages until a fade clears it.
        this.overlay.setAlpha(1.0F);
        this.layer.attachChild(this.overlay);
        // Each start resets to the first page, although showPage is not called here.
        this.pageIndex = 0;
        if (TutorialParameter.instance.activeTutorialType.isTutorialShown()) {
            // already seen before: ask whether to skip it
            ConfirmDialog skipDialog = new ConfirmDialog(400.0F, 140.0F, DialogTitleType.CONFIRM, this.layer, vertexManager, 1);
            this.dialog = skipDialog;
            this.layer.attachChild(this.dialog);
            ConfirmDialog openedDialog = this.dialog;
            EasingFunction dialogCallback = new EasingFunction(12);
            openedDialog.reopen(openedDialog.posX, this.dialog.posY, null, GameHelper.getStringResource(R.string.tutorial_dialog_skip_tutorial), dialogCallback);
            // Marks the tutorial as shown, so reaching the last page will not call
            // setTutorialShown again; the overlay stays opaque behind the dialog.
            this.tutorialShown = true;
        } else {
            ActionDispatcher fadeCallback = new ActionDispatcher(this, 25);
            // Fades the overlay out of Color.b over 0.5 seconds and runs ActionDispatcher 25 when
            // the fade ends.
            this.overlay.fadeFromColorWithDuration(0.5F, Color.b, fadeCallback);
        }
    }

    @Override
    public final void onStop() {
        // dialog is null when onStart took the fade branch, so this check lets onStop follow
        // either branch.
        if (this.dialog != null) {
            this.dialog.dispose();
            this.dialog = null;
        }
        // The other fields are dereferenced without checks, so onStop requires a completed
        // onStart; the nulled overlay is what later makes handleBack do nothing.
        this.overlay.detachSelf();
        this.overlay.dispose();
        this.overlay = null;
        this.pressEffect.detachSelf();
        this.pressEffect.dispose();
        this.pressEffect = null;
        this.root.detachSelf();
        this.root.dispose();
        this.root = null;
        this.nextButton.release();
        this.nextButton = null;
        this.previousButton.release();
        this.previousButton = null;
        this.descText.detachSelf();
        this.descText.dispose();
        this.descText = null;
        this.nameText.detachSelf();
        this.nameText.dispose();
        this.nameText = null;
        this.pageCounter.detachSelf();
        this.pageCounter.dispose();
        this.pageCounter = null;
        // Walks the same page array onStart filled, so every page sprite is detached and disposed
        // before the array is dropped.
        for (int pageNumber = 0; pageNumber < this.pageSprites.length; pageNumber++) {
            this.pageSprites[pageNumber].detachSelf();
            this.pageSprites[pageNumber].dispose();
            this.pageSprites[pageNumber] = null;
        }
        this.pageSprites = null;
        this.title.detachSelf();
        this.title.dispose();
        this.title = null;
    }

    public label.TextLabel title;
    public label.TextLabel pageCounter;
    public label.TextLabel nameText;
    public label.TextLabel descText;
    public sprite.Sprite[] pageSprites;
    public TutorialButton previousButton;
    public TutorialButton nextButton;
    /**
     * Current page index: the buttons pre-decrement or pre-increment it and pass the new value to
     * showPage.
     */
    public int pageIndex;
    /**
     * True when the tutorial was already shown at start or has been marked shown here; it keeps
     * setTutorialShown from being called more than once.
     */
    public boolean tutorialShown;

    public final void playPressEffect(float scale, float x, float y) {
        // Clearing earlier modifiers lets a quick second click restart the effect instead of
        // stacking animations.
        this.pressEffect.clearEntityModifiers();
        this.pressEffect.setScale(0.5F);
        sprite.Sprite sprite = this.pressEffect;
        // Maps layout coordinates to the screen: x 80 with scale 1.5, width 64 and offsetX 0 gives
        // 120 - 32 = 88; y gets no offset.
        sprite.setPosition(x * CommonUtils.scale - 0.5F * sprite.width + CommonUtils.offsetX, y * CommonUtils.scale - 0.5F * sprite.height);
        this.pressEffect.visible = true;
        CallbackDispatcher action = new CallbackDispatcher(this, 14);

        // Alpha falls from 0.5 to 0 over 0.3 seconds while the scale grows from 0.5 to 1.5 times
        // CommonUtils.scale over 0.5 seconds; CallbackDispatcher 14 is handed to the parallel
        // modifier.
        this.pressEffect.registerEntityModifier(new modifier.ParallelModifier(action, new modifier.Modifier[]{
                new modifier.AlphaModifier(0.3F, 0.5F, 0.0F, 0),
                new modifier.ScaleModifier(0.5F, 0.5F * CommonUtils.scale,
                        1.5F * CommonUtils.scale)}));
    }

    public final void setInputEnabled(boolean enabled) {
        this.inputEnabled.set(enabled);
    }

    public final void showPage(int page) {

        // The loop shows only pageSprites[page] and hides the rest; page is not range-checked, so
        // a value outside 0 to length-1 leaves every page hidden.
        int index = 0;
        while (true) {
            if (index >= this.pageSprites.length) {
                // The counter is one-based: page 2 of 5 pages reads "3/5".
                this.pageCounter.setText((page + 1) + "/" + this.pageSprites.length);
                this.nameText.setText(TutorialParameter.instance.activeTutorialType.getTutorialName(page));
                this.descText.setText(TutorialParameter.instance.activeTutorialType.getTutorialDescription(page));
                // The previous button is hidden on the first page, and next is shown on every
                // page.
                if (page == 0) {
                    this.previousButton.sprite.visible = false;
                } else if (this.pageSprites.length > 0) {
                    this.previousButton.sprite.visible = true;
                }
                this.nextButton.sprite.visible = true;
                // On the last page, next becomes OKAY and the tutorial type is marked shown once,
                // guarded by tutorialShown.
                if (page == this.pageSprites.length - 1) {
                    this.nextButton.setButtonType(CommonButtonType.OKAY);
                    if (!this.tutorialShown) {
                        this.tutorialShown = true;
                        TutorialParameter.instance.activeTutorialType.setTutorialShown();
                    }
                } else {
                    this.nextButton.setButtonType(CommonButtonType.NEXT);
                }
            } else {
                if (index == page) {
                    this.pageSprites[index].setVisible(true);

                } else {
                    this.pageSprites[index].setVisible(false);
                }
                index++;
                continue;
            }
            break;
        }

    }

    /**
     * pageFrames' length sets the page count and pageTextures supplies one region per page;
     * neither is assigned in this class, and onStart needs both filled.
     */
    public atlas.TextureAtlas[] pageFrames;
    public region.TextureRegion[] pageTextures;
}

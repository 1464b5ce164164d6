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
import effect.SceneCallback;

import app.event.util.EasingFunction;

import app.text.GameHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import app.zalnoBex.DelayedCallback;

import app.requestboard.ui.ConfirmDialog;

/**
 * Pages through the tutorial images of the active tutorial type, with previous/next buttons, a
 * page counter and a title.
 */
public final class TutorialScene
        extends OrientationHandler {

    public static TutorialScene instance = null;
    public TutorialIntroScene layer;
    public AtomicBoolean inputEnabled;
    public entity.Entity root;
    public sprite.Sprite pressEffect;
    public FadeRectangle overlay;
    public ConfirmDialog dialog;

    @Override
    public final void onStart() {
        vd.c_2 vertexManager = GameHelper.activity.engine.p;
        entity.Entity rootEntity = new entity.Entity(-999.0F, -999.0F);
        this.root = rootEntity;
        this.root.s(0.0F, 0.0F);
        this.root.J(CommonUtils.scale);
        layer.U(this.root);
        // One sprite per frame; at least one frame is needed because the name label is placed
        // below page 0.
        this.pageSprites = new sprite.Sprite[this.pageFrames.length];
        for (int pageNumber = 0; pageNumber < this.pageSprites.length; pageNumber++) {
            td.a_2 pageTexture = this.pageTextures[pageNumber];
            // Centred in an 800-wide layout: a 600-wide page sits at x 100, 60 below the top.
            sprite.Sprite pageSprite = new sprite.Sprite((800.0F - pageTexture.h()) * 0.5F, 60.0F, pageTexture, vertexManager);
            this.pageSprites[pageNumber] = pageSprite;
            this.pageSprites[pageNumber].s(0.0F, 0.0F);
            this.pageSprites[pageNumber].setVisible(false);
            this.root.U(this.pageSprites[pageNumber]);
        }
        ed.a_2 titleLabel = new ed.a_2(0.0F, 10.0F, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), TutorialParameter.instance.activeTutorialType.getTitle(), new DelayedCallback(AutoWrap.WORDS, 800.0F, HorizontalAlign.CENTER), vertexManager);
        this.title = titleLabel;
        this.title.m(CommonUtils.textColor);
        this.root.U(this.title);
        ed.a_2 titleAbove = this.title;
        // "999/999" with capacity 10 sizes the counter buffer; longer counts would not fit.
        ed.a_2 counterLabel = new ed.a_2(0.0F, titleAbove.t + titleAbove.W, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "999/999", 10, new DelayedCallback(AutoWrap.WORDS, 800.0F, HorizontalAlign.CENTER), vertexManager);
        this.pageCounter = counterLabel;
        this.pageCounter.r.i(CommonUtils.textColor);
        this.pageCounter.n0();
        this.root.U(this.pageCounter);
        sprite.Sprite firstPage = this.pageSprites[0];
        ed.a_2 nameLabel = new ed.a_2(30.0F, firstPage.t + firstPage.z(), CommonAssets.getFont(CommonFontType.FONT_DIALOG), "[TutorialName]", 30, new DelayedCallback(AutoWrap.WORDS, 740.0F, HorizontalAlign.LEFT), vertexManager);
        this.nameText = nameLabel;
        this.nameText.r.i(CommonUtils.textColor);
        this.nameText.n0();
        this.root.U(this.nameText);
        ed.a_2 nameAbove = this.nameText;
        // Capacity 10000 leaves room for long descriptions.
        ed.a_2 descLabel = new ed.a_2(30.0F, nameAbove.t + nameAbove.W + 4.0F, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "[TutorialDesc]", 10000, new DelayedCallback(AutoWrap.WORDS, 740.0F, HorizontalAlign.LEFT), vertexManager);
        this.descText = descLabel;
        this.descText.r.i(CommonUtils.textColor);
        this.descText.n0();
        this.root.U(this.descText);
        td.c_2 buttonRegion = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON);
        TutorialButton previous = new TutorialButton(this, buttonRegion, this.layer, vertexManager, 0);
        this.previousButton = previous;
        this.previousButton.setButtonType(CommonButtonType.PREVIOUS);
        TutorialButton previousPlaced = this.previousButton;
        // Sits 10 above the bottom of a 480-high layout; both buttons start hidden until showPage
        // reveals them.
        previousPlaced.setPosition(30.0F, 480.0F - previousPlaced.sprite.z() - 10.0F);
        this.previousButton.sprite.b = false;
        this.previousButton.attachTo(this.root);
        TutorialButton next = new TutorialButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), this.layer, vertexManager, 1);
        this.nextButton = next;
        this.nextButton.setButtonType(CommonButtonType.NEXT);
        TutorialButton nextPlaced = this.nextButton;
        // Next button is placed 10 to the right of the previous button's right edge, on the same
        // row.
        nextPlaced.setPosition(10.0F + (this.previousButton.sprite.s + this.previousButton.sprite.S()), this.previousButton.sprite.t);
        TutorialButton nextAttached = this.nextButton;
        nextAttached.sprite.b = false;
        nextAttached.attachTo(this.root);
        sprite.Sprite effectSprite = new sprite.Sprite(0.0F, 0.0F, CommonAssets.getTexture(CommonTextureType.BUTTON_PRESS_EFFECT), vertexManager);
        this.pressEffect = effectSprite;
        sprite.Sprite blendTarget = this.pressEffect;
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        blendTarget.P = 770;
        blendTarget.Q = 771;
        this.pressEffect.b = false;
        sprite.Sprite scaleTarget = this.pressEffect;
        // Starts at half its natural size; playPressEffect rescales it each time.
        scaleTarget.s(0.5F * scaleTarget.V, 0.5F * scaleTarget.W);
        this.layer.U(this.pressEffect);
        FadeRectangle fadeOverlay = new FadeRectangle(0.0F, CommonUtils.screenWidth, CommonUtils.screenHeight, vertexManager);
        this.overlay = fadeOverlay;
        this.overlay.m(Color.b);
        // The overlay starts fully opaque, so the scene is covered until a fade out runs.
        this.overlay.y(1.0F);
        this.layer.U(this.overlay);
        this.pageIndex = 0;
        // When the tutorial was seen before, the overlay stays opaque and a skip prompt is shown
        // instead of fading in.
        if (TutorialParameter.instance.activeTutorialType.isTutorialShown()) {
            // already seen before: ask whether to skip it
            ConfirmDialog skipDialog = new ConfirmDialog(400.0F, 140.0F, DialogTitleType.CONFIRM, this.layer, vertexManager, 1);
            this.dialog = skipDialog;
            this.layer.U(this.dialog);
            ConfirmDialog openedDialog = this.dialog;
            EasingFunction dialogCallback = new EasingFunction(12);
            openedDialog.reopen(openedDialog.posX, this.dialog.posY, null, GameHelper.getStringResource(R.string.tutorial_dialog_skip_tutorial), dialogCallback);
            // Marks as shown so reaching the last page does not record it again.
            this.tutorialShown = true;
        } else {
            ActionDispatcher fadeCallback = new ActionDispatcher(this, 25);
            this.overlay.fadeFromColorWithDuration(0.5F, Color.b, fadeCallback);
        }
    }

    @Override
    public final void onStop() {
        if (this.dialog != null) {
            this.dialog.a();
            this.dialog = null;
        }
        this.overlay.v();
        this.overlay.a();
        this.overlay = null;
        this.pressEffect.v();
        this.pressEffect.a();
        this.pressEffect = null;
        this.root.v();
        this.root.a();
        this.root = null;
        this.nextButton.release();
        this.nextButton = null;
        this.previousButton.release();
        this.previousButton = null;
        this.descText.v();
        this.descText.a();
        this.descText = null;
        this.nameText.v();
        this.nameText.a();
        this.nameText = null;
        this.pageCounter.v();
        this.pageCounter.a();
        this.pageCounter = null;
        for (int pageNumber = 0; pageNumber < this.pageSprites.length; pageNumber++) {
            this.pageSprites[pageNumber].v();
            this.pageSprites[pageNumber].a();
            this.pageSprites[pageNumber] = null;
        }
        this.pageSprites = null;
        this.title.v();
        this.title.a();
        this.title = null;
    }

    public ed.a_2 title;
    public ed.a_2 pageCounter;
    public ed.a_2 nameText;
    public ed.a_2 descText;
    public sprite.Sprite[] pageSprites;
    public TutorialButton previousButton;
    public TutorialButton nextButton;
    public int pageIndex;
    public boolean tutorialShown;

    public final void playPressEffect(float scale, float x, float y) {
        this.pressEffect.F();
        this.pressEffect.J(0.5F);
        sprite.Sprite sprite = this.pressEffect;
        // Position is in scaled screen space: scaled x minus half the sprite width plus the
        // horizontal offset, scaled y minus half the height.
        sprite.k(x * CommonUtils.scale - 0.5F * sprite.V + CommonUtils.offsetX, y * CommonUtils.scale - 0.5F * sprite.W);
        this.pressEffect.b = true;
        SceneCallback action = new SceneCallback(this, 14);

        // Both modifiers run together over half a second, growing from 0.5 to 1.5 times the layout
        // scale while fading from 0.5 to 0; the callback fires when they finish.
        this.pressEffect.d(new qc.j_2(action, new qc.g[]{
                new qc.a_2(0.3F, 0.5F, 0.0F, 0),
                new qc.i_2(0.5F, 0.5F * CommonUtils.scale,
                        1.5F * CommonUtils.scale)}));
    }

    public final void setInputEnabled(boolean enabled) {
        this.inputEnabled.set(enabled);
    }

    public final void showPage(int page) {

        int index = 0;
        // First pass shows only the sprite for page and hides the rest; once every sprite is
        // visited, labels and buttons are updated and the loop ends.
        while (true) {
            if (index >= this.pageSprites.length) {
                // Counter is one-based, e.g. page 0 of 5 reads "1/5".
                this.pageCounter.G0((page + 1) + "/" + this.pageSprites.length);
                this.nameText.G0(TutorialParameter.instance.activeTutorialType.getTutorialName(page));
                this.descText.G0(TutorialParameter.instance.activeTutorialType.getTutorialDescription(page));
                if (page == 0) {
                    this.previousButton.sprite.b = false;
                } else if (this.pageSprites.length > 0) {
                    this.previousButton.sprite.b = true;
                }
                this.nextButton.sprite.b = true;
                // The last page turns next into OKAY and records the tutorial as shown the first
                // time it is reached.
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

    public nd.a_2[] pageFrames;
    public td.a_2[] pageTextures;
}

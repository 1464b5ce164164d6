/*
 * Shows the chained man as a hidden, double-size sprite and a hidden to-be-continued label, on a
 * stage whose assets must be ColorBackStageAssets. loadResources packs a four-frame strip into one
 * atlas. onEnter builds the sprite and the label and takes an overlay object from the spotlight
 * scene, and disposeActors reverses these in order. releaseResources unloads the atlas, and
 * nothing in this class ever makes the sprite or the label visible.
 */
package app.dialog2;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.ColorBackStageAssets;
import com.torrono.crunchybit.alchemica.R;

import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import app.interact.ShelfHotSpot;
import label.TextLabel;
import stage.StageBase;
import logging.ErrorLogger;
import options.TextureOptions;
import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import app.text.GameHelper;
import geometry.TiledTextureRegion;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public final class ChainedManStage extends StageBase {
    public BuildableBitmapTextureAtlas background;
    public TiledTextureRegion texture;
    public ShelfHotSpot sprite;
    /** The chained man (sprite) under the name the colour-back quest events (s00 EventQuest00301/00405) animate him by. */
    public ShelfHotSpot manSprite;
    public FadeOverlay overlay;
    public TextLabel label;

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        // timeSlot is not read; the light effect is reset and the dungeon tint overlay is set to
        // the stage assets' current tint colour.
        GameContext.instance.stageView.lightEffect.reset();
        app.stage.DungeonScene.instance.tintLayer.overlay.setColor(GameContext.instance.stageAssets.getTintColor());
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.NORMAL;
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resources) {
        this.background = TextureAtlasFactory.createBuildableAtlas(engine, 172, 54, TextureOptions.TEXTURE_OPTIONS_1);
        // The strip is split into four frames in one row.
        this.texture = SpriteFactory.createTiledRegion(this.background, resources, "stage/quest/q003_chainedman.png", 4, 1);
        try {
            this.background.build(new BlackPawnTextureAtlasBuilder(0));
            this.background.load();
        } catch (TextureAtlasBuilderException e) {
            // A packing failure is only logged, and the atlas then stays unloaded.
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onEnter(SceneContext layout) {
        this.sprite = new ShelfHotSpot(0.0f, 0.0f, this.texture, layout, 0.0f, 20.0f);
        this.sprite.setScaleCenter(0.0f, 0.0f);
        this.sprite.setScale(2.0f);
        // Hidden at creation; this class never shows it.
        this.sprite.setVisible(false);
        ShelfHotSpot shelfHotSpot = this.sprite;
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        shelfHotSpot.blendFunctionSource = 770;
        shelfHotSpot.blendFunctionDestination = 771;
        // Centred within 800 by 480, then shifted 100 down: a 40 by 50 sprite ends at 380, 315.
        this.sprite.setPosition((800.0f - this.sprite.getWidth()) * 0.5f, ((480.0f - this.sprite.getHeight()) * 0.5f) + 100.0f);
        addEntity(this.sprite);
        this.manSprite = this.sprite;
        // The stage assets must be ColorBackStageAssets and d() must yield a FadeOverlay,
        // otherwise a ClassCastException is thrown.
        this.overlay = (FadeOverlay) ((ColorBackStageAssets) GameContext.instance.stageAssets).spotlightScene.d();
        this.label = new TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG), GameHelper.getStringResource(R.string.name_display_to_be_continued), layout);
        this.label.blendFunctionSource = 770;
        this.label.blendFunctionDestination = 771;
        // Right-aligned with a 20-unit margin; a 200-wide label starts at x 580.
        this.label.setPosition(800.0f - this.label.getWidth() - 20.0f, 580.0f);
        this.label.visible = false;
        GameContext.instance.backgroundLayer.attachChild(this.label);
    }

    @Override
    public final void disposeActors() {
        this.sprite.detachSelf();
        this.sprite.dispose();
        this.sprite = null;
        // manSprite aliases sprite, so both are cleared together; the overlay taken from d() in
        // onEnter is then passed to C.
        this.manSprite = null;
        ((ColorBackStageAssets) GameContext.instance.stageAssets).spotlightScene.C(this.overlay);
        this.label.detachSelf();
        this.label.dispose();
        this.label = null;
    }

    @Override
    public final void releaseResources() {
        // The sprite draws from this atlas, so unload it only once disposeActors has disposed the
        // sprite.
        this.background.unload();
        this.background = null;
    }
}

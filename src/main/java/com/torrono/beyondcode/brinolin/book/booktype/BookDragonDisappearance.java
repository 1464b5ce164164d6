/*
 * Dragon-disappearance book with three spreads and an illustration on the opening spread. attachTo
 * loads the picture into a dedicated atlas, and layout puts a doubled-scale sprite of it on the
 * scene. onPageChanged keeps the sprite visible only on spread 0. onShow disposes the sprite, and
 * refresh unloads the atlas.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import sprite.Sprite;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;

import com.torrono.crunchybit.alchemica.R;

import graphics.SpriteFactory;

import options.TextureOptions;

import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import entity.Entity;

import region.TextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class BookDragonDisappearance extends BookAbstract {

    public TextureAtlas bookTexture;

    public TextureRegion bookSprite;

    public Sprite bookPageSprite;


    @Override
    public final void attachTo(Engine mEngine, ResourceLoader resourceLoader) {
        // The image sits at the top-left of a 150 by 80 atlas. layout needs this region, so
        // attachTo must run first.
        bookTexture = TextureAtlasFactory.createAtlas(mEngine, 150, 80, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        bookSprite = SpriteFactory.createRegion(bookTexture, resourceLoader, "book/dragondisappearance.png", 0, 0);
        bookTexture.load();
    }

    @Override
    public final String getTitle() {
        return GameHelper.getStringResource(R.string.book_dragon_disappearance_title);
    }

    @Override
    public final void refresh() {
        // After this the field is null, so another refresh requires a fresh attachTo.
        bookTexture.unload();
        bookTexture = null;
    }

    @Override
    public final void layout(Entity mScene, SceneContext sceneContext) {
        // Kept in the field so onPageChanged can toggle it and onShow can dispose it.
        bookPageSprite = new Sprite(140.0F, 146.0F, bookSprite, sceneContext);
        bookPageSprite.setScale(2.0F);

        mScene.attachChild(bookPageSprite);
    }

    @Override
    public final Color getColor() {
        return new Color(0.34509805f, 0.011764706f, 0.007843138f);
    }

    @Override
    public final String getPageText(int page) {
        return EffectHelper.buildLocalizedString(page, "book_dragon_disappearance_page");
    }

    @Override
    public final int getPageCount() {
        return 3;
    }

    @Override
    public final void onPageChanged(int page) {
        // Valid only between layout and onShow, while the sprite field is set.
        this.bookPageSprite.setVisible(page == 0);
    }

    @Override
    public final void onShow() {
        bookPageSprite.detachSelf();
        bookPageSprite.dispose();
        bookPageSprite = null;
    }
}

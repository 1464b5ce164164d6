/*
 * Elemental-cooking book with three spreads and a picture shown only on the first. attachTo fills
 * a private atlas with the image and layout places a sprite of it on the scene. onPageChanged
 * toggles the sprite's visibility by spread. onShow detaches and disposes the sprite, and refresh
 * unloads the atlas.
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

public class BookElementalCooking extends BookAbstract {

    public TextureAtlas bookTexture;

    public TextureRegion bookSprite;

    public Sprite bookPageSprite;


    @Override
    public final void attachTo(Engine mEngine, ResourceLoader resourceLoader) {
        // A 150 by 80 atlas with the image loaded at offset 0, 0. This region is what layout's
        // sprite draws.
        bookTexture = TextureAtlasFactory.createAtlas(mEngine, 150, 80, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        bookSprite = SpriteFactory.createRegion(bookTexture, resourceLoader, "book/elementalcooking.png", 0, 0);
        bookTexture.load();
    }

    @Override
    public final String getTitle() {
        return GameHelper.getStringResource(R.string.book_elemental_cooking_title);
    }

    @Override
    public final void refresh() {
        // Clears the atlas field, so refresh cannot be repeated without another attachTo.
        bookTexture.unload();
        bookTexture = null;
    }

    @Override
    public final void layout(Entity mScene, SceneContext sceneContext) {
        // The sprite is attached to the passed scene entity and kept for later toggling and
        // disposal.
        bookPageSprite = new Sprite(140.0F, 146.0F, bookSprite, sceneContext);
        bookPageSprite.setScale(2.0F);

        mScene.attachChild(bookPageSprite);
    }

    @Override
    public final Color getColor() {
        return new Color(0.2784314f, 0.32156864f, 0.003921569f);
    }

    @Override
    public final String getPageText(int page) {
        return EffectHelper.buildLocalizedString(page, "book_elemental_cooking_page");
    }

    @Override
    public final int getPageCount() {
        return 3;
    }

    @Override
    public final void onShow() {
        bookPageSprite.detachSelf();
        bookPageSprite.dispose();
        bookPageSprite = null;
    }

    @Override
    public final void onPageChanged(int page) {
        // Requires the sprite from layout, so it must not run after onShow has nulled it.
        this.bookPageSprite.setVisible(page == 0);
    }
}

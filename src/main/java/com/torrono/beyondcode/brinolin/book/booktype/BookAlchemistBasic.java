/*
 * Alchemy-basics book with three spreads and a picture on the first spread. attachTo loads the
 * image into its own atlas, and layout places a sprite of it on the scene. onPageChanged then
 * shows the sprite only on spread 0. onShow detaches and disposes the sprite, and refresh unloads
 * the atlas.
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

public class BookAlchemistBasic extends BookAbstract {

    public TextureAtlas bookTexture;

    public TextureRegion bookSprite;

    public Sprite bookPageSprite;


    @Override
    public final void attachTo(Engine mEngine, ResourceLoader resourceLoader) {
        // The 150 by 80 atlas holds the single image at its top-left corner. The region must exist
        // before layout builds the sprite from it.
        bookTexture = TextureAtlasFactory.createAtlas(mEngine, 150, 80, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        bookSprite = SpriteFactory.createRegion(bookTexture, resourceLoader, "book/alchemistbasic.png", 0, 0);
        bookTexture.load();
    }

    @Override
    public final String getTitle() {
        return GameHelper.getStringResource(R.string.book_alchemy_basic_title);
    }

    @Override
    public final void refresh() {
        // Drops the atlas reference, so each refresh needs its own earlier attachTo.
        bookTexture.unload();
        bookTexture = null;
    }

    @Override
    public final void layout(Entity mScene, SceneContext sceneContext) {
        // The sprite is attached straight to the given scene entity, and the field keeps it for
        // onPageChanged and onShow.
        bookPageSprite = new Sprite(140.0F, 146.0F, bookSprite, sceneContext);
        bookPageSprite.setScale(2.0F);

        mScene.attachChild(bookPageSprite);
    }

    @Override
    public final Color getColor() {
        return new Color(0.003921569f, 0.11764706f, 0.44313726f);
    }

    @Override
    public final String getPageText(int page) {
        return EffectHelper.buildLocalizedString(page, "book_alchemy_basic_page");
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
        // Depends on layout having run and on onShow not yet having cleared the field.
        this.bookPageSprite.setVisible(page == 0);
    }
}

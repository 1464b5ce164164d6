/*
 * Text-only dragon knight book with empty hooks for resources, layout and page changes. Its title,
 * fixed colour and page strings come from resources, the pages under the book_dragon_knight_page
 * prefix indexed by book page.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;

import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import entity.Entity;

import scene.SceneContext;

import resource.ResourceLoader;

public class BookDragonKnight extends BookAbstract {

    @Override
    public final void attachTo(Engine mEngine, ResourceLoader resourceLoader) {

    }

    @Override
    public final String getTitle() {
        return GameHelper.getStringResource(R.string.book_dragon_knight_title);
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void layout(Entity mScene, SceneContext sceneContext) {

    }

    @Override
    public final Color getColor() {
        return new Color(0.34117648f, 0.38431373f, 0.07450981f);
    }


    @Override
    public final String getPageText(int page) {
        return EffectHelper.buildLocalizedString(page, "book_dragon_knight_page");
    }

    @Override
    public final int getPageCount() {
        // Three spreads, giving book pages 0 to 5 and labels out of 6.
        return 3;
    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onPageChanged(int page) {

    }

}

/*
 * Supplies a book of three localized text pages with one image, which is shown only at page index
 * 0. attachTo loads the image into its own 150x80 atlas and keeps the region. layout builds a
 * doubled sprite from that region at (490, 76) and attaches it to the given parent. onPageChanged
 * toggles the sprite, onShow detaches and disposes it, and refresh unloads the atlas. So layout
 * needs attachTo to have run first, and page changes need layout to have run and onShow not yet.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import sprite.Sprite;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;

import com.torrono.crunchybit.alchemica.R;

import graphics.SpriteFactory;

import region.TextureRegion;

import options.TextureOptions;

import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import entity.Entity;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class BookManaUnderstanding extends BookAbstract
{
	public TextureAtlas textureHolder;
	public TextureRegion textureRegion;
	
	public Sprite pageSprite;
	
	@Override
	public final void onShow()
	{
		// This needs a sprite made by layout, and it leaves pageSprite null until layout runs
		// again.
		pageSprite.detachSelf();
		pageSprite.dispose();
		pageSprite = null;
	}
	@Override
	public final void attachTo(final Engine engine, final ResourceLoader resourceHandler)
	{
		textureHolder = TextureAtlasFactory.createAtlas(engine, 150, 80, TextureOptions.DEFAULT);
		textureRegion = SpriteFactory.createRegion(textureHolder, resourceHandler, "book/manaunderstanding.png", 0, 0);
		textureHolder.load();
	}
	
	@Override
	public final String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_mana_understanding_title);
	}
	
	@Override
	public final void refresh()
	{
		// This needs an atlas loaded by attachTo, and it leaves textureHolder null until attachTo
		// runs again.
		textureHolder.unload();
		textureHolder = null;
	}
	@Override
	public final void layout(final Entity parent, final SceneContext sceneContext)
	{
		pageSprite = new Sprite(490, 76, textureRegion, sceneContext);
		pageSprite.setScale(2.0f);
		parent.attachChild(pageSprite);
	}
	
	@Override
	public final Color getColor()
	{
		// The components are 75/255, 44/255 and 33/255 written as decimals.
		return new Color(0.29411764705882352941176470588235f, 0.17254901960784313725490196078431f, 0.12941176470588235294117647058824f);
	}
	@Override
	public final String getPageText(final int pageIndex)
	{
		return EffectHelper.buildLocalizedString(pageIndex, "book_mana_understanding_page");
	}
	@Override
	public final int getPageCount()
	{
		return 3;
	}
	@Override
	public final void onPageChanged(final int pageIndex)
	{
		pageSprite.setVisible(pageIndex == 0);
	}
}

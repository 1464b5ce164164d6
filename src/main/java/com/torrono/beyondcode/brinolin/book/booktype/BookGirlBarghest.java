/*
 * Supplies a book of five localized text pages with one image, which is shown only at page index
 * 0. attachTo loads the image into its own 150x80 atlas and keeps the region. layout builds a
 * sprite from that region at double scale and attaches it to the given parent. onPageChanged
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

public class BookGirlBarghest extends BookAbstract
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
		textureRegion = SpriteFactory.createRegion(textureHolder, resourceHandler, "book/girlbarghest.png", 0, 0);
		textureHolder.load();
	}
	
	@Override
	public final String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_girl_barghest_title);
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
		pageSprite = new Sprite(140, 146, textureRegion, sceneContext);
		pageSprite.setScale(2.0f);
		parent.attachChild(pageSprite);
	}
	
	@Override
	public final Color getColor()
	{
		// The components are 19/255, 104/255 and 151/255 written as decimals.
		return new Color(0.07450980392156862745098039215686f, 0.40784313725490196078431372549020f, 0.59215686274509803921568627450980f);
	}
	@Override
	public final String getPageText(final int pageIndex)
	{
		return EffectHelper.buildLocalizedString(pageIndex, "book_girl_barghest_page");
	}
	@Override
	public final int getPageCount()
	{
		return 5;
	}
	@Override
	public final void onPageChanged(final int pageIndex)
	{
		pageSprite.setVisible(pageIndex == 0);
	}
}

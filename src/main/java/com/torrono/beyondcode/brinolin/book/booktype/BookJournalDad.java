/*
 * Supplies a four-page book with a null title, whose page at index 3 shows an image in place of
 * the right-hand page number. attachTo loads a 57x203 atlas holding one region. layout places a
 * doubled sprite of it on the parent, onShow detaches and disposes that sprite, and refresh
 * unloads the atlas. onPageChanged also writes to the static BookScene.instance, so that scene and
 * its rightPageNumber must exist whenever pages change.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import sprite.Sprite;

import app.battle.effect.EffectHelper;
import app.book.BookScene;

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

public class BookJournalDad extends BookAbstract
{
	public TextureAtlas textureHolder;
	public TextureRegion textureRegion;
	
	public Sprite pageSprite;
	
	@Override
	public final void onShow()
	{
		pageSprite.detachSelf();
		pageSprite.dispose();
		pageSprite = null;
	}
	@Override
	public final void attachTo(final Engine engine, final ResourceLoader resourceHandler)
	{
		textureHolder = TextureAtlasFactory.createAtlas(engine, 57, 203, TextureOptions.DEFAULT);
		textureRegion = SpriteFactory.createRegion(textureHolder, resourceHandler, "book/journaldad1.png", 0, 0);
		textureHolder.load();
	}
	
	@Override
	public final String getTitle()
	{
		// Callers get null here instead of a localized title.
		return null;
	}
	
	@Override
	public final void refresh()
	{
		textureHolder.unload();
		textureHolder = null;
	}
	@Override
	public final void layout(final Entity parent, final SceneContext sceneContext)
	{
		pageSprite = new Sprite(404, 6, textureRegion, sceneContext);
		// Scaling about local (0,0) keeps the doubled image anchored at (404, 6).
		pageSprite.setScaleCenter(0, 0);
		pageSprite.setScale(2.0f);
		parent.attachChild(pageSprite);
	}
	
	@Override
	public final Color getColor()
	{
		// The components are 184/255, 80/255 and 20/255 written as decimals.
		return new Color(0.72156862745098039215686274509804f, 0.31372549019607843137254901960784f, 0.07843137254901960784313725490196f);
	}
	@Override
	public final String getPageText(final int pageIndex)
	{
		return EffectHelper.buildLocalizedString(pageIndex, "book_journal_dad_page");
	}
	@Override
	public final int getPageCount()
	{
		return 4;
	}
	@Override
	public final void onPageChanged(final int pageIndex)
	{
		pageSprite.setVisible(pageIndex == 3);
		// At index 3 the sprite shows and the page number hides; at any other index the reverse
		// holds.
		BookScene.instance.rightPageNumber.setVisible(pageIndex != 3);
	}
}

/*
 * Supplies a book that has only text: a localized title, a display color, and four pages of
 * localized text requested with the "book_magick_understanding_page" prefix and the page index. It
 * shows no images, so its resource, show, refresh, layout and page-change hooks do nothing.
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

public class BookMagickUnderstanding extends BookAbstract
{
	@Override
	public final void attachTo(final Engine engine, final ResourceLoader resourceHandler){}
	@Override
	public final void onShow(){}
	
	@Override
	public final String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_magick_understanding_title);
	}
	
	@Override
	public final void refresh()
	{
		
	}
	@Override
	public final void layout(final Entity parent, final SceneContext sceneContext)
	{
		
	}
	
	@Override
	public final Color getColor()
	{
		// Red is 1/255 and green is 104/255, while blue at 1.0 is the full 255 of 255.
		return new Color(1.0f / 255.0f, 104.0f / 255.0f, 1.0f);
	}
	@Override
	public final String getPageText(final int pageIndex)
	{
		return EffectHelper.buildLocalizedString(pageIndex, "book_magick_understanding_page");
	}
	@Override
	public final int getPageCount()
	{
		return 4;
	}
	@Override
	public final void onPageChanged(final int pageIndex){}
}

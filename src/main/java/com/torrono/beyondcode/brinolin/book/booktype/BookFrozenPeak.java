/*
 * Supplies a book that has only text: a localized title, a display color, and three pages of
 * localized text requested with the "book_frozen_peak_page" prefix and the page index. It has no
 * graphics, so its resource, show, refresh, layout and page-change hooks do nothing.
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

public class BookFrozenPeak extends BookAbstract
{
	@Override
	public final void attachTo(final Engine engine, final ResourceLoader resourceHandler){}
	@Override
	public final void onShow(){}
	
	@Override
	public final String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_frozen_peak_title);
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
		// The components are byte values divided by 255 and written as decimals: 0, 74/255 and
		// 138/255.
		return new Color(0.0f, 0.29019607843137254901960784313725f, 0.54117647058823529411764705882353f);
	}
	@Override
	public final String getPageText(final int pageIndex)
	{
		return EffectHelper.buildLocalizedString(pageIndex, "book_frozen_peak_page");
	}
	@Override
	public final int getPageCount()
	{
		return 3;
	}
	@Override
	public final void onPageChanged(final int pageIndex){}
}

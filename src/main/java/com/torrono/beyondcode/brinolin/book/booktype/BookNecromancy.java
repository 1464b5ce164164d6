/*
 * Supplies a book that has only text: a localized title, a display color, and two pages of
 * localized text requested with the "book_necromancy_page" prefix and the page index. It shows no
 * images, so its resource, show, refresh, layout and page-change hooks do nothing.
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

public class BookNecromancy extends BookAbstract
{
	@Override
	public final void attachTo(final Engine engine, final ResourceLoader resourceHandler){}
	@Override
	public final void onShow(){}
	
	@Override
	public final String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_necromancy_title);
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
		// All three channels are 76/255, about 0.298, which gives a dark gray.
		return new Color(0.29803921568627450980392156862745f, 0.29803921568627450980392156862745f, 0.29803921568627450980392156862745f);
	}
	@Override
	public final String getPageText(final int pageIndex)
	{
		return EffectHelper.buildLocalizedString(pageIndex, "book_necromancy_page");
	}
	@Override
	public final int getPageCount()
	{
		return 2;
	}
	@Override
	public final void onPageChanged(final int pageIndex){}
}

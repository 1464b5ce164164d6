/*
 * Supplies a book that has only text: a localized title, a display color, and three pages of
 * localized text requested with the "book_jake_djinn_page" prefix and the page index. It shows no
 * images, so every resource, layout and page hook does nothing.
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

public class BookJakeDjinn extends BookAbstract
{
	@Override
	public final void attachTo(final Engine engine, final ResourceLoader resourceHandler){}
	@Override
	public final void onShow(){}
	
	@Override
	public final String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_jake_djinn_title);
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
		// All three components are equal at 0.9 on the 0–1 scale, which gives a light gray.
		return new Color(0.9f, 0.9f, 0.9f);
	}
	@Override
	public final String getPageText(final int pageIndex)
	{
		return EffectHelper.buildLocalizedString(pageIndex, "book_jake_djinn_page");
	}
	@Override
	public final int getPageCount()
	{
		return 3;
	}
	@Override
	public final void onPageChanged(final int pageIndex){}
}

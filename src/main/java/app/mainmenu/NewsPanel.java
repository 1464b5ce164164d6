/*
 * Paged dialog that shows one news image at a time, with a counter and close, previous and next
 * buttons. The constructor builds every page sprite and button hidden and leaves the panel busy.
 * onReset positions them, registers the buttons and shows the current page, and only then clears
 * busy; onHide hides and unregisters everything again. showPage alone toggles page visibility,
 * updates the counter and navigation buttons, and marks the matching news type read, while
 * updateLayout disposes the pages and buttons for good.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import java.util.Locale;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class NewsPanel extends DialogAbstract
{
	/**
	 * Indexed in parallel with pages: showPage reads both arrays with the same index and uses this
	 * array's length to decide when the previous button hides.
	 */
	public final com.torrono.beyondcode.brinolin.mainmenu.NewsType[] newsTypes;
	/**
	 * Index 0 is the page the counter shows as n/n. Neither onHide nor onReset resets this value,
	 * so the next reset shows the page last viewed.
	 */
	public int pageIndex;
	public final label.TextLabel pageCounter;
	public NewsNavButton closeButton5, previousButton, nextButton;

	public sprite.Sprite[] pages;

	public NewsPanel(com.torrono.beyondcode.brinolin.mainmenu.NewsType[] newsTypes, final region.TextureRegion[] tiles, scene.Scene owner, scene.SceneContext engine)
	{
		super(210, owner, engine);

		//set state as busy
		setBusy(true);

		this.newsTypes = newsTypes;

		// Builds one sprite per tile, scaled 2x about its local origin (0,0) and hidden until
		// showPage picks it.
		pages = new sprite.Sprite[tiles.length];
		for (int i = 0; i < tiles.length; i++)
		{
			pages[i] = new sprite.Sprite(0, 0, tiles[i], engine);
			pages[i].setScaleCenter(0, 0);
			pages[i].setScale(2);
			pages[i].setVisible(false);

			content.attachChild(pages[i]);
		}

		//news close button
        (closeButton5 = new NewsNavButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), scene, engine, 0 )).setButtonType(CommonButton.CommonButtonType.CLOSE);
        // Buttons start invisible and unregistered; onReset is what shows and registers them.
        closeButton5.sprite.visible = false;
        closeButton5.attachTo(content);

        //news previous page button
        (previousButton = new NewsNavButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), scene, engine, 1)).setButtonType(CommonButton.CommonButtonType.PREVIOUS);
        previousButton.sprite.visible = false;
        previousButton.attachTo(content);

        //news next page button
        (nextButton = new NewsNavButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), scene, engine, 2)).setButtonType(CommonButton.CommonButtonType.NEXT);
        nextButton.sprite.visible = false;
        nextButton.attachTo(content);

        pageCounter = new label.TextLabel(0, 0,
                            CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER),
                            "999/999", 10, new text.TextOptions(
                                    AutoWrap.WORDS, 600.f, HorizontalAlign.CENTER), engine);
        pageCounter.setColor(CommonUtils.textColor);
        pageCounter.visible = false;
        content.attachChild(pageCounter);

        //set page index to the latest news
        pageIndex = 0;
	}

	/**
	 * Makes the main menu visible when the panel is created.
	 */
	@Override
    public final void onCreate()
    {
        MainMenuScene.instance.setMenuVisible(true);
    }

	/**
	 * Busy set here is released only at the end of onReset, once layout is done.
	 */
	@Override
	public final void onShow()
	{
		//set state as busy
		setBusy(true);
	}

	@Override
	public final void onHide()
	{
		//hide news image support
		for(sprite.Sprite newsPage : pages)
		{
			newsPage.setVisible(false);			//hide the image
		}

		//free buttons
        closeButton5.sprite.visible = false;
        // Each button is parked at -999,-999 and unregistered, and stays that way until onReset
        // places and registers it again.
        closeButton5.setPosition(-999.f, -999.f);
        closeButton5.unregister();

		previousButton.sprite.visible = false;
		previousButton.setPosition(-999.f, -999.f);
		previousButton.unregister();

		nextButton.sprite.visible = false;
		nextButton.setPosition(-999.f, -999.f);
		nextButton.unregister();

		pageCounter.visible = false;
	}

	@Override
	public final void onReset()
	{
		for(sprite.Sprite newsPage : pages)
		{
			// Centres each page in an 800-wide, 480-high area with offsets of +2 and -45. For
			// example, a page 300 wide gets x = (800 - 300) * 0.5 + 2 = 252.
			newsPage.setPosition((800.f - newsPage.getWidth()) * 0.5f + 2.f,
								(480.f - newsPage.getHeight()) * 0.5f - 45.f);		//starting position
		}

		// The counter and the three buttons take their y from setTop(300) + 300 plus half their
		// own height, minus 20 for the counter and 10 for the buttons.
		pageCounter.setPosition(setLeft(600.f) + 10.f,
								   pageCounter.getHeight() * 0.5f + (setTop(300.f) + 300.f) - 20.f);
		pageCounter.visible = true;

        //close news button
        closeButton5.setPosition((600.f - closeButton5.sprite.getWidth()) * 0.5f + setLeft(600.f) + 10.f,
                closeButton5.sprite.getHeight() * 0.5f + (setTop(300.f) + 300.f) - 10.f);
        closeButton5.sprite.visible = true;
        closeButton5.register();

		//now the previous button
		previousButton.setPosition(setLeft(600.f) + 30.f,
				 previousButton.sprite.getHeight() * 0.5f + (setTop(300.f) + 300.f) - 10.f);
		previousButton.sprite.visible = true;
		previousButton.register();

		//now the next button
        nextButton.setPosition(setLeft(600.f) + 600.f -
								   nextButton.sprite.getWidth(),
								   nextButton.sprite.getHeight() * 0.5f + (setTop(300.f) + 300.f) - 10.f);
        nextButton.sprite.visible = true;
        nextButton.register();

        // The remembered page and button visibility are applied before busy is cleared, so input
        // resumes only on a finished layout.
        showPage(pageIndex);

		setBusy(false);
	}

	/**
	 * index must be valid for both pages and newsTypes, because both are read with it.
	 */
	public final void showPage(int index)
	{
		for(int i =0; i < pages.length; i++)
		{
			pages[i].setVisible(i == index);			//show only the current page
		}

        //show current page counting from the latest news to the earliest
        String pageString = String.format(Locale.ENGLISH, "%d/%d", pages.length - index, pages.length);
		// The counter reads pages.length - index over pages.length: with 4 pages, index 0 shows
		// 4/4 and index 3 shows 1/4.
		pageCounter.setText(pageString);

		// Next is hidden on index 0, and the else-branches reshow a button only when pages is
		// non-empty.
		if(index == 0)						//first page has no next page button
		{
			//hide the next button
			nextButton.sprite.visible = false;
		}
		else if(pages.length > 0)
		{
			nextButton.sprite.visible = true;
		}

		// The previous button hides at the last index of newsTypes, not of pages.
		if(index == newsTypes.length - 1)	//last page has no previous page button
		{
			//hide the previous
			previousButton.sprite.visible = false;
		}
		else if(pages.length > 0)
		{
			//show the previous button
			previousButton.sprite.visible = true;
		}

		// Runs on every page shown; the check skips the write when the news type is already read.
		if(!newsTypes[index].isNewsTypeRead())
		{
			newsTypes[index].setNewsTypeRead();
		}

	}

	/**
	 * Final teardown: the pages and all three buttons are disposed and nulled, so onHide, onReset
	 * and showPage cannot run on this panel afterwards. pageCounter stays attached.
	 */
	@Override
	public final void updateLayout()
	{
		//freeing pages container
		for(int i = 0; i < pages.length; i++)
		{
			pages[i].detachSelf();
			pages[i].dispose();
			pages[i] = null;
		}
		pages = null;

		//free buttons
		previousButton.release();
		previousButton = null;
		nextButton.release();
		nextButton = null;
		closeButton5.release();
		closeButton5 = null;
	}
}

/*
 * Shows the fishing book as two side-by-side panels, each bound to one fish record from the event
 * manager's sorted list. Every record is listed, because the constructor fills the index list with
 * every position and has no category filter. `attachTo` loads one atlas that holds both the bait
 * slot image and the unknown icon, and `layout` builds the two panels from those regions, so
 * `attachTo` must run first. `showPage` fills the panels from the index list and keeps the footer
 * bar's and badge's touch registration matched to whether the fish has been caught. `release`,
 * `onHide` and `detach` move the shared `BookParameter.instance.bookPage` counter, `onShow`
 * disposes the panels and `refresh` unloads the atlas.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import app.book.BookLayer;
import app.book.BookScene;
import app.book.FishInformationPanel;
import bookui.BookEntry;
import bookui.FishInformationEntry;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.FishInformationManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;
import factory.TextureAtlasFactory;
import sprite.Sprite;
import sprite.AnimatedSprite;
import app.text.GameHelper;
import app.inventory.ItemDescriptionPanel;
import label.TextLabel;
import entity.Entity;
import options.TextureOptions;
import region.TextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import app.zalnoBex.ActorStepCallback;
import graphics.SpriteFactory;
import atlas.TextureAtlas;
import org.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.andengine.util.color.Color;
import java.util.ArrayList;

public class BookFishInformation implements BookEntry
{
	/**
	 * `fishInformations` holds the records in manager order, and `filteredIndices` holds boxed
	 * Integer positions into it for paging.
	 */
	public final ArrayList fishInformations = new ArrayList();
	public final ArrayList filteredIndices = new ArrayList();

	public TextureAtlas slotBase;
	public TextureRegion slotSprite;
	public TextureRegion unknownIconSprite;
	public FishInformationPanel[] entries;
	public ItemDescriptionPanel tabs;

	/**
	 * Read once, when the class is first initialised, from the string resources.
	 */
	public static final String baitTypeTitle = GameHelper.getStringResource(R.string.book_fish_information_bait_type_title);

	public BookFishInformation()
	{
		// The lists are filled only when the scene being loaded is the book; otherwise both stay
		// empty and there are no pages.
		if (GeneralParameter.current.sceneToLoad == SceneType.BOOK)
		{
			// retrieve fish information added to this fish information manager.
			this.fishInformations.addAll(EventParameter.instance.fishInformationManager.getSortedFishInformationList());

			// set and select page from the fish information.
			this.filteredIndices.clear();
			// With n records the index list is simply 0 to n-1, so paging follows the manager's
			// sort order.
			for (int i = 0; i < this.fishInformations.size(); i++)
			{
				this.filteredIndices.add(i);
			}

			// ensure page is not less than zero.
			if (BookParameter.instance.bookRecipePage < 0)
			{
				BookParameter.instance.bookRecipePage = 0;
			}
		}
	}

	//##############################################
	//# OVERRIDES/IMPLEMENTS
	//##############################################

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void attachTo(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader)
	{
		// One 217 by 78 atlas holds the slot image at x 0 and the unknown icon at x 148; both
		// regions are placed before the single `load`.
		this.slotBase = TextureAtlasFactory.createAtlas(engine, 217, 78, TextureOptions.DEFAULT);
		this.slotSprite = SpriteFactory.createRegion(this.slotBase, resourceLoader, "book/bookfishinformationslot.png", 0, 0);
		this.unknownIconSprite = SpriteFactory.createRegion(this.slotBase, resourceLoader, "book/monster/unknown.png", 148, 0);
		this.slotBase.load();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void layout(final Entity parent, final SceneContext sceneContext)
	{
		// instantiate fish information page.
		this.entries = new FishInformationPanel[2];
		// Two panels are made, the left at x 84 and the right at x 426, both at y 28; only the
		// first is built with its visible flag set.
		for (int i = 0; i < this.entries.length; i++)
		{
			// logic for selective positioning.
			float offsetY = 28f;
			float offsetX = 0;
			boolean visible = false;
			switch (i)
			{
				case 0:
				{
					offsetX = 84f;
					visible = true;
					break;
				}
				case 1:
				{
					offsetX = 426f;
					break;
				}
				default:
				{
					offsetX = -2.1474836E09f;
					offsetY = -2.1474836E09f;
					visible = true;
					break;
				}
			}

			// initialize.
			FishInformationPanel entry = new FishInformationEntry(this, offsetX, offsetY, visible, this.slotSprite, this.unknownIconSprite, sceneContext);
			// `bookLayer` is assigned before the loop below because each bait slot registers its
			// touch areas on it.
			entry.bookLayer = BookLayer.instance;
			parent.attachChild(entry.background);

			// register the bait slots on the book layer.
			for (ActorStepCallback slot : entry.slotButtons)
			{
				slot.registerTouchAreas(entry.bookLayer);
			}

			// add to collection.
			this.entries[i] = entry;
		}

		// turn off page text for this book entry.
		BookScene.instance.leftText.visible = false;
		BookScene.instance.rightText.visible = false;

		// A fresh description panel is built on the book scene root each time `layout` runs;
		// `onShow` disposes it.
		this.tabs = new ItemDescriptionPanel(BookScene.instance.root, sceneContext);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void refresh()
	{
		// The atlas field is nulled here, so this can run only once for each `attachTo` that set
		// it.
		this.slotBase.unload();
		this.slotBase = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void release()
	{
		// The pre-decrement stores the new page in the shared counter before it is shown. For
		// example, page 1 becomes 0, which shows records 0 and 1.
		this.showPage(--BookParameter.instance.bookPage);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void detach()
	{
		// reset page.
		BookParameter.instance.bookPage = 0;
		// Returns to the first page.
		this.showPage(BookParameter.instance.bookPage);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onShow()
	{
		// The footer bar and proficiency badge are the panel parts registered directly on the
		// layer, so both are unregistered before they are disposed.
		this.tabs.dispose();
		this.tabs = null;

		// dispose all page contents.
		for (FishInformationPanel entry : this.entries)
		{
			// unregister and move the footer bar away before disposing it.
			entry.bookLayer.unregisterTouchArea(entry.footerBar);
			entry.footerBar.setPosition(-2.1474836E09f, -2.1474836E09f);
			entry.footerBar.detachSelf();
			entry.footerBar.dispose();
			entry.footerBar = null;

			// Each bait slot is moved, unregistered from the layer and then disposed.
			for (ActorStepCallback slot : entry.slotButtons)
			{
				slot.setPosition(-2.1474836E09f, -2.1474836E09f);
				slot.unregisterTouchAreas(entry.bookLayer);
				slot.dispose();
			}

			entry.slotGrid.detachSelf();
			entry.slotGrid.dispose();
			entry.slotGrid = null;

			entry.baitTypeTitleText.detachSelf();
			entry.baitTypeTitleText.dispose();
			entry.baitTypeTitleText = null;

			entry.maxQualityText.detachSelf();
			entry.maxQualityText.dispose();
			entry.maxQualityText = null;

			entry.maxQualityTitleText.detachSelf();
			entry.maxQualityTitleText.dispose();
			entry.maxQualityTitleText = null;

			entry.minQualityText.detachSelf();
			entry.minQualityText.dispose();
			entry.minQualityText = null;

			entry.minQualityTitleText.detachSelf();
			entry.minQualityTitleText.dispose();
			entry.minQualityTitleText = null;

			entry.locationTitleText.detachSelf();
			entry.locationTitleText.dispose();
			entry.locationTitleText = null;

			entry.locationText.detachSelf();
			entry.locationText.dispose();
			entry.locationText = null;

			entry.totalCaughtText.detachSelf();
			entry.totalCaughtText.dispose();
			entry.totalCaughtText = null;

			entry.totalCaughtTitleText.detachSelf();
			entry.totalCaughtTitleText.dispose();
			entry.totalCaughtTitleText = null;

			entry.nameText.detachSelf();
			entry.nameText.dispose();
			entry.nameText = null;

			entry.iconFrame.detachSelf();
			entry.iconFrame.dispose();
			entry.iconFrame = null;

			entry.badgeIcon.detachSelf();
			entry.badgeIcon.dispose();
			entry.badgeIcon = null;

			entry.bookLayer.unregisterTouchArea(entry.proficiencyBadge);
			entry.proficiencyBadge.setPosition(-2.1474836E09f, -2.1474836E09f);
			entry.proficiencyBadge.detachSelf();
			entry.proficiencyBadge.dispose();
			entry.proficiencyBadge = null;

			entry.fishIcon.detachSelf();
			entry.fishIcon.dispose();
			entry.fishIcon = null;

			entry.background.detachSelf();
			entry.background.dispose();
			entry.background = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onHide()
	{
		// The pre-increment stores the next page in the shared counter before it is shown.
		this.showPage(++BookParameter.instance.bookPage);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_fish_information_title);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final float getHeight()
	{
		return -32f;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Color getColor()
	{
		return new Color(0.21960784f, 0.30588236f, 0.13333334f);
	}

	//##########################
	//# PAGING
	//##########################

	public final int getPageCount()
	{
		// Rounds up, so 3 records give 2 pages, the last one holding only its left panel.
		return (int)Math.ceil(this.filteredIndices.size() / 2f);
	}

	/**
	 * `pageNumber` indexes two-record spreads. It is stored in
	 * `BookParameter.instance.bookRecipePage` before the buttons, labels and panels are refreshed.
	 */
	public final void showPage(final int pageNumber)
	{
		// set new page number.
		BookParameter.instance.bookRecipePage = pageNumber;

		// these are used to properly enable visibility of flip buttons.
		if (pageNumber == 0)
		{
			// hide the left flip button.
			BookScene.instance.leftTurnButton.setVisible(false);
			if (this.getPageCount() > 1)
			{
				// show the right flip button.
				BookScene.instance.rightTurnButton.setVisible(true);
			}
			else
			{
				// hide the right flip button.
				BookScene.instance.rightTurnButton.setVisible(false);
			}
		}
		else if (pageNumber == this.getPageCount() - 1)
		{
			// show the left flip button.
			BookScene.instance.leftTurnButton.setVisible(true);

			// hide the right turn button.
			BookScene.instance.rightTurnButton.setVisible(false);
		}
		else
		{
			// show both turn buttons.
			BookScene.instance.leftTurnButton.setVisible(true);
			BookScene.instance.rightTurnButton.setVisible(true);
		}

		// refresh page number.
		if (this.getPageCount() > 0)
		{
			// For example, page 0 of 2 gives "1/4" and "2/4"; with no records the labels read
			// "1/2" and "2/2".
			BookScene.instance.leftPageNumber.setText((2 * pageNumber) + 1 + "/" + (this.getPageCount() * 2));
			BookScene.instance.rightPageNumber.setText((2 * pageNumber) + 2 + "/" + (this.getPageCount() * 2));
		}
		else
		{
			BookScene.instance.leftPageNumber.setText((2 * pageNumber) + 1 + "/" + 2);
			BookScene.instance.rightPageNumber.setText((2 * pageNumber) + 2 + "/" + 2);
		}

		// get page position of current page compared to filtered list.
		final int pageInfoIndex = pageNumber * 2;

		// refresh all items of entries.
		for (int i = 0; i < this.entries.length; i++)
		{
			// Page 1 maps the left panel to filtered slot 2 and the right panel to slot 3.
			final int filteredIndex = pageInfoIndex + i;
			if (filteredIndex < this.filteredIndices.size())
			{
				// bind the fish information from the filtered indices.
				final int fishInformationIndex = (Integer)this.filteredIndices.get(filteredIndex);
				final FishInformationManager.FishInformation fishInformation = (FishInformationManager.FishInformation)this.fishInformations.get(fishInformationIndex);
				final FishInformationPanel entry = this.entries[i];
				entry.background.visible = true;
				final Sprite[] slotFrames = entry.slotFrames;
				final ActorStepCallback[] slotButtons = entry.slotButtons;
				// The record is stored on the panel before the caught check, so even an uncaught
				// panel refers to the fish now shown.
				entry.fishInformation = fishInformation;

				// A caught counter of 0 or less shows the unknown layout and removes the footer
				// bar and badge from touch handling.
				if (fishInformation.getCaughtCounter() <= 0)
				{
					// fish not caught yet.
					entry.footerBar.setPosition(-2.1474836E09f, -2.1474836E09f);
					entry.bookLayer.unregisterTouchArea(entry.footerBar);
					entry.bookLayer.unregisterTouchArea(entry.proficiencyBadge);
					final TextLabel nameText = entry.nameText;
					final String unknownText = FishInformationPanel.unknownText;
					nameText.setText(unknownText);
					entry.fishIcon.visible = false;
					entry.iconFrame.visible = true;
					entry.badgeIcon.visible = false;
					entry.totalCaughtTitleText.visible = false;
					entry.totalCaughtText.visible = false;
					entry.locationTitleText.visible = false;
					// Without the location title, the location text moves to a fixed (-52, 110);
					// `refreshLayout` runs after the text changes.
					entry.locationText.setPosition(-52f, 110f);
					entry.locationText.setText(unknownText);
					entry.refreshLayout();
					entry.baitTypeTitleText.visible = false;
					for (int slotIndex = 0; slotIndex < slotButtons.length; slotIndex++)
					{
						slotFrames[slotIndex].setVisible(false);
						slotButtons[slotIndex].icon.visible = false;
					}
				}
				else
				{
					// Registering here after an earlier unregister keeps the touch areas matched
					// to the caught state; a fish shown twice in a row keeps a single registration.
					entry.footerBar.setPosition(4f, 4f);
					entry.bookLayer.unregisterTouchArea(entry.proficiencyBadge);
					entry.bookLayer.unregisterTouchArea(entry.footerBar);
					entry.bookLayer.registerTouchArea(entry.proficiencyBadge);
					entry.bookLayer.registerTouchArea(entry.footerBar);
					entry.iconFrame.visible = false;
					final AnimatedSprite fishIcon = entry.fishIcon;
					fishIcon.visible = true;
					fishIcon.currentTileIndex = fishInformation.getFishType().getIndex();
					entry.nameText.setText(fishInformation.getFishType().getName(false));
					entry.totalCaughtTitleText.visible = true;
					final TextLabel totalCaughtText = entry.totalCaughtText;
					totalCaughtText.visible = true;
					final Integer caughtCounter = fishInformation.getCaughtCounter();
					final ScreenOrientation screenOrientation = CommonUtils.screenOrientation;
					// The boxed count is passed as a long to the comma formatter.
					totalCaughtText.setText(CommonUtils.formatWithCommas(caughtCounter.longValue()));
					final Entity locationTitleText = entry.locationTitleText;
					locationTitleText.visible = true;
					// The location text is placed 6 units below the title's y and shows the name
					// of the stage's group.
					entry.locationText.setPosition(-42f, locationTitleText.y - 6f);
					entry.locationText.setText(StageType.getStageName(fishInformation.getStageType().getGroup()));
					entry.refreshLayout();
					entry.baitTypeTitleText.visible = true;

					// show the badge of the reached proficiency level.
					switch (fishInformation.getProficiencyLevel())
					{
						case NONE:
							entry.badgeIcon.visible = false;
							break;
						case BRONZE:
						{
							final AnimatedSprite badgeIcon = entry.badgeIcon;
							badgeIcon.visible = true;
							badgeIcon.currentTileIndex = 0;
							break;
						}
						case SILVER:
						{
							final AnimatedSprite badgeIcon = entry.badgeIcon;
							badgeIcon.visible = true;
							badgeIcon.currentTileIndex = 1;
							break;
						}
						case GOLD:
						{
							final AnimatedSprite badgeIcon = entry.badgeIcon;
							badgeIcon.visible = true;
							badgeIcon.currentTileIndex = 2;
							break;
						}
						case DIAMOND:
						{
							final AnimatedSprite badgeIcon = entry.badgeIcon;
							badgeIcon.visible = true;
							badgeIcon.currentTileIndex = 3;
							break;
						}
						default:
							break;
					}

					// Baits fill slots in list order, and any extra slots are hidden; a null bait
					// list hides every slot. For example, two baits with four slots show slots 0
					// and 1 and hide slots 2 and 3.
					final InventoryType[] baitTypeList = fishInformation.getBaitTypeList();
					for (int slotIndex = 0; slotIndex < slotButtons.length; slotIndex++)
					{
						if (baitTypeList != null && slotIndex < baitTypeList.length)
						{
							slotFrames[slotIndex].setVisible(true);
							final ActorStepCallback slot = slotButtons[slotIndex];
							slot.icon.visible = true;
							slot.setInventoryType(baitTypeList[slotIndex]);
						}
						else
						{
							slotFrames[slotIndex].setVisible(false);
							slotButtons[slotIndex].icon.visible = false;
						}
					}
				}
			}
			else
			{
				// do not enable page if the fish information list does not have enough items to populate it.
				this.entries[i].background.visible = false;
			}
		}
	}
}

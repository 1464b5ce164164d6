/*
 * Shows the enemy book as two side-by-side pages, each bound to one enemy record from the event
 * manager's sorted list. The constructor copies that list and builds a list of indices into it;
 * `filterByCategory` rebuilds that index list per bookmark. `attachTo` loads the slot and bookmark
 * textures, and `layout` then builds the two pages and the bookmark tabs from those regions, so
 * `attachTo` must run first. `showPage` fills both pages from the filtered indices and updates the
 * flip buttons and page labels; `release`, `onHide` and `detach` move the shared
 * `BookParameter.instance.bookPage` counter and call it. `onShow` disposes the page contents and
 * `refresh` unloads both atlases.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import app.book.BookLayer;
import app.book.BookScene;
import app.book.EnemyInformationPage;
import bookui.BookEntry;
import bookui.BookmarkTabController;
import bookui.EnemyInformationEntry;
import com.torrono.beyondcode.brinolin.battle.actor.CreatureType;
import com.torrono.beyondcode.brinolin.book.BookEnemyInformationBookmark.BookmarkCategory;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EnemyInformationManager;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;
import factory.TextureAtlasFactory;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import sprite.Sprite;
import sprite.AnimatedSprite;
import app.text.GameHelper;
import app.inventory.ItemDescriptionPanel;
import label.TextLabel;
import logging.ErrorLogger;
import entity.Entity;
import options.TextureOptions;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import app.zalnoBex.ActorStepCallback;
import graphics.SpriteFactory;
import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import scene.Scene;
import org.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import java.util.ArrayList;

public class BookEnemyInformation implements BookEntry
{
	/**
	 * `enemyInformations` holds every record in manager order, and `filteredIndices` holds boxed
	 * Integer positions into it, so filtering never reorders or copies the records themselves.
	 */
	public final ArrayList enemyInformations = new ArrayList();
	public final ArrayList filteredIndices = new ArrayList();

	public TextureAtlas slotBase;
	public TextureRegion slotSprite;

	public BuildableBitmapTextureAtlas bookmarkBase;
	public TiledTextureRegion bookmarkSprite;
	public BookmarkTabController bookmarkController;

	public EnemyInformationPage[] entries;
	public ItemDescriptionPanel tabs;

	/**
	 * Read once, when the class is first initialised, from the string resources through
	 * `GameHelper`.
	 */
	public static final String dropPopupTitle = GameHelper.getStringResource(R.string.book_enemy_information_info_drop_popup_title);

	public BookEnemyInformation()
	{
		// Both lists are filled only when the scene being loaded is the book; otherwise they stay
		// empty and `getPageCount` returns 0.
		if (GeneralParameter.current.sceneToLoad == SceneType.BOOK)
		{
			// retrieve enemy information added to this enemy information manager.
			this.enemyInformations.addAll(EventParameter.instance.enemyInformationManager.getSortedEnemyInformationList());

			// set and filter all entries in master list.
			this.filterByCategory(BookmarkCategory.ALL, false);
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
		final TextureOptions textureSettings = TextureOptions.DEFAULT;

		// load slot texture sprites.
		this.slotBase = TextureAtlasFactory.createAtlas(engine, 147, 72, textureSettings);
		// The slot image goes at the top-left of the 147 by 72 atlas; the atlas is loaded only
		// after its region exists.
		this.slotSprite = SpriteFactory.createRegion(this.slotBase, resourceLoader, "book/bookenemyinformationslot.png", 0, 0);
		this.slotBase.load();

		// load bookmark sprite.
		this.bookmarkBase = TextureAtlasFactory.createBuildableAtlas(engine, 164, 75, textureSettings);
		// The bookmark image is cut into a 4 by 4 tiled region; a buildable atlas has to be built
		// before `load` can upload it.
		this.bookmarkSprite = SpriteFactory.createTiledRegion(this.bookmarkBase, resourceLoader, "book/bookenemyinformationbookmark.png", 4, 4);
		try
		{
			this.bookmarkBase.build(new BlackPawnTextureAtlasBuilder(0));
			this.bookmarkBase.load();
		}
		catch (TextureAtlasBuilderException e)
		{
			// `load` sits after `build` inside the try, so on a packing failure the bookmark atlas
			// stays unloaded and the error is only logged.
			ErrorLogger.log(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void layout(final Entity parent, final SceneContext sceneContext)
	{
		// instantiate enemy information page.
		this.entries = new EnemyInformationPage[2];
		// Two pages are made, the left at x 84 and the right at x 426, both at y 28; only the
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
			EnemyInformationPage entry = new EnemyInformationEntry(this, offsetX, offsetY, visible, this.slotSprite, sceneContext);
			// `root` is assigned before the loop below because each drop slot registers its touch
			// areas on `entry.root`.
			entry.root = BookLayer.instance;
			parent.attachChild(entry.background);

			// register the drop slots on the book layer.
			for (ActorStepCallback slot : entry.slotDrops)
			{
				slot.registerTouchAreas(entry.root);
			}

			// add to collection.
			this.entries[i] = entry;
		}

		// turn off page text for this book entry.
		BookScene.instance.leftText.visible = false;
		BookScene.instance.rightText.visible = false;

		// load the category bookmarks only for this book entry.
		this.bookmarkController = new BookmarkTabController(this, BookmarkCategory.ALL, this.bookmarkSprite, sceneContext);
		// The chained assignment stores the book layer in the controller and keeps it locally, so
		// each bookmark tab can be registered as a touch area on the same layer.
		final Scene bookLayer = this.bookmarkController.pageFrame = BookLayer.instance;
		parent.attachChild(this.bookmarkController.scroller);
		for (AnimatedSprite bookmarkIcon : this.bookmarkController.bookmarkTabs)
		{
			bookLayer.registerTouchArea(bookmarkIcon);
		}

		this.tabs = new ItemDescriptionPanel(BookScene.instance.root, sceneContext);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void refresh()
	{
		// Both atlas fields are nulled here, so this can run only once for each `attachTo` that
		// set them.
		this.slotBase.unload();
		this.slotBase = null;

		this.bookmarkBase.unload();
		this.bookmarkBase = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void release()
	{
		// The pre-decrement stores the new page in the shared counter before it is shown. For
		// example, page 2 becomes 1, which shows filtered entries 2 and 3.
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
		// Returns to the first page, which shows filtered entries 0 and 1.
		this.showPage(BookParameter.instance.bookPage);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onShow()
	{
		// The tabs panel and bookmark controller are disposed and nulled first; `layout` must run
		// again before this entry can be shown.
		this.tabs.dispose();
		this.tabs = null;

		this.bookmarkController.dispose();
		this.bookmarkController = null;

		// dispose all page contents.
		for (EnemyInformationPage entry : this.entries)
		{
			// Each drop slot is unregistered from the layer before it is disposed, so the layer
			// keeps no touch areas for disposed slots.
			for (ActorStepCallback slot : entry.slotDrops)
			{
				slot.unregisterTouchAreas(entry.root);
				slot.dispose();
			}

			entry.inventoryGrid.detachSelf();
			entry.inventoryGrid.dispose();
			entry.inventoryGrid = null;

			entry.dropText.detachSelf();
			entry.dropText.dispose();
			entry.dropText = null;

			entry.dropTitleText.detachSelf();
			entry.dropTitleText.dispose();
			entry.dropTitleText = null;

			entry.descriptionText.detachSelf();
			entry.descriptionText.dispose();
			entry.descriptionText = null;

			entry.locationTitleText.detachSelf();
			entry.locationTitleText.dispose();
			entry.locationTitleText = null;

			entry.locationText.detachSelf();
			entry.locationText.dispose();
			entry.locationText = null;

			entry.creatureTypeIcon.detachSelf();
			entry.creatureTypeIcon.dispose();
			entry.creatureTypeIcon = null;

			// The fixed count of 2 matches the two element icons that `showPage` addresses.
			for (int i = 0; i < 2; i++)
			{
				entry.elementIcons[i].detachSelf();
				entry.elementIcons[i].dispose();
				entry.elementIcons[i] = null;
			}
			entry.elementIcons = null;

			entry.defeatedText.detachSelf();
			entry.defeatedText.dispose();
			entry.defeatedText = null;

			entry.nameText.detachSelf();
			entry.nameText.dispose();
			entry.nameText = null;

			// The content sprite and thumbnail atlas are created only by `showPage` for a page
			// that received data, so either can still be null.
			if (entry.contentSprite != null)
			{
				entry.contentSprite.detachSelf();
				entry.contentSprite.dispose();
				entry.contentSprite = null;
			}

			if (entry.pageBorder != null)
			{
				entry.pageBorder.unload();
				entry.pageBorder = null;
			}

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
		return GameHelper.getStringResource(R.string.book_enemy_information_title);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final float getHeight()
	{
		// Returns a fixed -32 for this entry.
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
		// Two records fit on each spread, so the count rounds up. For example, 5 filtered records
		// give ceil(2.5) = 3, and 0 give 0.
		return (int)Math.ceil(this.filteredIndices.size() / 2f);
	}

	/**
	 * With `flipPage` true, input is locked while the index list is rebuilt and the page counter
	 * is reset to 0. The constructor passes false, so it neither locks input nor resets the page.
	 */
	public final void filterByCategory(final BookmarkCategory category, final boolean flipPage)
	{
		if (flipPage)
		{
			// lock input when applying filter.
			BookScene.instance.setInputLocked(true);
		}

		// filter the master list.
		this.filteredIndices.clear();
		if (flipPage)
		{
			// reset pager when applying new filter.
			BookParameter.instance.bookPage = 0;
		}
		for (int i = 0; i < this.enemyInformations.size(); i++)
		{
			// filter enemy information.
			final EnemyInformationManager.EnemyInformation enemyInformation = (EnemyInformationManager.EnemyInformation)this.enemyInformations.get(i);
			// A negative counter matches neither COMPLETED (above 0) nor PENDING (exactly 0), so
			// such records appear only under ALL or, if the enemy type is a boss, BOSS.
			if (category == BookmarkCategory.ALL)
			{
				this.filteredIndices.add(i);
			}
			else if (category == BookmarkCategory.COMPLETED)
			{
				if (enemyInformation.getCounter() > 0)
				{
					this.filteredIndices.add(i);
				}
			}
			else if (category == BookmarkCategory.PENDING)
			{
				if (enemyInformation.getCounter() == 0)
				{
					this.filteredIndices.add(i);
				}
			}
			else if (category == BookmarkCategory.BOSS)
			{
				if (enemyInformation.getEnemyType().isBoss())
				{
					this.filteredIndices.add(i);
				}
			}
		}

		// select page position on the page collection.
		if (BookParameter.instance.bookRecipePage < 0)
		{
			BookParameter.instance.bookRecipePage = 0;
		}

		if (flipPage)
		{
			// release input after applying filter.
			BookScene.instance.setInputLocked(false);
		}
	}

	/**
	 * `pageNumber` indexes two-record spreads. It is stored in
	 * `BookParameter.instance.bookRecipePage` before the flip buttons, labels and both pages are
	 * refreshed.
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
			// Page 1 maps the left entry to filtered slot 2 and the right entry to slot 3.
			final int filteredIndex = pageInfoIndex + i;
			if (filteredIndex < this.filteredIndices.size())
			{
				final int enemyInformationIndex = (Integer)this.filteredIndices.get(filteredIndex);
				final EnemyInformationManager.EnemyInformation enemyInformation = (EnemyInformationManager.EnemyInformation)this.enemyInformations.get(enemyInformationIndex);

				// enable page.
				final EnemyInformationPage entry = this.entries[i];
				entry.background.visible = true;
				final String unknownText = EnemyInformationPage.unknownText;
				final Sprite[] slotFrames = entry.slotFrames;
				final ActorStepCallback[] slotDrops = entry.slotDrops;

				// create the thumbnail atlas on first use, otherwise clear the previous thumbnail.
				final TextureAtlas pageBorder = entry.pageBorder;
				final boolean isNewAtlas;
				if (pageBorder == null)
				{
					entry.pageBorder = TextureAtlasFactory.createAtlas(GameHelper.instance.engine, 58, 57, TextureOptions.DEFAULT);
					isNewAtlas = true;
				}
				else
				{
					pageBorder.clear();
					isNewAtlas = false;
				}

				// A negative counter shows the unknown thumbnail and hides every field and every
				// drop slot.
				if (enemyInformation.getCounter() < 0)
				{
					// enemy not encountered yet.
					entry.thumbnailRegion = SpriteFactory.createRegion(entry.pageBorder, GameHelper.instance.activity, "book/monster/unknown.png", 0, 0);
					entry.nameText.setText(unknownText);
					entry.defeatedText.visible = false;
					entry.descriptionText.setText(unknownText);
					entry.locationText.setText(unknownText);
					entry.creatureTypeIcon.visible = false;
					entry.elementIcons[0].setVisible(false);
					entry.elementIcons[1].setVisible(false);
					entry.dropText.visible = true;
					entry.dropText.setText(unknownText);
					for (int slotIndex = 0; slotIndex < slotDrops.length; slotIndex++)
					{
						slotFrames[slotIndex].setVisible(false);
						slotDrops[slotIndex].icon.visible = false;
					}
				}
				else
				{
					entry.thumbnailRegion = SpriteFactory.createRegion(entry.pageBorder, GameHelper.instance.activity, enemyInformation.getEnemyTypeThumbnailAssetPath(), 0, 0);
					// A counter above 0 shows the full record, with the defeat count formatted by
					// `CommonUtils.formatWithCommas`.
					if (enemyInformation.getCounter() > 0)
					{
						// enemy defeated at least once.
						entry.nameText.setText(enemyInformation.getEnemyType().getName());
						final TextLabel defeatedText = entry.defeatedText;
						defeatedText.visible = true;
						final String defeatedCountFormat = EnemyInformationPage.defeatedCountFormat;
						final Integer counter = enemyInformation.getCounter();
						final ScreenOrientation screenOrientation = CommonUtils.screenOrientation;
						defeatedText.setText(String.format(defeatedCountFormat, CommonUtils.formatWithCommas(counter)));
						entry.descriptionText.setText(enemyInformation.getEnemyType().getDescription());
						entry.locationText.setText(enemyInformation.getLocationName());
						final AnimatedSprite creatureTypeIcon = entry.creatureTypeIcon;
						creatureTypeIcon.visible = true;
						// The creature type and element types are mapped to tile indices in their
						// animated icon sprites.
						creatureTypeIcon.currentTileIndex = CreatureType.getCreatureTypeSymbolIndex(enemyInformation.getEnemyType().creatureType);
						entry.elementIcons[0].setVisible(true);
						entry.elementIcons[0].currentTileIndex = ElementType.getElementSymbolIndex(enemyInformation.getEnemyType().defaultPrimaryElementType);
						// A null secondary element hides the second icon, leaving only the primary
						// one shown.
						if (enemyInformation.getEnemyType().defaultSecondaryElementType == null)
						{
							entry.elementIcons[1].setVisible(false);
						}
						else
						{
							entry.elementIcons[1].setVisible(true);
							entry.elementIcons[1].currentTileIndex = ElementType.getElementSymbolIndex(enemyInformation.getEnemyType().defaultSecondaryElementType);
						}

						// show the known drops first, then placeholders for the rest of the loot list.
						final InventoryType[] inventoryTypeList = enemyInformation.getInventoryTypeList();
						// Known drops fill the first slots, then TOKEN_UNKNOWN placeholders fill
						// slots up to the loot list count, and any remaining slots are hidden. For
						// example, with four slots, one known drop and a loot count of 3, slot 0
						// shows the drop, slots 1 and 2 show placeholders, and slot 3 is hidden.
						final int enemyTypeLootListCount = enemyInformation.getEnemyTypeLootListCount();
						final TextLabel dropText = entry.dropText;
						// The no-drop text shows only when the loot list count is 0 and there is
						// no known drop.
						dropText.visible = enemyTypeLootListCount == 0
								&& (inventoryTypeList == null || inventoryTypeList.length == 0);
						dropText.setText(EnemyInformationPage.noDropText);
						for (int slotIndex = 0; slotIndex < slotDrops.length; slotIndex++)
						{
							if (inventoryTypeList != null && slotIndex < inventoryTypeList.length)
							{
								slotFrames[slotIndex].setVisible(true);
								final ActorStepCallback slot = slotDrops[slotIndex];
								slot.icon.visible = true;
								slot.setInventoryType(inventoryTypeList[slotIndex]);
							}
							else if (slotIndex < enemyTypeLootListCount)
							{
								slotFrames[slotIndex].setVisible(true);
								final ActorStepCallback slot = slotDrops[slotIndex];
								slot.icon.visible = true;
								slot.setInventoryType(InventoryType.TOKEN_UNKNOWN);
							}
							else
							{
								slotFrames[slotIndex].setVisible(false);
								slotDrops[slotIndex].icon.visible = false;
							}
						}
					}
					else
					{
						// enemy seen but not defeated yet.
						entry.nameText.setText(unknownText);
						entry.defeatedText.visible = false;
						entry.descriptionText.setText(unknownText);
						entry.locationText.setText(unknownText);
						entry.creatureTypeIcon.visible = false;
						entry.elementIcons[0].setVisible(false);
						entry.elementIcons[1].setVisible(false);
						entry.dropText.visible = true;
						entry.dropText.setText(unknownText);
						for (int slotIndex = 0; slotIndex < slotDrops.length; slotIndex++)
						{
							slotFrames[slotIndex].setVisible(false);
							slotDrops[slotIndex].icon.visible = false;
						}
					}
				}

				// Only a newly created atlas is loaded here, and only then is a content sprite
				// made at (5, 5) on the page background. Later pages reuse that sprite.
				if (isNewAtlas)
				{
					entry.pageBorder.load();
					final Sprite contentSprite = entry.contentSprite = new Sprite(5f, 5f, entry.thumbnailRegion, GameHelper.instance.engine.p);
					entry.background.attachChild(contentSprite);
				}

				// realign texts to their new heights.
				final Entity nameText = entry.nameText;
				// The texts may change height after `setText`, so each is recentred at y = -height
				// * scaleY. For example, a text 30 high at scale 0.5 is centred at y -15.
				nameText.setCenter(0f, -nameText.height * nameText.scaleY);
				final Entity locationText = entry.locationText;
				locationText.setCenter(0f, -locationText.height * locationText.scaleY);
				final Entity defeatedText = entry.defeatedText;
				defeatedText.setCenter(0f, -defeatedText.height * defeatedText.scaleY);
				final Entity descriptionText = entry.descriptionText;
				descriptionText.setCenter(0f, -descriptionText.height * descriptionText.scaleY);
			}
			else
			{
				// do not enable page if the enemy information list does not have enough items to populate it.
				this.entries[i].background.visible = false;
			}
		}
	}
}

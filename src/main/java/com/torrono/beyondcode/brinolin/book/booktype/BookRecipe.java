/*
 * Shows discovered alchemy recipes in the book, eight per spread, four bubbles down each page. The
 * constructor collects and sorts discovered combination indices, and filterByCategory narrows them
 * to the positions the current bookmark tab shows. The call order is attachTo to build textures,
 * then layout to create bubbles, tabs, dialog and panel, then showPage and its callers detach,
 * release and onHide; onShow tears the widgets down and refresh unloads the atlases. The current
 * spread and bookmark category are written to BookParameter.instance so they survive a trip to the
 * mix game and back.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import sort.ActorStatusComparator;

import app.action.MixGameMagicCircle;

import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.book.BookRecipeBookmark.BookmarkCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import graphics.SpriteFactory;

import label.TextLabel;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.book.BookLayer;
import app.book.BookScene;
import app.book.CombinationDialog;
import app.book.SlotTouchRegion;
import app.book.SpeechBubble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import bookui.BookEntry;
import bookui.BookmarkTabController;

import atlas.BuildableBitmapTextureAtlas;

import app.inventory.CombinationRecipe;
import app.inventory.ItemDescriptionPanel;


import app.zalnoBex.ActorStepCallback;

import sprite.AnimatedSprite;

import options.TextureOptions;

import factory.TextureAtlasFactory;

import entity.Entity;

import scene.Scene;

import scene.SceneContext;

import resource.ResourceLoader;

import geometry.TiledTextureRegion;

import logging.ErrorLogger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

public class BookRecipe
	implements BookEntry
{
	public CombinationDialog combinationDialog;

	/**
	 * One bubble per slot on a spread; all stay null until layout fills them, and showPage reads
	 * them by slot number 0 to 7.
	 */
	public final SpeechBubble[] bubbles;

	/**
	 * Built in layout from the inventory and mix-game slots; showPage asks it whether each recipe
	 * can be assembled.
	 */
	public MixGameMagicCircle magicCircle;

	/**
	 * Combination indices into InventoryType.combinations of discovered recipes, in sorted display
	 * order; filled by the constructor only when the book scene is being loaded.
	 */
	public final ArrayList<Integer> recipeIndices;
	/**
	 * Positions into recipeIndices, not combination indices, of the recipes the active tab shows;
	 * a shown recipe's combination index is recipeIndices.get(visibleIndices.get(n)).
	 */
	public final ArrayList<Integer> visibleIndices;

	public BuildableBitmapTextureAtlas slotAtlas;
	public TiledTextureRegion slotTexture;

	public BuildableBitmapTextureAtlas bookmarkAtlas;
	public TiledTextureRegion bookmarkTexture;

	public BookmarkTabController bookmarkTabController;

	public BuildableBitmapTextureAtlas favoriteAtlas;
	public TiledTextureRegion favoriteTexture;

	public ItemDescriptionPanel descriptionPanel;

	public BookRecipe()
	{
		this.bubbles = new SpeechBubble[8];

		this.recipeIndices = new ArrayList<>();
		this.visibleIndices = new ArrayList<>();

		// Outside the book scene both lists stay empty, so every spread shows no bubbles.
		if (GeneralParameter.current.sceneToLoad == SceneType.BOOK)
		{
			for (int i = 0; i < InventoryType.combinations.length; i++)
			{
				// A flag of exactly 1 marks a discovered combination; its index i is kept, not the
				// recipe object.
				if (GeneralParameter.current.itemCombinationDiscovered.get(i) == 1) this.recipeIndices.add(i);
			}

			Collections.sort(this.recipeIndices, new ActorStatusComparator(9));

			// When the book will return to the mix game the saved tab is reused, otherwise ALL;
			// updatePosition is false, so input is not locked and the saved page is not reset.
			this.filterByCategory(BookParameter.instance.sceneToReturn == SceneType.MIXGAME ? BookParameter.instance.bookRecipeBookmarkCategory : BookmarkCategory.ALL, false);
		}
	}

	/**
	 * Tears down what layout built; layout must have run, since every bubble and
	 * bookmarkTabController are used directly.
	 */
	public @Override void onShow()
	{
		// dispose description panel
		if (this.descriptionPanel != null)
		{
			this.descriptionPanel.dispose();
			this.descriptionPanel = null;
		}

		for (SpeechBubble bubble : this.bubbles)
		{
			AnimatedSprite body = bubble.body;
			TextLabel textLabel = bubble.textLabel;
			AnimatedSprite badge = bubble.badge;
			SlotTouchRegion shadow = bubble.shadow;
			ActorStepCallback[] icons = bubble.icons;

			// dispose icons
			for (ActorStepCallback x : icons) x.dispose();

			// dispose badge
			badge.detachSelf();
			badge.dispose();

			// dispose text-label
			textLabel.detachSelf();
			textLabel.dispose();

			// dispose cursor
			bubble.owner.unregisterTouchArea(bubble.cursor);
			bubble.cursor.detachSelf();
			bubble.cursor.dispose();
			bubble.cursor = null;

			// dispose highlight
			bubble.owner.unregisterTouchArea(bubble.highlight);
			bubble.highlight.detachSelf();
			bubble.highlight.dispose();
			bubble.highlight = null;

			// dispose body
			body.detachSelf();
			body.dispose();

			// dispose shadow
			if (shadow != null)
			{
				bubble.owner.unregisterTouchArea(shadow);
				shadow.detachSelf();
				shadow.dispose();
			}
		}

		// dispose bookmark tabs
		this.bookmarkTabController.dispose();
		this.bookmarkTabController = null;

		// dispose combination dialog
		if (combinationDialog != null)
		{
			combinationDialog.dispose();
			combinationDialog = null;
		}
	}

	/**
	 * Builds and loads the three atlases whose tiled regions layout hands to the bubbles and
	 * bookmark tabs, so it must run before layout.
	 */
	public @Override void attachTo(Engine engine, ResourceLoader rl)
	{
		// slot texture
		this.slotAtlas = TextureAtlasFactory.createAtlas(engine, 137, 86, TextureOptions.BILINEAR);
		this.slotTexture = SpriteFactory.createTiledRegion(this.slotAtlas, rl, "book/bookrecipeslot.png", 1, 2);

		try
		{
			// If building fails the error is only logged and load is skipped, leaving the region
			// in an unloaded atlas.
			this.slotAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.slotAtlas.load();
		}
		catch (final TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// bookmark texture
		this.bookmarkAtlas = TextureAtlasFactory.createAtlas(engine, 164, 150, TextureOptions.NEAREST);
		this.bookmarkTexture = SpriteFactory.createTiledRegion(this.bookmarkAtlas, rl, "book/bookrecipebookmark.png", 4, 6);

		try
		{
			this.bookmarkAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.bookmarkAtlas.load();
		}
		catch (final TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}

		// favorite texture
		this.favoriteAtlas = TextureAtlasFactory.createAtlas(engine, 57, 17, TextureOptions.NEAREST);
		this.favoriteTexture = SpriteFactory.createTiledRegion(this.favoriteAtlas, rl, "book/bookrecipefavorite.png", 3, 1);

		try
		{
			this.favoriteAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.favoriteAtlas.load();
		}
		catch (final TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
	}

	/**
	 * Creates the eight bubbles, bookmark tabs, magic circle, optional combination dialog and
	 * description panel; showPage depends on all of these existing.
	 */
	public @Override void layout(Entity parent, SceneContext m)
	{
		// Opened from the mix game: the saved tab is restored and a combination dialog is created.
		final boolean isFromMixGame = BookParameter.instance.sceneToReturn == SceneType.MIXGAME;

		// create bubble #1
		this.bubbles[0] = new SpeechBubble(84.0f, 28.0f, true, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		// create bubble #2
		this.bubbles[1] = new SpeechBubble(84.0f, 116.0f, true, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		// create bubble #3
		this.bubbles[2] = new SpeechBubble(84.0f, 204.0f, true, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		// create bubble #4
		this.bubbles[3] = new SpeechBubble(84.0f, 292.0f, true, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		// create bubble #5
		this.bubbles[4] = new SpeechBubble(426.0f, 28.0f, false, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		// create bubble #6
		this.bubbles[5] = new SpeechBubble(426.0f, 116.0f, false, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		// create bubble #7
		this.bubbles[6] = new SpeechBubble(426.0f, 204.0f, false, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		// create bubble #8
		this.bubbles[7] = new SpeechBubble(426.0f, 292.0f, false, isFromMixGame, this.slotTexture, this.favoriteTexture, m);

		for (SpeechBubble bubble : this.bubbles)
		{
			// parent to book-layer
			bubble.owner = BookLayer.instance;

			// attach to parent
			parent.attachChild(bubble.body);
			parent.attachChild(bubble.textLabel);

			// register shadow as touch area
			if (bubble.shadow != null) bubble.owner.registerTouchArea(bubble.shadow);

			// register highlight as touch area
			bubble.owner.registerTouchArea(bubble.highlight);

			// register cursor as touch area
			bubble.owner.registerTouchArea(bubble.cursor);
		}

		// hide page text
		BookScene.instance.leftText.visible = false;
		BookScene.instance.rightText.visible = false;

		// configure bookmark tabs
		this.bookmarkTabController = new BookmarkTabController(
			this,
			isFromMixGame ? BookParameter.instance.bookRecipeBookmarkCategory : BookmarkCategory.ALL,
			this.bookmarkTexture,
			m);

		// assign bookmark tabs to book layer
		this.bookmarkTabController.pageFrame = BookLayer.instance;

		// attach scroller to parent
		parent.attachChild(this.bookmarkTabController.scroller);

		// register bookmark tabs as touch areas
		Scene pageFrame = this.bookmarkTabController.pageFrame;
		
		for (AnimatedSprite bookmarkTab : this.bookmarkTabController.bookmarkTabs)
		{
			pageFrame.registerTouchArea(bookmarkTab);
		}

		// Rebuilt on each layout from the current inventory and mix-game slots, so the active
		// state shown on bubbles reflects those slots at layout time.
		this.magicCircle = new MixGameMagicCircle(GeneralParameter.current.inventoryItems, MixGameParameter.instance.mixGameInventorySlots, true);

		// create dialog
		if (isFromMixGame)
		{
			this.combinationDialog = new CombinationDialog(BookLayer.instance, this.slotTexture, m);
			BookLayer.instance.attachChild(this.combinationDialog);
		}

		// configure description panel
		this.descriptionPanel = new ItemDescriptionPanel(BookScene.instance.root, m);
	}

	/**
	 * Unloads and drops the three atlases; attachTo must run again before the textures are used,
	 * and a second call without it would dereference the null fields.
	 */
	public @Override void refresh()
	{
		// dispose slot atlas
		this.slotAtlas.unload();
		this.slotAtlas = null;

		// dispose bookmark atlas
		this.bookmarkAtlas.unload();
		this.bookmarkAtlas = null;

		// dispose favorite atlas
		this.favoriteAtlas.unload();
		this.favoriteAtlas = null;
	}

	public @Override Color getColor()
	{
		// A dark red, about 145, 18, 20 out of 255.
		return new Color(0.5686274509f, 0.07058823529f, 0.07843137255f);
	}

	public @Override String getTitle()
	{
		return GameHelper.getStringResource(R.string.book_recipe_title);
	}

	public @Override float getHeight()
	{
		return -32.0f;
	}

	public int getPageCount()
	{
		// Eight bubbles per spread, rounded up: 17 visible recipes give ceil(17 / 8.0) = 3
		// spreads, and 0 give 0.
		return (int)Math.ceil(this.visibleIndices.size() / 8.0f);
	}

	public void showPage(int pageNumber)
	{
		// validate page range
		pageNumber = pageNumber < 0 ? 0 : pageNumber > this.getPageCount() - 1 ? this.getPageCount() - 1 : pageNumber;

		// update return back-page
		BookParameter.instance.bookRecipePage = pageNumber;

		// show/hide page-buttons
		if (this.getPageCount() == 0)
		{
			BookScene.instance.leftTurnButton.setVisible(false);
			BookScene.instance.rightTurnButton.setVisible(false);
		}
		else if (pageNumber == 0)
		{
			BookScene.instance.leftTurnButton.setVisible(false);

			if (this.getPageCount() > 1)
			{
				BookScene.instance.rightTurnButton.setVisible(true);
			}
			else
			{
				BookScene.instance.rightTurnButton.setVisible(false);
			}
		}
		else if (pageNumber == this.getPageCount() - 1)
		{
			BookScene.instance.leftTurnButton.setVisible(true);
			BookScene.instance.rightTurnButton.setVisible(false);
		}
		else
		{
			BookScene.instance.leftTurnButton.setVisible(true);
			BookScene.instance.rightTurnButton.setVisible(true);
		}

		// update page numbers
		if (this.getPageCount() == 0)
		{
			BookScene.instance.leftPageNumber.setText("1/2");
			BookScene.instance.rightPageNumber.setText("2/2");
		}
		else if (this.getPageCount() > 0)
		{
			BookScene.instance.leftPageNumber.setText((pageNumber * 2) + 1 + "/" + this.getPageCount() * 2);
			BookScene.instance.rightPageNumber.setText((pageNumber * 2) + 2 + "/" + this.getPageCount() * 2);
		}
		else
		{
			BookScene.instance.leftPageNumber.setText((pageNumber * 2) + 1 + "/2");
			BookScene.instance.rightPageNumber.setText((pageNumber * 2) + 2 + "/2");
		}

		// Slot i on spread p shows visible position p * 8 + i; spread 2, slot 3 shows position 19,
		// labelled 20.
		int offsetPage = pageNumber * 8;

		for (int i = 0; i < this.bubbles.length; i++)
		{
			int recipeIndex = offsetPage + i;

			if (this.bubbles[i] != null && recipeIndex >= 0 && recipeIndex < this.visibleIndices.size())
			{
				// Two lookups: visible position to recipeIndices position, then to the combination
				// index.
				CombinationRecipe recipe = InventoryType.combinations[this.recipeIndices.get(this.visibleIndices.get(recipeIndex))];
				SpeechBubble bubble = this.bubbles[i];
				
				// show bubble
				bubble.body.visible = true;
				bubble.textLabel.visible = true;
				if (bubble.shadow != null) bubble.shadow.visible = true;
				bubble.highlight.visible = true;

				// check recipe against mix-game inventory
				int slots = this.magicCircle.assignSlots(recipe);

				// retrieve uiEntries for current bubble
				AnimatedSprite body = bubble.body;
				AnimatedSprite badge = bubble.badge;
				ActorStepCallback[] icons = bubble.icons;

				// selection holds the combination index, which also keys the favorite flag read
				// next and the cursor tile chosen below.
				bubble.selection = this.recipeIndices.get(this.visibleIndices.get(recipeIndex));
				bubble.offsets = recipe;
				bubble.shown = GeneralParameter.current.itemCombinationFavorite.get(bubble.selection);
				bubble.active = slots > 0;
				bubble.updateShadow(false);
				// The number is the position within the filtered list plus 1, not the combination
				// index.
				bubble.textLabel.setText((recipeIndex + 1) + ". " + recipe.category.getItemName(true));

				// update to proper proficiency type
				switch (recipe.getProficiency())
				{
					case NONE:

						badge.visible = false;

						break;

					case BRONZE:

						badge.visible = true;
						badge.currentTileIndex = 0;

						break;

					case SILVER:

						badge.visible = true;
						badge.currentTileIndex = 1;

						break;

					case GOLD:

						badge.visible = true;
						badge.currentTileIndex = 2;

						break;

					case DIAMOND:

						badge.visible = true;
						badge.currentTileIndex = 3;

						break;
				}

				// update icons
				if (recipe.ingredients.length == 2)
				{
					body.currentTileIndex = 1;

					icons[0].setPosition(21.0f, 13.0f);
					bubble.placeIcon(0, recipe);
					icons[1].setPosition(55.0f, 13.0f);
					bubble.placeIcon(1, recipe);
					icons[2].setPosition(89.0f, 13.0f);
					icons[2].setItem(recipe.category);
					icons[3].control.visible = false;
				}
				else if (recipe.ingredients.length == 3)
				{
					body.currentTileIndex = 0;

					icons[0].setPosition(6.0f, 13.0f);
					bubble.placeIcon(0, recipe);
					icons[1].setPosition(39.0f, 13.0f);
					bubble.placeIcon(1, recipe);
					icons[2].setPosition(73.0f, 13.0f);
					bubble.placeIcon(2, recipe);
					icons[3].setPosition(107.0f, 13.0f);
					icons[3].setItem(recipe.category);
					icons[3].control.visible = true;
				}
				
				// Favorite recipes show cursor tile 0, others tile 2.
				bubble.cursor.currentTileIndex = bubble.shown ? 0 : 2;
			}
			else
			{
				// Slots past the end of the visible list, or all slots when it is empty, are
				// hidden but keep their previous contents.
				final SpeechBubble bubble = this.bubbles[i];
				
				// hide bubble
				bubble.body.visible = false;
				bubble.textLabel.visible = false;
				if (bubble.shadow != null) bubble.shadow.visible = false;
				bubble.highlight.visible = false;
			}
		}
	}

	public @Override void detach()
	{
		// Restores the saved spread only when the book returns to the mix game, otherwise starts
		// at 0.
		int currentPage = BookParameter.instance.sceneToReturn == SceneType.MIXGAME ? BookParameter.instance.bookRecipePage : 0;

		// Floored at 0 because the saved page is -1 when the list was empty.
		BookParameter.instance.bookPage = Math.max(currentPage, 0);

		this.showPage(currentPage);
	}

	public @Override void release()
	{
		// Steps bookPage back one and shows it; showPage clamps the spread it shows and stores
		// that in bookRecipePage, while bookPage keeps the decremented value.
		this.showPage(--BookParameter.instance.bookPage);
	}

	public @Override void onHide()
	{
		// Steps forward one spread, the counterpart of release.
		this.showPage(++BookParameter.instance.bookPage);
	}

	/**
	 * Rebuilds visibleIndices for a tab and records the tab in BookParameter; nothing here redraws
	 * the bubbles. With updatePosition set, input is locked during the rebuild and the saved page
	 * resets to 0.
	 */
	public void filterByCategory(BookmarkCategory category, boolean updatePosition)
	{
		if (updatePosition) BookScene.instance.setInputLocked(true);

		this.visibleIndices.clear();

		BookParameter.instance.bookRecipeBookmarkCategory = category;

		if (updatePosition) BookParameter.instance.bookRecipePage = 0;

		// Favorites keep positions whose combination is flagged favorite, then pull the saved page
		// back to the last spread; 5 favorites with saved page 2 give 1 spread, so the page
		// becomes 0.
		if (category == BookmarkCategory.FAVORITE)
		{
			for (int i = 0; i < this.recipeIndices.size(); i++)
			{
				if (GeneralParameter.current.itemCombinationFavorite.get(this.recipeIndices.get(i))) this.visibleIndices.add(i);
			}

			if (this.getPageCount() <= BookParameter.instance.bookRecipePage)
			{
				BookParameter.instance.bookRecipePage = this.getPageCount() - 1;
			}
		}
		else if (category == BookmarkCategory.ALL)
		{
			// Every position is visible; the saved page is not clamped here, and showPage clamps
			// it when shown.
			for (int i = 0; i < this.recipeIndices.size(); i++)
			{
				this.visibleIndices.add(i);
			}
		}
		else
		{
			for (int i = 0; i < this.recipeIndices.size(); i++)
			{
				// Other tabs keep a recipe whose resulting item's inventory category appears in
				// the tab's category list.
				if (Arrays.asList(category.inventoryCategoryList).contains(InventoryType.combinations[this.recipeIndices.get(i)].category.inventoryCategory)) this.visibleIndices.add(i);
			}
		}

		// With no favorites the clamp above yields -1, raised to 0 here.
		if (BookParameter.instance.bookRecipePage < 0) BookParameter.instance.bookRecipePage = 0;

		if (updatePosition) BookScene.instance.setInputLocked(false);
	}
}

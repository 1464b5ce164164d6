/*
 * Builds and drives the bookmark tabs of the book, for either enemy information or recipes. The
 * general constructor stacks one category tab and one PuzzleTouchButton bookmark tab per category
 * under a shared scroller entity. The typed constructors then fix bookType and book and highlight
 * the starting category. selectCategory swaps tile frames so one tab looks active, and can filter
 * the book and refresh BookScene's information panel. dispose tears everything down.
 */
package bookui;

import app.book.BookScene;

import com.torrono.beyondcode.brinolin.book.BookEnemyInformationBookmark;
import com.torrono.beyondcode.brinolin.book.BookRecipeBookmark;
import com.torrono.beyondcode.brinolin.book.booktype.BookEnemyInformation;
import com.torrono.beyondcode.brinolin.book.booktype.BookRecipe;
import com.torrono.beyondcode.brinolin.common.PuzzleTouchButton;

import entity.Entity;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import sprite.AnimatedSprite;

import scene.Scene;

public final class BookmarkTabController {
	/**
	 * 0 means enemy information; every switch treats any other value as recipes.
	 */
	public int bookType;
	public BookEntry book;
	
	public int selectedIndex;
	
	public Entity scroller;
	/**
	 * This is never set in this class. It must be assigned before dispose, which unregisters each
	 * bookmark tab from it.
	 */
	public Scene pageFrame;
	
	public AnimatedSprite[] bookmarkTabs;
	public AnimatedSprite[] categoryTabs;
	
	public BookmarkTabController(final BookEnemyInformation information, final BookEnemyInformationBookmark.BookmarkCategory category, final TiledTextureRegion bookmarksTextureRegion, final SceneContext context) {
		// bookType and book are set after the shared constructor and before selectCategory, which
		// reads both.
		this(BookEnemyInformationBookmark.BookmarkCategory.values().length, bookmarksTextureRegion, context);
		this.bookType = 0;
		this.book = information;
		selectCategory(category.ordinal(), false);
	}
	
	public BookmarkTabController(final BookRecipe recipe, final BookRecipeBookmark.BookmarkCategory category, final TiledTextureRegion bookmarksTextureRegion, final SceneContext context) {
		this(BookRecipeBookmark.BookmarkCategory.values().length, bookmarksTextureRegion, context);
		this.bookType = 1;
		this.book = recipe;
		selectCategory(category.ordinal(), false);
	}
	
	/**
	 * Builds one category tab and one bookmark tab per category.
	 */
	public BookmarkTabController(final int numCategories, final TiledTextureRegion bookmarksTextureRegion, final SceneContext context) {
		this.scroller = new Entity(738, 70);
		
		// Tabs are scaled by 2 from their top-left corner, so spacing them 2*step apart keeps them
		// edge to edge. With step 20, the category tabs sit at y 15, 55 and 95.
		final float step = bookmarksTextureRegion.getHeight();
		
		this.categoryTabs = new AnimatedSprite[numCategories];
		for (int i = 0; i < this.categoryTabs.length; i++) {
			final AnimatedSprite categoryTab = new AnimatedSprite(0, 15 + (step*2)*i, bookmarksTextureRegion, context);
			categoryTab.setScaleCenter(0F, 0F);
			categoryTab.setScale(2F);
			this.scroller.attachChild(categoryTab);
			this.categoryTabs[i] = categoryTab;
		}
		
		this.bookmarkTabs = new AnimatedSprite[numCategories];
		for (int i = 0; i < this.bookmarkTabs.length; i++) {
			final PuzzleTouchButton bookmarkTab = new PuzzleTouchButton(this, (step*2)*i, bookmarksTextureRegion, context, i);
			bookmarkTab.setScaleCenter(0F, 0F);
			bookmarkTab.setScale(2F);
			this.scroller.attachChild(bookmarkTab);
			this.bookmarkTabs[i] = bookmarkTab;
		}
	}
	
	public final void selectCategory(final int category, final boolean applyFilter) {
		this.selectedIndex = category;
		
		// Category tab tiles: 12/13 (idle/active) for enemies, 21/22 for recipes
		for (final AnimatedSprite categoryTab : this.categoryTabs) {
			switch (this.bookType) {
			case 0:
				categoryTab.currentTileIndex = 12;
				break;
			default:
				categoryTab.currentTileIndex = 21;
				break;
			}
		}
		
		// Every bookmark tab is reset to idle before the chosen one is highlighted, so only one
		// stays highlighted.
		for (int i = 0; i < this.bookmarkTabs.length; i++) {
			this.bookmarkTabs[i].currentTileIndex = getIdleTileIndex(i);
		}
		
		switch (this.bookType) {
		case 0:
			this.categoryTabs[category].currentTileIndex = 13;
			this.bookmarkTabs[category].currentTileIndex = getEnemyBookmarkCategory(category).highlightedTileIndex;
			break;
		default:
			this.categoryTabs[category].currentTileIndex = 22;
			this.bookmarkTabs[category].currentTileIndex = getRecipeBookmarkCategory(category).highlightedTileIndex;
			break;
		}
		
		// Plays a page-turn sound, casts book to the type matching bookType, filters it, then
		// refreshes the panel. The constructors pass false, so building the tabs filters nothing.
		if (applyFilter) {
			final BookEntry book = this.book;
			switch (this.bookType) {
			case 0:
				final BookEnemyInformationBookmark.BookmarkCategory enemyCategory = getEnemyBookmarkCategory(category);
				BookScene.instance.pageTurnSound.play();
				((BookEnemyInformation)book).filterByCategory(enemyCategory, true);
				BookScene.instance.informationPanel.refresh();
				break;
			default:
				final BookRecipeBookmark.BookmarkCategory recipeCategory = getRecipeBookmarkCategory(category);
				BookScene.instance.pageTurnSound.play();
				((BookRecipe)book).filterByCategory(recipeCategory, true);
				BookScene.instance.informationPanel.refresh();
				break;
			}
		}
	}
	
	public final int getIdleTileIndex(final int category) {
		switch (this.bookType) {
		case 0:
			return getEnemyBookmarkCategory(category).idleTileIndex;
		default:
			return getRecipeBookmarkCategory(category).idleTileIndex;
		}
	}
	
	/**
	 * Searches by ordinal; a number with no matching constant, such as -1 or the constant count,
	 * yields ALL.
	 */
	public static BookEnemyInformationBookmark.BookmarkCategory getEnemyBookmarkCategory(final int ord) {
		for (final BookEnemyInformationBookmark.BookmarkCategory category : BookEnemyInformationBookmark.BookmarkCategory.values()) {
			if (category.ordinal() == ord) {
				return category;
			}
		}
		return BookEnemyInformationBookmark.BookmarkCategory.ALL;
	}
	
	public static BookRecipeBookmark.BookmarkCategory getRecipeBookmarkCategory(final int ord) {
		for (final BookRecipeBookmark.BookmarkCategory category : BookRecipeBookmark.BookmarkCategory.values()) {
			if (category.ordinal() == ord) {
				return category;
			}
		}
		return BookRecipeBookmark.BookmarkCategory.ALL;
	}
	
	/**
	 * Touch areas are released before the sprites are disposed. Afterwards the arrays and scroller
	 * are null, so a second call fails.
	 */
	public final void dispose() {
		for (final AnimatedSprite bookmarkTab : this.bookmarkTabs) {
			this.pageFrame.unregisterTouchArea(bookmarkTab);
		}
		for (int i = 0; i < this.bookmarkTabs.length; i++) {
			this.bookmarkTabs[i].detachSelf();
			this.bookmarkTabs[i].dispose();
			this.bookmarkTabs[i] = null;
		}
		this.bookmarkTabs = null;
		for (int i = 0; i < this.categoryTabs.length; i++) {
			this.categoryTabs[i].detachSelf();
			this.categoryTabs[i].dispose();
			this.categoryTabs[i] = null;
		}
		this.categoryTabs = null;
		this.scroller.detachSelf();
		this.scroller.dispose();
		this.scroller = null;
	}
}

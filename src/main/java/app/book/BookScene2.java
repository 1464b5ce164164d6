package app.book;

import render.RenderState;
import app.text.FishingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.book.BookRecipeBookmark;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

final public class BookScene2 extends FishingStage {

	public static BookScene2 instance;

	@Override
	public final void setupContent() {
		resetCamera();
		// The book layer singleton is created on first use, and its state is reset every time the
		// scene opens.
		if (BookLayer.instance == null) {
			BookLayer.instance = new BookLayer();
		}
		if (BookScene.instance == null) {
			// The book's content; the background load (ActionWrapperB) fills it and shows it.
			BookScene.instance = new BookScene();
		}
		BookLayer.instance.touchAreaBindingOnActionDownEnabled = true;
		BookLayer.instance.clearState();
		super.setupContent();
	}

	/**
	 * Reuses one scene instance. The book page always resets to 0 on opening, and the recipe page
	 * and bookmark also reset unless the book returns to the mix game.
	 */
	public static void openBook(final SceneType sceneToReturn, final BookType bookType) {
		if (BookScene2.instance == null) {
			BookScene2.instance = new BookScene2();
			BookScene2.instance.renderState = new RenderState();
		}
		BookParameter.instance.sceneToReturn = sceneToReturn;
		BookParameter.instance.bookType = bookType;
		BookParameter.instance.bookPage = 0;
		if (sceneToReturn != SceneType.MIXGAME) {
			// The recipe page and bookmark are kept when returning to the mix game.
			BookParameter.instance.bookRecipePage = 0;
			BookParameter.instance.bookRecipeBookmarkCategory = BookRecipeBookmark.BookmarkCategory.ALL;
		}
		// Parameters are set before the scene switch and refresh so that the refresh reads the new
		// values.
		GameHelper.setScene(BookScene2.instance);
		BookScene2.instance.refresh(true);
	}

	/** openBook under the name the mix game's recipe button uses. */
	public static void open(final SceneType sceneToReturn, final BookType bookType) {
		openBook(sceneToReturn, bookType);
	}

	@Override
	public final void clearState() {
	}
}

package app.book;

import app.battle.effect.ActionWrapperB;
import app.text.BaseStageScene;
import app.text.GameHelper;

final public class BookLayer extends BaseStageScene {

	public static BookLayer instance;

	@Override
	public final void setupContent() {
		GameHelper.setScene(BookLayer.instance);
	}
	
	/**
	 * Ends the book's background load (ActionWrapperB has built the book scene): the layer is set
	 * up now if its opener marked it active.
	 */
	public final void finishTransition() {
		onTransitionFinished();
	}

	@Override
	public final void clearState() {
		// Clearing runs as a background task instead of on the calling thread.
		GameHelper.runInBackground(new ActionWrapperB(this, 29));
	}
}

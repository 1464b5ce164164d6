package app.book;

import app.battle.effect.TaskCallback;
import app.text.BaseStageScene;
import app.text.GameHelper;

final public class BookLayer extends BaseStageScene {

	public static BookLayer instance;

	@Override
	public final void setupContent() {
		GameHelper.setScene(BookLayer.instance);
	}
	
	@Override
	public final void clearState() {
		// Clearing runs as a background task instead of on the calling thread.
		GameHelper.runInBackground(new TaskCallback(this, 29));
	}
}

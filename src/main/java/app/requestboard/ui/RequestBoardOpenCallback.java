package app.requestboard.ui;

import app.stage.StageHud;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Runs when the stage has faded out for the request board (a guild event's
 * changeScene(REQUESTBOARD)): the stage stops taking input at the start, and the board's launcher
 * opens once the fade is over. Closing the board returns to the stage, where the event goes on.
 */
public final class RequestBoardOpenCallback implements ActionListener {
	public final StageHud hud;

	public RequestBoardOpenCallback(final StageHud hud) {
		this.hud = hud;
	}

	@Override
	public final void onStart() {
		// As the drawer does: the stage is marked busy so no touch starts anything during the fade.
		this.hud.setStageActive(true);
	}

	@Override
	public final void onComplete() {
		StartScene.show();
	}
}

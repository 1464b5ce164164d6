/*
 * Decides what follows a finished turn in the cup game. If any cup is still not hidden, the turn
 * passes to the other side; otherwise the result listener runs after a one-second delay. The
 * playerTurn flag flips only when play continues.
 */
package com.torrono.beyondcode.brinolin.dratatia.dratatia;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import app.battle.effect.CallbackDispatcher;

import minigame.MiniGameScene;

import modifier.DelayModifier;

import dratatia.ShellCup;

public final class DrataTiaTurnListener implements ActionListener {

	public final DrataTiaAssets assets;

	public DrataTiaTurnListener(final DrataTiaAssets assets) {
		this.assets = assets;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onComplete() {
		final MiniGameScene resources = assets.resources;
		final ShellCup tokens[] = assets.tokens;
		int flip = 0;

		for (final ShellCup token : tokens) {
			if (!token.hidden) {
				flip++;
			}
		}

		if (flip > 0) {
			if (assets.playerTurn) {
				// Counts how many of the three indices still hold tokens. When exactly one does,
				// the turn-change comment switches to its end-of-game variant.
				int players = 0;

				for (int i = 0; i < 3; i++) {
					if (assets.countRemainingTokens(i) > 0) {
						players++;
					}
				}

				assets.showComment((players == 1) ? (assets.playerTurn ? DrataTiaAssets.CommentPanelMode.TURN_CHANGE_WIN : DrataTiaAssets.CommentPanelMode.TURN_CHANGE_LOSE) : DrataTiaAssets.CommentPanelMode.TURN_CHANGE);
				resources.registerModifier(new DelayModifier(1f, new CallbackDispatcher(assets, 19)));
			}
			else {
				// Hands control back to the player by clearing the busy state and re-registering
				// every cup cover, so taps reach the cups again.
				assets.parameters.setBusy(false);

				for (final ShellCup tokenCup : assets.tokens) {
					resources.registerTouchArea(tokenCup.cover);
				}
			}

			assets.playerTurn = !assets.playerTurn;
		}
		else {
			resources.registerModifier(new DelayModifier(1f, new DrataTiaResultListener(this)));
		}
	}
}

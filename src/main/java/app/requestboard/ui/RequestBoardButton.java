/*
 * A sprite that serves as one of two request-board buttons, chosen by the constructor and stored
 * in mode. Mode 0, placed at (60, 166), is the action button; its effect depends on the text
 * currently in board.purchaseLabel. Mode 1, placed at the given x on y 0, submits the request.
 * Both modes ignore touches while board.pendingFlag is set and show a pressed tile on touch down.
 * They act on a lift only when it lands inside the sprite; a cancel or a move outside restores
 * tile 0. The action button deletes, accepts or cancels the note selected in
 * RequestBoardParameter.instance.selectedRequestBoardNotes, and a cancel of a flagged note goes
 * through the board's ConfirmDialog.
 */
package app.requestboard.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.crunchybit.alchemica.R;

import app.stage.handlers.MultiActionCallback;
import text.TextResources;
import app.text.GameHelper;
import motion.MoveAction;
import modifier.JawCallback;
import modifier.SequenceModifier;
import webview.provider.CrabShellAnimationListener;

public final class RequestBoardButton extends sprite.AnimatedSprite
{
    public final RequestBoardScene board;
    /**
     * 0 for the action button and 1 for the submit button; onAreaTouched treats any value other
     * than 0 as the submit button.
     */
    public final int mode;

    public RequestBoardButton(RequestBoardScene board, geometry.TiledTextureRegion texture, scene.SceneContext context)
    {
        super(60f, 166f, texture, context);
        this.board = board;
        this.mode = 0;
    }

    public RequestBoardButton(RequestBoardScene board, float x, geometry.TiledTextureRegion texture, scene.SceneContext context)
    {
        super(x, 0f, texture, context);
        this.board = board;
        this.mode = 1;
    }

    @Override
    public final boolean onAreaTouched(input.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        switch (mode) {
        case 0:
            if (!board.pendingFlag.get()) {
                if (pSceneTouchEvent.isActionDown()) {
                    // Every touch down clears the board's busy state before showing tile 1.
                    board.setBusy(false);
                    this.currentTileIndex = 1;
                } else {
                    // A lift counts only when the event is not a cancel, is not outside and falls
                    // inside this sprite; any other non-down event restores tile 0 without acting.
                    if (!pSceneTouchEvent.isActionCancel() && contains(pSceneTouchEvent.x, pSceneTouchEvent.y)
                            && !pSceneTouchEvent.isActionOutside()) {
                        if (pSceneTouchEvent.isActionUp()) {
                            this.currentTileIndex = 0;
                            // When the accept button is hidden, a lift only restores the tile and
                            // plays no sound.
                            if (board.acceptButton.visible) {
                                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                                // The action is chosen by exact text equality with the three
                                // labels in RequestBoardParameter, so the label text must match
                                // one of them exactly.
                                if (board.purchaseLabel.f0.equals(RequestBoardParameter.deleteLabel)) {
                                    // Remove the selected note.
                                    RequestBoardParameter.instance.requestBoardNotes[RequestBoardParameter.instance.selectedRequestBoardNotes].remove();
                                    // Charge the player.
                                    if (GeneralParameter.instance.trySpendGold(0)) {
                                        CommonAssets.getEffect(CommonEffectType.GOLD_PLACE)
                                                .play();
                                        // Show the charged amount to the player.
                                        board.quantityLabel.setText("-0");
                                        // The amount is shown in a reddish colour, starting at
                                        // (18, 420) with alpha 0.4.
                                        board.quantityLabel.setColor(0.8901961f, 0f, 0f);
                                        board.quantityLabel.setPosition(18f, 420f);
                                        board.quantityLabel.setAlpha(0.4f);
                                        board.quantityLabel.visible = true;
                                        board.quantityLabel.clearEntityModifiers();
                                        // The amount rises from y 420 to 340 over 1.4 s; after a
                                        // 0.4 s delay its alpha goes from 1 to 0 over 1 s, and the
                                        // parallel's listener is MarketStallTypeSwitchMap with
                                        // code 1.
                                        board.quantityLabel.registerEntityModifier(new modifier.ParallelModifier(
                                                new MarketStallTypeSwitchMap(board, 1), new modifier.Modifier[] {
                                                        new MoveAction(1.4f,
                                                                GameHelper.createPath(18f, 420f, 18f, 340f, 2)),
                                                        new SequenceModifier(null, null, new modifier.Modifier[] {
                                                                new modifier.DelayModifier(0.4f), new modifier.AlphaModifier(1f, 1f, 0f, 0)
                                                        })
                                                }));
                                        // The gold label is refreshed only after the spend
                                        // succeeds, so it shows the new balance.
                                        board.goldLabel.setText(
                                                GeneralParameter.instance.getGold() + "");
                                        // The board is set busy, and 0.75 s later the gold box's
                                        // delay finishes with MarketStallTypeSwitchMap code 3.
                                        board.setBusy(true);
                                        board.goldBox.registerEntityModifier(new modifier.DelayModifier(0.75f,
                                                new MarketStallTypeSwitchMap(board, 3)));
                                    } else {
                                        // Play a fail sound and tell the player they cannot pay.
                                        CommonAssets.getEffect(CommonEffectType.FAIL).play();
                                        board.scrollBar.showInfo(InventoryParameter.insufficientGoldText,
                                                null);
                                    }
                                } else if (board.purchaseLabel.f0.equals(RequestBoardParameter.acceptLabel)) {
                                    // A note can only be taken with some reputation.
                                    if (StageParameter.instance.getReputation() <= 0f) {
                                        CommonAssets.getEffect(CommonEffectType.FAIL).play();
                                        board.scrollBar.showInfo(TextResources.getString(
                                                                                            R.string.request_board_info_no_reputation),
                                                null);
                                    } else {
                                        // Mark the selected note as accepted.
                                        RequestBoardParameter.instance.requestBoardNotes[RequestBoardParameter.instance.selectedRequestBoardNotes].setAccepted(true);
                                        // Then animate the selection highlight.
                                        MultiActionCallback repCallback = new MultiActionCallback(1,
                                                board, new CrabShellAnimationListener(board, 12));
                                        // Resets the highlight to tile 0 at alpha 0 and shows it,
                                        // hiding every note icon, before it grows in.
                                        board.selectionHighlight.setAlpha(0f);
                                        board.selectionHighlight.currentTileIndex = 0;
                                        board.selectionHighlight.visible = true;
                                        for (sprite.AnimatedSprite icon : board.noteIcons) {
                                            icon.setVisible(false);
                                        }
                                        // Runs a scale effect, a scale from 28 to 7 over 0.5 s and
                                        // a JawCallback at the highlight's centre in parallel,
                                        // with repCallback as the listener.
                                        board.selectionHighlight.registerEntityModifier(new modifier.ParallelModifier(
                                                repCallback, new modifier.Modifier[] {
                                                        new modifier.ScaleEffect(0.45f, app.event.util.ReportingSettings.backOut(), 0),
                                                        new modifier.ScaleModifier(0.5f, 28f, 7f, 28f, 7f, null,
                                                                app.event.util.ReportingSettings.backOut(), 1),
                                                        new JawCallback(board.selectionHighlight.width * 0.5f,
                                                                board.selectionHighlight.height * 0.5f)
                                                }));
                                    }
                                } else if (board.purchaseLabel.f0.equals(RequestBoardParameter.cancelLabel)) {
                                    // Ask for confirmation when the selected note is flagged.
                                    if (board.noteFlags[RequestBoardParameter.instance.selectedRequestBoardNotes]) {
                                        ConfirmDialog dialog = board.dialogTitle;
                                        // Reopens the dialog at its current position with a null
                                        // title, so the previous title text stays;
                                        // CancelNotesCallback receives the answer.
                                        dialog.reopen(dialog.posX, dialog.posY, null,
                                                TextResources.getString(R.string.request_board_info_confirm_cancel_notes),
                                                new CancelNotesCallback(board));
                                    } else {
                                        // An unflagged note skips the dialog and goes straight to
                                        // the board's selection animation.
                                        board.playSelectionAnimation(false);
                                    }
                                }
                            }
                        }
                    } else {
                        this.currentTileIndex = 0;
                    }
                }
            }
            return true;
        default:
            // The submit button follows the same guard and touch rules as the action button, but
            // it shows its pressed state on board.returnButton instead of on this sprite.
            if (!board.pendingFlag.get()) {
                if (pSceneTouchEvent.isActionDown()) {
                    board.setBusy(false);
                    board.returnButton.currentTileIndex = 1;
                } else {
                    if (!pSceneTouchEvent.isActionCancel() && contains(pSceneTouchEvent.x, pSceneTouchEvent.y)
                            && !pSceneTouchEvent.isActionOutside()) {
                        if (pSceneTouchEvent.isActionUp()) {
                            board.returnButton.currentTileIndex = 0;
                            // Only a lift inside the button submits; the return button's tile is
                            // reset first.
                            board.submitRequest();
                        }
                    } else {
                        board.returnButton.currentTileIndex = 0;
                    }
                }
            }
            return true;
        }
    }
}

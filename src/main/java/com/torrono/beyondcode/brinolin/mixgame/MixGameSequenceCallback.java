/*
 * Runs one step of a mix-game sequence, chosen by mode, when its ActionListener source starts and
 * completes. Mode 0 pauses the stage track, then chains the START marker. Mode 1 syncs the
 * inventory slots and hands the exit to MixGameExitTask. Mode 2 stops the sounds and closes the
 * round into the result dialog. Mode 3 starts every slot's mix. Any other mode re-rolls the board
 * at start and resumes it at completion; MixGameUpdateTask uses 4 for this with the NO_MOVE
 * marker.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import game.GameContext;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

public final class MixGameSequenceCallback
implements ActionListener {
    public final int mode;
    public final MixGameScene scene;

    public MixGameSequenceCallback(MixGameScene mixGameScene, int n) {
        this.mode = n;
        this.scene = mixGameScene;
    }

    private void noOp() {
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            default: {
                // This undoes what MixGameUpdateTask sets before it shows NO_MOVE: that code
                // paused the timer, made the dim overlay visible and called
                // setPlayButtonState(false).
                this.scene.timerTask.paused = false;
                this.scene.dimOverlay.visible = false;
                this.scene.setPlayButtonState(true);
                this.scene.setInputEnabled(false);
                return;
            }
            case 0: {
                this.scene.showStartMarker(StartMarkerType.START, false, new MixGameCallback(this, 4));
                return;
            }
            case 1: {
                // The slots are synced to the current inventory size on this thread, before the
                // exit task is queued, so they are up to date before the scene is released.
                MixGameParameter.instance.mixGameInventorySlots.syncItems(GeneralParameter.current.inventoryItems.size(), GeneralParameter.current.inventoryItems);
                GameHelper.instance.engine.runOnUpdateThread(new MixGameExitTask(this), false);
                return;
            }
            case 2: {
                this.scene.hudLayer.setSelectedIndex(0);
                this.scene.dimOverlay.visible = false;
                // Each cell's actor leaves the screen's touch areas (as pauseGame does) before the cell is reset: the
                // board takes no taps until the next round, so the result dialog's buttons over it do.
                for (MixGameCell mixGameCell : this.scene.gemSlots) {
                    mixGameCell.overlay.unregisterTouchArea(mixGameCell.actor);
                    mixGameCell.reset();
                }
                this.scene.setPlayButtonState(true);
                this.scene.playPauseButton.setType(CommonButton.CommonButtonType.PLAY);
                this.scene.quantityLabel.visible = false;
                this.scene.infoPanel.setShown(false);
                // The round's result: the dialog crafts the item and shows it (the twin MixGameAssets.endRound
                // opens its result panel at this point; this line was lost here).
                this.scene.resultDialog.open(false);
                return;
            }
            case 3: {
                this.scene.setInputEnabled(false);
                for (MixGameSlot mixGameSlot : this.scene.slots) {
                    mixGameSlot.startMix();
                    // The shine sound is played once per slot inside the loop, not once for the
                    // whole mix.
                    this.scene.gemShineSound.play();
                }
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            default: {
                // Every entry is re-rolled, not only BLANK ones as in MixGameUpdateTask's refill,
                // so the whole board changes after NO_MOVE.
                for (int i = 0; i < MixGameParameter.instance.markerTypeMap.length; ++i) {
                    MixGameParameter.instance.markerTypeMap[i] = MixGameParameter.randomMarkerType(MixGameParameter.instance.maxGemType);
                }
                // The index i is shared between gemSlots and markerTypeMap, so the cell list may
                // not be longer than the map.
                for (int i = 0; i < this.scene.gemSlots.size(); ++i) {
                    this.scene.gemSlots.get(i).removeMarker(MixGameParameter.instance.markerTypeMap[i]);
                }
                return;
            }
            case 0: {
                // The stage track may be null; in that case only the shine sound is stopped.
                if (GameContext.instance.stageHud.stageTrack != null) GameContext.instance.stageHud.stageTrack.pause();
                this.scene.gemShineSound.stop();
                return;
            }
            case 1: {
                this.scene.setInputEnabled(true);
                return;
            }
            case 2: {
                this.scene.digyaMusic.stop();
                this.scene.tickSound.stop();
                return;
            }
            case 3: 
        }
    }
}

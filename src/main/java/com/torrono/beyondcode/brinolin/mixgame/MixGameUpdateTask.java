/*
 * Timer callback for the mix-game board, chosen by mode. Mode 0 shows the NO_MOVE marker, whose
 * MixGameSequenceCallback re-rolls the board. Mode 1 is the per-tick countdown. Any other mode
 * lays the 96 cells back on the grid and refills blank markers. When no cell then has a match, it
 * dims and pauses the board and schedules mode 0 after 0.1 seconds. The countdown and the refill
 * act only while hasPendingUpdate is set.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import entity.Entity;
import java.util.ArrayList;
import org.andengine.util.color.Color;
import timer.DrawAction;
import timer.TimedAction;

public final class MixGameUpdateTask
implements DrawAction {
    public final int mode;
    public final MixGameScene scene;

    public MixGameUpdateTask(MixGameScene mixGameScene, int n) {
        this.mode = n;
        this.scene = mixGameScene;
    }

    @Override
    public final void onTimePassed(TimedAction timedAction) {
        switch (this.mode) {
            case 0: {
                this.scene.showStartMarker(StartMarkerType.NO_MOVE, false, new MixGameSequenceCallback(this.scene, 4));
                return;
            }
            case 1: {
                MixGameParameter parameter = MixGameParameter.instance;
                if (parameter.hasPendingUpdate) {
                    Entity scoreLabel = this.scene.scoreLabel;
                    if (scoreLabel != null && !scoreLabel.disposed) {
                        // The value is decremented before the test. From 1 the tick reaches 0, any
                        // negative value is clamped to 0, and endGame(true) is called; the label
                        // below still updates to show 0.
                        if (--parameter.currentTimerValue <= 0) {
                            parameter.currentTimerValue = 0;
                            this.scene.endGame(true);
                        }
                        if (MixGameParameter.instance.currentTimerValue > 5) {
                            this.scene.scoreLabel.setColor(CommonUtils.defaultColor);
                        } else {
                            // The tick plays only while the label still has the default color, so
                            // it sounds once on entering the last five. At 5 it plays and the
                            // color changes; at 4 and below it stays silent.
                            if (this.scene.scoreLabel.color.isSameAs(CommonUtils.defaultColor)) {
                                this.scene.tickSound.play();
                            }
                            this.scene.scoreLabel.setColor(Color.c);
                        }
                        this.scene.scoreLabel.setText("" + MixGameParameter.instance.currentTimerValue);
                    }
                }
                return;
            }
        }
        for (int i = 0; i < 96; ++i) {
            if (this.scene.gemSlots == null || this.scene.gemSlots.get(i) == null) continue;
            Entity sprite = this.scene.gemSlots.get(i).background;
            // For index 25, column 25 % 12 = 1 and row 25 / 12 = 2, which gives x = 26 + 44 = 70
            // and y = 20 + 88 = 108.
            int n = this.scene.gemSlots.get(i).index;
            // Modifiers are cleared first so that a running animation cannot go on changing the
            // position and scale set below.
            sprite.clearEntityModifiers();
            // grid of 12 columns, 44px per cell
            sprite.setPosition((float)(n % 12) * 44.0f + 26.0f, 20.0f + (float)(n / 12) * 44.0f);
            this.scene.gemSlots.get(i).background.setScale(1.0f);
            if (!this.scene.gemSlots.get(i).revealed) {
                this.scene.gemSlots.get(i).animateJiggle();
            }
            this.scene.gemSlots.get(i).setMarkerType(MixGameParameter.instance.markerTypeMap[i]);
        }
        if (!MixGameParameter.instance.hasPendingUpdate) {
            return;
        }
        MixGameParameter parameter = MixGameParameter.instance;
        // The flags record which entries were BLANK before being re-rolled, so only those cells
        // play the spawn effect.
        boolean[] refilled = new boolean[parameter.markerTypeMap.length];
        for (int i = 0; i < 96; ++i) {
            if (parameter.markerTypeMap[i] == GameMarkerType.BLANK) {
                refilled[i] = true;
                parameter.markerTypeMap[i] = MixGameParameter.randomMarkerType(parameter.maxGemType);
            }
        }
        for (int i = 0; i < 96; ++i) {
            if (refilled[i] && this.scene.gemSlots != null && this.scene.gemSlots.get(i) != null) {
                this.scene.gemSlots.get(i).setMarkerType(MixGameParameter.instance.markerTypeMap[i]);
                MixGameCell mixGameCell = this.scene.gemSlots.get(i);
                mixGameCell.background.clearEntityModifiers();
                mixGameCell.playSpawnEffect(new MixGameActionListener(mixGameCell, 2));
            }
            this.scene.gemSlots.get(i).refreshMarker();
        }
        ArrayList<MixGameCell> arrayList = this.scene.gemSlots;
        // Integer.MIN_VALUE means no match has been found yet. The loop stops at the first cell
        // whose matchCount is at least 3 and whose matchedFlags is not null.
        int matchIndex = Integer.MIN_VALUE;
        for (int i = 0; i < arrayList.size() && matchIndex == Integer.MIN_VALUE; ++i) {
            MixGameCell cell = arrayList.get(i);
            cell.refreshMarker();
            if ((cell.matchCount < 3 ? null : cell.matchedFlags) == null) continue;
            matchIndex = i;
        }
        if (matchIndex >= 0) {
            this.scene.setInputEnabled(false);
            return;
        }
        // No cell can match at this point.
        this.scene.setPlayButtonState(false);
        this.scene.dimOverlay.visible = true;
        this.scene.timerTask.paused = true;
        GameHelper.instance.engine.registerUpdateHandler(new TimedAction(0.1f, false, new MixGameUpdateTask(this.scene, 0)));
    }
}

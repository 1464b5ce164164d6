/*
 * Runs one of two steps for EventQuest00303, chosen by the constructor that built it. Mode 0
 * reports loading as started and then finished. Mode 1 moves the clock to night, records the stage
 * to load in the history, and refreshes weather, overlay and assets. It then loads the home stage
 * with a TaskDispatcher mode 10 as follow-up.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00303;

import app.shore.TaskDispatcher;

import game.GameContext;
public final class QuestStageRunnable implements Runnable {
    // 0 finishes loading, 1 moves the quest to the night home stage.
    public final int mode;
    public final EventQuest00303 quest;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                EventQuest00303 q = this.quest;
                q.onLoadingStarted();
                q.onLoadingFinished();
                return;
        }

        // The switch lists only case 0, so every other mode continues here.
        EventQuest00303 earlyQuest = this.quest;
        String tag = EventQuest00303.TAG;
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        GameContext ctx = GameContext.instance;
        ctx.history.record(StageParameter.instance.stageToLoad);
        System.gc();

        StageParameter stageParam = StageParameter.instance;
        StageAssetAbstract assets = earlyQuest.homeAssets;
        // The map layer's own weather effect wins; the general parameter's effective weather is
        // used only when the layer has none.
        stageParam.weatherEffect = assets.mapLayer.getWeatherEffectType() == null
                ? GeneralParameter.current.getEffectiveWeather()
                : assets.mapLayer.getWeatherEffectType();
        // The overlay and stage assets are refreshed after the time slot changes and before
        // loadStage is called.
        GameContext.instance.renderer.overlay.refresh();
        assets.refreshForTimeSlot();

        StageType type = StageType.HOME;
        TaskDispatcher followUp = new TaskDispatcher(earlyQuest, 10);
        earlyQuest.loadStage(type, false, followUp);
    }

    public QuestStageRunnable(EventQuest00303 outer, StageType stageType) {
        mode = 0;
        quest = outer;
    }

    public QuestStageRunnable(EventQuest00303 outer) {
        mode = 1;
        quest = outer;
    }
}

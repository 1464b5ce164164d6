/*
 * A timer action whose target type depends on mode. Mode 0 drives a MixGameSlot's repeated item
 * placement. Mode 1 fades its MixGameTouchSprite scene's progress display while the return button
 * is visible on tile 0. Any other value sets a PageTurnButton's animating flag, zeroes its
 * flipTimer and puts the scene's recipe button on tile 0. A target of the wrong type throws
 * ClassCastException.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import org.andengine.util.color.Color;

public final class MixGameUpdateListener
implements timer.DrawAction {
    public final int mode;
    public final Object target;

    public MixGameUpdateListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onTimePassed(timer.TimedAction handler) {
        switch (this.mode) {
            default: {
                app.book.PageTurnButton pageTurnButton = (app.book.PageTurnButton)this.target;
                pageTurnButton.animating = true;
                pageTurnButton.flipTimer = 0.0f;
                ((MixGameScene)pageTurnButton.scene).recipeButtonSprite.currentTileIndex = 0;
                return;
            }
            case 1: {
                MixGameTouchSprite touchSprite = (MixGameTouchSprite)this.target;
                MixGameScene mixGameScene = touchSprite.scene;
                MixGameTouchSprite returnButton = mixGameScene.returnButton;
                if (returnButton.visible && returnButton.currentTileIndex == 0) {
                    MixGameSequenceCallback sequenceFuncAction = new MixGameSequenceCallback(mixGameScene, 1);
                    // The fade lasts 0.5 s, with MixGameSequenceCallback mode 1 passed along;
                    // otherwise the tick does nothing.
                    mixGameScene.progressDisplay.fadeToColorWithDuration(0.5f, true, Color.b, sequenceFuncAction);
                    return;
                }
                return;
            }
            case 0: 
        }
        MixGameSlot mixGameSlot = (MixGameSlot)this.target;
        // Each tick while mixState is 2 places one more item. The repeat sound replays only while
        // mixing is set, which the first success clears; a failed placement stops the sound and
        // falls through.
        if (mixGameSlot.mixState == 2) {
            if (mixGameSlot.mixing) {
                MixGameScene.instance.itemRepeatSound.play();
            }
            if (mixGameSlot.tryPlaceItem(true)) {
                mixGameSlot.mixing = false;
                return;
            }
            MixGameScene.instance.itemRepeatSound.stop();
        }
        // Shutdown, also reached whenever mixState is not 2: tile 3, no more repeats, mixState
        // back to 0, setInputEnabled(false) and mixing cleared.
        mixGameSlot.rightButton.currentTileIndex = 3;
        handler.disableRepeat();
        mixGameSlot.mixState = 0;
        MixGameScene.instance.setInputEnabled(false);
        mixGameSlot.mixing = false;
    }
}

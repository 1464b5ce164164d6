/*
 * Touch handler for the fishing screen's two action buttons, told apart by mode: mode 0 fades out
 * with TransitionListener(true), and any other mode with TransitionListener(false). Both act only
 * on a finger lift while fishingPhase is 0 and no resume is pending. They then pause the scene,
 * draw the fishing effect at 0.75 on this button's target and play the click sound.
 */
package app.fishing.ui;

import app.battle.effect.TransitionListener;
import app.zalnoBex.ActorStepCallback;
import input.TouchEvent;
import scene.SceneContext;
import app.touch.TouchControl;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;

import org.andengine.util.color.Color;

public final class FishingActionButton extends ActorStepCallback {
    public final int mode;
    public final FishingScene scene;
    public FishingActionButton(FishingScene scene, SceneContext manager, int mode) {
        // The second value passed up is 117 for mode 1 and 55 for every other mode.
        super(26.0F, mode == 1 ? 117.0F : 55.0F, manager);
        this.mode = mode;
        this.scene = scene;
    }

    @Override
    public final boolean handleTouch(TouchEvent touchEvent) {
        switch (mode) {
            case 0:
                FishingScene fishingScene = this.scene;
                if ((!fishingScene.pendingResume.get()) && (fishingScene.fishingPhase == 0) && (touchEvent.isActionUp()))
                {
                    fishingScene.setPauseEnabled(true);
                    fishingScene.screenFade.fadeOut(false, Color.b, new TransitionListener(true));
                    fishingScene.setPauseEnabled(true);
                    fishingScene.drawFishingEffect(0.75F, (TouchControl)this.target);
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                }
                // True is returned whether or not the guards passed, so every touch on the button
                // is consumed.
                return true;
            default:
                FishingScene otherScene = this.scene;
                if ((!otherScene.pendingResume.get()) && (otherScene.fishingPhase == 0) && (touchEvent.isActionUp()))
                {
                    otherScene.setPauseEnabled(true);
                    otherScene.drawFishingEffect(0.75F, (TouchControl)this.target);
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                    otherScene.setPauseEnabled(true);
                    // Unlike mode 0, this path starts the fade last, after the effect and the
                    // click sound.
                    otherScene.screenFade.fadeOut(false, Color.b, new TransitionListener(false));
                }
                return true;
        }
    }
}

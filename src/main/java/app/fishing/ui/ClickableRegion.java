/*
 * Animated two-frame button for the fishing scene layer whose release queues a TaskRunnable on the
 * UI thread. Touches count only while the owner's bottomRightPropSprites flag is clear and the
 * sprite is visible. Mode 0 plays a click and a sack-open effect and queues task kind 13; any
 * other mode plays only the click and queues kind 14.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import app.battle.control.TaskRunnable;
import app.text.GameHelper;

/**
 * Touchable sprite of the fishing scene; the mode selects which UI task runs on release.
 */
public final class ClickableRegion extends sprite.AnimatedSprite {
    public final int mode;
    public final FishingSceneLayer owner;

    public ClickableRegion(FishingSceneLayer owner, final geometry.TiledTextureRegion tiledTextureRegion, final scene.SceneContext pContext, int mode)
    {
        // The sprite starts at 0, 0, so the caller has to position it.
        super(0.0f, 0.0f, tiledTextureRegion, pContext);
        this.mode = mode;
        this.owner = owner;
        this.screen = owner;
    }

    /** The owner layer under the name the basket tasks read (TaskRunnable kinds 13, 14). */
    public final FishingSceneLayer screen;

    @Override
    public final boolean onAreaTouched(final input.TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    {
        switch (mode)
        {
            case 0:
            {
                // While the owner's bottomRightPropSprites flag is set, touches are swallowed with
                // no frame change or task, because the method still returns true.
                if (!owner.bottomRightPropSprites.get())
                {
                    if(this.visible)
                    {
                        // The checks run in order, so a cancel, an outside event or a point beyond
                        // the sprite bounds resets frame 0 before the action-1 branch is reached.
                        // A release outside the sprite therefore never runs the task.
                        if (pSceneTouchEvent.action == 0 && this.visible) {
                            // Action code 0 switches to frame 1, which stays shown until a later
                            // event resets it.
                            currentTileIndex = 1;
                        } else if (pSceneTouchEvent.isActionCancel() || !this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) || (pSceneTouchEvent.isActionOutside() && this.visible)) {
                            currentTileIndex = 0;
                        } else if (pSceneTouchEvent.action == 1 && this.visible) {
                            currentTileIndex = 0;
                            // Both effects play on the touch thread before the task is queued; the
                            // task itself runs later through runOnUiThread.
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_OPEN).play();
                            GameHelper.instance.activity.runOnUiThread(new TaskRunnable(this, 13));
                        }
                    }
                }
                return true;
            }
            default:
            {
                // The gating matches mode 0; only the effects and the task kind differ.
                if (!owner.bottomRightPropSprites.get())
                {
                    if(this.visible)
                    {
                        if (pSceneTouchEvent.action == 0 && this.visible) {
                            currentTileIndex = 1;
                        } else if (pSceneTouchEvent.isActionCancel() || !this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) || (pSceneTouchEvent.isActionOutside() && this.visible)) {
                            currentTileIndex = 0;
                        } else if (pSceneTouchEvent.action == 1 && this.visible) {
                            currentTileIndex = 0;
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                            // Kind 14 is queued after the click effect alone, without the
                            // sack-open sound.
                            GameHelper.instance.activity.runOnUiThread(new TaskRunnable(this, 14));
                        }
                    }
                }
                return true;
            }
        }
    }
}

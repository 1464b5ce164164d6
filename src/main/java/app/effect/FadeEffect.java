package app.effect;

import app.mainmenu.MainMenuScene;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.Lifecycle;

/**
 * The title screen's "overwrite save?" confirmation (kind 25, MainMenuScene.requestNewGame):
 * confirmed, the new game goes on with the question whether to skip the introduction; declined, the
 * menu takes input again.
 * The other kinds (joined here from effect/effects/fade/anim/transition.FadeEffect: 1 the drawer
 * hidden after a failed attire load, 3 the drawer's fade on BUY, 4 and 12 looping animations, 9/10/16
 * actions queued 0.5 s after an event ends, 13 the store's haggled item taken off its stand, 14 the
 * store effect sprite's last animation, 17 a stage load's context listener, 21 a walk's end whose
 * event goes on by its fade): the tree does not show what their end does; nothing is done.
 */
public final class FadeEffect implements Lifecycle, ActionListener, AnimationListener {
    public final int kind;

    public FadeEffect(int kind) {
        this.kind = kind;
    }

    /** The confirm dialog's No: the save is kept, the menu takes input again. */
    @Override
    public void pause() {
        MainMenuScene scene = MainMenuScene.instance;
        if (scene != null) {
            scene.setMenuEnabled(true);
        }
    }

    /** The confirm dialog's Yes (ConfirmDialog.onCreate calls resume on accept): the overwrite is confirmed. */
    @Override
    public void resume() {
        onComplete();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        MainMenuScene scene = MainMenuScene.instance;
        if (kind == 25 && scene != null) {
            // The overwrite is confirmed: the save stays until the new game is saved over it.
            scene.requestNewGame(false);
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        onComplete();
    }
}

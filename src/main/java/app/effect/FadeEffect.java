package app.effect;

import app.mainmenu.MainMenuScene;
import app.doll.ui.AttireLoadCallback;
import app.text.GameHelper;
import billing.PurchaseOfferings;
import billing.PurchaseStarter;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.crunchybit.alchemica.R;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.Lifecycle;

/**
 * The title screen's "overwrite save?" confirmation (kind 25, MainMenuScene.requestNewGame):
 * confirmed, the new game goes on with the question whether to skip the introduction; declined, the
 * menu takes input again.
 * Kind 3 (the drawer's fade on BUY) starts the attire's purchase; kind 1 (the drawer shown again
 * after a failed purchase) frees the drawer; kind 14 (the store effect sprite's last animation, the
 * sale's) lets the haggle event go on.
 * Kinds 9, 10 and 16 (queued 0.5 s after s26 EventQuest08804's won fight, s26 EventQuest10901's and s55
 * EventQuest00402's lost ones) send the hero home by entry 4, as app/profile/ActionCallback's 9 and 10 do.
 * The other kinds (joined here from effect/effects/fade/anim/transition.FadeEffect: 4 and 12 looping animations,
 * 13 the store's haggled item taken off its stand,
 * 17 a stage load's context listener, 21 a walk's end whose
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
        if (kind == 3) {
            // The drawer is black: the highlighted attire's purchase starts as the no-ads one does (TaskAdapter 7);
            // without its store package or a game id it fails at once and the drawer comes back (AttireLoadCallback).
            AttireType attire = DrawerParameter.instance.getDrawerItemList().get(DrawerParameter.instance.highlightedAttireSlotIndex);
            PurchaseOfferings offerings = GameHelper.instance.activity.purchaseHelper;
            com.revenuecat.purchases.Package product = offerings.getPackage(attire);
            if (product != null && offerings.getGameId(true) != null) {
                GameHelper.runInBackground(new PurchaseStarter(offerings, product, attire, new AttireLoadCallback()));
            } else {
                new AttireLoadCallback().onFailure(GameHelper.getStringResource(R.string.dialog_purchase_error_price));
            }
        } else if (kind == 1) {
            // The drawer is shown again after a failed purchase: its buttons take input again.
            DrawerScene.instance.drawer.setBusy(false);
        } else if (kind == 14) {
            // The store's sale animation is over: the haggle (Event205, step 7) goes on, the buyer leaves.
            game.GameContext.instance.stageEvent.advanceEvent(null);
        } else if (kind == 9 || kind == 10 || kind == 16) {
            game.GameContext.instance.changeStage(com.torrono.beyondcode.brinolin.stage.StageType.HOME, 4);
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

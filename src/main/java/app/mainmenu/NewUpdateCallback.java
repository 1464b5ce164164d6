/*
 * A main menu listener with two behaviours picked by variant. Variant 0 runs once the scene's info
 * text is updated and decides what greets the player. A pending state of 1 brings up the
 * new-update confirm dialog; any other state opens the news panel, and if that panel cannot be
 * shown, the menu appears instead. The scene's initialized flag makes this greeting happen only
 * once. Other variants mark the scene as transitioning and fade it out before a MultiCallback
 * continues.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.callback3.MultiCallback;
import app.news.NewsResources;
import app.requestboard.ui.ConfirmDialog;
import app.text.GameHelper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

public final class NewUpdateCallback implements ActionListener {
    public final int variant;
    public final MainMenuScene scene;
    /** scene under the name the sync callbacks read it by. */
    public final MainMenuScene owner;

    public NewUpdateCallback(MainMenuScene scene, int variant) {
        this.variant = variant;
        this.scene = scene;
        this.owner = scene;
    }

    private final void unusedHook() {

    }

    private final void unusedHookAlt() {

    }

    @Override
    public final void onComplete() {
        switch (this.variant) {
            case 0:
                {
                    MainMenuScene menuScene = this.scene;
                    AtomicBoolean initialized = menuScene.initialized;

                    menuScene.updateInfoText();

                    AtomicInteger pendingState = menuScene.pendingState;
                    int state = pendingState.get();
                    boolean shouldShowMessage = false;

                    // Any state other than 1 is cleared to Integer.MIN_VALUE, whether or not the
                    // scene is already initialized.
                    if (state != 1) {
                        pendingState.set(Integer.MIN_VALUE);
                        if (!initialized.get()) {
                            NewsResources statusHolder = menuScene.newsPanelArrayWrapper;
                            if (statusHolder != null) {
                                DialogAbstract box = (NewsPanel) statusHolder.panel;
                                // The news panel is shown only if it is not already on screen. A
                                // false return from show(true) means nothing was shown, and only
                                // then does the menu appear and initialized get set.
                                if (box == null || !box.shown) {
                                    shouldShowMessage = !statusHolder.show(true);
                                }
                            }
                            if (shouldShowMessage) {
                                initialized.set(true);
                                menuScene.setMenuVisible(true);
                            }
                        }
                    } else if (!initialized.get()) {
                        // A state of 1 is acted on only before initialization; once the scene is
                        // initialized, the state is left at 1 and nothing happens.
                        pendingState.set(Integer.MIN_VALUE);
                        initialized.set(true);
                        // The menu is hidden while the 580 by 200 new-update dialog is open; the
                        // dialog's answer goes to a MultiCallback built on this listener.
                        menuScene.setMenuVisible(false);
                        ConfirmDialog confirmDialog = menuScene.dialog;
                        DialogTitleType dialogType = DialogTitleType.NEW_UPDATE;
                        MultiCallback multiCallback = new MultiCallback(this, 10);
                        confirmDialog.show(580.0f, 200.0f, dialogType,
                                GameHelper.getStringResource(R.string.mainmenu_new_update_information), multiCallback);
                    }
                    return;
                }
            default:
                {
                    MainMenuScene self = this.scene;
                    // transitioning is set before the fade starts.
                    self.transitioning = true;
                    self.fadeOutThen(Color.b, new MultiCallback(this, 12));
                    return;
                }
        }
    }

    @Override
    public final void onStart() {
        switch (this.variant) {
            default:
                return;
            case 0:
                return;
        }
    }
}

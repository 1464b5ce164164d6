/*
 * The main menu's list of Continue, New, Load and About entries, drawn as BattleLabelView children
 * of a battle-sprite frame. onDefeat lays the entries out in a column and shows them. It offers
 * Continue only when the quick-save slot holds a save, and it greys out Load when no save file
 * exists. onHit hides and detaches the entries again, and show and hide wrap these two calls.
 * setSelected blocks the owner scene's input while detaching the entries, and updateLayout
 * disposes the four entries and clears their fields.
 */
package app.mainmenu;

import android.content.SharedPreferences;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.common.AbstractBattleSprite;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import org.andengine.util.color.Color;

public final class MainMenuPanel extends AbstractBattleSprite {
    public final MainMenuScene owner10;
    public final float width2;
    public BattleLabelView continueButton;
    public BattleLabelView newButton;
    public BattleLabelView loadButton;
    public BattleLabelView aboutButton;
    /** The layer the buttons are on; a button's tap action is queued there. */
    public MainMenuScene2 scene;
    /** While set, a finished tap flash queues no action. */
    public boolean busy;

    /**
     * The frame is width by 268. Each entry is built hidden with its index 0 to 3, and its label
     * and touch area are attached to body.
     */
    public MainMenuPanel(MainMenuScene ownerWrapper, float width, font.Font font, MainMenuScene2 screen, scene.SceneContext context) {
        super(width, 268.0f, screen, context);
        this.owner10 = ownerWrapper;
        this.width2 = width;
        this.scene = screen;
        // A set quickSaveValid flag is consumed here: quickSaveSlot is written as 99 and the flag
        // is cleared, each through its own editor with apply().
        boolean isQuickSaveValid = SaveManager.getPreferences().getBoolean("quickSaveValid", false);
        if(isQuickSaveValid) {
            SharedPreferences.Editor preferencesEditor0 = SaveManager.getPreferences().edit();
            preferencesEditor0.putInt("quickSaveSlot", 99);
            preferencesEditor0.apply();
            SharedPreferences.Editor preferencesEditor1 = SaveManager.getPreferences().edit();
            preferencesEditor1.putBoolean("quickSaveValid", false);
            preferencesEditor1.apply();
        }

        BattleLabelView continueBtn = new BattleLabelView(this, font, GameHelper.getStringResource(R.string.mainmenu_continue), this, screen, context, 0);
        this.continueButton = continueBtn;
        continueBtn.setVisible(false);
        entity.Entity body = this.body;
        body.attachChild(this.continueButton.label);
        body.attachChild(this.continueButton.touchArea);
        BattleLabelView newBtn = new BattleLabelView(this, font, GameHelper.getStringResource(R.string.mainmenu_new), this, screen, context, 1);
        this.newButton = newBtn;
        newBtn.setVisible(false);
        entity.Entity body2 = this.body;
        body2.attachChild(this.newButton.label);
        body2.attachChild(this.newButton.touchArea);
        BattleLabelView loadBtn = new BattleLabelView(this, font, GameHelper.getStringResource(R.string.mainmenu_load), this, screen, context, 2);
        this.loadButton = loadBtn;
        loadBtn.setVisible(false);
        entity.Entity body3 = this.body;
        body3.attachChild(this.loadButton.label);
        body3.attachChild(this.loadButton.touchArea);
        BattleLabelView aboutBtn = new BattleLabelView(this, font, GameHelper.getStringResource(R.string.mainmenu_about), this, screen, context, 3);
        this.aboutButton = aboutBtn;
        aboutBtn.setVisible(false);
        entity.Entity body4 = this.body;
        body4.attachChild(this.aboutButton.label);
        body4.attachChild(this.aboutButton.touchArea);
    }

    @Override
    public final void onAttackStart() {
    }

    @Override
    public final void onDefeat() {
        // Every entry uses this x: -110, pushed further left by horizontalSteps() units of
        // horizontalUnit.
        float v0 = CommonUtils.horizontalUnit;
        float posX = -110.0f - CommonUtils.horizontalSteps() * v0;
        int lastSlot = SaveManager.getQuickSaveSlot();
        int currentIndex = 0;
        // With Continue, the column starts at -90 with rows 50 apart; without it, rows start at
        // -80 and are 60 apart.
        float defaultGap;
        float selectedGap;

        // The continue entry is only offered when the last used slot still holds a save
        if(lastSlot != Integer.MIN_VALUE
                && SaveManager.getSaveDate(GameHelper.instance.activity, SaveManager.getQuickSaveSlot()) != null) {
            BattleLabelView continueView = this.continueButton;
            defaultGap = 10.0f;
            selectedGap = 50.0f;
            if(continueView != null) {
                // Continue always takes the first row, y = -90.
                continueView.setPosition(posX, 0 * 50.0f + -90.0f);
                this.continueButton.setVisible(true);
                this.continueButton.setAttached(true);
                currentIndex = 1;
            }
        }
        else {
            defaultGap = 20.0f;
            selectedGap = 60.0f;
        }

        BattleLabelView newView = this.newButton;
        if(newView != null) {
            // Worked example: with Continue, the four entries sit at y -90, -40, 10 and 60.
            // Without it, New, Load and About sit at -80, -20 and 40.
            newView.setPosition(posX, currentIndex * selectedGap + (defaultGap + -100.0f));
            this.newButton.setVisible(true);
            this.newButton.setAttached(true);
            ++currentIndex;
        }

        BattleLabelView loadView = this.loadButton;
        if(loadView != null) {
            int nextIndex = currentIndex + 1;
            loadView.setPosition(posX, currentIndex * selectedGap + (defaultGap + -100.0f));
            this.loadButton.setVisible(true);
            this.loadButton.setAttached(true);
            BattleLabelView loadRef = this.loadButton;
            // Load stays in the column but is marked disabled and greyed when hasAnySaveFile() is
            // false. Its touch area is registered only when a save exists and its label is
            // visible.
            boolean canLoad = GeneralParameter.hasAnySaveFile();
            scene.Scene scene = loadRef.scene;
            loadRef.disabled = !canLoad;
            loadRef.label.setColor(canLoad ? CommonUtils.textColor : new Color(0.6039216f, 0.6039216f, 0.6039216f));
            if(canLoad && loadRef.label.visible) {
                scene.registerTouchArea(loadRef.touchArea);
            }
            else {
                scene.unregisterTouchArea(loadRef.touchArea);
            }
            currentIndex = nextIndex;
        }

        BattleLabelView aboutView = this.aboutButton;
        if(aboutView != null) {
            // About follows the last placed entry, so if Load is null, About takes Load's row.
            aboutView.setPosition(posX, selectedGap * currentIndex + (defaultGap + -100.0f));
            this.aboutButton.setVisible(true);
            this.aboutButton.setAttached(true);
        }
    }

    @Override
    public final void onHit() {
        // Each entry is hidden and detached without a null check, so this must not run after
        // updateLayout.
        BattleLabelView continueView = this.continueButton;
        continueView.setVisible(false);
        BattleLabelView newView = this.newButton;
        newView.setVisible(false);
        BattleLabelView loadView = this.loadButton;
        loadView.setVisible(false);
        BattleLabelView aboutView = this.aboutButton;
        aboutView.setVisible(false);
        this.continueButton.setAttached(false);
        this.newButton.setAttached(false);
        this.loadButton.setAttached(false);
        this.aboutButton.setAttached(false);
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void setSelected(boolean selectStatus) {
        // True blocks the owner scene's input and detaches every non-null entry; false reverses
        // both.
        owner10.inputBlocked.set(selectStatus);

        boolean z = !selectStatus;

        BattleLabelView view = continueButton;
        if(view != null) {
            view.setAttached(z);
        }
        view = newButton;
        if(view != null) {
            view.setAttached(z);
        }
        view = loadButton;
        if(view != null) {
            view.setAttached(z);
        }
        view = aboutButton;
        if(view != null) {
            view.setAttached(z);
        }
    }

    @Override
    public final void updateLayout() {
        // Each entry is disposed and its field nulled; onDefeat and setSelected then skip the null
        // entries.
        BattleLabelView continueView = this.continueButton;
        continueView.dispose();
        this.continueButton = null;
        BattleLabelView newView = this.newButton;
        newView.dispose();
        this.newButton = null;
        BattleLabelView loadView = this.loadButton;
        loadView.dispose();
        this.loadButton = null;
        BattleLabelView aboutView = this.aboutButton;
        aboutView.dispose();
        this.aboutButton = null;
    }

    /**
     * Opens the panel at (x, y) in design units: the buttons are laid out (onDefeat) and the frame
     * grows into place.
     */
    public final void show(float x, float y) {
        onDefeat();
        jumpTo(x, y);
    }

    /** Closes the panel: the buttons are hidden and take no touches, the frame is hidden. */
    public final void hide() {
        onHit();
        this.visible = false;
    }
}

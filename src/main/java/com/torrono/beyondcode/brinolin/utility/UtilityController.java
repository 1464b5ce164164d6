/*
 * Coordinates the utility screens (card exchange, bank, fish basket, fishing request) and the
 * chrome around them: tabs, top and bottom borders, return button, text dialog and a dimmer.
 * openScreen is the entry point for a switch. It stores the type in UtilityParameter.instance and
 * lights the matching tab. It then either shows the screen at once, or runs a dimmer sequence
 * whose UtilityTransitionCallback calls showScreen and later clears busy. showScreen hides each
 * controller-owned screen but the chosen one, then forwards to UtilityScene.instance.showScreen
 * for the scene-owned panels. The drawable fields are filled by UtilityScene.onStart and nulled by
 * its onStop, so they are only usable between those calls.
 */
package com.torrono.beyondcode.brinolin.utility;

import app.bridge.BankDialog;
import app.bridge.CardExchangeScreen;
import app.bridge.FishBasketPanel;
import app.bridge.FishingRankScene;
import app.bridge.FishingRequestScreen;

import app.inventory.ActionButton;

import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter.UtilityScreenType;

import app.battle.effect.EventActionDispatcher;

import app.event.util.ReportingSettings;

import fishing.ui.FishRankRow;
import fishing.ui.FishingHudButton;
import fishing.ui.FishingScene;

import app.inventory.TextDialogPanel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

import app.ui.ZOrderEntityGroup;

public final class UtilityController
{
    /**
     * Layer holding all the controller's widgets; UtilityScene.onStart creates it and onStop
     * disposes and nulls it.
     */
    public scene.Scene               layer;
    public ZOrderEntityGroup    content;
    public TileBackdrop         menu;
    public ActionButton2        infoPanel;
    public FadeRectangle        dimmer;
    // borders and tabs
    public FishingHudButton     topBorder;
    public com.torrono.beyondcode.brinolin.battle.actor.ActionButton          tabPanel;
    // textures
    public atlas.TextureAtlas               atlas;
    public region.TextureRegion               region;
    /** The backdrops of the bank dialog and the card exchange screen (set by UtilityScene). */
    public region.TextureRegion               panelTexture;
    public region.TextureRegion               cardBackgroundTexture;
    public atlas.BuildableBitmapTextureAtlas               atlas2;
    public geometry.TiledTextureRegion               tiledRegion;
    /**
     * Four tab slots built by UtilityScene.onStart; a slot whose screenType stays null gets no
     * touch registration and is skipped by openScreen's tab loop.
     */
    public ActionWrapperB[]     wrappers;
    public TextDialogPanel      textDialog;
    public FishingHudButton     bottomBorder;
    public ActionButton          returnButton;
    public entity.Entity               overlay;
    
    /**
     * Set while a screen switch or exit is in progress; UtilityTouchHandler checks it both before
     * and after a press and ignores tab taps while it is true.
     */
    public final AtomicBoolean busy;
    /**
     * Built once per controller; onStart calls create only on the ones the caller type needs,
     * while showScreen and onStop still reach all four.
     */
    public final CardExchangeScreen     cardExchangeScreen;
    public final BankDialog             bankDialog;
    public final FishBasketPanel        fishBasketPanel;
    /**
     * The names the utility scene's closing task (TaskRunnable kind 8) checks for null after the
     * scene is cleared (the shrunk build's null checks); the tree keeps no such parts: they name
     * the controller, so the checks pass.
     */
    public final Object hudPanel = this;
    public final Object portraitPanel = this;
    public final Object backgroundPanel = this;
    public final Object captionPanel = this;
    public final FishingRequestScreen   fishRequestScreen;
    
    /**
     * Only the flag and the four screen objects are built here; everything drawable waits for
     * UtilityScene.onStart.
     */
    public UtilityController() {
        super();
        
        this.busy = new AtomicBoolean(false);
        
        // Utility screens
        this.cardExchangeScreen = new CardExchangeScreen();
        this.bankDialog = new BankDialog();
        this.fishBasketPanel = new FishBasketPanel();
        this.fishRequestScreen = new FishingRequestScreen();
    }
    
    /** onCancel under the name the back key calls it by. */
    public final void goBack() {
        this.onCancel();
    }

    /** setBusyState under the name the back key calls it by. */
    public final void setBusy(final boolean busy) {
        this.setBusyState(busy);
    }

    /** A press on a shared button (ActionButton2 type 1): the list is held by the drag scroll while false. */
    public final void setActive(final boolean active) {
        // Writes straight to the shared HUD, so FishingScene.instance must exist; locked is the
        // inverse of the argument.
        FishingScene.instance.hud.locked = !active;
    }

    public final void onCancel() {
        // With no caller type set the cancel does nothing. Otherwise busy is raised first so tab
        // taps can't start a switch during the exit; nothing in this method lowers it again.
        if (UtilityParameter.instance.utilityCallerType != null) {
            this.setBusyState(true);
            
            // Text dialog
            this.textDialog.playIntro();
            
            // Click
            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
            
            // Fade out
            this.fadeOut(Color.b, new ReportingSettings(14));
        }
    }
    
    /**
     * Hides every controller screen other than the requested one before showing it, so at most one
     * of them is visible. BANK_WITHDRAW and BANK_DEPOSIT share bankDialog, which receives the
     * type. Unlisted types such as the rank screens hide all four and leave the work to the scene.
     */
    public final void showScreen(final UtilityScreenType activeUtilityScreenType) {
        // General handling 
        if (activeUtilityScreenType != UtilityScreenType.CARD_EXCHANGE)
            this.cardExchangeScreen.hide();
        if (activeUtilityScreenType != UtilityScreenType.BANK_WITHDRAW && activeUtilityScreenType != UtilityScreenType.BANK_DEPOSIT)
            this.bankDialog.hide();
        if (activeUtilityScreenType != UtilityScreenType.FISH_BASKET)
            this.fishBasketPanel.hide();
        if (activeUtilityScreenType != UtilityScreenType.FISHING_REQUEST)
            this.fishRequestScreen.hide();
        
        // Switching on the enum requires a non-null type; a null would throw NullPointerException.
        switch (activeUtilityScreenType) {
            case CARD_EXCHANGE:
                
                this.cardExchangeScreen.show(activeUtilityScreenType);
                break;
                
            case BANK_WITHDRAW:
            case BANK_DEPOSIT:
                
                this.bankDialog.show(activeUtilityScreenType);
                break;
                
            case FISH_BASKET:
                
                this.fishBasketPanel.show(activeUtilityScreenType);
                break;
                
            case FISHING_REQUEST:
                
                this.fishRequestScreen.show(activeUtilityScreenType);
                break;
                
            default:
                break;
        }
        
        // Scene-side screens
        final UtilityScene scene = UtilityScene.instance;
        // Always forwarded, so the scene's fish basket screen and rank panel are hidden or shown
        // for the same type.
        scene.showScreen(activeUtilityScreenType);
    }

    public final void showMessage(final int activeSlotIndex)
    {
        this.textDialog.setText(activeSlotIndex);
    }
    
    public final void fadeOut(final Color color, final ActionListener actionListener) { this.dimmer.fadeOut(true, color, actionListener); }
    /** fadeOut under the name the card exchange slot calls before it opens the inventory. */
    public final void showDialog(final Color color, final ActionListener actionListener) { fadeOut(color, actionListener); }
    
    public final void fadeInDimmer(final ActionListener actionListener)
    {
        // Fade in
        final FadeRectangle dimmer = this.dimmer;
        final Color color = Color.b;
        // Fades from the given color with duration 0.75, keeping the dimmer's current x, width and
        // height but starting at y 0; onStart calls this last.
        dimmer.fadeFromColor(dimmer.x, 0.0F, dimmer.width, dimmer.height, 0.75f, color, actionListener);
    }
    
    /**
     * Besides the flag, the rank screens toggle HUD scrolling: scrolling is enabled only while
     * rows exist and the first row is shown.
     */
    public final void setBusyState(final boolean busy) {
        // Special handling
        this.busy.set(busy);
        
        // UtilityScene.instance must be set, since its rankPanel is read before the screen check.
        final UtilityScene scene = UtilityScene.instance;
        final FishingRankScene rankPanel = scene.rankPanel;
        // Off the two rank screens only the flag changes and HUD scrolling keeps its current
        // state.
        if (UtilityParameter.instance.activeUtilityScreenType != UtilityScreenType.FISHING_RANK_A && UtilityParameter.instance.activeUtilityScreenType != UtilityScreenType.FISHING_RANK_B) {
            return;
        }
        final FishRankRow[] fishData = rankPanel.entries;
        // The scrolling choice ignores the busy argument: a non-null row array whose first rank
        // label is visible enables it, anything else disables it. A non-null array must hold at
        // least one row.
        if (fishData != null && fishData[0].rankLabel.visible) {
            FishingScene.instance.hud.enableScrolling();
            return;
        }
        FishingScene.instance.hud.disableScrolling();
    }

    public final void openScreen(final UtilityScreenType activeUtilityScreenType, final boolean forceReopen, final boolean transitionEnabled)
    {
        // Check
        final UtilityParameter utilityParameter = UtilityParameter.instance;
        // Reopening the current screen without forceReopen only clears busy, which releases the
        // lock the touch handler set when the active tab is tapped again.
        if (utilityParameter.activeUtilityScreenType == activeUtilityScreenType && !forceReopen) {
            this.setBusyState(false);
        }
        else {
            // Update parameter
            utilityParameter.setActiveUtilityScreenType(activeUtilityScreenType);
            
            // Button states
            this.setBusyState(true);
            final ActionWrapperB[] wrappers = this.wrappers;
            // Only visible, assigned tabs change state: the one whose type matches turns active,
            // the others turn inactive.
            for (int i = 0; i < wrappers.length; i += 1) {
                final ActionWrapperB actionWrapperB = wrappers[i];
                final UtilityScreenType screenType = actionWrapperB.screenType;
                final boolean active = activeUtilityScreenType == screenType;
                if (actionWrapperB.touchArea.visible && screenType != null) {
                    actionWrapperB.setActive(active);
                }
            }
            if (transitionEnabled) {
                final Color color = Color.b;
                final UtilityTransitionCallback actionListener = new UtilityTransitionCallback(this, activeUtilityScreenType);
                
                // Reset dimmer
                this.dimmer.setPosition(0.0F, CommonUtils.scale * 80.0F);
                this.dimmer.setHeight(CommonUtils.screenHeight - CommonUtils.scale * 142.0F);
                final entity.Entity dimmer = this.dimmer;
                dimmer.visible = true;
                dimmer.setColor(color);
                this.dimmer.setAlpha(0.0F);
                
                final entity.Entity dimmerEntity = this.dimmer;
                // Two ScaleEffect steps run in sequence, 0.5 then 0.25. The second carries an
                // EventActionDispatcher wrapping the UtilityTransitionCallback, which is how
                // showScreen and the final busy reset are reached.
                dimmerEntity.registerEntityModifier(new modifier.SequenceModifier(null, null, new modifier.Modifier[] {
                        new modifier.ScaleEffect(0.5F, ReportingSettings.getInstance(), 0), new modifier.ScaleEffect(0.25F, new EventActionDispatcher(9, this, actionListener), ReportingSettings.getInstance(), 1) }));
            }
            else {
                // Without a transition the screen is shown synchronously and busy is cleared at
                // once; onStart takes this path.
                this.dimmer.visible = false;
                
                // Open screen directly
                FishingScene.instance.resetCamera();
                this.showScreen(activeUtilityScreenType);
                
                this.setBusyState(false);
            }
        }
    }
}

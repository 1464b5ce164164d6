/*
 * Builds and tears down the utility scene. Its widgets sit partly on the shared FishingScene
 * (header, background, fish basket screen, rank panel) and partly on the controller's own layer.
 * onStart creates the layer and chrome and creates only the screens the caller type needs. It then
 * assigns screen types to the four tabs, registers touch areas, opens the active screen without a
 * transition and fades the dimmer in. onStop disposes the same objects and nulls the controller's
 * fields. returnToPreviousScene switches to the scene named by sceneToReturn and queues the
 * closing task on the update thread. showScreen does for the two scene-owned panels what
 * UtilityController.showScreen does for the controller's.
 */
package com.torrono.beyondcode.brinolin.utility;

import android.graphics.Rect;

import app.bridge.FishBasketScreen;
import app.bridge.FishingRankScene;

import app.inventory.ActionButton;

import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import dortador.EventHandler;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter.UtilityScreenType;

import app.battle.effect.ActionDispatcher;

import fishing.ui.FishingHudButton;
import fishing.ui.FishingScene;

import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import app.inventory.TextDialogPanel;


import app.fishing.ui.LoadingScene;

import app.text.GameHelper;

import app.stage.DungeonScene;
import game.GameContext;
import app.battle.control.TaskRunnable;

import app.ui.ZOrderEntityGroup;

public final class UtilityScene
extends BaseScene
{
    /**
     * Read by UtilityController.showScreen and setBusyState, so it must point at this scene before
     * either runs.
     */
    public static UtilityScene instance;
    
    /**
     * Shared scene the header and background attach to; it must be set before onStart.
     */
    public FishingScene gameScene;
    
    /**
     * Root for scene-owned panels, placed at offsetX and scaled so their children can be laid out
     * in unscaled units.
     */
    public entity.Entity header;
    public shape.RectangleSprite background;

    public UtilityController controller;
    
    public FishBasketScreen fishBasketPanel;
    public FishingRankScene rankPanel;
    
    // Scene lifecycle
    
    @Override
    public final void onStart()
    {
        final scene.SceneContext context = GameHelper.instance.activity.engine.p;

        final float offsetX = CommonUtils.offsetX;
        this.header = new entity.Entity(offsetX, 0.0F);
        // Scaling about the top-left corner keeps the origin at offsetX while children grow to the
        // screen scale.
        this.header.setScaleCenter(0.0F, 0.0F);
        this.header.setScale(CommonUtils.scale);
        this.gameScene.attachChild(this.header);

        this.background = new shape.RectangleSprite(0.0F, 0.0F, 1.0F, 1.0F, context);
        // The 1x1 background starts fully transparent.
        this.background.setAlpha(0.0F);
        this.gameScene.attachChild(this.background);
        
        // Controller layer
        final UtilityController controller = this.controller;
        final scene.Scene layer = new scene.Scene();
        controller.layer = layer;
        layer.backgroundEnabled = false;
        layer.X = true;
        // setBusyState reads UtilityScene.instance.rankPanel, so instance and rankPanel must
        // already be set here.
        controller.setBusyState(false);
        final ZOrderEntityGroup content = controller.content = new ZOrderEntityGroup();
        controller.layer.attachChild(content);
        controller.menu = new TileBackdrop(80.0F, false, controller.content, context);
        // The utility screens' own backdrop sheet is lost with the tree: placeholder, the inventory's base pane.
        controller.panelTexture = controller.cardBackgroundTexture = controller.fishBasketPanel.backgroundTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_RIGHT_BASE_PANE);
        // Busy is raised again once the backdrop is set, so tab taps stay ignored until openScreen
        // at the end of onStart clears it.
        controller.setBusyState(true);
        
        // Top border
        final Rect topBorderRect = new Rect(646, 5, 795, 75);
        final region.TextureRegion topBorderTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_TOP_BORDER);
        controller.topBorder = new FishingHudButton(0.0F, 0.0F, topBorderRect, topBorderTexture, context, 0);
        // The top bar is stretched over the width past x 646, with height 80 scaled units minus
        // 10.
        controller.topBorder.stretch(CommonUtils.screenWidth - 646.0F, CommonUtils.scale * 80.0F - 10.0F, 0.0F, 0.0F);
        final entity.Entity topBorder = controller.topBorder;
        topBorder.ignoreUpdate = true;
        topBorder.cullingEnabled = true;
        controller.content.attachChild(topBorder);
        
        // Tab panel
        final float screenWidth = CommonUtils.screenWidth;
        final float panelWidth = CommonUtils.getScaleRatio() * screenWidth;
        final float panelHeight = CommonUtils.getScaleRatio() * 80.0F;
        final com.torrono.beyondcode.brinolin.battle.actor.ActionButton tabPanel = new com.torrono.beyondcode.brinolin.battle.actor.ActionButton(controller, panelWidth, panelHeight, context, 8);
        controller.tabPanel = tabPanel;
        tabPanel.setRotation(0.0F);
        controller.tabPanel.setScaleCenter(0.0F, 0.0F);
        controller.tabPanel.J(CommonUtils.scale);
        final entity.Entity tabPanelEntity = controller.tabPanel;
        tabPanelEntity.ignoreUpdate = true;
        tabPanelEntity.cullingEnabled = true;
        controller.content.attachChild(tabPanelEntity);
        // Tabs are spaced 98 units apart from x 10, giving 10, 108, 206 and 304. Each touch area
        // starts hidden and is a child of tabPanel, so it takes on the panel's scale.
        controller.wrappers = new ActionWrapperB[4];
        for (int i = 0; i < 4; i++)
        {
            controller.wrappers[i] = new UtilityScreenButton(controller, i * 98 + 10, controller.tiledRegion, controller.layer, context);
            final entity.Entity touchArea = controller.wrappers[i].touchArea;
            touchArea.visible = false;
            controller.tabPanel.attachChild(touchArea);
        }
        
        // Return button
        final geometry.TiledTextureRegion returnTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.RETURN_BUTTON);
        // Right-aligned: x is the screen width minus the scaled texture width, e.g. 1920 - 64 *
        // 1.5 = 1824.
        final float returnX = CommonUtils.screenWidth - returnTexture.getWidth() * CommonUtils.scale;
        final ActionButton returnButton = new ActionButton(controller, returnX, returnTexture, context, 18);
        controller.returnButton = returnButton;
        returnButton.blendFunctionSource = 770;
        returnButton.blendFunctionDestination = 771;
        returnButton.setScaleCenter(0.0F, 0.0F);
        controller.returnButton.setScale(CommonUtils.scale);
        controller.content.attachChild(controller.returnButton);
        
        // Text dialog
        final TextDialogPanel textDialog = controller.textDialog = new TextDialogPanel(controller.layer, context);
        controller.layer.attachChild(textDialog);
        
        // Bottom border
        final region.TextureRegion bottomBorderTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_BOTTOM_BORDER);
        // The bottom bar takes the last 62 scaled units, which together with the top bar's 80 make
        // up the 142 that openScreen trims from the dimmer's height.
        final float bottomBorderY = CommonUtils.screenHeight - CommonUtils.scale * 62.0F;
        final Rect bottomBorderRect = new Rect(646, 5, 795, 75);
        controller.bottomBorder = new FishingHudButton(0.0F, bottomBorderY, bottomBorderRect, bottomBorderTexture, context, 1);
        controller.bottomBorder.stretch(CommonUtils.screenWidth - 646.0F, CommonUtils.scale * 62.0F, 2.0F, 2.0F);
        final entity.Entity bottomBorder = controller.bottomBorder;
        bottomBorder.ignoreUpdate = true;
        controller.content.attachChild(bottomBorder);
        
        // Screen container
        controller.overlay = new entity.Entity(CommonUtils.offsetX, 0.0F);
        controller.overlay.setScaleCenter(0.0F, 0.0F);
        controller.overlay.setScale(CommonUtils.scale);
        controller.layer.attachChild(controller.overlay);
        // utilityCallerType must be non-null, since switching on a null enum throws
        // NullPointerException. Fish-basket callers create both the basket panel and the request
        // screen. Screens left uncreated are still hidden by showScreen and disposed by onStop.
        switch (UtilityParameter.instance.utilityCallerType)
        {
        case STAGE_EXCHANGE_CARD:
            controller.cardExchangeScreen.create(controller.layer, controller.overlay, context);
            break;
        case STAGE_BANK:
            controller.bankDialog.create(controller.layer, controller.overlay, context);
            break;
        case STAGE_FISH_BASKET_SELECT:
        case STAGE_FISH_BASKET_SELL:
        case INVENTORY_FISH_BASKET_CHECK:
        case FISHING_FISH_BASKET_CHECK:
            controller.fishBasketPanel.create(controller.layer, controller.overlay, context);
            controller.fishRequestScreen.create(controller.layer, controller.overlay, context);
            break;
        default: break;
        }
        
        final ActionButton2 infoPanel = controller.infoPanel = new ActionButton2(context);
        controller.layer.attachChild(infoPanel);
        final float dimmerWidth = CommonUtils.screenWidth;
        final float dimmerHeight = CommonUtils.screenHeight;
        final FadeRectangle dimmer = controller.dimmer = new FadeRectangle(0.0F, dimmerWidth, dimmerHeight, context);
        controller.layer.attachChild(dimmer);
        
        // Tab assignment
        switch (UtilityParameter.instance.utilityCallerType)
        {
        case STAGE_EXCHANGE_CARD:
            controller.wrappers[0].assign(UtilityScreenType.CARD_EXCHANGE);
            break;
        case STAGE_BANK:
            controller.wrappers[0].assign(UtilityScreenType.BANK_DEPOSIT);
            controller.wrappers[1].assign(UtilityScreenType.BANK_WITHDRAW);
            break;
        case STAGE_FISH_BASKET_SELECT:
        case STAGE_FISH_BASKET_SELL:
            controller.wrappers[0].assign(UtilityScreenType.FISH_BASKET);
            break;
        case INVENTORY_FISH_BASKET_CHECK:
        case FISHING_FISH_BASKET_CHECK:
        {
            controller.wrappers[0].assign(UtilityScreenType.FISH_BASKET);
            // nextSlot packs the optional tabs to the left. With tournament A locked and B
            // unlocked, B takes slot 1 and the request tab slot 2. With both unlocked, the request
            // tab lands in slot 3, the last of the four.
            int nextSlot;
            if (QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.getValue())
            {
                controller.wrappers[1].assign(UtilityScreenType.FISHING_RANK_A);
                nextSlot = 2;
            }
            else
            {
                nextSlot = 1;
            }
            if (QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked.getValue())
            {
                controller.wrappers[nextSlot].assign(UtilityScreenType.FISHING_RANK_B);
                nextSlot++;
            }
            // A request counter of zero or more shows the request tab; a negative one leaves that
            // slot unassigned.
            if (QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue() >= 0)
            {
                controller.wrappers[nextSlot].assign(UtilityScreenType.FISHING_REQUEST);
            }
            break;
        }
        default: break;
        }
        
        // Touch areas
        for (final ActionWrapperB wrapper : controller.wrappers)
        {
            if (wrapper.screenType != null)
            {
                wrapper.layer.registerTouchArea(wrapper.touchArea);
            }
        }
        controller.layer.registerTouchArea(controller.returnButton);
        controller.layer.registerTouchArea(controller.tabPanel);
        
        // Scene-side panels
        switch (UtilityParameter.instance.utilityCallerType)
        {
        // SELL creates only the basket screen, the other basket callers also create the rank
        // panel, and other callers create neither. onStop still disposes both either way.
        case STAGE_FISH_BASKET_SELL:
            this.fishBasketPanel.create(this.gameScene, this.header, context);
            break;
        case STAGE_FISH_BASKET_SELECT:
        case INVENTORY_FISH_BASKET_CHECK:
        case FISHING_FISH_BASKET_CHECK:
            this.fishBasketPanel.create(this.gameScene, this.header, context);
            this.rankPanel.create(this.gameScene, this.header, context);
            break;
        default: break;
        }
        
        // Scene-side panels are shown first. openScreen then reaches them again through the
        // controller. forceReopen true makes it run even though the parameter already holds this
        // type, and false skips the dimmer sequence.
        this.showScreen(UtilityParameter.instance.activeUtilityScreenType);
        this.controller.openScreen(UtilityParameter.instance.activeUtilityScreenType, true, false);
        // The dimmer fades in last, with an ActionDispatcher on this scene as its listener.
        this.controller.fadeInDimmer(new ActionDispatcher(this, 27));
    }

    @Override
    public final void onStop()
    {
        // Each controller field is read before it is nulled.
        final UtilityController controller = this.controller;
        controller.infoPanel.detachSelf();
        controller.infoPanel.dispose();
        controller.infoPanel = null;
        controller.cardExchangeScreen.dispose();
        controller.bankDialog.dispose();
        controller.fishBasketPanel.dispose();
        controller.fishRequestScreen.dispose();
        controller.bottomBorder.detachSelf();
        controller.bottomBorder.dispose();
        controller.returnButton.detachSelf();
        controller.returnButton.dispose();
        for (int i = 0; i < controller.wrappers.length; i++)
        {
            // Touch areas are unregistered from their layer before they are disposed, so the layer
            // keeps no reference to a disposed entity.
            final ActionWrapperB wrapper = controller.wrappers[i];
            wrapper.layer.unregisterTouchArea(wrapper.touchArea);
            final ActionWrapperB current = controller.wrappers[i];
            final label.TextLabel label = current.label;
            label.detachSelf();
            label.dispose();
            final UtilityTouchHandler touchArea = current.touchArea;
            touchArea.detachSelf();
            touchArea.dispose();
            controller.wrappers[i] = null;
        }
        controller.wrappers = null;
        controller.topBorder.detachSelf();
        controller.topBorder.dispose();
        controller.topBorder = null;
        controller.textDialog.dispose();
        controller.textDialog = null;
        controller.content.detachSelf();
        controller.content.dispose();
        controller.content = null;
        controller.tabPanel.detachSelf();
        // tabPanel is released through a() rather than dispose.
        controller.tabPanel.a();
        controller.tabPanel = null;
        controller.overlay.detachSelf();
        controller.overlay.dispose();
        controller.overlay = null;
        controller.dimmer.detachSelf();
        controller.dimmer.dispose();
        controller.dimmer = null;
        controller.menu.dispose();
        controller.menu = null;
        controller.layer.dispose();
        controller.layer = null;
        
        // The scene-owned panels are disposed whatever the caller type, as with the controller
        // screens above.
        this.fishBasketPanel.dispose();
        
        this.rankPanel.dispose();
        
        this.header.detachSelf();
        this.header.dispose();
        this.header = null;
        
        this.background.detachSelf();
        this.background.dispose();
        this.background = null;
        
        // Only requests a collection after the many references nulled above.
        System.gc();
    }

    public final void returnToPreviousScene()
    {
        // Cleanup
        CommonAssets.getEffect(CommonAssets.CommonEffectType.DIALOG_TEXT).stop();
        GameHelper.getActivityData().hud = null;
        
        // sceneToReturn must be non-null here, since a null enum switch throws
        // NullPointerException; it is cleared afterwards, once the switch has used it.
        switch (UtilityParameter.instance.sceneToReturn)
        {
        case INVENTORY:
            
            GameHelper.setScene(InventoryOverlayScene.sceneInstance);
            // The inventory's layer is the camera's HUD again (dropped above): its fade runs and it takes taps.
            InventoryScene.instance.inventoryLayer.setTouchEnabled(true);
            InventoryScene.instance.exitToScene(SceneType.UTILITY);
            
            break;
        
        case STAGE:
            
            GameHelper.setScene(DungeonScene.instance);
            GameContext.instance.resume();
            GameContext.instance.stageHud.transitionToScene(SceneType.UTILITY);
            
            break;
            
        case FISHING:
        {
            // Returning to fishing goes through LoadingScene: pause is enabled before the fade,
            // and the EventHandler task is handed to screenFade to run with it.
            GameHelper.setScene(LoadingScene.instance);
            LoadingScene.instance.resetCamera();
            final com.torrono.beyondcode.brinolin.fishing.FishingScene fishingManager = com.torrono.beyondcode.brinolin.fishing.FishingScene.instance;
            final SceneType type = SceneType.UTILITY;
            fishingManager.setPauseEnabled(true);
            final EventHandler task = new EventHandler(22, fishingManager, type);
            fishingManager.screenFade.fadeFromColorDefault(task);
            
            break;
        }
        default: break;
        }
        UtilityParameter.instance.sceneToReturn = null;
        
        // Queued on the engine's update thread rather than run inline, after the target scene has
        // been set.
        GameHelper.instance.activity.engine.runOnUpdateThread(new TaskRunnable(this, 8), false);
    }

    /**
     * Types other than FISH_BASKET and the two rank types hide both panels and show nothing here;
     * the controller's screens are handled by UtilityController.showScreen.
     */
    public final void showScreen(final UtilityScreenType activeUtilityScreenType)
    {
        // General handling
        if (activeUtilityScreenType != UtilityScreenType.FISH_BASKET)
            this.fishBasketPanel.hide();
        if (activeUtilityScreenType != UtilityScreenType.FISHING_RANK_A &&
            activeUtilityScreenType != UtilityScreenType.FISHING_RANK_B)
            this.rankPanel.hide();
        
        switch (activeUtilityScreenType)
        {
        case FISH_BASKET:
            
            this.fishBasketPanel.show(activeUtilityScreenType);
            break;
            
        case FISHING_RANK_A:
        case FISHING_RANK_B:
            
            this.rankPanel.show(activeUtilityScreenType);
            break;
        default: break;
        }
    }
}

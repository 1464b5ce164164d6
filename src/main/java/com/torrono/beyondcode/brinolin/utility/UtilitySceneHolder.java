/*
 * Entry point for opening the utility scene. open creates the holder singleton on first use and
 * writes the return scene, caller and active screen into UtilityParameter.instance. It then resets
 * both fish slot indices, makes the holder the running scene and refreshes it. setupContent resets
 * the camera, creates the shared FishingScene on first use and clears it before the superclass
 * sets up content.
 */
package com.torrono.beyondcode.brinolin.utility;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import fishing.ui.FishingScene;

import app.text.FishingStage;
import app.text.GameHelper;

public final class UtilitySceneHolder
extends FishingStage
{
    public  static UtilitySceneHolder instance;
    
    @Override
    public final void clearState() { }
    
    public
    static void open(SceneType sceneToReturn, UtilityParameter.UtilityScreenType activeUtilityScreenType, UtilityParameter.UtilityCallerType utilityCallerType)
    {
        // Create singleton
        if (instance == null) {
            // renderState is assigned only with the new singleton; later opens reuse both.
            instance = new UtilitySceneHolder();
            UtilitySceneHolder.instance.renderState = new render.RenderState();
        }
        
        // Set utility parameter
        UtilityParameter utilityParameter = UtilityParameter.instance;
        utilityParameter.sceneToReturn = sceneToReturn;
        utilityParameter.utilityCallerType = utilityCallerType;
        utilityParameter.setActiveUtilityScreenType(activeUtilityScreenType);
        // Both indices are reset to -1 on every open, so no slot from an earlier visit carries
        // over.
        utilityParameter.highlightedFishSlotIndex = -1;
        utilityParameter.useFishSlotIndex = -1;

        // Open scene
        GameHelper.setScene(UtilitySceneHolder.instance);
        
        UtilitySceneHolder.instance.show(true);
    }
    
    /** Brings the utility scene up once the holder is the running scene (refresh: clear, then set up). */
    public final void show(final boolean fullRefresh) {
        this.refresh(fullRefresh);
    }

    @Override
    public final void setupContent() {
        // Reset camera
        resetCamera();
        
        // Create the shared scene if needed
        if (FishingScene.instance == null) {
            
            final FishingScene fishingScene = new FishingScene();
            FishingScene.instance = fishingScene;
            fishingScene.X = true;
            fishingScene.Y = true;
        }
        
        // clearState runs on every setup, not only after creation, so the shared scene is cleared
        // each time.
        FishingScene.instance.clearState();
        
        super.setupContent();
    }
}

/*
 * Prepares the battle stage: it resets the camera, creates the shared BattleIntroScene on first
 * use, shows it and clears its state before the FishingStage setup runs.
 */
package app.battle.control;

import app.text.FishingStage;

public final class BattleSceneHost extends FishingStage {

    @Override
    public final void setupContent() {
        resetCamera();
        
        if(BattleIntroScene.instance == null) {
            BattleIntroScene.instance = new BattleIntroScene();
        }
        
        BattleIntroScene.instance.visible = true;
        BattleIntroScene.instance.clearState();
        super.setupContent();
    }

    @Override
    public final void clearState() {
    }
    
    public static BattleSceneHost instance;
    
}

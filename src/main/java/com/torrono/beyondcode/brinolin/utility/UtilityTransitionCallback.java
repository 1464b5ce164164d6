/*
 * Finishes a tab switch started by UtilityController.openScreen, which wraps it in an
 * EventActionDispatcher on the dimmer's second ScaleEffect. onStart resets the camera and shows
 * the new screen; onComplete clears busy so tabs accept taps again.
 */
package com.torrono.beyondcode.brinolin.utility;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter.UtilityScreenType;

import fishing.ui.FishingScene;

public final class UtilityTransitionCallback
implements ActionListener
{
    public final UtilityController  controller;
    public final UtilityScreenType  screenType;
    
    public UtilityTransitionCallback(final UtilityController controller, final UtilityScreenType screenType)
    {
        super();

        this.controller = controller;
        this.screenType = screenType;
    }

    @Override
    public final void onStart()
    {
        FishingScene.instance.resetCamera();
        
        // Screen transition
        this.controller.showScreen(this.screenType);
    }
    
    @Override
    public final void onComplete() { this.controller.setBusyState(false); }
}

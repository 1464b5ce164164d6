/*
 * Timer callback for a text box: mode 0 jitters the box's indicator around (25, 60), and any other
 * mode ends the box's animation.
 */
package com.torrono.beyondcode.brinolin.common;

import timer.DrawAction;
import timer.TimedAction;

public final class ResistAnimationAction implements DrawAction {    
    public final int mode;
    public final TextBox owner;
    
    public ResistAnimationAction(TextBox owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

	@Override
    public final void onTimePassed(TimedAction action) {
        switch(mode){
            case 0: {
                // Each tick subtracts a fresh random amount from each axis.
                owner.indicator.setPosition(25 - CommonUtils.randomInt(0, 3), 60 - CommonUtils.randomInt(0, 3));
                return;
            }
            
            default: {
                owner.finishAnimation();
                return;
            }
        }
	}

}

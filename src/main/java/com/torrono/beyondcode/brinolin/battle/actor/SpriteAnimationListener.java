/*
 * Reacts to sprite animation events on behalf of a DesertEnemy, with the integer event type picked
 * at construction deciding what happens. Type 0 fires the completion callback when the frame moves
 * off index 3 and resets the enemy's turn when the animation finishes. Type 1 waits for the
 * animation to finish, then hands the enemy a new sequence and fires completion at once. Any other
 * type fires completion when the frame moves off index 1 and resets the turn at the end.
 * Loop-finished and started events do nothing for any type.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class SpriteAnimationListener implements animation.AnimationListener {
    
    /**
     * Selects the branch in every callback: 0, 1, or anything else, which falls to the default
     * branch.
     */
    public final int eventType;
    public final DesertEnemy onCueHit;
    public final ActionListener completion;
    
    /**
     * The arguments arrive in a different order from the fields: the actor goes to onCueHit, the
     * callback to completion and the type to eventType.
     */
    public SpriteAnimationListener(DesertEnemy actor, ActionListener callback, int type) {
        eventType = type;
        onCueHit = actor;
        completion = callback;
        
    }
    
    private final void onCueStart(sprite.AnimatedSprite animatedSprite, int i, int i1) {
    
    }
    
    private final void onCueEnd(sprite.AnimatedSprite animatedSprite, int i, int i1) {
    
    }
    
    @Override
    public final void onAnimationLoopFinished(sprite.AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
        switch(eventType) {
            case 0: {
            
                break;
            }
            case 1: {
            
                break;
            }
            default: {
            
                break;
            }
        }
    }
    
    @Override
    public final void onAnimationFrameChanged(sprite.AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        switch(eventType) {
            case 0: {
                // This tests the frame being left, not the one entered, so completion fires on the
                // change from frame 3 to the next frame. A looping animation would fire it again
                // on every pass.
                if(oldFrameIndex == 3) {
                    completion.onComplete();
                }
                break;
            }
            case 1: {
            
                break;
            }
            default: {
                if(oldFrameIndex == 1) {
                    completion.onComplete();
                }
                break;
            }
        }
    }
    
    @Override
    public final void onAnimationStarted(sprite.AnimatedSprite animatedSprite, int initialLoopCount) {
        switch(eventType) {
            case 0: {
            
                break;
            }
            case 1: {
            
                break;
            }
            default: {
            
                break;
            }
        }
    }
    
    @Override
    public final void onAnimationFinished(sprite.AnimatedSprite animatedSprite) {
        switch(eventType) {
            case 0: {
                onCueHit.resetTurn();
                break;
            }
            case 1: {
                // The list 18 to 23 goes to the enemy with a null listener, so nothing is told
                // when that second sequence ends.
                final int[] array = {18, 19, 20, 21, 22, 23};
                onCueHit.applyScaledValue(100, array, Integer.MAX_VALUE, true, null);
                // Completion is called right after the second sequence starts, not after it ends.
                completion.onComplete();
                break;
            }
            default: {
                onCueHit.resetTurn();
                break;
            }
        }
    }
    
    private final void onCueLoop(sprite.AnimatedSprite animatedSprite, int n, int i) {
        switch(eventType) {
            default: {
            
                break;
            }
        }
    }
    
    private final void onCueRepeat(sprite.AnimatedSprite animatedSprite, int n, int i) {
        switch(eventType) {
            default: {
            
                break;
            }
        }
    }
    
    private final void onCueSkip(sprite.AnimatedSprite animatedSprite, int i) {
        switch(eventType) {
            default: {
            
                break;
            }
        }
    }
    
    private final void onCueSound(sprite.AnimatedSprite animatedSprite, int i) {
        switch(eventType) {
            default: {
            
                break;
            }
        }
    }
    
    private final void onCueAlert(sprite.AnimatedSprite animatedSprite, int i) {
        switch(eventType) {
            default: {
            
                break;
            }
        }
    }
}

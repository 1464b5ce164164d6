/*
 * Animation listener that Airship.playStage attaches, through animate to propeller 0 only, with
 * variant 0 for stage 1 and variant 1 for stage 2. On start it plays airship.sound and calls the
 * optional onStart, and variant 0 also starts the smoke. On finish variant 0 stops smoke and
 * sound, deactivates every particle and calls onComplete; other variants stop the sound, play
 * AIRSHIP_FLY, call onComplete and restart the idle propeller loop. Frame-change and loop-finished
 * callbacks do nothing.
 */
package airship;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import particle.ActionSprite;
import sprite.AnimatedSprite;
import animation.AnimationListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class AirshipStepListener implements AnimationListener
{
    public final int variant;
    public final Airship airship;
    /**
     * May be null, as when Airship.build starts a stage; every use is null-checked.
     */
    public final ActionListener listener;
    
    public AirshipStepListener(final Airship airship, final ActionListener listener, final int variant) {
        this.variant = variant;
        this.airship = airship;
        this.listener = listener;
    }
    
    private final void onPartA(final AnimatedSprite animatedSprite, final int n, final int n2) { }
    
    private final void onPartB(final AnimatedSprite animatedSprite, final int n, final int n2) { }
    
    private final void onPartC(final AnimatedSprite animatedSprite, final int n, final int n2) {
        
    }
    
    private final void onPartD(final AnimatedSprite animatedSprite, final int n, final int n2) {}

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
        switch(this.variant) { 
            default: {
                return;
            }
        }
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
        switch(this.variant) { 
        default: {
            return;
        }
        }
    }

    /**
     * Both branches call airship.sound.play(), so the airship must have been built with stage 0,
     * the only stage that creates sound.
     */
    @Override
    public final void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        switch(this.variant) {
        case 0: {
            final Airship airship = this.airship;
            airship.smokeEmitter.startEmitting();
            airship.sound.play();
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onStart();
                
            }
            return;
            }
        
        default: {
            this.airship.sound.play();
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onStart();
            }
            return;
        }
        }
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite animatedSprite) {
        switch(this.variant) {
        case 0: {
            final Airship airship = this.airship;
            airship.smokeEmitter.stopEmitting();
            airship.sound.stop();
            // Casts particles to ArrayList; every particle already emitted is marked inactive on
            // top of stopping the emitter.
            final Iterator<ActionSprite> iterator = (Iterator<ActionSprite>) ((ArrayList)airship.smokeEmitter.particles).iterator();
            while (true) {
                while (iterator.hasNext()) {
                    iterator.next().active = false;
                }
                ActionListener actionListener = this.listener;
                if (actionListener != null) {
                    actionListener.onComplete();
                }
                return;
            }
        }
        
        default: {
            this.airship.sound.stop();
            CommonAssets.getEffect(CommonEffectType.AIRSHIP_FLY).play();
            ActionListener actionListener2 = this.listener;
            if (actionListener2 != null) {
                actionListener2.onComplete();
            }
            // Runs after onComplete and passes no listener, so this listener is not called again;
            // the propellers loop frames 0 to 2 as in stages 3 and 4.
            this.airship.animate(100L, new int[] { 0, 1, 2 }, Integer.MAX_VALUE, null);
            return;
        }
        }
    }
}

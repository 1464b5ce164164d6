/*
 * Listener passed with the card slot modifiers. It reports start and completion to an
 * ActionListener, and when the animation finishes it puts the target slot back at its saved
 * position and scale.
 */
package app.bridge;

import app.zalnoBex.ActorStepCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * A callback for card slot animations; it forwards start and finish to the supplied listener and then restores the slot's position and scale.
 */
public final class SlideAnimationListener implements TaskCallback
{
    public final ActionListener callback;

    public final ActorStepCallback target;
    /**
     * The position captured before the animation started; onFinished restores it.
     */
    public final float targetX;
    public final float targetY;
    /**
     * 0 comes from animateSlotOut and 1 from animateSlotIn; any other value falls to the default
     * branch.
     */
    public final int mode;

    public SlideAnimationListener( final ActionListener controlledCallback, final ActorStepCallback controlledObject, final float returnedX, final float returnedY, final int resetMode )
    {
        super( );

        mode = resetMode;
        callback = controlledCallback;
        target = controlledObject;
        targetX = returnedX;
        targetY = returnedY;
    }

    @Override
    public final void onFinished( final EventContext eventContext, final Object caller )
    {
        EventData data;

        // In both branches onComplete runs before the slot is moved back and rescaled, so the
        // callback sees the slot where the animation left it.
        switch( mode )
        {
            case 0:
                {
                    // caller must be an EventData, or this cast throws ClassCastException.
                    data = (EventData)caller;

                    callback.onComplete();

                    //reset control state
                    target.setPosition( targetX, targetY );
                    target.setScale( 1.0f );
                    return;
                }

            case 1:
            default:
                {
                    data = (EventData)caller;

                    callback.onComplete();

                    //reset control state
                    target.setPosition( targetX, targetY );
                    target.setScale( 1.0f );
                    return;
                }
        }
    }

    @Override
    public final void onStarted( final EventContext eventContext, final Object caller )
    {
        EventData data;

        switch( mode )
        {
            case 0:
                {
                    data = (EventData)caller;

                    callback.onStart();
                    return;
                }

            case 1:
            default:
                {
                    data = (EventData)caller;

                    callback.onStart();
                    return;
                }
        }
    }
}

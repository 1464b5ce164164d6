package com.torrono.beyondcode.brinolin.common;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.util.color.Color;

/**
 * The fade rectangle always sits at y = 0, and the stored originX, width and height are reused by
 * the shorter fade helpers.
 */
public final class FadeRectangle extends shape.RectangleSprite {

    /* Fields */
    public final float originX, width, height;
    /** The stored width under the name the drawer reads it by. */
    public final float rectWidth;


    /** Construct a rectangle used for a fade effect, placed at y = 0.
     * @param centerX - the x position of the rectangle
     * @param rectangleWidth - the width dimension of the rectangle
     * @param rectangleHeight - the height dimension of the rectangle
     * @param pSceneLoader - passed on to the base rectangle */
    public FadeRectangle(float centerX, float rectangleWidth, float rectangleHeight,
            final scene.SceneContext pSceneLoader) {

        /* Call super constructor */
        super(centerX, 0.0F, rectangleWidth, rectangleHeight, pSceneLoader);

        /* Store the values */
        originX = centerX;
        width   = rectangleWidth;
        height  = rectangleHeight;
        rectWidth = rectangleWidth;

        /* Use alpha blending and the initial color */
        blendFunctionSource = GL10.GL_SRC_ALPHA;
        // These are standard alpha-blending factors, so the rectangle's alpha controls how much of
        // the scene shows through.
        blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
        setColor(Color.b);

    }


    /** Whether a fade runs: StatusCallbackAdapter clears it when a fade is over (nothing in the tree sets it any more). */
    public boolean running;

    /** Sets up the rectangle to fade in and out several times in a row.
     * @param endsequence - the callback handed to the transition of the sequence
     * @param midsequence - the flag handed to the transition of the sequence */
    public final void playEffectSequence(ActionListener endsequence, boolean midsequence) {

        /* Setup the fade effect */
        final float chainedFadeSequenceDuration = 0.25f;
        // The shorter steps last 0.125s, so the full sequence takes 3 × 0.25 + 2 × 0.125 = 1.0s.
        final float collider = 0.5f * 0.25f;
        final modifier.SequenceModifier controlModifier = new modifier.SequenceModifier(null,
                new ScreenTransition(this, endsequence, midsequence, 1),
                new modifier.Modifier[] {
                        new modifier.ScaleEffect(chainedFadeSequenceDuration, app.event.util.EasingFunction.sineIn(), 0),
                        new modifier.ScaleEffect(collider, app.event.util.EasingFunction.sineOut(), 1),
                        new modifier.ScaleEffect(chainedFadeSequenceDuration, app.event.util.EasingFunction.sineIn(), 0),
                        new modifier.ScaleEffect(collider, app.event.util.EasingFunction.sineOut(), 1),
                        new modifier.ScaleEffect(chainedFadeSequenceDuration, app.event.util.EasingFunction.sineIn(), 0)});

        /* Play the fade effect sequence */
        visible = true;
        setColor(Color.b);
        // Alpha starts at 0, so each fade sequence begins fully transparent.
        setAlpha(0.00f);
        registerEntityModifier(controlModifier);

    }




    /** Sets up the rectangle to fade in, then back out.
     * @param positionX - the center x of the rectangle
     * @param positionY - the center y of the rectangle
     * @param rectangleWidth - the width of the rectangle
     * @param rectangleHeight - the height of the rectangle
     * @param duration - the time it takes to fade in
     * @param holdDuration - the time it takes to fade back out
     * @param color - the tint to apply
     * @param endTrigger - the callback to play once the effect completes */
    public final void playTimedEffect(float positionX, float positionY, float rectangleWidth, float rectangleHeight,
            float duration, float holdDuration, Color color, ActionListener endTrigger) {

        /* Reset the dimensions */
        setPosition(positionX, positionY);
        setWidth(rectangleWidth);
        setHeight(rectangleHeight);

        /* Setup the fade effect */
        final float chainedFadeSequenceDuration = duration;
        final modifier.SequenceModifier controlModifier = new modifier.SequenceModifier(null, null,
                new modifier.Modifier[] {
                        new modifier.ScaleEffect(chainedFadeSequenceDuration, app.event.util.EasingFunction.sineOut(), 0),
                        new modifier.ScaleEffect(holdDuration, new StatusCallbackAdapter(this, endTrigger, 1),
                                app.event.util.EasingFunction.sineOut(), 1)});

        /* Play the fade effect sequence */
        visible = true;
        setColor(color);
        setAlpha(0.00f);
        registerEntityModifier(controlModifier);

    }


    /** Fades in to a color using the given dimensions and duration.
     * @param positionX - the center x of the rectangle
     * @param positionY - the center y of the rectangle
     * @param rectangleWidth - the width of the rectangle
     * @param rectangleHeight - the height of the rectangle
     * @param durationScalar - the duration of the fade
     * @param usedCallback - the flag handed to the transition
     * @param endColor - the final color of the fade
     * @param endTrigger - the callback used by the transition */
    public final void fadeToColor(float positionX, float positionY, float rectangleWidth, float rectangleHeight,
            float durationScalar, boolean usedCallback, Color endColor, ActionListener endTrigger) {

        /* Reset the dimensions */
        setPosition(positionX, positionY);
        setWidth(rectangleWidth);
        setHeight(rectangleHeight);

        /* Setup the fade effect */
        final float chainedFadeSequenceDuration = durationScalar;
        final modifier.ScaleEffect controlModifier = new modifier.ScaleEffect(chainedFadeSequenceDuration,
                new ScreenTransition(this, endTrigger, usedCallback, 0), app.event.util.EasingFunction.sineIn(), 0);

        /* Play the fade effect sequence */
        visible = true;
        setColor(endColor);
        setAlpha(0.00f);
        registerEntityModifier(controlModifier);

    }


    /** Fades in to a color over the stored dimensions with the given duration.
     * @param durationScalar - the duration of the fade
     * @param usedCallback - the flag handed to the transition
     * @param endColor - the final color of the fade
     * @param endTrigger - the callback used by the transition */
    public final void fadeToColorWithDuration(float durationScalar, boolean usedCallback, Color endColor,
            ActionListener endTrigger) {

        /* Calls the main fade to color call with the stored dimensions */
        fadeToColor(this.originX, 0.0F, this.width, this.height, durationScalar,
                usedCallback, endColor, endTrigger);

    }


    /** setColor / setAlpha under the names the drawer uses. */
    public final void setColorTint(Color color) {
        setColor(color);
    }

    public final void setOpacity(float alpha) {
        setAlpha(alpha);
    }

    /** fadeToColorWithDuration under the name the title screen calls it by. */
    public final void fadeOut(float durationScalar, boolean usedCallback, Color endColor,
            ActionListener endTrigger) {
        fadeToColorWithDuration(durationScalar, usedCallback, endColor, endTrigger);
    }

    /** fadeToColorDefault under the name the fish basket check calls it by (TaskRunnable kind 13). */
    public final void fadeOutNow(boolean usedCallback, Color endColor, ActionListener endTrigger) {
        fadeToColorDefault(usedCallback, endColor, endTrigger);
    }

    /** fadeToColorDefault under the name the fishing buttons call it by. */
    public final void fadeOut(boolean usedCallback, Color endColor, ActionListener endTrigger) {
        fadeToColorDefault(usedCallback, endColor, endTrigger);
    }

    /** fadeFromColorWithDuration under the name the request board's opening fade calls it by. */
    public final void playFade(float durationScalar, Color startColor, ActionListener endTrigger) {
        fadeFromColorWithDuration(durationScalar, startColor, endTrigger);
    }

    /** fadeFromColorWithDuration under the name the title screen calls it by. */
    public final void fadeIn(float durationScalar, Color startColor, ActionListener endTrigger) {
        fadeFromColorWithDuration(durationScalar, startColor, endTrigger);
    }

    /** fadeToColorWithDuration under the name the back key calls it by (mix game). */
    public final void fade(float durationScalar, boolean usedCallback, Color endColor, ActionListener endTrigger) {
        fadeToColorWithDuration(durationScalar, usedCallback, endColor, endTrigger);
    }

    /** fadeToColorWithDuration under the name the event scripts call it by (mini game, reel). */
    public final void fadeWithCallback(float durationScalar, boolean usedCallback, Color endColor,
            ActionListener endTrigger) {
        fadeToColorWithDuration(durationScalar, usedCallback, endColor, endTrigger);
    }


    /** Fades in to a color over the stored dimensions with the default duration.
     * @param usedCallback - the flag handed to the transition
     * @param endColor - the final color of the fade
     * @param endTrigger - the callback used by the transition */
    /** fadeToColorDefault under the name the dungeon map's exit button (TouchControl variant 12) starts it by. */
    public final void startTransition(boolean usedCallback, Color endColor, ActionListener endTrigger) {
        fadeToColorDefault(usedCallback, endColor, endTrigger);
    }

    public final void fadeToColorDefault(boolean usedCallback, Color endColor, ActionListener endTrigger) {

        /* Calls the main fade to color call with the default duration */
        fadeToColor(this.originX, 0.0F, this.width, this.height, 0.75F,
                usedCallback, endColor, endTrigger);

    }


    /** Fades out from a color using the given dimensions and duration.
     * @param positionX - the center x of the rectangle
     * @param positionY - the center y of the rectangle
     * @param rectangleWidth - the width of the rectangle
     * @param rectangleHeight - the height of the rectangle
     * @param durationScalar - the duration of the fade
     * @param startColor - the initial color of the fade
     * @param endTrigger - the callback used after the fade completes */
    public final void fadeFromColor(float positionX, float positionY, float rectangleWidth, float rectangleHeight,
            float durationScalar, Color startColor, ActionListener endTrigger) {

        /* Reset the dimensions */
        setPosition(positionX, positionY);
        setWidth(rectangleWidth);
        setHeight(rectangleHeight);

        /* Setup the fade effect */
        final float chainedFadeSequenceDuration = durationScalar;
        final modifier.ScaleEffect controlModifier = new modifier.ScaleEffect(chainedFadeSequenceDuration,
                new StatusCallbackAdapter(this, endTrigger, 0), app.event.util.EasingFunction.sineOut(), 1);

        /* Play the fade effect sequence */
        visible = true;
        setColor(startColor);
        // Fade-out starts fully opaque, unlike the fade-in methods, which start at alpha 0.
        setAlpha(1.00f);
        registerEntityModifier(controlModifier);

    }


    /** Fades out from a color over the stored dimensions with the given duration.
     * @param durationScalar - the duration of the fade
     * @param startColor - the initial color of the fade
     * @param endTrigger - the callback used after the fade completes */
    public final void fadeFromColorWithDuration(float durationScalar, Color startColor, ActionListener endTrigger) {

        /* Calls the main fade from color call with the stored dimensions */
        fadeFromColor(this.originX, 0.0F, this.width, this.height, durationScalar,
                startColor, endTrigger);

    }


    /** Fades out from the current color over the stored dimensions with the default duration.
     * @param endTrigger - the callback used after the fade completes */
    public final void fadeFromColorDefault(ActionListener endTrigger) {

        /* Calls the main fade from color call with the current color */
        fadeFromColor(this.originX, 0.0F, this.width, this.height, 0.75F,
                this.color, endTrigger);

    }

}

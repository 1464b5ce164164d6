package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;

/**
 * Sound and animation callback whose behavior is selected by mode; only mode 1 plays a sound when
 * it starts.
 */
public final class SoundCallback implements ActionListener {

    /* Instance paramaters */
    public final int     mode;
    public final ActionBubble owner;


    /* Constructor */
    public SoundCallback(ActionBubble scene, int valueMode) {

        /* Save the mode */
        mode = valueMode;
        owner = scene;

    }


    /* Empty handlers */
    private final void skipStart() {}

    private final void skipComplete() {}


    /* Callback methods */
    @Override
    public final void onStart() {

        /* Handle the event based on the mode */
        switch (mode) {
        case 0:
            break;
        case 1:
            CommonAssets.getEffect(CommonAssets.CommonEffectType.DUNNO).play();
            break;
        default:
            break;
        }

    }

    @Override
    public final void onComplete() {

        /* Handle the event based on the mode */
        switch (mode) {
        case 0:

            /* Register a new callback */
            final int[] firstCastReverse = new int[]{13, 14, 15};
            // These frame durations pair with the frames 13, 14 and 15, and the 3 passed below is
            // the length of both arrays.
            final long[] firstCastAnimation = new long[]{250l, 350l, 1050l};
            // The 18 handed to ActorCallback selects what happens after the cast animation.
            final SceneActionHandler callbackOne = new SceneActionHandler(this, 18);

            /* Start the animation */
            final sprite.AnimatedSprite animatedOwner = owner;
            final sprite.AnimationData animationData = animatedOwner.animationData;
            animationData.set(firstCastAnimation, 3, firstCastReverse, 0);
            animatedOwner.setAnimationListener(callbackOne);
            break;

        case 1:

            /* Play the animation frames once */
            final int[] damageFrame = new int[]{34, 36, 35, 36, 37, 36, 35, 36};
            owner.animate(250l, damageFrame, 0, ActionBubble.newCallback(owner, null));
            break;

        default:

            /* Play the animation frames repeatedly */
            final int[] animFrame = new int[]{69, 70};
            // Integer.MAX_VALUE repeats the two-frame animation effectively without end.
            owner.animate(500l, animFrame, Integer.MAX_VALUE, ActionBubble.newCallback(owner, null));
            break;

        }

    }

}

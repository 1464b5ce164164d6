/*
 * A single modifier callback whose mode picks how the owner layer reacts when an animation starts
 * or finishes. In mode 0, on finish it clears isIdle, resets the view and moves to a fixed point.
 * In mode 1, on finish it reveals toggleSprite. In every other mode, toggleSprite is mirrored each
 * time an animation starts.
 */
package app.fishing.ui;

import app.fishing.ui.FishingSceneLayer;

/**
 * Modifier listener shared by several fishing scene animations; the mode selects the reaction.
 */
public final class FishingActionListener implements modifier.TaskCallback
{
    public final int mode;
    public final FishingSceneLayer owner;

    public FishingActionListener(FishingSceneLayer owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFinished(context.EventContext pCaller, Object pEventData)
    {
        switch (mode)
        {
            case 0:
            {
                owner.isIdle = false;
                owner.resetView();
                owner.moveTo(420.0f, 250.0f, true);
                break;
            }
            case 1:
            {
                owner.toggleSprite.visible = true;
                break;
            }
            case 2:
            {
                break;
            }
            default:
            {
                break;
            }
        }
    }

    @Override
    public final void onStarted(context.EventContext pCaller, Object pEventData)
    {
        switch (mode)
        {
            case 0:
            {
                break;
            }
            case 1:
            {
                break;
            }
            case 2:
            {
                // Each start inverts the current flip, so two starts restore the original
                // orientation. Mode 2 and the default branch behave the same here.
                owner.toggleSprite.setFlippedHorizontal((!owner.toggleSprite.flippedHorizontal));
                break;
            }
            default:
            {
                owner.toggleSprite.setFlippedHorizontal((!owner.toggleSprite.flippedHorizontal));
                break;
            }
        }
    }
}

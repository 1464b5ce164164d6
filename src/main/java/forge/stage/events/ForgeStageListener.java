/*
 * Callback that plays the hammer sound held by the forge stage assets each time its task finishes.
 * The start hook only casts its argument to EventData and has no other effect.
 */
package forge.stage.events;

import com.torrono.beyondcode.brinolin.stage.s58_forge.ForgeStageAssets;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class ForgeStageListener implements TaskCallback
{
    public final ForgeStageAssets assets;
    public final int mode;

    public ForgeStageListener(ForgeStageAssets assets, int mode)
    {
        this.mode = mode;
        this.assets = assets;
    }

    @Override
    public void onFinished(EventContext context, Object object)
    {
        EventData data = (EventData)object;

        this.assets.hammerSound.play();
    }

    @Override
    public void onStarted(EventContext context, Object object)
    {
        EventData data = (EventData)object;
    }
}

/*
 * Callback for the fish rank submission server call that records in the owner's isFishSubmitted
 * whether the submit went through. An error clears the flag and a cancel leaves it unchanged. A
 * confirmed submit sets the flag, clears the last-update time value, and reloads rank page 1 if
 * the panel is showing.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import app.fishing.ui.FishingSceneLayer;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.SubmitFishItemDataResultData;

public final class SubmitFishRankListener implements ShopServerCall.Callback
{
    public final FishingSceneLayer screen;

    public SubmitFishRankListener(final FishingSceneLayer fishingScreen)
    {
        screen = fishingScreen;
    }

    @Override
    public final void onError(final String error)
    {
        screen.isFishSubmitted.set(false);
    }

    @Override
    public final void onCancel() { }

    @Override
    public final void onSuccess(final Object result)
    {
        if(result != null)
        {
            // The result is cast without a type check. A null result, or one that is not
            // submitted, leaves the flag as it was.
            boolean isSubmitted = ((SubmitFishItemDataResultData) result).isSubmitted();
            if (isSubmitted)
            {
                QuestFlagManager.QuestFlagStringType.TIME_FishingRank_LastUpdate.setValue(null);
                screen.isFishSubmitted.set(true);
                if (screen.rankPanel.visible)
                {
                    screen.showRankPage(1);
                }
            }
        }
    }
}

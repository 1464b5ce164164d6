/*
 * A Runnable that picks one game-activity action by a fixed id. Ids 1 and 6 either refresh a scene
 * directly when isTestLab is true, or otherwise disable that scene's input and load an
 * interstitial. Ids 4 and 5 load a rewarded ad, 3 shows a loaded rewarded ad, and 8 loads an
 * interstitial with no presenter. Id 2 posts id 5 to the UI thread for some stages, and 0 and
 * every unlisted id run the consent path.
 */
package com.torrono.beyondcode.brinolin.common;

import ads.DismissCallback;
import billing.ConsentFormListener;
import billing.ConsentUtils;
import billing.RewardAdPresenter;
import callback.AdCallback;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.dungeon.DungeonSceneHost;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import app.text.GameHelper;
import app.stage.StageScene;
import app.event.util.ReportingSettings;

public final class MenuActionTask implements Runnable
{
    public final int actionId;

    public MenuActionTask(final int actionId)
    {
        this.actionId = actionId;
    }

    @Override
    public final void run()
    {
        switch (this.actionId)
        {
            case 1:
            {
                final DungeonActivity directorOfTheGame = GameHelper.instance.activity;
                if (directorOfTheGame.isTestLab())
                {
                    DungeonSceneHost.instance.refresh(true);
                }
                else
                {
                    // Input is turned off before the interstitial loads; only the test-lab path
                    // refreshes the scene here.
                    DungeonSceneHost.instance.setInputEnabled(false);
                    directorOfTheGame.loadInterstitial(new RewardAdPresenter(directorOfTheGame, new AdCallback(21)));
                }
                break;
            }
            case 0:
            // Since default shares this case, any unlisted id such as 9 or -1 runs the consent
            // path.
            default:
            {
                final DungeonActivity directorOfTheGame = GameHelper.instance.activity;
                final zzj consentInformation = ConsentUtils.consentInformation;
                // A fresh ConsentFormListener is passed, with the activity, into the chain of
                // calls on zza.
                final ConsentFormListener listener = new ConsentFormListener();
                zza.zza(directorOfTheGame).zzc().zze(directorOfTheGame, listener);
                break;
            }
            case 7:
            {
                // Only reads the receiver's static field; the value is not used.
                final int value = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 4:
            case 5:
            {
                GameHelper.instance.activity.loadRewardedAd();
                break;
            }
            case 2:
            {
                // Only PIER, TOWN, CLEARING and DORLENEX queue work; any other stage does nothing.
                // The queued task has id 5, so it loads a rewarded ad on the UI thread.
                switch (StageParameter.instance.stageToLoad)
                {
                    case PIER:
                    case TOWN:
                    case CLEARING:
                    case DORLENEX:
                    {
                        GameHelper.instance.activity.runOnUiThread(new MenuActionTask(5));
                        break;
                    }
                }
                break;
            }
            case 6:
            {
                final DungeonActivity directorOfTheGame = GameHelper.instance.activity;
                if (directorOfTheGame.isTestLab())
                {
                    StageScene.instance.refresh(true);
                }
                else
                {
                    StageScene.instance.setInputEnabled(false);
                    directorOfTheGame.loadInterstitial(new RewardAdPresenter(directorOfTheGame, new ReportingSettings(27)));
                }
                break;
            }
            case 3:
            {
                final DungeonActivity directorOfTheGame = GameHelper.instance.activity;
                // All three must hold: an ad object exists, the device is not a test lab, and
                // adsInitialized is set; otherwise nothing happens.
                if (directorOfTheGame.rewardedAd != null && !directorOfTheGame.isTestLab() && directorOfTheGame.adsInitialized.get())
                {
                    directorOfTheGame.rewardedAd.setImmersiveMode(true);
                    directorOfTheGame.rewardedAd.show(directorOfTheGame, new DismissCallback(2));
                    break;
                }
                break;
            }
            case 8:
            {
                // Passes no presenter, unlike ids 1 and 6.
                GameHelper.instance.activity.loadInterstitial(null);
                break;
            }
        }
    }
}

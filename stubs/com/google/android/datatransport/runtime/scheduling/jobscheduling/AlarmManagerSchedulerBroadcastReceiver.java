// Stand-in for Google datatransport's AlarmManagerSchedulerBroadcastReceiver: the receiver of the
// upload alarms. Nothing is scheduled here; the game only reads its static field a.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    public AlarmManagerSchedulerBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

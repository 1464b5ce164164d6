// Stand-in for Google datatransport's runtime.backends.TransportBackendDiscovery: the service
// whose manifest metadata names the backends. Only its class is used.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    public TransportBackendDiscovery() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

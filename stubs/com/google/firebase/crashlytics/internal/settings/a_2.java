// Stand-in for Firebase Crashlytics' settings controller (internal.settings, shrunk a_2) under
// the shrunk members the game's code reads: a the context, b.f the instance identifier, c the
// settings parser (S), e.target the cache file, h the current settings, i the pending settings
// task. Nothing is fetched here. Own code.
package com.google.firebase.crashlytics.internal.settings;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class a_2 {
    public final Context a;
    public final Identity b;
    public final Parser c = new Parser();
    public final CacheFile e;
    public final AtomicReference<Object> h = new AtomicReference<>();
    public final AtomicReference<Object> i = new AtomicReference<>();

    public a_2(Context context, String instanceIdentifier, File cacheFile) {
        this.a = context;
        this.b = new Identity(instanceIdentifier);
        this.e = new CacheFile(cacheFile);
    }

    /** Logs settings JSON at debug level. */
    public static void d(String message, JSONObject json) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json);
        }
    }

    public static final class Identity {
        public final String f;

        public Identity(String f) {
            this.f = f;
        }
    }

    public static final class CacheFile {
        public final Object target;

        public CacheFile(File target) {
            this.target = target;
        }
    }

    public static final class Settings {
        public final long expiresAt;

        public Settings(long expiresAt) {
            this.expiresAt = expiresAt;
        }
    }

    public static final class Parser {
        /** Reads the settings from their JSON: only the expiry is kept. */
        public Settings S(JSONObject json) {
            return new Settings(json.optLong("expires_at", System.currentTimeMillis() + 3_600_000L));
        }
    }
}

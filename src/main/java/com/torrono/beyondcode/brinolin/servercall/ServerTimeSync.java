/*
 * Keeps an estimate of the current UTC time that is anchored to a network time source instead of
 * the device clock. syncTime reloads the saved anchor or a fallback, then queries an NTP server
 * through GameHelper.runInBackground. The result goes to storeServerTime, which sets the anchor,
 * zeroes the seconds counter and saves the anchor under "server_date". Between syncs a one-second
 * tick increments secondsSinceSync, and currentServerTime adds those seconds to the anchor. Both
 * AtomicLongs are created by the first syncTime, so that call must come before any tick or any
 * currentServerTime call.
 */
package com.torrono.beyondcode.brinolin.servercall;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.google.android.gms.common.internal.Preconditions;

import app.text.GameHelper;
import app.text.Completable;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

import k7.g;

import timer.TimedAction;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.json.JSONObject;

public class ServerTimeSync {
    /**
     * Holds the anchor as epoch milliseconds, with Long.MIN_VALUE meaning nothing is loaded yet.
     * It stays null until the first syncTime, and resume relies on that null to tell whether the
     * clock has started.
     */
    private static AtomicLong serverEpochMillis;
    /**
     * Counts seconds ticked since the anchor was last stored. currentServerTime adds it to the
     * anchor and storeServerTime sets it back to 0.
     */
    private static AtomicLong secondsSinceSync;

    /**
     * Also sets the NTP timeout: 180 * 1000 gives 180000 ms.
     */
    private static final int refreshIntervalSeconds = 180; // 3 minutes
    /**
     * Read only by fetchFromWorldTimeApi, which expects a JSON object with a "datetime" field.
     */
    private static final String timeApiUrl = "https://worldtimeapi.org/api/timezone/etc/gmt";

    // NTP server: a setting, the system properties "brinolin.ntp.host" and "brinolin.ntp.port"
    // (runs and tests point them at the NTP stand-in on this machine), read at each sync.
    public static final String NTP_HOST_PROPERTY = "brinolin.ntp.host";
    public static final String NTP_PORT_PROPERTY = "brinolin.ntp.port";
    private static final String defaultNtpHost = "time-a.nist.gov";
    /**
     * This is the standard NTP port, used when the port property is unset or not an integer.
     */
    private static final int defaultNtpPort = 123;

    /**
     * Callback of the one-second repeating TimedAction. The action argument is not used.
     */
    public static void onSecondTick(TimedAction action) {
        countSecond(action);
    }

    /**
     * Callback of the 180-second repeating TimedAction. Each call runs a full syncTime.
     */
    public static void onSyncRequest(TimedAction action) {
        performSync(action);
    }

    /**
     * A null time keeps the locally advanced time as the new anchor.
     */
    public static void onServerTimeReceived(ZonedDateTime newTime) {
        storeServerTime(newTime);
    }

    /**
     * Lets the anonymous background task call the instance method httpGet.
     */
    public static String fetchUrl(ServerTimeSync instance, String urlString) {
        return instance.httpGet(urlString);
    }

    /**
     * Appends '\n' after every line read, and an empty stream gives "". Returns null if a read
     * fails. The stream is closed in every case and a close failure is ignored. Bytes are decoded
     * with the platform default charset.
     */
    private String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
            }
        }

        return stringBuilder.toString();
    }

    /**
     * The work runs in update() of the task given to GameHelper.runInBackground. The pattern
     * expects six fractional digits followed by a zone name. When httpGet returns null or the text
     * does not parse, the exception message goes to callback.onFailure.
     */
    private static void fetchFromWorldTimeApi(ResultCallback callback) {
        GameHelper.runInBackground(new Completable() {
            @Override
            public void onComplete() { }

            @Override
            public void update() {
                ServerTimeSync instance = new ServerTimeSync();
                String result = fetchUrl(instance, timeApiUrl);
                try {
                    JSONObject json = new JSONObject(result);
                    final String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSz";
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
                    ZonedDateTime serverTime = ZonedDateTime.parse(json.getString("datetime"), formatter);

                    // If onSuccess itself throws, the same callback also receives onFailure.
                    try {
                        callback.onSuccess(serverTime);
                    } catch (Exception ex) { callback.onFailure(ex.getMessage()); }
                }
                catch (Exception ex) {
                    callback.onFailure(ex.getMessage());
                }
            }
        });
    }

    /**
     * Host and port are read from the system properties on each call, so a change applies from the
     * next sync. The transmit timestamp of the reply, converted to UTC, becomes the new time. Any
     * exception, such as an unknown host or a timeout, goes to onFailure.
     */
    private static void fetchFromNtp(ResultCallback callback) {
        GameHelper.runInBackground(new Completable() {
            @Override
            public void onComplete() { }

            @Override
            public void update() {
                NTPUDPClient client = new NTPUDPClient();
                // If the server never replies, getTime throws once 180000 ms have passed.
                client.setDefaultTimeout(refreshIntervalSeconds * 1000);
                try {
                    InetAddress inetAddress = InetAddress.getByName(System.getProperty(NTP_HOST_PROPERTY, defaultNtpHost));
                    TimeInfo timeInfo = client.getTime(inetAddress, Integer.getInteger(NTP_PORT_PROPERTY, defaultNtpPort));
                    long returnTime = timeInfo.getMessage().getTransmitTimeStamp().getTime();
                    ZonedDateTime serverTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(returnTime), CommonUtils.UTC_ZONE);

                    try {
                        callback.onSuccess(serverTime);
                    } catch (Exception ex) { callback.onFailure(ex.getMessage()); }
                } catch (Exception ex) {
                    callback.onFailure(ex.getMessage());
                } finally {
                    // The UDP client is closed after both success and failure.
                    client.close();
                }
            }
        });
    }

    public static ZonedDateTime utcNow() {
        return ZonedDateTime.now(ZoneId.of("Etc/UTC"));
    }

    public static ZonedDateTime currentServerTime() {
        // Returns the anchor plus the counted seconds. For example, an anchor of 10:00:00.000 UTC
        // with 125 ticks gives 10:02:05.000 UTC.
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(serverEpochMillis.get()), CommonUtils.UTC_ZONE).plusSeconds(secondsSinceSync.get());
    }

    public static void initialize(Context context) {
        g.f(context);
        q7.a_2 component = (q7.a_2) g.c().b(q7.a_2.class);
        component.a.h();
        Preconditions.checkNotNull(t7.a_2.a);
        u7.a_2 subComponent = (u7.a_2) component.a.b(u7.a_2.class);

        component.d.getClass();
    }

    /**
     * Starts the clock for the activity once it has its engine: syncs now, then the engine re-syncs
     * every 180 seconds and counts the seconds between (startTimeSync).
     */
    public static void attach(Context context) {
        startTimeSync();
    }

    /**
     * The engine is stopped while the activity is paused, so no seconds were counted meanwhile;
     * the anchor is fetched again. Does nothing before attach has started the clock.
     */
    public static void resume() {
        if (serverEpochMillis != null) {
            syncTime();
        }
    }

    private static void performSync(TimedAction action) {
        syncTime();
    }

    /**
     * The increment is one atomic step, so a concurrent reset is not overwritten.
     */
    private static void countSecond(TimedAction action) {
        secondsSinceSync.incrementAndGet();
    }

    /**
     * Returns null on any failure. The connection is disconnected in every case.
     */
    private String httpGet(String requestUrl) {
        String result = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(requestUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // For an HTTP error status getInputStream throws an IOException, so an error response
            // is logged and gives null.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            result = readStream(in);
        } catch (MalformedURLException ex) {
            // MalformedURLException and ProtocolException are subclasses of IOException, so their
            // catches must come before the IOException catch. Each case is logged under the tag
            // "brinolin" and leaves result null.
            Log.e("brinolin", "MalformedURLException: " + ex.getMessage());
        } catch (ProtocolException ex2) {
            Log.e("brinolin", "ProtocolException: " + ex2.getMessage());
        } catch (IOException ex3) {
            Log.e("brinolin", "IOException: " + ex3.getMessage());
        } catch (Exception ex4) {
            Log.e("brinolin", "Exception: " + ex4.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    public static void startTimeSync() {
        // syncTime runs first so that both AtomicLongs exist before the first tick reaches
        // countSecond.
        syncTime();

        // Repeat sync every 3 minutes
        GameHelper.instance.engine.c(new TimedAction(180.0F, true, ServerTimeSync::onSyncRequest));
        // Count every second
        GameHelper.instance.engine.c(new TimedAction(1.0F, true, ServerTimeSync::onSecondTick));
    }

    /**
     * On failure the counted seconds are folded into the anchor. For example, an anchor of
     * 10:00:00 with 180 ticks becomes an anchor of 10:03:00 and a counter of 0. Both branches save
     * the anchor under "server_date" for the next syncTime. apply() updates the in-memory
     * preferences at once and writes to disk later.
     */
    private static void storeServerTime(ZonedDateTime newTime) {
        // Locally advanced server time, used when no new time was fetched
        ZonedDateTime currentTime = currentServerTime();
        if (newTime != null) {
            // If it's good, then set it
            serverEpochMillis.set(newTime.toInstant().toEpochMilli());
            secondsSinceSync.set(0);

            SharedPreferences prefs = SaveManager.getPreferences();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("server_date", newTime.toInstant().toEpochMilli());
            editor.apply();
        }
        else {
            serverEpochMillis.set(currentTime.toInstant().toEpochMilli());
            secondsSinceSync.set(0);

            SharedPreferences prefs = SaveManager.getPreferences();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("server_date", currentTime.toInstant().toEpochMilli());
            editor.apply();
        }
    }

    public static void syncTime() {
        if (serverEpochMillis == null) {
            serverEpochMillis = new AtomicLong(Long.MIN_VALUE);
            secondsSinceSync = new AtomicLong(0);
        }

        // The counter is not reset here. It still counts from the store that saved this value, so
        // currentServerTime stays continuous until the fetch result arrives.
        serverEpochMillis.set(SaveManager.getPreferences().getLong("server_date", Long.MIN_VALUE));
        // When nothing is saved, the anchor becomes the later of a fixed floor instant and profile
        // date 1. A profile date strictly after the floor wins; an equal, earlier or null date
        // gives the floor.
        if (serverEpochMillis.get() == Long.MIN_VALUE) {
            // The epoch value alone fixes the instant. The zone conversion changes only how it is
            // represented.
            ChronoZonedDateTime beginningOfTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(1764025825815L), ZoneId.of("Asia/Jakarta")).withZoneSameInstant(CommonUtils.UTC_ZONE);
            ChronoZonedDateTime newServerTime = SaveManager.getProfileDate(1);
            if (newServerTime != null) {
                long compareDifference = ChronoUnit.MILLIS.between(beginningOfTime, newServerTime);
                if (compareDifference > 0L) {
                    serverEpochMillis.set(newServerTime.toInstant().toEpochMilli());
                }
                else {
                    serverEpochMillis.set(beginningOfTime.toInstant().toEpochMilli());
                }
            }
            else {
                serverEpochMillis.set(beginningOfTime.toInstant().toEpochMilli());
            }
        }

        // Success and failure both end in storeServerTime, so each completed fetch resets the
        // counter and saves an anchor. onCancel does nothing, leaving the anchor set above.
        fetchFromNtp(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                storeServerTime((ZonedDateTime)obj);
            }

            @Override
            public void onFailure(String message) {
                storeServerTime(null);
            }

            @Override
            public void onCancel() { }
        });
    }
}

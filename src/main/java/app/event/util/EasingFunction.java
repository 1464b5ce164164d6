/*
 * One final class whose int type code picks its behaviour in every interface it implements: easing
 * curves in ease, crash-report settings parsing and stack trimming, a JCA engine factory, a SQLite
 * opener, and quest, drawer and tutorial callbacks. The same code means different things per
 * method, so 20 is bounce-out in ease but takes the drawer branch in onComplete. Curve objects are
 * cached in static fields, created lazily by their accessors or together by init. Several named
 * accessors forward to sineOut or to ReportingSettings.linear, and ReportingSettings reuses the
 * static bounceOutCurve for its bounce in-out.
 */
package app.event.util;

import android.graphics.Path;

import androidx.work.o_2;

import app.adapters.BaseAdapter;
import app.battle.effect.ActionDispatcher;
import app.battle.effect.TaskDispatcher;
import app.db.DatabaseOpener;
import app.db.SqliteDatabase;
import game.GameContext;
import app.text.Completable;
import app.tutorial.TutorialScene;

import callbacks.ActionCallback;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Lifecycle;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import crypto.SslProviderTask;

import easing.TaskCallback;

import logging.Module;
import logging.ModuleConfig;

import numeric.FloatMath;

import settings.AppSettings;
import settings.FeatureSettings;
import settings.SettingsProvider;

import sqlite.SqliteDatabaseImpl;

import support.DatabaseConfig;
import support.Interpolator;

import trace.CompletionCallback;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;

import javax.crypto.KeyAgreement;

import org.andengine.util.color.Color;
import org.json.JSONException;
import org.json.JSONObject;

public final class EasingFunction
        implements Module, Interpolator, ActionListener, ResultCallback,
        Completable, SslProviderTask, DatabaseOpener, Lifecycle, SettingsProvider,
        CompletionCallback, TaskCallback {

    public static volatile EasingFunction instance;

    public static EasingFunction bounceInstance;
    public static EasingFunction bounceOutInstance;
    public static EasingFunction quadInInstance;
    public static EasingFunction sineInInstance;
    public static EasingFunction sineOutInstance;
    /** Curves the mix game caches under its own names (type 21, made by the callers on first use). */
    public static EasingFunction quadOutInstance;
    public static EasingFunction moveCurve;
    /**
     * Type 25 matches no case in ease or onComplete, so this shared instance eases as sine-out and
     * completes by returning from the drawer.
     */
    public static final EasingFunction DEFAULT = new EasingFunction(25);

    /**
     * Read by ease, onComplete and createEngine; codes matched by none of a switch's cases fall to
     * its default branch.
     */
    public final int type;

    public EasingFunction(int type) {
        this.type = type;
    }

    // --- Singletons ---

    public static EasingFunction bounceIn() {
        // Created on the first call and handed back on every later call; each cached curve
        // accessor follows this pattern.
        if (bounceInstance == null) {
            bounceInstance = new EasingFunction(19);
        }
        return bounceInstance;
    }

    public static EasingFunction bounceOut() {
        if (bounceOutInstance == null) {
            bounceOutInstance = new EasingFunction(20);
        }
        return bounceOutInstance;
    }

    /** Quad-in, t squared (type 21). */
    public static EasingFunction getInstance() {
        if (quadInInstance == null) {
            quadInInstance = new EasingFunction(21);
        }
        return quadInInstance;
    }

    /** Creates the cached curves up front. */
    public static void init() {
        bounceIn();
        bounceOut();
        getInstance();
        sineIn();
        sineOut();
    }

    /** Linear; the curve lives in ReportingSettings (type 20). */
    public static ReportingSettings linear() {
        // Every linear-named accessor below hands back this one cached ReportingSettings, whose
        // ease returns current / end.
        return ReportingSettings.linear();
    }

    /** The default curve (linear), as the town's sweetie walk (s03 EventQuest00215) asks for it. */
    public static ReportingSettings getDefault() {
        return linear();
    }

    /** The battle effects' and flip puzzle's plain curve (ActionDispatcher): linear, as getDefault. */
    public static ReportingSettings defaultEase() {
        return linear();
    }

    /** The element hit's shrink curve (ActionDispatcher kind 1); which curve it was is lost from the tree: linear stands in. */
    public static ReportingSettings effectEase() {
        return linear();
    }

    /** The highland stage's drift, pulse and smoke curves: linear. */
    public static ReportingSettings newInstance() {
        return linear();
    }

    /** sineIn under the name the desert town quest layer calls it by. */
    public static EasingFunction SineEaseIn() {
        return sineIn();
    }

    public static EasingFunction sineIn() {
        if (sineInInstance == null) {
            sineInInstance = new EasingFunction(22);
        }
        return sineInInstance;
    }

    /**
     * The mix game's curves for its leftover-item bounce (scale) and its fades; which curve they were
     * is lost from the tree: sine-out stands in.
     */
    public static EasingFunction scaleCurve() {
        return sineOut();
    }

    public static EasingFunction fadeCurve() {
        return sineOut();
    }

    public static EasingFunction sineOut() {
        if (sineOutInstance == null) {
            sineOutInstance = new EasingFunction(23);
        }
        return sineOutInstance;
    }

    /**
     * Builds a new Path on each call, holding one straight segment from the start point to the end
     * point.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    @Override
    public float ease(float current, float end) {
        // current / end gives the progress fraction, so end must be non-zero; float division by
        // zero yields NaN or infinity rather than an exception. At t = 0.5, quadIn gives 0.25,
        // sineIn gives 1 - cos(pi/4) ≈ 0.293 and sineOut gives sin(pi/4) ≈ 0.707.
        switch (type) {
            case 19: // bounceIn
                // Mirrors bounce-out in both time and value, so the bounces come at the start
                // instead of the end.
                return 1.0f - bounceOutCurve(1.0f - current / end);
            case 21: // quadIn
                {
                    float t = current / end;
                    return t * t;
                }
            case 22: // sineIn
                // 1.5707964f is pi/2, which maps t in [0,1] onto a quarter cosine wave.
                return (float) -Math.cos(current / end * 1.5707964f) + 1.0f;
            case 20: // bounceOut
                return bounceOutCurve(current / end);
            default: // sineOut
                return (float) Math.sin(current / end * 1.5707964f);
        }
    }

    /**
     * Piecewise over t in [0,1]: t is tested against three breakpoints. Each later segment shifts
     * t by that segment's centre and passes it, with a base height of 0.75, 0.9375 or 0.984375, to
     * FloatMath.multiplyAdd. The first segment is a plain parabola; for example, t = 0.2 gives
     * 7.5625 * 0.04 = 0.3025.
     */
    public static float bounceOutCurve(float t) {
        float c1 = 0.36363637f;
        float c2 = 0.72727275f;
        float c3 = 0.90909094f;

        if (t < c1) {
            return 7.5625f * t * t;
        } else if (t < c2) {
            t -= 0.54545456f;
            return FloatMath.multiplyAdd(t, 7.5625f, t, 0.75f);
        } else if (t < c3) {
            t -= 0.8181818f;
            return FloatMath.multiplyAdd(t, 7.5625f, t, 0.9375f);
        } else {
            t -= 0.95454544f;
            return FloatMath.multiplyAdd(t, 7.5625f, t, 0.984375f);
        }
    }

    @Override
    public void reportDefeat() {
        // The menu transition is requested first; BattleParameter.instance is read afterwards, so
        // it must be non-null at this point.
        GeneralParameter.transitionToMainMenu(null);

        ArrayList<EnemyType> enemies = BattleParameter.instance.enemies;
        StringBuilder nameBuilder = new StringBuilder();
        boolean foundBoss = false;

        // A boss alone names the defeat; otherwise all enemies are listed
        for (int i = 0; i < enemies.size() && !foundBoss; i++) {
            EnemyType enemy = enemies.get(i);
            if (enemy == null) continue;

            // The first boss ends the loop and replaces the builder, which drops any names already
            // gathered. A list of slime, boss, bat logs only the boss, while slime, bat logs
            // "slime, bat". Null entries are skipped.
            if (enemy.isBoss()) {
                foundBoss = true;
                nameBuilder = new StringBuilder(enemy.toString());
            } else {
                nameBuilder.append(enemy.toString());
                if (i < enemies.size() - 1) {
                    nameBuilder.append(", ");
                }
            }
        }

        // Sends one analytics event whose enemy_type is the built string, which is empty when the
        // list is empty.
        BaseAdapter.logEvent("defeat_by_enemy", "enemy_type", nameBuilder.toString());
    }

    @Override
    public void update() {
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public Object create() {
        return new ActionCallback(29);
    }

    @Override
    public String createPayload() {
        return null;
    }

    @Override
    public AppSettings parseSettings(ActionCallback callback, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // Defaults for absent keys are one hour of caching, 10 uploads per minute, a 1.2 backoff
        // base and 60-second steps, matching ReportingSettings.defaultSettings.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", (double)10.0F);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        long expiresAt;
        o_2 sessionData;
        // Without a session object the limit is 8, because an empty JSONObject yields the optInt
        // default; the second o_2 argument is always 3.
        if (json.has("session")) {
            JSONObject session = json.getJSONObject("session");
            sessionData = new o_2(session.optInt("max_custom_exception_events", 8), 3);
        } else {
            sessionData = new o_2((new JSONObject()).optInt("max_custom_exception_events", 8), 3);
        }

        // getJSONObject throws JSONException when features is absent, which makes it the only key
        // that must be present.
        JSONObject features = json.getJSONObject("features");
        FeatureSettings featureSettings = new FeatureSettings(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration seconds, so
        // 3600 adds 3,600,000 ms to the current time.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            expiresAt = (long)cacheDuration * 1000L + System.currentTimeMillis();
        }

        return new AppSettings(expiresAt, sessionData, featureSettings, uploadRate, backoffBase, backoffStepSeconds);
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        // Traces of up to 1024 frames come back as the same array object; a 2000-frame trace
        // becomes frames 0 to 511 followed by 1488 to 1999.
        if (elements.length <= 1024) {
            return elements;
        } else {
            // Keeps the first and the last 512 frames
            StackTraceElement[] trimmed = new StackTraceElement[1024];
            System.arraycopy(elements, 0, trimmed, 0, 512);
            System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
            return trimmed;
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void writeLog(long timestamp, String message) {
    }

    @Override
    public SqliteDatabase open(DatabaseConfig param) {
        // The config's callback is cast to CallbackDispatcher, so a callback of any other type
        // throws ClassCastException here.
        return new SqliteDatabaseImpl(param.context,
                param.name,
                (CallbackDispatcher) param.callback,
                param.useNoBackupDirectory);
    }

    @Override
    public void onComplete() {
        // Codes 2, 7 and 14 record their enemy against the quest and then send the player home,
        // and 5 goes home with no quest update. 4 does nothing, and every other code, 0 and 25
        // among them, only returns from the drawer.
        switch (type) {
            case 2: {
                EventParameter ep = EventParameter.instance;
                EnemyType enemyType = EnemyType.ALRAUNE;
                ep.updateQuestForEnemy(enemyType);
                break;
            }
            case 4:
                return;
            case 14: {
                EventParameter ep = EventParameter.instance;
                EnemyType enemyType = EnemyType.GOLDEN_DISK;
                ep.updateQuestForEnemy(enemyType);
                break;
            }
            case 5:
                break;
            case 7: {
                EventParameter ep = EventParameter.instance;
                EnemyType enemyType = EnemyType.TRIBES_ELDER;
                ep.updateQuestForEnemy(enemyType);
                break;
            }
            default:
                DrawerScene.instance.returnFromDrawer();
                return;
        }
        GameContext.instance.changeStage(StageType.HOME, 4);
    }

    @Override
    public void onStart() {
        switch (type) {
            default:
        }
    }

    @Override
    public void pause() {
        // Fades the tutorial overlay in over 0.5f and hands completion to an ActionDispatcher with
        // code 25; resume runs the matching fade-out with a TaskDispatcher with code 12.
        TutorialScene.instance.overlay.fadeIn(0.5f, Color.b,
                new ActionDispatcher(TutorialScene.instance, 25));
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void resume() {
        TutorialScene.instance.overlay.fadeOut(0.5f, true,
                Color.b,
                new TaskDispatcher(TutorialScene.instance, 12));
    }

    @Override
    public Object createEngine(Provider provider) throws NoSuchAlgorithmException {
        // The type picks the engine class: 8 a KeyAgreement, 9 a KeyPairGenerator, any other code
        // a MessageDigest. A null provider uses the platform lookup, otherwise only that provider
        // is asked, and getInstance throws NoSuchAlgorithmException when the name is not offered.
        switch(this.type) {
            case 8:
                return provider == null ? KeyAgreement.getInstance("SHA-512") : KeyAgreement.getInstance("SHA-512", provider);
            case 9:
                return provider == null ? KeyPairGenerator.getInstance("SHA-512") : KeyPairGenerator.getInstance("SHA-512", provider);
            default:
                return provider == null ? MessageDigest.getInstance("SHA-512") : MessageDigest.getInstance("SHA-512", provider);
        }
    }

    /**
     * The config is not read, and type 0 reaches the default branch of every switch: sine-out
     * easing, a drawer return on completion and a MessageDigest engine.
     */
    public EasingFunction(ModuleConfig config) {
        this.type = 0;
    }
}

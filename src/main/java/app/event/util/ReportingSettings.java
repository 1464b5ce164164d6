/*
 * Built like EasingFunction: an int type code selects the behaviour in each implemented interface.
 * It supplies linear, quad-out, back-out, bounce in-out and sine in-out curves through lazily
 * cached static accessors, along with fixed default crash-report settings. It also holds a stack
 * trimmer that collapses repeated frame cycles, a JCA engine factory, and quest, stage and
 * card-exchange callbacks. The card-exchange constructor fixes type 17, which ties onStart and
 * onComplete to their utility screen and inventory branches.
 */
package app.event.util;

import androidx.datastore.core.CorruptionException;
import androidx.work.o_2;

import app.bridge.CardExchangeScreen;
import app.bridge.UtilityScreen;
import app.zalnoBex.ActorStepCallback;
import app.inventory.InventoryScene2;
import game.GameContext;
import app.stage.StageScene;

import callbacks.ActionCallback;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.MenuListener;

import crypto.SslProviderTask;

import easing.TaskCallback;

import settings.AppSettings;
import settings.FeatureSettings;
import settings.SettingsProvider;

import trace.CompletionCallback;

import ui.menu.MenuCallback;
import ui.menu.MenuModel;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class ReportingSettings
        implements ActionListener, SslProviderTask, SettingsProvider, CompletionCallback,
        TaskCallback, MenuCallback, MenuListener, ResultCallback, androidx.datastore.core.c_2 {

    public static ReportingSettings instance;
    public static ReportingSettings bounceInOutInstance;
    public static ReportingSettings linearInstance;
    public static ReportingSettings elasticInstance;
    public static ReportingSettings sineInOutInstance;
    public static final ReportingSettings DEFAULT = new ReportingSettings(25);
    /**
     * Codes matched by none of a switch's cases take its default, so 22 and DEFAULT's 25 ease as
     * sine in-out and complete through the wererat king quest update.
     */
    public final int type;

    public ReportingSettings(int type) {
        this.type = type;
    }

    public ReportingSettings(CardExchangeScreen screen) {
        this.type = 17;
    }

    public static AppSettings defaultSettings(ActionCallback actionCallback) {
        // Fixed values equal to EasingFunction.parseSettings' defaults: 8 custom exception events,
        // reports on with ANRs and build IDs off, expiry one hour from now, 10 uploads per minute,
        // a 1.2 backoff base and 60-second steps.
        o_2 sessionData = new o_2(8, 3);
        FeatureSettings featureSettings = new FeatureSettings(true, false, false);
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new AppSettings(expiresAt, sessionData, featureSettings, 10.0, 1.2, 60);
    }

    /** Quad-out, t * (2 - t) (type 21). */
    public static ReportingSettings getInstance() {
        // The quad-out curve is cached in the field named instance; the other accessors follow the
        // same lazy pattern.
        if (instance == null) {instance = new ReportingSettings(21);}
        return instance;
    }

    /** Back-out with overshoot (type 18). */
    public static ReportingSettings backOut() {
        if (elasticInstance == null) {elasticInstance = new ReportingSettings(18);}
        return elasticInstance;
    }

    public static ReportingSettings bounceInOut() {
        if (bounceInOutInstance == null) {bounceInOutInstance = new ReportingSettings(19);}
        return bounceInOutInstance;
    }

    public static ReportingSettings linear() {
        if (linearInstance == null) {linearInstance = new ReportingSettings(20);}
        return linearInstance;
    }

    public static ReportingSettings sineInOut() {
        if (sineInOutInstance == null) {sineInOutInstance = new ReportingSettings(22);}
        return sineInOutInstance;
    }

    @Override
    public void onFailure(String message) {
        StageScene.instance.setInputLocked(true);
        StageScene.instance.refresh(true);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean z) {
    }

    // Rethrows the corruption exception unchanged
    @Override
    public Object c(CorruptionException exception) {
        // Throwing inside the try and passing the catch to rethrow lets the checked exception
        // leave a method that declares none; the same exception object propagates.
        try {
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public float ease(float current, float end) {
        // Progress is current / end. At t = 0.5, back-out (18) gives 1 + 0.25 * (1.70158 -
        // 1.35079) ≈ 1.088, overshooting past 1 before it settles at 1 when t = 1. Quad-out (21)
        // gives 0.5 * 1.5 = 0.75, and the sine in-out default gives 0.5.
        switch (type) {
            case 18:
                current = current / end - 1.0F;
                return current * current * (2.70158F * current + 1.70158F) + 1.0F;
            case 19:
                // Each half runs the shared bounce-out at double speed and half height; the first
                // half is mirrored in time and value, and the second is shifted up by 0.5.
                if ((current = current / end) < 0.5F) {
                    return 0.5F * (1.0F - EasingFunction.bounceOutCurve(1.0F - 2.0F * current));
                } else {
                    return 0.5F + 0.5F * EasingFunction.bounceOutCurve(2.0F * current - 1.0F);
                }
            case 20:
                return current / end;
            case 21:
                current /= end;
                return -current * (current - 2);
            default:
                return ((float) Math.cos(current / end * 3.1415927f) - 1.0f) * -0.5f;
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        return false;
    }

    @Override
    public AppSettings parseSettings(ActionCallback actionCallback, JSONObject jSONObject) {
        return defaultSettings(actionCallback);
    }

    // Collapses repeated frame sequences, keeping at most ten repetitions of each
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        // Maps each frame to the index it was last recorded at, so a frame seen before marks a
        // possible cycle whose length is the distance back to it.
        HashMap hashMap = new HashMap();
        StackTraceElement[] collapsed = new StackTraceElement[elements.length];
        int count = 0;
        int repeats = 1;
        int index = 0;
        while (index < elements.length) {
            StackTraceElement element = elements[index];
            Integer previous = (Integer) hashMap.get(element);
            int next = index;
            // A first sighting, or a cycle too long to fit in the frames that remain, is copied as
            // a single frame and resets the repeat count.
            if (previous == null || index + (index - previous.intValue()) > elements.length) {
                collapsed[count] = elements[index];
                count++;
                repeats = 1;
            } else {
                boolean matches = true;
                // Compares the whole earlier window with the same-length window starting here; any
                // mismatch makes this frame a single.
                for (int offset = 0; offset < index - previous.intValue(); offset++) {
                    if (!elements[previous.intValue() + offset].equals(elements[index + offset])) {
                        matches = false;
                    }
                }
                if (matches) {
                    int length = index - previous.intValue();
                    // Repeated windows are copied only while the count is below ten, and later
                    // windows are skipped. For A B A B A B, A and B are copied singly, then the AB
                    // windows at 2 and 4 are copied, so all 6 frames are kept.
                    if (repeats < 10) {
                        System.arraycopy(elements, index, collapsed, count, length);
                        count += length;
                        repeats++;
                    }
                    next += length - 1;
                } else {
                    collapsed[count] = elements[index];
                    count++;
                    repeats = 1;
                }
            }
            // Only a window's first index is recorded, so frames inside a skipped window keep
            // their older indexes.
            hashMap.put(element, Integer.valueOf(index));
            index = next + 1;
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(collapsed, 0, result, 0, count);
        // When nothing was dropped, the original array is returned instead of the copy.
        if (count < elements.length) {
            return result;
        }
        return elements;
    }

    @Override
    public Object fetchAnalyticsId(ActorStepCallback actorStepCallback) {
        return AnalyticsConnectorRegistrar.zza(actorStepCallback);
    }

    @Override
    public Object createEngine(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The type picks the engine class: 7 Cipher, 8 KeyFactory, 9 Mac, any other code
        // Signature. Cipher's lookup can also throw NoSuchPaddingException, and a null provider
        // means the platform lookup.
        switch (this.type) {
            case 7:
                return provider == null ? Cipher.getInstance("SHA-512") : Cipher.getInstance("SHA-512", provider);
            case 8:
                return provider == null ? KeyFactory.getInstance("SHA-512") : KeyFactory.getInstance("SHA-512", provider);
            case 9:
                return provider == null ? Mac.getInstance("SHA-512") : Mac.getInstance("SHA-512", provider);
        }
        return provider == null ? Signature.getInstance("SHA-512") : Signature.getInstance("SHA-512", provider);
    }

    @Override
    public void onCancel() {    }

    @Override
    public void onComplete() {
        // Codes 1, 2 and the default record their enemy and go home, and 5 sets the fourth quest
        // status entry's progress to 8 and goes home; that list must hold at least four entries. 6
        // switches to the DORLENEX stage instead, 17 opens the sack inventory for card exchange,
        // 14 returns to the previous utility scene, and 4, 11 and 13 do nothing.
        switch (this.type) {
            case 1:
                EventParameter ep = EventParameter.instance;
                EnemyType enemyType = EnemyType.EVILTREE;
                ep.updateQuestForEnemy(enemyType);
                break;
            case 2:
                EventParameter ep2 = EventParameter.instance;
                EnemyType enemyType2 = EnemyType.ALRAUNE;
                ep2.updateQuestForEnemy(enemyType2);
                break;
            case 4:
                return;
            case 5:
                EventParameter.instance.questStatusList.get(3).setProgress(8);
                break;
            case 6:
                GameContext.instance.changeStage(StageType.DORLENEX, 1);
                return;
            case 11:
                return;
            case 13:
                return;
            case 17:
                InventoryScene2.show(SceneType.UTILITY, InventoryScreenType.SACK, InventoryCallerType.UTILITY_CARDEXCHANGE);
                return;
            case 14:
                UtilityScene.instance.returnToPreviousScene();
                return;
            default:
                EventParameter ep3 = EventParameter.instance;
                EnemyType enemyType3 = EnemyType.WERERAT_KING;
                ep3.updateQuestForEnemy(enemyType3);
                break;
        }
        GameContext.instance.changeStage(StageType.HOME, 4);
    }

    @Override
    public void onStart() {
        switch (type) {
            // Only the card-exchange type marks the UtilityScreen active.
            case 17:
                UtilityScreen.setActive(true);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {    }

    /**
     * T is inferred as RuntimeException at the call site, so callers need no throws clause, and
     * the erased cast lets the original throwable propagate unchanged. The return type lets
     * callers write throw rethrow(...) so the compiler sees no normal return.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

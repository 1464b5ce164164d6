/*
 * Routes callbacks from several interfaces through one class whose behaviour depends on an integer
 * code fixed at construction. Each interface method switches on that code, and a code with no case
 * of its own takes that method's default branch. The timer callback either advances the battle
 * turn or changes the scene and registers the fired action with the engine again. The factory
 * method returns values from registrars or shared executors. The apply method either turns a crash
 * report into UTF-8 bytes, lists the transport contexts that have events, or tests whether a
 * cursor has rows.
 */
package app.battle.effect;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.util.Base64;
import android.util.Log;

import timer.DrawAction;
import timer.TimedAction;
import component.EventDispatcher;
import component.InstanceFactory;
import app.battle.control.BattleScene;
import app.zalnoBex.ActorStepCallback;
import app.fishing.ui.LoadingScene;
import app.garden.GameBootstrap;
import inject.ProviderHandler;
import inject.ValueProvider;
import lazy.LazyValue;
import lazy.ResultCallback;
import listener.ErrorListener;
import priority.PriorityCodes;
import report.CrashReport;
import serialization.ReportSerializer;
import app.stage.DungeonScene;
import game.GameContext;
import app.text.GameHelper;
import transport.ContextEntry;
import app.tutorial.TutorialIntroScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.nio.charset.Charset;
import java.util.ArrayList;

import scripting.ActorCallback;

public final class EffectCallbacks implements DrawAction, InstanceFactory, ResultCallback, EventDispatcher, ProviderHandler, ErrorListener, OnFailureListener {
    /**
     * The only state an instance holds; for example, code 1 encodes in apply, but in onTimePassed
     * it falls to the default scene change.
     */
    public final int type;

    public EffectCallbacks(int type) {
        this.type = type;
    }

    private final void onResultIgnored(ValueProvider provider) {
    }

    /**
     * These four static helpers just read the matching public field of an Insets value.
     */
    public static int getInsetLeft(Insets insets) {
        return insets.left;
    }

    public static int getInsetTop(Insets insets) {
        return insets.top;
    }

    public static int getInsetRight(Insets insets) {
        return insets.right;
    }

    public static int getInsetBottom(Insets insets) {
        return insets.bottom;
    }

    @Override
    public void onTimePassed(TimedAction action) {
        switch (this.type) {
            case 0:
                BattleParameter battleParameter = BattleParameter.instance;
                // Integer.MIN_VALUE marks that no turn is set; if it is set and the enemy list
                // exists but no actor holds that index, nothing happens.
                if (battleParameter.turnIndex != Integer.MIN_VALUE && battleParameter.enemies != null) {
                    if (BattleScene.instance.getActor(BattleParameter.instance.turnIndex) != null) {
                        BattleActor battleActor = BattleScene.instance.getActor(BattleParameter.instance.turnIndex);
                        // The actor's status is refreshed before its turn-start hook runs, and the
                        // scene moves to the next turn only after both.
                        battleActor.getStatus().refresh();
                        battleActor.onTurnStart();
                        BattleScene.instance.nextTurn();
                        break;
                    }
                }
                break;
            case 2:
                GameHelper.setScene(TutorialIntroScene.instance);
                // After the scene switch, the same timed action that just fired is registered
                // again as an engine update handler.
                GameHelper.instance.engine.registerUpdateHandler(action);
                break;
            case 14:
                GameContext gameContext = GameContext.instance;
                // The game context is prepared before the dungeon scene is set.
                gameContext.prepare();
                GameHelper.setScene(DungeonScene.instance);
                GameHelper.instance.engine.registerUpdateHandler(action);
                break;
            case 18:
                GameHelper.setScene(LoadingScene.instance);
                GameHelper.instance.engine.registerUpdateHandler(action);
                break;
            default:
                // Any code other than 0, 2, 14 and 18 shows the bootstrap scene.
                GameHelper.setScene(GameBootstrap.instance);
                GameHelper.instance.engine.registerUpdateHandler(action);
                break;
        }
    }

    @Override
    public Object getComponents(Object scriptCallback) {
        // Codes 7, 8, 9 and 19 pass the argument to a registrar method and return its result.
        switch (this.type) {
            case 7:
                return TransportRegistrar.c(scriptCallback);
            case 8:
                return TransportRegistrar.b(scriptCallback);
            case 9:
                return TransportRegistrar.a(scriptCallback);
            case 19:
                return FirebaseInstallationsRegistrar.a(scriptCallback);
            case 22:
                // Codes 22 to 24 each read a different lazily created scheduled executor.
                return ExecutorsRegistrar.a.get();
            case 23:
                return ExecutorsRegistrar.c.get();
            case 24:
                return ExecutorsRegistrar.b.get();
            default:
                LazyValue executorValue = ExecutorsRegistrar.a;
                // Any code without its own case returns the UI executor, whatever the argument.
                return UiExecutor.INSTANCE;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 1:
                // The argument must be a CrashReport, or this cast throws ClassCastException; the
                // report is encoded to a string, then to UTF-8 bytes.
                CrashReport report = (CrashReport) obj;
                return ReportSerializer.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
            case 26:
                // The join with events keeps only contexts that have at least one event, and
                // DISTINCT lists each such context once even when it has many events.
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        ContextEntry.Builder builder = ContextEntry.builder();
                        builder.setBackendName(rawQuery.getString(1));
                        // The stored integer is turned back into a priority value through
                        // PriorityCodes.
                        builder.priority = PriorityCodes.fromValue(rawQuery.getInt(2));
                        String string = rawQuery.getString(3);
                        // A null extras column stays null; any other value is Base64-decoded with
                        // flag 0, the default alphabet.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    // The finally block closes the cursor even if building an entry throws; a
                    // query with no rows returns an empty list.
                    rawQuery.close();
                }
            default:
                // Every other code expects a Cursor and returns true only when it has at least one
                // row, so a count of 0 gives false.
                return ((Cursor) obj).getCount() > 0;
        }
    }

    @Override
    public void onError(Exception exc) {
    }

    /** ErrorListener's failure by message: logged like the settings fetch failure below. */
    @Override
    public void onFailure(String message) {
        Log.e("FirebaseCrashlytics", message);
    }

    @Override
    public void onFailure(Exception ex) {
        // Passing the exception as the last argument makes Log include its stack trace.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", ex);
    }

    @Override
    public void onTaskResult(ValueProvider provider) {
        // Code 21 ignores the provider; any other code reads its value, where getClass throws
        // NullPointerException on null and otherwise ClassCastException is thrown.
        switch (this.type) {
            case 21:
                return;
            default:
                provider.get().getClass();
                throw new ClassCastException();
        }
    }
}

/*
 * Serves several unrelated roles in one class, chosen by the constructor and recorded in kind: a
 * row of inventory upgrade icons, data access for SystemIdInfo rows in a WorkDatabase_Impl, step
 * and completion callbacks for two warehouse quest events, a relay that turns a result into
 * success or failure on a TaskAdapter, and a writer that hands a Bundle to a MultiCallback and
 * then waits briefly for an "_ae" acknowledgment. The three Object fields store, pending and host
 * hold different types in each role. Every method casts them to the types its own role expects, so
 * a method should only be called on an instance built for that role. The wait in saveState ends
 * early when putValue counts down the latch that saveState has placed in pending.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import app.billing.PurchaseState;
import app.callback3.MultiCallback;
import app.database.Database;
import app.database.SharedStatement;
import app.database.SqlQuery;
import app.zalnoBex.DelayedCallback;
import app.dispatch2.MoveListener;
import app.text.GameHelper;
import entity.Entity;
import font.Font;
import label.TextLabel;
import app.logging.CrashLogger;
import app.logging.TaskAdapter;
import scene.SceneContext;
import scene.Scene;
import sprite.AnimatedSprite;
import app.sqlite.SqlStatement;
import game.GameContext;
import app.stage.WalkingStage;
import app.state.SavedStateKeyWriter;
import app.state.SavedStateWriter;
import geometry.TiledTextureRegion;
import app.util.CursorHelper;
import app.workmodel.SystemIdInserter;
import app.workmodel.SystemIdRecord;
import app.workmodel.SystemIdStatement;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.WarehouseStageAssets;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class MultiRoleHandler implements ResultCallback, MoveListener, SavedStateKeyWriter, SavedStateWriter {

    /**
     * Holds each role's main collaborator: the slot sprite list for kind 0, the SystemIdInserter
     * for kind 1, the WalkingStage or the hidden actor for the quest roles, the DungeonActivity
     * checked in onFailure, and the lock object for kind 5.
     */
    public final Object store;
    /**
     * Not final because saveState swaps a CountDownLatch in and out; in other roles it holds the
     * count labels, the delete statement or the quest event.
     */
    public Object pending;
    /**
     * The object each role works on or reports to: the icon row's parent Entity, the database, the
     * moving actor, a TaskAdapter or a MultiCallback.
     */
    public final Object host;
    // selects which of the roles this instance serves
    public final int kind;

    /**
     * General constructor for the quest and relay roles, where the caller decides what each field
     * holds and which kind is recorded.
     */
    public MultiRoleHandler(final Object pending, final Object host, final Object store, final int kind) {
        this.kind = kind;
        this.pending = pending;
        this.host = host;
        this.store = store;
    }

    /**
     * Builds the SystemIdInfo role; the inserter and the delete statement are bound to the same
     * database that host uses for transactions.
     */
    public MultiRoleHandler(final WorkDatabase_Impl database) {
        this.kind = 1;
        this.host = database;
        this.store = new SystemIdInserter(database, 2);
        this.pending = new SystemIdStatement(database, 0);
    }

    /**
     * Builds the icon row: a parent Entity at x 710 and the given y, scaled by 1.2, gets at most
     * three icons, one for each upgrade group with at least one unlock.
     */
    public MultiRoleHandler(final float y, final TiledTextureRegion slotIconTextureRegion, final Scene scene, final SceneContext sceneContext) {
        this.kind = 0;
        this.store = new ArrayList<Object>();
        this.pending = new ArrayList<Object>();
        this.host = new Entity(710.0f, y);
        ((Entity)this.host).setAnchorCenter(0.0f, 0.0f);
        ((Entity)this.host).setScale(1.2f);
        scene.attachChild((Entity)this.host);
        // Counts the owned inventory slot upgrades, from 0 to 4; the result is shown on icon tile
        // 0.
        final int n = (GeneralParameter.current.inventorySlotUpgrade1 ? 1 : 0) + (GeneralParameter.current.inventorySlotUpgrade2 ? 1 : 0) + (GeneralParameter.current.inventorySlotUpgrade3 ? 1 : 0) + (GeneralParameter.current.inventorySlotUpgrade4 ? 1 : 0);
        this.addSlotIcons(0, n, slotIconTextureRegion, sceneContext);
        final Object findAttire = SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_1);
        final Object findAttire2 = SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_2);
        final Object findAttire3 = SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_3);
        final Object findAttire4 = SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_4);
        int n2 = 0;
        if (findAttire != null) {
            n2 = 1;
        }
        // Counts the unlocked expand sack attires, from 0 to 4, for icon tile 1.
        final int n3 = n2 + ((findAttire2 != null) ? 1 : 0) + ((findAttire3 != null) ? 1 : 0) + ((findAttire4 != null) ? 1 : 0);
        this.addSlotIcons(1, n3, slotIconTextureRegion, sceneContext);
        final Object findAttire5 = SaveManager.getAttireUnlocked(AttireType.CAPACITY_SACK_1);
        int n4 = 0;
        if (findAttire5 != null) {
            n4 = 1;
        }
        // The capacity sack count is at most 1, so this icon never gets a count label.
        this.addSlotIcons(2, n4, slotIconTextureRegion, sceneContext);
        // Centers the row on the parent's origin. With a 30 pixel tall tile the step is 32, so
        // three icons sit at x -48, -16 and 16, and two icons sit at -32 and 0.
        final float n5 = slotIconTextureRegion.getHeight() + 2.0f;
        for (int i = 0; i < ((ArrayList)this.store).size(); ++i) {
            ((AnimatedSprite)((ArrayList)this.store).get(i)).setPosition(i * n5 + -((ArrayList)this.store).size() * n5 * 0.5f, 0.0f);
        }
    }

    /**
     * Builds the kind 5 role. store becomes a fresh lock for saveState, and pending stays null, so
     * putValue ignores calls until a save is under way.
     */
    public MultiRoleHandler(final MultiCallback multiCallback) {
        this.kind = 5;
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        this.store = new Object();
        this.host = multiCallback;
    }

    /**
     * Adds one icon per group rather than one per level. A group with n zero or below adds
     * nothing, so the size of store, and therefore the row layout, depends only on how many groups
     * are non-empty.
     */
    public void addSlotIcons(final int tileIndex, final int n, final TiledTextureRegion tiledTextureRegion, final SceneContext sceneContext) {
        if (n <= 0) {
            return;
        }
        final AnimatedSprite animatedSprite = new AnimatedSprite(0.0f, 0.0f, tiledTextureRegion, sceneContext);
        animatedSprite.setColor(CommonUtils.iconTint);
        // 770 and 771 are the OpenGL GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA factors, so the 0.4
        // alpha blends the icon over what lies behind it.
        animatedSprite.blendFunctionSource = 770;
        animatedSprite.blendFunctionDestination = 771;
        animatedSprite.currentTileIndex = tileIndex;
        animatedSprite.setAlpha(0.4f);
        ((Entity)this.host).attachChild(animatedSprite);
        ((ArrayList)this.store).add(animatedSprite);
        // A count label appears only when a group has two or more levels; a single unlock is shown
        // by the icon alone.
        if (n > 1) {
            final Font font = CommonAssets.getFont(CommonFontType.FONT_QUANTITY_STROKE);
            // The label is placed from the icon's position and starts with placeholder text, which
            // setText below replaces with the real count.
            final TextLabel textLabel = new TextLabel(animatedSprite.x - 10.0f, animatedSprite.y - font.getLineHeight() * 0.35f - 9.0f, font, "99", sceneContext);
            textLabel.setScaleCenter(0.0f, 0.0f);
            textLabel.setColor(CommonUtils.labelTint);
            textLabel.setScale(0.35f);
            textLabel.wrapOptions = new DelayedCallback(AutoWrap.WORDS, animatedSprite.x * 0.35f, HorizontalAlign.RIGHT);
            textLabel.blendFunctionSource = 770;
            textLabel.blendFunctionDestination = 771;
            textLabel.setAlpha(0.2f);
            textLabel.setText(n + "");
            animatedSprite.attachChild(textLabel);
            ((ArrayList)this.pending).add(textLabel);
        }
    }

    /**
     * Deletes the SystemIdInfo row for the given work spec id, binding SQL NULL when the id is
     * null.
     */
    public void deleteByWorkSpecId(final String s) {
        final Database database = (WorkDatabase_Impl)this.host;
        database.assertNotSuspendingTransaction();
        final SharedStatement deleteStatement = (SystemIdStatement)this.pending;
        // The statement comes from a shared statement holder and must be handed back through
        // release; the finally block does this even if the update throws.
        final SqlStatement statement = deleteStatement.acquire();
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        // The update runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }

    /**
     * Returns the record for the given work spec id, or null when no row matches; if several rows
     * match, only the first is read.
     */
    public SystemIdRecord findByWorkSpecId(final String s) {
        final Database database = (WorkDatabase_Impl)this.host;
        final SqlQuery query = SqlQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (s == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, s);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            final int workSpecIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "work_spec_id");
            final int systemIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "system_id");
            SystemIdRecord record = null;
            if (cursor.moveToFirst()) {
                record = new SystemIdRecord(cursor.getString(workSpecIdIndex), cursor.getInt(systemIdIndex));
            }
            return record;
        }
        finally {
            // Closing the cursor and releasing the query in finally keeps both from leaking when
            // reading a column throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts through the inserter built in the constructor, inside a transaction that commits
     * only if the insert returns normally.
     */
    public void insertSystemIdInfo(final SystemIdRecord record) {
        final Database database = (WorkDatabase_Impl)this.host;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((SystemIdInserter)this.store).insert(record);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Ends a quest move. Kind 3 advances EventQuest00401 and hides the actor in store; every other
     * kind advances EventQuest00406.
     */
    @Override
    public void onComplete() {
        switch (this.kind) {
            default: {
                ((EventQuest00406)this.pending).advanceEvent(null);
                return;
            }
            case 3: {
                ((EventQuest00401)this.pending).advanceEvent(null);
                ((ActorAbstract)this.store).setVisible(false);
                return;
            }
        }
    }

    @Override
    public void onFailure(final String s) {
        final TaskAdapter taskAdapter = (TaskAdapter)this.host;
        final boolean fullScreen = SaveManager.getPreferences().getBoolean("fullScreen", false);
        // The test reduces to three conditions: fullScreen is on, ads are not initialized, and the
        // activity has no no-ads purchase. For example, with fullScreen off the method always
        // reports success.
        if (fullScreen && (!fullScreen || !GameHelper.instance.activity.adsInitialized.get() && !PurchaseState.hasNoAdsPurchase((DungeonActivity)this.store))) {
            taskAdapter.onFailure(null);
            return;
        }
        taskAdapter.onSuccess(null);
    }

    @Override
    public void onStart() {
        final int kind = this.kind;
    }

    /**
     * Called for each step of a move, with n as the step number.
     */
    @Override
    public void onStep(final int n) {
        switch (this.kind) {
            default: {
                final EventQuest00406 eventQuest00406 = (EventQuest00406)this.pending;
                // Step 1 of the default role closes door 0, which requires the current stage
                // assets to be WarehouseStageAssets.
                if (n == 1) {
                    ((WarehouseStageAssets)GameContext.instance.stageAssets).setDoorOpen(0, false, false);
                }
                // At the step the quest names as moveStep, the actor and the stage both turn to
                // the quest's moveDirection.
                if (n == eventQuest00406.moveStep) {
                    ((ActorAbstract)this.host).standFacing(eventQuest00406.moveDirection);
                    ((WalkingStage)this.store).setFacing(eventQuest00406.moveDirection, true);
                }
                return;
            }
            case 3: {
                final ActorAbstract actorAbstract = (ActorAbstract)this.host;
                // Once warehouse A has been visited, the actor faces down on every step. Otherwise
                // step 0 turns it left, step 1 turns it up, and later steps leave its facing
                // unchanged.
                if (((EventQuest00401)this.pending).warehouseAVisited) {
                    actorAbstract.standFacing(Direction.DOWN);
                }
                else if (n != 0) {
                    if (n == 1) {
                        actorAbstract.standFacing(Direction.UP);
                    }
                }
                else {
                    actorAbstract.standFacing(Direction.LEFT);
                }
                return;
            }
        }
    }

    /**
     * Forwards any success to the TaskAdapter with a null result; the value passed in is ignored.
     */
    @Override
    public void onSuccess(final Object o) {
        ((TaskAdapter)this.host).onSuccess(null);
    }

    @Override
    public void putValue(final Bundle bundle, final String s) {
        final CountDownLatch pending = (CountDownLatch)this.pending;
        // Only the "_ae" key, and only while a save is waiting, counts the latch down and lets
        // saveState stop waiting early. Other keys, and calls made when no wait is in progress,
        // are ignored.
        if (pending != null && "_ae".equals(s)) {
            pending.countDown();
        }
    }

    /**
     * Hands the bundle to the MultiCallback, then blocks the calling thread for at most 500 ms
     * until putValue sees "_ae".
     */
    @Override
    public void saveState(final Bundle bundle) {
        // Synchronizing on store lets only one save wait at a time, so concurrent callers do not
        // overwrite each other's latch in pending.
        synchronized (this.store) {
            final CrashLogger logger = CrashLogger.INSTANCE;
            logger.logVerbose("Logging event _ae to Firebase Analytics with params " + bundle);
            // The latch is created before host is called, so an "_ae" that arrives during that
            // call is not missed.
            this.pending = new CountDownLatch(1);
            ((MultiCallback)this.host).saveState(bundle);
            logger.logVerbose("Awaiting app exception callback from Analytics...");
            try {
                // await returns true if the countdown happened within 500 ms and false on timeout;
                // in both cases the method carries on.
                if (((CountDownLatch)this.pending).await(500L, TimeUnit.MILLISECONDS)) {
                    logger.logVerbose("App exception callback received from Analytics listener.");
                }
                else {
                    logger.logWarning("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            }
            catch (final InterruptedException ex) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing pending turns later "_ae" calls into no-ops until the next save.
            this.pending = null;
        }
    }
}

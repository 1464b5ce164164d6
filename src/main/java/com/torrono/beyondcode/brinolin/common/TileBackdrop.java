/*
 * Builds a backdrop of pooled filler tiles, 40 rows of two tiles for each call to spawnTiles,
 * inside a container entity attached to the given EventData; release hands the tiles back to the
 * pool. The same class also serves as a lazily created shared instance, as a pause listener that
 * starts or stops RepeatTimer, and as an ActionListener whose onComplete runs a scale, wait, scale
 * sequence on a StageHud's bookshelf panel. In that last role, tiles holds the StageHud instead of
 * the tile list. Because the fields are Object, each role casts them on use, and a method used
 * under another role's contents throws ClassCastException.
 */
package com.torrono.beyondcode.brinolin.common;

import android.os.Handler;

import java.util.ArrayList;

import app.stage.CallbackDispatcher;
import app.stage.StageHud;
import lifecycle.PauseListener;
import modifier.SequenceModifier;
import modifier.Modifier;
import modifier.ScaleEffect;
import modifier.DelayModifier;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import app.stage.plaza.PlazaSpritePool;
import scene.SceneContext;
import entity.EventData;
import entity.Entity;
import sprite.Sprite;
import region.TextureRegion;
import timer.RepeatTimer;

public final class TileBackdrop implements PauseListener, ActionListener {

    public static TileBackdrop instance;

    /**
     * An ArrayList of the spawned tile sprites in the backdrop role; a StageHud when onComplete
     * runs.
     */
    public Object tiles;

    /**
     * Multiplied by CommonUtils.scale, less 1, to give the y of the first tile row.
     */
    public float scale;

    public Object pool;

    public Object container;

    /**
     * As the stage HUD's message fade (StageHud.showMessage; tiles holds the StageHud): the listener
     * told when the message shows and when it has gone (an ActionListener), the seconds the fade
     * back takes, and its colour (a Color). Read by app.stage.CallbackDispatcher kinds 0 and 6.
     */
    public Object layer;
    public float duration;
    public Object color;

    public TileBackdrop() {
    }

    public TileBackdrop(float scale, boolean singleRow, EventData eventData, SceneContext sceneContext) {
        this.tiles = new ArrayList<>();
        TextureRegion tile = CommonAssets.getTexture(CommonAssets.CommonTextureType.FILLER_BACKGROUND_TILE);
        this.scale = scale;
        this.pool = new PlazaSpritePool(tile, sceneContext);
        Entity entity = new Entity();
        this.container = entity;
        eventData.attachChild(entity);
        // Tiles are drawn at twice their size and paired with a 1 overlap, so a pair is 4 tile
        // widths less 1 wide and this column ends at CommonUtils.offsetX. Example: a tile width of
        // 16 puts the first tile at offsetX - 63 and the second at offsetX - 32.
        spawnTiles(CommonUtils.offsetX - ((tile.getWidth() * 2.0f) * 2.0f) + 1.0f, true);
        if (!singleRow) {
            // The second column starts 1 left of the right edge of an 800-unit width scaled by
            // CommonUtils.scale; it is not mirrored, while the left column is.
            spawnTiles((CommonUtils.scale * 800.0f) + CommonUtils.offsetX - 1.0f, false);
        }
    }

    public static TileBackdrop getInstance() {
        // Created on the first call and kept in the static field; this shared instance has no
        // tiles or pool, and its container holds a ReportingSettings of kind 16.
        if (instance == null) {
            ReportingSettings settings = new ReportingSettings(16);
            new EasingFunction(17);
            TileBackdrop backdrop = new TileBackdrop();
            backdrop.scale = 0.0f;
            backdrop.container = settings;
            instance = backdrop;
        }
        return instance;
    }

    @Override
    public void setPaused(boolean paused) {
        // Pausing starts RepeatTimer. Resuming removes its pending tick and clears the handler,
        // and does nothing when there is no handler.
        if (paused) {
            RepeatTimer.start();
            return;
        }
        Handler handler = RepeatTimer.handler;
        if (handler != null) {
            handler.removeCallbacks(RepeatTimer.tick);
            RepeatTimer.handler = null;
        }
    }

    public void release() {
        ArrayList arrayList = (ArrayList) this.tiles;
        // Takes sprites from the front of the list, detaching each and freeing it to the pool
        // before the pool itself is released. The container is then detached and recycled, and
        // both references are set to null.
        while (!arrayList.isEmpty()) {
            if (!arrayList.isEmpty() && arrayList.get(0) != null) {
                Entity sprite = (Sprite) arrayList.remove(0);
                sprite.detachSelf();
                ((PlazaSpritePool) this.pool).free(sprite);
            }
        }
        ((PlazaSpritePool) this.pool).releaseAll();
        this.pool = null;
        ((Entity) this.container).detachSelf();
        ((Entity) this.container).recycle();
        this.container = null;
    }

    /** release under the name the drawer's teardown calls. */
    public void destroy() {
        release();
    }

    /** release under the name the utility scene's teardown calls. */
    public void dispose() {
        release();
    }

    public void spawnTiles(float xOffset, boolean isNewColumn) {
        ArrayList arrayList = (ArrayList) this.tiles;
        float y = (CommonUtils.scale * this.scale) - 1.0f;
        // Each pass places two double-size tiles side by side, the second overlapping the first by
        // 1. It then moves down one scaled tile height less 1, so rows also overlap by 1; 40
        // passes add 80 sprites.
        for (int i = 0; i < 40.0f; i++) {
            Sprite sprite = (Sprite) ((PlazaSpritePool) this.pool).obtain();
            sprite.setPosition(xOffset, y);
            sprite.setScaleCenter(0.0f, 0.0f);
            sprite.setScale(2.0f);
            sprite.setMirrored(isNewColumn);
            ((Entity) this.container).attachChild(sprite);
            arrayList.add(sprite);
            Sprite sprite2 = (Sprite) ((PlazaSpritePool) this.pool).obtain();
            sprite2.setPosition(xOffset + sprite.getWidthScaled() + (-1.0f), y);
            sprite2.setScaleCenter(0.0f, 0.0f);
            sprite2.setScale(2.0f);
            sprite2.setMirrored(isNewColumn);
            ((Entity) this.container).attachChild(sprite2);
            arrayList.add(sprite2);
            y += sprite.getHeightScaled() + (-1.0f);
        }
    }

    @Override
    public void onComplete() {
        // Here tiles holds a StageHud. The panel runs ScaleEffect kind 0 over 0.75 with a sine-in
        // easing, waits 2, then runs ScaleEffect kind 1 over 0.75; a CallbackDispatcher of kind 0
        // for this object is passed to the sequence as its listener.
        Entity bookshelfPanel = ((StageHud) this.tiles).bookshelfPanel;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 0);
        ScaleEffect scaleEffect = new ScaleEffect(0.75f, EasingFunction.sineIn(), 0);
        DelayModifier waitModifier = new DelayModifier(2.0f);
        Modifier[] modifiers = {scaleEffect, waitModifier, new ScaleEffect(0.75f, EasingFunction.sineIn(), 1)};
        bookshelfPanel.registerModifier(new SequenceModifier(null, callbackDispatcher, modifiers));
    }

    @Override
    public void onStart() {
    }
}

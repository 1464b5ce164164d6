package com.torrono.beyondcode.brinolin.common;

/**
 * One group of assets that CommonAssets drives through its life: loadAll creates each group and
 * loads it, unloadAll unloads them all (for example when the GL context is lost) and reloadAll
 * brings them back. A group keeps whether it is loaded, so a second load or unload does nothing.
 */
public abstract class AssetGroup {
    private boolean loaded;

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void load() {
        if (!this.loaded) {
            onLoad();
            this.loaded = true;
        }
    }

    public final void unload() {
        if (this.loaded) {
            onUnload();
            this.loaded = false;
        }
    }

    /**
     * Unloads and loads again.
     */
    public final void reload() {
        unload();
        load();
    }

    /**
     * Loads what the group holds; the groups that keep nothing of their own leave it as it is.
     */
    protected void onLoad() {
    }

    protected void onUnload() {
    }
}

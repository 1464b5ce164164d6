package app.battle.control;

import atlas.TextureAtlas;
import entity.Entity;
import entity.EventData;
import scene.SceneContext;

/**
 * The slot-border batch of a grid screen (the engine's sprite group: every child is drawn from the one
 * texture the grid is made with, up to its capacity): the sack grid, the book's bait and drop grids, the
 * fish basket, the card exchange and the drawer's attire and decor grids. The slot sprites are added in
 * order, so getSlot(i) is cell i. The last constructor argument is the merged class id the callers pass
 * (which screen made the grid); the grid behaves the same for every id.
 */
public class SlotGrid extends Entity {
    /** The texture every slot sprite is cut from. */
    public final TextureAtlas texture;
    /** How many slot sprites the batch was made for. */
    public final int capacity;
    public final SceneContext sceneContext;
    public final int kind;
    /**
     * The grid's set-up flags as each screen names them (set once, right after construction). This host
     * draws nothing, so they only record what the screen asked for.
     */
    public boolean scrollable;
    public boolean interactable;
    public boolean enabled;
    public boolean reversed;
    public boolean centered;

    public SlotGrid(final TextureAtlas texture, final int capacity, final SceneContext sceneContext, final int kind) {
        super(0.0f, 0.0f);
        this.texture = texture;
        this.capacity = capacity;
        this.sceneContext = sceneContext;
        this.kind = kind;
    }

    /** Adds the next cell's slot sprite to the batch. */
    public void addSlot(final EventData slot) {
        this.attachChild(slot);
    }

    /** The name the fish information panel adds its slots under. */
    public void addSprite(final EventData slot) {
        this.addSlot(slot);
    }

    /** The slot sprite of cell index (in the order they were added). */
    public EventData getSlot(final int index) {
        return this.getChildByIndex(index);
    }

    /** Takes the grid off its parent. */
    public void detach() {
        this.detachSelf();
    }

    /** Frees the grid and its slot sprites. */
    public void release() {
        this.dispose();
    }
}

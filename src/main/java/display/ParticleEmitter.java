package display;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import app.touch.TouchControl;
import entity.Entity;
import input.TouchEvent;
import scene.SceneContext;

/**
 * The stand icon of the item-info box's header (ItemInfoBox.actorSlot): one tile of the decor icon
 * sheet (the tile of the stand type's index) on a touch sprite, TouchControl variant 4. The touch
 * sprite is the same object under the three names the callers read it by.
 */
public class ParticleEmitter
{
    public final TouchControl standSprite;
    public final TouchControl entity;
    public final TouchControl touchArea;
    /** The header sprite the icon sits on (set by ItemInfoBox). */
    public Entity owner;
    public StandType stand;

    public ParticleEmitter(final float x, final float y, final SceneContext context)
    {
        this.standSprite = new TouchControl(this, x, y, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DECOR_ICON), context, 4);
        this.entity = this.standSprite;
        this.touchArea = this.standSprite;
    }

    /** Shows the icon of the stand type; null leaves the icon as it is. */
    public void showStand(final StandType type)
    {
        this.stand = type;
        if (type != null && type.getIndex() >= 0 && type.getIndex() < this.standSprite.getTileCount())
        {
            this.standSprite.setCurrentTileIndex(type.getIndex());
        }
    }

    /** showStand under the name StageHud uses. */
    public void setStand(final StandType type)
    {
        showStand(type);
    }

    /** The icon does nothing on a touch (TouchControl variant 4). */
    public boolean handleTouch(final TouchEvent event)
    {
        return false;
    }

    /** Detaches and disposes the touch sprite (ItemInfoBox.dispose). */
    public void disposeStand()
    {
        this.standSprite.detachSelf();
        this.standSprite.dispose();
        this.owner = null;
    }
}

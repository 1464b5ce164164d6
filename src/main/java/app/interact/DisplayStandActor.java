/*
 * Shows the entry of EventParameter's storeAlchemyDisplayStandContent at a given index. The actor
 * has a child stand sprite and an attached item sprite. The constructor leaves the stand hidden,
 * showItem sets both children for one slot, and dispose releases both children before the actor
 * itself.
 */
package app.interact;

import app.zalnoBex.ActorStepCallback;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import region.TextureRegion;
import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;

public final class DisplayStandActor extends InteractableActor
{
    public final Sprite standSprite;
    public final ActorStepCallback itemSprite;
    public InventoryType displayedType;

    public DisplayStandActor(float x, TextureRegion standTexture, TextureRegion spriteTexture, SceneContext engine){
        // Every stand sits at y 448, with no side inset and a bottom inset of 44 for getLeft,
        // getRight and getTop.
        super(x, 448.0f, standTexture, engine, 0.0f, 44.0f);

        // This setScale also pins the scale centre to the top-left, so doubling grows the actor
        // right and down.
        setScale(2.0f);

        standSprite = new Sprite(6.0f, 15.0f, spriteTexture, engine);
        standSprite.setScaleCenter(0.0f, 0.0f);
        standSprite.setScale(0.5f);
        standSprite.visible = false;
        attachChild(standSprite);

        itemSprite = new ActorStepCallback(0.0f, -2.0f, engine);
        itemSprite.setScale(0.6f);
        itemSprite.attachTo(this);
    }

    @Override
    public final void dispose(){
        standSprite.dispose();
        itemSprite.dispose();
        super.dispose();
    }

    public final void showItem(final int index, boolean showsStand){
        InventoryItem item = EventParameter.instance.storeAlchemyDisplayStandContent[index];
        Sprite standSprite = this.standSprite;
        ActorStepCallback itemSprite = this.itemSprite;

        // An empty slot clears the item and hides the stand, and displayedType keeps its last
        // value.
        if(item == null){
            itemSprite.clear();
            standSprite.visible = false;
        }else{
            // With showsStand false, the stand's visibility is left as it was and the item sprite
            // is not cleared before setItem replaces the item.
            if(showsStand){
                itemSprite.clear();
                standSprite.visible = true;
            }

            itemSprite.setItem(EventParameter.instance.storeAlchemyDisplayStandContent[index], true);
            displayedType = EventParameter.instance.storeAlchemyDisplayStandContent[index].getInventoryType();
        }
    }

}

/*
 * A touch slot on the card exchange screen that, when released, tries to move its item from the
 * exchange list into the inventory. It refuses while a result is waiting or while cachedItems is
 * set, opens a dialog when its entry is empty, and reports a full inventory. On success it clears
 * its list entry and animates its slot out through CardExchangeScreen.animateSlotOut.
 */
package app.bridge;

import app.zalnoBex.ActorStepCallback;
import app.event.util.ReportingSettings;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;
import input.TouchEvent;
import org.andengine.util.color.Color;
import scene.SceneContext;

public final class CardExchangeSlot extends ActorStepCallback
{
    /**
     * Used to reach the screen's slot array for the animation and passed on to the dialog
     * settings.
     */
    public final CardExchangeScreen screen;
    /** This slot's position in the grid. */
    public final int slotIndex;

    public CardExchangeSlot( final CardExchangeScreen parentScreen, final float x, final float y, final SceneContext sceneContext, final int index )
    {
        super( x, y, sceneContext );

        screen = parentScreen;
        slotIndex = index;
    }

    @Override
    public final boolean onTouch( final TouchEvent pSceneTouchEvent )
    {
        // The busy flag is set by scrollInventoryType; touches that arrive while it is set are
        // consumed and ignored.
        if( UtilityScreen.isBusy() )
            return true;

        if( pSceneTouchEvent.isUp( ) )
        {
            // The slot is recorded as highlighted on every release, even when the checks below
            // reject it.
            UtilityParameter.instance.highlightedCardExchangeInventoryItemSlot = slotIndex;

            // The checks run in order: a waiting result blocks first, then a non-null cachedItems
            // list, and only then is the slot's own item looked at.
            if( UtilityParameter.instance.cardExchangeInventoryItemResult != null )
            {
                CommonAssets.getEffect( CommonEffectType.FAIL ).play();
                UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_pick_not_empty );
            }
            else if( UtilityParameter.instance.cachedItems != null )
            {
                CommonAssets.getEffect( CommonEffectType.FAIL ).play();
                UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_pick_not_selected );
            }
            else
            {
                final InventoryItem item = UtilityParameter.instance.cardExchangeInventoryItemList[ slotIndex ];
                if( item == null )
                {
                    //nothing to take
                    UtilityScene.instance.controller.showDialog( Color.b, new ReportingSettings( screen ) );
                }
                else
                {
                    //put the item in the inventory
                    if( InventoryParameter.canFitInInventory( UtilityParameter.instance.cardExchangeInventoryItemList[ slotIndex ] ) )
                    {
                        // The list entry is cleared only after the item is added and before the
                        // animation starts, so the list already shows the slot as empty while it
                        // animates.
                        InventoryParameter.addToInventory( UtilityParameter.instance.cardExchangeInventoryItemList[ slotIndex ] );
                        UtilityParameter.instance.cardExchangeInventoryItemList[ slotIndex ] = null;

                        //clear the slot
                        CardExchangeScreen.animateSlotOut( screen.slots[ slotIndex ], new CardDialogCallback( screen, slotIndex, 0 ) );
                    }
                    else
                    {
                        CommonAssets.getEffect( CommonEffectType.FAIL ).play();
                        UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_inventory_full );
                    }
                }
            }
        }

        return true;
    }
}

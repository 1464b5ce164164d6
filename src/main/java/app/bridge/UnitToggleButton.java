/*
 * A small touch rectangle on the fish basket panel that flips the metric-units quest flag and
 * refreshes the panel's length text for the selected fish.
 */
package app.bridge;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import input.TouchEvent;
import scene.SceneContext;
import shape.RectangleSprite;

public final class UnitToggleButton extends RectangleSprite
{
    public final FishBasketPanel fishSlot;

    public UnitToggleButton( final FishBasketPanel fishItemDisplay, final float x, final SceneContext sceneContext )
    {
        super( 4.0f, 4.0f, x, 242.0f, sceneContext );

        fishSlot = fishItemDisplay;
    }

    /** The panel sets the toggle's vertical scale centre (0: its top edge) when it builds it. */
    public final void setOffsetY( final float offsetY )
    {
        setScaleCenterY( offsetY );
    }

    @Override
    public final boolean onTouch( final TouchEvent pSceneTouchEvent, final float touchX, final float touchY )
    {
        // Acts only on release and only while the controller's busy flag is clear; an empty
        // selection or a garbage item leaves the flag unchanged.
        if( pSceneTouchEvent.isUp( ) && !UtilityScene.instance.controller.busy.get() )
        {
            if( fishSlot.selectedFish != null && !fishSlot.selectedFish.getFishType().isGarbage() )
            {
                //flip the fish mode
                QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.flipValue();

                //force lengths to update
                fishSlot.updateInfoText( );
            }
        }
        // Every touch is consumed, whether it was acted on or not.
        return true;
    }
}

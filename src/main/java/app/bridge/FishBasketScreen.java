package app.bridge;

import app.battle.control.SlotGrid;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import app.ui.ZOrderEntityGroup;
import atlas.TextureAtlas;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import entity.EventData;
import fishing.ui.FishBasketSlot;
import fishing.ui.FishingScene;
import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;
import scene.Scene;

import java.util.ArrayList;

/**
 * This screen shows the fish basket as a grid of slots, three to a row.
 *
 */
public final class FishBasketScreen extends UtilityScreen
{
    public Scene scene;
    public ZOrderEntityGroup contentLayer;

    /** this layer contains the slots for the grid. */
    public SlotGrid fishGrid;

    /** This array holds the basket slots. */
    public ArrayList cells;

    public TextureAtlas basketFrame;

    /** This sprite marks the highlighted slot in the basket. */
    public TextureRegion highlightTexture;
    public Sprite highlight;

    public FishBasketScreen( ) { super( ); }

    @Override
    public final void initialize( final Scene parent, final EventData effect, final SceneContext sceneContext )
    {
        scene = parent;

        //create the content layer and add it to the scene
        contentLayer = new ZOrderEntityGroup( );
        effect.attachChild( contentLayer );

        //create the grid
        fishGrid = new SlotGrid( CommonAssets.getTexture(CommonTextureType.FISH_SLOT_BORDER ).texture, 132, sceneContext, 4 );
        fishGrid.reversed = true;
        fishGrid.centered = true;

        //create the basket grid
        cells = new ArrayList( 132 );

        int index;
        for( int i = 0; i < 132; ++i )
        {
            // Cell i sits in column i % 3 and row i / 3, each 162 by 81, below an 80-unit header;
            // cell 4 is at (162, 161).
            Sprite slot = new Sprite( ( i % 3 ) * 162.0f, ( i / 3 ) * 81.0f + (80.0f), CommonAssets.getTexture(CommonTextureType.FISH_SLOT_BORDER ), sceneContext);
            slot.childrenIgnoreUpdate = true;

            fishGrid.addSlot(slot);

            //allocate a touch control
            final FishBasketSlot basketSlot = new FishBasketSlot(i, sceneContext);
            cells.add( basketSlot );
        }

        //attach the grid to the menu
        contentLayer.attachChild( fishGrid );

        //create the selection sprite
        highlight = new Sprite( 0.0f, 0.0f, highlightTexture, sceneContext );
        highlight.ignoreUpdate = true;

        contentLayer.attachChild( highlight );

        final int cellCount = cells.size();
        for( index = 0; index < cellCount; ++index )
        {
            FishBasketSlot slot = ((FishBasketSlot)cells.get( index ) );
            slot.layer = contentLayer;
            slot.scene = scene;
            contentLayer.attachChild( slot.fishSprite );
        }

        //hide the basket initially
        hide( );
    }

    @Override
    public final void show( final UtilityParameter.UtilityScreenType screen )
    {
        final ClampedShakeSprite scroller = GameHelper.getActivityData( );
        final int fishCount = GeneralParameter.instance.fishBasketList.size( );

        contentLayer.setPosition( 0.0f, 0.0f );
        contentLayer.visible = true;

        //show the fish
        int index;
        // Only cells that hold a fish take touches; others stay unregistered from initialize or
        // the last hide.
        for( index = 0; index < fishCount; ++index )
        {
            FishBasketSlot slot = (FishBasketSlot)cells.get( index );
            slot.scene.registerTouchArea( slot.fishSprite );
        }

        // the scroll area covers every row of fish
        scroller.setBounds( 0.0f, 0.0f, CommonUtils.screenWidth, ( ( fishCount + 2 ) / 3 * 81.0f + 142.0f ) * CommonUtils.scale );
        scroller.clampEnabled = true;
        scroller.setCenter( CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f );
        scroller.chaseEntity = null;

        //expand the hud when there are more than twelve fish
        FishingScene.instance.hud.reset( );
        FishingScene.instance.hud.locked = true;
        FishingScene.instance.hud.scrollEnabled = true;
        // Twelve fish are four rows; past that the hud expands and scrolling unlocks.
        if( fishCount > 12 )
        {
            FishingScene.instance.hud.expand( );
            FishingScene.instance.hud.locked = false;
        }
        else
            FishingScene.instance.hud.collapse( );

        //set the slots
        final ArrayList<FishItem> currentList = GeneralParameter.instance.fishBasketList;
        for( index = 0; index < cells.size(); ++index )
        {
            ( (FishBasketSlot)cells.get( index ) ).resetSlot();
            if( index < currentList.size( ) )
                ((FishBasketSlot)cells.get( index ) ).refreshFromBasket();
            else
                ( (FishBasketSlot)cells.get( index ) ).fishSprite.visible = false;

            //flag the slot as enabled (use the basket count as an indicator)
            fishGrid.getSlot( index ).setVisible( index < currentList.size() );
        }

        // set the highlighted fish
        final int highlightedFishIndex = UtilityParameter.instance.highlightedFishSlotIndex;
        // Integer.MIN_VALUE marks that no fish is highlighted, so scrolling is skipped.
        if( highlightedFishIndex != Integer.MIN_VALUE )
        {
            // each row holds three slots of 162 by 81

            //get the current scroll distance
            final float scroll = GameHelper.getActivityData( ).getScrollY();

            //get the position of the top and bottom of the selected slot in the fish basket
            final float slotTop = ( ( highlightedFishIndex / 3 ) * 81.0f + (80.0f) ) * CommonUtils.scale;
            final float slotBottom = ( 81.0f * CommonUtils.scale ) + slotTop;

            float freeSpace;
            // If the slot top lies more than half a screen, less an 80-unit margin, above the
            // scroll position, scroll up by that distance.
            if( (freeSpace = ( scroll - slotTop )) > (CommonUtils.screenHeight * 0.5f) - ( 80.0f * CommonUtils.scale ) )
            {
                // this is above the visible range
                GameHelper.getActivityData( ).scrollBy( 0.0f, -freeSpace );
            }
            else if( ( slotBottom - scroll ) > (CommonUtils.screenHeight * 0.5f) - ( 62.0f * CommonUtils.scale ) )
            {
                // this is below the visible range
                GameHelper.getActivityData( ).scrollBy( 0.0f, slotTop - scroll );
            }
        }

        //finally, update the fish info display
        UtilityScene.instance.controller.fishBasketPanel.selectFish(UtilityParameter.instance.highlightedFishSlotIndex );
    }

    @Override
    public final void onHide()
    {
        contentLayer.setPosition( -2.1474836E09f, -2.1474836E09f );
        contentLayer.visible = false;

        //stop the fish from taking touches
        for( FishBasketSlot basketSlot : (Iterable<FishBasketSlot>) cells )
            basketSlot.scene.unregisterTouchArea( basketSlot.fishSprite );

        FishingScene.instance.hud.reset( );
        FishingScene.instance.hud.locked = true;
        FishingScene.instance.hud.scrollEnabled = true;
        FishingScene.instance.hud.collapse( );
    }

    @Override
    public final void release()
    {
        //unload the fish grid
        fishGrid.detachSelf( );
        fishGrid.dispose( );

        // Removing from the end avoids shifting the remaining list entries on each removal.
        for( int index = cells.size( ) - 1; index >= 0; --index )
        {
            FishBasketSlot slot = (FishBasketSlot) cells.remove( index );
            slot.button.detachSelf( );
            slot.button.dispose( );
            slot.fishSprite.setPosition( -2.1474836E09f, -2.1474836E09f );
            slot.fishSprite.detachSelf( );
            slot.fishSprite.dispose( );
        }
        cells = null;

        //unload the selection highlight
        highlight.detachSelf( );
        highlight.dispose( );
        highlight = null;

        contentLayer.detachSelf( );
        contentLayer.dispose( );
        contentLayer = null;
    }

    /**
     * Takes a cell index; the highlight uses the same 3-column layout as the grid cells.
     */
    public final void highlightSlot( final int slotIndex )
    {
        //show the selection highlight
        highlight.visible = true;
        highlight.setPosition( ( slotIndex % 3 ) * 162.0f, ( slotIndex / 3 ) * 81.0f + (80.0f) );

        //update the selection
        UtilityParameter.instance.highlightedFishSlotIndex = slotIndex;
    }
}

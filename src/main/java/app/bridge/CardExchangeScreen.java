/*
 * Builds and runs the card exchange screen: three item slots in a row, a result slot below them
 * with left and right arrows, a comment label and an exchange button, all children of one
 * background sprite. initialize must run first, since show, onHide, release and setControlsVisible
 * all use the fields it sets. The slots read their items from
 * UtilityParameter.instance.cardExchangeInventoryItemList and its result entry. The slot and arrow
 * classes call back into the static helpers: scrollInventoryType steps typeIndex through
 * cachedItems, and the animate methods move a slot with modifiers whose listener puts it back
 * afterwards. Touch input for every control is switched on and off together through
 * setControlsVisible.
 */
package app.bridge;

import app.battle.control.SlotGrid;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import app.text.GameHelper;
import app.touch.TouchControl;
import app.ui.ShadowedText;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameSlotTouchArea;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;
import com.google.android.gms.internal.ads.i_2;
import entity.EventData;
import font.Font;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import label.TextLabel;
import modifier.AlphaModifier;
import modifier.ScaleEffect;
import modifier.ParallelModifier;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import scene.SceneContext;
import sprite.Sprite;
import scene.Scene;

import java.util.ArrayList;

/**
 * This class renders the card exchange screen.
 *
 */
public final class CardExchangeScreen extends UtilityScreen
{
    /**
     * Holds the border sprites of all four slots, the three exchange slots first and the result
     * slot last, in the order they are added.
     */
    public SlotGrid slotGrid;
    public Sprite background;
    public ShadowedText titleText;

    /**
     * This contains the slots displaying the previewed items.
     */
    public ActorStepCallback[] slots;

    /** This text label explains what's going on. */
    public TextLabel commentText;

    /** The exchange button. */
    public CommonButtonAction2 exchangeButton;

    /**
     * Uses slot index 3, after the three exchange slots; it shows the exchange result and the type
     * picked with the arrows.
     */
    public MixGameSlotTouchArea resultSlot;

    /**
     * Index into UtilityParameter.instance.cachedItems of the type shown in the result slot; it
     * starts at 0 and scrollInventoryType only moves it within 0 to size minus 1.
     */
    public int typeIndex;
    public CardExchangeScrollButton leftArrow;
    public CardExchangeScrollButton rightArrow;

    /**
     * The parent scene saved by initialize; every touch area of this screen is registered and
     * unregistered on it.
     */
    public Scene scene;

    public CardExchangeScreen( ) { super( ); }

    @Override
    public final void initialize( final Scene parent, final EventData effect, final SceneContext sceneContext )
    {
        scene = parent;

        // Every other element is attached to this sprite, so moving or hiding it in show and
        // onHide moves or hides the whole screen.
        background = new Sprite( 0.0f, 81.0f, UtilityScene.instance.controller.cardBackgroundTexture, sceneContext );
        effect.attachChild( background );

        //create the title
        Font titleFont = CommonAssets.getFont( CommonFontType.FONT_MAIN_MENU );
        // The placeholder string is overwritten by the localized title on the next line.
        titleText = new ShadowedText( 0, 18, titleFont, "[MonthYearName]", 100, CommonUtils.textColor, CommonUtils.shadowColor, new DelayedCallback(AutoWrap.WORDS, 800, HorizontalAlign.CENTER), sceneContext );
        titleText.setText( GameHelper.getStringResource( R.string.util_card_title ) );
        titleText.setScale( 0.7f );
        titleText.attachToScene( background );

        //create slots
        slots = new ActorStepCallback[ 3 ];
        final TextureRegion slotTexture = CommonAssets.getTexture(CommonTextureType.INVENTORY_SLOT_BORDER);

        //create the slot grid
        slotGrid = new SlotGrid(slotTexture.texture, slots.length + 1, sceneContext, 3 );
        slotGrid.reversed = true;
        slotGrid.centered = true;
        background.attachChild( slotGrid );

        for( int i = 0; i < slots.length; ++i )
        {
            Sprite slotSprite = new Sprite( 0.0f, 0.0f, slotTexture, sceneContext );
            // Places the three slots on an 800-wide row: slot 0 centred, slot 1 to its left and
            // slot 2 to its right, each 20 units away from it. For a 100-wide sprite, slot 0 is at
            // x 350, slot 1 at 400 - 150 - 20 = 230 (right edge 330) and slot 2 at 50 + 400 + 20 =
            // 470.
            switch (i)
            {
                case 0:
                    slotSprite.setPosition( ( 800.0f - slotSprite.getWidth() ) * 0.5f, 60.0f );
                    break;
                case 1:
                    slotSprite.setPosition( 400.0f - ( slotSprite.getWidth() * 1.5f ) - 20.0f, 60.0f );
                    break;
                case 2:
                    slotSprite.setPosition( slotSprite.getWidth() * 0.5f + 400.0f + 20.0f, 60.0f );
                    break;
            }
            slotGrid.addSlot(slotSprite);

            // The actor sits 25 units inside its border sprite and gets index i, which
            // CardExchangeSlot uses to index the shared item list.
            slots[ i ] = new CardExchangeSlot( CardExchangeScreen.this, slotSprite.x + 25.0f, slotSprite.y + 25.0f, sceneContext, i );
            slots[ i ].setSpeed( 2.0f );
            slots[ i ].enable();
            slots[ i ].attachTo( background );
            // Slot i shows entry i of the shared item list, so that list must have at least three
            // entries.
            slots[ i ].setItem( UtilityParameter.instance.cardExchangeInventoryItemList[ i ], true );
        }

        //create the comments pane
        commentText = new TextLabel( 0.0f, 140.0f, CommonAssets.getFont( CommonFontType.FONT_DIALOG_SMALLER ),"[CardExchangeComment]", 400, sceneContext );
        commentText.options = new DelayedCallback( AutoWrap.WORDS, 800, HorizontalAlign.CENTER );
        commentText.setColor( CommonUtils.textColor );
        commentText.setText( GameHelper.getStringResource( R.string.util_card_comment ) );
        background.attachChild( commentText );

        //finally, create the exchange button
        TiledTextureRegion textureRegion = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON_WIDE );
        exchangeButton = new CommonButtonAction2( CardExchangeScreen.this, 400.0f - textureRegion.getWidth(), textureRegion, parent, sceneContext );
        exchangeButton.setButtonType( CommonButtonType.EXCHANGE_CARD );
        exchangeButton.setScale( 2.0f );
        exchangeButton.attachTo( background );

        //calculate the slot location
        final float resultX = ( 800.0f - slotTexture.getWidth() ) * 0.5f;
        final float resultY = 240.0f;
        Sprite resultSlotSprite = new Sprite(resultX, resultY, slotTexture, sceneContext);
        slotGrid.addSlot(resultSlotSprite);

        resultSlot = new MixGameSlotTouchArea(CardExchangeScreen.this, resultSlotSprite.x + 25.0f, resultSlotSprite.y + 25.0f, sceneContext, 3 );
        resultSlot.enable();
        resultSlot.setSpeed(2.0f);
        resultSlot.setItem(UtilityParameter.instance.cardExchangeInventoryItemResult, true);
        resultSlot.attachTo(background);

        TiledTextureRegion scrollButtonRegion = CommonAssets.getTiledTexture(CommonTiledType.HSCROLLBAR_LEFT_RIGHT );
        // The left arrow sits just left of the result slot, offset from the slot's vertical middle
        // by the arrow height; tile 2 is its idle frame in CardExchangeScrollButton.
        leftArrow = new CardExchangeScrollButton( CardExchangeScreen.this, i_2.a(scrollButtonRegion, 2.0f, resultSlotSprite.x), resultSlotSprite.getHeight() * 0.5f + resultSlotSprite.y - scrollButtonRegion.getHeight(), scrollButtonRegion, sceneContext, 0 );
        leftArrow.setRotationCenter( 0.0f, 0.0f );
        leftArrow.setScale( 2.0f );
        leftArrow.currentTileIndex = 2;
        // Both arrows start hidden, and CardExchangeScrollButton ignores touches while it is
        // hidden.
        leftArrow.visible = false;
        background.attachChild( leftArrow );

        // The right arrow starts at the result slot's right edge and reuses the left arrow's y so
        // the two line up; tile 0 is its idle frame.
        rightArrow = new CardExchangeScrollButton( CardExchangeScreen.this, resultSlotSprite.x + resultSlotSprite.getWidth(), leftArrow.y, scrollButtonRegion, sceneContext, 1 );
        rightArrow.setRotationCenter( 0.0f, 0.0f );
        rightArrow.setScale( 2.0f );
        rightArrow.currentTileIndex = 0;
        rightArrow.visible = false;
        background.attachChild( rightArrow );
    }

    @Override
    public final void show( final UtilityParameter.UtilityScreenType screen )
    {
        //move into position
        background.setPosition( 0.0f, 81.0f );
        background.visible = true;

        //enable all controls
        setControlsVisible( true );
        // Stays true only if every entry of the item list is null, and the loop stops at the first
        // item found. For [null, item, null] it becomes false and the leftover message is shown.
        boolean emptySlots = true;
        for( final InventoryItem item : UtilityParameter.instance.cardExchangeInventoryItemList )
        {
            if( item != null )
            {
                emptySlots = false;
                break;
            }
        }

        //if neither the slots nor the result hold an item, say so
        if( emptySlots && UtilityParameter.instance.cardExchangeInventoryItemResult == null )
            UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_start_empty );
        else
            UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_start_leftover );
    }

    @Override
    public final void onHide()
    {
        //move off-screen
        background.setPosition( -2.1474836E09f, -2.1474836E09f );
        background.visible = false;

        //disable all controls
        setControlsVisible( false );
    }

    /**
     * Input is unhooked first because setControlsVisible reads slots, resultSlot, exchangeButton
     * and both arrows, which are set to null below; calling release twice, or show after it, would
     * meet those nulls.
     */
    @Override
    public final void release()
    {
        //unhook all input handlers
        setControlsVisible( false );

        // get rid of the buttons
        rightArrow.detachSelf();
        rightArrow.dispose();
        rightArrow = null;

        leftArrow.detachSelf();
        leftArrow.dispose();
        leftArrow = null;

        //unload the result slot
        resultSlot.dispose();
        resultSlot = null;

        //unload the exchange button
        exchangeButton.refresh();
        exchangeButton = null;

        //unload the card slots
        for( int i = 0; i < slots.length; ++i )
        {
            slots[ i ].dispose();
            slots[ i ] = null;
        }
        slots = null;

        //get rid of the slot grid
        slotGrid.detachSelf();
        slotGrid.dispose();
        slotGrid = null;

        commentText.detachSelf();
        commentText.dispose( );
        commentText = null;

        titleText.detachSelf();
        titleText.dispose( );
        titleText = null;

        background.detachSelf();
        background.dispose();
    }

    /**
     * Needs initialize to have run, since it reads scene, slots, resultSlot, exchangeButton and
     * both arrows. The arrows are registered on the scene directly, while the slots and the result
     * slot register themselves.
     */
    public final void setControlsVisible( final boolean visible )
    {
        //register or unregister the slots' touch handling
        for( final ActorStepCallback slot : slots )
        {
            if( visible )
                slot.registerTouch( scene );
            else
                slot.unregisterTouch( scene );
        }

        if( visible )
        {
            resultSlot.registerTouch( scene );

            exchangeButton.show( );

            scene.registerTouchArea( leftArrow );
            scene.registerTouchArea( rightArrow );
        }
        else
        {
            resultSlot.unregisterTouch(scene);

            exchangeButton.hide( );

            scene.unregisterTouchArea( leftArrow );
            scene.unregisterTouchArea( rightArrow );
        }
    }

    /**
     * Scroll between the types of exchangeable items.
     *
     * @param isLeft true for left
     */
    public static void scrollInventoryType( final CardExchangeScreen screen, final boolean isLeft )
    {
        //disable controls
        UtilityScreen.setBusy( true );

        // cachedItems must be non-null and hold at least one type, because get(typeIndex) below
        // runs on every call. The busy flag set above makes the slots and arrows ignore touches
        // until it is cleared below.
        final ArrayList<InventoryType> matchingTypes = UtilityParameter.instance.cachedItems;
        // Steps typeIndex by one and stops at the ends: with three types and typeIndex 2, a right
        // scroll leaves it at 2 and the same type is set again.
        if( isLeft && screen.typeIndex > 0 )
        {
            //there's an earlier type
            screen.typeIndex-- ;
        }
        else if( !isLeft && screen.typeIndex < matchingTypes.size() - 1 )
            //there's a later type
            screen.typeIndex++ ;

        //show the selected type in the result slot
        screen.resultSlot.setType( matchingTypes.get( screen.typeIndex ) );

        //enable controls
        UtilityScreen.setBusy( false );
    }

    /**
     * This animates a slot into view: it drops 50 units into place while scaling up.
     *
     * @param slot the slot to animate
     */
    public static void animateSlotIn( final ActorStepCallback slot, final ActionListener callback )
    {
        // The start position is captured before any modifier runs, so the listener can put the
        // slot back there when the animation ends.
        final float startingX = slot.x;
        final float startingY = slot.y;

        // Scale starts at 0 so the slot grows from nothing; the listener sets it back to 1 when
        // the animation finishes.
        slot.setScale( 0.0f );

        // The listener gets mode 1 here and mode 0 in animateSlotOut.
        slot.registerModifier( new ParallelModifier( new SlideAnimationListener( callback, slot, startingX, startingY, 1 )
                , new AlphaModifier( 0.5f, slot.y - 50.0f, slot.y, 2 )
                , new ScaleEffect( 0.5f, 0 ) ) );
    }

    /**
     * This animates a slot out of view: it rises 50 units while scaling down.
     *
     * @param slot the slot to animate
     */
    public static void animateSlotOut( final ActorStepCallback slot, final ActionListener callback )
    {
        // After the animation the listener moves the slot back to this position at scale 1, so it
        // reappears in place once its callback has run.
        final float startingX = slot.x;
        final float startingY = slot.y;

        slot.registerModifier( new ParallelModifier( new SlideAnimationListener( callback, slot, startingX, startingY,  0 )
                , new AlphaModifier( 0.5f, slot.y, slot.y - 50.0f, 2 )
                , new ScaleEffect( 0.5f, 1 ) ) );
    }
}

/*
 * An arrow button that, when released, scrolls the card exchange screen's result slot to the
 * previous or next item type by calling CardExchangeScreen.scrollInventoryType. It switches
 * between an idle and a pressed tile while it is touched.
 */
package app.bridge;

import geometry.TiledTextureRegion;
import input.TouchEvent;
import scene.SceneContext;
import sprite.AnimatedSprite;

public final class CardExchangeScrollButton extends AnimatedSprite
{
    /**
     * 0 means left; any other value takes the right branch through the default label.
     */
    public final int direction;
    public final CardExchangeScreen screen;

    public CardExchangeScrollButton( final CardExchangeScreen parentScreen, final float x, final float y, final TiledTextureRegion textureRegion, final SceneContext sceneContext, final int instanceDirection )
    {
        super( x, y, textureRegion, sceneContext );

        direction = instanceDirection;
        screen = parentScreen;
    }

    @Override
    public final boolean onTouch( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY )
    {
        switch( direction )
        {
            case 0: //left
                {
                    // While the screen is busy or the arrow is hidden, the touch is consumed and
                    // nothing changes.
                    if( UtilityScreen.isBusy() || !visible )
                        return true;

                    // Tile 3 is the left arrow's pressed frame and tile 2 its idle one. A move, a
                    // cancel or a point outside the arrow resets it to idle, and that check comes
                    // before isUp, so only a release inside the arrow scrolls.
                    if( pSceneTouchEvent.isDown( ) )
                    {
                        currentTileIndex = 3;
                    }
                    else if( pSceneTouchEvent.isCancel() || !contains( pSceneTouchEvent.x, pSceneTouchEvent.y ) || pSceneTouchEvent.isMove() )
                    {
                        currentTileIndex = 2;
                    }
                    else if( pSceneTouchEvent.isUp( ) )
                    {
                        currentTileIndex = 2;
                        CardExchangeScreen.scrollInventoryType( screen, true );
                    }

                    break;
                }

            case 1: //right
            default:
                {
                    if( UtilityScreen.isBusy() || !visible )
                        return true;

                    // The same steps as the left case, with tile 1 as the pressed frame and tile 0
                    // as the idle one.
                    if( pSceneTouchEvent.isDown( ) )
                    {
                        currentTileIndex = 1;
                    }
                    else if( pSceneTouchEvent.isCancel() || !contains( pSceneTouchEvent.x, pSceneTouchEvent.y ) || pSceneTouchEvent.isMove() )
                    {
                        currentTileIndex = 0;
                    }
                    else if( pSceneTouchEvent.isUp( ) )
                    {
                        currentTileIndex = 0;
                        CardExchangeScreen.scrollInventoryType( screen, false );
                    }

                    break;
                }
        }

        // Every touch is consumed, including the ones that were ignored.
        return true;
    }

}

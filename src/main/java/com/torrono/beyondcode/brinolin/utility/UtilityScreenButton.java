/*
 * Tab slot that also keeps the owning controller. UtilityTouchHandler casts its slot to this type,
 * so every slot with a screen type must be one.
 */
package com.torrono.beyondcode.brinolin.utility;

public final class UtilityScreenButton
extends ActionWrapperB
{
    public final UtilityController controller;
    
    public UtilityScreenButton(final UtilityController controller, final float x, final geometry.TiledTextureRegion r, final scene.Scene screenLayer, final scene.SceneContext context)
    {
        super(x, r, screenLayer, context);
        
        this.controller = controller;
    }
}

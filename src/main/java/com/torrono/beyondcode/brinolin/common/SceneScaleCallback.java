/*
 * Forwards the three float values it receives to a ChoiceDialog's nine-slice layout.
 */
package com.torrono.beyondcode.brinolin.common;

public final class SceneScaleCallback implements FloatTripleListener
{
    public final int mode;
    public final ChoiceDialog target;
    
    public SceneScaleCallback ( final ChoiceDialog p_target, final int p_mode )
    {
        mode = p_mode;
        target = p_target;
    }
    
    @Override
    public final void apply ( final float p_value, final float p_offset, final float p_width )
    {
        // Both modes make the same layoutNineSlice call, with fixed 0, 0 and 1 placed around the
        // three values.
        switch ( mode )
        {
        case 0:
            target.layoutNineSlice ( 0, 0, p_value, p_offset, 1, p_width );
            break;
        default:
            target.layoutNineSlice ( 0, 0, p_value, p_offset, 1, p_width );
            break;
        }
    }
}

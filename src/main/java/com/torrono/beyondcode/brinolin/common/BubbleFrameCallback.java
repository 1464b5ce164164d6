/*
 * Builds and starts a looping emote on a bubble once a preceding step completes, with four flags
 * choosing which frame blocks go into it.
 */
package com.torrono.beyondcode.brinolin.common;

public final class BubbleFrameCallback implements ActionListener
{
    public final ActionBubble bubble;
    public final boolean includeIdle;
    public final boolean includeHappy;
    public final boolean includeAngry;
    public final boolean includeExtra;
    
    public BubbleFrameCallback ( final ActionBubble p_bubble, final boolean p_includeIdle,
            final boolean p_includeHappy, final boolean p_includeAngry, final boolean p_includeExtra )
    {
        bubble = p_bubble;
        includeIdle = p_includeIdle;
        includeHappy = p_includeHappy;
        includeAngry = p_includeAngry;
        includeExtra = p_includeExtra;
    }
    
    @Override
    public void onStart ()
    {
    }
    
    /**
     * Appends each selected block in a fixed order: idle, happy, angry, then extra. For example,
     * idle and angry give twelve frames: 11 and 12 three times, then 63 and 64 three times.
     */
    @Override
    public void onComplete ()
    {
        int[] frames = new int[] {};
        if ( includeIdle )
        {
            frames = (int[]) CommonUtils.concatArrays ( frames, new int[] { 11, 12, 11, 12, 11, 12 } );
        }
        if ( includeHappy )
        {
            frames = (int[]) CommonUtils.concatArrays ( frames, new int[] { 44, 45, 44, 45, 44, 45 } );
        }
        if ( includeAngry )
        {
            frames = (int[]) CommonUtils.concatArrays ( frames, new int[] { 63, 64, 63, 64, 63, 64 } );
        }
        if ( includeExtra )
        {
            frames = (int[]) CommonUtils.concatArrays ( frames, new int[] { 65, 66, 67, 68, 65, 66, 67, 68 } );
        }
        // Each frame shows for 250 ms, the set repeats Integer.MAX_VALUE times, and the bubble's
        // default callback with no listener is attached.
        bubble.animate ( 250, frames, Integer.MAX_VALUE, ActionBubble.newCallback ( bubble, null ) );
    }
}

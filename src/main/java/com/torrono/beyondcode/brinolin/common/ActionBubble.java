package com.torrono.beyondcode.brinolin.common;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.battle.actor.CallbackAction;

import app.dialog.EventCallback;
import app.event.util.EasingFunction;
import scene.SceneContext;
import modifier.ScaleEffect;
import retrofit2.j_2;
import sprite.AnimatedSprite;
import sprite.Sprite;
import geometry.TiledTextureRegion;

public final class ActionBubble extends AnimatedSprite
{
    public static final TiledTextureRegion bubbleRegion = CommonAssets
            .getTiledTexture ( CommonAssets.CommonTiledType.ACTION_BUBBLE );
    
    public Sprite anchor = null;
    public float offsetY = 0;
    public boolean closing = false;
    
    public ActionBubble ( final SceneContext p_context )
    {
        super ( bubbleRegion.getWidth (), bubbleRegion.getHeight (), 0, bubbleRegion, p_context );
        // Scaling from the top-left corner keeps followAnchor's position math valid at the doubled
        // size.
        setScaleCenter ( 0, 0 );
        setScale ( 2 );
        // Standard alpha blending so the bubble's transparent pixels blend over the scene.
        blendFunctionSource = GLES20.GL_SRC_ALPHA;
        blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        visible = false;
    }
    
    public static final BubbleAnimationCallback newCallback ( final ActionBubble p_bubble,
            final ActionListener p_listener )
    {
        return new BubbleAnimationCallback ( 0, p_listener, p_bubble, false );
    }
    
    public final void clearBubble ()
    {
        playSequence ( new TimedStepCallback ( this, 0 ) );
    }
    
    public final void showValue ( final int p_value )
    {
        playSequence ( new AnimationCallback ( this, p_value, 1 ) );
    }
    
    public final void showValueThen ( final int p_value, final CallbackDispatcher p_listener )
    {
        playSequence ( new ChainedCallback ( this, p_listener, p_value, 1 ) );
    }
    
    public final void showCount ( final int p_count )
    {
        playSequence ( new AnimationCallback ( this, p_count, 2 ) );
    }
    
    public final void showNumber ( final int p_number )
    {
        playSequence ( new AnimationCallback ( this, p_number, 0 ) );
    }
    
    public final void showNumberThen ( final int p_number, final CallbackDispatcher p_listener )
    {
        playSequence ( new ChainedCallback ( this, p_listener, p_number, 0 ) );
    }
    
    /**
     * Opening clears closing and any running modifiers and restores full alpha, so an interrupted
     * close does not fade this open.
     */
    public final void playOpen ( final CallbackDispatcher p_listener )
    {
        closing = false;
        clearEntityModifiers ();
        setAlpha ( 1 );
        animate ( 150, new int[] { 26, 27, 28, 29 }, Integer.MAX_VALUE,
                new BubbleAnimationCallback ( 0, p_listener, this, true ) );
    }
    
    public final void playIdle ()
    {
        playSequence ( new SoundCallback ( this, 1 ) );
    }
    
    public final void playFinal ( final CallbackDispatcher p_listener )
    {
        playSequence ( new SequenceStepCallback ( this, p_listener, 0 ) );
    }
    
    public final void playWithListener ( final int p_count, final j_2 p_listener )
    {
        closing = false;
        clearEntityModifiers ();
        setAlpha ( 1 );
        animate ( 150, new int[] { 50, 51, 52 }, p_count, new BubbleAnimationCallback ( 0, p_listener, this, true ) );
    }
    
    public final void playCounted ( final int p_count, final CallbackDispatcher p_listener )
    {
        // A positive count uses a five-frame sequence, zero or less the shorter three-frame one.
        final int[] frames = p_count > 0 ? new int[] { 0, 1, 2, 3, 4 } : new int[] { 0, 1, 2 };
        playSequence ( new CallbackAction ( this, p_listener, frames, p_count ) );
    }
    
    public final void playDelayed ( final int p_count, final CallbackDispatcher p_listener )
    {
        closing = false;
        clearEntityModifiers ();
        setAlpha ( 1 );
        animate ( 250, new int[] { 46, 47 }, p_count, new BubbleAnimationCallback ( 0, p_listener, this, true ) );
    }
    
    public final void playEnd ()
    {
        playSequence ( new TurnSequenceCallback ( this, 0 ) );
    }
    
    public final void showThen ( final CallbackDispatcher p_listener )
    {
        playSequence ( new SequenceStepCallback ( this, p_listener, 4 ) );
    }
    
    public final void playThen ( final ActionListener p_listener )
    {
        playSequence ( new SequenceStepCallback ( this, p_listener, 3 ) );
    }
    
    /**
     * Marks the bubble as closing before the close frames run, so the next setVisible(false) fades
     * it out instead of hiding it at once.
     */
    public final void playSequence ( final ActionListener p_listener )
    {
        closing = true;
        clearEntityModifiers ();
        setAlpha ( 1 );
        animate ( 100, new int[] { 56, 57, 58 }, 0, new SequenceStepCallback ( this, p_listener, 1 ) );
    }
    
    /*
     * The names the stage events (s14-s35) call the bubble's animations by. A count with a listener
     * runs the counted emote loop (playCounted), the happy/laugh loops run the two-frame loop
     * (playDelayed), alerts run the exclamation bounce (playThen), a plain show runs the default
     * emote (showThen), and a hide runs the closing frames.
     */
    
    public final void show ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showLooping ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void loopAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void animateLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setIconText ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showRepeating ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showStatusIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setHotSpot ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playQuestionEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showSpeaking ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playThinking ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void play ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void display ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void moveIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void moveBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playRepeat ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showThinking ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void animateRepeated ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showPondering ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showFor ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void animateFor ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setIconFrame ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void animateAlternate ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playHappyLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }
    
    public final void playLaughLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }
    
    public final void showCheer ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }
    
    public final void showExclamation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    public final void showExclaimEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    public final void showAlert ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    public final void loopAlertAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    public final void showExclamation ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    public final void popUp ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    public final void playAlert ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    public final void show ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void showBubble ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void playOnce ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void showDefault ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void lunge ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void playSparkle ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void showSweatDrop ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** Closes the bubble, then hands over to the listener (null: just closes). */
    public final void hide ( final CallbackDispatcher p_listener )
    {
        if ( p_listener == null )
        {
            clearBubble ();
        }
        else
        {
            playSequence ( p_listener );
        }
    }
    
    public final void popDown ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void hideBubble ()
    {
        clearBubble ();
    }
    
    public final void stopEmote ()
    {
        clearBubble ();
    }
    
    public final void showDefault ()
    {
        playIdle ();
    }
    
    public final void playOnce ()
    {
        playIdle ();
    }
    
    public final void showBubble ()
    {
        playIdle ();
    }
    
    public final void showHappy ( final int p_value )
    {
        showValue ( p_value );
    }
    
    /** Closes the bubble, then runs the given step (a SoundCallback, TurnSequenceCallback or dispatcher). */
    public final void playCustom ( final ActionListener p_listener )
    {
        playSequence ( p_listener );
    }
    
    public final void play ( final ActionListener p_listener )
    {
        playSequence ( p_listener );
    }
    
    @Override
    public final void onUpdate ( final float p_second )
    {
        // The anchor is followed only while visible; hidden bubbles keep their last position.
        if ( visible )
        {
            followAnchor ();
        }
        super.onUpdate ( p_second );
    }
    
    public final void followAnchor ()
    {
        if ( anchor != null )
        {
            // Centred horizontally over the anchor and placed just above it, shifted by offsetY.
            setPosition ( ( anchor.getWidth () - getWidth () ) / 2 + anchor.x, anchor.y - getHeight () + offsetY );
        }
    }
    
    @Override
    public final void setVisible ( final boolean p_visible )
    {
        // Hiding while closing starts a half-second scale effect and leaves the sprite visible
        // until its event fires; otherwise it is deactivated and hidden at once.
        if ( !p_visible )
        {
            if ( closing )
            {
                // Cleared first so the hide triggered by the effect's event takes the immediate
                // path.
                closing = false;
                final ScaleEffect m1 = new ScaleEffect ( 0.5f, new EventCallback ( this, 24 ),
                        EasingFunction.sineOut (), 1 );
                registerEntityModifier ( m1 );
            }
            else
            {
                active = false;
                visible = false;
            }
        }
        else
        {
            visible = p_visible;
        }
    }
}

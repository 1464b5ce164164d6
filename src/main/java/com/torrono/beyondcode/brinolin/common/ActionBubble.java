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
    /** Set while an emote plays over its anchor (the sequence callbacks set it as the animation starts). */
    public boolean following = false;
    /** Cleared when the bubble is hidden at once (setVisible(false) outside a closing). */
    public boolean active = true;
    
    public ActionBubble ( final SceneContext p_context )
    {
        super ( 0, 0, bubbleRegion.getWidth (), bubbleRegion.getHeight (), bubbleRegion, p_context );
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

    /* The bubble holds no event of its own in this tree (the actor's hot spot does); the only caller passes null (no event), so nothing to keep. */
    public final void setEvent ( final String p_eventClassName ) { }
    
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

    /**
     * The events' animate(count, null) (the hall's uncle, s31's idol, ...) lands on the sprite's animate(duration,
     * frames) with no frames: the counted emote loop (playCounted), as the bubble's other count names.
     */
    @Override
    public void animate ( final long p_count, final int[] p_frames )
    {
        if ( p_frames == null )
        {
            playCounted ( (int) p_count, null );
            return;
        }
        super.animate ( p_count, p_frames );
    }
    
    /** playDelayed under the name the walker's backing-up step (dortador.EventHandler kind 23) calls. */
    public final void playActionBubbleIfPresent ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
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
    
    /** Quest00104ActorAction's bubble task: the tree lost how it was queued, so the listener goes on at once (least that works). */
    public final void schedule ( final ActionListener p_listener )
    {
        p_listener.onComplete ();
    }

    public final void playThen ( final ActionListener p_listener )
    {
        playSequence ( new SequenceStepCallback ( this, p_listener, 3 ) );
    }

    /**
     * The walker's alert once the chapel's clock puzzle is solved (s65 EventQuest00509): the
     * exclamation bounce of playThen (frames 5-7 with its sound), played once so that it ends and
     * the listener (may be null) goes on; playThen itself holds its last frame.
     */
    public final void leave ( final ActionListener p_listener )
    {
        closing = false;
        clearEntityModifiers ();
        setAlpha ( 1 );
        CommonAssets.getEffect ( CommonAssets.CommonEffectType.EXCLAMATION ).play ();
        animate ( new long[] { 100L, 100L, 100L, 100L, 100L, 600L, 400L }, new int[] { 5, 6, 7, 6, 5, 6, 7 }, 0, new BubbleAnimationCallback ( 0, p_listener, this, true ) );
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
    
    /** The counted emote loop (playCounted) under the names the chapel's clock puzzle layer shows its waiting and busy villagers by. */
    public final void playWaiting ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void playActive ( final int p_count, final CallbackDispatcher p_listener )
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
    
    /** play(count, listener) under MarketQuest005Stage's name (a count of Integer.MAX_VALUE loops on). */
    public final void setActionBubbleOffset ( final int p_count, final CallbackDispatcher p_listener )
    {
        play ( p_count, p_listener );
    }

    /** Whether the tavern's night loop repeats; TavernQuest2Stage clears it, nothing else reads it (the tree lost its use). */
    public boolean looping = true;

    /** TavernQuest2Stage's setSpeed(.75f) before its slow loop: taken as the bubble's scale (guess: the tree lost it). */
    public final void setSpeed ( final float p_speed )
    {
        setScale ( p_speed );
    }

    public final void play ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** As playCounted, under the name the throne's EventQuest08903 calls it by. */
    public final void moveTo ( final int p_count, final CallbackDispatcher p_listener )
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
    
    /** As showFor (the walker's bubble held over a long pause: the chamber elder's talk). */
    public final void pauseFor ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /* More names the stage events of s14-s35 call the counted emote loop (playCounted) by. */
    public final void animateRepeat ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showAnimated ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setBubbleText ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setStatusValue ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setStatusLabel ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setDuration ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote with no listener. */
    public final void showQuestion ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    /** The counted emote with no listener. */
    public final void showSweat ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    /** As showExclamation ( count, null ). */
    public final void showExclamation ( final int p_count )
    {
        showExclamation ( p_count, null );
    }
    
    /** As showAlert ( count, null ). */
    public final void showAlert ( final int p_count )
    {
        showAlert ( p_count, null );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void walkNextStep ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote with no listener (showThen). */
    public final void startBlink ()
    {
        showThen ( null );
    }
    
    /* More emote names of the s14-s35 events. */
    /** The counted emote loop (playCounted). */
    public final void showDotsEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote loop (playCounted). */
    public final void showCoinEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote loop (playCounted). */
    public final void clearStatusIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote loop (playCounted). */
    public final void resetIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote loop (playCounted). */
    public final void runAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote loop (playCounted). */
    public final void setDisplayDuration ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote loop (playCounted). */
    public final void setTimer ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The alert bounce (playThen). */
    public final void playShockEmote ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    /** The alert bounce (playThen). */
    public final void showShock ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    /** The alert bounce (playThen). */
    public final void showNotice ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void fadeIcon ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void playCallback ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void resetPosition ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void resetView ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void runAnimation ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void playAlternateOnce ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void startAnimationOnce ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The default emote, then the listener (showThen). */
    public final void clearPath ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    /** The counted emote with no listener. */
    public final void showNoteEmote ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    /** The counted emote with no listener. */
    public final void showMusic ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    /** The counted emote with no listener. */
    public final void setDisplayDuration ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    /** The happy loop (playDelayed), until hidden. */
    public final void showHeartEmote (  )
    {
        playDelayed ( Integer.MAX_VALUE, null );
    }
    
    /** The happy loop (playDelayed), until hidden. */
    public final void showHeart (  )
    {
        playDelayed ( Integer.MAX_VALUE, null );
    }
    
    /** Runs the bubble step callback after the closing frames (playSequence). */
    public final void queue ( final AnimationCallback p_callback )
    {
        playSequence ( p_callback );
    }
    
    /** The counted emote until hidden, no listener. */
    public final void showSweat ()
    {
        playCounted ( Integer.MAX_VALUE, null );
    }
    
    /** The counted emote with no listener (startAnimation ( count, null )). */
    public final void startAnimation ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    /** The bubble's draw order (setZIndex). */
    public final void setDepth ( final int p_depth )
    {
        setZIndex ( p_depth );
    }
    
    /** The counted emote loop (playCounted), the beach town talk's name. */
    public final void showDialog ( final int p_count, final CallbackDispatcher p_listener )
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

    /** lunge for any listener (the dungeon quest events pass an event.DispatchCallback). */
    public final void lunge ( final ActionListener p_listener )
    {
        playThen ( p_listener );
    }

    /** showThen under the name the dungeon events play the walker's popup by before they end. */
    public final void playPopup ( final CallbackDispatcher p_listener )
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
    
    /**
     * Closes the bubble: the closing frames, then it fades out (BubbleAnimationCallback's end) and
     * hands over to the listener (null: just closes). clearBubble is an emote loop, not a close.
     */
    public final void hide ( final CallbackDispatcher p_listener )
    {
        playSequence ( newCallback ( this, p_listener ) );
    }
    
    public final void popDown ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void hideBubble ()
    {
        hide ( null );
    }
    
    public final void stopEmote ()
    {
        hide ( null );
    }

    /** stopEmote under the name s10 EventQuest00303 ends the walker's looping bubble by. */
    public final void stopAnimating ()
    {
        stopEmote ();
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
    
    /*
     * The names the stage events of s00-s13 call the bubble's animations by, sorted as above: a count
     * with a listener runs the counted emote (loops and repeats the two-frame loop), notices,
     * questions and surprises the exclamation bounce, a listener alone the default emote, and the
     * hide/clear/dismiss names the closing frames. A count alone (a loop count such as
     * Integer.MAX_VALUE) runs the counted emote without a listener; stop/reset/hide with no
     * argument clear the bubble, the other no-argument names play the idle frames.
     */

    /** hide ( listener ) under the name s58 EventQuest00501 stops the indicator bubbles by (stopAnimation ( null )). */
    public final void stopAnimation ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void clearBubble ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void hide ()
    {
        hide ( null );
    }

    /** playSequence under the name GridWalker's status icon uses (the mood loop after the closing frames). */
    public final void setFrameCallback ( final ActionListener p_listener )
    {
        playSequence ( p_listener );
    }

    /** hideBubble under the name the stage events (EventS02B) call it by. */
    public final void dismissBubble ( final CallbackDispatcher p_listener )
    {
        hideBubble ( p_listener );
    }

    public final void hideBubble ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void hideBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void playAnimation ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void playEmote ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void showIcon ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void showIcon ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void showIcon ()
    {
        playIdle ();
    }

    public final void showThinking ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void showThinking ()
    {
        playIdle ();
    }

    public final void advanceAlongPath ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void animateHappy ( final int p_count )
    {
        playDelayed ( p_count, null );
    }

    public final void animateHold ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void animateIdle ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void animateNotice ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void animateOnce ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void animateOnceThen ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void animateTalk ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void animateThink ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void animateThinkEnd ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void animateThinking ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void bounceEffect ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void clearAction ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void clearIcon ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void dismiss ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void hideEmote ()
    {
        hide ( null );
    }

    public final void hideIcon ()
    {
        hide ( null );
    }

    public final void loopEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void loopSweatEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void playAfter ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void playAlertLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void playAlternate ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    /** As playAlternate (the desert town quest layer's townsfolk). */
    public final void playAlternateLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playAlternate ( p_count, p_listener );
    }

    public final void playBubble ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void playBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void playBubbleAndHide ( final int p_count, final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void playBubbleLoop ( final int p_count )
    {
        playDelayed ( p_count, null );
    }

    public final void playClose ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void playEffect ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void playIcon ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void playIntro ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void playLooped ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void playRepeated ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void playRepeating ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void playSecondAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void playShakeEmote ()
    {
        playIdle ();
    }

    public final void playSound ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void playTalkEmote ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    /** The default emote (showThen) under the name s15 EventQuest00305 shows the tribesman's bubble by. */
    public final void setAnimation ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    /** The counted emote loop (playCounted) under the name s26 EventQuest08804 runs the cyclops' bubble by. */
    public final void setFadeLevel ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    /** The default emote (showThen) under the name s26 EventQuest08801 shows the cyclops' bubble by. */
    public final void clearOverlay ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void playTalkLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void removeHotSpot ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void repeatAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void resetAnimation ()
    {
        hide ( null );
    }

    public final void resetBubble ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    /** resetBubble under the name s61 EventQuest00513 (step 26) clears the chief's bubble by. */
    public final void reset ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void runAction ( final ActionListener p_listener )
    {
        playThen ( p_listener );
    }

    /*
     * The names the stage events of s36-s67 call the bubble by, mapped as above: closing names with
     * a listener (null: just clear) hide the bubble, no-argument names play the idle frames, a count
     * with a listener runs the counted emote.
     */

    /** Set by the goblin chief's step 35 (s53 EventQuest00401): the bubble stays shown after the step. */
    public boolean keepVisible = false;

    public final void stop ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void setContent ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void setListener ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void LandingComplete ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void onStep ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void placeAtPixel ()
    {
        playIdle ();
    }

    public final void recoil ()
    {
        playIdle ();
    }

    public final void setAction ( final ActionListener p_listener )
    {
        runAction ( p_listener );
    }

    public final void showBubbleLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playLoop ( p_count, p_listener );
    }

    public final void setTarget ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void play ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void showBubble ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void hideBubble ( final int p_count )
    {
        hide ( null );
    }

    public final void setBubbleFrame ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void setBubbleIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void setBubbleIconAlt ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void setBubbleIndex ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void setBubbleLifetime ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void setDelay ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void setFacingBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void setIcon ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void setIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void setMode ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void setPriority ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void setStatusText ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void setText ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }

    public final void setTimeout ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void showAfter ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showAlternateEmote ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    /** showThen under the name s03 EventQuest08901 pops the walker's bubble by before its next step. */
    public final void waitForArrival ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void showBubbleAndWait ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showBubbleIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showBubbleLong ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showBubbleMessage ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showDots ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showEmote ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void showEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showEmotion ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void showIconAt ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showIconText ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showIconWithCallback ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showIdea ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void showLater ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    public final void showListenBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showNoticeBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void showQuestion ( final int p_count, final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void showQuestionMark ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void showRepeated ( final int p_count )
    {
        playDelayed ( p_count, null );
    }

    public final void showSilence ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void showSurprise ( final CallbackDispatcher p_listener )
    {
        playThen ( p_listener );
    }

    public final void showSweat ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showTalkBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showText ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showThinkBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void showWorried ()
    {
        playIdle ();
    }

    public final void startBubble ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }

    /** The counted emote loop (app/dialog ActorCallback kind 0 runs it without end). */
    public final void startBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    /** Runs the closing frames, then completes the listener (none: the plain hide). */
    public final void hideIcon ( final ActionListener p_listener )
    {
        playSequence ( newCallback ( this, p_listener ) );
    }

    public final void startLoop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void startRepeat ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void startTalk ( final int p_count )
    {
        playCounted ( p_count, null );
    }

    public final void stopAll ()
    {
        hide ( null );
    }

    public final void loopJoyEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    public final void show ()
    {
        playIdle ();
    }

    public final void blockInput ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    public final void playIdeaEmote ()
    {
        playIdle ();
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
            // Centred horizontally over the anchor and placed just above it at its scaled size, shifted by offsetY.
            setPosition ( ( anchor.getWidth () - getWidthScaled () ) / 2 + anchor.x, anchor.y - getHeightScaled () + offsetY );
        }
    }
    
    /*
     * The names the stage events of s36-s67 call the bubble's animations by, mapped as for s14-s35
     * above: a count with a listener runs the counted emote loop, the happy/excited loops the
     * two-frame loop, a plain listener the default emote, and the hide/clear names the closing frames.
     */

    public final void playTalk ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setPaused ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showItemEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setBubbleTimer ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showIconFor ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playWalkAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playFor ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showItemIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showStatus ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playIconAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setLayer ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void speak ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playIconFor ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void getHotSpots ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playItemEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showLooped ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playQuestEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void loop ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showAction ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setBubble ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setStatusIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void startAltAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void waitFrames ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setStatus ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showAlertIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playIdle ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setDelay ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playTalkEmote ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showRepeated ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setBubbleFrame ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void playSequence ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showExcited ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }
    
    public final void showHappy ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }
    
    public final void hideAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        hideBubble ( p_count, p_listener );
    }
    
    public final void playWithCallback ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void waitUntilDone ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void popIn ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void playBubbleAnimation ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void playAction ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void runCallback ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void playIdleAnimation ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void showOnce ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void advanceBubble ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void playIconAnimation ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void showEllipsis ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void finish ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void showQuestion ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void showLooping ( final CallbackDispatcher p_listener )
    {
        showThen ( p_listener );
    }
    
    public final void clear ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void hideText ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void clearText ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void stopLoop ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void clearAnimation ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void popOut ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void hideStatus ( final CallbackDispatcher p_listener )
    {
        hide ( p_listener );
    }
    
    public final void clear ()
    {
        hide ();
    }
    
    public final void clearStatus ()
    {
        hide ();
    }
    
    public final void clearIcon ()
    {
        clearIcon ( null );
    }
    
    public final void showFor ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    public final void playLoop ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    public final void showWorried ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    public final void showBubbleFor ( final int p_count )
    {
        playCounted ( p_count, null );
    }
    
    public final void setLoopCount ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void setLoopDuration ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    public final void showHappyIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playDelayed ( p_count, p_listener );
    }

    /** As showExclamation (the shell game boy's notice, EventQuest00430). */
    public final void showNoticeIcon ( final CallbackDispatcher p_listener )
    {
        showExclamation ( p_listener );
    }

    /** As showSweatDrop (the shell game boy, EventQuest00430). */
    public final void showSweatIcon ( final CallbackDispatcher p_listener )
    {
        showSweatDrop ( p_listener );
    }
    
    public final void showSadIcon ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }
    
    /** The counted emote (playCounted), under the name the s42/s50/s55 events start it by. */
    public final void startAnimation ( final int p_count, final CallbackDispatcher p_listener )
    {
        playCounted ( p_count, p_listener );
    }

    /** animate(duration, frames, loops, listener) under the name SceneActionHandler plays a bubble frame set by. */
    public final void startAnimation ( final long p_duration, final int[] p_frames, final int p_loops, final animation.AnimationListener p_listener )
    {
        animate ( p_duration, p_frames, p_loops, p_listener );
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

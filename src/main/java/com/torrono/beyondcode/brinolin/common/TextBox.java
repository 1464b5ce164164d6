package com.torrono.beyondcode.brinolin.common;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.save.SaveManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.actor.path.DialogCloseCallback;
import app.touch.TouchControl;
import app.text.GameHelper;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import app.ui.IntervalTimer;
import app.ui.ShadowedText;

/**
 * Dialog box that shows queued text and speaker pairs one at a time, handling tap advance, skip
 * and fast-forward modes.
 */
public abstract class TextBox {

    // ===========================================================
    // Constants
    // ===========================================================
    public static final region.TextureRegion dialogTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.DIALOG_BOX);
    // ===========================================================
    // Fields
    // ===========================================================
    public final FadeLayer box;
    /** The box under the name the stage HUD reads it by. */
    public final FadeLayer panel;
    public final TypewriterText bodyText;
    /**
     * textQueue and speakerQueue are parallel lists; queueText adds to both, so removals must stay
     * paired.
     */
    public final ArrayList textQueue;
    public final sprite.AnimatedSprite continueMarker;
    /**
     * Set elsewhere once a line has finished showing; onTap only advances when it is set or input
     * is locked.
     */
    public final AtomicBoolean advanceRequested;
    public final AtomicBoolean pendingSkip;
    public final ArrayList speakerQueue;
    public TouchControl touchControl;
    public boolean autoAdvance;
    public IntervalTimer cursorTimer;
    public final ActionButton actionButton;
    public final scene.Scene scene;
    public final ShadowedText nameText;
    public boolean centered = false;
    public boolean attached = false;
    public boolean fastForward = false;
    public boolean inputLocked = false;
    /** The names TouchControl's fast-forward button (variant 5) reads the box by: pendingSkip, box, advanceRequested (the continue arrow shows), bodyText. */
    public final AtomicBoolean autoSkip;
    public final FadeLayer container;
    public final AtomicBoolean arrowShown;
    public final TypewriterText typewriter;

    // ===========================================================
    // Constructors
    // ===========================================================
    public TextBox(scene.Scene host) {
        scene.SceneContext ctx = GameHelper.instance.engine.p;
        font.Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG);
        scene = host;
        box = new FadeLayer(this, 480 - dialogTexture.getHeight(), dialogTexture, ctx);
        box.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        box.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        box.visible = false;
        box.setScaleCenter(0, 0);
        box.setScale(CommonUtils.textBoxScale);
        host.attachChild(box);
        panel = box;
        nameText = new ShadowedText(25, 20, font, "[ActorName]", 100, CommonUtils.labelColor, CommonUtils.borderColor, new text.TextOptions(HorizontalAlign.LEFT), ctx);
        box.attachChild(nameText.shadow);
        box.attachChild(nameText);
        bodyText = new TypewriterText(this, font, new app.ui.WrappedTextOptions(AutoWrap.WORDS, 620, HorizontalAlign.LEFT, 20), ctx);
        box.attachChild(bodyText);
        geometry.TiledTextureRegion bottomSpillTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_CONTINUE_MARKER);
        sprite.AnimatedSprite bottomSpill = new sprite.AnimatedSprite(box.width - bottomSpillTexture.getWidth() - 10, box.height - bottomSpillTexture.getHeight() - 15, bottomSpillTexture, ctx);
        bottomSpill.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        bottomSpill.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        bottomSpill.visible = false;
        bottomSpill.animate(150L);
        box.attachChild(bottomSpill);
        continueMarker = bottomSpill;
        actionButton = new ActionButton(this, CommonUtils.screenWidth, CommonUtils.screenHeight, ctx, 2);
        box.attachChild(actionButton);
        geometry.TiledTextureRegion touchFill = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_FAST_FORWARD);
        TouchControl touchFillRegion = new TouchControl(this, box.width - touchFill.getWidth() - 30, touchFill, ctx);
        touchFillRegion.setScaleCenter(0, 0);
        box.attachChild(touchFillRegion);
        touchControl = touchFillRegion;
        textQueue = new ArrayList();
        speakerQueue = new ArrayList();
        advanceRequested = new AtomicBoolean(false);
        pendingSkip = new AtomicBoolean(false);
        autoSkip = pendingSkip;
        container = box;
        arrowShown = advanceRequested;
        typewriter = bodyText;
        notifyOnFinish = pendingSkip;
        closeRequested = pendingSkip;
        waitingForInput = advanceRequested;
        nextIndicator = continueMarker;
        indicator = bodyText;
        fadeEntity = box;
        overlay = actionButton;
    }

    /** The box as its per-frame fade (FadeLayer.update) reads it: its children follow its alpha. */
    public final FadeLayer fadeEntity;
    /** The full-screen tap catcher, kept see-through while the box fades. */
    public final ActionButton overlay;
    /** Shows the text from 80% of the box's fade-in instead of 90% (nothing in the tree sets it). */
    public boolean lowerThreshold;

    /** pendingSkip as the typewriter reads it: with auto-skip a finished line advances by itself 0.1 s later. */
    public final AtomicBoolean notifyOnFinish;
    public final AtomicBoolean closeRequested;
    /** advanceRequested: the line is fully shown and the continue arrow waits for a tap. */
    public final AtomicBoolean waitingForInput;
    public final sprite.AnimatedSprite nextIndicator;
    /** bodyText as the fast-forward jitter (ResistAnimationAction kind 0) moves it. */
    public final TypewriterText indicator;

    /** onTap under the name the typewriter's auto-skip (common.EventCallback kind 1) calls it by. */
    public final void close(boolean force) {
        onTap(force);
    }

    /** A tap on the box in battle (battle ActionButton kind 2): a plain tap, as on the text itself. */
    public final void setOpen(boolean force) {
        onTap(force);
    }

    /** The box finished closing in battle (ResistAnimationAction kind 1, 0.03 s after hide(true)). */
    public final void finishAnimation() {
        finish();
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public abstract void finish();

    /**
     * Every add here must be matched by one removal from each list in showNext.
     */
    public final void queueText(String text, String who) {
        textQueue.add(text);
        speakerQueue.add(who);
    }

    /**
     * touchControl is nulled, so setInputAttached and setPendingSkip cannot be used after dispose.
     */
    public final void dispose() {
        touchControl.detachSelf();
        touchControl.dispose();
        touchControl = null;
        actionButton.detachSelf();
        actionButton.dispose();
        continueMarker.detachSelf();
        continueMarker.dispose();
        bodyText.detachSelf();
        bodyText.dispose();
        nameText.detachSelf();
        nameText.dispose();
        box.detachSelf();
        box.dispose();
    }

    /**
     * Starts closing: detaches input, clears running modifiers and repositions for the current
     * layout. It fades out over 0.3 seconds unless instant text or a pending skip makes it close
     * at once.
     */
    public final void hide(boolean inBattle) {
        if (fastForward && cursorTimer != null) {
            // cursorTimer is only set once showNext has shown a fast-forward line, so it may
            // still be null here.
            cursorTimer.paused = true;
            bodyText.setPosition(25, 60);
        }
        advanceRequested.set(false);
        setInputAttached(false);
        box.clearUpdateHandlers();
        kc.a_2 queue = box.d0;
        box.clearEntityModifiers();
        queue.reset();
        modifier.ScaleEffect scale;
        if (centered) {
            box.setPosition(CommonUtils.textX, 0);
            actionButton.setPosition(0, 0);
        } else {
            box.setPosition(CommonUtils.textX, CommonUtils.screenHeight - dialogTexture.getHeight() * CommonUtils.textBoxScale);
            actionButton.setPosition(0, dialogTexture.getHeight() - 480);
        }
        // The instant path only hides when the queue is empty; otherwise the box stays visible.
        if (SaveManager.isFastDialogMode() || pendingSkip.get()) {
            if (textQueue.isEmpty()) {
                box.visible = false;
                continueMarker.visible = false;
                queue.reset();
                if (fastForward) bodyText.setScale(1);
                if (inBattle) GameHelper.instance.engine.c(new timer.TimedAction(0.03f, false, new ResistAnimationAction(this, 1)));
            }
        } else {
            scale = new modifier.ScaleEffect(0.3f, new DialogCloseCallback(this, inBattle, 2), app.event.util.EasingFunction.sineIn(), 1);
            box.registerEntityModifier(scale);
        }
    }

    public final void onTap(boolean force) {
        // A non-forced tap only clears a pending skip instead of advancing.
        if (pendingSkip.get() && !force) {
            pendingSkip.set(false);
            return;
        }
        // Line finished or input locked: advance. The tap sound plays only for a real tap.
        if (box.visible && (advanceRequested.get() || inputLocked)) {
            if (!inputLocked) CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();
            advanceRequested.set(false);
            if (textQueue.isEmpty()) {
                if (autoAdvance) {
                    hide(true);
                } else {
                    continueMarker.visible = false;
                    setInputAttached(false);
                    finish();
                }
            } else {
                showNext(centered, autoAdvance, fastForward);
            }
        } else if (box.visible) {
            // Tapping mid-typing completes the current line at once.
            bodyText.H0();
            bodyText.setScaleCenter(0, 0);
        }
    }

    /**
     * Moves on from a fully shown line (TouchControl's fast-forward button, with the arrow showing;
     * TypewriterText when an auto-advancing line ends): as onTap on a line that waits for its tap.
     * With fast-forward on, a non-forced call leaves the line to EventCallback 1, which closes it 0.1 s later.
     */
    public final void advance(boolean force) {
        advanceRequested.set(true);
        if (pendingSkip.get() && !force) return;
        onTap(force);
    }

    /** queueText under the name the event scripts use: person feeds nameText, text the body. */
    public final void addLine(String person, String text) {
        queueText(person, text);
    }

    /** Set while the box shows a mini game's comment (the shell game's host) rather than an event's line. */
    public boolean isCommentPanel;

    /** Whether the box closes by itself after its line (the autoClose flag of showNext). */
    public final void setAutoClose(boolean autoClose) {
        autoAdvance = autoClose;
    }

    /** addLine under the name the shell game uses: the speaker's name, then the line. */
    public final void setText(String person, String text) {
        addLine(person, text);
    }

    /** showNext under the name the shell game uses (centered, autoClose, fastForward). */
    public final void show(boolean centered, boolean autoClose, boolean fastForward) {
        showNext(centered, autoClose, fastForward);
    }

    /** Shows (at full alpha, as showNext shows a hidden box) or hides the box at once. */
    public final void setVisible(boolean visible) {
        box.visible = visible;
        if (visible) box.setAlpha(1);
    }

    /** setPendingSkip under the name EventAbstract.restoreScene calls it by: an event's end turns fast-forward off. */
    public final void setActive(boolean active) {
        setPendingSkip(active);
    }

    /**
     * showNext under the name EventAbstract's fadeIn / fadeOut / fadeOutFlagged call it by: the
     * same three flags (centered, autoClose, fastForward); with no lines queued only the flags
     * change.
     */
    public final void fade(boolean centered, boolean autoClose, boolean fastForward) {
        showNext(centered, autoClose, fastForward);
    }

    public final void setPendingSkip(boolean value) {
        pendingSkip.set(value);
        // Touch control shows state 2 while a skip is pending.
        touchControl.currentTileIndex = pendingSkip.get() ? 2 : 0;
    }

    public final void setInputAttached(boolean attached) {
        // Attaches only once and never while input is locked; detaching is always allowed.
        if (attached && !this.attached && !inputLocked) {
            scene.registerTouchArea(bodyText);
            scene.registerTouchArea(actionButton);
            scene.registerTouchArea(box);
            scene.registerTouchArea(touchControl);
            touchControl.visible = !centered;
            this.attached = true;
        } else if (!attached) {
            scene.unregisterTouchArea(bodyText);
            scene.unregisterTouchArea(actionButton);
            scene.unregisterTouchArea(box);
            scene.unregisterTouchArea(touchControl);
            touchControl.visible = false;
            this.attached = false;
        }
    }

    public final void showNext(boolean centered, boolean autoClose, boolean fastForward) {
        advanceRequested.set(false);
        autoAdvance = autoClose;
        this.fastForward = fastForward;
        // With an empty queue, only the mode flags change.
        if (textQueue.isEmpty()) return;
        // The first list's entry goes to nameText and the second's to bodyText, the reverse of
        // queueText's parameter names.
        CharSequence text = (CharSequence) textQueue.remove(0);
        nameText.setText(text);
        if (fastForward) {
            // Fast-forward shows the body in upper case and starts or resumes the 0.03 second
            // cursor timer.
            bodyText.setText(((String) speakerQueue.remove(0)).toUpperCase());
            bodyText.u0(2);
            if (cursorTimer == null) {
                bodyText.setPosition(25, 60);
                nameText.registerUpdateHandler(cursorTimer = new IntervalTimer(0.03f, true, new ResistAnimationAction(this, 0)));
            } else {
                cursorTimer.paused = false;
            }
        } else {
            if (cursorTimer != null) {
                cursorTimer.paused = true;
                bodyText.setPosition(25, 60);
            }
            bodyText.setText((CharSequence) speakerQueue.remove(0));
        }
        bodyText.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        bodyText.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        bodyText.setColor(CommonUtils.labelColor);
        bodyText.setScaleCenter(0, 0);
        // Cancels any closing fade from hide before showing again.
        box.clearUpdateHandlers();
        box.clearEntityModifiers();
        box.d0.reset();
        this.centered = centered;
        if (centered) {
            box.setPosition(CommonUtils.textX, 0);
            actionButton.setPosition(-CommonUtils.textX, 0);
        } else {
            box.setPosition(CommonUtils.textX, CommonUtils.screenHeight - dialogTexture.getHeight() * CommonUtils.textBoxScale);
            actionButton.setPosition(-CommonUtils.textX, dialogTexture.getHeight() - 480);
        }
        continueMarker.visible = false;
        if (!inputLocked) setInputAttached(true);
        // Only a hidden box is made visible and reset to full alpha, so consecutive lines don't
        // flash.
        if (!box.visible) {
            box.visible = true;
            box.setAlpha(1);
        }
        // Instant text or a pending skip shows the whole line at once without the typing sound.
        if (SaveManager.isFastDialogMode() || pendingSkip.get()) {
            bodyText.H0();
            bodyText.setScaleCenter(0, 0);
        } else {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.DIALOG_TEXT).play();
        }
    }
}

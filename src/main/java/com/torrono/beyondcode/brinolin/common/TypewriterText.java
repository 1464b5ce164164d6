/*
 * A text label that types its text out: update adds elapsed time each frame and turns it into a
 * count of visible characters, and draw renders only those characters. Once the whole text is
 * visible, the finished flag makes a mode-specific step run once per text. The text box shows its
 * next indicator or advances, and the haggle mode turns the current patron to face down; every
 * mode stops the typing sound. setText restarts typing, and showFullText jumps to the end, with
 * the finish step following on the next update.
 */
package com.torrono.beyondcode.brinolin.common;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import entity.Entity;
import font.Font;
import scene.SceneContext;
import input.TouchEvent;
import app.inventory.TextDialogPanel;
import label.TextLabel;
import modifier.DelayModifier;
import game.GameContext;
import app.ui.WrappedTextOptions;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TypewriterText extends TextLabel
{
	/**
	 * Holds a TextBox, HaggleDialog or TextDialogPanel to match mode, and is set by the three
	 * owner constructors.
	 */
	public Object owner;
	public final WrappedTextOptions textStyle;
	public int visibleCount;
	public float elapsed;
	public boolean finished;
	/**
	 * Text length times textStyle.spacing; elapsed is capped at this value.
	 */
	public float duration;
	/**
	 * 0 is the text box, 1 the haggle caption and 2 the text dialog panel. Any value other than 0
	 * or 1 takes the panel branch in update, and any value other than 0 falls back to the label's
	 * own touch handling.
	 */
	public int mode;
	
	public TypewriterText(final float pX, final float pY, final Font font, final String text, final int charCount, final WrappedTextOptions textStyle,
			final SceneContext graphicsContext)
	{
		super(pX, pY, font, text, charCount, textStyle, graphicsContext);
		this.textStyle = textStyle;
		this.duration = this.text.length() * this.textStyle.spacing;
		this.finished = false;
	}
	
	@Override
	public final void setText(final CharSequence pText)
	{
		super.setText(pText);
		this.finished = false;
		// Timing is recomputed only when textStyle is set; reset then zeroes the count and elapsed
		// time, so typing starts over.
		if (this.textStyle != null)
		{
			this.duration = this.text.length() * this.textStyle.spacing;
			this.reset();
		}
	}
	
	public final void showFullText()
	{
		// Acts only while typing is under way. finished stays clear, so the next visible update
		// runs the finish step.
		if (this.visibleCount < this.text.length())
		{
			super.setText(this.text.subSequence(0, this.text.length()));
			this.visibleCount = this.text.length();
		}
	}
	
	@Override
	public boolean onTouch(final TouchEvent touchEvent, final float x, final float y)
	{
		switch (this.mode)
		{
		case 0:
		{
			// In text box mode every touch is consumed, and a release advances the box.
			if (touchEvent.isActionUp())
				((TextBox) this.owner).advance(false);
			return true;
		}
		default:
		{
			return super.onTouch(touchEvent, x, y);
		}
		}
	}
	
	public final void draw()
	{
		this.font.getClass();
		// Draws visibleCount * 6 vertices as GL_TRIANGLES (4), two triangles per character, so
		// glyphs past visibleCount are not drawn.
		GLES20.glDrawArrays(4, 0, this.visibleCount * 6);
	}
	
	@Override
	public final void update(final float pSecondsElapsed)
	{
		super.update(pSecondsElapsed);
		final float characterDelay = this.textStyle.spacing;
		if (this.visibleCount < this.text.length())
		{
			this.elapsed = Math.min(this.duration, this.elapsed + pSecondsElapsed);
			// The count is elapsed times spacing, truncated: with spacing 2, after 3 seconds of
			// updates 6 characters show.
			this.visibleCount = (int) (this.elapsed * characterDelay);
		}
		// Checked on every update, but finished keeps the mode step to once per text, and a hidden
		// label waits until it becomes visible.
		if (this.visibleCount >= this.text.length() && this.visible && !this.finished)
		{
			this.finished = true;
			switch (this.mode)
			{
			case 0:
			{
				CommonAssets.getEffect(CommonEffectType.DIALOG_TEXT).stop();
				final TextBox textBox = (TextBox) this.owner;
				final Entity textEntity = textBox.nextIndicator;
				final AtomicBoolean textDelay = textBox.waitingForInput;
				// When asked to notify, schedules an EventCallback on the box 0.1 s later through
				// its container.
				if (textBox.notifyOnFinish.get())
				{
					final EventCallback callback = new EventCallback(textBox, 1);
					textBox.container.addModifier(new DelayModifier(0.1f, callback));
				}
				// Without auto-advance, the box waits for input and shows its next indicator; with
				// it, the box moves on at once.
				if (!textBox.autoAdvance)
				{
					textDelay.set(true);
					textEntity.visible = true;
				}
				else
				{
					textDelay.set(false);
					textEntity.visible = false;
					textBox.advance(false);
				}
				break;
			}
			case 1:
			{
				CommonAssets.getEffect(CommonEffectType.DIALOG_TEXT).stop();
				final int patronId = StageParameter.instance.hagglePatronIndex;
				// Integer.MIN_VALUE marks no haggle patron, so no patron turns.
				if (patronId != Integer.MIN_VALUE)
					((StoreStageAssets) GameContext.instance.stageAssets).patrons.get(patronId).standFacing(Direction.DOWN);
				break;
			}
			default:
			{
				CommonAssets.getEffect(CommonEffectType.DIALOG_TEXT).stop();
				final TextDialogPanel dialogPanel = (TextDialogPanel) this.owner;
				dialogPanel.getClass();
				break;
			}
			}
		}
	}
	
	/** showFullText under the name the haggle buttons use (text skip on). */
	public final void finishTyping()
	{
		showFullText();
	}

	/** Clears the line (the haggle spinner's roll is over: the patron's last words go). */
	public final void dismiss()
	{
		setText("");
	}

	/** showFullText under the short name the text box calls it by (a tap mid-typing). */
	public final void H0()
	{
		showFullText();
	}

	/** The horizontal scale under its short name (the text box's fast-forward shout, undone by setScale(1)). */
	public final void u0(final float scaleX)
	{
		setScaleX(scaleX);
	}

	@Override
	public final void reset()
	{
		super.reset();
		this.visibleCount = 0;
		this.elapsed = 0;
	}
	
	public TypewriterText(final TextBox textBox, final Font font, final WrappedTextOptions textStyle, final SceneContext graphicsContext)
	{
		// Text box mode at (25, 60), starting empty, with room for 300 characters.
		this(25f, 60f, font, "", 300, textStyle, graphicsContext);
		this.mode = 0;
		this.owner = textBox;
	}
	
	public TypewriterText(final HaggleDialog haggleDialog, final Font font, final WrappedTextOptions textStyle, final SceneContext graphicsContext)
	{
		// Haggle caption at (-360, -100) with placeholder text and room for 200 characters.
		this(-360f, -100f, font, "[caption]", 200, textStyle, graphicsContext);
		this.mode = 1;
		this.owner = haggleDialog;
	}
	
	public TypewriterText(final TextDialogPanel dialogPanel, final float pX, final Font font, final WrappedTextOptions textStyle, final SceneContext graphicsContext)
	{
		// Panel mode at the given x and y -20, with room for 100 characters.
		this(pX, -20f, font, "", 100, textStyle, graphicsContext);
		this.mode = 2;
		this.owner = dialogPanel;
	}
}

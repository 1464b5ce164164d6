/*
 * A battle-scene menu that shows a column of option rows, each made of a pooled marker sprite and
 * a pooled text label, with a fully transparent ActionButton over each row and one shared
 * rectangle that flashes over a chosen row. setOptions must run first: it stores the strings and
 * sizes the dialog. onAttackStart then obtains one hidden icon and one hidden label per option,
 * and onDefeat positions and reveals them and creates or reuses one actor per row. showOption
 * animates touchArea over a row, dismiss hands the rows to the update thread and parks the actors,
 * and updateLayout releases the pools, the actors and touchArea.
 */
package com.torrono.beyondcode.brinolin.common;

import app.action.ActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import app.text.GameHelper;
import app.battle.effect.DamageTextPool;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.SequenceModifier;
import app.zalnoBex.DelayedCallback;
import org.andengine.util.HorizontalAlign;
import scene.SceneContext;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import task.ChoiceRefreshTask;
import graphics.SpriteFactory;
import app.ui.PooledTextEntity;
import app.ui.TextEntityPool;
import app.event.util.EasingFunction;
import scene.Scene;

/**
 * A dialog that displays a list of choices for the user to select.
 * Each choice is represented by a text entity and an icon.
 */
public abstract class ChoiceDialog extends AbstractBattleSprite
{
	/**
	 * Set by setOptions and nulled by dismiss; onDefeat and onAttackStart read it with no null
	 * check, so setOptions must come before them.
	 */
	public String[] options;
	/**
	 * Holds whatever setSelected was last given.
	 */
	public final AtomicBoolean busy = new AtomicBoolean(false);
	/**
	 * Source of the per-row marker sprites; getTextWidth and setOptions use its texture height as
	 * the icon term of a row width.
	 */
	public final DamageTextPool iconPool;
	/**
	 * Row markers in option order; onDefeat reads index i for every option without a bounds check,
	 * so this must hold at least options.length entries by then.
	 */
	public final ArrayList icons;
	public final TextEntityPool labelPool;
	public final ArrayList labels;
	/**
	 * Grows in onDefeat and is trimmed only by updateLayout; dismiss keeps the entries and just
	 * hides them, so the next onDefeat reuses them by index.
	 */
	public final ArrayList actors;
	/**
	 * showOption and dismiss dereference it, and updateLayout sets it to null, so those calls
	 * belong before updateLayout.
	 */
	public RectangleSprite touchArea;

	/**
	 * Height of one option row; with the 5-unit margin, three options give 3 * 40 + 5 = 125 as the
	 * dialog height.
	 */
	private static final int STRIDE = 40;

	public abstract void onOptionSelected(String action);

	public ChoiceDialog(final Scene battleScene, SceneContext engine)
	{
		super(0.0f, 0.0f, battleScene, engine);

		this.iconPool = new DamageTextPool(1,
				CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_CONTINUE_MARKER),
				engine);
		this.icons = new ArrayList(5); //AnimatedSprite
		this.labelPool = new TextEntityPool(CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG),
				100,
				new DelayedCallback(HorizontalAlign.LEFT),
				engine);
		this.labels = new ArrayList(5); //PooledTextEntity
		this.actors = new ArrayList(); //ActionButton
		this.touchArea = new RectangleSprite(0.0f, 0.0f, 100.0f, 40.0f, engine);
		this.touchArea.visible = false;
		this.body.attachChild(this.touchArea);
	}

	@Override
	public final void onIdle()
	{
		// Moves the dialog to the same large negative coordinate that dismiss gives its actors.
		this.placeAt(-2.1474836E09F, -2.1474836E09F);
	}

	@Override
	public final void onHit()
	{
	}

	@Override
	public final void onDefeat()
	{
		final int size = this.options.length;
		for (int i = 0; i < size; ++i)
		{
			// Neither centerX nor rightX depends on i, so all rows share one x.
			final float centerX = this.width * 0.5f + CommonUtils.viewportLeft;
			final float rightX = -5.0f - CommonUtils.getLayoutFactor() * centerX;
			// The rows are centred on 5 around zero: for size 3, i = 0, 1 and 2 give -55, -15 and
			// 25.
			final float bottomY = i * ChoiceDialog.STRIDE + (5.0f - size * ChoiceDialog.STRIDE * 0.5f);
			if ((this.icons.size() > 0) && (i < this.icons.size()))
			{
				((AnimatedSprite)this.icons.get(i)).setVisible(true);
				((AnimatedSprite)this.icons.get(i)).setPosition(rightX, bottomY);
			}
			if (this.labels.size() > 0 && (i < this.labels.size()))
			{
				((PooledTextEntity)this.labels.get(i)).visible = true;
				((PooledTextEntity)this.labels.get(i)).setPosition(rightX + CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_CONTINUE_MARKER).getWidth() + 20.0f, bottomY);
			}
			RectangleSprite actor;
			final SceneContext engine = GameHelper.instance.engine.scene;
			// A new ActionButton is made only when no actor exists at this index; it is attached
			// to body, kept in actors and registered with owner so later passes reuse it.
			if (i >= this.actors.size())
			{
				actor = new ActionButton(this, engine);
				this.body.attachChild(actor);
				this.actors.add(actor);
				this.owner.registerActor(actor);
			}
			else
			{
				actor = (RectangleSprite)this.actors.get(i);
			}
			actor.setVisible(true);
			// The actor takes the icon's position and height and the full dialog width, and it is
			// drawn fully transparent.
			actor.setPosition(((AnimatedSprite)this.icons.get(i)).x, ((AnimatedSprite)this.icons.get(i)).y);
			actor.setHeight(((AnimatedSprite)this.icons.get(i)).height);
			actor.setWidth(this.width);
			actor.setAlpha(0.0f);
		}
	}
	
	@Override
	public final void onAttackStart()
	{
		// Emptying both lists first keeps index i in step with options[i].
		this.icons.clear();
		this.labels.clear();
		for (final String s : this.options)
		{
			final AnimatedSprite icon = (AnimatedSprite)this.iconPool.obtain();
			icon.setAnimationDuration(150L);
			// Icons are rotated and hidden here; only onDefeat shows them.
			icon.setRotation(270.0f);
			icon.setPosition(0.0f, 0.0f);
			icon.setAlpha(1.0f);
			icon.setVisible(false);
			this.body.attachChild(icon);
			this.icons.add(icon);
			final PooledTextEntity label = (PooledTextEntity)this.labelPool.obtain();
			label.setText(s);
			// The option a tap on this row hands to onOptionSelected (ActionHandler kind 3 reads it back).
			label.userData = s;
			label.setPosition(0.0f, 0.0f);
			label.visible = false;
			this.body.attachChild(label);
			this.labels.add(label);
		}
	}
	
	@Override
	public final void setSelected(final boolean selected)
	{
		this.busy.set(selected);
	}

	/**
	 * Adds the widths of panel cells 6 and 0 to offset * 40 + 5; with both cell widths 10 and
	 * offset 2, this gives 10 + 10 + 85 = 105.
	 */
	public final float optionX(final int offset)
	{
		return this.panel.cells[6].getWidth()
				+ (this.panel.cells[0].getWidth()
				+ (offset * ChoiceDialog.STRIDE + 5.0f));
	}

	public final float optionY(final float y)
	{
		// Shifts y by the heights of panel cells 0 and 2.
		return y + this.panel.cells[0].getHeight()
				+ this.panel.cells[2].getHeight();
	}

	public final void dismiss()
	{
		// Labels and icons are cleared only while options are set, but the actors and touchArea
		// are hidden on every call.
		if (this.options != null && this.options.length > 0)
		{
			final ArrayList labelsToClear = new ArrayList();
			// Removing from the end keeps the remaining indices valid, so labelsToClear holds the
			// labels in reverse order.
			for (int i = this.labels.size() - 1; i >= 0; --i)
			{
				final PooledTextEntity label = (PooledTextEntity)this.labels.remove(i);
				labelsToClear.add(label);
			}
			final ArrayList iconsToClear = new ArrayList();
			for (int i = this.icons.size() - 1; i >= 0; --i)
			{
				final AnimatedSprite icon = (AnimatedSprite)this.icons.remove(i);
				iconsToClear.add(icon);
			}
			// The removed entries go to a task queued on the engine's update thread instead of
			// being handled on this thread.
			GameHelper.instance.engine.runOnUpdateThread(new androidx.emoji2.text.l_2(this, labelsToClear, iconsToClear, 1), false);
			this.options = null;
			this.visible = false;
		}
		final int size = this.actors.size();
		for (int i = 0; i < size; ++i)
		{
			final RectangleSprite actor = (RectangleSprite)this.actors.get(i);
			actor.setPosition(-2.1474836E09F, -2.1474836E09F);
			actor.setWidth(0.0f);
			actor.setHeight(0.0f);
			actor.setVisible(false);
		}
		this.touchArea.visible = false;
	}

	/** The option whose row is widest (setOptions' measure), or null for no options. */
	public final String getLongestLine(final String[] optionLabels)
	{
		String longest = null;
		float biggestWidth = -1.0f;
		for (final String s : optionLabels)
		{
			// A null entry measures 0, which still beats the starting -1. Because the comparison
			// is strict, the first of equal-width options wins.
			final float w = getTextWidth(s);
			if (w > biggestWidth)
			{
				biggestWidth = w;
				longest = s;
			}
		}
		return longest;
	}

	/** The row width of one option as setOptions lays it out: icon, text and 10 px. */
	public final float getTextWidth(final String optionLabel)
	{
		if (optionLabel == null)
		{
			return 0.0f;
		}
		return this.iconPool.texture.getHeight() + SpriteFactory.measureText(this.labelPool.font, optionLabel) + 10.0f;
	}

	/** The dialog height for that many options, as setOptions sizes it. */
	public final float getTextHeight(final int lines)
	{
		return lines * ChoiceDialog.STRIDE + 5.0f;
	}

	/**
	 * Accepts an array of option strings and returns the widest option width.
	 */
	public final float setOptions(final String[] optionLabels)
	{
		// Keeps the caller's array itself, with no copy.
		this.options = optionLabels;
		float biggestWidth = 0.0f;
		for (final String s : optionLabels)
		{
			final float w = SpriteFactory.measureText(this.labelPool.font, s);
			final float total = this.iconPool.texture.getHeight() + w + 10.0f;
			if (total > biggestWidth)
			{
				biggestWidth = total;
			}
		}
		// Sizes the dialog through jumpTo: two options whose widest row is 150 give 150 by 2 * 40
		// + 5 = 85.
		this.jumpTo(biggestWidth, optionLabels.length * ChoiceDialog.STRIDE + 5.0f);
		return biggestWidth;
	}

	/**
	 * Positions relative to the left, bottom corner of the VIEWPORT.
	 */
	@Override
	public final void setPosition(final float leftUnit, final float bottomUnit)
	{
		// Only x gets the viewport offset: with scale 2 and viewportLeft 30, (10, 20) becomes (50,
		// 40).
		this.placeAt(leftUnit * CommonUtils.scale + CommonUtils.viewportLeft,
				bottomUnit * CommonUtils.scale);
	}

	@Override
	public final void updateLayout()
	{
		// A ChoiceRefreshTask is queued on the update thread, and the pools and actors are then
		// released on this thread.
		GameHelper.instance.engine.runOnUpdateThread(new ChoiceRefreshTask(this, 13), false);
		this.iconPool.recycleAll();
		this.labelPool.recycleAll();
		// Actors are detached and recycled from the end, leaving the list empty so a later
		// onDefeat would build new ones.
		for (int i = this.actors.size() - 1; i >= 0; --i)
		{
			final RectangleSprite actor = (RectangleSprite)this.actors.remove(i);
			actor.detachSelf();
			actor.recycle();
		}
		if (this.touchArea != null)
		{
			this.touchArea.detachSelf();
			this.touchArea.recycle();
			this.touchArea = null;
		}
	}

	public static void showOption(final ChoiceDialog choiceDialog, final int i)
	{
		// i must be a valid label index; the touch area is placed over that label with 3 extra
		// units on each side.
		final PooledTextEntity label = (PooledTextEntity)choiceDialog.labels.get(i);
		final ActionHandler handler = new ActionHandler(choiceDialog, i, 3);
		// Four ScaleEffect steps of 0.125 s each, 0.5 s in all, with sine-in and sine-out easing
		// in turn; the ActionHandler of kind 3 for row i is handed to the sequence.
		final SequenceModifier parallel = new SequenceModifier(null, handler, new Modifier[] {
			new ScaleEffect(0.125f, EasingFunction.sineIn(), 0),
			new ScaleEffect(0.125f, EasingFunction.sineOut(), 1),
			new ScaleEffect(0.125f, EasingFunction.sineIn(), 0),
			new ScaleEffect(0.125f, EasingFunction.sineOut(), 1)});
		choiceDialog.touchArea.setPosition(label.x - 3.0f, label.y);
		choiceDialog.touchArea.setWidth(label.width + 6.0f);
		choiceDialog.touchArea.setHeight(label.height);
		choiceDialog.touchArea.visible = true;
		// With animations on, the flash runs alongside a 0.25 s move of touchArea from its place
		// straight to y = -15; with animations off, only the flash runs.
		if (SaveManager.isAnimationEnabled())
		{
			final MovePath path = new MovePath(2);
			path.addPoint(choiceDialog.touchArea.x, choiceDialog.touchArea.y);
			path.addPoint(choiceDialog.touchArea.x, -15.0f);
			choiceDialog.touchArea.registerEntityModifier(new ParallelModifier(null, new Modifier[] {new MoveAction(0.25f, path), parallel}));
		}
		else
		{
			choiceDialog.touchArea.registerEntityModifier(parallel);
		}
	}
}

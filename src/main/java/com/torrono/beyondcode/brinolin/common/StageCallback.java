/*
 * A TaskCallback whose kind picks what happens when a task starts and when it finishes: playing
 * sounds, notifying an ActionListener, recycling effect sprites, retiring particles, fading out
 * dialog lines and hiding stage sprites. owner, target and index are cast per kind, so each
 * creator must pass the types its kind expects. The first two constructors differ only in argument
 * order. The third fixes kind 4 and stores the listener as target and the sprite array as owner.
 */
package com.torrono.beyondcode.brinolin.common;

import particle.ActionSprite;
import billing.DispatchCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.EventQuest00402;
import context.EventContext;
import app.event.util.EasingFunction;
import app.battle.effect.BattleEffects;
import app.battle.effect.BattleSequenceAction;
import app.battle.effect.SpecialEffect;
import entity.Entity;
import app.text.GameHelper;
import app.dalrotro.DalroTroBluebirdStage;
import modifier.AlphaModifier;
import modifier.ScaleEffect;
import modifier.TaskCallback;
import particle.ParticleEmitter;
import app.menu.MenuController;
import app.stage.DialogBox;
import app.stage.SceneCleanupHandler;
import sprite.AnimatedSprite;
import sprite.Sprite;
import label.TextLabel;

import java.util.ArrayList;

public final class StageCallback implements TaskCallback
{
	public final int kind;
	public final Object owner;
	public final int index;
	public final Object target;
	
	public StageCallback(final Object owner, final int index, final Object target, final int kind)
	{
		this.kind = kind;
		this.owner = owner;
		this.index = index;
		this.target = target;
	}
	
	public StageCallback(final Object owner, final Object target, final int index, final int kind)
	{
		this.kind = kind;
		this.owner = owner;
		this.target = target;
		this.index = index;
	}
	
	public StageCallback(final ActionListener listener, final int index, final Sprite[] sprites)
	{
		this.kind = 4;
		this.target = listener;
		this.index = index;
		this.owner = sprites;
	}
	
	@Override
	public final void onStarted(final EventContext eventContext, final Object call)
	{
		switch (this.kind)
		{
		case 0:
		{
			CommonAssets.getEffect(CommonEffectType.LEVEL_UP).play();
			break;
		}
		case 1:
		{
			// Only index 0 forwards the start to the action's listener; other indices stay silent.
			if (this.index == 0)
			{
				final ActionListener listener = (ActionListener) ((BattleSequenceAction) this.owner).listener;
				if (listener != null)
					listener.onStart();
			}
			break;
		}
		case 2:
		{
			break;
		}
		case 3:
		{
			break;
		}
		case 4:
		{
			final ActionListener listener = (ActionListener) this.target;
			// Kind 4 reports start and completion only for index 1. Other indices, and a null
			// listener, are ignored.
			if (listener != null && this.index == 1)
				listener.onStart();
			break;
		}
		case 5:
		{
			break;
		}
		case 6:
		{
			// Kind 6 and the default kind make the label visible but fully transparent as the task
			// begins.
			final TextLabel text = (TextLabel) this.target;
			text.visible = true;
			text.setAlpha(0);
			break;
		}
		case 7:
		{
			CommonAssets.getEffect(CommonEffectType.LEVEL_UP).play();
			break;
		}
		case 8:
		{
			final ActionListener listener = (ActionListener) this.target;
			listener.onStart();
			break;
		}
		case 9:
		{
			break;
		}
		default:
		{
			final TextLabel text = (TextLabel) this.target;
			text.visible = true;
			text.setAlpha(0);
			break;
		}
		}
	}
	
	@Override
	public final void onFinished(final EventContext eventContext, final Object call)
	{
		switch (this.kind)
		{
		case 0:
		{
			GameHelper.instance.engine.runOnUpdateThread(new androidx.activity.i_2(this, 4), true);
			break;
		}
		case 1:
		{
			((AnimatedSprite) this.target).animate(BattleParameter.scaleLongValue(100L), BattleEffects.getElementFrames(ElementType.FIRE, true), 0, new DispatchCallback(this, 17));
			break;
		}
		case 2:
		{
			final ActionListener listener = (ActionListener) this.target;
			if (listener != null)
				listener.onComplete();
			final ParticleEmitter emitter = (ParticleEmitter) ((SpecialEffect) this.owner).effectSprite;
			final ArrayList particles = (ArrayList) emitter.particles;
			((ActionSprite) particles.get(this.index)).active = false;
			((ArrayList) emitter.states).remove(this.index);
			((ArrayList) emitter.particles).remove(this.index);
			break;
		}
		case 3:
		{
			((BattleEffects) this.owner).spritePool.recycle(((Sprite[]) this.target)[this.index]);
			break;
		}
		case 4:
		{
			final ActionListener listener = (ActionListener) this.target;
			if (listener != null && this.index == 1)
				listener.onComplete();
			break;
		}
		case 5:
		{
			((BattleEffects) this.owner).spritePool.recycle(((AnimatedSprite[]) this.target)[this.index]);
			break;
		}
		case 6:
		{
			final TextLabel text = (TextLabel) this.target;
			final DialogBox dialogBox = (DialogBox) this.owner;
			final String[] lines = dialogBox.lines;
			final ArrayList<TextLabel> pending = dialogBox.pending;
			// When the last line's task finishes and no fade has begun, waiting is set so the fade
			// starts only once. Every pending label then gets a sine-out ScaleEffect, and the
			// dialog's scene fades from its current alpha to 0, with cleanup handed to
			// SceneCleanupHandler.
			if (this.index == lines.length - 1 && !dialogBox.waiting)
			{
				dialogBox.waiting = true;
				for (final TextLabel textLine : pending)
				{
					textLine.clearEntityModifiers();
					textLine.registerEntityModifier(new ScaleEffect(1, EasingFunction.sineOut(), 1));
				}
				dialogBox.scene.clearEntityModifiers();
				final Entity scene = dialogBox.scene;
				scene.registerEntityModifier(new AlphaModifier(1, scene.color.getAlpha(), 0, new SceneCleanupHandler(dialogBox), EasingFunction.sineOut(), 0));
			}
			// Each finished line, last or not, leaves the pending list and goes back to the text
			// pool.
			pending.remove(text);
			dialogBox.textView.recycle(text);
			break;
		}
		case 7:
		{
			GameHelper.instance.engine.runOnUpdateThread(new androidx.activity.i_2(this, 17), true);
			break;
		}
		case 8:
		{
			final EventParameter param = EventParameter.instance;
			// Places the display stand item at index, then reports completion to the listener.
			param.displayStandContent[this.index].getType().setEffectItemPlace();
			((ActionListener) this.target).onComplete();
			break;
		}
		case 9:
		{
			// Only the bird at index 1 moves the quest on, but every bird that finishes is hidden.
			if (this.index == 1)
				((EventQuest00402) this.owner).proceed(null);
			((DalroTroBluebirdStage) this.target).birdGroup2[this.index].setVisible(false);
			break;
		}
		default:
		{
			final TextLabel text = (TextLabel) this.target;
			final app.menu.MenuController textBox = (app.menu.MenuController) this.owner;
			// In the default kind, the last line's finish closes the menu text box through
			// MenuController.finish before the label is recycled.
			if (this.index == ((ArrayList) textBox.lines).size() - 1)
				app.menu.MenuController.finish(textBox);
			textBox.pending.remove(text);
			textBox.textPool.recycle(text);
			break;
		}
		}
	}
}

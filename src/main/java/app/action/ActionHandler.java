/*
 * Runs the per-kind work for a task callback: the `kind` chosen at construction selects a branch
 * in both `onStarted` and `onFinished`, `target` is cast to the type that branch expects, and
 * `index` picks an element or variant inside it. Most branches register modifier chains on sprites
 * or text: a staggered magic-circle burst, drop-in counters, a looping shoreline path, a jumping
 * sprite, and timed text lines pulled from a dialog box or a menu. `onStarted` only does work for
 * kinds 5, 9 and 11, and each of those pairs with a matching `onFinished` branch that undoes or
 * completes it. The two narrower constructors fix the kind to 5 or 8.
 */
package app.action;

import app.mainmenu.ChainedCallback;
import app.battle.effect.EffectHelper;
import app.dialog.EventCallback;
import app.dialog.QuestHelper;
import app.dialog.TaggedCallback;
import entity.EventData;
import context.EventContext;
import app.event.util.EasingFunction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;
import modifier.SequenceModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.ParallelModifier;
import modifier.TaskCallback;
import app.reel.DeferredTask;
import app.menu.MenuController;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.stage.DialogBox;
import app.stage.SceneCleanupHandler;
import app.text.GameHelper;
import app.ui.PooledTextEntity;

import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.SceneController;
import com.torrono.beyondcode.brinolin.common.StageCallback;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.fishing.FishingAssets;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.flippuzzlegame.GalsaTroGameAssets;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;

import java.util.ArrayList;

public final class ActionHandler implements TaskCallback
{
	// selects which of the callback variants this instance runs
	public final int kind;

	/**
	 * The third argument becomes `kind` and the second becomes `index`. The runtime type of `obj`
	 * must match the cast used by that kind's branches, or the first callback throws
	 * ClassCastException.
	 */
	public ActionHandler(Object obj, int action, int event)
	{
		kind = event;
		target = obj;
		index = action;
	}


	@Override
	public final void onStarted(EventContext context, Object task)
	{
		// Every branch, including the empty ones, casts `task` to EventData, so a task of any
		// other type throws even where nothing else happens.
		switch (kind)
		{
		case 0:
		{
			EventData eventBundle0 = (EventData) task;
			break;
		}
		case 1:
		{
			EventData eventBundle1 = (EventData) task;
			break;
		}
		case 2:
		{
			EventData eventBundle2 = (EventData) task;
			break;
		}
		case 3:
		{
			EventData eventBundle3 = (EventData) task;
			break;
		}
		case 4:
		{
			EventData eventBundle4 = (EventData) task;
			break;
		}
		case 5:
		{
			EventData eventBundle5 = (EventData) task;

			// Only index 0 forwards the start to the listener, so several handlers can share one
			// listener without repeated calls.
			if (index == 0)
			{
				((ActionListener) target).onStart();
			} //end if

			break;
		}
		case 6:
		{
			EventData eventBundle6 = (EventData) task;
			break;
		}
		case 7:
		{
			EventData eventBundle7 = (EventData) task;
			break;
		}
		case 8:
		{
			EventData eventBundle8 = (EventData) task;
			break;
		}
		case 9:
		{
			// Hides the sprite when the task starts; kind 9 in `onFinished` makes it visible again
			// and starts the jump.
			EventData eventBundle9 = (EventData) task;

			((Sprite) target).visible = false;
			break;
		}
		case 10:
		{
			EventData eventBundle10 = (EventData) task;
			break;
		}
		case 11:
		{
			// Places the marker at (0, 340) with scale 1.25 for index 2 and 0.6 otherwise, at
			// alpha 0, so it is attached and visible but not yet seen until something fades it in;
			// kind 11 in `onFinished` hides it again.
			EventData eventBundle11 = (EventData) task;

			((FishingScene) target).startMarkerText.setPosition(0, 240 + 100);
			((FishingScene) target).startMarkerText.setScale(index == 2 ? 1.25F : 0.6F);
			((FishingScene) target).startMarkerText.setAlpha(0);
			((FishingScene) target).startMarkerText.setVisible(true);
			break;
		}
		default:
		{
			EventData eventBundle12 = (EventData) task;
			break;
		}
		} //end switch
	}


	@Override
	public final void onFinished(EventContext context, Object task)
	{
		switch (kind)
		{
		case 0:
		{
			EventData data = (EventData) task;

			TaggedCallback callback = (TaggedCallback) target;

			// Only index 0 plays the burst. Parts 2, 1 and 0 each fade out while scaling from 1 to
			// 12, starting at 0 s, 0.4 s and 0.7 s. After part 0's 0.3 s effect, a further 0.3 s
			// delay fires EventCallback(this, 17).
			if (index == 0)
			{
				MixGameMagicCircle circle = (MixGameMagicCircle) callback.owner;
				((Sprite[]) circle.parts)[2].registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{(new ParallelModifier(null, new Modifier[]{new AlphaModifier(0.3F, 1.0F, 0.0F, 0), new ScaleModifier(0.5F, 1.0F,
					12.0F, 1.0F,
					12.0F, null, EasingFunction.sineIn(),
					1)}))}));
				((Sprite[]) circle.parts)[1].registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{(new DelayModifier(0.4F)), (new ParallelModifier(null, new Modifier[]{new AlphaModifier(0.2F, 1.0F, 0.0F, 0), new ScaleModifier(0.3F, 1.0F,
					12.0F, 1.0F,
					12.0F, null, EasingFunction.sineIn(),
					1)}))}));
				((Sprite[]) circle.parts)[0].registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{(new DelayModifier(0.7F)), (new ParallelModifier(null, new Modifier[]{new AlphaModifier(0.2F, 1.0F, 0.0F, 0), new ScaleModifier(0.3F, 1.0F,
					12.0F, 1.0F,
					12.0F, null, EasingFunction.sineIn(),
					1)})), new DelayModifier(0.3F, new EventCallback(this, 17))}));
			} //end if

			break;
		}
		case 1:
		{
			EventData data = (EventData) task;

			// Shows the counter sprite at `index`, which must be inside `amounts`. It shrinks from
			// scale 8 to 1 while fading from 0 to 1, both over 0.5 s.
			MixGameMagicCircle circle = (MixGameMagicCircle) target;
			((AnimatedSprite[]) circle.amounts)[index].setVisible(true);

			((AnimatedSprite[]) circle.amounts)[index].registerEntityModifier(new ParallelModifier(null, new Modifier[]{new ScaleModifier(0.5F, (float)
				8, 1.0F, (float) 8, 1.0F, null, EasingFunction.sineIn(), 1), new AlphaModifier(0.5F, 0.0F,
				1.0F, 0)}));
			break;
		}
		case 2:
		{
			EventData data = (EventData) task;

			// The deferred task is queued for the update thread before the state is applied on
			// this thread, so it runs later, not inside this call.
			GameHelper.instance.engine.runOnUpdateThread(new DeferredTask(this, 11), false);
			SceneController controller = (SceneController) target;

			controller.applyState(controller.state, index);

			break;
		}
		case 3:
		{
			EventData data = (EventData) task;

			ChoiceDialog dialog = (ChoiceDialog) target;
			// The option string is read from the label's userData before the touch area is hidden
			// and the dialog is dismissed, then handed to `onOptionSelected`.
			String option = (String) ((PooledTextEntity) dialog.labels.get(index)).userData;
			dialog.touchArea.visible = false;
			dialog.dismiss();
			dialog.onOptionSelected(option);
			break;
		}
		case 4:
		{
			EventData data = (EventData) task;

			BlacksmithGameAssets blacksmith = ((BlacksmithGameAssets) target);
			blacksmith.slotSprites[index].setVisible(false);
			// Every slot hides its own sprite, but only index 0 plays the reset sound and starts a
			// new round, so a batch of slot callbacks restarts the round once.
			if (index == 0)
			{
				blacksmith.smithResetSound.play();
				blacksmith.startSlotRound();
			} //end if

			break;
		}
		case 5:
		{
			EventData data = (EventData) task;

			// As in `onStarted`, only index 0 reaches the listener.
			if (index == 0)
			{
				((ActionListener) target).onComplete();
			} //end if

			break;
		}
		case 6:
		{
			// Plays frames 3,2,1,0,1,2,3,4 at 100 ms each, with Integer.MAX_VALUE as the loop
			// count.
			EventData data = (EventData) task;
			((GalsaTroGameAssets) target).tiles[index].animate(100L, new int[]{3, 2, 1,
				0, 1, 2,
				3, 4}, Integer.MAX_VALUE, null);
			break;
		}
		case 7:
		{
			EventData data = (EventData) task;

			DialogBox dialogBox = ((SceneCleanupHandler) target).owner;
			// While the box is waiting, the callback shows nothing and leaves `pageIndex`
			// unchanged.
			if (!dialogBox.waiting)
			{
				PooledTextEntity text = ((PooledTextEntity) dialogBox.textView.obtain());
				dialogBox.pending.add(text);
				text.setColor(CommonUtils.textColor);
				text.blendSource = 770;
				text.blendDestination = 771;
				text.visible = false;
				// A pooled entity may still be attached from earlier use, so it is attached only
				// when it has no parent.
				if (!text.hasParent())
				{
					dialogBox.textLayer.attachChild(text);
				} //end if

				text.setPosition(15.0F, 0.0F);
				// Reads the current line and then advances `pageIndex`; `pageIndex` must be below
				// `lines.length` here.
				text.setText(dialogBox.lines[dialogBox.pageIndex++]);
				StageCallback callback = (new StageCallback(dialogBox, text, index, 6));
				// The scale-in, 8 s hold and scale-out add up to 10 s, the same as the alpha
				// modifier's first argument. The StageCallback with tag 6 is notified when the
				// parallel pair ends.
				text.registerModifier(new ParallelModifier(callback, new Modifier[]{(new AlphaModifier(10.0F, 410.0F, -10.0F, 2)), (new

					SequenceModifier(null,
					null, new Modifier[]{(new
					ScaleEffect(1.0F, EasingFunction.sineIn(),
					0)), (new DelayModifier(8.0F)), (new ScaleEffect(1.0F, EasingFunction.sineOut(), 1))}))}));
			} //end if

			break;
		}
		case 8:
		{
			EventData data = (EventData) task;

			AnimatedSprite sprite = ((AnimatedSprite) target);
			TileType[] types = ShoreStageAssets.tileTypes;
			// Builds 14 legs of a closed loop around the shore, starting at leg `index` and
			// wrapping after leg 13. For example, index 12 gives legs 12, 13, 0, 1, …, 11. Leg 13
			// ends at (394, 136), where leg 0 begins, so the sequence joins end to start.
			Modifier[] modifiers = new Modifier[14];
			int current = index;

			for (int step = 0; step < 14; ++step)
			{
				switch (current)
				{
				case 0:
					// Every x coordinate carries the same +50 offset. Leg 0 runs from (394, 136)
					// to (210, 136) in 12.2 s.
					modifiers[step] = (new MoveAction(12.2F, QuestHelper.createPath(50 + 344, 126 + 10, 50 + 160, 126 + 10, 2)));
					break;

				case 1:
					modifiers[step] = (new ParallelModifier(
						null, new Modifier[]{(new MoveAction(0.85F, QuestHelper.createPath(50 + 160, 126 + 10, 50 + 152, 146, 2))),
							(new AlphaModifier(0.85F, 0.0F, -90.0F, 3))}));
					break;

				case 2:
					modifiers[step] = (new MoveAction(3.5F, QuestHelper.createPath(50 + 152, 146, 50 + 152, 195, 2)));
					break;

				case 3:
					modifiers[step] = (new ParallelModifier(
						null, new Modifier[]{(new MoveAction(0.5F, QuestHelper.createPath(50 + 152, 195, 50 + 146, 202, 2))),
							(new AlphaModifier(0.5F, -90.0F, 0.0F, 3))}));
					break;

				case 4:
					modifiers[step] = (new MoveAction(0.8F, QuestHelper.createPath(50 + 146, 202, 50 + 132, 202, 2)));
					break;

				case 5:
					modifiers[step] = (new ParallelModifier(
						null, new Modifier[]{(new MoveAction(0.5F, QuestHelper.createPath(50 + 132, 202, 50 + 127, 195, 2))),
							(new AlphaModifier(0.5F, 0.0F, 90.0F, 3))}));
					break;

				case 6:
					modifiers[step] = (new MoveAction(9.5F, QuestHelper.createPath(50 + 127, 195, 50 + 127, 55, 2)));
					break;

				case 7:
					modifiers[step] = (new ParallelModifier(
						null, new Modifier[]{(new MoveAction(16.0F, QuestHelper.createPath(50 + 127, 55, 50 + 379, 55, 2))),
							(new AlphaModifier(0.5F, 0.0F, -90.0F, 3))}));
					break;

				case 8:
					modifiers[step] = (new MoveAction(9.5F, QuestHelper.createPath(50 + 379, 55, 50 + 379, 195, 2)));
					break;

				case 9:
					modifiers[step] = (new ParallelModifier(
						null, new Modifier[]{(new MoveAction(0.5F, QuestHelper.createPath(50 + 379, 195, 50 + 373, 202, 2))),
							(new AlphaModifier(0.5F, -90.0F, 0.0F, 3))}));
					break;

				case 10:
					modifiers[step] = (new MoveAction(0.8F, QuestHelper.createPath(50 + 373, 202, 50 + 359, 202, 2)));
					break;

				case 11:
					modifiers[step] = (new ParallelModifier(
						null, new Modifier[]{(new MoveAction(0.5F, QuestHelper.createPath(50 + 359, 202, 50 + 354, 195, 2))),
							(new AlphaModifier(0.5F, 0.0F, 90.0F, 3))}));
					break;

				case 12:
					modifiers[step] = (new MoveAction(3.5F, QuestHelper.createPath(50 + 354, 195, 50 + 354, 146, 2)));
					break;

				case 13:
					modifiers[step] = (new ParallelModifier(
						null, new Modifier[]{(new MoveAction(0.85F, QuestHelper.createPath(50 + 354, 146, 50 + 344, 126 + 10, 2))),
							(new AlphaModifier(0.85F, 90.0F, 0.0F, 3))}));
				} //end switch

				// Wraps the leg number so that every one of the 14 legs is used exactly once per
				// build.
				if (++current >= 14)
				{
					current = 0;
				} //end if
			} //end for

			sprite.registerEntityModifier(new ModifierAction((new SequenceModifier(
				null, null, modifiers)), -1));
			break;
		}
		case 9:
		{
			EventData ed = (EventData) task;

			Sprite sprite = ((Sprite) target);
			sprite.visible = true;
			MovePath p = (new MovePath(2));
			p.addPoint(sprite.x, sprite.y);

			final float newFreq = 2.0F;
			float newY = sprite.y;
			// Index 0 jumps 20 right with height 40, and any other index jumps 30 left with height
			// 60. For example, a sprite at x = 100 lands at 120 or at 70.
			float xJump = sprite.x + (index == 0 ? 20 : -30);
			int yJump = index == 0 ? 40 : 60;
			EasingFunction e = EffectHelper.addPathPoint(newY, yJump, p, xJump);
			MoveAction m = new MoveAction(1.2F, p, e);
			// The scale chain is 0.4 s from 0 to 2, a 0.4 s hold, then 0.4 s from 2 to 2.5. The
			// alpha chain is 0.1 + 0.8 + 0.3 s. Both total 1.2 s, the same as the move.
			SequenceModifier jump = (new SequenceModifier(
				null,
				null, new Modifier[]{(new ScaleModifier(0.4F, 0.0F, newFreq)), (new DelayModifier(0.4F)),
				(new ScaleModifier(0.4F, newFreq, newFreq + 0.5F, newFreq, newFreq + 0.5F, null, EasingFunction.sineIn(),
					1))}));
			SequenceModifier anim = (new SequenceModifier(
				null, null, new Modifier[]{(new AlphaModifier(0.1F,
				0.0F, 0.8F, 0)), (new DelayModifier(0.8F)), (new AlphaModifier(0.3F, 0.8F, 0.0F, null, EasingFunction.sineIn(),
				0))}));
			sprite.registerEntityModifier(new ModifierAction(new ParallelModifier(null, new Modifier[]{m, jump, anim}), -1));

			break;
		}
		case 10:
		{
			// Reveals the fishing indicator at `index`, which must be inside `indicators`.
			EventData data = (EventData) task;

			((FishingAssets) target).indicators[index].setVisible(true);
			break;
		}
		case 11:
		{
			// Ends what kind 11 began in `onStarted` by hiding the marker text again.
			EventData data = (EventData) task;

			((FishingScene) target).startMarkerText.setVisible(false);

			break;
		}
		default:
		{
			EventData data = (EventData) task;
			// Mirrors kind 7 for a MenuController. The difference is that CommonUtils.scale is
			// applied both to the text and to the alpha modifier's second value, and the callback
			// tag is 10.
			ChainedCallback actor = ((ChainedCallback) target);
			MenuController scroller = actor.owner;
			if (!scroller.waiting)
			{
				PooledTextEntity text = ((PooledTextEntity) scroller.textPool.obtain());
				scroller.pending.add(text);
				text.setColor(CommonUtils.textColor);
				text.setScale(CommonUtils.scale);
				text.blendSource = 770;
				text.blendDestination = 771;
				text.visible = false;
				if (!text.hasParent())
				{
					scroller.container.attachChild(text);
				} //end if

				// `lineIndex` is read and then advanced; it must be below the size of `lines`.
				text.setText((CharSequence) ((ArrayList) scroller.lines).get(scroller.lineIndex++));
				StageCallback callback = new StageCallback(scroller, text, index, 10);
				text.registerModifier(new ParallelModifier(callback, new Modifier[]{(new AlphaModifier(10.0F, CommonUtils.scale * 410.0F, -10.0F, 2)), (new

					SequenceModifier(null,
					null, new Modifier[]{(new
					ScaleEffect(1.0F, EasingFunction.sineIn(),
					0)), (new DelayModifier(8.0F)), (new ScaleEffect(1.0F, EasingFunction.sineOut(), 1))}))}));
			} //end if

			break;
		}
		} //end switch
	}

	/**
	 * Fixes kind 5, so `listener` only hears about tasks through the index-0 checks in both
	 * callbacks.
	 */
	public ActionHandler(int action, ActionListener listener)
	{
		kind = 5;
		index = action;
		target = listener;
	}

	/**
	 * `assets` is not stored. Kind 8 uses `action` as the starting leg, from 0 to 13, of the shore
	 * loop.
	 */
	public ActionHandler(ShoreStageAssets assets, AnimatedSprite sprite, int action)
	{
		kind = 8;
		target = sprite;
		index = action;
	}

	/**
	 * Cast per kind to whatever that branch expects, so a single handler instance serves exactly
	 * one kind.
	 */
	public final Object target;
	public final int index;
}

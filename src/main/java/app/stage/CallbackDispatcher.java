/*
 * Runs one of many stage callbacks, chosen by the int type fixed at construction, when a
 * TaskCallback task starts or finishes. Each body casts the stored target to the class it expects
 * and calls into it. onStarted mostly forwards a start notice to a listener, and onFinished mostly
 * advances a stage event or forwards a completion notice. A few finish bodies chain further by
 * handing this same dispatcher to a fade, a swim or an animation, wrapped in an adapter with its
 * own kind number. The caller must pair each type with a target of the matching class, or the cast
 * throws ClassCastException.
 */
package app.stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.stage.actors.MerGirlMermaidActor;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event102B;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event201B;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event202B;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00202;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00203;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event301B;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event306B;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event308B;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event309B;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event311B;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event312A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event312B;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event313B;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event315A;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00120;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5002;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00402;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallback;
import app.bridge.MultiRoleAdapter;
import app.callback2.GraveMausoleumStage;
import app.dialog2.FadeCallback;
import app.dialog2.FadeOverlay;
import app.dispatch2.ActorGroupCallback;
import app.dispatch2.TaggedCallback;
import app.fishing.ui.FishingCompletionCallback;
import app.interact.ItemTakeCallback;
import app.shore.MermaidExitHandler;
import app.shore.TaskDispatcher;
import scripting.SceneActorCallback;

import org.andengine.util.color.Color;

public final class CallbackDispatcher implements modifier.TaskCallback {
	/**
	 * The object each case acts on; its class depends on type, for example a MoveAction for 7, a
	 * FadeCallback for 8 and 9, and an event class for most finish cases.
	 */
	public final Object target;
	// Selects which callback body runs for the target
	public final int type;

	@Override
	public final void onStarted(final context.EventContext context, final Object dataObject) {
		// Java matches the case labels whatever their order, so any type with no case here, such
		// as 1, 2 or 4, reaches default and does nothing at start.
		switch (this.type) {
			default: {
				// Every case casts dataObject to EventData, so a value of another class throws
				// here, but no case reads the result.
				final entity.EventData data = (entity.EventData)dataObject;
				break;
			}
			case 7: {
				final entity.EventData data = (entity.EventData)dataObject;
				final motion.MoveAction action = (motion.MoveAction)this.target;
				// The move's own start handling runs before its optional listener is told; case 7
				// in onFinished keeps the same order with onModifierFinished and then g().
				action.onModifierStarted(data);

				// The optional listener e is told after onModifierStarted(data) has run, so the action's own state
				// is updated first.
				if (action.e != null) {
					action.e.a();
				}
				break;
			}
			case 10: {
				final entity.EventData data = (entity.EventData)dataObject;
				// This case ignores target: it builds a two-point path from the walker's position
				// straight down 60 units, for example from (300, 400) to (300, 460).
				entity.Entity actor = GameContext.instance.walkingStage;
				final motion.MovePath abstractPath = new motion.MovePath(2);
				abstractPath.addPoint(actor.x, actor.y);
				abstractPath.addPoint(actor.x, actor.y + 60.0f);
				// The listener is null, so nothing is told when this downward walk ends.
				GameContext.instance.followPath(abstractPath, null);
				break;
			}
			case 17: {
				final entity.EventData data = (entity.EventData)dataObject;
				final TaskDispatcher dispatcher = (TaskDispatcher)this.target;
				((ActionListener) dispatcher).onStart();
				break;
			}
			case 18: {
				final entity.EventData data = (entity.EventData)dataObject;
				final FishingCompletionCallback fishingCallback = (FishingCompletionCallback)this.target;
				fishingCallback.onStart();
				break;
			}
			case 3: {
				final entity.EventData data = (entity.EventData)dataObject;
				final ItemTakeCallback itemTakeCallback = (ItemTakeCallback)this.target;
				// The item take is only forwarded at start; case 3 in onFinished also updates the
				// display stand before it completes.
				itemTakeCallback.listener.onStart();
				break;
			}
			case 8: {
				final entity.EventData data = (entity.EventData)dataObject;
				final FadeCallback fadeCallback = (FadeCallback)this.target;
				// Kind 8 hides the top overlay only when the task finishes, whereas kind 9 hides
				// it and plays soundB before the start is passed on.
				fadeCallback.assets.onStart();
				break;
			}
			case 9: {
				final entity.EventData data = (entity.EventData)dataObject;
				final FadeCallback fadeCallback = (FadeCallback)this.target;
				final entity.Entity topOverlay = fadeCallback.owner.topOverlay;
				topOverlay.visible = false;
				fadeCallback.owner.factory.soundB.play();
				fadeCallback.assets.onStart();
				break;
			}
			case 0: {
				final entity.EventData data = (entity.EventData)dataObject;
				final TileBackdrop backdrop = (TileBackdrop)this.target;
				// The backdrop's layer and tiles fields are cast to the listener and HUD they hold
				// for kind 0.
				final ActionListener listener = (ActionListener)backdrop.layer;
				listener.onStart();
				final StageHud statsHud = (StageHud)backdrop.tiles;
				// The bookshelf panel is shown only while the task runs; case 0 in onFinished
				// hides it again.
				statsHud.bookshelfPanel.visible = true;
				break;
			}
		}
	}

	@Override
	public final void onFinished(final context.EventContext context, final Object dataObject) {
		// A type with no case here falls to default, which casts target to EventQuest00201; type 1
		// has its own empty case, so it does nothing.
		switch (this.type) {
			case 0: {
				final entity.EventData data = (entity.EventData)dataObject;
				final TileBackdrop backdrop = (TileBackdrop)this.target;
				final StageHud statsHud = (StageHud)backdrop.tiles;
				statsHud.bookshelfPanel.visible = false;
				// After the panel is hidden, the HUD fades its background over the backdrop's
				// duration to the backdrop's colour, with this dispatcher wrapped in
				// MultiRoleAdapter kind 7 as the fade's listener.
				statsHud.fadeBackground(backdrop.duration, (Color)backdrop.color, new MultiRoleAdapter(this, 7));
				break;
			}
			case 7: {
				final entity.EventData data = (entity.EventData)dataObject;
				final motion.MoveAction moveAction = (motion.MoveAction)this.target;
				moveAction.onModifierFinished(data);

				if (moveAction.e != null) {
					moveAction.e.g();
				}
				break;
			}
			case 17: {
				final entity.EventData data = (entity.EventData)dataObject;
				final TaskDispatcher evT = (TaskDispatcher)this.target;
				((ActionListener) evT).onComplete();
				break;
			}
			case 18: {
				final entity.EventData data = (entity.EventData)dataObject;
				final FishingCompletionCallback fishingCallback = (FishingCompletionCallback)this.target;
				fishingCallback.onComplete();
				break;
			}
			case 24: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event312A event312A = (Event312A)this.target;
				// Some event cases pass null to advanceEvent and others pass an empty string; each
				// case keeps the argument its event class is given here.
				event312A.advanceEvent(null);
				break;
			}
			case 8: {
				final entity.EventData data = (entity.EventData)dataObject;
				final FadeCallback fadeCallback = (FadeCallback)this.target;
				fadeCallback.owner.topOverlay.visible = false;
				fadeCallback.assets.onComplete();
				break;
			}
			case 9: {
				final entity.EventData data = (entity.EventData)dataObject;
				final FadeCallback fadeCallback = (FadeCallback)this.target;
				fadeCallback.assets.onComplete();
				break;
			}
			case 16: {
				final entity.EventData data = (entity.EventData)dataObject;
				final ActionCallback actionCallback = (ActionCallback)this.target;
				// For kind 16 the real listener is the ActionCallback's payload, not the target
				// itself.
				final ActorGroupCallback actorGroupCallback = (ActorGroupCallback)actionCallback.payload;
				actorGroupCallback.onComplete();
				break;
			}
			case 12: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event201B event201B = (Event201B)this.target;
				event201B.advanceEvent("");
				break;
			}
			case 13: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event202B event202B = (Event202B)this.target;
				event202B.advanceEvent("");
				break;
			}
			case 5: {
				final entity.EventData data = (entity.EventData)dataObject;
				// Kind 5 reaches the handler through a MultiRoleAdapter, while kind 6 reaches it
				// through a TaskDispatcher's target.
				final MermaidExitHandler handler = (MermaidExitHandler)((MultiRoleAdapter)this.target).target;
				// Only the first area of the transform effect is switched off, so the areas list
				// must hold at least one entry.
				final particle.ActionSprite sprite = handler.stage.transformEffect.areas.get(0);
				sprite.active = false;
				// The copy is hidden and the mermaid actor then swims 5 steps facing down, so the
				// handler completes only after the swim and not here.
				handler.stage.mermaidCopy.setVisible(false);
				final MerGirlMermaidActor sokranActor = (MerGirlMermaidActor)handler.stage.mermaid;
				final Direction faceDown = Direction.DOWN;
				final int steps = 5;
				// The swim's end (ActorGroupCallback 8) completes the handler's event callback.
				final ActorGroupCallback onSwimEnd = new ActorGroupCallback(this, 8);
				sokranActor.swim(faceDown, steps, onSwimEnd);
				break;
			}
			case 6: {
				final entity.EventData data = (entity.EventData)dataObject;
				final TaskDispatcher dispatcher = (TaskDispatcher)this.target;
				final MermaidExitHandler handler = (MermaidExitHandler)dispatcher.target;
				// Unlike kind 5, there is no swim: the mermaid itself is hidden and the handler's
				// callback completes at once.
				final particle.ActionSprite sprite = handler.stage.transformEffect.areas.get(0);
				sprite.active = false;
				handler.stage.mermaid.setVisible(false);
				handler.target.onComplete();
				break;
			}
			case 27: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event315A event315A = (Event315A)this.target;
				event315A.advanceEvent(null);
				break;
			}
			case 21: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event308B event308B = (Event308B)this.target;
				event308B.advanceEvent("");
				break;
			}
			case 19: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event301B event301B = (Event301B)this.target;
				event301B.advanceEvent("");
				break;
			}
			case 28: {
				final entity.EventData data = (entity.EventData)dataObject;
				final EventQuest00120 eventQuest00120 = (EventQuest00120)this.target;
				eventQuest00120.advanceEvent(null);
				break;
			}
			case 10: {
				final entity.EventData data = (entity.EventData)dataObject;
				final SceneActorCallback dialogActor = (SceneActorCallback)this.target;
				final GraveMausoleumStage graveStage = (GraveMausoleumStage)dialogActor.scene;
				// The walker is forced to face down, and the cowboy is swapped for his special
				// sprite at the same spot before it plays.
				graveStage.playCyclopsIdle();
				((WalkingStage)dialogActor.actor).setFacing(Direction.DOWN, true);
				final entity.Entity actor = graveStage.cowboy;
				graveStage.cowboySpecial.setPosition(actor.x, actor.y);
				graveStage.cowboy.setVisible(false);
				final sprite.AnimatedSprite entity = graveStage.cowboySpecial;
				entity.visible = true;
				final int frameDuration = 200;
				final int loopCount = 1;
				final ActorGroupCallback onAnimationEnd = new ActorGroupCallback(this, 13);
				// Frames 0 and 1 play at 200 ms each for one loop, so the animation ends after
				// about 400 ms and then runs ActorGroupCallback kind 13 on this dispatcher.
				entity.animate(frameDuration, new int[] { 0, 1 }, loopCount, onAnimationEnd);
				break;
			}
			case 11: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event102B event102B = (Event102B)this.target;
				event102B.advanceEvent("");
				break;
			}
			case 22: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event309B event309B = (Event309B)this.target;
				event309B.advanceEvent("");
				break;
			}
			case 23: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event311B event311B = (Event311B)this.target;
				event311B.advanceEvent("");
				break;
			}
			default: {
				final entity.EventData data = (entity.EventData)dataObject;
				final EventQuest00201 eventQuest00201 = (EventQuest00201)this.target;
				eventQuest00201.advanceEvent("");
				break;
			}
			case 2: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event5002 event5002 = (Event5002)this.target;
				event5002.advanceEvent(null);
				break;
			}
			case 25: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event312B event312B = (Event312B)this.target;
				event312B.advanceEvent("");
				break;
			}
			case 26: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event313B event313B = (Event313B)this.target;
				event313B.advanceEvent("");
				break;
			}
			case 20: {
				final entity.EventData data = (entity.EventData)dataObject;
				final Event306B event306B = (Event306B)this.target;
				event306B.advanceEvent("");
				break;
			}
			case 1: {
				final entity.EventData data = (entity.EventData)dataObject;
				// Kind 1 does nothing at finish; at start it also falls to the empty default.
				break;
			}
			case 14: {
				final entity.EventData data = (entity.EventData)dataObject;
				final EventQuest00202 eventQuest00202 = (EventQuest00202)this.target;
				eventQuest00202.advanceEvent("");
				break;
			}
			case 15: {
				final entity.EventData data = (entity.EventData)dataObject;
				final EventQuest00203 eventQuest00203 = (EventQuest00203)this.target;
				eventQuest00203.advanceEvent("");
				break;
			}
			case 4: {
				final entity.EventData data = (entity.EventData)dataObject;
				final TaggedCallback taggedCallback = (TaggedCallback)this.target;
				// For kind 4 the event to advance is the TaggedCallback's payload.
				final EventQuest00402 eventQuest00402 = (EventQuest00402)taggedCallback.payload;
				eventQuest00402.advanceEvent(null);
				break;
			}
			case 3: {
				final entity.EventData data = (entity.EventData)dataObject;
				final InventoryItem[] displayStandContent = EventParameter.instance.displayStandContent;
				final ItemTakeCallback itemTakeCallback = (ItemTakeCallback)this.target;
				// The callback's index picks a slot in the shared display stand array; it must be
				// in range and that slot must hold an item, and the slot is marked before the
				// listener completes.
				displayStandContent[itemTakeCallback.index].getInventoryType().setEffectItemPlace();
				itemTakeCallback.listener.onComplete();
				break;
			}
		}
	}

	/**
	 * Both fields are final, so a dispatcher keeps its kind and target for its whole life.
	 */
	public CallbackDispatcher(final Object target, final int type) {
		this.type = type;
		this.target = target;
	}
}

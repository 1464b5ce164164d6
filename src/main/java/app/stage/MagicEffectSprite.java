/*
 * A stage sprite played as a magic effect in two phases. playEffectAt fades it in while moving it
 * along a path and shrinking it to normal size. playSparkle plays a short frame run while it fades
 * out and doubles in size. Both phases report back through the caller's CallbackDispatcher.
 */
package app.stage;

import app.battle.effect.EventActionDispatcher;
import app.event.util.EasingFunction;
import app.interact.ShelfHotSpot;
import app.raldarix.ActionDispatcher;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import modifier.AlphaModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleModifier;
import modifier.ParallelModifier;
import scene.SceneContext;

public final class MagicEffectSprite extends ShelfHotSpot {

	public MagicEffectSprite(float x, float y, StageAssetAbstract stageAssets, SceneContext context) {
		super(x, y, stageAssets.actorSprite, context, 0.0F, 12.0F);
		// 770 and 771 are OpenGL's GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, standard alpha
		// blending, so the alpha modifiers show.
		blendFunctionSource = 770;
		blendFunctionDestination = 771;
		setAlpha(0.9F);
	}

	public final void playEffectAt(MovePath path, CallbackDispatcher callback) {
		// The duration grows with path length: a path measuring 2 runs 9.
		float time = CommonUtils.measurePath(CommonUtils.pathScale, path) * 4.5F;

		playFadeIn();
		// playFadeIn leaves alpha at 0.9; resetting it to 0 makes the fade start from fully
		// transparent.
		setAlpha(0.0F);
		setVisible(true);

		// Create modifiers
		EventActionDispatcher anchorCallback = new EventActionDispatcher(21, this, callback);
		Modifier[] modifiers = new Modifier[3];

		modifiers[0] = new MoveAction(time, path, EasingFunction.sineIn());
		modifiers[1] = new AlphaModifier(time, 0.0F, 0.9F, 0);
		// Scales from 2x down to 1x on both axes, over the same time as the move.
		modifiers[2] = new ScaleModifier(time, 2.0F, 1.0F, 2.0F, 1.0F, null, EasingFunction.sineIn(), 1);

		ParallelModifier sequence = new ParallelModifier(anchorCallback, modifiers);
		registerEntityModifier(sequence);
	}

	public final void playSparkle(CallbackDispatcher callback) {
		setAlpha(0.9F);
		setVisible(true);
		// Five frames, 13 to 17, at 250 each, and the caller's callback is wrapped in the
		// ActionDispatcher.
		animate(250L, new int[]{13, 14, 15, 16, 17}, 0, new ActionDispatcher(13, this, callback));

		Modifier[] modifiers = new Modifier[2];

		modifiers[0] = new AlphaModifier(3.5F, 0.9F, 0.0F, null, EasingFunction.sineIn(), 0);
		modifiers[1] = new ScaleModifier(3.5F, 1.0F, 2.0F, 1.0F, 2.0F, null, EasingFunction.sineIn(), 1);

		// This modifier has no finish listener, so the caller's callback is tied only to the frame
		// animation.
		ParallelModifier sequence = new ParallelModifier(null, modifiers);
		registerEntityModifier(sequence);
	}

	/** playEffectAt under the name s13 EventQuest00202 floats the shadow down by. */
	public final void floatAlong(MovePath path, CallbackDispatcher callback) {
		playEffectAt(path, callback);
	}

	/** playSparkle (the shadow fades out and grows) under the name s13 EventQuest00202 sends it off by. */
	public final void retreat(CallbackDispatcher callback) {
		playSparkle(callback);
	}

	public final void playFadeIn() {
		setAlpha(0.9F);
		setVisible(true);
		// Frames 10 to 12 at 150 each, with a loop count of Integer.MAX_VALUE so they keep
		// cycling.
		animate(150L, new int[]{10, 11, 12}, Integer.MAX_VALUE, null);
	}
}

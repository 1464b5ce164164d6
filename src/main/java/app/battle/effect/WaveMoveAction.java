/*
 * Modifier callback that, when its modifier finishes, moves one sprite of the array to height
 * offset and starts a repeating upward move on the finished entity. Nothing happens at start.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import entity.Entity;
import entity.EventData;
import context.EventContext;
import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;
import modifier.TaskCallback;
import sprite.Sprite;

public final class WaveMoveAction implements TaskCallback {
	
	public final Sprite[]sprites;
	public final int index;
	public final float offset;

	@Override
	public final void onStarted(final EventContext modifier, final Object entity){
	}

	@Override
	public final void onFinished(final EventContext modifier, final Object object){
		final EventData entity = (EventData)object;
		final Entity current = sprites[index];
		current.setPosition(current.x, offset);
		// The duration grows with the array's size. Five sprites give scaleValue(4 * 0.3f) =
		// scaleValue(1.2f), and a single sprite gives scaleValue(0).
		final float duration = BattleParameter.scaleValue((sprites.length - 1) * 0.3f, false);
		// Path from the sprite's position up to minus its height, repeated by the wrapping modifier.
		final MovePath path = new MovePath(2);
		final Entity start = sprites[index];
		// The path starts from the sprite's position after the setPosition call above, so its
		// start y is offset.
		path.to(start.x, start.y);
		final Sprite end = sprites[index];
		path.to(end.x, -end.getHeight());
		final MoveAction move = new MoveAction(duration, path);
		entity.registerEntityModifier(new ModifierAction(move, -1));
	}

	public WaveMoveAction(final Sprite[] sprites, final int index, final float offset) {
		this.sprites = sprites;
		this.index = index;
		this.offset = offset;
	}

}

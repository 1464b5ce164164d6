/*
 * Makes each of the nine puzzle slots a tap target. A press dims the tile, and a release inside it
 * looks for the empty slot directly above, below, left or right. It then either plays a fail sound
 * or starts a half-second move whose DraraNorCallback settles the board. Taps are ignored while
 * MiniGameController is busy, which DraraNorCallback sets when a move starts.
 */
package app.draranor;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import input.TouchEvent;
import motion.MoveAction;
import motion.MovePath;
import modifier.TaskCallback;
import scene.SceneContext;
import shape.RectangleSprite;
import minigame.MiniGameController;
import sprite.AnimatedSprite;
import app.tile.TileState;

public final class DraraNorTile extends RectangleSprite {
    public final TileState tileState;
    public final DraraNorGame game;

    public DraraNorTile(TileState tileState, float x, float y, float width, float height,
                           SceneContext context, DraraNorGame game) {
        super(x, y, width, height, context);
        this.tileState = tileState;
        this.game = game;
    }

    @Override
    public final boolean onTap(TouchEvent event, float touchX, float touchY) {
        TileState state = tileState;
        DraraNorTile tile = state.tile;
        // Integer.MIN_VALUE marks the empty slot
        if (!MiniGameController.instance.busy && state.value != Integer.MIN_VALUE) {
            if (event.isActionDown()) {
                // Partial alpha marks the pressed tile until release or cancel.
                tile.setAlpha(0.65f);
                return true;
            } else if (!event.isActionCancel() && containsPoint(event.x, event.y) && !event.isActionMove()) {
                if (event.isActionUp()) {
                    tile.setAlpha(0.0f);
                    DraraNorGame game = state.game;
                    // Neighbouring slots in the 3x3 grid; edge columns have no left/right neighbour
                    int slot = state.slotIndex;
                    // Example: slot 3 (column 0) gives up 0, down 6, no left and right 4. Up and
                    // down are range-checked against 0 and 9 below, while edge columns get
                    // Integer.MIN_VALUE here instead.
                    int up = slot - 3;
                    int down = slot + 3;
                    int col = slot % 3;
                    int left = col == 0 ? Integer.MIN_VALUE : slot - 1;
                    int right = col == 2 ? Integer.MIN_VALUE : slot + 1;
                    Direction direction = null;
                    int targetSlot = Integer.MIN_VALUE;
                    // Directions are tried in the order up, down, left, right, and the first empty
                    // neighbour wins.
                    if (up >= 0 && game.tiles[up].value == Integer.MIN_VALUE) {
                        direction = Direction.UP;
                        targetSlot = up;
                    } else if (down < 9 && game.tiles[down].value == Integer.MIN_VALUE) {
                        direction = Direction.DOWN;
                        targetSlot = down;
                    } else if (left != Integer.MIN_VALUE && game.tiles[left].value == Integer.MIN_VALUE) {
                        direction = Direction.LEFT;
                        targetSlot = left;
                    } else if (right != Integer.MIN_VALUE && game.tiles[right].value == Integer.MIN_VALUE) {
                        direction = Direction.RIGHT;
                        targetSlot = right;
                    }
                    if (direction == null) {
                        // With no empty neighbour, only the fail effect plays and nothing moves.
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
                        return true;
                    }
                    AnimatedSprite sprite = state.sprite;
                    float fromX = sprite.x;
                    float fromY = sprite.y;
                    // The path starts from an EffectHelper sequence at the sprite's current
                    // position and ends at the position of the empty slot's sprite.
                    MovePath path = EffectHelper.createSequenceWithOffset(fromX, fromY, 2);
                    AnimatedSprite targetSprite = game.tiles[targetSlot].sprite;
                    path.addPoint(targetSprite.x, targetSprite.y);
                    // The callback gets the starting position, not the target, so when the move
                    // ends the sprite returns to its own slot and only the value moves.
                    TaskCallback callback = new DraraNorCallback(state, fromX, fromY, targetSlot);
                    float duration = 0.5f;
                    sprite.registerEntityModifier(new MoveAction(duration, path, callback, null, EasingFunction.linear()));
                    return true;
                } else {
                    return true;
                }
            } else {
                // Reached on cancel, on any move, or when the point has left the tile: clears the
                // highlight without sliding.
                tile.setAlpha(0.0f);
                return true;
            }
        } else {
            return true;
        }
    }
}

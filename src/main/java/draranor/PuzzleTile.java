/*
 * Places one sliding-puzzle piece on a five-column grid and turns drags on it into slide requests.
 * The constructor sizes an invisible touch rectangle from the shape code and start cell. It hangs
 * an animated piece sprite on that rectangle, attaches it to the shared backdrop and registers it
 * for touch. onAreaTouched uses the shared draggedTile, the controller's busy flag and the
 * finished flag so that one piece moves at a time, and it passes direction lists to slidePiece.
 * a() undoes the constructor's registration and frees the sprite.
 */
package draranor;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2.DraraNorGame2Assets;

import app.battle.effect.TaskDispatcher;

import minigame.MiniGameController;

import org.andengine.util.color.Color;

import java.util.ArrayList;

public final class PuzzleTile extends shape.RectangleSprite
{

    public final DraraNorGame2Assets puzzleAssets;
    /**
     * Shape 1 is one cell, 2 is one column by two rows, 3 is two columns by one row, 4 is two by
     * two; any other value gets no texture region.
     */
    public final int shape;
    public final int layer;
    public final sprite.AnimatedSprite sprite;
    /**
     * Row-major cell index over five columns: column is position % 5 and row is position / 5.
     */
    public int position;
    // -2.14748365E9f means no drag is in progress
    public float dragStartX;
    public float dragStartY;
    /**
     * Set when a slide is requested; while true, move events do nothing and lifting the finger
     * keeps the controller's busy flag set.
     */
    public boolean moving;

    public PuzzleTile(final DraraNorGame2Assets puzzleAssets, final int shape, final int layer, final int position, final scene.SceneContext sceneContext)
    {
        // Example: position 7 is column 2, row 1, giving x = 194 + 2*84 = 362 and y = 30 + 84 =
        // 114. Integer division runs before Math.round, so the row is already whole.
        super(194.0f + (position % 5) * 84.0f, 30.0f + Math.round(position / 5) * 84.0f,
                (shape == 1 || shape == 2) ? 84.0f : 168.0f,
                (shape == 1 || shape == 3) ? 84.0f : 168.0f, sceneContext);

        this.dragStartX = -2.14748365E9f;
        this.dragStartY = -2.14748365E9f;
        this.moving = false;
        this.puzzleAssets = puzzleAssets;
        this.shape = shape;
        this.layer = layer;
        this.position = position;

        geometry.TiledTextureRegion region;
        switch (shape)
        {
            case 1:
                region = puzzleAssets.piece1Sprite;
                break;

            case 2:
                region = puzzleAssets.piece2Sprite;
                break;

            case 3:
                region = puzzleAssets.piece3Sprite;
                break;

            case 4:
                region = puzzleAssets.piece4Sprite;
                break;

            default:
                region = null;
                Color c = DraraNorGame2Assets.GRAY_TINT;
                break;
        }

        this.sprite = new sprite.AnimatedSprite(0.0f, 0.0f, region, sceneContext);
        this.sprite.setPosition(this.sprite.width * 0.5f, this.sprite.height * 0.5f);
        this.sprite.setScale(2.0f);
        this.sprite.setRotationCenter(width, height);
        this.sprite.setRotation(this.getTargetX(this.position));
        this.sprite.skewCenterX = width;
        this.sprite.skewCenterY = height;
        this.sprite.transformDirty = true;
        this.sprite.inverseTransformDirty = true;
        this.sprite.skewY = this.getTargetY(this.position);
        this.sprite.currentTileIndex = layer;
        // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving
        // ordinary alpha blending here and on the rectangle below.
        this.sprite.blendFunctionSource = 770;
        this.sprite.blendFunctionDestination = 771;
        this.attachChild(this.sprite);
        blendFunctionSource = 770;
        blendFunctionDestination = 771;
        // The rectangle is fully transparent, so only the child sprite shows while the rectangle
        // still receives touches.
        this.setAlpha(0.0f);
        puzzleAssets.backdrop.attachChild(this);
        puzzleAssets.scene.registerTouchArea(this);
    }

    @Override
    public boolean onAreaTouched(final input.TouchEvent touchEvent, final float localX, final float localY)
    {
        final Color tint = DraraNorGame2Assets.GRAY_TINT;

        final MiniGameController renderer = this.puzzleAssets.parameters;
        // React only while no other tile holds the touch lock and the puzzle is not finished
        if ((!renderer.busy || this.puzzleAssets.draggedTile == this)
                && !this.puzzleAssets.finished)
        {
            // Action 0 is a press: it plays the jewel sound for shape 4 and the stone sound
            // otherwise, records the start point and takes the lock.
            if (touchEvent.action == 0)
            {
                if (this.shape == 4)
                {
                    this.puzzleAssets.jewelFocusSound.play();
                } else
                {
                    this.puzzleAssets.stoneFocusSound.play();
                }

                this.sprite.setColor(DraraNorGame2Assets.GRAY_TINT);
                this.dragStartX = touchEvent.x;
                this.dragStartY = touchEvent.y;
                this.puzzleAssets.draggedTile = this;
                renderer.setBusy(true);
                return true;
            }

            if (touchEvent.isActionCancel())
            {
                this.sprite.setColor(Color.a);
                this.dragStartX = -2.14748365E9f;
                this.dragStartY = -2.14748365E9f;
                this.puzzleAssets.draggedTile = null;
                // While a slide runs the busy lock stays set, so no other piece can be grabbed
                // mid-slide.
                if (!this.moving)
                {
                    renderer.setBusy(false);
                }
                return true;
            }

            if (touchEvent.action == 2)
            {
                if (!this.moving && this.dragStartX != -2.14748365E9f)
                {
                    this.puzzleAssets.backdrop.bringToFront(this);
                    final ArrayList<Direction> list = new ArrayList<>();
                    // Each axis needs at least 63 px (90 * 0.7) from its start point, and the
                    // start point on that axis then jumps to the touch, so the next step needs
                    // another 63. A diagonal drag can add one horizontal and one vertical
                    // direction.
                    if (Math.abs(touchEvent.x - this.dragStartX) >= 90 * 0.7f)
                    {
                        if (touchEvent.x > this.dragStartX)
                        {
                            list.add(Direction.RIGHT);
                        } else
                        {
                            list.add(Direction.LEFT);
                        }
                        this.dragStartX = touchEvent.x;
                    }
                    if (Math.abs(touchEvent.y - this.dragStartY) >= 90 * 0.7f)
                    {
                        if (touchEvent.y > this.dragStartY)
                        {
                            list.add(Direction.DOWN);
                        } else
                        {
                            list.add(Direction.UP);
                        }
                        this.dragStartY = touchEvent.y;
                    }
                    if (list.size() > 0)
                    {
                        this.moving = true;
                        this.puzzleAssets.slidePiece(list, this, new TaskDispatcher(this, 22));
                    }
                    return true;
                }
                return true;
            }

            if (touchEvent.action == 1)
            {
                this.sprite.setColor(Color.a);
                this.dragStartX = -2.14748365E9f;
                this.dragStartY = -2.14748365E9f;
                this.puzzleAssets.draggedTile = null;
                if (!this.moving)
                {
                    renderer.setBusy(false);
                }
                return true;
            }
        }

        // Every path returns true, so the touch is consumed even when the lock or the finished
        // flag makes the tile ignore it.
        return true;
    }

    public float getTargetX(final float cell)
    {
        // Offset 0.5 centres a one-column piece in its column, and 1.0 puts a two-column piece on
        // the line between its columns. Example: cell 7 with shape 1 gives 2*(2*(2+0.5)/5) - 2 =
        // 0, while column 0 gives -1.6 and column 4 gives 1.6.
        float offset = 1.0f;
        if (this.shape == 1 || this.shape == 2)
        {
            offset = 0.5f;
        }
        return 2.0f * (2.0f * (cell % 5.0f + offset) / 5.0f) + -2.0f;
    }

    public float getTargetY(final float cell)
    {
        float offset = 1.0f;
        if (this.shape == 1 || this.shape == 3)
        {
            offset = 0.5f;
        }
        // The row is floored, so every cell of a row, such as 3 where 3/5 floors to 0, maps to
        // that row. The divisor 4 spreads four rows over -2..2.
        return 2.0f * (2.0f * ((float) Math.floor(cell / 5.0f) + offset) / 4.0f) + -2.0f;
    }

    @Override
    public void a()
    {
        // Unregistering first keeps touch events away from a tile whose sprite is being disposed.
        this.puzzleAssets.scene.unregisterTouchArea(this);
        this.sprite.detachSelf();
        this.sprite.dispose();
        super.a();
    }
}

/*
 * Keeps an interaction rectangle on whichever side of a wrapped entity the player faces, and walks
 * the player around that entity to a chosen side. refresh reads the world walker or the dungeon
 * player, depending on inWorld, and passes the entity's edges to alignToDirection, which rewrites
 * the inherited x, y, width and height. walk turns the entity's and player's bounds into path
 * coordinates for walkAlongPath, which builds a three- or four-point MovePath and runs it on the
 * player. Only in-world triggers join GameContext's hot spot list, through register and
 * unregister.
 */
package app.hotspot;

import com.torrono.beyondcode.brinolin.common.ActionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.DirectionalMoveCallback;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import app.event.GameUtils;
import motion.MovePath;
import game.GameContext;
public final class HotSpotTrigger extends HotSpot {
    public final Entity hotSpot;
    /**
     * Last facing copied from the player by refresh; it stays unchanged while no usable player is
     * found or the player is paused.
     */
    public Direction facing;
    /**
     * Decides both which player is read and whether the GameContext hot spot list is used.
     */
    public final boolean inWorld;

    public HotSpotTrigger(HotSpotTriggerType type, Entity entity, boolean inWorld, Direction[] directions,
                          String name, String tag) {
        // The rectangle starts at zero size and only takes real bounds once refresh finds a player
        // that has a facing and is not paused.
        super(type, directions, 0, 0, 0, 0, name, tag);
        this.hotSpot = entity;
        this.inWorld = inWorld;
        if (entity.isVisible()) register();
        refresh();
    }

    /**
     * direction picks the end point: DOWN ends at (centerX, pathCenter), UP at (centerX,
     * pathDown), LEFT at (pathRight, pathUp) and RIGHT at (pathLeft, pathUp). The player's current
     * facing decides the route there.
     */
    public static void walkAlongPath(Direction direction, Direction previousDirection, GridWalker player, int offsetScale,
                                     float centerX, float pathLeft, float pathRight,
                                     float pathUp, float pathCenter, float pathDown,
                                     ActionListener listener) {
        MovePath path = null;
        // When offsetScale is positive, each coordinate goes through CommonUtils.scaleBy with it;
        // zero or negative leaves them as given.
        if (offsetScale > 0) {
            centerX = (float) CommonUtils.scaleBy(centerX, offsetScale);
            pathRight = (float) CommonUtils.scaleBy(pathRight, offsetScale);
            pathLeft = (float) CommonUtils.scaleBy(pathLeft, offsetScale);
            pathUp = (float) CommonUtils.scaleBy(pathUp, offsetScale);
            pathCenter = (float) CommonUtils.scaleBy(pathCenter, offsetScale);
            pathDown = (float) CommonUtils.scaleBy(pathDown, offsetScale);
        }

        // A null direction or a null player.facing makes these switches throw
        // NullPointerException.
        switch (direction) {
            case DOWN: {
                switch (player.facing) {
                    case DOWN, LEFT, RIGHT: {
                        // Example: a player at (100, 50) with pathCenter 80 and centerX 120 gives
                        // (100, 50), (100, 80), (120, 80), moving vertically first and then
                        // horizontally.
                        path = new MovePath(3);
                        path.addPoint(player.x, player.y);
                        path.addPoint(player.x, pathCenter);
                        path.addPoint(centerX, pathCenter);
                        break;
                    }
                    case UP: {
                        // Facing away from the target: walk around it on one side
                        path = new MovePath(4);
                        path.addPoint(player.x, player.y);
                        // previousDirection picks the side of the detour: LEFT goes around via
                        // pathLeft, and anything else, including null, via pathRight.
                        if (previousDirection == Direction.LEFT) {
                            path.addPoint(pathLeft, player.y);
                            path.addPoint(pathLeft, pathCenter);
                            path.addPoint(centerX, pathCenter);
                        } else {
                            path.addPoint(pathRight, player.y);
                            path.addPoint(pathRight, pathCenter);
                            path.addPoint(centerX, pathCenter);
                        }
                        break;
                    }
                }
                break;
            }
            case LEFT: {
                switch (player.facing) {
                    case LEFT, UP, DOWN: {
                        // Moves sideways to pathRight along the player's row, then vertically to
                        // pathUp.
                        path = new MovePath(3);
                        path.addPoint(player.x, player.y);
                        path.addPoint(pathRight, player.y);
                        path.addPoint(pathRight, pathUp);
                        break;
                    }
                    case RIGHT: {
                        path = new MovePath(4);
                        path.addPoint(player.x, player.y);
                        // When facing away, the player steps to pathDown if the previous direction
                        // was DOWN and to pathCenter otherwise, before crossing to pathRight and
                        // then moving to pathUp.
                        if (previousDirection == Direction.DOWN) {
                            path.addPoint(player.x, pathDown);
                            path.addPoint(pathRight, pathDown);
                            path.addPoint(pathRight, pathUp);
                        } else {
                            path.addPoint(player.x, pathCenter);
                            path.addPoint(pathRight, pathCenter);
                            path.addPoint(pathRight, pathUp);
                        }
                        break;
                    }
                }
                break;
            }
            case RIGHT: {
                switch (player.facing) {
                    case RIGHT, UP, DOWN: {
                        // Mirrors the LEFT case, using the pathLeft column.
                        path = new MovePath(3);
                        path.addPoint(player.x, player.y);
                        path.addPoint(pathLeft, player.y);
                        path.addPoint(pathLeft, pathUp);
                        break;
                    }
                    case LEFT: {
                        path = new MovePath(4);
                        path.addPoint(player.x, player.y);
                        if (previousDirection == Direction.DOWN) {
                            path.addPoint(player.x, pathDown);
                            path.addPoint(pathLeft, pathDown);
                            path.addPoint(pathLeft, pathUp);
                        } else {
                            path.addPoint(player.x, pathCenter);
                            path.addPoint(pathLeft, pathCenter);
                            path.addPoint(pathLeft, pathUp);
                        }
                        break;
                    }
                }
                break;
            }
            case UP: {
                switch (player.facing) {
                    case UP, LEFT, RIGHT: {
                        path = new MovePath(3);
                        path.addPoint(player.x, player.y);
                        path.addPoint(player.x, pathDown);
                        path.addPoint(centerX, pathDown);
                        break;
                    }
                    case DOWN: {
                        path = new MovePath(4);
                        path.addPoint(player.x, player.y);
                        if (previousDirection == Direction.LEFT) {
                            path.addPoint(pathLeft, player.y);
                            path.addPoint(pathLeft, pathDown);
                            path.addPoint(centerX, pathDown);
                        } else {
                            path.addPoint(pathRight, player.y);
                            path.addPoint(pathRight, pathDown);
                            path.addPoint(centerX, pathDown);
                        }
                        break;
                    }
                }
                break;
            }
        }

        // path stays null only when direction or facing is a constant that no case names. The
        // listener, if there is one, then gets onStart and onComplete at once instead of a move.
        if (path == null) {
            if (listener != null) {
                listener.onStart();
                listener.onComplete();
            }
        } else {
            // The listener is handed on inside a DirectionalMoveCallback rather than called here.
            player.startPath(path, new DirectionalMoveCallback(listener, player, direction));
        }
    }

    /**
     * refresh calls this with worldX as the entity's left edge, offsetLeft as its right edge,
     * offsetTop as its top and offsetDown as its bottom. Each facing places an 18-unit strip just
     * outside one edge, extended by 2 on each end for DOWN and UP and by 4 on each end for LEFT
     * and RIGHT. Example: facing DOWN with left 100 and top 200 gives x 98, y 182 and height 18,
     * so the strip ends at the top edge.
     */
    public static void alignToDirection(HotSpot hotSpot, GridWalker player, float worldX, float offsetLeft,
                                        float offsetTop, float offsetDown, float width, float height) {
        Direction facing = player.facing;
        // Leaves the rectangle as it was when the player has no facing or is paused.
        if (facing == null || player.paused.get()) return;

        switch (facing) {
            case DOWN: {
                hotSpot.x = worldX - 2.0f;
                hotSpot.y = offsetTop - 18.0f;
                hotSpot.width = width + 4.0f;
                hotSpot.height = 18.0f;
                break;
            }
            case LEFT: {
                // Facing LEFT: the strip starts at the right edge, so it lies on the entity's
                // right side.
                hotSpot.x = offsetLeft;
                hotSpot.y = offsetTop - 4.0f;
                hotSpot.width = 18.0f;
                hotSpot.height = height + 8.0f;
                break;
            }
            case RIGHT: {
                // Facing RIGHT: the strip ends at the left edge.
                hotSpot.x = worldX - 18.0f;
                hotSpot.y = offsetTop - 4.0f;
                hotSpot.width = 18.0f;
                hotSpot.height = height + 8.0f;
                break;
            }
            case UP: {
                hotSpot.x = worldX - 2.0f;
                // Facing UP: the strip starts at the bottom edge.
                hotSpot.y = offsetDown;
                hotSpot.width = width + 4.0f;
                hotSpot.height = 18.0f;
                break;
            }
        }
    }

    /**
     * Dungeon triggers are never added, and unregister makes the same check, so the two stay
     * paired.
     */
    public final void register() {
        if (inWorld) {
            GameContext.instance.hotSpots.add(this);
        }
    }

    /** walkAlongPath under the name s35 EventQuest00401 walks the player to a pier plank by. */
    public static void approach(Direction direction, Direction previousDirection, GridWalker player, int offsetScale,
                                float centerX, float pathLeft, float pathRight,
                                float pathUp, float pathCenter, float pathDown,
                                ActionListener listener) {
        walkAlongPath(direction, previousDirection, player, offsetScale, centerX, pathLeft, pathRight, pathUp, pathCenter, pathDown, listener);
    }

    /** walk under the name the harvestable props call it by (InteractiveSprite.interact, s59 Event5905). */
    public final void activate(Direction direction, Direction previousDirection, ActionListener callback) {
        walk(direction, previousDirection, callback);
    }

    public final void walk(Direction direction, Direction previousDirection, ActionListener callback) {
        // In the world the player is GameContext's walkingStage; otherwise it is the dungeon
        // scene's player sprite.
        GridWalker player = inWorld ? GameContext.instance.walkingStage : DungeonScene.instance.playerSprite;
        Entity entity = hotSpot;
        float center = entity.getOriginX();
        float diffScaleOffset = entity.getCenterX();
        float offset = player.getAnchorX();
        float boxXExtent = player.boxWidth;
        // This is passed as offsetScale, so every coordinate below is run through
        // CommonUtils.scaleBy with 2.
        int distance = 2;
        float left = GameUtils.diffScaleOffset(diffScaleOffset, offset, 0.5f, center);
        float right = entity.getLeft() - offset + boxXExtent - 8.0f;
        float pathRight = entity.getRight() - boxXExtent + 8.0f;
        float pathLeft = entity.getBottom() - player.getAnchorY() - entity.getBoxHeight() * 0.5f;
        float pathUp = entity.getTop() - player.getAnchorY() - 8.0f;
        float pathCenter = entity.getBottom() - player.getAnchorY() + player.boxHeight + 8.0f;
        // Arguments fill parameters by position, not by name: left becomes centerX, right becomes
        // pathLeft, pathRight stays pathRight, pathLeft becomes pathUp, pathUp becomes pathCenter
        // and pathCenter becomes pathDown.
        walkAlongPath(direction, previousDirection, player, distance, left, right, pathRight, pathLeft, pathUp, pathCenter, callback);
    }

    public final void unregister() {
        if (inWorld) {
            GameContext.instance.hotSpots.remove(this);
        }
    }

    /** refresh under the name the harvestable props (InteractiveSprite) call each frame. */
    public final void update() {
        refresh();
    }

    /**
     * Runs from the constructor and from each update call, re-reading the entity's edges every
     * time, so the rectangle follows a moving entity.
     */
    public final void refresh() {
        GridWalker player = null;
        if (inWorld) {
            player = GameContext.instance.walkingStage;
            // A missing player, or one without a facing, counts as none.
            if (player == null || player.facing == null) {
                player = null;
            }
        }
        // In-world triggers never fall back to the dungeon player.
        if (player == null && !inWorld) {
            player = DungeonScene.instance.playerSprite;
            if (player == null || player.facing == null) {
                player = null;
            }
        }
        Entity entity = hotSpot;
        float centerPos = entity.getCenterX();
        float boxWidth = entity.getBoxWidth();
        // This value, the entity centre minus twice its box width, is what alignToDirection uses
        // as the strip's width for DOWN and UP.
        float centerX = centerPos - boxWidth * 2.0f;
        float height = entity.getBoxHeight();
        if (player != null && !player.paused.get()) {
            facing = player.facing;
            alignToDirection(this, player, entity.getLeft(), entity.getRight(), entity.getTop(), entity.getBottom(), centerX, height);
        }
    }
}

/*
 * Numbers the children's z-indices as positions 0 to n − 1: attachChild gives each new child the
 * next index, detachChild closes the gap, and the move methods shift the others by one so the
 * numbering stays contiguous. sendToBack, bringToFront, moveBehind and reorder end with
 * sortChildren, while raiseToTop and swapLayers only set indices. resolveCollision uses those two
 * to order a pair of overlapping shapes, and reorder renumbers all children by bottom edge.
 */
package app.ui;

import java.util.AbstractCollection;

import entity.Entity;
import entity.EventData;
import shape.Shape;

/**
 * An entity whose children are ordered by layer.
 * Additional functions alter the layer order of the children.
 *
 */
public class ZOrderEntityGroup extends Entity {
	@Override
	public void attachChild(EventData pEntity) {
		final AbstractCollection children = o();
		if (children != null) {
			// The index equals the current count, so the child goes on top: with 3 children it
			// gets 3. If the list is null, the index is left unchanged.
			pEntity.setZIndex(children.size());
		}
		
		super.attachChild(pEntity);
	}

	private AbstractCollection o() {
		return this.children;
	}
	
	@Override
	public boolean detachChild(EventData pEntity) {
		int layer = pEntity.getZIndex();
		// Every child above the removed one drops by one, so removing layer 1 of 0..3 turns 2 and
		// 3 into 1 and 2.
		for (int i = 0; i < children.size(); i++) {
			EventData entity = children.get(i);
			if (entity.getZIndex() > layer) {
				entity.setZIndex(entity.getZIndex() - 1);
			}
		}
		return super.detachChild(pEntity);
	}
	
	/**
	 * Puts the children in depth order: the lower a child stands on screen (the greater its
	 * bottom edge), the more it is in front (the dungeon walker after each step).
	 */
	/** As attachChild (ActorDungeonProp.showEntity adds its actor to the level's sorted layer). */
	public void addEntity(EventData pEntity) {
		attachChild(pEntity);
	}

	public final void reorder() {
		final java.util.ArrayList<EventData> sorted = new java.util.ArrayList<EventData>(children);
		// Sorts by ascending bottom edge, so bottoms 50, 10 and 30 get indices 2, 0 and 1, and the
		// largest bottom gets the highest index.
		sorted.sort((a, b) -> Float.compare(bottomOf(a), bottomOf(b)));
		for (int i = 0; i < sorted.size(); i++) {
			sorted.get(i).setZIndex(i);
		}
		sortChildren();
	}

	private static float bottomOf(final EventData e) {
		return e instanceof Entity ? e.getY() + ((Entity) e).getHeight() : e.getY();
	}

	public final void sendToBack(EventData e) {
		final int layer = e.getZIndex();
		for (int i = 0; i < children.size(); i++) {
			EventData current = children.get(i);
			int curLayer = current.getZIndex();
			if (curLayer < layer) {
				current.setZIndex(curLayer + 1);
			}
		}
		
		e.setZIndex(0);
		sortChildren();
	}
	
	public final void bringToFront(EventData e) {
		int layer = e.getZIndex();
		for (int i = 0; i < children.size(); i++) {
			EventData current = children.get(i);
			int curLayer = current.getZIndex();
			if (curLayer > layer) {
				current.setZIndex(curLayer - 1);
			}
		}
		
		e.setZIndex(children.size() - 1);
		sortChildren();
	}
	
	/** bringToFront under the name the shell game's covers use. */
	public final void moveToFront(EventData e) {
		bringToFront(e);
	}
	
	public final void moveBehind(EventData e, EventData other) {
		int layer = e.getZIndex();
		int otherLayer = other.getZIndex();
		if (layer < otherLayer) {
			for (int i = 0; i < children.size(); i++) {
				EventData current = children.get(i);
				int curLayer = current.getZIndex();
				// Runs only when e is below other: the layers above e, up to and including
				// other's, drop by one, and e takes other's old index. For example, with e at 1
				// and other at 3, layer 2 becomes 1, layer 3 becomes 2 and e becomes 3.
				if (curLayer > layer && curLayer <= otherLayer) {
					current.setZIndex(curLayer - 1);
				}
			} 
			
			e.setZIndex(otherLayer);
			sortChildren();
		}
	}
	
	public final void raiseToTop(Shape e) {
		int layer = e.zIndex;
		for (int i = 0; i < children.size(); i++) {
			EventData current = children.get(i);
			int curLayer = current.getZIndex();
			if (current.getZIndex() > layer) {
				current.setZIndex(curLayer - 1);
			}
		}
		
		e.zIndex = children.size() - 1;
	}
	
	public final void swapLayers(Shape friendly, Shape enemy) {
		int friendlyLayer = friendly.zIndex, enemyLayer = enemy.zIndex;
		if (friendlyLayer < enemyLayer) {
			
			for (int i = 0; i < children.size(); i++) {
				EventData current = children.get(i);
				int curLayer = current.getZIndex();
				// Runs only when friendly is below enemy: layers from friendly's up to just below
				// enemy's rise by one, and enemy takes friendly's old index. For example, with
				// friendly at 1 and enemy at 3, layers 1 and 2 become 2 and 3, and enemy becomes
				// 1.
				if (curLayer >= friendlyLayer && curLayer < enemyLayer) {
					current.setZIndex(curLayer + 1);
				}
			}
			
			enemy.zIndex = friendlyLayer;
		}
	}
	
	public final void resolveCollision(Shape friendly, Shape enemy, boolean above, boolean behind) {
		// Both shapes must be children of this group; otherwise nothing changes.
		if (friendly == null || enemy == null || friendly.parent != this || enemy.parent != this) {
			return;
		}
		
		// The "X" bounds hold vertical extents from y and height, and the "Y" bounds hold
		// horizontal extents from x and width.
		final float minX1 = friendly.y, maxX1 = friendly.y + friendly.getHeight();
		final float minY1 = friendly.x, maxY1 = friendly.x + friendly.getWidth();
		final float minX2 = enemy.y, maxX2 = enemy.y + enemy.getHeight();
		final float minY2 = enemy.x, maxY2 = enemy.x + enemy.getWidth();
		// The overlap test is inclusive, so shapes that only touch at an edge count as colliding.
		boolean ycollide 
			= ( minY2 >= minY1 && minY2 <= maxY1) || 
				( maxY2 >= minY1 && maxY2 <= maxY1) ||
				(minY2 <= minY1 && maxY2 >= maxY1);
		
		boolean collide = false;
		if (ycollide) {
			collide =                ( minX2 >= minX1 && minX2 <= maxX1) ||
											( maxX2 >= minX1 && maxX2 <= maxX1) ||
											(minX2 <= minX1 && maxX2 >= maxX1);
		}
		
		if (collide) {
			if (above) {
				raiseToTop(enemy);
			}
			else if (behind) {
				int oLayer = enemy.zIndex;
				for (int i = 0; i < children.size(); i++) {
					EventData current = children.get(i);
					int curLayer = current.getZIndex();
					if (curLayer < oLayer) {
						current.setZIndex(curLayer + 1);
					}
				}
				
				enemy.zIndex = 0;
				
			} 
			else if (maxX2 > maxX1) {
				// The shape whose bottom edge is greater is ordered in front: swapLayers(enemy,
				// friendly) moves friendly behind enemy when enemy's index is lower. Equal bottoms
				// change nothing.
				swapLayers(enemy, friendly);
			} 
			else if (maxX2 < maxX1) {
				swapLayers(friendly, enemy);
			}
		}
	}
}

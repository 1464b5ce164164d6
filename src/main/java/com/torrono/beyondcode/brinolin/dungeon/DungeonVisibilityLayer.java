/*
 * Sprite batch whose per-frame update redraws only those entities of its map batch that lie near
 * the player. While the group's layer is not disposed and the player's reveal flag is set, it
 * draws into that layer each entity whose box overlaps a window around the player's centre. It
 * then submits the batch once.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.MapBatch;

import java.util.ArrayList;

public final class DungeonVisibilityLayer extends sprite.SpriteBatch {
	public final MapBatch entities;
	
	public DungeonVisibilityLayer(final MapBatch group, final atlas.TextureAtlas texture, final int tileSize, final scene.SceneContext context) {
		super(texture, tileSize, context);
		
		this.entities = group;
	}
	
	@Override
	public final void m0(float dt) {
		super.m0(dt);
		
		final MapBatch group = this.entities;
		final ArrayList entities = ((ArrayList) group.entries);
		
		if (entities.size() > 0 && !((DungeonVisibilityLayer)group.layer).disposed && DungeonScene.instance.playerSprite.revealActive.get()) {
			// Example: a player at x 100 with width 32 has its centre at 116, so an entity
			// starting at x 520 gives 404 and is skipped.
			final float boundsX = (DungeonScene.instance.playerSprite.x + DungeonScene.instance.playerSprite.getWidth() * 0.5f);
			final float boundsY = (DungeonScene.instance.playerSprite.y + DungeonScene.instance.playerSprite.getHeight() * 0.5f);
			
			// Add the entities that lie within range of the player...
			for (int x = 0; x < entities.size(); x++) {
				final shape.Shape entity = (shape.Shape) entities.get(x);
				// Null or disposed entries are passed over rather than removed.
				if (entity != null && !entity.disposed) {
					final float x1 = entity.x;
					final float y1 = entity.y;
					final float x2 = x1+ entity.getWidth();
					final float y2 = y1+ entity.getHeight();
					
					// Skips an entity that lies wholly more than 400 horizontally, or 240 vertically,
					// from the player centre.
					if (x2 - boundsX < -400f || x1 - boundsX > 400f || (y2 - boundsY < -240f || y1 - boundsY > 240f)) {
						continue;
					}
					else {
						((DungeonVisibilityLayer)group.layer).draw((sprite.Sprite) entities.get(x));
					}
				}				
			}
			
			((DungeonVisibilityLayer)group.layer).submit();
		}
	}
}

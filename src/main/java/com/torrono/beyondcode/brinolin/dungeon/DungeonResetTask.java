/*
 * Runs one of two dungeon teardown steps, chosen by mode. Mode 0 clears the tile sprites, resets
 * every prop and the chest, ripple, actor and find-item props, detaches fixed tile sprites and
 * empties the blocked and water areas. It then either resets the map and heads to the main menu or
 * leaves the dungeon, depending on whether the level advances. Any other mode stops the music,
 * releases HUD and map resources and requests garbage collection.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.dungeon.props.DungeonPropAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import app.hotspot.HotSpot;
import map.DungeonMap;

// A major dungeon reset effect...
public final class DungeonResetTask implements Runnable {
	public final DungeonScene dungeon;
	public final int mode;
	
	public DungeonResetTask(final DungeonScene dungeon, final int mode) {
		this.mode = mode;
		this.dungeon = dungeon;
	}
	
	@Override
	public final void run() {
		switch(this.mode) {
			case 0: {
				dungeon.tileSprites.clear();
				
				// Reset all props...
				final DungeonPropAbstract[] props = dungeon.props;
				for (final DungeonPropAbstract prop : props) {
					prop.reset();
				}
				
				// Reset tiles...
				final sprite.AnimatedSprite[] tiles = dungeon.tileMap.primary;
				// Indexes 0 and 1 require both tile arrays to hold at least two sprites.
				tiles[0].detachSelf();
				tiles[1].detachSelf();
				dungeon.tileMap.secondary[1].detachSelf();
				
									
				// Reset sprites...
				dungeon.chestProp.reset();
				dungeon.waterRipple.reset();
				dungeon.actorProp.reset();
				dungeon.findItemProp.reset();
				dungeon.blockedAreas.clear();
				
				// Hotspots are un-triggered before the list is cleared, because afterwards they
				// can no longer be reached from here.
				for (final Object area : dungeon.waterAreas) {
					((HotSpot) area).triggered = false;
				}
				dungeon.waterAreas.clear();
				
				if (DungeonParameter.instance.advanceDungeonLevel()) {
					DungeonMap.resetMap();
					
					GeneralParameter.transitionToMainMenu(new ActionDispatcher(dungeon, 12));
				}
				else {
					dungeon.leaveDungeon(null, null, true);
				}
				
				break;
			}
			default: {
				dungeon.backgroundMusic.stop();
				
				dungeon.releaseHud();
				dungeon.releaseMapResources();
				System.gc();
				
				break;
			}
		}
	}
}

/*
 * Contract for a dungeon scene: it exposes its status panel, scene type, HUD walker, dungeon type
 * and loading flag, takes a tint with a relative flag, and can be paused and resumed.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.ActorStatusPanel;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

public interface DungeonScreen {
	
	public ActorStatusPanel getCameraController();
	
	public SceneType getSceneType();
	
	public GridWalker getHud();
	
	public DungeonType getDungeonType();
	
	public boolean isLoading();
	
	// Screen tinting...
	public void setTint(Color tint, boolean relative);
	
	public void pause();
	public void resume();
}

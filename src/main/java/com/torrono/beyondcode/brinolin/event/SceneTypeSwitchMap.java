/*
 * Holds a table indexed by SceneType ordinal that maps DUNGEON, REEL, MINI_GAME and STAGE to 1
 * through 4, while any other ordinal stays 0.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public abstract class SceneTypeSwitchMap 
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType = new int[SceneType.values().length];
	static
	{
		// Each entry is set in its own try block, so a NoSuchFieldError for one absent constant
		// leaves that slot at 0 and still lets the rest be filled.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.DUNGEON.ordinal()] = 1;
		}
		catch (final NoSuchFieldError ex) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.REEL.ordinal()] = 2;
		}
		catch (final NoSuchFieldError ex2) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.MINI_GAME.ordinal()] = 3;
		}
		catch (final NoSuchFieldError ex3) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.STAGE.ordinal()] = 4;
		}
		catch (final NoSuchFieldError ex4) {}
	}
}

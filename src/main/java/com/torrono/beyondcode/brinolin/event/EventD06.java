/*
 * Places the player at the level's portal tile, then walks them 48 pixels while the screen fades
 * in, with camera tracking and music stopped. It then shows the level name and possibly a hint
 * line, and gives control back with tracking and music restored. Steps are numbered by
 * callbackValue and chained through CallbackDispatcher callbacks or advanceEvent. Unlike the
 * sibling events, these methods are not final, and runEvent returns false only when the instance
 * is an EventDQuest00201.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

import org.andengine.util.color.Color;

/**
 * Leaving the dungeon through the portal
 */
public class EventD06 extends EventAbstract {

	// ================================================================ Constructor

	public EventD06() {
		super(SceneType.DUNGEON);
	}

	// ================================================================ Methods from Parent Classes

	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent() {
		boolean returnValue;
		
		if (this instanceof EventDQuest00201) {
			returnValue = false;
		} else {
			returnValue = true;
		}
		
		return returnValue;
	}

	@Override
	public boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String param) {
		
	}

	@Override
	public void onEventRun(int callbackValue, String param) {
		DungeonScene dungeonScene = DungeonScene.instance;
		DungeonWalker playerSprite = dungeonScene.playerSprite;

		switch (callbackValue) {
			case 1: {
				// Place the player at the portal
				DungeonParameter dungeonParameter = DungeonParameter.instance;

				int[] portalPosition = dungeonParameter.portalPos;
				// Portal tile coordinates are scaled at 96 pixels per tile. The player is centred
				// on the tile plus 2 pixels and raised 24 pixels. With portalPos (3, 5), tile
				// width 96 and sprite width 64, the result is x = 48 + 288 + 2 - 32 = 306 and y =
				// 480 - 24 = 456.
				float x = portalPosition[0] * 96.0F;
				float y = portalPosition[1] * 96.0F;
				playerSprite.placeAtPixel(dungeonScene.tileMap.getLayout().getTileWidth() / 2.0F + x + 2.0F - playerSprite.getSpriteWidth() * 0.5F, y - 24.0F, 0, 0);
				// Brings the walker's tile coordinates in line with the pixel position just set.
				playerSprite.updateTileCoords();
				runAfterDelay(1.0F, new CallbackDispatcher(5, this, null));
				break;
			}
			case 2: {
				dungeonScene.backgroundMusic.stop();
				dungeonScene.uiRoot.cameraController.setTracking(false);
				// The fade and the 48-pixel walk run together; only the fade carries a callback,
				// so the end of the fade, not of the walk, leads to step 3.
				dungeonScene.uiRoot.sceneTransition.fadeIn(1.5F, Color.b, new CallbackDispatcher(5, this, null));
				MovePath walkingPath = new MovePath(2);
				walkingPath.addPoint(playerSprite.x, playerSprite.y);
				walkingPath.addPoint(playerSprite.x, playerSprite.y + 48.0F);
				playerSprite.startPath(walkingPath, null);
				break;
			}
			case 3: {
				showDungeonToken(DungeonParameter.instance.currentDungeonLevelName, new CallbackDispatcher(5, this, null));
				break;
			}
			case 4: {
				DungeonParameter parameters = DungeonParameter.instance;
				// The hint line is shown only when this level holds the quest actor or a find
				// item. Otherwise advanceEvent goes straight to step 5 with no dialog.
				if(parameters.isAtActorPropLevel() || parameters.hasFindItemAtCurrentLevel())
				{
					playerSprite.setFacing(Direction.UP, true);
					appendText(ActorType.CHAR_SELF, R.string.event_d06_dialog4);
					fadeOut(true);
				}
				else
				{
					advanceEvent(null);
				}
				break;
			}
			case 5: {
				DungeonParameter parameters = DungeonParameter.instance;
				// The 2.3-second fade runs only when notifyExpiredItems returns true. It has no
				// callback, so the rest of this step does not wait for it.
				if(parameters.notifyExpiredItems())
				{
					DungeonScene.instance.uiRoot.fader.fade(true, 2.3F, null, null);
				}

				dungeonScene.uiRoot.controls.setActive(false);
				// The camera follows the walker again (step 2 stopped it for the walk out of the portal).
				dungeonScene.uiRoot.cameraController.setTracking(true);
				// The floor's music, stopped at step 2, plays again.
				dungeonScene.backgroundMusic.startPlayback();

				DungeonWalker playerSprite0 = dungeonScene.playerSprite;
				playerSprite0.setFacing(Direction.DOWN, true);
				// The status icon is refreshed after the player turns to face down and before
				// finishEvent.
				playerSprite0.updateStatusIcon();
				finishEvent();
				break;
			}
		}
	}

}

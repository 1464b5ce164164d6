/*
 * Picks up the current level's find item. The player walks to the prop and names the item. If it
 * fits in the inventory, the player lunges, the item pops out of the prop, and the item is added
 * to the inventory and removed from the level before the obtained dialog. If it does not fit,
 * steps 7 to 9 show a popup and a can't-carry line and end without taking it. onStart makes the
 * player's status icon invisible and needsTransition refreshes it.
 */
package com.torrono.beyondcode.brinolin.event;

import app.battle.effect.EventActionDispatcher;
import app.dialog.QuestHelper;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.props.FindItemDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import modifier.Modifier;
import motion.MoveAction;
import modifier.ScaleEffect;
import modifier.ParallelModifier;

/**
 * Picking up a find item in the dungeon
 */
public class EventD08 extends EventAbstract {

	// ================================================================ Constructor

	public EventD08() {
		super(SceneType.DUNGEON);
	}

	// ================================================================ Methods from Parent Classes

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		DungeonScene.instance.playerSprite.updateStatusIcon();
		return true;
	}

	@Override
	public final void onStart(String param) {
		// Turn off quest marker over player's head
		DungeonScene.instance.playerSprite.statusIcon.setVisible(false);
	}

	@Override
	public final void onEventRun(int callbackValue, String param) {
		DungeonWalker playerSprite = DungeonScene.instance.playerSprite;
		// Fetched anew on every call; it is read only in steps 2, 3, 5 and 8, which run before
		// removeFindItemAtCurrentLevel or on the path without it.
		InventoryItem findItem = DungeonParameter.instance.getFindItemReward();
		FindItemDungeonProp propSprite = DungeonScene.instance.findItemProp;

		switch (callbackValue) {
			case 1: {
				propSprite.walkToProp(playerSprite, new CallbackDispatcher(5, this, null));
				break;
			}
			case 2: {
				appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(R.string.event_d08_dialog2), findItem.getItemName(false)));
				fadeOut(true);
				break;
			}

			// Inventory check before obtaining item
			case 3: {
				// advanceEvent continues to step 4 when the item fits; a full inventory jumps to
				// step 7 instead.
				if(InventoryParameter.canFitInInventory(findItem)) {
					advanceEvent(null);
				} else {
					// No room in the inventory
					setCounterAndRun(7, null);
				}
				break;
			}

			case 4: {
				playerSprite.lunge(playerSprite.facing, 10.0F, new CallbackDispatcher(5, this, null));
				break;
			}
			case 5: {
				playerSprite.playSpecialAnimation(Integer.MAX_VALUE, null);

				// The item moves 10 pixels toward the opposite of the player's facing. Facing DOWN
				// gives direction UP and an offset of (0, -10).
				Direction direction = playerSprite.facing.getOpposite();

				InventoryItem rewardItem = DungeonParameter.instance.getFindItemReward();
				propSprite.shadow.registerEntityModifier(new ScaleEffect(0.41f, 1));

				float offsetX = 0;
				float offsetY = 0;

				switch(direction)
				{
					case UP:
					{
						offsetY = -10.0f;
						break;
					}
					case DOWN:
					{
						offsetY = 10.0f;
						break;
					}
					case LEFT:
					{
						offsetX = -10.0f;
						break;
					}
					case RIGHT:
					{
						offsetX = 10.0f;
						break;
					}
				}

				// Scale and move run in parallel for about 0.4 seconds, along a path from (0, 0)
				// to the offset, while the shadow scales over 0.41 seconds.
				propSprite.itemDisplay.startModifier(
						new ParallelModifier(
								new EventActionDispatcher(29, propSprite, rewardItem),
								new Modifier[] {
										new ScaleEffect(0.4f, 1),
										new MoveAction(0.41f, QuestHelper.createPath(0.0f, 0.0f, offsetX, offsetY, 2))
								}
						)
				);

				// Add and remove item from inventory/map
				InventoryParameter.addToInventory(findItem);
				// Removing the item from the level right after adding it to the inventory keeps
				// the prop from being picked up a second time.
				DungeonParameter.instance.removeFindItemAtCurrentLevel();

				// Show the item gained dialog
				showItemObtained(null, findItem, new CallbackDispatcher(5, this, null));
				break;
			}
			case 6: {
				playerSprite.setFacing(playerSprite.facing, true);

				DungeonScene dungeonScene0 = DungeonScene.instance;
				// The map is refreshed after the removal in step 5, before finishEvent closes the
				// pickup.
				dungeonScene0.uiRoot.refreshDungeonMap();
				finishEvent();
				break;
			}

			// Not taking the item
			case 7: {
				// The popup's callback leads to step 8's can't-carry line, after which step 9 ends
				// the event with the item left in place.
				playerSprite.statusIcon.playPopup(new CallbackDispatcher(5, this, null));
				break;
			}
			case 8: {
				appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(R.string.event_d08_dialog8), findItem.getItemName(false)));
				fadeOut(true);
				break;
			}
			case 9: {
				finishEvent();
				break;
			}
		}
	}

}

/*
 * Runs the interaction with the dungeon prop held in the controller's propHandle. That prop is
 * either a chest or a prop that yields one item. Step 1 stores the prop in dungeonProp for all
 * later steps. The player then walks to it and plays an animation; a chest with loot opens its
 * loot dialog, a chest without inventory leads to a mimic battle, and any other prop shows its
 * item. Step 6 closes a normal opening: it scores in rogue-like mode, removes the prop's tile once
 * and clears propHandle. Step 8 empties the chest and hands over to the battle instead.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.props.ChestDungeonProp;
import com.torrono.beyondcode.brinolin.dungeon.props.DungeonPropAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Open chest
 */
public class EventD07 extends EventAbstract {

	// ================================================================ Instance Variables

	public DungeonPropAbstract dungeonProp;

	// ================================================================ Constructor

	public EventD07() {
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
		return true;
	}

	@Override
	public final void onStart(String param) {}

	@Override
	public final void onEventRun(int callbackValue, String param) {
		DungeonScene dungeonScene = DungeonScene.instance;
		DungeonWalker playerSprite = dungeonScene.playerSprite;

		switch (callbackValue) {
			case 1: {
				this.dungeonProp = dungeonScene.uiRoot.propHandle;

				// Chests are detected by exact class name, so a subclass of ChestDungeonProp
				// counts as a non-chest. For a non-chest, activateNext is tried first; a false
				// result shows the sack-full message, whose callback ends the event at step 2.
				// Chests skip that test.
				if(!this.dungeonProp.getClass().getName().equals(ChestDungeonProp.class.getName()) && !this.dungeonProp.activateNext()) {
					// Sack is full
					showInventoryMessage(R.string.info_sack_full, null, null, 1, CommonAssets.getEffect(CommonEffectType.FAIL), new CallbackDispatcher(5, this, null));
				} else {
					// Jumping to step 3 skips step 2, which only ends the sack-full path.
					setCounterAndRun(3, null);
				}
				break;
			}
			case 2: {
				finishEvent();
				break;
			}
			case 3: {
				this.dungeonProp.walkToProp(playerSprite, new CallbackDispatcher(5, this, null));
				break;
			}
			case 4: {
				// The prop is updated before the player's special animation, whose callback leads
				// to step 5.
				this.dungeonProp.update();
				playerSprite.playSpecialAnimation(1, new CallbackDispatcher(5, this, null));
				break;
			}
			case 5: {
				this.dungeonProp.initialize();

				if(this.dungeonProp.getClass().getName().equals(ChestDungeonProp.class.getName())) {
					// Chest
					if(((ChestDungeonProp)this.dungeonProp).getInventory() == null) {
						// No loot
						setCounterAndRun(7, null);
					} else {
						// Loot
						DungeonScene dungeonScene0 = DungeonScene.instance;
						ChestLootDialog lootDialog = dungeonScene0.uiRoot.lootDialog;
						// sackFull is reset before the loot dialog opens. This step gives no
						// callback and does not advance, so the script continues from outside it.
						lootDialog.sackFull = false;
						lootDialog.dungeonController.setActive(true);
						lootDialog.show(400.0F, lootDialog.getSlotsHeight(), true);
					}
				}
				else {
					// A non-chest prop shows its single item with no callback and advances
					// straight to step 6.
					showItemObtained(null, this.dungeonProp.item, null);
					advanceEvent(null);
				}
				break;
			}
			case 6: {
				if(this.dungeonProp.getClass().getName().equals(ChestDungeonProp.class.getName())) {
					// Chest
					if(((ChestDungeonProp)this.dungeonProp).isEmpty()) {
						// Only a chest whose inventory is now empty is activated again and scored
						// with the encounter step count. A non-chest prop scores the search bonus
						// instead; both scores apply only in rogue-like mode.
						this.dungeonProp.activateNext();
						// Track score (Rogue-like mode)
						if(DungeonParameter.instance.currentDungeonType.isRogueLikeMode()) {
							DungeonScene.instance.uiRoot.addDungeonScore(DungeonParameter.instance.getEncounterSteps());
						}
					}
				} else {
					// Track score (Rogue-like mode)
					if(DungeonParameter.instance.currentDungeonType.isRogueLikeMode()) {
						DungeonScene.instance.uiRoot.addDungeonScore(DungeonParameter.instance.getSearchBonus());
					}
				}

				// A negative index means the tile has already gone. Setting Integer.MIN_VALUE
				// after onTileRemoved keeps a repeated run of this step from removing it twice.
				if(this.dungeonProp.index >= 0)
				{
					this.dungeonProp.onTileRemoved(this.dungeonProp.index);
					this.dungeonProp.index = Integer.MIN_VALUE;
				}

				DungeonController controller = DungeonScene.instance.uiRoot;
				controller.refreshDungeonMap();
				// propHandle is cleared so the next prop interaction must set a fresh prop.
				controller.propHandle = null;

				DungeonWalker playerSprite0 = dungeonScene.playerSprite;
				playerSprite0.setFacing(playerSprite0.facing, true);

				finishEvent();
				break;
			}
			case 7: {
				playerSprite.statusIcon.playPopup(new CallbackDispatcher(5, this, null));
				break;
			}
			case 8: {
				// Reached through step 7 from a chest with no inventory, so the cast holds there.
				// The null check still guards the loop, which nulls each slot but keeps the list
				// size.
				ChestDungeonProp prop = (ChestDungeonProp)this.dungeonProp;

				// Empty the chest
				if(prop.getInventory() != null) {
					for (int i = 0; i < prop.getInventory().size(); i++) {
						prop.getInventory().set(i, null);
					}
				}

				this.dungeonProp.activateNext();

				DungeonWalker playerSprite0 = dungeonScene.playerSprite;
				playerSprite0.setFacing(playerSprite0.facing, true);

				// Start the monster battle
				dungeonScene = DungeonScene.instance;
				EnemyType[] params = new EnemyType[1];
				params[0] = EnemyType.MIMIC_CHEST;
				// fadeReturnTo gets a dispatcher aimed at the dungeon scene with a one-element
				// enemy array holding MIMIC_CHEST. This step ends without finishEvent but clears
				// propHandle.
				dungeonScene.uiRoot.fadeReturnTo(new CallbackDispatcher(3, dungeonScene, params), false);
				dungeonScene.uiRoot.propHandle = null;
				break;
			}
			case 9: {
				finishEvent();
				break;
			}
		}
	}

}

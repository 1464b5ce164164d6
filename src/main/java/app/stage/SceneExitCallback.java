/*
 * Routes control back into the stage event flow when another scene ends, choosing the path by the
 * SceneType it was built for and, for battles, by whether the player was defeated. onStart handles
 * three scene types, matched by ordinal, and onComplete handles types by name. Most branches
 * resume the current stage event with advanceEvent, send it a numbered command with runCommand, or
 * launch a named event with startEvent. Which one is picked depends on values the closed scene
 * left in shared singletons such as DrataTiaParameter, InventoryParameter, DrawerParameter,
 * ReelScene and quest flags.
 */
package app.stage;

import game.GameContext;

import app.reel.ReelScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.Event001;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventStageUseMoonRadar;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3604;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00430;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event10302;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.EventQuest06902;

public final class SceneExitCallback implements ActionListener
{
	public final StageHud owner;
	public final SceneType sceneType;
	public final boolean defeated;

	public SceneExitCallback(StageHud owner, SceneType sceneType, boolean defeated)
	{
		this.owner = owner;
		this.sceneType = sceneType;
		this.defeated = defeated;
	}

	@Override
	public final void onStart()
	{
		// scene types are matched by their ordinal values here
		switch (this.sceneType.ordinal())
		{
			case 3:
			{
				this.owner.skillUpButton.setSelected(false);
				this.owner.statusPanel.update(GeneralParameter.current.characterStatusManager);

				if(this.defeated)
				{
					WalkingStage walkingStage = GameContext.instance.walkingStage;
					// A defeated player is moved 20 pixels down from the current spot (y 100
					// becomes 120) before the greeting plays and the event advances with "defeat".
					walkingStage.placeAtPixel(walkingStage.x, walkingStage.y + 20.0f, 3, 5);
					GameContext.instance.walkingStage.playGreeting();
					GameContext.instance.stageEvent.advanceEvent("defeat");
				}
				else
				{
					GameContext.instance.stageEvent.advanceEvent("win");
				}

				break;				
			}

			case 14:
			{
				this.owner.skillUpButton.setSelected(false);
				// Stops HUD animations and resets the HUD panel before the event is advanced with
				// null.
				GameContext.instance.stageHudContext.stageHudAnimationManager.stop();
				GameContext.instance.hudPanel.reset();
				GameContext.instance.stageEvent.advanceEvent(null);

				break;
			}

			case 16:
			{
				// Only the two blacksmith mini-game types advance here; any other mini-game type
				// falls through without action.
				switch (DrataTiaParameter.instance.miniGameType)
				{
					case BLACKSMITH_GAME_PERSISTENT:
					case BLACKSMITH_GAME_QUEST:
					{
						GameContext.instance.stageEvent.advanceEvent(null);

						break;
					}
				}

				break;
			}
		}
	}

	@Override
	public final void onComplete()
	{
		// Runs before the switch, so every scene type, even one with no case below, leaves the
		// dialog text area at offset 0.
		this.owner.dialogPanel.textArea.offset = 0;
		
		switch (this.sceneType)
		{
			case BATTLE:
			{
				// Battle statuses end before either outcome is reported; only a win with
				// canStageUsePotion off also runs onDungeonExit(true) and refreshes the skill
				// button with the remaining hit and stamina points.
				GeneralParameter.current.characterStatusManager.endBattleStatuses();
				this.owner.skillUpButton.setSelected(false);

				if(this.defeated)
				{
					GameContext.instance.stageEvent.advanceEvent("defeat");
				}
				else
				{
					GameContext.instance.stageEvent.advanceEvent("win");

					if(!EventParameter.instance.canStageUsePotion)
					{
						GeneralParameter.current.onDungeonExit(true);

						this.owner.skillUpButton.updatePoints(GeneralParameter.current.getHitPointLeft(), GeneralParameter.current.getStaminaPointLeft(), false);
					}
				}
				break;
			}

			case MIXGAME:
			{
				this.owner.skillUpButton.setSelected(false);
				GameContext.instance.stageEvent.advanceEvent(null);
				
				break;
			}

			case MINI_GAME:
			{
				final DrataTiaParameter s = DrataTiaParameter.instance;

				// The mini-game type picks how to return: blacksmith games advance, the factor
				// game starts Event10302 at "game_result", shell games resume a quest-dependent
				// event, slide puzzle 2 sends command 2, and anything else uses the stored return
				// event.
				switch (s.miniGameType)
				{
					case BLACKSMITH_GAME_PERSISTENT:
					case BLACKSMITH_GAME_QUEST:
					{
						GameContext.instance.stageEvent.advanceEvent(null);

						break;
					}

					case FACTOR_GAME:
					{
						GameContext.instance.startEvent(1, Event10302.class.getName(), "game_result");

						break;
					}

					case SHELL_GAME_PERSISTENT:
					case SHELL_GAME_QUEST:
					{
						final QuestFlagManager.QuestFlagIntegerType questFlagIntegerType = QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State;

						// Flag values below 3 resume EventQuest00430 and 3 or more resume
						// Event3604; for example a value of 2 resumes EventQuest00430.
						if (questFlagIntegerType.getValue() < 3)
						{
							GameContext.instance.startEvent(1, EventQuest00430.class.getName(), "resume");
						}
						else
						{
							GameContext.instance.startEvent(1, Event3604.class.getName(), "resume");
						}

						break;
					}

					case SLIDE_PUZZLE_GAME_2:
					{
						GameContext.instance.stageEvent.runCommand(2, "resume");

						break;
					}

					default:
					{
						// A stored return class name takes precedence, with returnEventParameter
						// passed along; without one, the current stage event just advances.
						if (s.returnEventClassName != null)
						{
							GameContext.instance.startEvent(1, s.returnEventClassName, s.returnEventParameter);
						}
						else
						{
							GameContext.instance.stageEvent.advanceEvent(null);
						}

						break;
					}
				}

				break;
			}

			case GARDEN:
			{
				GameContext.instance.stageEvent.advanceEvent(null);

				break;
			}

			case BOOK:
			{
				GameContext.instance.stageEvent.advanceEvent(null);

				break;
			}

			case DRAWER:
			{
				// Every listed caller type except STAGE_BUYATTIRE advances with null; buying
				// attire instead sends command 11 with the vendor status character as a one-letter
				// string, and an unlisted caller does nothing.
				switch (DrawerParameter.instance.drawerCallerType)
				{
					case STAGE_DECORCHANGE:
					{
						GameContext.instance.stageEvent.advanceEvent(null);
						break;
					}

					case STAGE_OPENDRAWER:
					{
						GameContext.instance.stageEvent.advanceEvent(null);
						break;
					}

					case STAGE_WIFE_DECORBUILD:
					{
						GameContext.instance.stageEvent.advanceEvent(null);
						break;
					}

					case STAGE_BUYATTIRE:
					{
						GameContext.instance.stageEvent.runCommand(11, Character.toString(InventoryParameter.instance.vendorStatus));
						break;
					}

					case STAGE_LUMBER_DECORBUILD:
					{
						GameContext.instance.stageEvent.advanceEvent(null);
						break;
					}
				}

				break;
			}

			case REQUESTBOARD:
			{
				GameContext.instance.stageEvent.advanceEvent(null);

				break;
			}

			case FISHING:
			{
				GameContext.instance.stageEvent.advanceEvent(null);

				break;
			}

			case INVENTORY:
			{
				switch (InventoryParameter.instance.inventoryCallerType)
				{
					case STAGE_MAPSELECT:
					{
						final InventoryParameter inventory = InventoryParameter.instance;

						// With neither a dungeon nor a stage picked, command 8 is sent; otherwise
						// command 6 is sent, and the character is reset only when a dungeon was
						// picked, using that dungeon's rogue-like flag.
						if (inventory.selectedDungeonType == null && inventory.selectedStageType == null)
						{
							GameContext.instance.stageEvent.runCommand(8, null);
						}
						else
						{
							GameContext.instance.stageEvent.runCommand(6, null);

							if (InventoryParameter.instance.selectedDungeonType != null)
							{
								GeneralParameter.current.resetCharacter(InventoryParameter.instance.selectedDungeonType.isRogueLikeMode());
							}
						}

						break;
					}

					case STAGE_SELECTTARGETINVENTORY:
					case STAGE_FIGHTER_INQUIRER_OPENCHEST:
					case STAGE_FIGHTER_INQUIRER_MAPSELECT:
					case STAGE_READBOOKSHELF:
					case STAGE_OPENBOOKSHELF:
					case STAGE_STORECHANGEDISPLAY:
					case STAGE_READCUSTOMBOOKSHELF:
					{
						GameContext.instance.stageEvent.advanceEvent(null);
						break;
					}

					case STAGE_OPENSTASH:
					{
						GameContext.instance.stageEvent.runCommand(3, null);
						break;
					}

					case STAGE_OPENINVENTORY:
					case STAGE_SKILLUP:
					{
						// Any index other than -1 reads that inventory slot and starts an event by
						// item type, falling back to Event001; a null item starts nothing.
						if (InventoryParameter.instance.useInventorySlotIndex != -1)
						{
							final InventoryItem item = GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex);

							if (item != null) 
							{
								switch (item.getType()) 
								{
									case ITEM_QT_MoonRadar:
									{
										GameContext.instance.startEvent(1, EventStageUseMoonRadar.class.getName(), null);
										break;
									}

									case ITEM_QT_MagicInfuserEmpty:
									{
										GameContext.instance.startEvent(1, EventQuest06902.class.getName(), null);
										break;
									}

									default:
									{
										GameContext.instance.startEvent(1, Event001.class.getName(), null);
										break;
									}
								}
							}
						}
						else
						{
							// With index -1, the stage is deactivated unless the dungeon map panel
							// is shown, and the skill button and status panel are refreshed either
							// way.
							if(!this.owner.dungeonMapPanel.shown)
							{
								this.owner.setStageActive(false);
							}

							this.owner.skillUpButton.setSelected(false);
							this.owner.statusPanel.update(GeneralParameter.current.characterStatusManager);
						}

						break;
					}

					case STAGE_BUYSELLMERCHANT:
					{
						// The vendor status character is passed to advanceEvent as a one-character
						// string.
						GameContext.instance.stageEvent.advanceEvent(Character.toString(InventoryParameter.instance.vendorStatus));

						break;
					}
				}

				break;
			}

			case STAGE_DUNGEON_MAP:
			{
				this.owner.setStageActive(false);

				break;
			}

			case UTILITY:
			{
				GameContext.instance.stageEvent.advanceEvent(null);
				break;
			}

			case TUTORIAL:
			{
				GameContext.instance.stageEvent.advanceEvent(null);
				break;
			}

			case REEL:
			{
				// The event class and its parameter both come from the ReelScene singleton's title
				// and subtitle; scene types with no case here do nothing beyond the offset reset.
				GameContext.instance.startEvent(1, ReelScene.instance.title, ReelScene.instance.subtitle);

				break;
			}

		}

	}
}

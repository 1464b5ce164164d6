/*
 * Holds the state of one battle in a single shared instance: the enemy lineup with its boss
 * formations, the turn and target indices, the loot and XP collected for the result dialog, and
 * the effect types the battle may show. Static helpers scale times by the battle effect setting
 * from SaveManager and map an info percentage to a string resource. They also build EffectParams
 * for a status infliction on each actor of one side. Many methods read BattleParameter.instance,
 * BattleScene.instance, DungeonParameter.instance and EventParameter.instance, so those must be
 * set before the calls.
 */
package com.torrono.beyondcode.brinolin.battle;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import app.battle.effect.DamageEntry;
import app.text.GameHelper;
import app.event.GameUtils;

import com.torrono.beyondcode.brinolin.battle.actor.ActorStateListener;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.InflictResult;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.crunchybit.alchemica.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

/**
 * Serializable, so the instance fields can be written out; the static fields, including instance
 * and the colours, are not part of that.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BattleParameter implements Serializable
{
	// Kept fixed so that serialized state stays readable across compatible changes to the class.
	private static final long serialVersionUID = 146610030528633293L;
	
	// The shared battle state: getDungeonFloorLevel and the boss branch of setEnemies dereference
	// it, so it must be assigned before they run.
	public static BattleParameter instance;
	
	// Each channel is a 0 to 255 value divided by 255 to fit the 0 to 1 floats Color takes; for
	// example, 236 / 255 gives about 0.925 red.
	public static final Color yellowColor = new Color(236f / 255f, 200f / 255f, 94f / 255f);
	public static final Color blueColor = new Color(45f / 255f, 135f / 255f, 207f / 255f);
	public static final Color orangeColor = new Color(242f / 255f, 91f / 255f, 2f / 255f);
	public static final Color greenColor = new Color(0f / 255f, 200f / 255f, 94f / 255f);
	public static final Color oliveColor = new Color(88f / 255f, 98f / 255f, 12f / 255f);
	public static final Color redColor = new Color(1f, 0f, 0f);
	/** The colour of an enemy's info line (SandWormActor's quake warning): the info yellow. */
	public static final Color DEFAULT_COLOR = yellowColor;
	/** GameHelper.resolveStringTags under the name the enemies format their info text by. */
	public static String formatText(final String text) {
		return GameHelper.resolveStringTags(text);
	}
	
	static
	{
		// constructed but not stored
		new Color(235f / 255f, 86f / 255f, 201f / 255f);
	}
	
	public boolean isDefeated = false;
	
	// Integer.MIN_VALUE for an ordinary lineup; setEnemies sets 12 to 16, or 19, for the bosses it
	// expands into a fixed formation.
	public int specialEnemyFormation;
	// Enemy types in slot order; 6 is only the starting capacity, not a limit.
	public final ArrayList<EnemyType> enemies = new ArrayList<>(6);
	public final ArrayList<CharSequence> enemiesName = new ArrayList<>();
	
	public int turnCounter;
	public int turnIndex;
	public int targetIndex;
	// Saved target that updateTargetIndex restores into targetIndex before anything else;
	// Integer.MIN_VALUE means nothing is saved. After each call the method leaves it equal to
	// targetIndex.
	public int backupEnemyTargetIndex;
	public int dollTargetIndex;
	
	// determine which doll will be used
	public DollType activeDollType;
	// activate doll attack next turn
	public boolean isDollAttackNextTurn = false;
	// check for drops
	public final ArrayList<InventoryItem> winLoseDialogBoxInventoryItems = new ArrayList<>(4);
	// Running XP total for the result dialog; addWinningXp adds each defeated enemy's share to it.
	public int winningXPCount = 0;
	// effect types that may appear in this battle
	public final ArrayList<EffectType> possibleEffectTypeList = new ArrayList<>();
	
	public boolean isPlayerTurn;
	public boolean isEscapeAllowed;	
	// track counter-attack properly
	public int counterOriginalTargetIndex;
	
	public SceneType sceneToReturn;
	
	public int adjustFaintedMode;
	
	// track each actor attacking inventory type so we can show it during "counter-attack" animation
	public InventoryType characterAttackInventoryTypeThisTurn;
	
	// Compared with DungeonParameter's enemy defeat counter in addWinningXp: in a rogue-like
	// dungeon XP is given only while that counter minus this value is zero or more.
	public int dungeonScoreTracker;
	public boolean isAutoBattleOn;
	
	public DungeonType battleDungeonTileType;
	public AtomicInteger effectIdCounter;
	
	public BattleParameter()
	{
		this.enemies.clear();
		this.enemiesName.clear();
	}
	
	// Multiplies base by a factor chosen from the battle effect setting, unless flippedAdjust
	// skips the setting and keeps the factor at 1. Setting 0 gives 0.75, 1 gives 0.5, 2 gives 0.25
	// and Integer.MAX_VALUE gives 0.45; Integer.MIN_VALUE and any other value give 1. For example,
	// base 2 at setting 1 gives 1.0.
	public static float scaleValue(float base, boolean flippedAdjust, boolean isClampedToMinimum)
	{
		float multi = 1f;
		
		if(!(flippedAdjust))
		{
			switch(SaveManager.getIntBattleEffect())
			{
				case Integer.MIN_VALUE:
				{
					multi = 1f;
					break;
				}
				case Integer.MAX_VALUE:
				{
					multi = 0.45f;
					break;
				}
				
				case 0:
				{
					multi = 0.75f;
					break;
				}
				case 1:
				{
					multi = 0.5f;
					break;
				}
				case 2:
				{	
					multi = 0.25f;
					break;
				}
				default:
				{
					multi = 1f;
					break;
				}
			}
		}
		
		final float n = base * multi;
		
		// The floor applies to the product, so a small base is lifted too. Base 1 at setting 2
		// gives 0.25 and is returned as 0.45; base 0.4 with flippedAdjust stays 0.4 and is
		// returned as 0.45.
		if((isClampedToMinimum) && (n < 0.45f))
		{
			return 0.45f;
		}
		else
		{
			return n;
		}
	}
	
	// Uses the saved level of the current dungeon mapping when the battle returns to a dungeon
	// that still has a mapping. Otherwise it uses the quest level cap from the current general
	// save, as it does for every stage battle.
	public static int getDungeonFloorLevel()
	{		
		// check scene and if dungeon maze mapping instance is still valid
		if(BattleParameter.instance.sceneToReturn == SceneType.DUNGEON && DungeonParameter.instance.currentDungeonMapping != null)
		{
			return DungeonParameter.instance.currentDungeonMapping.saveLevel;
		}
		else
		{
			return GeneralParameter.current.getQuestLevelCap();
		}
	}
	
	// Estimates the width from the character count alone, at 90 per character; a 3-character
	// string gives 270.
	public static int getTextPixelWidth(final String text)
	{
		return (int) Math.ceil(text.length() * 90f);
	}
	
	/** 1: enemy info is hidden (name, type and elements show as unknown); 0: shown. */
	public int enemyInfoMode;

	public int getEnemyInfoMode() {
		return this.enemyInfoMode;
	}

	// The bands are tested from the top. Exactly 1 gives the 100 string, above 0.8 the 80 string,
	// above 0.5 the 50, above 0.3 the 30, above 0 the 10, and 0 or less the 0 string. A boundary
	// falls to the lower band: 0.8 gives enemy_info_50 and 0.5 gives enemy_info_30. A value above
	// 1 gives the 80 string, because only exactly 1 reaches the first band.
	public static Integer getEnemyInfoStringId(final float percentage)
	{
		if(percentage == 1f)
		{
			return R.string.enemy_info_100;
		}
		else if(percentage > 0.8f)
		{
			return R.string.enemy_info_80;
		}
		else if(percentage > 0.5f)
		{
			return R.string.enemy_info_50;
		}
		else if(percentage > 0.3f)
		{
			return R.string.enemy_info_30;
		}
		else if(percentage > 0f)
		{
			return R.string.enemy_info_10;
		}
		else
		{
			return R.string.enemy_info_0;
		}
	}
	
	// Gets the bare factor by scaling 1 with no clamp, then multiplies value by it, so the 0.45
	// floor never applies here. For example, 3 at setting 0 gives 2.25.
	public static float scaleValue(final float value, final boolean flippedAdjust)
	{
		return scaleValue(1f, flippedAdjust, false) * value;
	}
	
	// The names other battle code uses for the same scaling: a duration in seconds (adjustDuration),
	// the three-argument form (scaleByDifficulty) and a frame time in milliseconds
	// (adjustFrameDuration, as scaleLongValue).
	public static float adjustDuration(final float value, final boolean flippedAdjust)
	{
		return scaleValue(value, flippedAdjust);
	}
	
	public static float scaleByDifficulty(final float base, final boolean flippedAdjust, final boolean isClampedToMinimum)
	{
		return scaleValue(base, flippedAdjust, isClampedToMinimum);
	}
	
	public static long adjustFrameDuration(final long val)
	{
		return scaleLongValue(val);
	}
	
	/** Whether the battle takes no command now: before the battle's turn callback hands out the first turn and after its result. */
	public static boolean isTurnLocked()
	{
		// Also locked when no battle scene exists, so a caller outside a battle gets true.
		return BattleScene.instance == null || !BattleScene.instance.uiManager.autoBattleReady.get();
	}

	// Stops scanning at the first enemy that has not fainted. Only when every enemy has fainted is
	// the enemy information manager notified, and each call that finds this reports it again. An
	// empty enemy list counts as all defeated.
	public static boolean areAllEnemiesDefeated()
	{
		boolean areAllLose = true;
		
		for(int i = 0; i < BattleScene.instance.enemyActors.size() && areAllLose; i++)
		{
			if(!(BattleScene.instance.enemyActors.get(i).isFainted()))
			{
				areAllLose = false;
			}
		}
		
		if(areAllLose)
		{
			EventParameter.instance.enemyInformationManager.onAllEnemiesDefeated();
		}
		
		return areAllLose;
	}
	
	// A single boss is expanded into its fixed formation with a formation number. Any other input,
	// whether one non-boss, several enemies or an empty array, is copied in order. The boss branch
	// writes through BattleParameter.instance while the reset and the copy use this, so the method
	// is meant to run on the shared instance. Each resulting enemy is then recorded as an
	// encounter for the stage being loaded, and the possible effect list is cleared for the new
	// battle.
	public final void setEnemies(final EnemyType[] enemies)
	{
		this.specialEnemyFormation = Integer.MIN_VALUE;
		this.enemies.clear();
		
		if((enemies.length == 1) && (enemies[0].isBoss()))
		{
			// some bosses come with a fixed formation
			switch(enemies[0])
			{
				case DREAM_QUEEN:
				{	
					BattleParameter.instance.specialEnemyFormation = 12;	
					BattleParameter.instance.enemies.add(EnemyType.NUTCRACKER_SOLDIER);
					BattleParameter.instance.enemies.add(EnemyType.NUTCRACKER_SOLDIER);
					BattleParameter.instance.enemies.add(EnemyType.DREAM_QUEEN);
					break;
				}
				case OCTOPUS:
				{
					BattleParameter.instance.specialEnemyFormation = 13;	
					BattleParameter.instance.enemies.add(EnemyType.OCTOPUS_PLATFORM);
					BattleParameter.instance.enemies.add(EnemyType.OCTOPUS);
					BattleParameter.instance.enemies.add(EnemyType.OCTOPUS_PLATFORM);
					break;
				}
				case SAND_WORM_MAIN:
				{
					BattleParameter.instance.specialEnemyFormation = 14;	
					BattleParameter.instance.enemies.add(EnemyType.SAND_WORM_SECTION);
					BattleParameter.instance.enemies.add(EnemyType.SAND_WORM_SECTION);
					BattleParameter.instance.enemies.add(EnemyType.SAND_WORM_SECTION);
					BattleParameter.instance.enemies.add(EnemyType.SAND_WORM_MAIN);
					break;
				}	
				case BLUE_BIRD_BOSS:
				{
					BattleParameter.instance.specialEnemyFormation = 15;	
					BattleParameter.instance.enemies.add(EnemyType.BLUE_BIRD_BOSS);
					BattleParameter.instance.enemies.add(EnemyType.BLUE_BIRD);
					BattleParameter.instance.enemies.add(EnemyType.BLUE_BIRD);
					break;
				}	
				case GOLDEN_DISK:
				{
					BattleParameter.instance.specialEnemyFormation = 16;	
					BattleParameter.instance.enemies.add(EnemyType.GOLDEN_DISK);
					BattleParameter.instance.enemies.add(EnemyType.GOLDEN_DISK_2);
					BattleParameter.instance.enemies.add(EnemyType.GOLDEN_DISK_2);
					BattleParameter.instance.enemies.add(EnemyType.GOLDEN_DISK_2);
					break;
				}
				case CRYSTAL_FOX:
				{
					BattleParameter.instance.specialEnemyFormation = 19;	
					BattleParameter.instance.enemies.add(EnemyType.CRYSTAL_FOX);
					BattleParameter.instance.enemies.add(EnemyType.CRYSTAL_WOLF);
					break;
				}
				default:
				{
					// A boss without a fixed formation fights alone, and the formation number
					// stays Integer.MIN_VALUE.
					BattleParameter.instance.enemies.add(enemies[0]);
					break;
				}
			}
		}
		else
		{
			this.enemies.addAll(Arrays.asList(enemies));
		}
		
		for(final EnemyType enemy : this.enemies)
		{
			// track the encounter
			EventParameter.instance.enemyInformationManager.recordEncounter(enemy, null, StageParameter.instance.stageToLoad);
		}
		
		// reset list
		this.possibleEffectTypeList.clear();
	}
	
	// Returns the first lineup entry whose type reports isBoss, in slot order, or null when none
	// does.
	public final EnemyType findBossEnemy()
	{
		for(final EnemyType enemy : this.enemies)
		{
			if(enemy.isBoss())
			{
				return enemy;
			}
		}
		
		return null;
	}
	
	// Scales a long by the same factor and rounds up. For example, 1000 at setting 1 gives 500,
	// and 333 at setting 0 gives ceil(249.75) = 250.
	public static long scaleLongValue(final long val)
	{
		return (long) Math.ceil(scaleValue(1f, false, false) * val);
	}
	
	// Adds the enemy's gold, raised by any dungeon proficiency bonus, to the result dialog list
	// through addWinLoseItem, then adds each non-null loot item. A loot drop is recorded in the
	// enemy information only when all of it fitted, which is when addWinLoseItem returns 0. Gold
	// is never recorded this way.
	public final void giveBattleRewards(final EnemyAbstract enemy)
	{
		// proficiency level of the current dungeon
		final InventoryCombination.ProficiencyLevel dungeonProfLvl = (this.sceneToReturn == SceneType.STAGE) ? InventoryCombination.ProficiencyLevel.NONE : DungeonParameter.instance.getProficiencyLevel(DungeonParameter.instance.currentDungeonType);
		final int goldDrop = enemy.calcGoldDrop();
		
		if(goldDrop > 0)
		{			
			int addedGold_dropOnly = goldDrop;
			
			// possible bonus gold
			switch(dungeonProfLvl)
			{
				case DIAMOND:
				{
					// DIAMOND gives 30% more, rounded up: 7 gold gives ceil(9.1) = 10. GOLD and
					// SILVER give 10% more: 7 gold gives ceil(7.7) = 8.
					addedGold_dropOnly = (int) Math.ceil(addedGold_dropOnly * 1.3f);
					break;
				}
				case GOLD:
				case SILVER:
				{
					addedGold_dropOnly = (int) Math.ceil(addedGold_dropOnly * 1.1f);
					break;
				}
				default:
				{
					// do nothing
					break;
				}
			}
			
			// add gold to list
			addWinLoseItem(new InventoryItem(InventoryType.GOLD, addedGold_dropOnly));
		}
		
		// check for possible item drop
		final InventoryItem[] droppedItems = enemy.getLootItems();
		
		if(droppedItems != null)
		{
			for(final InventoryItem droppedItem : droppedItems)
			{
				// null check
				if(droppedItem != null)
				{
					// add to list
					final int remaining = addWinLoseItem(droppedItem);
					
					// record the drop in the enemy information
					if(remaining == 0)
					{
						EventParameter.instance.enemyInformationManager.recordLootDrop(enemy.enemyType, droppedItem.getInventoryType());
					}
				}
			}
		}
	}
	
	// Always records the defeat first. XP is added only for a stage battle, for a dungeon that is
	// not rogue-like, or for a rogue-like dungeon whose defeat counter has reached
	// dungeonScoreTracker. The stage test comes first, so a stage battle never reads
	// DungeonParameter here.
	public final void addWinningXp(final EnemyAbstract enemy)
	{
		EventParameter.instance.enemyInformationManager.recordDefeat(enemy.enemyType);
		
		// ignore if dungeon no longer has the threshold to gain XP anymore
		if((this.sceneToReturn == SceneType.STAGE) || !(DungeonParameter.instance.currentDungeonType.isRogueLikeMode()) || (((DungeonParameter.instance.dungeonScoreEnemyDefeatCounter - this.dungeonScoreTracker) >= 0)))
		{
			final int currentExp = this.winningXPCount;
			int addExp;
			
			// no XP while the death doll is active
			if(DollParameter.instance.isEquippedAndAvailable(DollType.DEATH))
			{
				addExp = 0;
			}
			else
			{
				// detemine modifier first
				float modifier = 1f;
				
				// levelDiff is the player's level minus the enemy's level, less 5. From 0 upward
				// the modifier is 1 / (1 + levelDiff / 5). A player at 20 against an enemy at 10
				// gives levelDiff 5 and modifier 0.5; a player at 15 against an enemy at 10 gives
				// levelDiff 0 and modifier 1.
				final int levelDiff = GeneralParameter.current.getCurrentLevel() - enemy.level - 5;
				
				// enemies well below the player's level give reduced XP
				if(levelDiff >= 0D)
				{
					modifier = 1f / (1f + (((float) levelDiff) / 5f));
				}
				else
				{
					// Below 0 the modifier comes from GameUtils.scaleAddOffset with these
					// arguments, and any result above 2.5 is cut to 2.5.
					modifier = GameUtils.scaleAddOffset(levelDiff, 0.15f, -1f, 1f);
					
					// place a hard cap
					if(modifier > 2.5f)
					{
						modifier = 2.5f;
					}
				}
				
				// The enemy type's base XP for this level and these reward flags, times the
				// modifier, rounded up; a base of 30 with modifier 0.5 gives 15.
				addExp = (int) Math.ceil(enemy.enemyType.getBaseXPModifier(enemy.level, enemy.getRewardFlags()) * modifier);
			}
			
			this.winningXPCount = currentExp + addExp;
		}
	}
	
	// Appends each type that is not already listed, comparing by identity, so the order of first
	// appearance is kept. Duplicates within the array or across calls are dropped. A null array
	// does nothing, and a null element is added once like any other value.
	public final void addPossibleEffectTypes(final EffectType[] types)
	{
		if(types != null)
		{
			for(final EffectType type : types)
			{
				boolean exists = false;
				
				for(int i = 0; i < this.possibleEffectTypeList.size() && !(exists); i++)
				{
					if(this.possibleEffectTypeList.get(i) == type)
					{
						exists = true;
					}
				}
								
				if(!(exists))
				{
					this.possibleEffectTypeList.add(type);
				}
			}
		}
	}
	
	// Places item into the result dialog list, which uses four slots, and returns the amount that
	// found no room; 0 means all of it fitted. A stackable item first tops up entries of the same
	// type and quality, which lowers the passed item's own amount. Whatever remains is stored as
	// the item object itself in the first free or missing slot.
	public final int addWinLoseItem(final InventoryItem item)
	{
		final boolean isStackable = item.getInventoryType().isStackable();
		
		if(isStackable)
		{
			// 1. stackable items need to stack up if possible
			for(int i = 0; i < this.winLoseDialogBoxInventoryItems.size() && (item.getAmount() > 0); i++)
			{
				final InventoryItem invItem = this.winLoseDialogBoxInventoryItems.get(i);
				
				// add remaining amount
				if((invItem != null) && (invItem.getInventoryType() == item.getInventoryType()) && (invItem.getQuality() == item.getQuality()))
				{
					// The value addAmount returns becomes the item's remaining amount, and the
					// loop stops once that reaches 0.
					item.setAmount(invItem.addAmount(item.getAmount()));
				}
			}
		}
		
		// check if there's anything left
		if(item.getAmount() > 0)
		{
			// 2. if not in the list, try and fill-up empty slots as possible
			for(int i = 0; i < 4 && (item.getAmount() > 0); i++)
			{
				// A slot past the list's end is appended, so the list grows to at most four
				// entries; a null entry inside the list also counts as free.
				if(i >= this.winLoseDialogBoxInventoryItems.size())
				{
					this.winLoseDialogBoxInventoryItems.add(i, item);
					return 0;
				}
				else
				{
					// check for empty space
					if(this.winLoseDialogBoxInventoryItems.get(i) == null)
					{
						// insert and exit
						this.winLoseDialogBoxInventoryItems.set(i, item);
						
						return 0;
					}
				}
			}
			
			// items forced into the loot replace the first non-gold entry
			if(item.getAmount() > 0)
			{
				// Reached only when all four slots are filled and non-null. A type flagged
				// isForceAddToLoot overwrites the first entry that is not gold, and the displaced
				// entry leaves the list. Gold is never displaced, so with four gold entries the
				// amount is returned as not fitted.
				if(item.getInventoryType().isForceAddToLoot())
				{
					for(int i = 0; i < 4 && (item.getAmount() > 0); i++)
					{
						if(this.winLoseDialogBoxInventoryItems.get(i).getInventoryType() != InventoryType.GOLD)
						{
							// replace and exit
							this.winLoseDialogBoxInventoryItems.set(i, item);
							
							return 0;
						}
					}
				}
			}
			
			// 3. report the amount that did not fit
			return item.getAmount();
		}
		
		// An item whose amount is 0 or less is not added, and 0 is returned, which
		// giveBattleRewards reads as a recorded drop.
		return 0;
	}
	
	// First restores a saved target. The current target is kept only when isEnsureContinuousOrder
	// is true and that slot holds a living enemy; otherwise the lowest-index living enemy is
	// chosen, or Integer.MIN_VALUE when none is alive. The result is saved as the backup for the
	// next call.
	public final void updateTargetIndex(final boolean isEnsureContinuousOrder)
	{
		if(this.backupEnemyTargetIndex != Integer.MIN_VALUE)
		{
			this.targetIndex = this.backupEnemyTargetIndex;
			this.backupEnemyTargetIndex = Integer.MIN_VALUE;
		}
		
		// pick the first living enemy when the current target cannot be kept
		if(!(isEnsureContinuousOrder) || this.targetIndex < 0 || BattleScene.instance.enemyActors.get(this.targetIndex) == null || !(BattleScene.instance.enemyActors.get(this.targetIndex).isAlive()))
		{
			boolean isValidFound = false;
			
			for(int i = 0; i < BattleScene.instance.enemyActors.size() && !(isValidFound); i++)
			{
				if((BattleScene.instance.enemyActors.get(i) != null) && ((BattleScene.instance.enemyActors.get(i).isAlive())))
				{
					this.targetIndex = i;
					isValidFound = true;
				}
			}
			
			if(!(isValidFound))
			{
				this.targetIndex = Integer.MIN_VALUE;
			}
		}
		
		this.backupEnemyTargetIndex = this.targetIndex;
	}
	
	// The fog quest progress of the current dungeon when the battle returns to a dungeon; 0 for a
	// stage or any other return scene.
	public final int getDungeonScoreValue()
	{
		if(this.sceneToReturn == SceneType.DUNGEON)
		{
			return DungeonParameter.instance.getFogQuestProgress();
		}
		else
		{
			return 0;
		}
	}
	
	/** createStatusEffectById under the name TotemActor.attackActor calls it by. */
	public static EffectParams createStatusEffect(final int inflictResultEffectString, final EnemyAbstract target, final int side, final ActorStatusManager.ActorStatusType statusType, final ActorStatusManager.ActorStatusDurationType durationType, final int activeMin, final int activeMax, final boolean isMissOverride)
	{
		return createStatusEffectById(inflictResultEffectString, target, side, statusType, durationType, activeMin, activeMax, isMissOverride);
	}

	// Resolves the string resource id to text, then builds with a base amount of 1, no item type
	// and no finish listener.
	public static EffectParams createStatusEffectById(final int inflictResultEffectString, final EnemyAbstract target, final int side, final ActorStatusManager.ActorStatusType statusType, final ActorStatusManager.ActorStatusDurationType durationType, final int activeMin, final int activeMax, final boolean isMissOverride)
	{
		return BattleParameter.buildInflictEffect(GameHelper.getStringResource(inflictResultEffectString), target, side, statusType, durationType, activeMin, activeMax, 1, null, null, isMissOverride);
	}
	
	// The attacker is the probability source, and the targets are the actors on side; the given
	// base amount and listener are passed on with no item type.
	public static EffectParams createStatusEffectByTarget(final BattleActor attacker, final int side, final ActorStatusManager.ActorStatusType statusType, final ActorStatusManager.ActorStatusDurationType durationType, final int activeMin, final int activeMax, final int baseGeneratedAmount, final ActorStateListener onEffectFinishListener, final boolean isMissOverride)
	{
		return BattleParameter.buildInflictEffect(GameHelper.getStringByName(""), attacker, side, statusType, durationType, activeMin, activeMax, baseGeneratedAmount, null, onEffectFinishListener, isMissOverride);
	}
	
	// Goes through each actor that getActorsOnSide returns for targetSide. For each, it rolls the
	// status through tryInflictStatus with probabilitySource, unless isMissOverride forces FAIL
	// without a roll. A success builds the animation for that status type, and a failure builds an
	// idle delay with a miss marker. Each target overwrites partEffect, so the request built for
	// the last rolled target is returned. Null comes back when no target was rolled or when no
	// branch built anything.
	public static EffectParams buildInflictEffect(final String effectStringName, final BattleActor probabilitySource, final int targetSide, final ActorStatusManager.ActorStatusType statusType, final ActorStatusManager.ActorStatusDurationType durationType, final int activeMin, final int activeMax, final int baseGeneratedAmount, final InventoryType inventortyType, final ActionListener onEffectFinishListener, final boolean isMissOverride)
	{
		final ArrayList<BattleActor> targetList = BattleScene.instance.getActorsOnSide(targetSide, true);
		
		EffectParams partEffect = null;
		
		for(final BattleActor target : targetList)
		{
			// An actor whose turnDone flag is set gets no roll and no effect.
			if(!(target.turnDone))
			{
				InflictResult handshake;
				
				// check for result
				if(isMissOverride)
				{
					handshake = InflictResult.FAIL;
				}
				else
				{
					handshake = target.tryInflictStatus(probabilitySource, statusType, activeMin, activeMax, baseGeneratedAmount, durationType, inventortyType);
				}
				
				// check handshake
				if((handshake == InflictResult.SUCCESS) && !(isMissOverride))
				{
					// Starting tint. It is kept by the statuses whose branch sets no colour of its
					// own: PHYSICAL_INFLICT, VIRAL_INFLICT, SHIELD_PHYSICAL_INFLICT, the resist
					// and shield dispels, and the creature resists when no item type is given.
					Color statusEffectColor = Color.a;
					EffectType effectType;
					
					switch(statusType)
					{
						case RESIST_BEAST_INFLICT:
						case RESIST_MONSTER_INFLICT:
						case RESIST_VERMIN_INFLICT:
						case RESIST_ORCISH_INFLICT:
						case RESIST_LIZARD_INFLICT:
						case RESIST_CONSTRUCT_INFLICT:
						case RESIST_UNDEAD_INFLICT:
						case RESIST_DEMON_INFLICT:
						case RESIST_FAIRY_INFLICT:
						case RESIST_DRAGON_INFLICT:
						{
							DamageType partType;
							
							// Each creature-type resist status is shown on the target's side as
							// the matching INCREASE_DAMAGE part with an up-arrow trail.
							switch(statusType)
							{
								case RESIST_BEAST_INFLICT: partType = DamageType.INCREASE_DAMAGE_BEAST; break;
								case RESIST_MONSTER_INFLICT: partType = DamageType.INCREASE_DAMAGE_MONSTER; break;
								case RESIST_VERMIN_INFLICT: partType = DamageType.INCREASE_DAMAGE_VERMIN; break;
								case RESIST_ORCISH_INFLICT: partType = DamageType.INCREASE_DAMAGE_ORCISH; break;
								case RESIST_LIZARD_INFLICT: partType = DamageType.INCREASE_DAMAGE_LIZARD; break;
								case RESIST_CONSTRUCT_INFLICT: partType = DamageType.INCREASE_DAMAGE_CONSTRUCT; break;
								case RESIST_UNDEAD_INFLICT: partType = DamageType.INCREASE_DAMAGE_UNDEAD; break;
								case RESIST_DEMON_INFLICT: partType = DamageType.INCREASE_DAMAGE_DEMON; break;
								case RESIST_FAIRY_INFLICT: partType = DamageType.INCREASE_DAMAGE_FAIRY; break;
								case RESIST_DRAGON_INFLICT: partType = DamageType.INCREASE_DAMAGE_DRAGON; break;
								default: partType = null; break;
							}
							
							effectType = EffectType.UP_ARROW_TRAIL_MOVEUP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(partType)});
							// The tint comes from the item type when one is given; the by-id and
							// by-target builders both pass null here, which keeps the default
							// colour.
							partEffect.tint = (inventortyType != null) ? inventortyType.getItemColor() : statusEffectColor;
							break;
						}
						
						case PHYSICAL_INFLICT:
						case FIRE_INFLICT:
						case WATER_INFLICT:
						case EARTH_INFLICT:
						case WIND_INFLICT:
						case HOLY_INFLICT:
						case DARK_INFLICT:
						case VIRAL_INFLICT:
						{
							DamageType partType;
							
							// Each element inflict shows the matching RESIST part in its element's
							// colour; WIND uses the AIR colour and HOLY the LIGHT colour.
							// VIRAL_INFLICT falls to the inner default, so its part is built from
							// null and keeps the starting tint.
							switch(statusType)
							{
								case PHYSICAL_INFLICT:
								{	
									partType = DamageType.RESIST_PHYSICAL;
									break;
								}
								case FIRE_INFLICT:
								{	
									statusEffectColor = ElementType.FIRE.getColor();
									partType = DamageType.RESIST_FIRE;
									break;
								}
								case WATER_INFLICT:
								{	
									statusEffectColor = ElementType.WATER.getColor();
									partType = DamageType.RESIST_WATER;
									break;
								}
								case EARTH_INFLICT:
								{	
									statusEffectColor = ElementType.EARTH.getColor();
									partType = DamageType.RESIST_EARTH;
									break;
								}
								case WIND_INFLICT:
								{	
									statusEffectColor = ElementType.AIR.getColor();
									partType = DamageType.RESIST_WIND;
									break;
								}
								case HOLY_INFLICT:
								{
									statusEffectColor = ElementType.LIGHT.getColor();
									partType = DamageType.RESIST_HOLY;
									break;
								}
								case DARK_INFLICT:
								{	
									statusEffectColor = ElementType.DARK.getColor();
									partType = DamageType.RESIST_DARK;
									break;
								}
								default:
								{
									partType = null;
									break;
								}
							}
							
							effectType = EffectType.UP_ARROW_TRAIL_MOVEUP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(partType)});
							partEffect.tint = statusEffectColor;
							break;
						}
						
						case SHIELD_FIRE_INFLICT:
						case SHIELD_WATER_INFLICT:
						case SHIELD_EARTH_INFLICT:
						case SHIELD_WIND_INFLICT:
						case SHIELD_HOLY_INFLICT:
						case SHIELD_DARK_INFLICT:
						case SHIELD_NOVA_INFLICT:
						case SHIELD_PHYSICAL_INFLICT:
						{
							// A shield shows a bubble with no damage part, coloured by its
							// element; NOVA uses its own element colour.
							switch(statusType)
							{
								case SHIELD_FIRE_INFLICT: statusEffectColor = ElementType.FIRE.getColor(); break;
								case SHIELD_WATER_INFLICT: statusEffectColor = ElementType.WATER.getColor(); break;
								case SHIELD_EARTH_INFLICT: statusEffectColor = ElementType.EARTH.getColor(); break;
								case SHIELD_WIND_INFLICT: statusEffectColor = ElementType.AIR.getColor(); break;
								case SHIELD_HOLY_INFLICT: statusEffectColor = ElementType.LIGHT.getColor(); break;
								case SHIELD_DARK_INFLICT: statusEffectColor = ElementType.DARK.getColor(); break;
								case SHIELD_NOVA_INFLICT: statusEffectColor = ElementType.NOVA.getColor(); break;
								default: break;
							}
							
							effectType = EffectType.SHIELD_BUBBLE;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = statusEffectColor;
							break;
						}
						
						// Each buff or debuff pair, the percent stack and level 2 forms, shares
						// one veil effect and its parts. ATK is tinted yellow, DEF orange, MTK
						// blue and MDF green; combined ATK and MTK is yellow, and combined DEF and
						// MDF is blue.
						case ATK_UP_PERCENT_STACK:
						case ATK_UP_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_ATK_UP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.ATK_UP)});
							partEffect.tint = BattleParameter.yellowColor;
							break;
						}
						case ATK_DOWN_PERCENT_STACK:
						case ATK_DOWN_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_ATK_DOWN;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.ATK_DOWN)});
							partEffect.tint = BattleParameter.yellowColor;
							break;
						}
						case DEF_UP_PERCENT_STACK:
						case DEF_UP_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_DEF_UP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.DEF_UP)});
							partEffect.tint = BattleParameter.orangeColor;
							break;
						}
						case DEF_DOWN_PERCENT_STACK:
						case DEF_DOWN_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_DEF_DOWN;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.DEF_DOWN)});
							partEffect.tint = BattleParameter.orangeColor;
							break;
						}
						case MTK_UP_PERCENT_STACK:
						case MTK_UP_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_MTK_UP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.MTK_UP)});
							partEffect.tint = BattleParameter.blueColor;
							break;
						}
						case MTK_DOWN_PERCENT_STACK:
						case MTK_DOWN_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_MTK_DOWN;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.MTK_DOWN)});
							partEffect.tint = BattleParameter.blueColor;
							break;
						}
						case MDF_UP_PERCENT_STACK:
						case MDF_UP_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_MDF_UP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.MDF_UP)});
							partEffect.tint = BattleParameter.greenColor;
							break;
						}
						case MDF_DOWN_PERCENT_STACK:
						case MDF_DOWN_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_MDF_DOWN;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.MDF_DOWN)});
							partEffect.tint = BattleParameter.greenColor;
							break;
						}
						
						case ATK_MTK_UP_PERCENT_STACK:
						case ATK_MTK_UP_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_ATK_MTK_UP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.ATK_UP), new DamageEntry(DamageType.MTK_UP)});
							partEffect.tint = BattleParameter.yellowColor;
							break;
						}
						case ATK_MTK_DOWN_PERCENT_STACK:
						case ATK_MTK_DOWN_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_ATK_MTK_DOWN;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.ATK_DOWN), new DamageEntry(DamageType.MTK_DOWN)});
							partEffect.tint = BattleParameter.yellowColor;
							break;
						}
						case DEF_MDF_UP_PERCENT_STACK:
						case DEF_MDF_UP_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_DEF_MDF_UP;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.DEF_UP), new DamageEntry(DamageType.MDF_UP)});
							partEffect.tint = BattleParameter.blueColor;
							break;
						}
						case DEF_MDF_DOWN_PERCENT_STACK:
						case DEF_MDF_DOWN_2_INFLICT:
						{
							effectType = EffectType.EFFECTVEIL_DEF_MDF_DOWN;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.DEF_DOWN), new DamageEntry(DamageType.MDF_DOWN)});
							partEffect.tint = BattleParameter.blueColor;
							break;
						}
						
						// Every dispel or reset status uses the same DISPEL_1_RESET_BUFF animation
						// with no damage part, and only the tint tells them apart.
						case DISPEL_RESET_ALL_BUFF_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.yellowColor;
							break;
						}
						case DISPEL_RESET_ALL_DEBUFF_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.orangeColor;
							break;
						}
						case RESET_RESIST_ALL_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.blueColor;
							break;
						}
						case DISPEL_RESET_ALL_FRIENDLY_BUFF_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.greenColor;
							break;
						}
						case DISPEL_RESET_ALL_ATK_MTK_BUFF_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.yellowColor;
							break;
						}
						case DISPEL_RESET_ALL_DEF_MDF_BUFF_INFLICT:
						{	
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.blueColor;
							break;
						}
						case DISPEL_RESET_ALL_RESIST_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = statusEffectColor;
							break;
						}
						case DISPEL_RESET_ALL_ATK_DEBUFF_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.yellowColor;
							break;
						}
						case DISPEL_RESET_ALL_DEF_DEBUFF_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = BattleParameter.orangeColor;
							break;
						}
						case DISPEL_RESET_ALL_SHIELD_INFLICT:
						{
							effectType = EffectType.DISPEL_1_RESET_BUFF;
							partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
							partEffect.tint = statusEffectColor;
							break;
						}
						
						// Each ailment takes its message from a fixed resource id instead of
						// effectStringName, and it is built with a null listener instead of
						// onEffectFinishListener. NAUSEA, SEED and PRESSURE are tinted olive.
						case BLEED_INFLICT:
						{	
							effectType = EffectType.BLED_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_bleed, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.BLEED_INFLICT)});
							break;
						}
						case BURN_INFLICT:
						{
							effectType = EffectType.BURN_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_burn, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.BURN_INFLICT)});
							break;
						}
						case CONFUSED_INFLICT:
						{
							effectType = EffectType.CONFUSED_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_confused, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.CONFUSED_INFLICT)});
							break;
						}
						case PARALYZE_INFLICT:
						{	
							effectType = EffectType.PARALYZE_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_paralyze, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.PARALYZE_INFLICT)});
							break;
						}
						case PLAGUE_INFLICT:
						{
							effectType = EffectType.PLAGUE_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_plague, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.PLAGUE_INFLICT)});
							break;
						}
						case POISON_INFLICT:
						{
							effectType = EffectType.POISON_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_poison, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.POISON_INFLICT)});
							break;
						}
						case NAUSEA_INFLICT:
						{
							effectType = EffectType.NAUSEA_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_nausea, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.NAUSEA_INFLICT)});
							partEffect.tint = BattleParameter.oliveColor;
							break;
						}
						case SEED_INFLICT:
						{
							effectType = EffectType.SEED_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_seed, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.SEED_INFLICT)});
							partEffect.tint = BattleParameter.oliveColor;
							break;
						}
						case PRESSURE_INFLICT:
						{
							effectType = EffectType.PRESSURE_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_pressure, effectType, probabilitySource.getSide(), target.getSide(), null);
							partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.PRESSURE_INFLICT)});
							partEffect.tint = BattleParameter.oliveColor;
							// PRESSURE is the only status that gets a delay in the success branch.
							partEffect.delay = 1.2f;
							break;
						}
						case FORCED_ESCAPE_INFLICT:
						{
							effectType = EffectType.FORCED_ESCAPE_INFLICT;
							partEffect = new EffectParams(R.string.battle_info_forced_escape, effectType, probabilitySource.getSide(), target.getSide(), null);
							// The forced escape request is built with active set to false and no
							// damage part.
							partEffect.active = false;
							break;
						}
						
						// Any other status builds nothing, so partEffect keeps what an earlier
						// target left in it, or null.
						default:
						{
							// do nothing
							break;
						}
					}
				}					
				else if((handshake == InflictResult.FAIL) || (isMissOverride))
				{
					// A failed roll or a forced miss shows an idle delay that carries the caller's
					// text and listener.
					EffectType effectType = EffectType.DELAY_IDLE;
					partEffect = new EffectParams(effectStringName, effectType, probabilitySource.getSide(), target.getSide(), onEffectFinishListener);
					
					// a silent paralyze attempt shows no miss marker
					if((!(effectStringName.isEmpty()) || (statusType != ActorStatusManager.ActorStatusType.PARALYZE_INFLICT)))
					{
						// Reached unless the text is empty and the status is PARALYZE_INFLICT. The
						// part is a MISS carrying 0 and the hit count from the current general
						// save.
						partEffect.addParts(target.getSide(), new DamageEntry[] {new DamageEntry(DamageType.MISS, 0, GeneralParameter.current.getHitCount(), false)});
					}
					
					partEffect.delay = 450;
				}
			}
		}
		
		return partEffect;
	}

	/**
	 * An item's chance of a status (InventoryType CHANCE_*): damageType names the status part
	 * (ATK_UP, POISON_INFLICT ...), chance is in percent. The actor at targetSide rolls it as any
	 * infliction; on success the request shows the status, else (or with isMissOverride) a miss.
	 * The status level (1) and duration (this battle, no turn limit) are not given by the items:
	 * placeholders.
	 */
	public static com.torrono.beyondcode.brinolin.battle.effect.BattleEffect createStatusEffect(final String effectStringName, final int sourceSide, final int targetSide, final DamageType damageType, final ActionListener onEffectFinishListener, final int chance, final boolean isMissOverride)
	{
		// The target is the one actor that getActor returns for targetSide. With no battle scene
		// there is no target, and the result is always a miss.
		final BattleActor target = BattleScene.instance != null ? BattleScene.instance.getActor(targetSide) : null;
		ActorStatusManager.ActorStatusType statusType = null;
		// ATK_UP maps to ATK_UP_INFLICT. Any other damage type is looked up in ActorStatusType by
		// its own name, and a name with no match leaves statusType null. A null statusType, like a
		// null damageType, ends in a miss.
		if(damageType == DamageType.ATK_UP)
		{
			statusType = ActorStatusManager.ActorStatusType.ATK_UP_INFLICT;
		}
		else if(damageType != null)
		{
			try
			{
				statusType = ActorStatusManager.ActorStatusType.valueOf(damageType.name());
			}
			catch(IllegalArgumentException e)
			{
				statusType = null;
			}
		}
		
		boolean success = false;
		if(!isMissOverride && target != null && statusType != null)
		{
			// Only a SUCCESS from the target's roll counts; a forced miss skips the roll entirely.
			success = target.inflictStatusEffect(statusType, chance, 1, Integer.MIN_VALUE, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, null) == InflictResult.SUCCESS;
		}
		
		final com.torrono.beyondcode.brinolin.battle.effect.BattleEffect effect;
		if(success)
		{
			// A success uses the ATK up veil for ATK_UP and the POISON_INFLICT animation for every
			// other damage type, each with one part of damageType. Only ATK_UP gets a tint.
			effect = new com.torrono.beyondcode.brinolin.battle.effect.BattleEffect(effectStringName, damageType == DamageType.ATK_UP ? EffectType.EFFECTVEIL_ATK_UP : EffectType.POISON_INFLICT, sourceSide, targetSide, onEffectFinishListener);
			effect.addParts(targetSide, new DamageEntry[] {new DamageEntry(damageType)});
			if(damageType == DamageType.ATK_UP)
			{
				effect.tint = BattleParameter.yellowColor;
			}
		}
		else
		{
			effect = new com.torrono.beyondcode.brinolin.battle.effect.BattleEffect(effectStringName, EffectType.DELAY_IDLE, sourceSide, targetSide, onEffectFinishListener);
			// A miss shows an idle delay with a MISS part carrying 0 and -1, after the same delay
			// of 450 that buildInflictEffect uses for a miss.
			effect.addParts(targetSide, new DamageEntry[] {new DamageEntry(DamageType.MISS, 0, -1, false)});
			effect.delay = 450;
		}
		return effect;
	}
}

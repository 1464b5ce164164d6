package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.BattleEffect;
import com.torrono.beyondcode.brinolin.battle.effect.DamageEffect;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.book.booktype.BookAbstract;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonUtils.ItemNameFormatter;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.MarketStallInventory.MarketStallType;
import com.torrono.beyondcode.brinolin.mixgame.Difficulty;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.ActivityProvider;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.andengine.util.color.Color;

/**
 * Each constant is (index, category). The index is the number that string names and index lookups
 * use, and the category drives most of the category-based rules below. Declaration order is the
 * order values() returns, so it also sets the order of the generated market stall lists and the
 * order in which getInventoryTypeFromIndex scans for a match.
 */
public enum InventoryType {

	// ===========================================================
	// ELEMENTS
	// ===========================================================
	
	ITEM_WP_SlingWooden					( 1,	InventoryCategory.WEAPON									),
	/**
	 * Index 2 also names this item's strings: getItemName and getItemDescription build
	 * item_0002_name and item_0002_desc from it, so changing an index here changes which texts the
	 * item shows, whatever the constant is called.
	 */
	ITEM_BM_BombShockBasic				( 2,	InventoryCategory.BOMB										),
	/**
	 * Its heal, stamina cost, price, colour, visuals and quality display are each given in a
	 * separate switch further down. A new item must be added to every switch that should know it,
	 * because the defaults (no effects, cost 0, price 0, white, no visual) apply without any
	 * warning.
	 */
	ITEM_PT_HealingSmall				( 3,	InventoryCategory.POTION									),
	ITEM_BM_BombPoisonSmall				( 4,	InventoryCategory.BOMB										),
	ITEM_IN_RedSphrucePetal				( 5,	InventoryCategory.INGREDIENT								),
	ITEM_IN_BlueRegaliaFlower			( 6,	InventoryCategory.INGREDIENT								),
	ITEM_IN_GreenBud					( 7,	InventoryCategory.INGREDIENT								),
	ITEM_AR_JacketSimple				( 8,	InventoryCategory.ARMOR										),
	ITEM_IN_JellyDrop					( 9,	InventoryCategory.INGREDIENT								),
	ITEM_IN_WolfPelt					( 10,	InventoryCategory.INGREDIENT								),
	ITEM_IN_Eyeball						( 11,	InventoryCategory.INGREDIENT								),
	ITEM_FT_CommonShoes					( 12,	InventoryCategory.BOOTS										),
	ITEM_IN_Tooth						( 13,	InventoryCategory.INGREDIENT								),
	ITEM_IN_PoisonVial					( 14,	InventoryCategory.INGREDIENT								),
	ITEM_TH_SourPacifier				( 15,	InventoryCategory.THROWABLE_ITEM							),
	ITEM_AC_RingCopper					( 16,	InventoryCategory.ACCESSORY									),
	ITEM_PT_StaminaSmall				( 17,	InventoryCategory.POTION									),
	/**
	 * GOLD has no category. getInventoryCategoryName returns an empty string for it,
	 * setEffectItemPlace gives it its own sound before reaching any category switch, and
	 * setEffectItemTake screens null categories before its switch.
	 */
	GOLD								( 18,	null														),
	ITEM_IN_Feather						( 19,	InventoryCategory.INGREDIENT								),
	ITEM_FD_MeatRaw						( 20,	InventoryCategory.FOOD										),
	ITEM_DR_FreshWater					( 21,	InventoryCategory.DRINK										),
	ITEM_IN_TreeBark					( 22,	InventoryCategory.INGREDIENT								),
	ITEM_IN_HardSeed					( 23,	InventoryCategory.INGREDIENT								),
	ITEM_PT_Antidote					( 24,	InventoryCategory.POTION									),
	ITEM_WP_NotchedSword				( 25,	InventoryCategory.WEAPON									),
	ITEM_PT_ATKUpSmall					( 26,	InventoryCategory.POTION									),
	ITEM_IN_SilkStrands					( 27,	InventoryCategory.INGREDIENT								),
	ITEM_IN_Honeycomb					( 28,	InventoryCategory.INGREDIENT								),
	ITEM_FD_Honey						( 29,	InventoryCategory.FOOD										),
	ITEM_FD_RoyalJelly					( 30,	InventoryCategory.FOOD										),
	ITEM_FD_Apple						( 31,	InventoryCategory.FOOD										),
	ITEM_IN_Ash							( 32,	InventoryCategory.INGREDIENT								),
	ITEM_IN_MandrakeRoot				( 33,	InventoryCategory.INGREDIENT								),
	ITEM_IN_Flour						( 34,	InventoryCategory.INGREDIENT								),
	/**
	 * BOOK constants are named after their BookType abstract title instead of the item_%04d_name
	 * string, and most of them describe themselves through BookType as well.
	 */
	ITEM_BK_DragonKnight				( 35,	InventoryCategory.BOOK										),
	ITEM_IN_PurpleBottle				( 36,	InventoryCategory.EFFECT_ITEM								),
	ITEM_EF_RepelPowder					( 37,	InventoryCategory.EFFECT_ITEM								),
	ITEM_BK_OriginPortal				( 38,	InventoryCategory.BOOK										),
	ITEM_BK_OriginTribesman				( 39,	InventoryCategory.BOOK										),
	/**
	 * This constant shares its name with a category but has a null category itself. The quest
	 * rules in canDiscardItem and canUseItem test for InventoryCategory.QUEST, so they do not
	 * apply to it, and canDiscardItem returns true for it.
	 */
	QUEST								( 40,	null														),
	ITEM_FD_Bread						( 41,	InventoryCategory.FOOD										),
	ITEM_QT_PortalDevice				( 42,	InventoryCategory.QUEST										),
	ITEM_EF_EscapeDevice				( 43,	InventoryCategory.EFFECT_ITEM								),
	ITEM_FD_Cupcake						( 44,	InventoryCategory.FOOD										),
	/**
	 * Although it is a BOOK, it appears in randomInventoryTypeException, so getItemDescription
	 * reads item_0045_desc for it instead of a BookType abstract. getItemName still goes through
	 * BookType, because that method excludes only ITEM_BK_JournalDad.
	 */
	ITEM_BK_Recipe						( 45,	InventoryCategory.BOOK										),
	ITEM_FD_Steak						( 46,	InventoryCategory.FOOD										),
	ITEM_FD_Carrot						( 47,	InventoryCategory.FOOD										),
	ITEM_FD_BeefStew					( 48,	InventoryCategory.FOOD										),
	ITEM_IN_RedBottle					( 49,	InventoryCategory.EFFECT_ITEM								),
	ITEM_GM_Agate						( 50,	InventoryCategory.GEM										),
	ITEM_AC_RingAgate					( 51,	InventoryCategory.ACCESSORY									),
	ITEM_IN_ManaCrystal					( 52,	InventoryCategory.INGREDIENT								),
	ITEM_IN_Stinger						( 53,	InventoryCategory.INGREDIENT								),
	ITEM_IN_SlabIron					( 54,	InventoryCategory.INGREDIENT								),
	ITEM_IN_SilkCloth					( 55,	InventoryCategory.INGREDIENT								),
	ITEM_BM_BombShockAdvanced			( 56,	InventoryCategory.BOMB										),
	/**
	 * An IN-prefixed item filed under GEM. getInventoryCategoryName also names it a gem
	 * explicitly, and its one effect, fire damage from 1 to 3, does not change with quality.
	 */
	ITEM_IN_FireStone					( 57,	InventoryCategory.GEM										),
	ITEM_BM_BombThorn					( 58,	InventoryCategory.BOMB										),
	/**
	 * Index 59 is unused, and so are 72, 131 and 137. Indices are keys, not positions, so neither
	 * ordinal() nor values().length may stand in for an index.
	 */
	ITEM_AC_RingFireLesser				( 60,	InventoryCategory.ACCESSORY									),
	ITEM_IN_NuggetGoldSmall				( 61,	InventoryCategory.GEM										),
	ITEM_QT_StoneSlab					( 62,	InventoryCategory.QUEST										),
	ITEM_GM_Garnet						( 63,	InventoryCategory.GEM										),
	ITEM_IN_CalmSeed					( 64,	InventoryCategory.INGREDIENT								),
	ITEM_AC_NecklaceTribal				( 65,	InventoryCategory.ACCESSORY									),
	ITEM_IN_Coal						( 66,	InventoryCategory.INGREDIENT								),
	ITEM_IN_GlowStone					( 67,	InventoryCategory.INGREDIENT								),
	ITEM_IN_SlabCopper					( 68,	InventoryCategory.INGREDIENT								),
	ITEM_QT_PermitTemp					( 69,	InventoryCategory.QUEST										),
	ITEM_QT_Permit						( 70,	InventoryCategory.QUEST										),
	ITEM_FD_Cake						( 71,	InventoryCategory.FOOD										),
	ITEM_QT_Comb						( 73,	InventoryCategory.QUEST										),
	ITEM_QT_DullKnife					( 74,	InventoryCategory.QUEST										),
	ITEM_QT_SharpKnife					( 75,	InventoryCategory.QUEST										),
	ITEM_QT_MechKnife					( 76,	InventoryCategory.QUEST										),
	ITEM_IN_Nettle						( 77,	InventoryCategory.INGREDIENT								),
	ITEM_IN_GoldIdol					( 78,	InventoryCategory.INGREDIENT								),
	ITEM_BM_BombVolatile				( 79,	InventoryCategory.BOMB										),
	ITEM_BM_BombMinorParalyze			( 80,	InventoryCategory.BOMB										),
	ITEM_IN_SharpeningSalve				( 81,	InventoryCategory.INGREDIENT								),
	ITEM_IN_DirtyWater					( 82,	InventoryCategory.INGREDIENT								),
	ITEM_IN_GlowDust					( 83,	InventoryCategory.INGREDIENT								),
	ITEM_BK_DragonDisappear				( 84,	InventoryCategory.BOOK										),
	ITEM_BK_DragonLizardmen				( 85,	InventoryCategory.BOOK										),
	ITEM_QT_WindJarEmpty				( 86,	InventoryCategory.QUEST										),
	ITEM_QT_WindJarReady				( 87,	InventoryCategory.QUEST										),
	ITEM_QT_WindJarFull					( 88,	InventoryCategory.QUEST										),
	ITEM_IN_FocusManaStone				( 89,	InventoryCategory.INGREDIENT								),
	ITEM_QT_Letter01					( 90,	InventoryCategory.QUEST										),
	ITEM_WP_TribeSpear					( 91,	InventoryCategory.WEAPON									),
	ITEM_BK_OriginCapitol				( 92,	InventoryCategory.BOOK										),
	ITEM_IN_MysticWater					( 93,	InventoryCategory.INGREDIENT								),
	ITEM_IN_JellyIcky					( 94,	InventoryCategory.INGREDIENT								),
	ITEM_GM_FocusStone					( 95,	InventoryCategory.GEM										),
	ITEM_BK_AlchemistBasic				( 96,	InventoryCategory.BOOK										),
	ITEM_BK_ManaUnderstanding			( 97,	InventoryCategory.BOOK										),
	ITEM_BK_GirlBarghest				( 98,	InventoryCategory.BOOK										),
	/**
	 * The TOKEN_ constants have no category, like GOLD. Because no category test matches null,
	 * canUseItem gives them USE in its battle branch and in its final fall-through path.
	 */
	TOKEN_HOME							( 99,	null														),
	TOKEN_STAGE							( 100,	null														),
	TOKEN_DUNGEON						( 101,	null														),
	ITEM_BK_ElvesDwarves				( 102,	InventoryCategory.BOOK										),
	ITEM_BK_OriginStomper				( 103,	InventoryCategory.BOOK										),
	ITEM_QT_Letter02					( 104,	InventoryCategory.QUEST										),
	ITEM_QT_CombinedLetter				( 105,	InventoryCategory.QUEST										),
	ITEM_WP_SlingReinforced				( 106,	InventoryCategory.WEAPON									),
	ITEM_WP_SlingSteel					( 107,	InventoryCategory.WEAPON									),
	ITEM_WP_SlingWinged					( 108,	InventoryCategory.WEAPON									),
	ITEM_AR_JacketThick					( 109,	InventoryCategory.ARMOR										),
	ITEM_AR_JacketPadded				( 110,	InventoryCategory.ARMOR										),
	ITEM_AR_JacketOrnamental			( 111,	InventoryCategory.ARMOR										),
	ITEM_IN_MushroomBrown				( 112,	InventoryCategory.INGREDIENT								),
	ITEM_IN_MushroomBlue				( 113,	InventoryCategory.INGREDIENT								),
	ITEM_IN_Spore						( 114,	InventoryCategory.INGREDIENT								),
	ITEM_IN_GlowInsect					( 115,	InventoryCategory.INGREDIENT								),
	ITEM_IN_MossYellow					( 116,	InventoryCategory.INGREDIENT								),
	ITEM_IN_MushroomRed					( 117,	InventoryCategory.INGREDIENT								),
	ITEM_IN_MineralYellow				( 118,	InventoryCategory.INGREDIENT								),
	ITEM_IN_MineralGreen				( 119,	InventoryCategory.INGREDIENT								),
	ITEM_PT_DEFUpSmall					( 120,	InventoryCategory.POTION									),
	ITEM_PT_MAGUpSmall					( 121,	InventoryCategory.POTION									),
	ITEM_PT_RejuvSmall					( 122,	InventoryCategory.POTION									),
	ITEM_BM_BombCyclone					( 123,	InventoryCategory.BOMB										),
	ITEM_IN_PurpleBalm					( 124,	InventoryCategory.INGREDIENT								),
	ITEM_BM_BombSplash					( 125,	InventoryCategory.BOMB										),
	ITEM_BM_BombBielement				( 126,	InventoryCategory.BOMB										),
	ITEM_PT_CalmMind					( 127,	InventoryCategory.POTION									),
	ITEM_BM_BombSparkle					( 128,	InventoryCategory.BOMB										),
	ITEM_BM_BombAcidic					( 129,	InventoryCategory.BOMB										),
	ITEM_BM_BombSpin					( 130,	InventoryCategory.BOMB										),
	ITEM_BM_BombLightRay				( 132,	InventoryCategory.BOMB										),
	ITEM_BM_BombDarkCloud				( 133,	InventoryCategory.BOMB										),
	ITEM_PT_HealingMedium				( 134,	InventoryCategory.POTION									),
	ITEM_PT_StaminaMedium				( 135,	InventoryCategory.POTION									),
	ITEM_PT_RejuvMedium					( 136,	InventoryCategory.POTION									),
	ITEM_IN_Pearl						( 138,	InventoryCategory.INGREDIENT								),
	ITEM_BK_DragonCouncil				( 139,  InventoryCategory.BOOK										),
	ITEM_BK_FrozenPeak					( 140,  InventoryCategory.BOOK										),
	ITEM_BK_JakeDjinn					( 141,  InventoryCategory.BOOK										),
	ITEM_BK_Corruption					( 142,  InventoryCategory.BOOK										),
	ITEM_BK_DefendYourself				( 143,  InventoryCategory.BOOK										),
	ITEM_BK_MagickUnderstanding			( 144,  InventoryCategory.BOOK										),
	ITEM_IN_GoldLarvae					( 145,	InventoryCategory.INGREDIENT								),
	ITEM_IN_BugPie						( 146,	InventoryCategory.INGREDIENT								),
	ITEM_IN_Scale						( 147,	InventoryCategory.INGREDIENT								),
	ITEM_IN_ToughHair					( 148,	InventoryCategory.INGREDIENT								),
	/**
	 * Despite the AC prefix its category is INGREDIENT. isEquipment does not list it, so it can
	 * never be equipped, and SELLER_TRINKET offers it as a plain item.
	 */
	ITEM_AC_HairPin						( 149,	InventoryCategory.INGREDIENT								),
	ITEM_IN_BloodLycanthrope			( 150,	InventoryCategory.INGREDIENT								),
	ITEM_FD_BarGator					( 151,	InventoryCategory.FOOD										),
	ITEM_IN_AmberBead					( 152,	InventoryCategory.INGREDIENT								),
	ITEM_AC_LargeBracelet				( 153,	InventoryCategory.ACCESSORY									),
	ITEM_IN_UltimateHandle				( 154,	InventoryCategory.INGREDIENT								),
	ITEM_FT_SprintShoes					( 155,	InventoryCategory.BOOTS										),
	ITEM_FT_NoisyShoes					( 156,	InventoryCategory.BOOTS										),
	ITEM_FT_SilentShoes					( 157,	InventoryCategory.BOOTS										),
	ITEM_BK_JournalDad					( 158,	InventoryCategory.BOOK										),
	ITEM_IN_Ectoplasm					( 159,	InventoryCategory.INGREDIENT								),
	ITEM_AC_DumbBell					( 160,	InventoryCategory.ACCESSORY									),
	ITEM_AC_BadgeAlchemy				( 161,	InventoryCategory.ACCESSORY									),
	/**
	 * Dolls can be neither discarded nor used from the battle, store or mix-game screens, and
	 * their name and description come from DollType. This doll is also listed in isEquipment, so
	 * the fall-through path of canUseItem offers it EQUIP, while the other dolls get no button
	 * there.
	 */
	ITEM_DL_TheFool						( 162,	InventoryCategory.DOLL										),
	ITEM_BM_BombPumpkin					( 163,	InventoryCategory.BOMB										),
	ITEM_FD_PumpkinCookie				( 164,	InventoryCategory.FOOD										),
	ITEM_FD_BagTreat					( 165,	InventoryCategory.FOOD										),
	/**
	 * A RECIPE item always shows the shared item_recipe_name, and its description names the
	 * product getRecipeResult returns. Only this item and ITEM_RC_PumpkinCookie have a product, so
	 * the other recipe items get an empty description.
	 */
	ITEM_RC_BombPumpkin					( 166,	InventoryCategory.RECIPE									),
	ITEM_RC_PumpkinCookie				( 167,	InventoryCategory.RECIPE									),
	TOKEN_ATTIRE						( 168,	null														),
	TOKEN_SACK_ADD						( 169,	null														),
	TOKEN_STASH_ADD						( 170,	null														),
	TOKEN_RESTAT						( 171,	null														),
	ITEM_AC_LocketQueen					( 172,	InventoryCategory.ACCESSORY									),
	ITEM_AR_JacketFluffy				( 173,	InventoryCategory.ARMOR										),
	ITEM_IN_ManaShard					( 174,	InventoryCategory.INGREDIENT								),
	ITEM_FD_ChocoBox					( 175,	InventoryCategory.FOOD										),
	ITEM_DR_ManaMead					( 176,	InventoryCategory.DRINK										),

	// The constants below are lost from the first commit and written back from their callers. Their
	// order is the case order of app.inventory.InventorySwitchMaps (the numbers javac gave them), then
	// the few the switch table lacks. No index of them survives in the tree: each takes the next free
	// index from 177 (the icon sheet inventory/inventoryslot.png holds 30 x 22 = 660 tiles, so all fit),
	// and the item_%04d_name/desc strings follow those indices. The category follows the name prefix
	// as in the constants above; the elemental stones are GEM like ITEM_IN_FireStone.
	ITEM_PT_FireAegisPotionLesser		( 177,	InventoryCategory.POTION										),
	/**
	 * An item with no case in the switches below gets each one's default. getInventoryEffect
	 * returns an empty list, getEffectListItem returns null, getStaminaConsumed returns 0,
	 * getItemPrice returns 0 and showItemQuality returns false. That is the case for this potion
	 * and for most constants that follow it.
	 */
	ITEM_PT_WaterAegisPotionLesser		( 178,	InventoryCategory.POTION										),
	ITEM_PT_AirAegisPotionLesser		( 179,	InventoryCategory.POTION										),
	ITEM_PT_EarthAegisPotionLesser		( 180,	InventoryCategory.POTION										),
	ITEM_PT_LightAegisPotionLesser		( 181,	InventoryCategory.POTION										),
	ITEM_PT_DarkAegisPotionLesser		( 182,	InventoryCategory.POTION										),
	ITEM_PT_PhysicalAegisPotionLesser	( 183,	InventoryCategory.POTION										),
	ITEM_BM_BombShockMass				( 184,	InventoryCategory.BOMB											),
	ITEM_BM_BombMortar					( 185,	InventoryCategory.BOMB											),
	ITEM_BM_BombMortarMass				( 186,	InventoryCategory.BOMB											),
	ITEM_BM_BombPoisonMedium			( 187,	InventoryCategory.BOMB											),
	ITEM_BM_BombThornAdvanced			( 188,	InventoryCategory.BOMB											),
	ITEM_BM_BombThornMass				( 189,	InventoryCategory.BOMB											),
	ITEM_PT_AntiNausea					( 190,	InventoryCategory.POTION										),
	ITEM_FD_WildBerry					( 191,	InventoryCategory.FOOD											),
	ITEM_DR_MilkStomperCliff			( 192,	InventoryCategory.DRINK											),
	ITEM_FD_FruitSimian					( 193,	InventoryCategory.FOOD											),
	ITEM_FD_Croissant					( 194,	InventoryCategory.FOOD											),
	ITEM_FD_Macaron						( 195,	InventoryCategory.FOOD											),
	ITEM_FD_BerryPie					( 196,	InventoryCategory.FOOD											),
	ITEM_FD_LongJohn					( 197,	InventoryCategory.FOOD											),
	ITEM_FD_CinnamonRoll				( 198,	InventoryCategory.FOOD											),
	ITEM_FD_VelvetCake					( 199,	InventoryCategory.FOOD											),
	/**
	 * The numbered elemental stones are GEM like ITEM_IN_FireStone but carry no effects. They take
	 * the category name from the GEM branch of getInventoryCategoryName, not from the item case
	 * that names ITEM_IN_FireStone.
	 */
	ITEM_IN_FireStone2					( 200,	InventoryCategory.GEM											),
	ITEM_IN_FireStone3					( 201,	InventoryCategory.GEM											),
	ITEM_IN_FireStone4					( 202,	InventoryCategory.GEM											),
	ITEM_IN_FireStone5					( 203,	InventoryCategory.GEM											),
	ITEM_IN_FireStone6					( 204,	InventoryCategory.GEM											),
	ITEM_IN_WaterStone1					( 205,	InventoryCategory.GEM											),
	ITEM_IN_WaterStone2					( 206,	InventoryCategory.GEM											),
	ITEM_IN_WaterStone3					( 207,	InventoryCategory.GEM											),
	ITEM_IN_WaterStone4					( 208,	InventoryCategory.GEM											),
	ITEM_IN_WaterStone5					( 209,	InventoryCategory.GEM											),
	ITEM_IN_WaterStone6					( 210,	InventoryCategory.GEM											),
	ITEM_IN_EarthStone1					( 211,	InventoryCategory.GEM											),
	ITEM_IN_EarthStone2					( 212,	InventoryCategory.GEM											),
	ITEM_IN_EarthStone3					( 213,	InventoryCategory.GEM											),
	ITEM_IN_EarthStone4					( 214,	InventoryCategory.GEM											),
	ITEM_IN_EarthStone5					( 215,	InventoryCategory.GEM											),
	ITEM_IN_EarthStone6					( 216,	InventoryCategory.GEM											),
	ITEM_IN_AirStone1					( 217,	InventoryCategory.GEM											),
	ITEM_IN_AirStone2					( 218,	InventoryCategory.GEM											),
	ITEM_IN_AirStone3					( 219,	InventoryCategory.GEM											),
	ITEM_IN_AirStone4					( 220,	InventoryCategory.GEM											),
	ITEM_IN_AirStone5					( 221,	InventoryCategory.GEM											),
	ITEM_IN_AirStone6					( 222,	InventoryCategory.GEM											),
	ITEM_BM_BombParalyzeMedium			( 223,	InventoryCategory.BOMB											),
	ITEM_BM_BombVolatileAdvanced		( 224,	InventoryCategory.BOMB											),
	ITEM_BM_BombVolatileMass			( 225,	InventoryCategory.BOMB											),
	ITEM_BM_BombFlaming					( 226,	InventoryCategory.BOMB											),
	ITEM_BM_BombFlamingMass				( 227,	InventoryCategory.BOMB											),
	ITEM_WP_SlingCopper					( 228,	InventoryCategory.WEAPON										),
	ITEM_WP_SlingIron					( 229,	InventoryCategory.WEAPON										),
	ITEM_WP_SlingGold					( 230,	InventoryCategory.WEAPON										),
	ITEM_WP_SlingBlue					( 231,	InventoryCategory.WEAPON										),
	ITEM_WP_SlingMithril				( 232,	InventoryCategory.WEAPON										),
	ITEM_PT_ATKUpMedium					( 233,	InventoryCategory.POTION										),
	ITEM_PT_DEFUpMedium					( 234,	InventoryCategory.POTION										),
	ITEM_PT_MTKUpMedium					( 235,	InventoryCategory.POTION										),
	ITEM_PT_MDFUpSmall					( 236,	InventoryCategory.POTION										),
	ITEM_PT_MDFUpMedium					( 237,	InventoryCategory.POTION										),
	ITEM_BM_BombCycloneAdvanced			( 238,	InventoryCategory.BOMB											),
	ITEM_BM_BombCycloneMass				( 239,	InventoryCategory.BOMB											),
	ITEM_BM_BombSplashAdvanced			( 240,	InventoryCategory.BOMB											),
	ITEM_BM_BombSplashMass				( 241,	InventoryCategory.BOMB											),
	ITEM_BM_BombSpatter					( 242,	InventoryCategory.BOMB											),
	ITEM_BM_BombSpatterMass				( 243,	InventoryCategory.BOMB											),
	ITEM_BM_BombBubble					( 244,	InventoryCategory.BOMB											),
	ITEM_BM_BombBubbleMass				( 245,	InventoryCategory.BOMB											),
	ITEM_PT_PurgeBodyMedium				( 246,	InventoryCategory.POTION										),
	ITEM_PT_PurgeMindMedium				( 247,	InventoryCategory.POTION										),
	ITEM_BM_BombCactoid					( 248,	InventoryCategory.BOMB											),
	ITEM_BM_BombBleedingMedium			( 249,	InventoryCategory.BOMB											),
	ITEM_PT_HealingLarge				( 250,	InventoryCategory.POTION										),
	ITEM_PT_StaminaLarge				( 251,	InventoryCategory.POTION										),
	ITEM_PT_RejuvLarge					( 252,	InventoryCategory.POTION										),
	ITEM_PT_ChestSeeker1				( 253,	InventoryCategory.POTION										),
	ITEM_FD_SushiEgg					( 254,	InventoryCategory.FOOD											),
	ITEM_FD_SushiSalmonRoe				( 255,	InventoryCategory.FOOD											),
	ITEM_FD_SushiSeaweed				( 256,	InventoryCategory.FOOD											),
	ITEM_FD_SushiShrimp					( 257,	InventoryCategory.FOOD											),
	ITEM_FD_SushiSalmon					( 258,	InventoryCategory.FOOD											),
	ITEM_FD_SushiTuna					( 259,	InventoryCategory.FOOD											),
	ITEM_DR_DrinkPurple					( 260,	InventoryCategory.DRINK											),
	ITEM_DR_DrinkYellow					( 261,	InventoryCategory.DRINK											),
	ITEM_DR_DrinkAqua					( 262,	InventoryCategory.DRINK											),
	ITEM_BM_BombDarkCloudAdvanced		( 263,	InventoryCategory.BOMB											),
	ITEM_BM_BombDarkCloudMass			( 264,	InventoryCategory.BOMB											),
	ITEM_BM_BombLightRayAdvanced		( 265,	InventoryCategory.BOMB											),
	ITEM_BM_BombLightRayMass			( 266,	InventoryCategory.BOMB											),
	ITEM_AC_RingFireMinor				( 267,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingFire					( 268,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingFireMajor				( 269,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingFireGreater				( 270,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingFireGrand				( 271,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingWaterLesser				( 272,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingWaterMinor				( 273,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingWater					( 274,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingWaterMajor				( 275,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingWaterGreater			( 276,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingWaterGrand				( 277,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingEarthLesser				( 278,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingEarthMinor				( 279,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingEarth					( 280,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingEarthMajor				( 281,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingEarthGreater			( 282,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingEarthGrand				( 283,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingAirLesser				( 284,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingAirMinor				( 285,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingAir						( 286,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingAirMajor				( 287,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingAirGreater				( 288,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingAirGrand				( 289,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingDarkLesser				( 290,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingDarkMinor				( 291,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingDark					( 292,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingDarkMajor				( 293,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingDarkGreater				( 294,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingDarkGrand				( 295,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingLightLesser				( 296,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingLightMinor				( 297,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingLight					( 298,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingLightMajor				( 299,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingLightGreater			( 300,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingLightGrand				( 301,	InventoryCategory.ACCESSORY										),
	ITEM_AR_JacketElemental1Blank		( 302,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Fire1		( 303,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Fire2		( 304,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Fire3		( 305,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Fire4		( 306,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Fire5		( 307,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Fire6		( 308,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Water1		( 309,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Water2		( 310,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Water3		( 311,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Water4		( 312,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Water5		( 313,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Water6		( 314,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Earth1		( 315,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Earth2		( 316,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Earth3		( 317,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Earth4		( 318,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Earth5		( 319,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Earth6		( 320,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Air1		( 321,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Air2		( 322,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Air3		( 323,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Air4		( 324,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Air5		( 325,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Air6		( 326,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Dark1		( 327,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Dark2		( 328,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Dark3		( 329,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Dark4		( 330,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Dark5		( 331,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Dark6		( 332,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Light1		( 333,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Light2		( 334,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Light3		( 335,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Light4		( 336,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Light5		( 337,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental1Light6		( 338,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Blank		( 339,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Fire1		( 340,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Fire2		( 341,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Fire3		( 342,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Fire4		( 343,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Fire5		( 344,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Fire6		( 345,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Water1		( 346,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Water2		( 347,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Water3		( 348,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Water4		( 349,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Water5		( 350,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Water6		( 351,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Earth1		( 352,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Earth2		( 353,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Earth3		( 354,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Earth4		( 355,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Earth5		( 356,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Earth6		( 357,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Air1		( 358,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Air2		( 359,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Air3		( 360,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Air4		( 361,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Air5		( 362,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Air6		( 363,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Dark1		( 364,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Dark2		( 365,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Dark3		( 366,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Dark4		( 367,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Dark5		( 368,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Dark6		( 369,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Light1		( 370,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Light2		( 371,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Light3		( 372,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Light4		( 373,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Light5		( 374,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketElemental2Light6		( 375,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketBarbarian				( 376,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketKnight				( 377,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketFullmetal				( 378,	InventoryCategory.ARMOR											),
	ITEM_PT_IncreaseBEAST_ATKSmall		( 379,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseMONSTER_ATKSmall	( 380,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseVERMIN_ATKSmall		( 381,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseORCISH_ATKSmall		( 382,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseLIZARD_ATKSmall		( 383,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseCONSTRUCT_ATKSmall	( 384,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseUNDEAD_ATKSmall		( 385,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseDEMON_ATKSmall		( 386,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseFAIRY_ATKSmall		( 387,	InventoryCategory.POTION										),
	ITEM_PT_IncreaseDRAGON_ATKSmall		( 388,	InventoryCategory.POTION										),
	ITEM_FD_CactusFruit					( 389,	InventoryCategory.FOOD											),
	ITEM_DR_WaterCanteen				( 390,	InventoryCategory.DRINK											),
	ITEM_BM_BombWindShear				( 391,	InventoryCategory.BOMB											),
	ITEM_BM_BombWindShearMass			( 392,	InventoryCategory.BOMB											),
	ITEM_BM_BombRift					( 393,	InventoryCategory.BOMB											),
	ITEM_BM_BombRiftMass				( 394,	InventoryCategory.BOMB											),
	ITEM_BM_BombKindling				( 395,	InventoryCategory.BOMB											),
	ITEM_BM_BombJolt					( 396,	InventoryCategory.BOMB											),
	ITEM_BM_BombMeteor					( 397,	InventoryCategory.BOMB											),
	ITEM_BM_BombSteamBlast				( 398,	InventoryCategory.BOMB											),
	ITEM_BM_BombFireStorm				( 399,	InventoryCategory.BOMB											),
	ITEM_BM_BombNeedleRain				( 400,	InventoryCategory.BOMB											),
	ITEM_BM_BombThundercloud			( 401,	InventoryCategory.BOMB											),
	ITEM_BM_BombHailStorm				( 402,	InventoryCategory.BOMB											),
	ITEM_PT_FireTinctureSmall			( 403,	InventoryCategory.POTION										),
	ITEM_PT_WaterTinctureSmall			( 404,	InventoryCategory.POTION										),
	ITEM_PT_EarthTinctureSmall			( 405,	InventoryCategory.POTION										),
	ITEM_PT_WindTinctureSmall			( 406,	InventoryCategory.POTION										),
	ITEM_PT_PhysicalTinctureSmall		( 407,	InventoryCategory.POTION										),
	ITEM_BM_BombSpore					( 408,	InventoryCategory.BOMB											),
	ITEM_BM_BombCrusted					( 409,	InventoryCategory.BOMB											),
	ITEM_BM_BombVampiric				( 410,	InventoryCategory.BOMB											),
	ITEM_DR_BoxedMilk					( 411,	InventoryCategory.DRINK											),
	ITEM_DR_Eggnog						( 412,	InventoryCategory.DRINK											),
	ITEM_DR_FruitSimianPunch			( 413,	InventoryCategory.DRINK											),
	ITEM_DR_PopseeDrink					( 414,	InventoryCategory.DRINK											),
	ITEM_DR_CactusTea					( 415,	InventoryCategory.DRINK											),
	ITEM_DR_PopseeDiet					( 416,	InventoryCategory.DRINK											),
	ITEM_BM_BombDesperation				( 417,	InventoryCategory.BOMB											),
	ITEM_PT_ElixirHelix					( 418,	InventoryCategory.POTION										),
	ITEM_PT_DollRevive					( 419,	InventoryCategory.POTION										),
	ITEM_BM_BombGravity					( 420,	InventoryCategory.BOMB											),
	ITEM_FD_MoonBean					( 421,	InventoryCategory.FOOD											),
	ITEM_FD_MeatFish					( 422,	InventoryCategory.FOOD											),
	ITEM_FT_RainShoes					( 423,	InventoryCategory.BOOTS											),
	ITEM_FT_FirebrandShoes				( 424,	InventoryCategory.BOOTS											),
	ITEM_FD_DriedFish					( 425,	InventoryCategory.FOOD											),
	ITEM_BM_BombStromming				( 426,	InventoryCategory.BOMB											),
	ITEM_PT_ProteinCapsule				( 427,	InventoryCategory.POTION										),
	ITEM_BM_BombMoonSickle				( 428,	InventoryCategory.BOMB											),
	ITEM_BM_BombMoonSickleMass			( 429,	InventoryCategory.BOMB											),
	ITEM_BM_BombLightPillar				( 430,	InventoryCategory.BOMB											),
	ITEM_BM_BombLightPillarMass			( 431,	InventoryCategory.BOMB											),
	ITEM_BM_BombATKUpReset				( 432,	InventoryCategory.BOMB											),
	ITEM_BM_BombDEFUpReset				( 433,	InventoryCategory.BOMB											),
	ITEM_BM_BombMTKUpReset				( 434,	InventoryCategory.BOMB											),
	ITEM_BM_BombMDFUpReset				( 435,	InventoryCategory.BOMB											),
	ITEM_AR_JacketMithril				( 436,	InventoryCategory.ARMOR											),
	ITEM_AR_JacketSafety				( 437,	InventoryCategory.ARMOR											),
	ITEM_FD_SharpnessCracker			( 438,	InventoryCategory.FOOD											),
	ITEM_FD_HardinessCracker			( 439,	InventoryCategory.FOOD											),
	ITEM_IN_DarkStone1					( 440,	InventoryCategory.GEM											),
	ITEM_IN_DarkStone2					( 441,	InventoryCategory.GEM											),
	ITEM_IN_DarkStone3					( 442,	InventoryCategory.GEM											),
	ITEM_IN_DarkStone4					( 443,	InventoryCategory.GEM											),
	ITEM_IN_DarkStone5					( 444,	InventoryCategory.GEM											),
	ITEM_IN_DarkStone6					( 445,	InventoryCategory.GEM											),
	ITEM_IN_LightStone1					( 446,	InventoryCategory.GEM											),
	ITEM_IN_LightStone2					( 447,	InventoryCategory.GEM											),
	ITEM_IN_LightStone3					( 448,	InventoryCategory.GEM											),
	ITEM_IN_LightStone4					( 449,	InventoryCategory.GEM											),
	ITEM_IN_LightStone5					( 450,	InventoryCategory.GEM											),
	ITEM_IN_LightStone6					( 451,	InventoryCategory.GEM											),
	ITEM_IN_FishingTicket				( 452,	InventoryCategory.INGREDIENT									),
	ITEM_FT_HitPointCheckShoes			( 453,	InventoryCategory.BOOTS											),
	ITEM_IN_UltimateArc					( 454,	InventoryCategory.INGREDIENT									),
	ITEM_IN_UltimateLeash				( 455,	InventoryCategory.INGREDIENT									),
	/**
	 * getInventoryCategoryName has no case for FISHING_ROD or BAIT, so its inner default returns
	 * an empty category name for rods and baits.
	 */
	ITEM_RD_RodSuper					( 456,	InventoryCategory.FISHING_ROD									),
	ITEM_RD_RodPower					( 457,	InventoryCategory.FISHING_ROD									),
	ITEM_IN_MagicInfuser				( 458,	InventoryCategory.INGREDIENT									),
	ITEM_RD_RodHeavy					( 459,	InventoryCategory.FISHING_ROD									),
	ITEM_RD_RodSpeed					( 460,	InventoryCategory.FISHING_ROD									),
	ITEM_RD_RodRegular					( 461,	InventoryCategory.FISHING_ROD									),
	ITEM_AC_BadgeFishing				( 462,	InventoryCategory.ACCESSORY										),
	ITEM_IN_TwinGem						( 463,	InventoryCategory.INGREDIENT									),
	ITEM_IN_GirderAncient				( 464,	InventoryCategory.INGREDIENT									),
	/**
	 * The rainbow card is the only CARD constant that cardChapter04InventoryType leaves out; the
	 * other six cards are all listed there.
	 */
	ITEM_CR_Rainbow						( 465,	InventoryCategory.CARD											),
	ITEM_CR_TheFool						( 466,	InventoryCategory.CARD											),
	ITEM_CR_Death						( 467,	InventoryCategory.CARD											),
	ITEM_CR_Magician					( 468,	InventoryCategory.CARD											),
	ITEM_CR_Priestess					( 469,	InventoryCategory.CARD											),
	ITEM_CR_TheHermit					( 470,	InventoryCategory.CARD											),
	ITEM_CR_TheTower					( 471,	InventoryCategory.CARD											),
	ITEM_IN_RoyalPlumage				( 472,	InventoryCategory.INGREDIENT									),
	ITEM_IN_AncientShard				( 473,	InventoryCategory.INGREDIENT									),
	ITEM_IN_ManaThread					( 474,	InventoryCategory.INGREDIENT									),
	ITEM_IN_PowerfulTendon				( 475,	InventoryCategory.INGREDIENT									),
	ITEM_IN_OctopusArm					( 476,	InventoryCategory.INGREDIENT									),
	ITEM_AC_RingGarnet					( 477,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingOpal					( 478,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingZircon					( 479,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingJasper					( 480,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingSapphire				( 481,	InventoryCategory.ACCESSORY										),
	ITEM_AC_RingTurquoise				( 482,	InventoryCategory.ACCESSORY										),
	ITEM_EF_EscapeDevice2				( 483,	InventoryCategory.EFFECT_ITEM									),
	ITEM_AC_RingGold					( 484,	InventoryCategory.ACCESSORY										),
	ITEM_IN_SlabMithril					( 485,	InventoryCategory.INGREDIENT									),
	ITEM_BK_ElementalCooking			( 486,	InventoryCategory.BOOK											),
	ITEM_BK_OriginElves					( 487,	InventoryCategory.BOOK											),
	ITEM_BK_OriginMageTower				( 488,	InventoryCategory.BOOK											),
	ITEM_BK_Necromancy					( 489,	InventoryCategory.BOOK											),
	ITEM_BK_GuideRealm					( 490,	InventoryCategory.BOOK											),
	ITEM_BK_MagickSchools				( 491,	InventoryCategory.BOOK											),
	ITEM_BK_BattleStaff					( 492,	InventoryCategory.BOOK											),
	ITEM_BK_Deities						( 493,	InventoryCategory.BOOK											),
	ITEM_IN_SlabGold					( 494,	InventoryCategory.INGREDIENT									),
	ITEM_IN_LivingGlass					( 495,	InventoryCategory.INGREDIENT									),
	ITEM_GM_MoonStone					( 496,	InventoryCategory.GEM											),
	ITEM_RD_RodOld						( 497,	InventoryCategory.FISHING_ROD									),
	ITEM_IN_PlayClay					( 498,	InventoryCategory.INGREDIENT									),
	ITEM_IN_MagickWood					( 499,	InventoryCategory.INGREDIENT									),
	ITEM_AC_RingIron					( 500,	InventoryCategory.ACCESSORY										),
	ITEM_IN_CometCrystal				( 501,	InventoryCategory.INGREDIENT									),
	ITEM_GM_Opal						( 502,	InventoryCategory.GEM											),
	ITEM_GM_Zircon						( 503,	InventoryCategory.GEM											),
	ITEM_GM_Sapphire					( 504,	InventoryCategory.GEM											),
	ITEM_GM_Turquoise					( 505,	InventoryCategory.GEM											),
	ITEM_GM_Jasper						( 506,	InventoryCategory.GEM											),
	ITEM_IN_HairSalve					( 507,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Soap						( 508,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SugarCube					( 509,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Glass						( 510,	InventoryCategory.INGREDIENT									),
	ITEM_IN_BearPelt					( 511,	InventoryCategory.INGREDIENT									),
	ITEM_IN_PlantSeedSpecial			( 512,	InventoryCategory.INGREDIENT									),
	ITEM_IN_FineWood					( 513,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SlabBlue					( 514,	InventoryCategory.INGREDIENT									),
	ITEM_IN_PlantSeed					( 515,	InventoryCategory.INGREDIENT									),
	ITEM_BT_EmeraldSlug					( 516,	InventoryCategory.BAIT											),
	ITEM_BT_GoldBeetle					( 517,	InventoryCategory.BAIT											),
	ITEM_BT_GrubLarge					( 518,	InventoryCategory.BAIT											),
	ITEM_BT_ShrimpGreen					( 519,	InventoryCategory.BAIT											),
	ITEM_IN_ScryBall					( 520,	InventoryCategory.INGREDIENT									),
	ITEM_IN_BlueOre						( 521,	InventoryCategory.INGREDIENT									),
	ITEM_BT_GlowWorm					( 522,	InventoryCategory.BAIT											),
	ITEM_IN_CrabClaw					( 523,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Pearlitite					( 524,	InventoryCategory.INGREDIENT									),
	ITEM_IN_FishScale					( 525,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SirenHair					( 526,	InventoryCategory.INGREDIENT									),
	ITEM_IN_PurpleShell					( 527,	InventoryCategory.INGREDIENT									),
	ITEM_IN_FishFin						( 528,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SquidInk					( 529,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SoftMembrane				( 530,	InventoryCategory.INGREDIENT									),
	ITEM_IN_PopperFruit					( 531,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Driftwood					( 532,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SeaMistletoe				( 533,	InventoryCategory.INGREDIENT									),
	ITEM_IN_BrainCoral					( 534,	InventoryCategory.INGREDIENT									),
	ITEM_IN_HardCarapace				( 535,	InventoryCategory.INGREDIENT									),
	ITEM_IN_FierySac					( 536,	InventoryCategory.INGREDIENT									),
	ITEM_IN_CactusFlesh					( 537,	InventoryCategory.INGREDIENT									),
	ITEM_IN_ThornPrickly				( 538,	InventoryCategory.INGREDIENT									),
	ITEM_IN_LivingSand					( 539,	InventoryCategory.INGREDIENT									),
	ITEM_GM_GemOminous					( 540,	InventoryCategory.GEM											),
	ITEM_IN_GoblinBanner				( 541,	InventoryCategory.INGREDIENT									),
	ITEM_IN_PopseeBerry					( 542,	InventoryCategory.INGREDIENT									),
	ITEM_IN_RustyScrap					( 543,	InventoryCategory.INGREDIENT									),
	ITEM_IN_DesertBeet					( 544,	InventoryCategory.INGREDIENT									),
	ITEM_IN_PotteryShard				( 545,	InventoryCategory.INGREDIENT									),
	ITEM_IN_EggBlueBird					( 546,	InventoryCategory.INGREDIENT									),
	ITEM_IN_ClawBlueBird				( 547,	InventoryCategory.INGREDIENT									),
	ITEM_IN_HairOily					( 548,	InventoryCategory.INGREDIENT									),
	ITEM_IN_HornStomperCliff			( 549,	InventoryCategory.INGREDIENT									),
	ITEM_IN_RootFlexible				( 550,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SeedEyeFlower				( 551,	InventoryCategory.INGREDIENT									),
	ITEM_IN_JellyFade					( 552,	InventoryCategory.INGREDIENT									),
	ITEM_IN_AncientBookmark				( 553,	InventoryCategory.INGREDIENT									),
	ITEM_IN_TornScript					( 554,	InventoryCategory.INGREDIENT									),
	/**
	 * ATTIRE items take their name, description and price from AttireType. An item with no attire
	 * mapping shows an empty name and description and costs 0.
	 */
	ITEM_IN_ShardGlass					( 555,	InventoryCategory.INGREDIENT									),
	ITEM_IN_MetalScrap					( 556,	InventoryCategory.INGREDIENT									),
	ITEM_IN_GhostlyMantle				( 557,	InventoryCategory.INGREDIENT									),
	ITEM_IN_BrokenVase					( 558,	InventoryCategory.INGREDIENT									),
	ITEM_IN_CarapaceSilverfish			( 559,	InventoryCategory.INGREDIENT									),
	ITEM_IN_TailSilverfish				( 560,	InventoryCategory.INGREDIENT									),
	ITEM_IN_TailImp						( 561,	InventoryCategory.INGREDIENT									),
	ITEM_IN_HornImp						( 562,	InventoryCategory.INGREDIENT									),
	ITEM_IN_WingMonobat					( 563,	InventoryCategory.INGREDIENT									),
	ITEM_IN_FangMonobat					( 564,	InventoryCategory.INGREDIENT									),
	ITEM_IN_BearClaw					( 565,	InventoryCategory.INGREDIENT									),
	ITEM_IN_LivingRock					( 566,	InventoryCategory.INGREDIENT									),
	ITEM_IN_EarthHeart					( 567,	InventoryCategory.INGREDIENT									),
	ITEM_IN_VirulentSpore				( 568,	InventoryCategory.INGREDIENT									),
	ITEM_IN_LaughingMushroom			( 569,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Clay						( 570,	InventoryCategory.INGREDIENT									),
	ITEM_IN_FlowerPink					( 571,	InventoryCategory.INGREDIENT									),
	ITEM_IN_MushroomRound				( 572,	InventoryCategory.INGREDIENT									),
	ITEM_IN_LampOil						( 573,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Beeswax						( 574,	InventoryCategory.INGREDIENT									),
	ITEM_IN_RosePurple					( 575,	InventoryCategory.INGREDIENT									),
	ITEM_IN_BrokenFilament				( 576,	InventoryCategory.INGREDIENT									),
	ITEM_IN_MushroomLong				( 577,	InventoryCategory.INGREDIENT									),
	ITEM_IN_EggRust						( 578,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SalivaRust					( 579,	InventoryCategory.INGREDIENT									),
	ITEM_IN_ShellRugged					( 580,	InventoryCategory.INGREDIENT									),
	ITEM_IN_LiverVolatile				( 581,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SeedRoper					( 582,	InventoryCategory.INGREDIENT									),
	ITEM_IN_VineRoper					( 583,	InventoryCategory.INGREDIENT									),
	ITEM_IN_GemLuminescence				( 584,	InventoryCategory.INGREDIENT									),
	ITEM_IN_OrbHollow					( 585,	InventoryCategory.INGREDIENT									),
	ITEM_IN_MaskFragment				( 586,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Everflame					( 587,	InventoryCategory.INGREDIENT									),
	ITEM_IN_ClawPearlescent				( 588,	InventoryCategory.INGREDIENT									),
	ITEM_IN_FeatherSoft					( 589,	InventoryCategory.INGREDIENT									),
	ITEM_IN_ToothDiamond				( 590,	InventoryCategory.INGREDIENT									),
	ITEM_IN_TailFluffy					( 591,	InventoryCategory.INGREDIENT									),
	ITEM_IN_Silicum						( 592,	InventoryCategory.INGREDIENT									),
	ITEM_IN_CherryCave					( 593,	InventoryCategory.INGREDIENT									),
	ITEM_IN_AlgaeFan					( 594,	InventoryCategory.INGREDIENT									),
	ITEM_IN_SynthCrystal				( 595,	InventoryCategory.INGREDIENT									),
	ITEM_IN_OldHat						( 596,	InventoryCategory.INGREDIENT									),
	ITEM_IN_BrokenWand					( 597,	InventoryCategory.INGREDIENT									),
	ITEM_BK_FishInformation				( 598,	InventoryCategory.BOOK											),
	ITEM_RC_BombStromming				( 599,	InventoryCategory.RECIPE										),
	ITEM_RC_ProteinCapsule				( 600,	InventoryCategory.RECIPE										),
	ITEM_AT_AnglerGreen					( 601,	InventoryCategory.ATTIRE										),
	ITEM_DL_TheHermit					( 602,	InventoryCategory.DOLL											),
	ITEM_QT_SpiritStone					( 603,	InventoryCategory.QUEST											),
	ITEM_QT_AquaGem						( 604,	InventoryCategory.QUEST											),
	ITEM_QT_MoonRadar					( 605,	InventoryCategory.QUEST											),
	ITEM_QT_LocketHalf1					( 606,	InventoryCategory.QUEST											),
	ITEM_QT_LocketHalf2					( 607,	InventoryCategory.QUEST											),
	ITEM_QT_LocketDad					( 608,	InventoryCategory.QUEST											),
	ITEM_QT_LocketLibrary				( 609,	InventoryCategory.QUEST											),
	ITEM_QT_PermitBronze				( 610,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureBARTENDER			( 611,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureBOTANIST			( 612,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureDESERT_IDOL		( 613,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureGASKET				( 614,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureHARBOR_MASTER		( 615,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureMAYOR				( 616,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureTRIBES_ELDER		( 617,	InventoryCategory.QUEST											),
	ITEM_QT_ScriptureWIZARD_MASTER		( 618,	InventoryCategory.QUEST											),
	ITEM_QT_MagicInfuserEmpty			( 619,	InventoryCategory.QUEST											),
	ITEM_QT_MagicInfuserFull			( 620,	InventoryCategory.QUEST											),
	ITEM_QT_Ration						( 621,	InventoryCategory.QUEST											),
	ITEM_QT_PackageBook					( 622,	InventoryCategory.QUEST											),
	/**
	 * getStageTypeAssociation pairs this map with StageType.TOWER. Every other constant returns
	 * null there.
	 */
	ITEM_QT_StageDungeonMapTOWER		( 623,	InventoryCategory.QUEST											),
	ITEM_QT_AxeLumber					( 624,	InventoryCategory.QUEST											),
	ITEM_QT_TeddyBear					( 625,	InventoryCategory.QUEST											),
	ITEM_QT_Locket						( 626,	InventoryCategory.QUEST											),
	ITEM_QT_MusicBox					( 627,	InventoryCategory.QUEST											),
	ITEM_QT_Tome						( 628,	InventoryCategory.QUEST											),
	ITEM_QT_Hammer						( 629,	InventoryCategory.QUEST											),
	ITEM_QT_Satchel						( 630,	InventoryCategory.QUEST											),
	ITEM_QT_PierPlank					( 631,	InventoryCategory.QUEST											),
	ITEM_QT_JarChemical					( 632,	InventoryCategory.QUEST											),
	ITEM_QT_SoiledLaundry				( 633,	InventoryCategory.QUEST											),
	/**
	 * getRelatedInventoryType returns ITEM_IN_LampOil for this lantern and returns the item itself
	 * for every other constant.
	 */
	ITEM_QT_MineLantern					( 634,	InventoryCategory.QUEST											),
	ITEM_QT_KeyMine						( 635,	InventoryCategory.QUEST											),
	ITEM_QT_TowerOrb					( 636,	InventoryCategory.QUEST											),
	ITEM_QT_LovelyBrooch				( 637,	InventoryCategory.QUEST											),
	ITEM_QT_ClaspDad					( 638,	InventoryCategory.QUEST											),
	ITEM_BK_EnemyInformation			( 639,	InventoryCategory.BOOK											),
	ITEM_DL_Death						( 640,	InventoryCategory.DOLL											),
	ITEM_DL_Magician					( 641,	InventoryCategory.DOLL											),
	ITEM_DL_Priestess					( 642,	InventoryCategory.DOLL											),
	ITEM_DL_TheTower					( 643,	InventoryCategory.DOLL											),
	ITEM_QT_ControlPlate				( 644,	InventoryCategory.QUEST											),
	TOKEN_LOCATION						( 645,	null															),
	/**
	 * 646 is the highest index among the listed constants, so it is the value
	 * getMaxInventoryTypeIndex returns.
	 */
	TOKEN_UNKNOWN						( 646,	null															),
	;

	// ===========================================================
	// CONSTANTS
	// ===========================================================

	// --------------------------------------
	// COMBINATIONS
	// --------------------------------------
	
	// Result, ingredients, ingredient quantities, difficulty, flag, dungeons.
	public static final InventoryCombination[] combinations = new InventoryCombination[]{
		new InventoryCombination(ITEM_PT_HealingSmall, 		new InventoryType[]{ ITEM_IN_RedSphrucePetal,	ITEM_IN_RedSphrucePetal,	ITEM_DR_FreshWater			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_PT_StaminaSmall,		new InventoryType[]{ ITEM_IN_BlueRegaliaFlower,	ITEM_IN_BlueRegaliaFlower,	ITEM_DR_FreshWater			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_BM_BombShockBasic,	new InventoryType[]{ ITEM_IN_GreenBud,			ITEM_IN_GreenBud,			ITEM_IN_JellyDrop			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_DR_FreshWater,		new InventoryType[]{ ITEM_IN_DirtyWater,		ITEM_IN_DirtyWater,			ITEM_IN_DirtyWater			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_FD_Steak,				new InventoryType[]{ ITEM_FD_MeatRaw,			ITEM_FD_MeatRaw,			ITEM_IN_Coal				}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_FD_BeefStew,			new InventoryType[]{ ITEM_FD_MeatRaw,			ITEM_FD_MeatRaw,			ITEM_FD_Carrot				}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_AC_RingAgate,			new InventoryType[]{ ITEM_GM_Agate,				ITEM_GM_Agate,				ITEM_AC_RingCopper			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_IN_RedBottle,			new InventoryType[]{ ITEM_IN_RedSphrucePetal, 	ITEM_IN_RedSphrucePetal,	ITEM_IN_RedSphrucePetal		}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_IN_PurpleBottle,		new InventoryType[]{ ITEM_IN_BlueRegaliaFlower,	ITEM_IN_BlueRegaliaFlower,	ITEM_IN_BlueRegaliaFlower	}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_BM_BombPoisonSmall,	new InventoryType[]{ ITEM_IN_PoisonVial,		ITEM_IN_PoisonVial,			ITEM_IN_GreenBud			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_IN_SlabIron,			new InventoryType[]{ ITEM_WP_NotchedSword,		ITEM_WP_NotchedSword,		ITEM_WP_NotchedSword		}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_IN_SilkCloth,			new InventoryType[]{ ITEM_IN_SilkStrands,		ITEM_IN_SilkStrands,		ITEM_IN_SilkStrands			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_BM_BombShockAdvanced,	new InventoryType[]{ ITEM_BM_BombShockBasic,	ITEM_BM_BombShockBasic,		ITEM_IN_ManaCrystal			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_EF_RepelPowder,		new InventoryType[]{ ITEM_IN_JellyIcky,			ITEM_IN_Nettle,				ITEM_IN_BlueRegaliaFlower	}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE, DungeonType.SEWER }),
		new InventoryCombination(ITEM_IN_FireStone,			new InventoryType[]{ ITEM_GM_Agate,				ITEM_IN_ManaCrystal,		ITEM_GM_FocusStone			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_BM_BombThorn,			new InventoryType[]{ ITEM_IN_Stinger,			ITEM_IN_Nettle,				ITEM_IN_GreenBud			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_IN_SlabCopper,		new InventoryType[]{ ITEM_AC_RingCopper,		ITEM_AC_RingCopper,			ITEM_AC_RingCopper			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_FD_Honey,				new InventoryType[]{ ITEM_IN_Honeycomb,			ITEM_IN_Honeycomb,			ITEM_IN_Honeycomb			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_BM_BombVolatile,		new InventoryType[]{ ITEM_IN_Coal,				ITEM_IN_Nettle,				ITEM_IN_GreenBud			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_BM_BombMinorParalyze,	new InventoryType[]{ ITEM_IN_Nettle,			ITEM_IN_Nettle,				ITEM_IN_GreenBud			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.TEMPLE }), 
		new InventoryCombination(ITEM_IN_SharpeningSalve,	new InventoryType[]{ ITEM_IN_Tooth,				ITEM_IN_Stinger,			ITEM_IN_GlowStone			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_IN_GlowDust,			new InventoryType[]{ ITEM_IN_GlowStone,			ITEM_IN_GlowStone,			ITEM_IN_GlowStone 			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_IN_FocusManaStone,	new InventoryType[]{ ITEM_IN_ManaCrystal,		ITEM_GM_FocusStone,			ITEM_GM_FocusStone			}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_PT_ATKUpSmall,		new InventoryType[]{ ITEM_FD_Carrot,			ITEM_FD_Carrot,				ITEM_IN_Tooth				}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_PT_DEFUpSmall,		new InventoryType[]{ ITEM_FD_Carrot,			ITEM_FD_Carrot,				ITEM_FD_MeatRaw				}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_PT_MAGUpSmall,		new InventoryType[]{ ITEM_FD_Carrot,			ITEM_FD_Carrot,				ITEM_IN_SilkStrands			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_PT_RejuvSmall,		new InventoryType[]{ ITEM_IN_RedSphrucePetal,	ITEM_IN_BlueRegaliaFlower,	ITEM_DR_FreshWater			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_BM_BombCyclone,		new InventoryType[]{ ITEM_IN_Feather,			ITEM_IN_Nettle,				ITEM_IN_GreenBud			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_IN_PurpleBalm,		new InventoryType[]{ ITEM_IN_CalmSeed,			ITEM_IN_Nettle,				ITEM_IN_Nettle				}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_BM_BombSplash,		new InventoryType[]{ ITEM_IN_GlowStone,			ITEM_IN_Nettle,				ITEM_IN_GreenBud			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_BM_BombBielement,		new InventoryType[]{ ITEM_IN_CalmSeed,			ITEM_IN_Coal,				ITEM_IN_GlowStone			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_PT_CalmMind,			new InventoryType[]{ ITEM_GM_FocusStone,		ITEM_IN_Feather,			ITEM_IN_RedSphrucePetal	 	}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_BM_BombSparkle,		new InventoryType[]{ ITEM_IN_GlowInsect,		ITEM_IN_JellyIcky,			ITEM_IN_JellyIcky			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.TEMPLE, DungeonType.SEWER }),
		new InventoryCombination(ITEM_PT_HealingMedium,		new InventoryType[]{ ITEM_IN_MushroomBrown,		ITEM_IN_RedSphrucePetal,	ITEM_DR_FreshWater			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.TEMPLE, DungeonType.SEWER }),
		new InventoryCombination(ITEM_PT_StaminaMedium,		new InventoryType[]{ ITEM_IN_MossYellow,		ITEM_IN_BlueRegaliaFlower,	ITEM_DR_FreshWater			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.SEWER }),
		new InventoryCombination(ITEM_PT_RejuvMedium, 		new InventoryType[]{ ITEM_IN_MushroomBrown,		ITEM_IN_MossYellow,			ITEM_DR_FreshWater			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.SEWER }),
		new InventoryCombination(ITEM_BM_BombAcidic,		new InventoryType[]{ ITEM_IN_JellyIcky,			ITEM_IN_BugPie,				ITEM_IN_PoisonVial			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.SEWER }),
		new InventoryCombination(ITEM_BM_BombSpin,			new InventoryType[]{ ITEM_IN_ToughHair,			ITEM_IN_Eyeball,			ITEM_IN_BugPie				}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.SEWER }),
		new InventoryCombination(ITEM_BM_BombLightRay,		new InventoryType[]{ ITEM_IN_JellyIcky,			ITEM_IN_ToughHair,			ITEM_IN_GlowInsect			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.SEWER }),
		new InventoryCombination(ITEM_BM_BombDarkCloud,		new InventoryType[]{ ITEM_IN_JellyIcky,			ITEM_IN_BloodLycanthrope,	ITEM_IN_BloodLycanthrope	}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.SEWER }),
		new InventoryCombination(ITEM_FD_BarGator,			new InventoryType[]{ ITEM_IN_Scale,				ITEM_IN_MossYellow,			ITEM_IN_Tooth 				}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.SEWER }),
		new InventoryCombination(ITEM_PT_Antidote,			new InventoryType[]{ ITEM_IN_PoisonVial,		ITEM_IN_BlueRegaliaFlower,	ITEM_IN_BlueRegaliaFlower 	}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	true,  new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_IN_UltimateHandle,	new InventoryType[]{ ITEM_IN_TreeBark,			ITEM_IN_AmberBead,			ITEM_AC_LargeBracelet		}, new int[]{ 1, 1, 1 }, Difficulty.EASY,	false, new DungeonType[]{ DungeonType.FOREST }),
		new InventoryCombination(ITEM_FD_RoyalJelly,		new InventoryType[]{ ITEM_FD_Honey,				ITEM_FD_Honey,				ITEM_FD_Honey 				}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_BM_BombPumpkin,		new InventoryType[]{ ITEM_IN_Ectoplasm,			ITEM_IN_Nettle,				ITEM_IN_GreenBud			}, new int[]{ 8, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.GRAVE }),
		new InventoryCombination(ITEM_FD_PumpkinCookie,		new InventoryType[]{ ITEM_IN_Ectoplasm,			ITEM_FD_Bread,				ITEM_IN_Feather				}, new int[]{ 5, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.GRAVE }),
		new InventoryCombination(ITEM_FD_BagTreat,			new InventoryType[]{ ITEM_IN_Ectoplasm,			ITEM_FD_Honey,				ITEM_IN_MushroomBrown		}, new int[]{10, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.GRAVE }),
		new InventoryCombination(ITEM_AC_RingFireLesser,	new InventoryType[]{ ITEM_IN_FireStone,			ITEM_IN_FocusManaStone,		ITEM_AC_RingCopper			}, new int[]{ 2, 2, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.TEMPLE }),
		new InventoryCombination(ITEM_FD_ChocoBox,			new InventoryType[]{ ITEM_IN_MushroomBrown,		ITEM_FD_Honey,				ITEM_IN_MossYellow			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, false, new DungeonType[]{ DungeonType.DREAM_LAND }),
		new InventoryCombination(ITEM_DR_ManaMead,			new InventoryType[]{ ITEM_IN_MandrakeRoot,		ITEM_IN_ManaShard,			ITEM_IN_ManaShard 			}, new int[]{ 1, 1, 1 }, Difficulty.MEDIUM, true,  new DungeonType[]{ DungeonType.DREAM_LAND }),
	};
	
	// --------------------------------------
	// USE POTION EXCEPTION
	// --------------------------------------
	public static final InventoryType[] usePotionException = new InventoryType[]{
		ITEM_DR_ManaMead,
	};

	// --------------------------------------
	// RANDOM ITEM EXCEPTION
	// --------------------------------------
	public static final InventoryType[] randomInventoryTypeException = new InventoryType[]{
		// Items that are never offered by the generated market stalls.

		ITEM_DR_ManaMead,
		ITEM_BK_Recipe,
		ITEM_BK_JournalDad,
		ITEM_EF_EscapeDevice,
	};

	// --------------------------------------
	// FIND ITEM (repeatable quests)
	// --------------------------------------
	// The lost things a FIND_ITEM_DUNGEON quest sends the player to find: the quest items that no
	// story code names (only the item table lists them).
	public static final InventoryType[] findItemInventoryTypeList = new InventoryType[]{
		ITEM_QT_TeddyBear,
		ITEM_QT_Locket,
		ITEM_QT_MusicBox,
		ITEM_QT_Tome,
		ITEM_QT_Hammer,
		ITEM_QT_Satchel,
	};

	// --------------------------------------
	// SPECIAL THROW ITEMS
	// --------------------------------------
	// Items thrown in battle like a bomb although not in the bomb category: the throwable category.
	public static final InventoryType[] specialThrowItemInventoryType = new InventoryType[]{
		ITEM_TH_SourPacifier,
	};

	// --------------------------------------
	// RARE HARVEST
	// --------------------------------------
	// Harvested items that proficiency only doubles (at DIAMOND). The tree keeps no list of them,
	// so none is rare: every harvest gets the ordinary proficiency bonus.
	public static final InventoryType[] rareHarvestInventoryTypeList = new InventoryType[]{
	};

	// --------------------------------------
	// DOLL CARDS BY CHAPTER
	// --------------------------------------
	// The cards of the dolls DollType gives an item. Which chapter each belongs to is not kept in
	// the tree, so all are chapter 4 cards (always offered) and chapter 5 adds none.
	public static final InventoryType[] cardChapter04InventoryType = new InventoryType[]{
		ITEM_CR_TheFool,
		ITEM_CR_Magician,
		ITEM_CR_Priestess,
		ITEM_CR_TheHermit,
		ITEM_CR_Death,
		ITEM_CR_TheTower,
	};
	/**
	 * A zero-length array rather than null, so callers can loop over it without a null check and
	 * simply get no cards.
	 */
	public static final InventoryType[] cardChapter05InventoryType = new InventoryType[]{
	};

	// --------------------------------------
	// DUNGEONS
	// --------------------------------------
	// dungeonTypeFarmable: the dungeons whose DungeonMapping hands the item out (its common,
	// uncommon and rare items). No item is known to be reward-only, and every item counts as
	// chapter 1 (chapterIdentifier), since the tree keeps neither.
	static {
		// Enum constants are created before this block runs, because they come first in the
		// class's initialisation order, so each assignment writes to a constant that already
		// exists. Items not assigned here keep dungeonTypeFarmable null, and readers must test for
		// that before iterating. This block assigns no dungeonTypeRewardOnly at all.
		ITEM_AC_RingCopper.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE, DungeonType.SEWER, DungeonType.HIGHLAND, DungeonType.LIBRARY, DungeonType.MINE };
		ITEM_WP_NotchedSword.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE };
		ITEM_IN_NuggetGoldSmall.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE };
		ITEM_IN_PoisonVial.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE, DungeonType.SEWER };
		// The order within each array is simply the listing order, and an item may be farmed in
		// several dungeons. ITEM_GM_Agate, for example, appears in four.
		ITEM_GM_Agate.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.CAVE, DungeonType.DESERT, DungeonType.LIBRARY };
		ITEM_IN_ManaCrystal.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.TEMPLE };
		ITEM_FD_Bread.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST };
		ITEM_IN_SilkStrands.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.GRAVE };
		ITEM_FD_MeatRaw.dungeonTypeFarmable = new DungeonType[]{ DungeonType.FOREST, DungeonType.DREAM_LAND };
		ITEM_IN_Feather.dungeonTypeFarmable = new DungeonType[]{ DungeonType.TEMPLE };
		ITEM_IN_Stinger.dungeonTypeFarmable = new DungeonType[]{ DungeonType.TEMPLE };
		ITEM_GM_FocusStone.dungeonTypeFarmable = new DungeonType[]{ DungeonType.TEMPLE };
		ITEM_AC_RingFireLesser.dungeonTypeFarmable = new DungeonType[]{ DungeonType.TEMPLE, DungeonType.SEWER, DungeonType.DESERT, DungeonType.LIBRARY };
		ITEM_GM_Garnet.dungeonTypeFarmable = new DungeonType[]{ DungeonType.TEMPLE, DungeonType.CAVE };
		ITEM_FD_RoyalJelly.dungeonTypeFarmable = new DungeonType[]{ DungeonType.TEMPLE, DungeonType.DREAM_LAND };
		ITEM_FD_Honey.dungeonTypeFarmable = new DungeonType[]{ DungeonType.TEMPLE, DungeonType.DREAM_LAND };
		ITEM_IN_JellyIcky.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER };
		ITEM_IN_ToughHair.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER };
		ITEM_IN_BloodLycanthrope.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER };
		ITEM_IN_BugPie.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER };
		ITEM_IN_Tooth.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER, DungeonType.CAVE };
		ITEM_IN_Eyeball.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER };
		ITEM_AC_HairPin.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER };
		ITEM_IN_Pearl.dungeonTypeFarmable = new DungeonType[]{ DungeonType.SEWER, DungeonType.BEACH };
		ITEM_IN_FangMonobat.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE };
		ITEM_IN_EarthHeart.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE };
		ITEM_IN_Spore.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE };
		ITEM_IN_LaughingMushroom.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE };
		ITEM_AC_RingEarthLesser.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.LIBRARY };
		ITEM_AC_RingJasper.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.LIBRARY };
		ITEM_IN_EarthStone1.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.LIBRARY };
		// ITEM_IN_CometCrystal has the longest list here, five dungeons. The arrays are public and
		// mutable, so any caller that writes to one changes it for every other reader.
		ITEM_IN_CometCrystal.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.DESERT, DungeonType.HIGHLAND, DungeonType.LIBRARY, DungeonType.MINE };
		ITEM_GM_Jasper.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.LIBRARY };
		ITEM_AC_RingGold.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.LIBRARY };
		ITEM_GM_Sapphire.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.BEACH, DungeonType.LIBRARY };
		ITEM_GM_Turquoise.dungeonTypeFarmable = new DungeonType[]{ DungeonType.CAVE, DungeonType.HIGHLAND, DungeonType.LIBRARY };
		ITEM_IN_Ectoplasm.dungeonTypeFarmable = new DungeonType[]{ DungeonType.GRAVE };
		ITEM_IN_WaterStone1.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH, DungeonType.LIBRARY };
		ITEM_AC_RingSapphire.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH, DungeonType.LIBRARY };
		ITEM_AC_RingWaterLesser.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH, DungeonType.LIBRARY };
		ITEM_IN_Pearlitite.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH };
		ITEM_IN_CrabClaw.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH };
		ITEM_IN_SoftMembrane.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH };
		ITEM_IN_SirenHair.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH };
		ITEM_IN_PurpleShell.dungeonTypeFarmable = new DungeonType[]{ DungeonType.BEACH };
		ITEM_DR_WaterCanteen.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT };
		ITEM_GM_GemOminous.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT };
		ITEM_IN_FierySac.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT };
		ITEM_IN_ThornPrickly.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT };
		ITEM_IN_PopseeBerry.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT };
		ITEM_IN_RustyScrap.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT };
		ITEM_AC_RingAgate.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT, DungeonType.LIBRARY };
		ITEM_IN_FireStone.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT, DungeonType.LIBRARY };
		ITEM_AC_RingIron.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DESERT, DungeonType.LIBRARY };
		// Fresh water is also the result of a FOREST combination of three dirty waters. Farming it
		// here in DREAM_LAND and crafting it there are two separate sources.
		ITEM_DR_FreshWater.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DREAM_LAND };
		ITEM_PT_Antidote.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DREAM_LAND };
		ITEM_BM_BombPoisonSmall.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DREAM_LAND };
		ITEM_PT_ElixirHelix.dungeonTypeFarmable = new DungeonType[]{ DungeonType.DREAM_LAND };
		ITEM_AC_RingAirLesser.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND, DungeonType.LIBRARY };
		ITEM_AC_RingTurquoise.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND, DungeonType.LIBRARY };
		ITEM_IN_AirStone1.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND, DungeonType.LIBRARY };
		ITEM_IN_ClawBlueBird.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND };
		ITEM_IN_HairOily.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND };
		ITEM_IN_HornStomperCliff.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND };
		ITEM_IN_SeedEyeFlower.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND };
		ITEM_IN_JellyFade.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND };
		ITEM_FD_FruitSimian.dungeonTypeFarmable = new DungeonType[]{ DungeonType.HIGHLAND };
		ITEM_IN_TornScript.dungeonTypeFarmable = new DungeonType[]{ DungeonType.LIBRARY };
		ITEM_IN_ShardGlass.dungeonTypeFarmable = new DungeonType[]{ DungeonType.LIBRARY };
		ITEM_IN_TailSilverfish.dungeonTypeFarmable = new DungeonType[]{ DungeonType.LIBRARY };
		ITEM_IN_HornImp.dungeonTypeFarmable = new DungeonType[]{ DungeonType.LIBRARY };
		ITEM_IN_GhostlyMantle.dungeonTypeFarmable = new DungeonType[]{ DungeonType.LIBRARY };
		ITEM_IN_MushroomLong.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_IN_EggRust.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_IN_SalivaRust.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_IN_ShellRugged.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_IN_LiverVolatile.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_IN_SeedRoper.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_IN_VineRoper.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_AC_RingDarkLesser.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_AC_RingOpal.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_IN_DarkStone1.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
		ITEM_GM_Opal.dungeonTypeFarmable = new DungeonType[]{ DungeonType.MINE };
	}
	
	// ===========================================================
	// FIELDS
	// ===========================================================

	// Identifies the item and keys its name and description strings.
	private final int mIndex;
	/**
	 * Null for GOLD, QUEST and the TOKEN_ constants. A Java switch on a null enum throws
	 * NullPointerException, so every switch on this field must either be unreachable for those
	 * constants or check for null first.
	 */
	private final InventoryCategory mInventoryCategory;
	// The same index and category, read directly by the save code, the battle and the shops.
	public final int index;
	/**
	 * Final and set from the same argument as mInventoryCategory, so it always equals
	 * getInventoryCategory(), including being null for the uncategorised constants.
	 */
	public final InventoryCategory inventoryCategory;
	// The dungeons the item is found in, or null (set in the static block above).
	public DungeonType[] dungeonTypeFarmable;
	// The dungeons that only give the item as a reward, or null.
	public DungeonType[] dungeonTypeRewardOnly;
	// The chapter the item belongs to: 2 and 3 unlock with the story (InventoryParameter.isAvailableInChapter).
	public int chapterIdentifier = 1;
	
	// ===========================================================
	// CONSTRUCTORS
	// ===========================================================
	
	private InventoryType(final int pIndex, final InventoryCategory pInventoryCategory){
		// Runs once per constant during class initialisation. That happens before combinations,
		// the exception lists and the static dungeon block, which all come after the constants in
		// initialisation order.
		this.mIndex = pIndex;
		this.mInventoryCategory = pInventoryCategory;
		// The public copies take the same values as the private ones. All four fields are final,
		// so the two pairs can never drift apart.
		this.index = pIndex;
		this.inventoryCategory = pInventoryCategory;
	}
	
	// ===========================================================
	// METHODS
	// ===========================================================

	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	private BattleEffect getDamageEffectListItem(final ArrayList<InventoryEffectData> pInventoryEffects,
			final BattleActor pActor, final ArrayList<BattleActor> pParticipants, final int pTargetIndexType, BattleEffect pBattleEffect){

		// -1 targets the actor itself, -2 targets every participant.
		if(pTargetIndexType >= -1){
			// Attaches to pBattleEffect the damage list for one target, or for every participant,
			// and returns the very object it was given after changing it. A target index below -2
			// matches neither branch and leaves the effect unchanged.
			BattleActor tTarget;
			DamageEffect[] tDamageList;

			// For a non-negative index the participant is taken by its position in the list, and
			// that same position is the key passed to addDamageList. The every-participant branch
			// keys by getBattleIndex instead, so the two keys agree only when list order matches
			// the actors' battle indices.
			tTarget = (pTargetIndexType == -1) ? pActor : pParticipants.get(pTargetIndexType);
			// getDamageList also applies heals and cures while it builds the list, so it must run
			// exactly once per target for each use of the item.
			tDamageList = getDamageList(pInventoryEffects, pActor, tTarget, pTargetIndexType);

			// An empty list, for example from an item whose only effects are skipped in
			// getDamageList, adds no entry for that target at all.
			if(tDamageList.length > 0) {
				pBattleEffect.addDamageList(pTargetIndexType, tDamageList);
			}
		}else if(pTargetIndexType == -2){
			// With -2 each participant gets its own list, and getDamageList receives -2 as the
			// target type. The player-only effects (RESTORE_HEALTH, RESTORE_STAMINA,
			// RESTORE_RANDOM_ALL, CURE_POISON, CURE_PLAGUE) are therefore skipped for every
			// participant.
			for (BattleActor tBP : pParticipants){
				DamageEffect[] tDamageList;
				tDamageList = getDamageList(pInventoryEffects, pActor, tBP, pTargetIndexType);

				if(tDamageList.length > 0){
					pBattleEffect.addDamageList(tBP.getBattleIndex(), tDamageList);
				}
			}
		}

		return pBattleEffect;
	}

	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	private DamageEffect[] getDamageList(final ArrayList<InventoryEffectData> pInventoryEffects, 
			final BattleActor pActor, final BattleActor pTarget, final int pTargetIndexType){

		// Create the list.
		ArrayList<DamageEffect> tArrayList = new ArrayList<>();

		// Add all ArrayList items.
		InventoryEffectData tIED;
		// Produces at most one DamageEffect per effect, in effect order; RESTORE_RANDOM_ALL is the
		// one exception and adds two. An effect that reaches the default branch, or a player-only
		// effect on another target, is skipped with continue, which also skips the status step
		// after the switch.
		for(int i = 0; i < pInventoryEffects.size(); i++){
			tIED = pInventoryEffects.get(i);

			DamageEffect tDE = null;
			// The switch throws NullPointerException if an entry's effect is null. Every entry
			// getInventoryEffect builds uses a named InventoryEffect constant.
			switch(tIED.effect){
				case DAMAGE_PHYSICAL:
				case DAMAGE_FIRE:
				case DAMAGE_WATER:
				case DAMAGE_EARTH:
				case DAMAGE_WIND:
				case DAMAGE_HOLY:
				case DAMAGE_DARK:
				case DAMAGE_NOVA:

					// All eight damage kinds share one path. getDamageOnTarget maps the effect to
					// a DamageType and has the acting actor compute the number against pTarget.
					tDE = getDamageOnTarget(tIED, pActor, pTarget);

					break;

				// STAT CHANGES
				case CHANCE_ATK_UP_BATTLE:

					// A stat change creates an entry that holds only its DamageType. The stat
					// itself changes through the status added to pTarget after the switch.
					tDE = new DamageEffect(DamageType.ATK_UP);

					break;

				case CHANCE_ATK_DOWN_BATTLE:

					tDE = new DamageEffect(DamageType.ATK_DOWN);

					break;

				case CHANCE_DEF_UP_BATTLE:

					tDE = new DamageEffect(DamageType.DEF_UP);

					break;

				case CHANCE_DEF_DOWN_BATTLE:

					tDE = new DamageEffect(DamageType.DEF_DOWN);

					break;

				case CHANCE_MTK_UP_BATTLE:

					tDE = new DamageEffect(DamageType.MTK_UP);

					break;

				case CHANCE_MTK_DOWN_BATTLE:

					tDE = new DamageEffect(DamageType.MTK_DOWN);

					break;

				case CHANCE_MDF_UP_BATTLE:

					tDE = new DamageEffect(DamageType.MDF_UP);

					break;

				case CHANCE_MDF_DOWN_BATTLE:

					tDE = new DamageEffect(DamageType.MDF_DOWN);

					break;

				case CHANCE_LUK_UP_BATTLE:

					tDE = new DamageEffect(DamageType.LUK_UP);

					break;

				case CHANCE_LUK_DOWN_BATTLE:

					tDE = new DamageEffect(DamageType.LUK_DOWN);

					break;

				case CHANCE_SPD_UP_BATTLE:

					tDE = new DamageEffect(DamageType.SPD_UP);

					break;

				case CHANCE_SPD_DOWN_BATTLE:

					tDE = new DamageEffect(DamageType.SPD_DOWN);

					break;

				// RESTORE STATS
				case RESTORE_HEALTH:

					// Heals act only when the item targets its own user (-1), and they always heal
					// GeneralParameter.player, whoever pActor is. Any other target type skips the
					// effect entirely.
					if(pTargetIndexType == -1){
						// The player is healed right now, while the list is being built. The
						// DamageEffect carries the same value and the player's actor index.
						GeneralParameter.player.restoreHitpoint(tIED.value);
						tDE = new DamageEffect(DamageType.HEAL_HITPOINT, tIED.value, GeneralParameter.player.getActorIndex());
					}else{
						continue;
					}

					break;

				case RESTORE_STAMINA:

					if(pTargetIndexType == -1){
						GeneralParameter.player.restoreStamina(tIED.value);
						tDE = new DamageEffect(DamageType.HEAL_STAMINA, tIED.value, GeneralParameter.player.getActorIndex());
					}else{
						continue;
					}

					break;

				case RESTORE_RANDOM_ALL:

					if(pTargetIndexType == -1){
						// The value is a percent of the maximum. With value 50 (a bag treat at
						// quality 100) and a maximum of 80 hit points the bound is (int)(80 * 0.5)
						// = 40, and a random amount from 1 up to that bound, as
						// CommonUtils.randomInt draws it, is restored.
						int t_HealAmountHP = CommonUtils.randomInt(1, (int)(GeneralParameter.player.getMaxHitpoint() * (tIED.value / 100f)));
						GeneralParameter.player.restoreHitpoint(t_HealAmountHP);
						// The hit-point entry is added to the list directly, so this single effect
						// produces two entries. The stamina entry follows it through tDE.
						tArrayList.add(new DamageEffect(DamageType.HEAL_HITPOINT, t_HealAmountHP, GeneralParameter.player.getActorIndex()));

						// Stamina is rolled separately from the hit-point amount and against the
						// maximum stamina, so the two amounts are independent of each other.
						int t_HealAmountST = CommonUtils.randomInt(1, (int)(GeneralParameter.player.getMaxStamina() * (tIED.value / 100f)));
						GeneralParameter.player.restoreStamina(t_HealAmountST);
						tDE = new DamageEffect(DamageType.HEAL_STAMINA, t_HealAmountST, GeneralParameter.player.getActorIndex());
					}else{
						continue;
					}

					break;

				case CURE_POISON:

					if(pTargetIndexType == -1){
						// Poison and plague are flags on the player that are cleared outright.
						// tIED.value does not weaken the cure and is only passed on to the
						// DamageEffect.
						GeneralParameter.player.isCharacterPoisoned = false;
						tDE = new DamageEffect(DamageType.POISON_CURE, tIED.value, GeneralParameter.player.getActorIndex());
					}else{
						continue;
					}

					break;

				case CURE_BURN:

					// Unlike the player-only cures, the burn, bleed, confusion, frost, berserk,
					// numb, paralysis and prone cures act on pTarget for any target type,
					// including each participant under -2. Their entries still carry the player's
					// actor index.
					pTarget.cureBurn();
					tDE = new DamageEffect(DamageType.BURN_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				case CURE_BLEED:

					pTarget.cureBleed();
					tDE = new DamageEffect(DamageType.BLEED_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				case CURE_CONFUSED:

					pTarget.cureConfusion();
					tDE = new DamageEffect(DamageType.CONFUSED_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				case CURE_FROST:

					pTarget.cureFrost();
					tDE = new DamageEffect(DamageType.FROST_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				case CURE_BERSERK:

					pTarget.cureBerserk();
					tDE = new DamageEffect(DamageType.BERSERK_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				case CURE_NUMB:

					pTarget.cureNumb();
					tDE = new DamageEffect(DamageType.NUMB_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				case CURE_PARALYZE:

					// Paralysis has no cure method here. It is removed through the target's status
					// manager by status type instead.
					pTarget.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.PARALYZE_INFLICT);
					tDE = new DamageEffect(DamageType.PARALYZE_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				case CURE_PLAGUE:

					if(pTargetIndexType == -1){
						GeneralParameter.player.isCharacterPlagued = false;
						tDE = new DamageEffect(DamageType.PLAGUE_CURE, tIED.value, GeneralParameter.player.getActorIndex());
					}else{
						continue;
					}

					break;

				case CURE_PRONE:

					pTarget.cureProne();
					tDE = new DamageEffect(DamageType.PRONE_CURE, tIED.value, GeneralParameter.player.getActorIndex());

					break;

				// Other effects add no damage entry.
				default:
					// Effects with no case here, such as CHANCE_POISON, ARMOR_CLASS, REPEL or
					// ATTRACT_UNIQUE, give neither an entry nor a status. Status infliction comes
					// from getStatusInflictEffectListItem instead.
					continue;
			}

			// A stat change (CHANCE_*_BATTLE, shown above) lands on the target as the status the effect maps to
			// (InventoryEffect.getActorStatus: *_PERCENT_INVENTORY, which the stat getters read), its value the percent
			// as on stages (InventoryParameter.useItem); the item gives no battle count: this battle only.
			final ActorStatusManager.ActorStatus tStatus = tIED.effect.getActorStatus(SceneType.BATTLE);
			// For ITEM_PT_ATKUpSmall at quality 100 the value is ceil(20 * 1.0) = 20, so a 20
			// percent status is added to pTarget next to its ATK_UP entry. The item constant
			// itself is passed as the status's source.
			if(tStatus != null){
				pTarget.getStatus().addStatus(tStatus.actorStatusType, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, tIED.value, Integer.MIN_VALUE, this);
			}
			// The entry is added without a check, whatever getDamageOnTarget returned. Each effect
			// that passes the switch adds one element, in effect order.
			tArrayList.add(tDE);
		}

		// An empty list gives a zero-length array, never null, which is what
		// getDamageEffectListItem relies on when it tests the length.
		DamageEffect[] tDamageEffect = tArrayList.toArray(new DamageEffect[tArrayList.size()]);

		return tDamageEffect;
	}

	// ===========================================================
	// INSTANCES: METHODS
	// ===========================================================
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------

	public static InventoryType getInventoryTypeFromIndex(final int pIndex){
		// A linear scan over values(), which builds a new array on each call. It returns the first
		// constant with the index, or null for an index no constant has, such as 0, 59 or anything
		// above 646.
		for(InventoryType tInventoryType : InventoryType.values()){
			if(tInventoryType.getIndex() == pIndex){
				return tInventoryType;
			}
		}

		return null;
	}

	private String getItemDescription(){
		// BOOK items describe themselves through BookType, except the two books in
		// randomInventoryTypeException (ITEM_BK_Recipe and ITEM_BK_JournalDad). Those two fall
		// through to the indexed description string at the end.
		if(this.mInventoryCategory == InventoryCategory.BOOK && !Arrays.asList(randomInventoryTypeException).contains(this)){

			// A book with no abstract in BookType gets an empty description here rather than a
			// failed format.
			BookAbstract t_BA = (BookAbstract) BookType.getBookAbstract(BookType.getBookType(this));

			if(t_BA == null){
				return "";
			}

            // The item_book_desc format is filled with the book title after every CRLF pair is
            // removed. A lone newline character stays in the title.
            return String.format(ActivityProvider.getString(R.string.item_book_desc),
                    t_BA.getTitle().replaceAll("\\r\\n", ""));
		}
		else if(this.mInventoryCategory == InventoryCategory.DOLL){

			// A DOLL item with no DollType mapping gets an empty string instead of an indexed
			// string lookup.
			DollType t_DollType = DollType.getDollTypeFromInventoryType(this);

			if(t_DollType == null){
				return "";
			}

			return t_DollType.getDescription();
		}
		else if(this.mInventoryCategory == InventoryCategory.RECIPE){

			// Only the two pumpkin recipes have a product, so every other RECIPE item is described
			// by the empty string returned just below.
			InventoryType t_IT = this.getRecipeResult();

			if(t_IT == null){
				return "";
			}

            // The recipe's description names the product through the product's own getItemName, so
            // a book or doll product would show its BookType or DollType name.
            return String.format(ActivityProvider.getString(R.string.item_recipe_desc),
                    t_IT.getItemName());
		}
		else if(this.mInventoryCategory == InventoryCategory.ATTIRE){

			AttireType t_AT = AttireType.getAttireTypeFromInventoryType(this);

			if(t_AT == null){
				return "";
			}

			return t_AT.getDescription();
		}
		else{
            // For example, ITEM_IN_GreenBud (index 7) reads item_0007_desc. Locale.ENGLISH keeps
            // the padded digits in ASCII whatever the device locale is, so the built name always
            // matches the resource name.
            return ActivityProvider.getStringByName(String.format(Locale.ENGLISH, "item_%04d_desc", this.mIndex));
		}
	}

	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public static String getItemDescription(final InventoryItem pInventoryItem){
		// Builds the text shown for one stack: the type's base description, then one line per
		// effect at the stack's quality, then a stamina-cost line when the item has a cost.
		StringBuilder tDescription = new StringBuilder();

		tDescription.append(pInventoryItem.getInventoryType().getItemDescription());

		// Effects are recomputed for the stack's own quality, so a quality-75 small healing potion
		// lists 23 (ceil(30 * 0.75)) where a quality-100 one lists 30. getInventoryEffect always
		// returns a list, possibly an empty one.
		ArrayList<InventoryEffectData> tIED = pInventoryItem.getInventoryType().getInventoryEffect(pInventoryItem.getQuality());

		if(tIED != null && tIED.size() > 0){
			for(InventoryEffectData tMD : tIED){
				// A lone effect with no stamina cost starts its line with a plain indent.
				// Otherwise every line gets a bullet, so a bomb with one effect and a cost of 6
				// shows its effect line and its cost line as a two-item list.
				tDescription.append((tIED.size() <= 1 && pInventoryItem.getInventoryType().getStaminaConsumed() <= 0) ? "\n " : "\n* ");
                String id = null;
                // Stat decreases get no description line.
                switch (tMD.effect) {
                    case CHANCE_ATK_DOWN_BATTLE:
                    case CHANCE_DEF_DOWN_BATTLE:
                    case CHANCE_MTK_DOWN_BATTLE:
                    case CHANCE_MDF_DOWN_BATTLE:
                    case CHANCE_LUK_DOWN_BATTLE:
                    case CHANCE_SPD_DOWN_BATTLE:
                        break;
                    default:
                        // The key is item_desc_ followed by the effect's string form, which for an
                        // enum's default string form gives item_desc_RESTORE_HEALTH. The format
                        // receives both value and maxValue, and a format that uses only the first
                        // simply ignores the second.
                        id = "item_desc_" + tMD.effect;
                        break;
                }
                if (id != null) {
                    // Locale.ENGLISH fixes how the numbers are formatted, so they look the same on
                    // every device.
                    tDescription.append(String.format(Locale.ENGLISH, ActivityProvider.getStringByName(id),
                            tMD.value, tMD.maxValue));
                }
			}
		}

		if(pInventoryItem.getInventoryType().getStaminaConsumed() > 0){
			// The cost line drops the bullet only when the effect list is empty, so the cost line
			// stays bulleted like the effect lines whenever there are any.
			tDescription.append((tIED != null && tIED.size() == 0) ? "\n " : "\n* ");
            tDescription.append(String.format(Locale.ENGLISH,
                    ActivityProvider.getString(R.string.item_desc_consume_stamina),
                    (pInventoryItem.getInventoryType().getStaminaConsumed())));
		}

		return tDescription.toString();
	}

	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public static int getMaxInventoryTypeIndex(){
		// Starting from Integer.MIN_VALUE means any real index beats the start value on the first
		// comparison.
		int tMaxIndex = Integer.MIN_VALUE;

		for(InventoryType tInventory : InventoryType.values()){
			if(tInventory.getIndex() > tMaxIndex){
				tMaxIndex = tInventory.getIndex();
			}
		}

		// Indices skip 59, 72, 131 and 137, so this maximum, 646 for the listed constants, is not
		// the number of constants minus one. A table keyed by index needs this value plus one
		// slots.
		return tMaxIndex;
	}

	public static InventoryType[] getPossibleMarketStallInventory(final MarketStallType pMarketStallType){
		// Returns the candidate items for a generated stall. The three category stalls scan every
		// constant in declaration order and drop the exceptions, the herb and trinket stalls
		// return fixed lists, and any other stall type gets null.
		ArrayList<InventoryType> pList = new ArrayList<>();

		switch(pMarketStallType){
			case SELLER_BOMB:
				for(InventoryType tIT : InventoryType.values()){
					// The exception list as it stands holds no BOMB, so every bomb constant is a
					// candidate for the bomb stall.
					if(tIT.getInventoryCategory() == InventoryCategory.BOMB && !Arrays.asList(randomInventoryTypeException).contains(tIT)){
						pList.add(tIT);
					}
				}

				InventoryType[] tInventoryTypeArray = pList.toArray(new InventoryType[pList.size()]);
				return tInventoryTypeArray;

			case SELLER_BOOK:
				
				for(InventoryType tIT : InventoryType.values()){
					// The exception list removes ITEM_BK_Recipe and ITEM_BK_JournalDad, leaving
					// the other BOOK constants for the book stall.
					if(tIT.getInventoryCategory() == InventoryCategory.BOOK && !Arrays.asList(randomInventoryTypeException).contains(tIT)){
						pList.add(tIT);
					}
				}

				InventoryType[] tInventoryTypeArray2 = pList.toArray(new InventoryType[pList.size()]);
				return tInventoryTypeArray2;

			case SELLER_CONSUMABLES:
				for(InventoryType tIT : InventoryType.values()){
					// Potions, food and drink are pooled together, and ITEM_DR_ManaMead is the one
					// consumable the exception list removes.
					if((tIT.getInventoryCategory() == InventoryCategory.POTION || tIT.getInventoryCategory() == InventoryCategory.FOOD || tIT.getInventoryCategory() == InventoryCategory.DRINK) 
							&& !Arrays.asList(randomInventoryTypeException).contains(tIT)){

						pList.add(tIT);
					}
				}

				InventoryType[] tInventoryTypeArray3 = pList.toArray(new InventoryType[pList.size()]);
				return tInventoryTypeArray3;

			case SELLER_HERB:
				// The herb stall's list is fixed and returned in this order. ITEM_FD_Carrot is its
				// only item outside the INGREDIENT category.
				return new InventoryType[]{ITEM_IN_RedSphrucePetal, ITEM_IN_BlueRegaliaFlower, ITEM_IN_GreenBud, ITEM_IN_CalmSeed, ITEM_IN_Nettle, ITEM_IN_MossYellow, ITEM_IN_MushroomBrown, ITEM_IN_DirtyWater, ITEM_FD_Carrot};

			case SELLER_TRINKET:
				return new InventoryType[]{ITEM_AC_HairPin, ITEM_IN_GoldIdol, ITEM_IN_MysticWater};

			default:
				// Stall types with no case end up here and get null, not an empty array, so
				// callers must test for null.
				break;
		}

		return null;
	}

	private BattleEffect getStatusInflictEffectListItem(final InventoryEffectData pInventoryEffectData, 
			final BattleActor pActor, final ArrayList<BattleActor> pParticipants, final int pTargetIndexType){

		// Maps a CHANCE_ effect to the DamageType of a status battle effect. Any other effect, a
		// DAMAGE_ entry for example, leaves the type null and returns null, and getEffectListItem
		// then adds nothing for it.
		DamageType tDamageType = null;

		switch(pInventoryEffectData.effect){
			case CHANCE_ATK_UP_BATTLE:
				tDamageType = DamageType.ATK_UP;
				break;
				
			case CHANCE_ATK_DOWN_BATTLE:
				tDamageType = DamageType.ATK_DOWN;
				break;
				
			case CHANCE_DEF_UP_BATTLE:
				tDamageType = DamageType.DEF_UP;
				break;
				
			case CHANCE_DEF_DOWN_BATTLE:
				tDamageType = DamageType.DEF_DOWN;
				break;
				
			case CHANCE_MTK_UP_BATTLE:
				tDamageType = DamageType.MTK_UP;
				break;
				
			case CHANCE_MTK_DOWN_BATTLE:
				tDamageType = DamageType.MTK_DOWN;
				break;
				
			case CHANCE_MDF_UP_BATTLE:
				tDamageType = DamageType.MDF_UP;
				break;
				
			case CHANCE_MDF_DOWN_BATTLE:
				tDamageType = DamageType.MDF_DOWN;
				break;
				
			case CHANCE_LUK_UP_BATTLE:
				tDamageType = DamageType.LUK_UP;
				break;
				
			case CHANCE_LUK_DOWN_BATTLE:
				tDamageType = DamageType.LUK_DOWN;
				break;
				
			case CHANCE_SPD_UP_BATTLE:
				tDamageType = DamageType.SPD_UP;
				break;
				
			case CHANCE_SPD_DOWN_BATTLE:
				tDamageType = DamageType.SPD_DOWN;
				break;
				
			case CHANCE_BLEED:
				tDamageType = DamageType.BLEED_INFLICT;
				break;
				
			case CHANCE_BURN:
				tDamageType = DamageType.BURN_INFLICT;
				break;
				
			case CHANCE_CONFUSED:
				tDamageType = DamageType.CONFUSED_INFLICT;
				break;
				
			case CHANCE_PARALYZE:
				tDamageType = DamageType.PARALYZE_INFLICT;
				break;
				
			case CHANCE_PLAGUE:
				tDamageType = DamageType.PLAGUE_INFLICT;
				break;
				
			case CHANCE_POISON:
				tDamageType = DamageType.POISON_INFLICT;
				break;
				
			default:
				break;
		}

		if(tDamageType != null){
			// The effect's value is passed on, for example 20 for ITEM_BM_BombPoisonSmall at
			// quality 100 (ceil(20 * 1.0)). The target index is passed in both target positions
			// and the name is empty.
			return BattleParameter.createStatusEffect("", pTargetIndexType, pTargetIndexType, tDamageType, null, pInventoryEffectData.value, false);
		}

		return null;
	}

	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------

	public boolean canDiscardItem(InventoryCallerType pInventoryCallerType) {
		// Based on category.
		if(this.mInventoryCategory == InventoryCategory.QUEST){
			// Quest items and dolls can never be discarded, whatever the caller. canUseItem bases
			// SELL at a merchant on this method, so anything that cannot be discarded cannot be
			// sold either.
			return false;
		}
		
		if(this.mInventoryCategory == InventoryCategory.DOLL){
			return false;
		}
		
		// Based on item index.
		switch(this){
			// These two books also appear in randomInventoryTypeException. Here they are kept from
			// being thrown away or sold.
			case ITEM_BK_Recipe:
			case ITEM_BK_JournalDad:
				return false;

			default:
				break;
		}

		// Everything else can be discarded, GOLD and the token constants included.
		return true;
	}

	public boolean canStashQuestItem(InventoryCallerType pInventoryCallerType) {
        switch(this){
			case ITEM_QT_Letter01:
			case ITEM_QT_Letter02:
			case ITEM_QT_CombinedLetter:
			case ITEM_QT_PermitTemp:
			case ITEM_QT_Permit:
				// Letters and permits can be moved only through the bookshelf caller; asked for
				// any other caller, the answer is false.
				return (pInventoryCallerType == InventoryCallerType.STAGE_OPENBOOKSHELF ? true : false);

			case ITEM_QT_SharpKnife:
			case ITEM_QT_DullKnife:
			case ITEM_QT_MechKnife:
			case ITEM_QT_StoneSlab:
			case ITEM_QT_WindJarEmpty:
			case ITEM_QT_WindJarReady:
			case ITEM_QT_WindJarFull:
				// The knives, the stone slab and the three wind jars can be moved only through the
				// stash caller.
				return (pInventoryCallerType == InventoryCallerType.STAGE_OPENSTASH ? true : false);

			default:
				break;
        }

		// Any other quest item cannot be stashed anywhere, so canUseItem shows no TAKE button for
		// it in the stash or bookshelf views.
		return false;
	}

	public CommonButtonType canUseItem(InventoryCallerType pInventoryCallerType) {
		// Returns the action button for this item on the given screen, or null for no button. The
		// caller checks run first, in this order, and each returns. The category checks at the end
		// apply only to callers none of them matched, such as the stage inventory.
		if(pInventoryCallerType == InventoryCallerType.CHEST_GETITEM){
			return null;
		}

		// Chest pickups and battle rewards never offer an action, whatever the item.
		if(pInventoryCallerType == InventoryCallerType.BATTLE_WIN){
			return null;
		}

		// In battle, bombs, spells and weapons are used. Wearables, dolls, quest items,
		// ingredients, effect items and gems are not. Every other category, and the uncategorised
		// constants, get USE.
		if(pInventoryCallerType == InventoryCallerType.BATTLE_SELECTITEM || pInventoryCallerType == InventoryCallerType.BATTLE_SKILLUP){
			if(this.mInventoryCategory == InventoryCategory.BOMB || this.mInventoryCategory == InventoryCategory.SPELL || this.mInventoryCategory == InventoryCategory.WEAPON){
				return CommonButtonType.USE;
			}

			if(this.mInventoryCategory == InventoryCategory.ARMOR || this.mInventoryCategory == InventoryCategory.BOOTS 
					|| this.mInventoryCategory == InventoryCategory.ACCESSORY){
				return null;
			}

			if(this.mInventoryCategory == InventoryCategory.DOLL){
				return null;
			}

			if(this.mInventoryCategory == InventoryCategory.QUEST || this.mInventoryCategory == InventoryCategory.INGREDIENT || this.mInventoryCategory == InventoryCategory.EFFECT_ITEM){
				return null;
			}

			if(this.mInventoryCategory == InventoryCategory.GEM){
				return null;
			}

			return CommonButtonType.USE;
		}

		// The store display and the mix-game picker accept any item except quest items and dolls.
		if(pInventoryCallerType == InventoryCallerType.STAGE_STORECHANGEDISPLAY || pInventoryCallerType == InventoryCallerType.MIXGAME_SELECTITEM){
			if(this.mInventoryCategory == InventoryCategory.QUEST){
				return null;
			}
			
			if(this.mInventoryCategory == InventoryCategory.DOLL){
				return null;
			}

			return CommonButtonType.USE;
		}

		if(pInventoryCallerType == InventoryCallerType.STAGE_BUYSELLMERCHANT){
			// SELL follows canDiscardItem, so quest items, dolls and the two protected books show
			// no button at a merchant.
			if(this.canDiscardItem(InventoryCallerType.STAGE_BUYSELLMERCHANT)){
				return CommonButtonType.SELL;
			}

			return null;
		}

		if(pInventoryCallerType == InventoryCallerType.STAGE_OPENSTASH || pInventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST){
			// The quest check always asks with STAGE_OPENSTASH, even for
			// STAGE_FIGHTER_INQUIRER_OPENCHEST, so both screens allow exactly the same quest
			// items.
			if(this.mInventoryCategory == InventoryCategory.QUEST && !this.canStashQuestItem(InventoryCallerType.STAGE_OPENSTASH)){
				return null;
			}

			// Books never leave through the stash screens. The bookshelf branch below is where
			// they can be taken.
			if(this.mInventoryCategory == InventoryCategory.BOOK){
				return null;
			}
			
			if(this.mInventoryCategory == InventoryCategory.DOLL){
				return null;
			}

			return CommonButtonType.TAKE;
		}

		if(pInventoryCallerType == InventoryCallerType.STAGE_OPENBOOKSHELF){
			// The bookshelf handles only books and the quest items that canStashQuestItem allows
			// for it. Everything else gets null.
			if(this.mInventoryCategory == InventoryCategory.QUEST || this.mInventoryCategory == InventoryCategory.BOOK){
				if(this.mInventoryCategory == InventoryCategory.QUEST && !this.canStashQuestItem(InventoryCallerType.STAGE_OPENBOOKSHELF)){
					return null;
				}
				
				if(this.mInventoryCategory == InventoryCategory.DOLL){
					return null;
				}
				
				return CommonButtonType.TAKE;
			}
			
			return null;
		}

		// From here on the caller matched none of the screens above. Bombs, spells, quest items,
		// ingredients, throwables and gems have no action there.
		if(this.mInventoryCategory == InventoryCategory.BOMB){
			return null;
		}

		if(this.mInventoryCategory == InventoryCategory.SPELL){
			return null;
		}

		if(this.mInventoryCategory == InventoryCategory.QUEST || this.mInventoryCategory == InventoryCategory.INGREDIENT 
				|| this.mInventoryCategory == InventoryCategory.THROWABLE_ITEM){

			return null;
		}

		if(this.mInventoryCategory == InventoryCategory.GEM){
			return null;
		}

		if(this.mInventoryCategory == InventoryCategory.ARMOR || this.mInventoryCategory == InventoryCategory.BOOTS 
				|| this.mInventoryCategory == InventoryCategory.ACCESSORY || this.mInventoryCategory == InventoryCategory.WEAPON ||
				this.mInventoryCategory == InventoryCategory.DOLL){

			// Wearable categories and dolls get EQUIP only when isEquipment lists the item.
			// ITEM_AR_JacketKnight, for example, is ARMOR but is not listed, so it gets no button.
			if(this.isEquipment()){
				return CommonButtonType.EQUIP;
			}

			return null;
		}

		if(this.mInventoryCategory == InventoryCategory.EFFECT_ITEM){
			// Effect items are not used from the stage inventory or skill-up screens, but any
			// other caller that reaches this point may use them.
			if(pInventoryCallerType == InventoryCallerType.STAGE_OPENINVENTORY || pInventoryCallerType == InventoryCallerType.STAGE_SKILLUP){
				return null;
			}
		}

		// Potions, food, drink, books, recipes, attire, cards, rods and baits all fall through to
		// USE. So do the uncategorised constants, because no test above matches null.
		return CommonButtonType.USE;
	}

	protected DamageEffect getDamageOnTarget(final InventoryEffectData pInventoryEffectData, 
			final BattleActor pActor, final BattleActor pTarget){

		// Turns a damage effect into a DamageType and has the acting actor compute the damage
		// against pTarget. getDamageList calls it only for the eight damage effects, so every case
		// below can be reached.
		DamageType tDamageType = null;

		switch(pInventoryEffectData.effect){
			case DAMAGE_PHYSICAL:
				tDamageType = DamageType.NORMAL;
				break;
			case DAMAGE_FIRE:
				tDamageType = DamageType.FIRE;
				break;
			case DAMAGE_WATER:
				tDamageType = DamageType.WATER;
				break;
			case DAMAGE_EARTH:
				tDamageType = DamageType.EARTH;
				break;
			case DAMAGE_WIND:
				tDamageType = DamageType.WIND;
				break;
			case DAMAGE_HOLY:
				tDamageType = DamageType.HOLY;
				break;
			case DAMAGE_DARK:
				tDamageType = DamageType.DARK;
				break;
			case DAMAGE_NOVA:
				tDamageType = DamageType.NOVA;
				break;
			default:
				break;
		}

		// The value and maxValue bound the hit, and the actor's attack power is passed in. For
		// example, ITEM_BM_BombShockBasic at quality 150 gives the range 18 to 30, from ceil(12 *
		// 1.5) and ceil(20 * 1.5).
		return pActor.calculateDamage(pInventoryEffectData.value, pInventoryEffectData.maxValue, pActor.getAttackPower(), tDamageType, pTarget.getBattleIndex());
	}

	/**
	 * The item's effects on the running battle's participants (InventoryItem's item use: quality, user, -1, caster
	 * index): a target index 0 to 5 is the enemy in that slot, -2 every enemy.
	 */
	public BattleEffect[] getEffectListItem(final int pLevel, final BattleActor pActor, final int pEnemyAmount, final int pTargetIndexType) {
		// Copies the running battle's enemy list into a new ArrayList, so the effect code works on
		// its own list and not on the scene's field. It reads BattleScene.instance and so needs a
		// battle scene to exist.
		return getEffectListItem(pLevel, pActor, new ArrayList<BattleActor>(app.battle.control.BattleScene.instance.enemyActors), pEnemyAmount, pTargetIndexType);
	}

	public BattleEffect[] getEffectListItem(final int pLevel, final BattleActor pActor, 
			final ArrayList<BattleActor> pParticipants, final int pEnemyAmount, final int pTargetIndexType){

		// Build the visual effects of this item.
		ArrayList<BattleEffect> tArrayList = new ArrayList<>();
		// Effects are computed once for the given quality and reused for both the damage list and
		// the status effects, so the two see the same numbers.
		ArrayList<InventoryEffectData>tEffectData = getInventoryEffect(pLevel);
		// Index of the effect that receives the damage list.
		int tEffectStartIndex = 1;

		// CATEGORY: WEAPON
		BattleEffect tBE;
		// Each case adds its visuals in play order and picks which one carries the damage list.
		// Single-visual cases set tEffectStartIndex to 0, and the two-visual bombs keep 1 so their
		// second visual carries it. A new single-visual case must set 0, or the set call after the
		// switch throws IndexOutOfBoundsException.
		switch(this){
			case ITEM_WP_SlingWooden:
			case ITEM_WP_SlingReinforced:
			case ITEM_WP_SlingSteel:
			case ITEM_WP_SlingWinged:
				
				// Each sling strikes with a single POUND aimed at the chosen target, and that
				// POUND carries the damage list.
				tBE = new BattleEffect(EffectType.POUND, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tEffectStartIndex = 0;
				break;

			// POTIONS AND FOOD
			case ITEM_PT_HealingSmall:
			case ITEM_PT_StaminaSmall:
			case ITEM_FD_Honey:
			case ITEM_PT_RejuvSmall:
			case ITEM_FD_RoyalJelly:
			case ITEM_PT_HealingMedium:
			case ITEM_PT_StaminaMedium:
			case ITEM_PT_RejuvMedium:
			case ITEM_FD_MeatRaw:
			case ITEM_FD_Bread:
			case ITEM_FD_Cupcake:
			case ITEM_FD_Cake:
			case ITEM_FD_Steak:
			case ITEM_FD_Carrot:
			case ITEM_FD_Apple:
			case ITEM_FD_BeefStew:
			case ITEM_FD_BarGator:
			case ITEM_FD_PumpkinCookie:
			case ITEM_FD_BagTreat:
			case ITEM_FD_ChocoBox:
			case ITEM_DR_ManaMead:

				// The listed potions, foods and the mead share one rising health trail, tinted
				// with the item's own colour from getItemColor.
				tBE = new BattleEffect(EffectType.HEALTHTRAIL_MOVEUP, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).tint = this.getItemColor();

				tEffectStartIndex = 0;
				break;

			case ITEM_PT_Antidote:

				// The antidote takes the small healing potion's red tint, since its own colour
				// would be white: getItemColor has no case for it.
				tBE = new BattleEffect(EffectType.EFFECTVEIL_2, pEnemyAmount, pEnemyAmount, null);
				tArrayList.add(tBE);

				tArrayList.get(0).tint = ITEM_PT_HealingSmall.getItemColor();

				tEffectStartIndex = 0;
				break;

			case ITEM_PT_ATKUpSmall:

				tBE = new BattleEffect(EffectType.EFFECTVEIL_ATK_UP, pEnemyAmount, pEnemyAmount, null);
				tArrayList.add(tBE);

				tArrayList.get(0).tint = this.getItemColor();

				tEffectStartIndex = 0;
				break;

			case ITEM_PT_DEFUpSmall:

				tBE = new BattleEffect(EffectType.EFFECTVEIL_DEF_UP, pEnemyAmount, pEnemyAmount, null);
				tArrayList.add(tBE);

				tArrayList.get(0).tint = this.getItemColor();

				tEffectStartIndex = 0;
				break;

			case ITEM_PT_MAGUpSmall:

				// The magic potion reuses the attack-up veil and differs from it only by its green
				// tint from getItemColor.
				tBE = new BattleEffect(EffectType.EFFECTVEIL_ATK_UP, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).tint = this.getItemColor();

				tEffectStartIndex = 0;
				break;

			case ITEM_PT_CalmMind:

				tBE = new BattleEffect(EffectType.RINGEFFECT_3_MODE4, pEnemyAmount, pEnemyAmount, null);
				tArrayList.add(tBE);

				tArrayList.get(0).tint = this.getItemColor();
				// Calm Mind is the only potion case that also sets a delay, 1.5, after the effect
				// is constructed.
				tArrayList.get(0).delay = 1.5f;

				tEffectStartIndex = 0;
				break;

			case ITEM_BM_BombShockBasic:
				
				tBE = new BattleEffect(EffectType.EXPLOSION_1, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				// A single explosion carries the damage list. ITEM_BM_BombShockAdvanced reuses the
				// same explosion with a longer delay of 1.5.
				tArrayList.get(0).delay = 1f;

				tEffectStartIndex = 0;
				break;

			case ITEM_BM_BombPoisonSmall:
				
				tBE = new BattleEffect(EffectType.EXPLOSION_1, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1f;
				// The poison bomb leaves tEffectStartIndex at 1, so this splash carries the damage
				// list and the explosion is only the throw. Its CHANCE_POISON effect later adds a
				// poison status effect.
				tBE = new BattleEffect(EffectType.LIQUIDSPLASH_1, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).tint = Color.e;
				tArrayList.get(1).delay = 1.5f;

				break;

			case ITEM_BM_BombShockAdvanced:
				
				tBE = new BattleEffect(EffectType.EXPLOSION_1, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.5f;

				tEffectStartIndex = 0;
				break;

			case ITEM_BM_BombThorn:
				
				// Smoke ring, then pins, both with delay 1.0. The pins carry the damage list.
				tBE = new BattleEffect(EffectType.SMOKE_RING2_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;
				tArrayList.get(0).tint = Color.a_4;

				tBE = new BattleEffect(EffectType.PIN_CIRCULAR_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).delay = 1.0f;

				break;

			case ITEM_BM_BombVolatile:
				
				tBE = new BattleEffect(EffectType.SMOKE_RING2_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;
				tArrayList.get(0).tint = Color.a_4;

				// The same smoke ring as the thorn bomb, followed by a fire burst, which receives
				// the fire and physical damage.
				tBE = new BattleEffect(EffectType.ELEMENTSMALL_FIREBURST_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).delay = 1.0f;

				break;

			case ITEM_BM_BombMinorParalyze:

				// One blast carries the damage list, and CHANCE_PARALYZE, the second effect, then
				// adds a paralysis status effect.
				tBE = new BattleEffect(EffectType.BLAST_1, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				tEffectStartIndex = 0;
				break;

			case ITEM_BM_BombCyclone:

				tBE = new BattleEffect(EffectType.SMOKE_RING2_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;
				tArrayList.get(0).tint = Color.a_4;

				tBE = new BattleEffect(EffectType.ROTARY_BLADE_1_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).delay = 1.0f;

				break;

			case ITEM_BM_BombSplash:

				tBE = new BattleEffect(EffectType.SMOKE_RING2_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;
				tArrayList.get(0).tint = Color.a_4;

				tBE = new BattleEffect(EffectType.DROPLET_1_SPLASH_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).delay = 1.0f;

				break;

			case ITEM_BM_BombBielement:

				// A single explosion carries both the fire and the water damage entries in one
				// list.
				tBE = new BattleEffect(EffectType.EXPLOSION_BIELEMENT, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				tEffectStartIndex = 0;
				break;

			case ITEM_BM_BombSparkle:

				tBE = new BattleEffect(EffectType.EXPLOSION_1, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				// The sparkle starts last, with delay 2, and carries the damage list. The
				// confusion status effect is added after it.
				tBE = new BattleEffect(EffectType.SPARKLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).tint = Color.a_4;
				tArrayList.get(1).delay = 2f;

				break;

			case ITEM_BM_BombAcidic:

				tBE = new BattleEffect(EffectType.EXPLOSION_2, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				tBE = new BattleEffect(EffectType.LIQUIDSPLASH_1, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).tint = Color.e;
				tArrayList.get(1).delay = 1.5f;

				break;

			case ITEM_BM_BombSpin:

				tBE = new BattleEffect(EffectType.EXPLOSION_3, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				tBE = new BattleEffect(EffectType.ROTARY_BLADE_1_SINGLE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).delay = 1.5f;

				break;

			case ITEM_BM_BombDarkCloud:

				tBE = new BattleEffect(EffectType.EXPLOSION_2, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				tBE = new BattleEffect(EffectType.DARKNESS_CLOUD, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).delay = 1.5f;

				break;

			case ITEM_BM_BombLightRay:

				tBE = new BattleEffect(EffectType.EXPLOSION_2, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				tBE = new BattleEffect(EffectType.CIRCLE_SHINE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(1).tint = Color.a_4;
				tArrayList.get(1).delay = 1.5f;

				break;
				
			case ITEM_BM_BombPumpkin:
				
				// A single pumpkin visual carries the holy damage, and the paralysis chance then
				// adds a status effect.
				tBE = new BattleEffect(EffectType.PUMPKIN_ENLARGE, pEnemyAmount, pTargetIndexType, null);
				tArrayList.add(tBE);

				tArrayList.get(0).delay = 1.0f;

				tEffectStartIndex = 0;
				break;

			default:

				// Items with no visual get null here, and the method then returns null even when
				// getInventoryEffect gives them effects, as for ITEM_IN_FireStone or
				// ITEM_EF_RepelPowder.
				tArrayList = null;

				break;
		}

		// Then, collect all effects.
		if(tArrayList != null && tArrayList.size() > 0){
			// The item type is stored on the first visual only, whichever visual carries the
			// damage list.
			tArrayList.get(0).inventoryType = this;
			// The damage list is attached to the chosen visual in place. getDamageEffectListItem
			// returns that same object, so set leaves the list size unchanged.
			tArrayList.set(tEffectStartIndex, getDamageEffectListItem(tEffectData, pActor, pParticipants, pTargetIndexType, tArrayList.get(tEffectStartIndex)));

			// Every effect after the first may inflict a status.
			for(int i = 1; i < tEffectData.size(); i++){
				// Statuses come from the effects after the first. For ITEM_BM_BombPoisonSmall the
				// second effect, CHANCE_POISON, adds a POISON_INFLICT effect, while for
				// ITEM_BM_BombThorn the second effect is physical damage and adds nothing. A
				// CHANCE_ effect placed first would never become a status here.
				tBE = getStatusInflictEffectListItem(tEffectData.get(i), pActor, pParticipants, pTargetIndexType);

				if(tBE != null){
					tArrayList.add(tBE);
				}
			}

			// The array holds the visuals first and then any status effects, in that order.
			BattleEffect[] tBattleEffect = tArrayList.toArray(new BattleEffect[tArrayList.size()]);

			return tBattleEffect;
		}

		// Reached only when the switch had no case for the item.
		return null;
	}
	
	// ===========================================================
	// INSTANCES: GETTERS
	// ===========================================================

	public int getIndex(){
		return this.mIndex;
	}

	public InventoryCategory getInventoryCategory(){
		return this.mInventoryCategory;
	}

	public String getInventoryCategoryName(){
		// Starts as the gem name so the item cases below only overwrite it. An item in no case
		// takes its category's name, and GOLD, QUEST, the tokens, rods and baits get an empty
		// string.
		int CName = R.string.item_category_gem;

		switch(this){
			// DEVICES
			case ITEM_EF_EscapeDevice:
			case ITEM_QT_WindJarEmpty:
			case ITEM_QT_WindJarReady:
			case ITEM_QT_WindJarFull:
				// The item cases run before the category switch, so these names win over the
				// category's. The wind jars, for example, are QUEST items but are shown as
				// devices.
				CName = R.string.item_category_device;
				break;

			case ITEM_IN_FireStone:
			case ITEM_IN_GlowStone:
				CName = R.string.item_category_gem;
				break;

			case ITEM_IN_NuggetGoldSmall:
			case ITEM_IN_SlabIron:
			case ITEM_IN_SlabCopper:
				CName = R.string.item_category_ore;
				break;

			case ITEM_QT_PermitTemp:
			case ITEM_QT_Permit:
			case ITEM_QT_Letter01:
			case ITEM_QT_Letter02:
			case ITEM_QT_CombinedLetter:
				CName = R.string.item_category_paper;
				break;

			case ITEM_QT_SharpKnife:
			case ITEM_QT_DullKnife:
			case ITEM_QT_MechKnife:
				CName = R.string.item_category_knife;
				break;

			case ITEM_GM_FocusStone:
			case ITEM_IN_GoldIdol:
			case ITEM_QT_StoneSlab:
				CName = R.string.item_category_relic;
				break;

			case ITEM_IN_MysticWater:
				CName = R.string.item_category_trinket;
				break;

			case ITEM_IN_RedBottle:
			case ITEM_IN_PurpleBottle:
				CName = R.string.item_category_perfume;
				break;

			// Default: Based on category.
			default:

				// The null check must come before the inner switch, which would otherwise throw
				// NullPointerException for GOLD, QUEST or a token.
				if(this.mInventoryCategory == null){
					return "";
				}

				switch(this.mInventoryCategory){
					case BOMB:
						CName = R.string.item_category_bomb;
						break;

					case SPELL:
						CName = R.string.item_category_spell;
						break;
						
					case ARROWS:
						CName = R.string.item_category_arrows;
						break;
						
					case WEAPON:
						CName = R.string.item_category_weapon;
						break;
						
					case POTION:
						CName = R.string.item_category_potion;
						break;
						
					case ARMOR:
						CName = R.string.item_category_armor;
						break;
						
					case BOOTS:
						CName = R.string.item_category_boots;
						break;

					case ACCESSORY:
						CName = R.string.item_category_accessory;
						break;
						
					case INGREDIENT:
						CName = R.string.item_category_ingredient;
						break;
						
					case QUEST:
						CName = R.string.item_category_quest;
						break;
						
					case CARD:
						CName = R.string.item_category_card;
						break;
						
					case FOOD:
						CName = R.string.item_category_food;
						break;
						
					case DRINK:
						CName = R.string.item_category_drink;
						break;
						
					case THROWABLE_ITEM:
						CName = R.string.item_category_throwable_item;
						break;
						
					case EFFECT_ITEM:
						CName = R.string.item_category_effect_item;
						break;
						
					case BOOK:
						CName = R.string.item_category_book;
						break;
						
					case GEM:
						CName = R.string.item_category_gem;
						break;
						
					case DOLL:
						CName = R.string.item_category_doll;
						break;
						
					case RECIPE:
						CName = R.string.item_category_recipe;
						break;
						
					case ATTIRE:
						CName = R.string.item_category_attire;
						break;

					default:
						// FISHING_ROD and BAIT reach this default, as would any category added
						// later without its own case.
						return "";
				}
		}

		// Reached only with CName set. Every empty-string return above skips the resource lookup.
		return ActivityProvider.getString(CName);
	}

    public ArrayList<InventoryEffectData> getInventoryEffect(final int pLevel){

		// A new list on each call, never null. An item with no case gets an empty list.
		ArrayList<InventoryEffectData> tInventoryEffectData = new ArrayList<InventoryEffectData>();
		// pLevel is the quality as a percent, so 100 gives the base numbers and 150 gives one and
		// a half times them. Each scaled number is rounded up with Math.ceil, so any positive
		// quality yields at least 1, and quality 0 yields 0.
		float tQuality = pLevel / 100f;

		switch(this){
			case ITEM_WP_SlingWooden:
				
				// The two numbers are the low and high ends of the damage. At quality 100 the
				// wooden sling hits for 1 to 3; at 150 it hits for 2 (ceil 1.5) to 5 (ceil 4.5).
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(1 * tQuality), (int)Math.ceil(3 * tQuality)));
				break;

			case ITEM_BM_BombShockBasic:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(12 * tQuality), (int)Math.ceil(20 * tQuality)));
				break;

			case ITEM_BM_BombPoisonSmall:
				
				// The physical minimum stays 1 at any quality. Only the maximum and the poison
				// chance scale.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, 1, (int)Math.ceil(8 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_POISON, (int)Math.ceil(20 * tQuality)));
				break;

			case ITEM_BM_BombShockAdvanced:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(20 * tQuality), (int)Math.ceil(30 * tQuality)));
				break;

			case ITEM_PT_HealingSmall:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(30 * tQuality)));
				break;

			case ITEM_PT_StaminaSmall:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(40 * tQuality)));
				break;

			case ITEM_BM_BombThorn:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_EARTH, (int)Math.ceil(10 * tQuality), (int)Math.ceil(20 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, 1, (int)Math.ceil(8 * tQuality)));
				break;

			case ITEM_AR_JacketSimple:
				
				// Armour values are fixed and ignore quality, with 0 as the second number.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ARMOR_CLASS, 10, 0));
				break;

			case ITEM_FT_CommonShoes:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ARMOR_CLASS, 5, 0));
				// Persistent stat effects have no case in getDamageList, so in battle they fall to
				// its default and add nothing there.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.SPD_UP_PERCENT_PERSIST, 1, 0));
				break;
				
			case ITEM_PT_Antidote:
				// The antidote's 100 is fixed. CURE_POISON clears the poisoned flag whatever the
				// number is.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CURE_POISON, 100));
				
				break;

			case ITEM_PT_ATKUpSmall:
				// The value becomes the percent of the attack status that getDamageList adds to
				// the target.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_ATK_UP_BATTLE, (int)Math.ceil(20 * tQuality)));
				break;

			case ITEM_FD_MeatRaw:
				// Raw meat, fresh water, bread, cupcake, cake, carrot and apple give fixed amounts
				// that quality does not change.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, 2));
				break;

			case ITEM_FD_Honey:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(35 * tQuality)));
				// ATTRACT_UNIQUE has no case in getDamageList, so in battle honey only heals.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ATTRACT_UNIQUE, 50));
				break;

			case ITEM_FD_RoyalJelly:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(50 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ATTRACT_UNIQUE, 50));
				break;

			case ITEM_EF_RepelPowder:
				// REPEL likewise has no battle case. getEffectListItem has no visual for this
				// powder either, and returns null for it.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.REPEL, 50));
				break;

			case ITEM_DR_FreshWater:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, 3));
				break;

			case ITEM_FD_Bread:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, 15));
				break;

			case ITEM_FD_Cupcake:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, 8));
				break;

			case ITEM_FD_Cake:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, 45));
				break;

			case ITEM_FD_Steak:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(55 * tQuality)));
				break;

			case ITEM_FD_Carrot:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, 5));
				break;

			case ITEM_FD_Apple:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, 20));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, 15));
				break;

			case ITEM_FD_BeefStew:
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(45 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(10 * tQuality)));
				break;

			case ITEM_IN_FireStone:
				
				// Fixed at 1 to 3, so a fire stone's damage is the same at every quality.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_FIRE, 1, 3));
				break;

			case ITEM_AC_RingFireLesser:
				
				// A fixed fire resistance, given as two numbers, value 5 and maxValue 10,
				// independent of quality.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESIST_FIRE_FIXED, 5, 10));
				break;
	
			case ITEM_BM_BombVolatile:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_FIRE, (int)Math.ceil(10 * tQuality), (int)Math.ceil(20 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, 1, (int)Math.ceil(8 * tQuality)));
				break;

			case ITEM_BM_BombMinorParalyze:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(2 * tQuality), (int)Math.ceil(8 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_PARALYZE, (int)Math.ceil(30 * tQuality)));
				break;
			
			case ITEM_WP_SlingReinforced:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(3 * tQuality), (int)Math.ceil(7 * tQuality)));
				break;
			
			case ITEM_WP_SlingSteel:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(5 * tQuality), (int)Math.ceil(8 * tQuality)));
				// The critical bonus of 2 is fixed. Only the damage range scales with quality.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.INCREASE_CRITICAL_RATIO, 2));
				break;
			
			case ITEM_WP_SlingWinged:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(7 * tQuality), (int)Math.ceil(12 * tQuality)));
				break;

			case ITEM_AR_JacketThick:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ARMOR_CLASS, 20, 0));
				break;
			
			case ITEM_AR_JacketPadded:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ARMOR_CLASS, 25, 0));
				break;
			
			case ITEM_AR_JacketOrnamental:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ARMOR_CLASS, 30, 0));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DEF_UP_PERCENT_PERSIST, 5, 0));
				break;

			case ITEM_PT_DEFUpSmall:

				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_DEF_UP_BATTLE, (int)Math.ceil(20 * tQuality)));
				break;

			case ITEM_PT_MAGUpSmall:

				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_MTK_UP_BATTLE, (int)Math.ceil(20 * tQuality)));
				break;

			case ITEM_PT_RejuvSmall:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(20 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(15 * tQuality)));
				break;

			case ITEM_BM_BombCyclone:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_WIND, (int)Math.ceil(10 * tQuality), (int)Math.ceil(20 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, 1, (int)Math.ceil(8 * tQuality)));
				break;

			case ITEM_BM_BombSplash:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_WATER, (int)Math.ceil(10 * tQuality), (int)Math.ceil(20 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, 1, (int)Math.ceil(8 * tQuality)));
				break;

			case ITEM_BM_BombBielement:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_FIRE, (int)Math.ceil(8 * tQuality), (int)Math.ceil(20 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_WATER, (int)Math.ceil(8 * tQuality), (int)Math.ceil(20 * tQuality)));
				break;

			case ITEM_PT_CalmMind:

				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CURE_CONFUSED, (int)Math.ceil(100 * tQuality)));
				// Both cure values scale with quality, but in getDamageList the confusion and
				// paralysis cures remove the condition fully whatever the value.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CURE_PARALYZE, (int)Math.ceil(100 * tQuality)));
				break;

			case ITEM_BM_BombSparkle:

				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(15 * tQuality), (int)Math.ceil(25 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_CONFUSED, (int)Math.ceil(20 * tQuality)));
				break;

			case ITEM_PT_HealingMedium:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(100 * tQuality)));
				break;

			case ITEM_PT_StaminaMedium:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(60 * tQuality)));
				break;

			case ITEM_PT_RejuvMedium:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(60 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(40 * tQuality)));
				break;
				
			case ITEM_BM_BombAcidic:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(15 * tQuality), (int)Math.ceil(25 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_BURN, (int)Math.ceil(30 * tQuality)));
				break;
				
			case ITEM_BM_BombSpin:
				
				// The widest damage spread of any item: 3 to 50 at quality 100.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(3 * tQuality), (int)Math.ceil(50 * tQuality)));
				break;
				
			case ITEM_BM_BombDarkCloud:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_DARK, (int)Math.ceil(15 * tQuality), (int)Math.ceil(25 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(2 * tQuality), (int)Math.ceil(10 * tQuality)));
				break;
				
			case ITEM_BM_BombLightRay:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_HOLY, (int)Math.ceil(15 * tQuality), (int)Math.ceil(25 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_PHYSICAL, (int)Math.ceil(2 * tQuality), (int)Math.ceil(10 * tQuality)));
				break;
				
			case ITEM_FD_BarGator:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(40 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(25 * tQuality)));
				break;
				
			case ITEM_AC_DumbBell:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.INCREASE_HITPOINT_FIXED, 100));
				// The dumbbell's three effects are all fixed: more hit points, paid for with less
				// stamina and speed.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DECREASE_STAMINA_FIXED, 30));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.SPD_DOWN_PERCENT_PERSIST, 30));
				break;
				
			case ITEM_BM_BombPumpkin:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.DAMAGE_HOLY, (int)Math.ceil(10 * tQuality), (int)Math.ceil(25 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_PARALYZE, (int)Math.ceil(30 * tQuality)));
				break;
			
			case ITEM_FD_PumpkinCookie:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(30 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CURE_PLAGUE, (int)Math.ceil(100 * tQuality)));
				break;
				
			case ITEM_FD_BagTreat:
				
				// The value is the percent of maximum hit points and stamina used as the upper
				// bound of the random restore in getDamageList: up to half at quality 100.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_RANDOM_ALL, (int)Math.ceil(50 * tQuality)));
				break;
			
			case ITEM_AC_LocketQueen:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.INCREASE_STAMINA_FIXED, 25));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESIST_WIND_FIXED, 10, 15));
				break;
				
			case ITEM_AR_JacketFluffy:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.ARMOR_CLASS, 24, 0));
				// A fixed effect value of 0 for the paralysis resistance.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESIST_PARALYZE_PERSIST, 0));
				break;
				
			case ITEM_FD_ChocoBox:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_HEALTH, (int)Math.ceil(40 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(60 * tQuality)));
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CURE_CONFUSED, (int)Math.ceil(100 * tQuality)));
				break;
				
			case ITEM_DR_ManaMead:
				
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.RESTORE_STAMINA, (int)Math.ceil(100 * tQuality)));
				// Confusion is the second effect, so getEffectListItem turns it into a
				// CONFUSED_INFLICT status aimed at the same target index as the drink.
				tInventoryEffectData.add(new InventoryEffectData(InventoryEffect.CHANCE_CONFUSED, (int)Math.ceil(100 * tQuality)));
				break;

			default:

				break;
		}

		// Effects come back in the order added. getEffectListItem makes a status only from those
		// after the first, so the order matters.
		return tInventoryEffectData;
	}

	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public Color getItemColor(){

		// Each listed item gets a fixed RGB tint, built as a new Color on each call.
		// getEffectListItem uses it to tint the potion trails and veils.
		switch(this){
			case ITEM_FD_Steak:
			case ITEM_FD_Apple:
			case ITEM_PT_HealingSmall:
			case ITEM_FD_Bread:
			case ITEM_FD_MeatRaw:
			case ITEM_FD_BeefStew:
			case ITEM_PT_HealingMedium:
				return new Color(0.812f, 0.000f, 0.000f);
				
			case ITEM_PT_ATKUpSmall:
			case ITEM_PT_StaminaSmall:
			case ITEM_FD_Carrot:
			case ITEM_PT_StaminaMedium:
			case ITEM_FD_Cupcake:
			case ITEM_DR_ManaMead:
				return new Color(0.85882354f, 0.67058825f, 0.101960786f);
				
			case ITEM_PT_RejuvSmall:
			case ITEM_FD_ChocoBox:
			case ITEM_FD_BarGator:
			case ITEM_PT_RejuvMedium:
				return new Color(0.46666667f, 0.03529412f, 0.4392157f);
				
			case ITEM_PT_MAGUpSmall:
				return new Color(0.000f, 0.78431374f, 0.36862746f);
				
			case ITEM_PT_DEFUpSmall:
				return new Color(0.14509805f, 0.44705883f, 0.5529412f);
				
			case ITEM_BM_BombShockBasic:

				return new Color(0.580f, 0.760f, 0.460f);
				
			case ITEM_PT_CalmMind:
				return new Color(0.76862746f, 0.600f, 0.09411765f);
				
			case ITEM_FD_PumpkinCookie:
			case ITEM_FD_BagTreat:
				return new Color(0.99215686f, 0.60784316f, 0.38431373f);
		}

		// Every item not listed above is white.
		return new Color(1, 1, 1);
	}

	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public String getItemName(){
		// Books other than ITEM_BK_JournalDad use their BookType title with CRLF pairs removed.
		// ITEM_BK_Recipe takes this path too, although getItemDescription does not.
		if(this.mInventoryCategory == InventoryCategory.BOOK && this != ITEM_BK_JournalDad){
			return BookType.getBookAbstract(BookType.getBookType(this)).getTitle().replaceAll("\\r\\n", "");
		}
		else if(this.mInventoryCategory == InventoryCategory.DOLL){
			DollType t_DollType = DollType.getDollTypeFromInventoryType(this);

			if(t_DollType == null){
				return "";
			}

			return t_DollType.getFullName();
		}
		else if(this.mInventoryCategory == InventoryCategory.RECIPE){
			// Every recipe shares one name. What it makes appears only in its description.
			return ActivityProvider.getString(R.string.item_recipe_name);
		}
		else if(this.mInventoryCategory == InventoryCategory.ATTIRE){
			AttireType t_AT = AttireType.getAttireTypeFromInventoryType(this);

			if(t_AT == null){
				return "";
			}

			return t_AT.getName();
		}
		else{
            // For example, ITEM_IN_GreenBud (index 7) reads item_0007_name.
            return ActivityProvider.getStringByName(String.format(Locale.ENGLISH, "item_%04d_name", this.mIndex));
		}
	}

	// ===========================================================
	// GETTERS & SETTERS
	// ===========================================================
	
	public String getItemName(final int pQuantity){
		// Passes the plain name and the quantity to ItemNameFormatter.format, so books, dolls,
		// recipes and attire are formatted from their special names too.
		return ItemNameFormatter.format(this.getItemName(), pQuantity);
	}

	/**
	 * The plain name (false), as on labels, or the name formatted as for one item (true), as inside
	 * messages and quest texts; InventoryItem.getItemName(true) formats it for its own amount instead.
	 */
	public String getItemName(final boolean pFormatted){
		return pFormatted ? this.getItemName(1) : this.getItemName();
	}

	// ===========================================================
	// INSTANCES: GETTERS
	// ===========================================================
	
	// --------------------------------------
	// PRICE: GENERAL
	// --------------------------------------
	public int getItemPrice(final CurrencyType pShopType){
		// Attire prices come from AttireType in any currency. An attire item with no mapping costs
		// 0.
		if(this.getInventoryCategory() == InventoryCategory.ATTIRE){
			AttireType t_AT = AttireType.getAttireTypeFromInventoryType(this);
			
			if(t_AT == null){
				return 0;
			}
			
			return t_AT.getPrice(pShopType);
		}
		
		// Prices depend on the currency. An item may have an ectoplasm price, a gold price, both,
		// as for the small potions and the pumpkin items, or neither; every pair not listed
		// returns 0.
		switch(pShopType){
			case ECTOPLASM:

				switch(this){
					case ITEM_PT_HealingSmall:
					case ITEM_PT_StaminaSmall:
						// For example, ITEM_PT_HealingSmall costs 10 in ectoplasm but 80 in gold.
						return 10;

					case ITEM_DL_TheFool:
						return 1500;

					case ITEM_AC_BadgeAlchemy:
						return 800;

					case ITEM_FD_BagTreat:
						return 35;

					case ITEM_BM_BombLightRay:
						return 25;

					case ITEM_BM_BombPumpkin:
						return 28;
						
					case ITEM_RC_BombPumpkin:
						return 500;

					case ITEM_FD_PumpkinCookie:
						return 15;
						
					case ITEM_RC_PumpkinCookie:
						return 350;

					default:
						// An item with no ectoplasm price costs 0 in that currency.
						return 0;
				}

			case GOLD:
				
				switch(this){
					case ITEM_WP_SlingWooden:
						return 25;

					case ITEM_BM_BombShockBasic:
					case ITEM_BM_BombPoisonSmall:
					case ITEM_BM_BombMinorParalyze:
					case ITEM_IN_NuggetGoldSmall:
						return 150;

					case ITEM_BM_BombShockAdvanced:
					case ITEM_FD_ChocoBox:
					case ITEM_IN_PurpleBalm:
						return 200;

					case ITEM_PT_HealingSmall:
					case ITEM_PT_StaminaSmall:
					case ITEM_PT_Antidote:
					case ITEM_PT_RejuvSmall:
					case ITEM_IN_SharpeningSalve:
					case ITEM_IN_GlowDust:
					case ITEM_IN_SlabCopper:
					case ITEM_IN_SilkCloth:
						return 80;

					case ITEM_BM_BombThorn:
					case ITEM_BM_BombVolatile:
					case ITEM_BM_BombCyclone:
					case ITEM_BM_BombSplash:
					case ITEM_BM_BombPumpkin:
					case ITEM_AC_HairPin:
						return 220;

					case ITEM_AR_JacketSimple:
					case ITEM_RC_BombPumpkin:
					case ITEM_RC_PumpkinCookie:
						return 50;

					case ITEM_PT_ATKUpSmall:
					case ITEM_PT_DEFUpSmall:
					case ITEM_PT_MAGUpSmall:
					case ITEM_PT_CalmMind:
					case ITEM_IN_FocusManaStone:
					case ITEM_GM_Agate:
						return 100;

					case ITEM_FD_MeatRaw:
					case ITEM_DR_FreshWater:
					case ITEM_FD_Carrot:
						return 8;

					case ITEM_FD_Honey:
					case ITEM_FD_Steak:
					case ITEM_FD_BeefStew:
					case ITEM_FD_PumpkinCookie:
					case ITEM_IN_WolfPelt:
						return 45;

					case ITEM_FD_RoyalJelly:
					case ITEM_IN_FireStone:
					case ITEM_AC_DumbBell:
					case ITEM_IN_ManaShard:
						return 325;

					case ITEM_EF_RepelPowder:
					case ITEM_FD_BarGator:
					case ITEM_IN_RedBottle:
					case ITEM_IN_PurpleBottle:
					case ITEM_EF_EscapeDevice:
						return 180;

					case ITEM_FD_Bread:
					case ITEM_IN_ManaCrystal:
					case ITEM_AC_RingCopper:
						return 20;

					case ITEM_FD_Cupcake:
					case ITEM_FD_Apple:
						return 10;

					case ITEM_FD_Cake:
					case ITEM_FD_BagTreat:
					case ITEM_IN_SlabIron:
					case ITEM_WP_TribeSpear:
						return 125;

					case ITEM_AC_RingFireLesser:
					case ITEM_IN_AmberBead:
						return 600;

					case ITEM_WP_SlingReinforced:
						return 3750;

					case ITEM_WP_SlingSteel:
						return 10000;

					case ITEM_WP_SlingWinged:
						return 19500;

					case ITEM_AR_JacketThick:
					case ITEM_DR_ManaMead:
						return 4500;

					case ITEM_AR_JacketPadded:
						return 9000;

					case ITEM_AR_JacketOrnamental:
						return 24000;

					case ITEM_BM_BombBielement:
					case ITEM_BM_BombDarkCloud:
					case ITEM_BM_BombLightRay:
						return 230;

					case ITEM_BM_BombSparkle:
					case ITEM_BM_BombAcidic:
					case ITEM_BM_BombSpin:
						return 225;

					case ITEM_PT_HealingMedium:
					case ITEM_PT_StaminaMedium:
					case ITEM_PT_RejuvMedium:
					case ITEM_IN_Pearl:
						return 160;

					case ITEM_AC_LocketQueen:
					case ITEM_IN_TreeBark:
					case ITEM_IN_MysticWater:
						return 500;

					case ITEM_AR_JacketFluffy:
						return 12000;

					case ITEM_FT_SprintShoes:
						return 4800;

					case ITEM_FT_SilentShoes:
						return 8500;

					case ITEM_FT_NoisyShoes:
						return 6500;

					case ITEM_IN_MandrakeRoot:
						return 5500;

					case ITEM_IN_GoldLarvae:
						return 3500;

					case ITEM_IN_RedSphrucePetal:
					case ITEM_IN_BlueRegaliaFlower:
					case ITEM_IN_GreenBud:
					case ITEM_IN_JellyDrop:
					case ITEM_IN_MushroomRed:
					case ITEM_IN_MushroomBlue:
					case ITEM_IN_MushroomBrown:
					case ITEM_IN_Nettle:
					case ITEM_IN_Spore:
					case ITEM_IN_GlowInsect:
					case ITEM_IN_MossYellow:
					case ITEM_IN_BugPie:
					case ITEM_IN_Scale:
					case ITEM_IN_ToughHair:
					case ITEM_IN_BloodLycanthrope:
					case ITEM_IN_Eyeball:
					case ITEM_IN_Tooth:
					case ITEM_IN_PoisonVial:
					case ITEM_IN_Feather:
					case ITEM_IN_SilkStrands:
					case ITEM_IN_Honeycomb:
					case ITEM_IN_Stinger:
					case ITEM_IN_CalmSeed:
					case ITEM_IN_DirtyWater:
					case ITEM_IN_JellyIcky:
					case ITEM_IN_Ectoplasm:
					case ITEM_IN_Coal:
					case ITEM_IN_GlowStone:
					case ITEM_GM_FocusStone:
					case ITEM_IN_MineralGreen:
					case ITEM_IN_MineralYellow:
					case ITEM_WP_NotchedSword:
						// The common ingredients share a gold price of 3. Among the listed gold
						// prices only ITEM_IN_Ash, at 1, is lower.
						return 3;

					case ITEM_AC_BadgeAlchemy:
					case ITEM_IN_GoldIdol:
					case ITEM_AC_LargeBracelet:
						return 800;

					case ITEM_GM_Garnet:
						return 240;

					case ITEM_AC_RingAgate:
						return 400;

					case ITEM_BK_AlchemistBasic:
					case ITEM_BK_Corruption:
					case ITEM_BK_DefendYourself:
					case ITEM_BK_DragonCouncil:
					case ITEM_BK_DragonDisappear:
					case ITEM_BK_DragonLizardmen:
					case ITEM_BK_ElvesDwarves:
					case ITEM_BK_FrozenPeak:
					case ITEM_BK_GirlBarghest:
					case ITEM_BK_JakeDjinn:
					case ITEM_BK_MagickUnderstanding:
					case ITEM_BK_OriginCapitol:
					case ITEM_BK_DragonKnight:
					case ITEM_BK_OriginPortal:
					case ITEM_BK_OriginStomper:
					case ITEM_BK_OriginTribesman:
						return 250;

					case ITEM_AC_NecklaceTribal:
						return 35;

					case ITEM_IN_Ash:
						return 1;
						
					default:
						return 0;
				}
			default:
				// A currency other than ECTOPLASM or GOLD prices every non-attire item at 0.
				return 0;
		}
	}
	
	// --------------------------------------
	// MAXIMUM AMOUNT (for Stacking)
	// --------------------------------------
	public int getMaxAmount(){
		switch(this){
			case ITEM_IN_Ectoplasm:
				// Ectoplasm is the one item that stacks past 99. The pumpkin bomb, pumpkin cookie
				// and bag treat combinations consume it 5 to 10 at a time.
				return 999;

			// Return 99 by default.
			default:
				// The stack limit for every other item, including items isStackable reports as not
				// stacking.
				return 99;
		}
	}
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public EffectType[] getPossibleEffectType(){
		// Returns the visual effect types tied to the item, or null. For bombs the list matches
		// the visuals getEffectListItem builds. Potions and food list USEPOTION_1 here, and the
		// fire stone and repel powder are listed although getEffectListItem has no case for them.
		switch(this){
			case ITEM_WP_SlingWooden:
			case ITEM_IN_FireStone:
			case ITEM_WP_SlingReinforced:
			case ITEM_WP_SlingSteel:
			case ITEM_WP_SlingWinged:
				return new EffectType[]{EffectType.POUND};

			case ITEM_BM_BombShockBasic:
			case ITEM_BM_BombShockAdvanced:
				return new EffectType[]{EffectType.EXPLOSION_1};

			case ITEM_BM_BombThorn:
				return new EffectType[]{EffectType.SMOKE_RING2_SINGLE, EffectType.PIN_CIRCULAR_SINGLE};

			case ITEM_BM_BombVolatile:
				return new EffectType[]{EffectType.SMOKE_RING2_SINGLE, EffectType.ELEMENTSMALL_FIREBURST_SINGLE};

			case ITEM_BM_BombMinorParalyze:
				return new EffectType[]{EffectType.BLAST_1};

			case ITEM_BM_BombPoisonSmall:
				return new EffectType[]{EffectType.EXPLOSION_1, EffectType.LIQUIDSPLASH_1};

			case ITEM_PT_HealingSmall:
			case ITEM_PT_StaminaSmall:
			case ITEM_FD_MeatRaw:
			case ITEM_EF_RepelPowder:
			case ITEM_DR_FreshWater:
			case ITEM_FD_Bread:
			case ITEM_FD_Cupcake:
			case ITEM_FD_Steak:
			case ITEM_FD_Carrot:
			case ITEM_FD_Apple:
			case ITEM_FD_BeefStew:
			case ITEM_FD_BarGator:
			case ITEM_PT_RejuvSmall:
			case ITEM_PT_HealingMedium:
			case ITEM_PT_StaminaMedium:
			case ITEM_PT_RejuvMedium:
			case ITEM_FD_PumpkinCookie:
			case ITEM_FD_BagTreat:
			case ITEM_FD_ChocoBox:
			case ITEM_DR_ManaMead:
			case ITEM_PT_ATKUpSmall:
			case ITEM_PT_DEFUpSmall:
			case ITEM_PT_MAGUpSmall:
				return new EffectType[]{EffectType.USEPOTION_1};

			case ITEM_BM_BombCyclone:
				return new EffectType[]{EffectType.SMOKE_RING2_SINGLE, EffectType.ROTARY_BLADE_1_SINGLE};

			case ITEM_BM_BombSplash:
				return new EffectType[]{EffectType.SMOKE_RING2_SINGLE, EffectType.DROPLET_1_SPLASH_SINGLE};

			case ITEM_BM_BombBielement:
				return new EffectType[]{EffectType.EXPLOSION_BIELEMENT};

			case ITEM_PT_CalmMind:
				return new EffectType[]{EffectType.RINGEFFECT_3_MODE4};

			case ITEM_BM_BombSparkle:
				return new EffectType[]{EffectType.EXPLOSION_1, EffectType.SPARKLE};

			case ITEM_BM_BombAcidic:
				return new EffectType[]{EffectType.EXPLOSION_2, EffectType.LIQUIDSPLASH_1};

			case ITEM_BM_BombSpin:
				return new EffectType[]{EffectType.EXPLOSION_3, EffectType.ROTARY_BLADE_1_SINGLE};

			case ITEM_BM_BombDarkCloud:
				return new EffectType[]{EffectType.EXPLOSION_2, EffectType.DARKNESS_CLOUD};

			case ITEM_BM_BombLightRay:
				return new EffectType[]{EffectType.EXPLOSION_2, EffectType.CIRCLE_SHINE};

			case ITEM_BM_BombPumpkin:
				return new EffectType[]{EffectType.PUMPKIN_ENLARGE};

			default:
				// Any item not listed gets null rather than an empty array.
				return null;
		}
	}

	// --------------------------------------
	// CRAFTING: GET RECIPE PRODUCT
	// --------------------------------------
	public InventoryType getRecipeResult(){
		// Maps a recipe item to what it makes. getItemDescription names that product, and every
		// other item, other RECIPE items included, gets null.
		switch(this){
			case ITEM_RC_PumpkinCookie:
				return ITEM_FD_PumpkinCookie;
			
			case ITEM_RC_BombPumpkin:
				return ITEM_BM_BombPumpkin;

			default:
				return null;
		}
	}
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public int getStaminaConsumed(){
		// The stamina an item costs to use, read by hasEnoughStamina and by the description's cost
		// line. Unlisted items cost 0 and show no cost line.
		switch(this){

			case ITEM_PT_HealingSmall:
			case ITEM_FD_Cake:
			case ITEM_FD_Steak:
			case ITEM_FD_PumpkinCookie:
				return 3;
				
			case ITEM_FD_Honey:
			case ITEM_FD_RoyalJelly:
			case ITEM_PT_ATKUpSmall:
			case ITEM_PT_DEFUpSmall:
			case ITEM_PT_MAGUpSmall:
			case ITEM_PT_CalmMind:
			case ITEM_PT_StaminaMedium:
				return 4;
				
			case ITEM_PT_Antidote:
			case ITEM_FD_BeefStew:
			case ITEM_PT_RejuvSmall:
				return 2;
				
			case ITEM_PT_StaminaSmall:
			case ITEM_FD_Bread:
				return 1;
				
			// The minor paralyze bomb returns 6 from its own case, the same cost as the shock and
			// poison bombs further down.
			case ITEM_BM_BombMinorParalyze:
				return 6;
				
			case ITEM_BM_BombSplash:
			case ITEM_BM_BombThorn:
			case ITEM_BM_BombCyclone:
			case ITEM_FD_ChocoBox:
			case ITEM_BM_BombVolatile:
			case ITEM_BM_BombPumpkin:
				return 10;
				
			case ITEM_BM_BombShockBasic:
			case ITEM_BM_BombPoisonSmall:
				return 6;
				
			case ITEM_FD_BarGator:
			case ITEM_FD_BagTreat:
				return 5;
				
			case ITEM_PT_HealingMedium:
			case ITEM_BM_BombSparkle:
			case ITEM_BM_BombAcidic:
			case ITEM_BM_BombSpin:
			case ITEM_BM_BombDarkCloud:
			case ITEM_BM_BombLightRay:
				return 14;
				
			case ITEM_PT_RejuvMedium:
			case ITEM_BM_BombShockAdvanced:
			case ITEM_DR_ManaMead:
				return 8;
				
			case ITEM_BM_BombBielement:
				// Bielement is the most expensive item to use, at 16 stamina.
				return 16;
				
			default:
				return 0;
		}
	}
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public boolean hasEnoughStamina(){
		// The comparison is inclusive: 6 stamina covers a cost of 6. A cost of 0 passes whenever
		// the player's stamina is not negative.
		return (GeneralParameter.player.getStamina() >= this.getStaminaConsumed()) ? true : false;
	}
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public boolean isAreaDamage(){
		// Returns false for every constant, whatever its targeting.
		return false;
	}

	// --------------------------------------
	// INVENTORY: EQUIPMENT
	// --------------------------------------
	public boolean isEquipment(){
		// Only the items listed can be equipped. canUseItem offers EQUIP to wearable categories
		// and dolls only through this list.
		switch(this){
			case ITEM_WP_SlingWooden:
			case ITEM_AR_JacketSimple:
			case ITEM_FT_CommonShoes:
			case ITEM_AC_RingFireLesser:
			case ITEM_WP_SlingReinforced:
			case ITEM_WP_SlingSteel:
			case ITEM_WP_SlingWinged:
			case ITEM_AR_JacketThick:
			case ITEM_AR_JacketPadded:
			case ITEM_AR_JacketOrnamental:
			case ITEM_AC_DumbBell:
			case ITEM_AC_LocketQueen:
			case ITEM_AR_JacketFluffy:
			case ITEM_FT_SprintShoes:
			case ITEM_FT_SilentShoes:
			case ITEM_FT_NoisyShoes:
			case ITEM_AC_BadgeAlchemy:
			case ITEM_AC_RingCopper:
			case ITEM_AC_RingAgate:
			case ITEM_AC_NecklaceTribal:
			case ITEM_DL_TheFool:
				return true;

			default:
				return false;
		}
	}

	public boolean isForceAddToLoot() {
		// True for exactly these five items. ITEM_IN_TreeBark, ITEM_IN_AmberBead and
		// ITEM_AC_LargeBracelet are the three ingredients of the ITEM_IN_UltimateHandle
		// combination.
		switch(this){
            case ITEM_AC_DumbBell:
            case ITEM_AC_LocketQueen:
            case ITEM_IN_TreeBark:
            case ITEM_IN_AmberBead:
            case ITEM_AC_LargeBracelet:
                return true;
            default:
			break;
		}
		
		return false;
	}

    public boolean isStackable() {
        // The listed equipment, ITEM_DL_TheFool, the lore books, the recipe book and the portal
        // device do not stack. Every other constant stacks up to getMaxAmount.
        switch (this) {
            case ITEM_WP_SlingWooden:
            case ITEM_AC_RingFireLesser:
            case ITEM_AC_DumbBell:
            case ITEM_AC_BadgeAlchemy:

            case ITEM_AR_JacketSimple:
            case ITEM_FT_CommonShoes:

            case ITEM_WP_SlingReinforced:
            case ITEM_WP_SlingSteel:
            case ITEM_WP_SlingWinged:
            case ITEM_AR_JacketThick:
            case ITEM_AR_JacketPadded:
            case ITEM_AR_JacketOrnamental:

            case ITEM_AC_LocketQueen:
            case ITEM_AR_JacketFluffy:

            case ITEM_AC_RingCopper:
            case ITEM_AC_RingAgate:
            case ITEM_FT_SprintShoes:
            case ITEM_FT_SilentShoes:
            case ITEM_FT_NoisyShoes:
            case ITEM_AC_NecklaceTribal:
            case ITEM_DL_TheFool:

            case ITEM_BK_AlchemistBasic:
            case ITEM_BK_Corruption:
            case ITEM_BK_DefendYourself:
            case ITEM_BK_DragonCouncil:
            case ITEM_BK_DragonDisappear:
            case ITEM_BK_DragonLizardmen:
            case ITEM_BK_ElvesDwarves:
            case ITEM_BK_FrozenPeak:
            case ITEM_BK_GirlBarghest:
            case ITEM_BK_JakeDjinn:
            case ITEM_BK_ManaUnderstanding:
            case ITEM_BK_MagickUnderstanding:
            case ITEM_BK_OriginCapitol:
            case ITEM_BK_DragonKnight:
            case ITEM_BK_OriginPortal:
            case ITEM_BK_OriginStomper:
            case ITEM_BK_OriginTribesman:

            case ITEM_BK_Recipe:
            case ITEM_QT_PortalDevice:
                return false;
            default:
                break;
        }

        // Reached by every item not listed above, the other dolls and the rest of the
        // equipment-category constants included.
        return true;
    }

    public boolean isValidInventoryToBuy(final ActorType pActorType){
		// Decides whether an actor of pActorType buys this item. Each case group names its buyer
		// types, a few items are wanted by any actor, and an item with no case is wanted by none.
		ActorType[] tBuyers = null;
		boolean tAnyBuyer = false;

		switch(this){
			case ITEM_BM_BombShockBasic:
			case ITEM_BM_BombPoisonSmall:
			case ITEM_BM_BombShockAdvanced:
			case ITEM_BM_BombThorn:
			case ITEM_PT_Antidote:
			case ITEM_PT_ATKUpSmall:
			case ITEM_EF_RepelPowder:
			case ITEM_AC_RingFireLesser:

			case ITEM_BM_BombVolatile:
			case ITEM_BM_BombMinorParalyze:

			case ITEM_PT_DEFUpSmall:
			case ITEM_PT_MAGUpSmall:
			case ITEM_BM_BombCyclone:
			case ITEM_BM_BombSplash:
			case ITEM_BM_BombBielement:
			case ITEM_PT_CalmMind:
			case ITEM_BM_BombSparkle:
			case ITEM_BM_BombAcidic:
			case ITEM_BM_BombSpin:
			case ITEM_BM_BombDarkCloud:
			case ITEM_BM_BombLightRay:
			case ITEM_BM_BombPumpkin:
			case ITEM_IN_SharpeningSalve:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.FIGHTER_MALE, ActorType.FIGHTER_FEMALE,
						ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04,
						ActorType.GUARD_01, ActorType.GUARD_02, ActorType.GUARD_03, ActorType.SOLDIER_01, ActorType.SOLDIER_02,
						ActorType.WIZARD_MALE, ActorType.WIZARD_FEMALE
				};
				break;

			case ITEM_PT_HealingSmall:
			case ITEM_PT_StaminaSmall:
			case ITEM_FD_Honey:
			case ITEM_FD_RoyalJelly:
			case ITEM_DR_FreshWater:
			case ITEM_FD_Apple:

			case ITEM_PT_RejuvSmall:
			case ITEM_PT_HealingMedium:
			case ITEM_PT_StaminaMedium:
			case ITEM_PT_RejuvMedium:
			case ITEM_FD_BarGator:
			case ITEM_FD_PumpkinCookie:

			case ITEM_IN_MandrakeRoot:
			case ITEM_IN_GoldLarvae:
			case ITEM_IN_PurpleBalm:
				// These items skip the buyer list entirely: an actor of any type buys them.
				tAnyBuyer = true;
				break;

			case ITEM_FD_MeatRaw:
			case ITEM_IN_Flour:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.ELDERWOMAN_01, ActorType.GILDA, ActorType.IDOL,
						ActorType.NICK, ActorType.TRIBES_SHAMAN, ActorType.TRIBES_MESSENGER, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02, ActorType.TRIBESMAN_03,
						ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03, ActorType.WOMAN_04
				};
				break;

			case ITEM_FD_Bread:
			case ITEM_FD_Cupcake:
			case ITEM_FD_Cake:
			case ITEM_WP_TribeSpear:
			case ITEM_AC_NecklaceTribal:
				tBuyers = new ActorType[]{ActorType.TRIBES_SHAMAN, ActorType.TRIBES_MESSENGER, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02, ActorType.TRIBESMAN_03
				};
				break;

			case ITEM_FD_Steak:
			case ITEM_IN_RedBottle:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.ELDERMAN_01, ActorType.FIGHTER_MALE, ActorType.GASKET,
						ActorType.GUARD_01, ActorType.GUARD_02,	ActorType.GUARD_03, ActorType.LUCAS, ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03,
						ActorType.MAN_04, ActorType.NICK, ActorType.RICHMAN_01, ActorType.SOLDIER_01,
						ActorType.SOLDIER_02, ActorType.TORRI,	ActorType.TRIBES_SHAMAN, ActorType.TRIBES_MESSENGER, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02,
						ActorType.TRIBESMAN_03, ActorType.WIZARD_MALE
				};
				break;

			case ITEM_FD_Carrot:
			case ITEM_FD_BagTreat:
				tBuyers = new ActorType[]{ActorType.CHILD_01, ActorType.GIRL_01, ActorType.SWEETIE, ActorType.TORRI,
						ActorType.TRIBES_MESSENGER, ActorType.TRIBES_SHAMAN, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02, ActorType.TRIBESMAN_03
				};
				break;

			case ITEM_FD_BeefStew:
			case ITEM_IN_PurpleBottle:
			case ITEM_AC_HairPin:
				tBuyers = new ActorType[]{ActorType.ELDERWOMAN_01, ActorType.FIGHTER_FEMALE, ActorType.GILDA, ActorType.GIRL_01, ActorType.IDOL,
						ActorType.RICHWOMAN_01, ActorType.SWEETIE, ActorType.TINKERD, ActorType.TRIBES_SHAMAN, ActorType.TRIBES_MESSENGER,
						ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02, ActorType.TRIBESMAN_03,	ActorType.WIZARD_FEMALE, ActorType.WOMAN_01, ActorType.WOMAN_02,
						ActorType.WOMAN_03,	ActorType.WOMAN_04
				};
				break;

			case ITEM_IN_FireStone:
			case ITEM_IN_Coal:
			case ITEM_IN_GlowStone:
			case ITEM_IN_ManaCrystal:
			case ITEM_IN_FocusManaStone:
			case ITEM_GM_FocusStone:
			case ITEM_IN_MineralGreen:
			case ITEM_IN_MineralYellow:
			case ITEM_IN_SlabIron:
			case ITEM_IN_SlabCopper:
			case ITEM_AC_BadgeAlchemy:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.GASKET, ActorType.TRIBES_SHAMAN, ActorType.TINKERD, 
						ActorType.WIZARD_FEMALE, ActorType.WIZARD_MALE
				};
				break;

			case ITEM_AC_DumbBell:
			case ITEM_AC_LocketQueen:
			case ITEM_FD_ChocoBox:
			case ITEM_IN_NuggetGoldSmall:
			case ITEM_GM_Garnet:
			case ITEM_IN_Pearl:
			case ITEM_IN_GoldIdol:
			case ITEM_AC_RingCopper:
			case ITEM_AC_RingAgate:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.ELDERMAN_01, ActorType.ELDERWOMAN_01, ActorType.FIGHTER_MALE, ActorType.FIGHTER_FEMALE,
						ActorType.GASKET, ActorType.GILDA, ActorType.GUARD_01, ActorType.GUARD_02, ActorType.GUARD_03,	ActorType.IDOL, ActorType.LUCAS, ActorType.MAN_01,
						ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04, ActorType.NICK, ActorType.RICHMAN_01,
						ActorType.TINKERD, ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03, ActorType.WOMAN_04,
						ActorType.WIZARD_FEMALE, ActorType.WIZARD_MALE
				};
				break;

			case ITEM_DR_ManaMead:
			case ITEM_IN_RedSphrucePetal:
			case ITEM_IN_BlueRegaliaFlower:
			case ITEM_IN_GreenBud:
			case ITEM_IN_JellyDrop:
			case ITEM_IN_MushroomRed:
			case ITEM_IN_MushroomBlue:
			case ITEM_IN_MushroomBrown:
			case ITEM_IN_Nettle:
			case ITEM_IN_GlowDust:
			case ITEM_IN_Spore:
			case ITEM_IN_GlowInsect:
			case ITEM_IN_MossYellow:
			case ITEM_IN_BugPie:
			case ITEM_IN_Scale:
			case ITEM_IN_ToughHair:
			case ITEM_IN_BloodLycanthrope:
			case ITEM_IN_Eyeball:
			case ITEM_IN_Tooth:
			case ITEM_IN_PoisonVial:
			case ITEM_IN_Feather:
			case ITEM_IN_SilkStrands:
			case ITEM_IN_Honeycomb:
			case ITEM_IN_Stinger:
			case ITEM_IN_CalmSeed:
			case ITEM_IN_DirtyWater:
			case ITEM_IN_JellyIcky:
			case ITEM_IN_Ectoplasm:
			case ITEM_IN_ManaShard:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.TRIBES_SHAMAN, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02, ActorType.TRIBESMAN_03,
						ActorType.WIZARD_FEMALE, ActorType.WIZARD_MALE
				};
				break;

			case ITEM_IN_WolfPelt:
			case ITEM_GM_Agate:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.ELDERMAN_01, ActorType.FIGHTER_MALE, ActorType.GASKET,
						ActorType.GUARD_01, ActorType.GUARD_02, ActorType.GUARD_03, ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04, ActorType.LUCAS, ActorType.NICK,
						ActorType.RICHMAN_01, ActorType.SOLDIER_01,
						ActorType.SOLDIER_02, ActorType.TRIBES_SHAMAN,	ActorType.TRIBES_MESSENGER, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02,
						ActorType.TRIBESMAN_03
				};
				break;

			case ITEM_IN_SilkCloth:
				tBuyers = new ActorType[]{ActorType.ELDERWOMAN_01, ActorType.FIGHTER_FEMALE, ActorType.GILDA,
						ActorType.IDOL, ActorType.RICHWOMAN_01, ActorType.TINKERD, ActorType.TRIBES_SHAMAN,
						ActorType.TRIBES_MESSENGER, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02, ActorType.TRIBESMAN_03,
						ActorType.WIZARD_FEMALE, ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03,	ActorType.WOMAN_04
				};
				break;

			case ITEM_IN_TreeBark:
			case ITEM_IN_HardSeed:
			case ITEM_IN_AmberBead:
			case ITEM_AC_LargeBracelet:
			case ITEM_IN_MysticWater:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.RICHMAN_01, ActorType.RICHWOMAN_01,
						ActorType.TRIBES_MESSENGER, ActorType.TRIBES_SHAMAN, ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02, ActorType.TRIBESMAN_03
				};
				break;

			case ITEM_WP_NotchedSword:
				tBuyers = new ActorType[]{ActorType.GASKET, ActorType.TINKERD};
				break;

			case ITEM_BK_AlchemistBasic:
			case ITEM_BK_Corruption:
			case ITEM_BK_DefendYourself:
			case ITEM_BK_DragonCouncil:
			case ITEM_BK_DragonDisappear:
			case ITEM_BK_DragonLizardmen:
			case ITEM_BK_ElvesDwarves:
			case ITEM_BK_FrozenPeak:
			case ITEM_BK_GirlBarghest:
			case ITEM_BK_JakeDjinn:
			case ITEM_BK_ManaUnderstanding:
			case ITEM_BK_MagickUnderstanding:
			case ITEM_BK_OriginCapitol:
			case ITEM_BK_DragonKnight:
			case ITEM_BK_OriginPortal:
			case ITEM_BK_OriginStomper:
			case ITEM_BK_OriginTribesman:
				tBuyers = new ActorType[]{ActorType.BARTENDER, ActorType.ELDERMAN_01, ActorType.ELDERWOMAN_01, ActorType.LUCAS,
						ActorType.RICHMAN_01, ActorType.RICHWOMAN_01, ActorType.SWEETIE,
						ActorType.WIZARD_FEMALE, ActorType.WIZARD_MALE
				};
				break;
			// An item with no case keeps tBuyers null and tAnyBuyer false, so the final test is
			// false for every actor type.
			default:
				break;
		}

		// Items without a buyer list are only bought when any actor may buy them.
		return tAnyBuyer || (tBuyers != null && Arrays.asList(tBuyers).contains(pActorType));
	}
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public void setEffectItemDiscard(){
		
		// First, check for item-specific SFX.
		switch(this){
			// Picks the discard sound in three steps. Honey and the listed liquid ingredients use
			// the bottle sound, three items are forced to the generic sound, and every other item
			// goes by category, with bombs, potions and drinks using the bottle sound.
			case ITEM_FD_Honey:
			case ITEM_FD_RoyalJelly:
			case ITEM_IN_JellyDrop:
			case ITEM_IN_PurpleBalm:
			case ITEM_IN_GlowDust:
			case ITEM_IN_BloodLycanthrope:
			case ITEM_IN_PoisonVial:
			case ITEM_IN_JellyIcky:
			case ITEM_IN_RedBottle:
			case ITEM_IN_PurpleBottle:
			case ITEM_IN_MysticWater:
				
				// stop comes before play so that a repeated discard starts the sound again.
				CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD).stop();
				CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD).play();
				return;
				
			default:
				break;
		}
		
		// Then, these items always use the generic item sound.
		if(this == ITEM_DR_FreshWater || this == ITEM_BM_BombSpin || this == ITEM_DR_ManaMead){
			// Fresh water and mana mead are drinks and the spin bomb is a bomb, so without this
			// step the category switch below would give them the bottle sound.
			CommonAssets.getEffect(CommonEffectType.ITEM_DISCARD).stop();
			CommonAssets.getEffect(CommonEffectType.ITEM_DISCARD).play();
			
			return;
		}
		
		// Then, play sound effect based on category.
		switch(this.mInventoryCategory){
			case BOMB:
			case POTION:
			case DRINK:
				CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD).stop();
				CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD).play();
				
				break;
				
			default:
				CommonAssets.getEffect(CommonEffectType.ITEM_DISCARD).stop();
				CommonAssets.getEffect(CommonEffectType.ITEM_DISCARD).play();
				
				break;
		}
	}
	
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public void setEffectItemPlace(){
		// GOLD is checked first and given its own sound. It is the one uncategorised constant this
		// method keeps out of the category switch below.
		if(this == GOLD){
			CommonAssets.getEffect(CommonEffectType.GOLD_PLACE).stop();
			CommonAssets.getEffect(CommonEffectType.GOLD_PLACE).play();
			
			return;
		}
		
		// First, check for item-specific SFX.
		switch(this){
			case ITEM_FD_Honey:
			case ITEM_FD_RoyalJelly:
			case ITEM_IN_JellyDrop:
			case ITEM_IN_PurpleBalm:
			case ITEM_IN_GlowDust:
			case ITEM_IN_BloodLycanthrope:
			case ITEM_IN_PoisonVial:
			case ITEM_IN_JellyIcky:
			case ITEM_IN_RedBottle:
			case ITEM_IN_PurpleBottle:
			case ITEM_IN_MysticWater:
				
				CommonAssets.getEffect(CommonEffectType.BOTTLE_PLACE).stop();
				CommonAssets.getEffect(CommonEffectType.BOTTLE_PLACE).play();
				return;
		
			default:
				break;
		}
		
		// Then, these items always use the generic item sound.
		if(this == ITEM_DR_FreshWater || this == ITEM_BM_BombSpin || this == ITEM_DR_ManaMead){
			// The same three items as in setEffectItemDiscard are forced to the generic sound
			// here, for the same reason.
			CommonAssets.getEffect(CommonEffectType.ITEM_PLACE).stop();
			CommonAssets.getEffect(CommonEffectType.ITEM_PLACE).play();
		
			return;
		}
	
		// Then, play sound effect based on category.
		switch(this.mInventoryCategory){
			case BOMB:
			case POTION:
			case DRINK:
				CommonAssets.getEffect(CommonEffectType.BOTTLE_PLACE).stop();
				CommonAssets.getEffect(CommonEffectType.BOTTLE_PLACE).play();
			
				break;
			
			default:
				CommonAssets.getEffect(CommonEffectType.ITEM_PLACE).stop();
				CommonAssets.getEffect(CommonEffectType.ITEM_PLACE).play();
			
				break;
		}
	}
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	public void setEffectItemTake(){
		
		// First, check for item-specific SFX.
		switch(this){
			// The same item list as in the discard and place methods, here using the bottle take
			// sound.
			case ITEM_FD_Honey:
			case ITEM_FD_RoyalJelly:
			case ITEM_IN_JellyDrop:
			case ITEM_IN_PurpleBalm:
			case ITEM_IN_GlowDust:
			case ITEM_IN_BloodLycanthrope:
			case ITEM_IN_PoisonVial:
			case ITEM_IN_JellyIcky:
			case ITEM_IN_RedBottle:
			case ITEM_IN_PurpleBottle:
			case ITEM_IN_MysticWater:
				
				CommonAssets.getEffect(CommonEffectType.BOTTLE_TAKE).stop();
				CommonAssets.getEffect(CommonEffectType.BOTTLE_TAKE).play();
				return;
		
			default:
				break;
		}
		
		// Then, these items always use the generic item sound.
		if(this == ITEM_DR_FreshWater || this == ITEM_BM_BombSpin || this == ITEM_DR_ManaMead || this.mInventoryCategory == null){
			// The null-category test keeps GOLD, QUEST and the tokens out of the category switch,
			// which would throw NullPointerException on a null enum, and gives them the generic
			// take sound.
			CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).stop();
			CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
		
			return;
		}
	
		// Then, play sound effect based on category.
		switch(this.mInventoryCategory){
			case BOMB:
			case POTION:
			case DRINK:
				CommonAssets.getEffect(CommonEffectType.BOTTLE_TAKE).stop();
				CommonAssets.getEffect(CommonEffectType.BOTTLE_TAKE).play();
			
				break;
			
			default:
				CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).stop();
				CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
			
				break;
		}
	}
	
	// --------------------------------------
	// INVENTORY: GENERAL
	// --------------------------------------
	// --------------------------------------
	// Members the callers read that the first commit lost. Where the tree holds no rule for an
	// item, each gives the plain answer that leaves the item's use to its caller.
	// --------------------------------------

	// The stage whose map a READ item opens: the tower maze map (StageParameter pairs it with
	// StageType.TOWER). Other items open none.
	public StageType getStageTypeAssociation(){
		if(this == ITEM_QT_StageDungeonMapTOWER){
			return StageType.TOWER;
		}

		return null;
	}

	// The item a fog-quest item uses up as the steps go (DungeonType.MINE's ITEM_QT_MineLantern
	// burns lamp oil); for any other item the item itself.
	public InventoryType getRelatedInventoryType(){
		if(this == ITEM_QT_MineLantern){
			return ITEM_IN_LampOil;
		}

		return this;
	}

	// 0 lets the player choose the target; any other value is the target index itself
	// (BattleController). No item fixes its target in the tree, so every item lets the player choose.
	public int determineTargetMethod(final int pQuality, final boolean pSelect){
		return 0;
	}

	// The elements a patron's haggle compares with his preferred element; null when the item has
	// none (no element is kept for any item in the tree).
	public ElementType[] getStoreModeElementTypeList(final int pQuality){
		return null;
	}

	// Garden planting (InventoryItem): 0 can always be planted, 1 as the plot allows, any other
	// value never. The imprint takes one of any item (GardenConfirmBox) and the yield makes any item
	// again (PlantInformation.advanceDay: a non-stackable one, the water items none), so the plot
	// decides for every item.
	public int getValidSeedType(){
		return 1;
	}

	public boolean showItemQuality(){
		// Only the items listed here show their quality.
		switch(this){
			// Bombs.
			case ITEM_BM_BombShockBasic:
			// Every listed case falls through to the single return true. The group comments only
			// group the cases.
			case ITEM_BM_BombPoisonSmall:
			case ITEM_BM_BombShockAdvanced:
			case ITEM_BM_BombThorn:
			case ITEM_BM_BombVolatile:
			case ITEM_BM_BombMinorParalyze:
			case ITEM_BM_BombCyclone:
			case ITEM_BM_BombSplash:
			case ITEM_BM_BombBielement:
			case ITEM_BM_BombSparkle:
			case ITEM_BM_BombAcidic:
			case ITEM_BM_BombSpin:
			case ITEM_BM_BombLightRay:
			case ITEM_BM_BombDarkCloud:
			case ITEM_BM_BombPumpkin:

			// Potions.
			case ITEM_PT_HealingSmall:
			case ITEM_PT_StaminaSmall:
			case ITEM_PT_ATKUpSmall:
			case ITEM_PT_DEFUpSmall:
			case ITEM_PT_MAGUpSmall:
			case ITEM_PT_RejuvSmall:
			case ITEM_PT_CalmMind:
			case ITEM_PT_HealingMedium:
			case ITEM_PT_StaminaMedium:
			case ITEM_PT_RejuvMedium:

			// Food and drinks.
			case ITEM_FD_Honey:
			case ITEM_FD_RoyalJelly:
			case ITEM_FD_Steak:
			case ITEM_FD_BeefStew:
			case ITEM_FD_BarGator:
			case ITEM_FD_PumpkinCookie:
			case ITEM_FD_BagTreat:
			case ITEM_FD_ChocoBox:
			case ITEM_DR_ManaMead:

			// Misc. items.
			case ITEM_IN_FireStone:
			case ITEM_AC_RingFireLesser:
			case ITEM_AC_RingAgate:
			case ITEM_IN_RedBottle:
			case ITEM_IN_PurpleBottle:
			case ITEM_IN_PurpleBalm:
			case ITEM_IN_SlabIron:
			case ITEM_IN_SilkCloth:
				
				return true;
				
			default:
				break;
		}

		// Every other item hides its quality, including bombs such as ITEM_BM_BombMortar that are
		// not listed above.
		return false;
	}
	
}

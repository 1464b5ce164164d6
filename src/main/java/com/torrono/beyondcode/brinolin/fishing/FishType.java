/*
 * Defines every catchable fishing result as an enum constant carrying its fight tuning (health,
 * rod recovery and tension, attack speed, rate and size ranges, attack patterns) plus a minimum
 * length, and provides the static rolls that choose what gets hooked. A catch is decided in
 * layers: getFishTypeGarbageRoll may return junk, getRankedFishGlobalChance gives a percentage for
 * a ranked fish, and getRandomNonRankedFishType fills a weighted pool from stage and bait. Several
 * rolls and getRankedFishGlobalChance read shared game state: the current luck parameter, the save
 * data's fishing bonus and the tournament-B quest flag. FishLength stores feet and inches, grows
 * with quality and formats itself in imperial or metric units depending on another quest flag.
 */
package com.torrono.beyondcode.brinolin.fishing;

import app.text.GameHelper;
import app.ui.WeightedPool;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Each constant's first argument equals its declaration position (0 to 25), and that index is what
 * getName and getDescription turn into resource names, so reordering or inserting constants must
 * keep the two in step.
 */
public enum FishType
{
	/**
	 * Arguments follow the constructor order: index, minimum length, max quality, max health,
	 * rod-hit recovery, rod tension, attack speed min/max, attack rate min/max, attack size
	 * min/max, restrict mode, attack list. Restrict mode is 0 for SMELT to ARAPAIMA, 1 for
	 * MACKEREL to SNAPPER and 2 for BASS_SEA to MARLIN.
	 */
	SMELT(0, new FishLength(0, 08.0f), 220, 80, 10.0f, 15.0f, 1000, 1200, 3000, 4000, 2, 3, 0, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_SINGLE, FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_SEMI_RANDOM_SINGLE }),
	CRAB_RIVER(1, new FishLength(0, 03.0f), 200, 120, 25.0f, 20.0f, 3000, 4000, 3500, 4500, 2, 3, 0, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_SINGLE, FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_SEMI_RANDOM_SINGLE, FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE }),
	CHERRY(2, new FishLength(1, 02.0f), 230, 160, 25.0f, 25.0f, 1000, 1200, 4000, 5000, 2, 3, 0, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_RANDOM_TRIPLE, FishAttackType.NORMAL_SEMI_RANDOM_SINGLE, FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE }),
	CARP(3, new FishLength(1, 07.0f), 500, 200, 35.0f, 25.0f, 1000, 1200, 4000, 5000, 2, 3, 0, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_RANDOM_TRIPLE, FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.NORMAL_TRACK_SINGLE }),
	/**
	 * The attack list may repeat an entry; getRandomFishAttack picks by index, so here
	 * NORMAL_RANDOM_TRIPLE fills two of five slots and is chosen twice as often as each other
	 * type.
	 */
	CATFISH(4, new FishLength(1, 03.0f), 600, 220, 35.0f, 30.0f, 800, 1000, 5500, 6000, 2, 4, 0, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_SINGLE, FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_RANDOM_TRIPLE, FishAttackType.NORMAL_SEMI_RANDOM_SINGLE, FishAttackType.NORMAL_RANDOM_TRIPLE }),
	MILK_FISH(5, new FishLength(2, 01.0f), 600, 240, 40.0f, 35.0f, 800, 1000, 5500, 6000, 2, 4, 0, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_TRIPLE, FishAttackType.NORMAL_SEMI_RANDOM_SINGLE, FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.NORMAL_TRACK_SINGLE }),
	GATOR(6, new FishLength(3, 01.0f), 600, 260, 40.0f, 35.0f, 800, 1000, 5500, 6000, 2, 4, 0, new FishAttackType[] { FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.NORMAL_TRACK_SINGLE, FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.SPECIAL_THREE }),
	BASS_BLACK(7, new FishLength(1, 00.0f), 350, 320, 40.0f, 40.0f, 600, 800, 6000, 7000, 3, 4, 0, new FishAttackType[] { FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_THREE }),
	SALMON(8, new FishLength(1, 08.0f), 350, 360, 40.0f, 40.0f, 600, 800, 6000, 7000, 2, 4, 0, new FishAttackType[] { FishAttackType.SPECIAL_THREE, FishAttackType.SPECIAL_FOUR, FishAttackType.NORMAL_TRACK_DOUBLE }),
	AROWANA(9, new FishLength(2, 01.0f), 350, 400, 45.0f, 40.0f, 3000, 4000, 4000, 5000, 2, 3, 0, new FishAttackType[] { FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.SPECIAL_THREE }),
	STURGEON(10, new FishLength(5, 10.0f), 600, 450, 45.0f, 40.0f, 1000, 1200, 7000, 8000, 3, 4, 0, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_TRIPLE, FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_FOUR }),
	ARAPAIMA(11, new FishLength(6, 02.0f), 600, 500, 50.0f, 40.0f, 1000, 1200, 7000, 9000, 3, 5, 0, new FishAttackType[] { FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_THREE, FishAttackType.SPECIAL_FOUR }),
	MACKEREL(12, new FishLength(0, 07.0f), 220, 180, 35.0f, 35.0f, 1000, 1200, 4000, 5000, 2, 3, 1, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_SINGLE, FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.SPECIAL_THREE }),
	BLOW_FISH(13, new FishLength(0, 09.0f), 200, 250, 35.0f, 35.0f, 600, 2000, 6000, 7000, 2, 3, 1, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_TRIPLE, FishAttackType.NORMAL_SEMI_RANDOM_TRIPLE, FishAttackType.SPECIAL_FOUR }),
	OCTOPUS(14, new FishLength(1, 00.0f), 200, 300, 40.0f, 35.0f, 3000, 4000, 3500, 4500, 2, 3, 1, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.SPECIAL_THREE }),
	FLOUNDER(15, new FishLength(1, 10.0f), 200, 350, 40.0f, 45.0f, 800, 1000, 6000, 7000, 3, 4, 1, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.NORMAL_RANDOM_DOUBLE, FishAttackType.NORMAL_TRACK_DOUBLE }),
	COD(16, new FishLength(2, 05.0f), 600, 400, 45.0f, 45.0f, 800, 1000, 6500, 7000, 3, 4, 1, new FishAttackType[] { FishAttackType.NORMAL_RANDOM_TRIPLE, FishAttackType.NORMAL_SEMI_RANDOM_TRIPLE, FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_THREE }),
	SNAPPER(17, new FishLength(2, 08.0f), 600, 450, 45.0f, 45.0f, 800, 1000, 6500, 7000, 3, 4, 1, new FishAttackType[] { FishAttackType.NORMAL_SEMI_RANDOM_TRIPLE, FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_FOUR }),
	BASS_SEA(18, new FishLength(1, 00.0f), 350, 500, 55.0f, 40.0f, 900, 1000, 6000, 7000, 3, 4, 2, new FishAttackType[] { FishAttackType.NORMAL_SEMI_RANDOM_TRIPLE, FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_DELAY_THREE, FishAttackType.SPECIAL_THREE }),
	TREVALLY(19, new FishLength(2, 07.0f), 350, 550, 55.0f, 40.0f, 600, 800, 6000, 7000, 3, 4, 2, new FishAttackType[] { FishAttackType.SPECIAL_THREE, FishAttackType.SPECIAL_FOUR, FishAttackType.SPECIAL_DELAY_THREE, FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.NORMAL_TRACK_TRIPLE }),
	MAHI_MAHI(20, new FishLength(2, 11.0f), 350, 450, 65.0f, 45.0f, 3000, 4000, 5000, 6000, 2, 3, 2, new FishAttackType[] { FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE, FishAttackType.NORMAL_TRACK_DOUBLE, FishAttackType.SPECIAL_THREE, FishAttackType.SPECIAL_DELAY_THREE }),
	TUNA(21, new FishLength(5, 03.0f), 600, 600, 65.0f, 45.0f, 800, 1000, 6000, 7000, 4, 5, 2, new FishAttackType[] { FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_FOUR, FishAttackType.SPECIAL_DELAY_FOUR }),
	MARLIN(22, new FishLength(7, 05.0f), 600, 600, 70.0f, 40.0f, 1000, 1500, 5000, 6000, 4, 6, 2, new FishAttackType[] { FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.NORMAL_TRACK_TRIPLE, FishAttackType.SPECIAL_THREE, FishAttackType.SPECIAL_FOUR, FishAttackType.SPECIAL_DELAY_FOUR, FishAttackType.SPECIAL_DELAY_THREE }),
	/**
	 * The three junk results have zero stats and a null attack list, so they must never reach
	 * getRandomFishAttack, which would dereference that null.
	 */
	FISH_BONE(23, new FishLength(23, 00.0f), 0, 0, 0.0f, 0.0f, 0, 0, 0, 0, 0, 0, 0, null),
	BOOT(24, new FishLength(0, 35.0f), 10, 0, 0.0f, 0.0f, 0, 0, 0, 0, 0, 0, 0, null),
	FOSSIL(25, new FishLength(0, 35.0f), 10, 0, 0.0f, 0.0f, 0, 0, 0, 0, 0, 0, 0, null);
	
	public final static int SPRITE_FISH_ICON_HEIGHT = 204;
	public final static int SPRITE_FISH_ICON_WIDTH = 340;
	/**
	 * Six rows by five columns gives 30 icon cells.
	 */
	public final static int SPRITE_FISH_ICON_ROW = 6;
	public final static int SPRITE_FISH_ICON_COLUMN = 5;
	private final static int VALUE_PART = 10;
	
	// 自身のインデックス
	private final int mIndex;
	// 魚の最低の長さ
	private final FishLength mMinFishLength;
	// クオリティの最大値
	private final int mMaxQuality;
	// 最大HP
	private final int mMaxHealth;
	// ロッドがヒットした時のHP回復量
	private final float mRodHitHealthRecovery;
	// ロッドがヒットした時のテンション値
	private final float mRodTensionHit;
	// 攻撃速度の最小値
	private final int mAttackSpeedMin;
	// 攻撃速度の最大値
	private final int mAttackSpeedMax;
	// 攻撃頻度の最小値
	private final int mAttackRateMin;
	// 攻撃頻度の最大値
	private final int mAttackRateMax;
	// 攻撃サイズの最小値
	private final int mAttackSizeMin;
	// 攻撃サイズの最大値
	private final int mAttackSizeMax;
	// 制限モード
	private final int mRestrictMode;
	// 攻撃タイプのリスト
	private final FishAttackType[] mFishAttackTypeList;
	
	/**
	 * Stores the table values unchanged; the attack array is kept by reference, not copied.
	 */
	private FishType(final int index, final FishLength minFishLength, final int maxQuality, final int maxHealth, final float rodHitHealthRecovery, final float rodTensionHit, final int attackSpeedMin, final int attackSpeedMax, final int attackRateMin, final int attackRateMax, final int attackSizeMin, final int attackSizeMax, final int restrictMode, final FishAttackType[] fishAttackTypeList) {
		this.mIndex = index;
		this.mMinFishLength = minFishLength;
		this.mMaxQuality = maxQuality;
		this.mMaxHealth = maxHealth;
		this.mRodHitHealthRecovery = rodHitHealthRecovery;
		this.mRodTensionHit = rodTensionHit;
		this.mAttackSpeedMin = attackSpeedMin;
		this.mAttackSpeedMax = attackSpeedMax;
		this.mAttackRateMin = attackRateMin;
		this.mAttackRateMax = attackRateMax;
		this.mAttackSizeMin = attackSizeMin;
		this.mAttackSizeMax = attackSizeMax;
		this.mRestrictMode = restrictMode;
		this.mFishAttackTypeList = fishAttackTypeList;
	}
	
	/**
	 * Builds the two-item request: one ordinary fish from the HOME pool and one ranked fish, each
	 * with a quality between 85% and 95% of its maximum, both rounded up. For SMELT (max 220) the
	 * bounds are ceil(187.0) = 187 and 220 - ceil(11.0) = 209. The loops redraw until the roll
	 * yields a non-null type.
	 */
	public final static FishItem[] getFishItemOctopusRequestList() {
		FishType fishType;
		do{
			// HOME reaches the default branch of getRandomNonRankedFishType, which never switches
			// on the bait, so passing null bait here does not fail.
			fishType = getRandomNonRankedFishType(StageType.HOME, null);
		}while(fishType == null);
		
		FishType topFishType;
		do{
			topFishType = getRandomRankedFishType();
		}while(topFishType == null);
		
		return new FishItem[] {
				new FishItem(fishType, CommonUtils.randomInt((int)Math.ceil(fishType.getMaxQuality() * .85f), (fishType.getMaxQuality() - (int)Math.ceil(fishType.getMaxQuality() * .05f)))),
				new FishItem(topFishType, CommonUtils.randomInt((int)Math.ceil(topFishType.getMaxQuality() * .85f), (topFishType.getMaxQuality() - (int)Math.ceil(topFishType.getMaxQuality() * .05f))))
		};
	}
	
	// 魚介の取得（ゴミの抽出）
	public final static FishType getFishTypeGarbageRoll() {
		// Junk chance out of 1000 falls linearly with luck: luck 0 gives floor(150) = 150, luck 33
		// gives floor(150 - 50) = 100, luck 99 gives 0. When this roll misses, the method returns
		// null, meaning no junk this cast.
		if(CommonUtils.randomInt(0, 1000) < (int)Math.floor(150f - ((GeneralParameter.current.getBaseLuckValue() / 99f) * 150f))) {
			// A fossil needs both a 5-in-1000 roll and the save's fishing bonus; otherwise
			// rollBoot decides between a boot and a fish bone.
			if(CommonUtils.randomInt(0, 1000) < 5 && GameHelper.instance.activity.saveData.hasFishingBonus()) {
				return FishType.FOSSIL;
			}
			else if(CommonUtils.rollBoot()) {
				return FishType.BOOT;
			}
			else {
				return FishType.FISH_BONE;
			}
		}
		return null;
	}
	
	// 魚介の取得（ゴミ以外の一般に属する魚の抽出）
	public final static FishType getRandomNonRankedFishType(final StageType stageType, final InventoryType inventoryType) {
		final WeightedPool pool = new WeightedPool();
		switch(stageType) {
			case PIER:
				// Switching on a null enum throws, so PIER, CLEARING and DORLENEX require a
				// non-null bait; only the default stage branch ignores it.
				switch(inventoryType) {
					case ITEM_BT_GrubLarge:
						pool.add(10, FishType.MACKEREL);
						pool.add(90, FishType.BLOW_FISH);
						pool.add(10, FishType.OCTOPUS);
						pool.add(10, FishType.FLOUNDER);
						pool.add(90, FishType.COD);
						pool.add(90, FishType.SNAPPER);
						break;
					case ITEM_BT_ShrimpGreen:
						pool.add(90, FishType.MACKEREL);
						pool.add(10, FishType.BLOW_FISH);
						pool.add(90, FishType.OCTOPUS);
						pool.add(90, FishType.FLOUNDER);
						pool.add(10, FishType.COD);
						pool.add(10, FishType.SNAPPER);
						break;
					case ITEM_BT_EmeraldSlug:
					case ITEM_BT_GoldBeetle:
						pool.add(10, FishType.MACKEREL);
						pool.add(10, FishType.BLOW_FISH);
						pool.add(10, FishType.OCTOPUS);
						pool.add(10, FishType.FLOUNDER);
						pool.add(10, FishType.COD);
						pool.add(10, FishType.SNAPPER);
						break;
					// GlowWorm weights every fish equally at 50, giving the same odds as the
					// EmeraldSlug/GoldBeetle branch. Control falls into the default label, which
					// only breaks.
					case ITEM_BT_GlowWorm:
						pool.add(50, FishType.MACKEREL);
						pool.add(50, FishType.BLOW_FISH);
						pool.add(50, FishType.OCTOPUS);
						pool.add(50, FishType.FLOUNDER);
						pool.add(50, FishType.COD);
						pool.add(50, FishType.SNAPPER);
					// Any other bait adds nothing, so the pool stays empty and the pick result
					// drives the junk fallback below.
					default:
						break;
				}
				break;
			case CLEARING:
			case DORLENEX:
				switch(inventoryType) {
					case ITEM_BT_GrubLarge:
						pool.add(10, FishType.SMELT);
						pool.add(90, FishType.CRAB_RIVER);
						pool.add(10, FishType.CHERRY);
						pool.add(90, FishType.CARP);
						pool.add(10, FishType.CATFISH);
						pool.add(10, FishType.MILK_FISH);
						pool.add(90, FishType.GATOR);
						break;
					case ITEM_BT_ShrimpGreen:
						pool.add(90, FishType.SMELT);
						pool.add(10, FishType.CRAB_RIVER);
						pool.add(90, FishType.CHERRY);
						pool.add(10, FishType.CARP);
						pool.add(90, FishType.CATFISH);
						pool.add(90, FishType.MILK_FISH);
						pool.add(10, FishType.GATOR);
						break;
					case ITEM_BT_EmeraldSlug:
					case ITEM_BT_GoldBeetle:
						pool.add(10, FishType.SMELT);
						pool.add(10, FishType.CRAB_RIVER);
						pool.add(10, FishType.CHERRY);
						pool.add(10, FishType.CARP);
						pool.add(10, FishType.CATFISH);
						pool.add(10, FishType.MILK_FISH);
						pool.add(10, FishType.GATOR);
						break;
					case ITEM_BT_GlowWorm:
						pool.add(50, FishType.SMELT);
						pool.add(50, FishType.CRAB_RIVER);
						pool.add(50, FishType.CHERRY);
						pool.add(50, FishType.CARP);
						pool.add(50, FishType.CATFISH);
						pool.add(50, FishType.MILK_FISH);
						pool.add(50, FishType.GATOR);
					default:
						break;
				}
				break;
			// Every other stage, HOME included, draws evenly from the river fish and adds the sea
			// fish only once the tournament-B flag is set; 7 entries become 13.
			default:
				pool.add(10, FishType.SMELT);
				pool.add(10, FishType.CRAB_RIVER);
				pool.add(10, FishType.CHERRY);
				pool.add(10, FishType.CARP);
				pool.add(10, FishType.CATFISH);
				pool.add(10, FishType.MILK_FISH);
				pool.add(10, FishType.GATOR);
				if(QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked.getValue()) {
					pool.add(10, FishType.MACKEREL);
					pool.add(10, FishType.BLOW_FISH);
					pool.add(10, FishType.OCTOPUS);
					pool.add(10, FishType.FLOUNDER);
					pool.add(10, FishType.COD);
					pool.add(10, FishType.SNAPPER);
				}
				break;
		}
		
		// A null pick, for instance from a pool left empty by an unlisted bait, is turned into
		// junk so this method never returns null.
		final FishType fishType = (FishType) pool.pick();
		if(fishType != null) {
			return fishType;
		}
		else {
			if(CommonUtils.rollBoot()) {
				return FishType.BOOT;
			}
			else {
				return FishType.FISH_BONE;
			}
		}
	}
	
	// 魚介の取得（ランクの高い魚の抽出）
	private final static FishType getRandomRankedFishType() {
		final WeightedPool pool = new WeightedPool();
		pool.add(10, FishType.BASS_BLACK);
		pool.add(10, FishType.SALMON);
		pool.add(10, FishType.AROWANA);
		pool.add(10, FishType.STURGEON);
		pool.add(10, FishType.ARAPAIMA);
		if(QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked.getValue()) {
			pool.add(90, FishType.BASS_SEA);
			pool.add(10, FishType.TREVALLY);
			pool.add(90, FishType.MAHI_MAHI);
			pool.add(90, FishType.TUNA);
			pool.add(10, FishType.MARLIN);
		}
		return (FishType) pool.pick();
	}
	
	// ランクの高い魚を抽出するグローバルな成功率の取得
	public final static int getRankedFishGlobalChance(final StageType stageType, final InventoryType baitType) {
		// 町、またはGlowWormを使用している場合は0
		int val = 0;
		// The TOWN check runs first, so in town the bait may be null; elsewhere the bait switch
		// below needs a non-null value.
		if(stageType != StageType.TOWN && baitType != InventoryType.ITEM_BT_GlowWorm) {
			switch(baitType) {
				case ITEM_BT_GrubLarge:
				case ITEM_BT_ShrimpGreen:
					val = 35;
					break;
				case ITEM_BT_EmeraldSlug:
				case ITEM_BT_GoldBeetle:
					val = 60;
					break;
				default:
					val = 0;
					break;
			}
			// Without the bonus, the chance is cut to 30% and rounded up: 35 becomes ceil(10.5) =
			// 11 and 60 becomes 18.
			if(!GameHelper.instance.activity.saveData.hasFishingBonus()) {
				// ボーナスがない場合、確率が下がる
				val = (int)Math.ceil(val * 0.3f);
			}
		}
		return val;
	}
	
	public int getAttackRateMax() {
		return this.mAttackRateMax;
	}
	
	public int getAttackRateMin() {
		return this.mAttackRateMin;
	}
	
	public int getAttackSizeMax() {
		return this.mAttackSizeMax;
	}
	
	public int getAttackSizeMin() {
		return this.mAttackSizeMin;
	}
	
	public int getAttackSpeedMax() {
		return this.mAttackSpeedMax;
	}
	
	public int getAttackSpeedMin() {
		return this.mAttackSpeedMin;
	}
	
	public String getDescription() {
		// The index is zero-padded to two digits, so SMELT looks up fish_00_desc and FOSSIL
		// fish_25_desc.
		return GameHelper.getStringByName(String.format(Locale.ENGLISH, "fish_%02d_desc", this.mIndex));
	}
	
	public int getIndex() {
		return this.mIndex;
	}
	
	public int getMaxHealth() {
		return this.mMaxHealth;
	}
	
	public int getMaxQuality() {
		return this.mMaxQuality;
	}
	
	public FishLength getMinFishLength() {
		return this.mMinFishLength;
	}
	
	public String getName(final boolean titleStyle) {
		final String s = GameHelper.getStringByName(String.format(Locale.ENGLISH, "fish_%02d_name", this.mIndex));
		// The title form passes the localized name through the shared styler with argument 2; the
		// plain form is returned as looked up.
		return (titleStyle ? CommonUtils.stringStyler.apply(2, s) : s);
	}
	
	// 魚の攻撃タイプの取得
	public FishAttackType getRandomFishAttack() {
		// The bounds 0 and length - 1 index the attack array, so each slot, duplicates included,
		// is equally likely.
		return this.mFishAttackTypeList[CommonUtils.randomInt(0, this.mFishAttackTypeList.length - 1)];
	}
	
	public int getRestrictMode() {
		return this.mRestrictMode;
	}
	
	public float getRodHitHealthRecovery() {
		return this.mRodHitHealthRecovery;
	}
	
	public float getRodTensionHit() {
		return this.mRodTensionHit;
	}
	
	/**
	 * These three are exactly the constants getFishTypeGarbageRoll and the fallback in
	 * getRandomNonRankedFishType can produce as junk.
	 */
	public boolean isGarbage() {
		switch(this) {
			case FISH_BONE:
			case BOOT:
			case FOSSIL:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Matches the ten types that getRandomRankedFishType can put in its pool.
	 */
	public boolean isRankedFish() {
		switch(this) {
			case BASS_BLACK:
			case SALMON:
			case AROWANA:
			case STURGEON:
			case ARAPAIMA:
			case BASS_SEA:
			case TREVALLY:
			case MAHI_MAHI:
			case TUNA:
			case MARLIN:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Besides the junk, the crab and octopus also report false.
	 */
	public boolean isSwimming() {
		switch(this) {
			case CRAB_RIVER:
			case OCTOPUS:
			case FISH_BONE:
			case BOOT:
			case FOSSIL:
				return false;
			default:
				return true;
		}
	}
	
	/**
	 * Feet are whole, inches fractional; quality growth can push inches to 12 or more, which
	 * addQuality folds back into feet.
	 */
	public static class FishLength implements Serializable
	{
		private static final long serialVersionUID = -7076494157752737217L;
		
		private final int mFeet;
		private final float mInch;
		
		public FishLength(final int feet, final float inch) {
			this.mFeet = feet;
			this.mInch = inch;
		}
		
		/**
		 * Each 120 quality points add one foot and each remaining point adds a tenth of an inch.
		 * For SMELT (0 ft 8 in) with quality 150: feet 0 + 1 = 1, inches 8 + 30 * 0.1 = 11, so 1
		 * ft 11 in.
		 */
		public final FishLength addQuality(final int val) {
			int feet = this.mFeet + (val / 120);
			float inch = this.mInch + ((val % 120) * .1f);
			// Only one fold is needed because % leaves inches below 12. The compound += casts back
			// to int, dropping the fraction: with quality 50 on SMELT, inches are 13, feet become
			// (int)(0 + 1.083) = 1 and inches 13 % 12 = 1.
			if(inch >= 12f) {
				feet += (inch / 12f);
				inch %= 12f;
			}
			return new FishLength(feet, inch);
		}
		
		/** addQuality under the name FishItem.getFishLength calls it by. */
		public final FishLength forQuality(final int quality) {
			return addQuality(quality);
		}
		
		/** toDisplayString under the name s51 Event5103 (the octopus's request line) reads. */
		public final String getLabel() {
			return toDisplayString();
		}

		/** toDisplayString under the name the fishing rank rows show a length by. */
		public final String getDisplayName() {
			return toDisplayString();
		}

		/** toDisplayString under the name the fish basket's length line formats. */
		public final String getValue() {
			return toDisplayString();
		}

		/**
		 * The metric flag picks the unit. Imperial prints whole feet and inches with at most two
		 * decimals (11.0 prints as 11), while metric converts to centimetres at 30.48 per foot and
		 * 2.54 per inch, so 1 ft 11 in becomes 30.48 + 27.94 = 58.42.
		 */
		public final String toDisplayString() {
			if(!QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.getValue()) {
				return String.format(GameHelper.getStringResource(R.string.fish_basket_info_imperial), this.mFeet, new DecimalFormat("0.##").format(this.mInch));
			}
			else {
				final float val = ((this.mFeet * 30.48f) + (this.mInch * 2.54f));
				return String.format(GameHelper.getStringResource(R.string.fish_basket_info_metric), val);
			}
		}
	}
}

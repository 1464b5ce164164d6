/*
 * Labels each kind of battle effect: damage by element, status ailments and the effects that
 * inflict or cure them, heals, stat changes, bonus damage against creature kinds, and resistances.
 * Three predicates sort the constants with switches, and any constant a switch does not list falls
 * to its default and gets false, so a new constant is false for all three until it is added to a
 * case.
 */
package com.torrono.beyondcode.brinolin.battle.effect;

public enum DamageType {
	
	NORMAL, 
	FIRE, WATER, EARTH, WIND, DARK, HOLY, NOVA, 
	ABS_PHYSICAL, ABS_MAGIC, ABS_DAMAGE,
	CRITICAL,
	
	BURN, POISON, PLAGUE, FROST, CONFUSED, BERSERK, PRONE, 
	PARALYZE, BLEED, NUMB, NAUSEA, HEAT_STROKE,
	SEED_HIT_POINT, SEED_STAMINA, PRESSURE,
	
	BURN_INFLICT, POISON_INFLICT, PLAGUE_INFLICT, FROST_INFLICT, CONFUSED_INFLICT, BERSERK_INFLICT, PRONE_INFLICT, 
	PARALYZE_INFLICT, BLEED_INFLICT, NUMB_INFLICT, NAUSEA_INFLICT, HEAT_STROKE_INFLICT,
	SEED_INFLICT, PRESSURE_INFLICT,
	
	BURN_CURE, POISON_CURE, PLAGUE_CURE, FROST_CURE, CONFUSED_CURE, BERSERK_CURE, PRONE_CURE, 
	PARALYZE_CURE, BLEED_CURE, NUMB_CURE, NAUSEA_CURE, HEAT_STROKE_CURE, SEED_CURE,
	
	MISS,
	
	HEAL_HITPOINT, HEAL_STAMINA,
	
	ATK_UP, ATK_DOWN,
	DEF_UP, DEF_DOWN,
	MTK_UP, MTK_DOWN,
	MDF_UP, MDF_DOWN,
	SPD_UP, SPD_DOWN, 
	LUK_UP, LUK_DOWN, 
	ATK_DEF_MTK_MDF_RESET,
	
	INCREASE_DAMAGE_BEAST,
	INCREASE_DAMAGE_MONSTER,
	INCREASE_DAMAGE_VERMIN,
	INCREASE_DAMAGE_ORCISH,
	INCREASE_DAMAGE_LIZARD,
	INCREASE_DAMAGE_CONSTRUCT,
	INCREASE_DAMAGE_UNDEAD,
	INCREASE_DAMAGE_DEMON,
	INCREASE_DAMAGE_FAIRY,
	INCREASE_DAMAGE_DRAGON,
	
	RESIST_FIRE,
	RESIST_WATER,
	RESIST_WIND,
	RESIST_EARTH,
	RESIST_DARK,
	RESIST_HOLY,
	RESIST_NOVA,
	RESIST_PHYSICAL,
	;
	
	/**
	 * True for the direct damage kinds, most ailments, and the two heals; for example BURN is true
	 * but BURN_INFLICT is false. HEAT_STROKE, both SEED kinds and PRESSURE fall to the default and
	 * return false.
	 */
	public boolean hasDamageNumber() {
		switch(this){
		case NORMAL:
		case FIRE:
		case WATER:
		case EARTH:
		case WIND:
		case DARK:
		case HOLY:
		case NOVA:
		case ABS_MAGIC:
		case ABS_PHYSICAL:
		case ABS_DAMAGE:
		case CRITICAL:
		case BURN:
		case POISON:
		case PLAGUE:
		case FROST:
		case CONFUSED:
		case BERSERK:
		case PRONE:
		case PARALYZE:
		case BLEED:
		case NUMB:
		case NAUSEA:
		case HEAL_HITPOINT:
		case HEAL_STAMINA:
			return true;
		default:
			return false;
		}
	}
	/**
	 * MISS counts as beneficial here, along with heals, cures, the UP stats, the creature damage
	 * bonuses and resistances; every DOWN stat, every INFLICT kind and ATK_DEF_MTK_MDF_RESET
	 * return false.
	 */
	public boolean isBeneficial(){
		switch(this){
		case HEAL_HITPOINT, HEAL_STAMINA,
			 BURN_CURE, POISON_CURE, PLAGUE_CURE, FROST_CURE, CONFUSED_CURE, BERSERK_CURE, PRONE_CURE, 
			 PARALYZE_CURE, BLEED_CURE, NUMB_CURE, NAUSEA_CURE, HEAT_STROKE_CURE, SEED_CURE,
			 MISS,
			 ATK_UP, DEF_UP, MTK_UP, MDF_UP, SPD_UP, LUK_UP,
			 INCREASE_DAMAGE_BEAST, INCREASE_DAMAGE_MONSTER, INCREASE_DAMAGE_VERMIN, INCREASE_DAMAGE_ORCISH, INCREASE_DAMAGE_LIZARD, 
			 INCREASE_DAMAGE_CONSTRUCT, INCREASE_DAMAGE_UNDEAD, INCREASE_DAMAGE_DEMON, INCREASE_DAMAGE_FAIRY, INCREASE_DAMAGE_DRAGON,
			 RESIST_FIRE, RESIST_WATER, RESIST_WIND, RESIST_EARTH, RESIST_DARK, RESIST_HOLY, RESIST_NOVA, RESIST_PHYSICAL
			 ->{return true;}
		default ->{return false;}
		}
	}
	
	/**
	 * Only the seven elements and ABS_MAGIC are true; NORMAL, CRITICAL, ABS_PHYSICAL and
	 * ABS_DAMAGE return false.
	 */
	public boolean isMagickal() {
		switch(this) {
		case FIRE, WATER, EARTH, WIND, DARK, HOLY, NOVA, 
			 ABS_MAGIC       ->{return true;}
		default              ->{return false;}
		}
	}
}

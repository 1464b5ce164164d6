/*
 * Lists the 22 tarot dolls, each with a fixed index used by DollParameter's lists. Six of them
 * also carry the inventory item and card item that represent them. Static maps, built once all
 * constants exist, turn an inventory type or card type back into its doll. Per-doll tables give
 * level-banded effect values, which getDescription formats into resource strings using the capped
 * level from DollParameter.instance. For battle, loadBattleTextureAtlas stores the doll's sprite
 * atlas and tiles on BattleScene.instance and registers its effect types, and getNewDollInstance
 * then builds the matching actor from those tiles and places it beside the hero.
 */
package com.torrono.beyondcode.brinolin.doll;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.doll.DollActorAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.doll.FoolOrHermitDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.PriestessDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.TarotDollActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.text.GameHelper;

import graphics.SpriteFactory;

import geometry.TiledTextureRegion;

import java.text.DecimalFormat;
import java.util.EnumSet;
import java.util.HashMap;

import options.TextureOptions;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import scene.Scene;

import resource.ResourceLoader;

public enum DollType
{
	// ===========================================================
	// Constants
	// ===========================================================
	
	THE_FOOL(0, InventoryType.ITEM_DL_TheFool, InventoryType.ITEM_CR_TheFool),
	THE_MAGICIAN(1, InventoryType.ITEM_DL_Magician, InventoryType.ITEM_CR_Magician),
	THE_PRIESTESS(2, InventoryType.ITEM_DL_Priestess, InventoryType.ITEM_CR_Priestess),
	/**
	 * Types built with null item types have neither a doll item nor a card item. getQuality
	 * dereferences getInventoryType(), so it needs one of the six types that have an item.
	 */
	THE_EMPRESS(3, null, null),
	THE_EMPEROR(4, null, null),
	THE_HIEROPHANT(5, null, null),
	THE_LOVER(6, null, null),
	THE_CHARIOT(7, null, null),
	STRENGTH(8, null, null),
	THE_HERMIT(9, InventoryType.ITEM_DL_TheHermit, InventoryType.ITEM_CR_TheHermit),
	WHEEL_OF_FORTUNE(10, null, null),
	JUSTICE(11, null, null),
	THE_HANGED_MAN(12, null, null),
	DEATH(13, InventoryType.ITEM_DL_Death, InventoryType.ITEM_CR_Death),
	TEMPERANCE(14, null, null),
	THE_DEVIL(15, null, null),
	THE_TOWER(16, InventoryType.ITEM_DL_TheTower, InventoryType.ITEM_CR_TheTower),
	THE_STAR(17, null, null),
	THE_MOON(18, null, null),
	THE_SUN(19, null, null),
	JUDGEMENT(20, null, null),
	THE_WORLD(21, null, null);

	/**
	 * Reverse lookups from item type to doll, filled in the static block below.
	 */
	private static final HashMap<InventoryType, DollType> mInventoryTypeDollTypeMap;
	private static final HashMap<InventoryType, DollType> mCardInventoryTypeDollTypeMap;
	
	static
	{
		mInventoryTypeDollTypeMap = new HashMap<InventoryType, DollType>();
		mCardInventoryTypeDollTypeMap = new HashMap<InventoryType, DollType>();
		// Runs after every constant is constructed, so the getters return set values. Each type
		// without items puts a null key, and HashMap keeps only the last such put, so a null key
		// looks up as THE_WORLD.
		for(DollType dolltype : EnumSet.allOf(DollType.class))
		{
			mInventoryTypeDollTypeMap.put(dolltype.getInventoryType(), dolltype);
			mCardInventoryTypeDollTypeMap.put(dolltype.getCardInventoryType(), dolltype);
		}
	}

	// ===========================================================
	// Fields
	// ===========================================================

	private final int mIndex;
	private final InventoryType mInventoryType;
	private final InventoryType mCardInventoryType;

	// ===========================================================
	// Constructors
	// ===========================================================

	private DollType(int index, InventoryType invtype, InventoryType cardtype)
	{
		// Indices run from 0 to 21 in declaration order, matching the list positions that
		// DollParameter fills from values().
		this.mIndex = index;
		this.mInventoryType = invtype;
		this.mCardInventoryType = cardtype;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static DollType getDollTypeFromCardInventoryType(InventoryType dlcardtype)
	{
		// Returns null for a card type that belongs to no doll.
		return mCardInventoryTypeDollTypeMap.get(dlcardtype);
	}

	public static DollType getDollTypeFromInventoryType(InventoryType dlinvtype)
	{
		return mInventoryTypeDollTypeMap.get(dlinvtype);
	}
	
	/**
	 * These are the effect types a doll's battle actor may play, and they are passed to
	 * BattleParameter when the doll's atlas loads; types not listed give null.
	 */
	private EffectType[] getPossibleEffectType()
	{
		switch(this)
		{
			case DEATH:
				return new EffectType[] {EffectType.SLASH };
				
			case THE_HERMIT:
				return new EffectType[] {EffectType.ECHO, EffectType.HERMIT_CONSTRICT, EffectType.EXPLOSION_1 };
				
			case THE_FOOL:
				return new EffectType[] {EffectType.ECHO };

			case THE_MAGICIAN:
				return new EffectType[] {EffectType.LIGHTNING_BOLT_SINGLE};
				
			case THE_PRIESTESS:
				return new EffectType[] {EffectType.USEPOTION_1, EffectType.HEALTHTRAIL_MOVEUP};
				
			case THE_TOWER:
				return new EffectType[] {EffectType.LIGHTNING_BOLT_SINGLE};
				
			default:
				return null;
		}
	}
	
	/**
	 * Only THE_HERMIT adds a game effect to the music manager; every other type gives null.
	 */
	private GameEffectType[] getPossibleGameEffectType()
	{
		switch(this)
		{
			case THE_HERMIT:
				return new GameEffectType[] {GameEffectType.HERMIT_ZIPPER};
				
			default:
				return null;
		}
	}
	
	public InventoryType getCardInventoryType() { return mCardInventoryType; }
	public String getDescription()
	{
		final StringBuilder dolldesc = new StringBuilder();

		// The capped level keeps limit-break levels inside the top band of each table.
		final int dolllevel = DollParameter.instance.getLevel(this, true);
		// Types whose table has no value get Float.MIN_VALUE, which this int cast turns into 0.
		final int dolledit1 = (int)this.getDollParameter1(DollParameter.instance.getLevel(this, true));
		final float dolledit2 = this.getDollParameter2(DollParameter.instance.getLevel(this, true));
		switch(this)
		{
			case THE_PRIESTESS:
			{
				dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_PRIESTESS));
				
				// The Priestess text changes only by band, at levels 7, 14, 23 and 30, and no
				// number is formatted into it.
				if(dolllevel < 7)
				{
					dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_PRIESTESS_level_1)); 
				}
				else if(dolllevel < 14)
				{
					dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_PRIESTESS_level_7)); 
				}
				else if(dolllevel < 23)
				{
					dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_PRIESTESS_level_14)); 
				}
				else if(dolllevel < 30)
				{
					dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_PRIESTESS_level_23)); 
				}
				else
				{
					dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_PRIESTESS_level_30)); 
				}
			}
			break;

			case DEATH:
			{
				dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_DEATH));
				
				// Death and Hermit switch text at level 15, and parameter 1 for the capped level
				// is formatted in, e.g. 25 for Death at level 20.
				if(dolllevel < 15)
				{
					dolldesc.append(String.format(GameHelper.getStringResource(R.string.doll_desc_DEATH_level_1), dolledit1));
				}
				else
				{
					dolldesc.append(String.format(GameHelper.getStringResource(R.string.doll_desc_DEATH_level_15), dolledit1));
				}
			}
			break;

			case THE_HERMIT:
			{
				dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_HERMIT));
				
				if(dolllevel < 15)
				{
					dolldesc.append(String.format(GameHelper.getStringResource(R.string.doll_desc_THE_HERMIT_level_1), dolledit1));
				}
				else
				{
					// Parameter 2 is a fraction shown as a percent with up to two decimals, e.g.
					// 0.40 at level 20 shows as 40.
					final DecimalFormat df = new DecimalFormat("0.##");
					dolldesc.append(String.format(GameHelper.getStringResource(R.string.doll_desc_THE_HERMIT_level_15), dolledit1, df.format(dolledit2*100)));
				}
			}
			break;

			case THE_TOWER:
			{
				dolldesc.append(GameHelper.getStringResource(R.string.doll_desc_THE_TOWER));
				// Below level 15 the Tower shows only its base text, which matches its parameter 1
				// of 0 in that range.
				if(dolllevel >= 15)
				{
					dolldesc.append(String.format(GameHelper.getStringResource(R.string.doll_desc_THE_TOWER_level_15), dolledit1));
				}
			}
			break;
				
			default:
				// Other types look up doll_desc_ plus the constant name, e.g.
				// doll_desc_THE_MAGICIAN, and format parameter 1 into it.
				dolldesc.append(String.format(GameHelper.getStringByName("doll_desc_"+this), dolledit1));
				break;
		}

		return dolldesc.toString();
	}
	
	public float getDollParameter1(int level)
	{
		/*
		 * Make sure to update text from resource if you change damage/heal values from here
		*/
		switch(this)
		{
			// Bands change at levels 7, 14, 23 and 30 for every type here except the Tower, which
			// uses 15 and 30; levels above 30 stay in the top band.
			case THE_FOOL:
				if(level < 7)
				{
					return 15;
				}
				else if(level < 14)
				{
					return 25;
				}
				else if(level < 23)
				{
					return 35;
				}
				else if(level < 30)
				{
					return 50;
				}
				else
				{
					return 65;
				}
				
			// The Priestess has no value here, so it reaches the Float.MIN_VALUE return, the
			// smallest positive float.
			case THE_PRIESTESS:
				break;
				
			case DEATH:
				if(level < 7)
				{
					return 10;
				}
				else if(level < 14)
				{
					return 15;
				}
				else if(level < 23)
				{
					return 25;
				}
				else if(level < 30)
				{
					return 35;
				}
				else
				{
					return 45;
				}
	
			case THE_HERMIT:
				if(level < 7)
				{
					return 5;
				}
				else if(level < 14)
				{
					return 10;
				}
				else if(level < 23)
				{
					return 15;
				}
				else if(level < 30)
				{
					return 20;
				}
				else
				{
					return 25;
				}
	
			case THE_TOWER:
				if(level < 15)
				{
					return 0;
				}
				else if(level < 30)
				{
					return 10;
				}
				else
				{
					return 25;
				}
				
			case THE_MAGICIAN:
				if(level < 7)
				{
					return 15;
				}
				else if(level < 14)
				{
					return 25;
				}
				else if(level < 23)
				{
					return 35;
				}
				else if(level < 30)
				{
					return 45;
				}
				else
				{
					return 65;
				}
	
			default:
				break;
			}
			// Marks types with no value; getDescription's int cast turns it into 0.
			return Float.MIN_VALUE;
		}
	
	public float getDollParameter2(int level)
	{
		switch(this)
		{
			// The Hermit's value rises from 0.20 to 0.80 at levels 20, 25 and 30, while the Fool's
			// falls from 0.60 to 0.20 across the 7, 14, 23 and 30 bands.
			case THE_HERMIT:
				if(level < 20)
				{
					return 0.20f;
				}
				else if(level < 25)
				{
					return 0.40f;
				}
				else if(level < 30)
				{
					return 0.60f;
				}
				else
				{
					return 0.80f;
				}
	
			case THE_FOOL:
				if(level < 7)
				{
					return 0.60f;
				}
				else if(level < 14)
				{
					return 0.45f;
				}
				else if(level < 23)
				{
					return 0.35f;
				}
				else if(level < 30)
				{
					return 0.25f;
				}
				else
				{
					return 0.20f;
				}
	
			default:
				break;
			}
			return Float.MIN_VALUE;
		}
	
	/**
	 * The name resource is looked up as doll_name_ plus the constant name, the same lookup getName
	 * makes.
	 */
	public String getFullName() { return GameHelper.getStringByName("doll_name_"+this); }
	public int getIndex() { return this.mIndex; }
	public InventoryType getInventoryType() { return this.mInventoryType; }
	
	public String getName() 
	{
		return GameHelper.getStringByName("doll_name_"+this); 
	}

	public DollActorAbstract getNewDollInstance(Scene dollscene, SceneContext dollcontext)
	{
		// This reads BattleScene.instance.dollTiles2, so loadBattleTextureAtlas must have run for
		// this type first. Types without an actor case return null, and nothing is drawn.
		DollActorAbstract dollactor = null;
		switch(this)
		{
			case THE_FOOL:
				dollactor = new FoolOrHermitDoll(0, BattleScene.instance.dollTiles2, dollcontext, dollscene);
				// For each doll, bottomOffset is a base height plus its topOffset, and it sets how
				// far the doll is raised when it is placed beside the hero below.
				dollactor.rightOffset = 48;
				dollactor.topOffset = 46;
				dollactor.bottomOffset = 80 + 42;
				break;

			case DEATH :
				dollactor = new TarotDollActor(0, BattleScene.instance.dollTiles2, dollcontext, dollscene);
				dollactor.rightOffset = 64;
				dollactor.topOffset = 62;
				dollactor.bottomOffset = 64 + 62;
				break;

			case THE_TOWER :
				dollactor = new TarotDollActor(2, BattleScene.instance.dollTiles2, dollcontext, dollscene);
				dollactor.rightOffset = 54;
				dollactor.topOffset = 76;
				dollactor.bottomOffset = 72 + 76;
				break; 

			case THE_MAGICIAN:
				dollactor = new TarotDollActor(1, BattleScene.instance.dollTiles2, dollcontext, dollscene);
				dollactor.rightOffset = 52;
				dollactor.topOffset = 54;
				dollactor.bottomOffset = 64 + 54;
				break;

			case THE_PRIESTESS:
				dollactor = new PriestessDoll(BattleScene.instance.dollTiles2, dollscene, dollcontext);
				dollactor.rightOffset = 54;
				dollactor.topOffset = 50;
				dollactor.bottomOffset = 76 + 50;
				break;

			case THE_HERMIT:
			{
				final FoolOrHermitDoll hermitdoll = new FoolOrHermitDoll(1, BattleScene.instance.dollTiles2, dollcontext, dollscene);
				dollactor = hermitdoll;
				hermitdoll.setVisible2(false);
				dollactor.rightOffset = 76;
				dollactor.topOffset = 84;
				dollactor.bottomOffset = 70 + 84;
				break;
			}
		}

		// Position and draw
		if(dollactor != null)
		{
			final BattleActor heroactor = BattleScene.instance.heroActor;
			// Places the doll 4 units right of the hero's hitbox and lifts it by bottomOffset from
			// the hitbox bottom. For example, a hero at y 300 with a hitbox height of 100 puts the
			// Fool, whose bottomOffset is 122, at y 278.
			float dx = heroactor.getLeftBound() + heroactor.getHitboxWidth() + 4;
			float dy = heroactor.node.y + heroactor.getHitboxHeight() - dollactor.bottomOffset;
			dollactor.node.setPosition(dx, dy);
			dollactor.draw(BattleScene.instance.actorLayer);
		}
		return dollactor;
	}

	public String getQuality()
	{
		// Fills the doll_quality string with the item category name, the hit points left, the
		// maximum hit points and an on or off status taken from availability.
		return String.format(GameHelper.getStringResource(R.string.doll_quality), this.getInventoryType().getInventoryCategoryName(), DollParameter.instance.getHitPointsLeft(this), DollParameter.instance.getMaxHitPoints(this), GameHelper.getStringResource((DollParameter.instance.isAvailable(this)? R.string.doll_desc_status_on : R.string.doll_desc_status_off)));
	}

	public void loadBattleTextureAtlas(Engine engine, ResourceLoader rloader)
	{
		final int dx;
		final int dy;
		final int collength;
		final int rowlength;
		String atlasname = null;
		// Each doll with battle art gets its own atlas size and a 4 by 4 tile grid. Other types
		// load no atlas but still register their null effect arrays below.
		switch(this)
		{
			case THE_FOOL:
				atlasname = "doll/fool_battle.png";
				dx = 168;
				dy = 264;
				rowlength = 4;
				collength = 4;
				break;

			case THE_MAGICIAN:
				atlasname = "doll/magician_battle.png";
				dx = 188;
				dy = 252;
				rowlength = 4;
				collength = 4;
				break;

			case THE_PRIESTESS:
				atlasname = "doll/priestess_battle.png";
				dx = 196;
				dy = 272;
				rowlength = 4;
				collength = 4;
				break;

			case THE_HERMIT:
				atlasname = "doll/hermit_battle.png";
				dx = 320;
				dy = 320;
				rowlength = 4;
				collength = 4;
				break;

			case DEATH:
				atlasname = "doll/death_battle.png";
				dx = 284;
				dy = 272;
				rowlength = 4;
				collength = 4;
				break;

			case THE_TOWER:
				atlasname = "doll/tower_battle.png";
				dx = 216;
				dy = 308;
				rowlength = 4;
				collength = 4;
				break;

			default:
			{
				dx = 0;
				dy = 0;
				rowlength = 0;
				collength = 0;
				break;
			}
		}
		if(atlasname != null)
		{
			final BuildableBitmapTextureAtlas textureatlas = TextureAtlasFactory.createAtlas(engine, dx, dy, TextureOptions.DEFAULT);
			final TiledTextureRegion texture = SpriteFactory.createTiledRegion(textureatlas, rloader, atlasname, rowlength, collength);
			// Overwrites the scene's single doll atlas and tile region, so getNewDollInstance
			// builds from whichever doll was loaded last.
			BattleScene.instance.dollSprite = textureatlas;
			BattleScene.instance.dollTiles2 = texture;
		}

		BattleParameter.instance.addPossibleEffectTypes(this.getPossibleEffectType());
		BattleScene.instance.musicManager.addPossibleGameEffectTypes(this.getPossibleGameEffectType());
	}
}

/*
 * Defines the store's decor catalogue: counters (stands), floors, carpets and miscellaneous
 * front-wall decor, each with tiles, colours, lavish and light attributes, a build wait time and a
 * build cost list. The instance methods read and change the shared game state in
 * EventParameter.instance. That state holds parallel lists of unlocked types, available types and
 * their counts, plus current and pending ("next") choices for carpet, floor and misc decor. A type
 * normally goes through unlock(), then setAvailable(), then setEquipped(). The equipped checks
 * compare against either the applied choice or the pending one. Localized names and descriptions
 * are built from keys made of each constant's name.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.ShopColors;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import localization.ResourceHelper;

import org.andengine.util.color.Color;

/**
 * Each constant's first argument is its mIndex, which differs from its ordinal() because the four
 * index 26-29 counters are declared before NORMAL_FLOOR (index 10, ordinal 14).
 */
public enum StandType
{
    // ===========================================================
    // Elements
    // ===========================================================

    WOODEN(0	, ActorType.LUMBER, 6, 5, DecorCategoryType.COUNTER, new Color(0.60f, 0.4941176470588235f, 0.23921568627450981f), new Color(0.15686274509803921f, 0.12941176470588236f, 0.06274509803921569f), 0, 0, 2,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 3500), new InventoryItem(InventoryType.ITEM_IN_FineWood, 2)}),
    CUSHION(1	, ActorType.LUMBER, 7, 7, DecorCategoryType.COUNTER, new Color(0.15686274509803921f, 0.12941176470588236f, 0.06274509803921569f), new Color(0.8509803921568627f, 0.00784313725490196f, 0.023529411764705882f), 1, 1, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_SilkCloth, 4)}),
    CARDBOARD(2	, ActorType.LUMBER, 8, 8, DecorCategoryType.COUNTER, new Color(0.796078431372549f, 0.6470588235294118f, 0.20392156862745098f), new Color(0.5411764705882353f, 0.4392156862745098f, 0.1411764705882353f), -2, 0, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_GoblinBanner, 5)}),
    REGAL(3		, ActorType.LUMBER, 9, 9, DecorCategoryType.COUNTER, new Color(0.5686274509803921f, 0.5686274509803921f, 0.5686274509803921f), new Color(0.5882352941176471f, 0.1882352941176471f, 0.9921568627450981f), 2, 0, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_PurpleShell, 5)}),
    WINGED(4	, ActorType.LUMBER, 10, 10, DecorCategoryType.COUNTER, new Color(0.00784313725490196f, 0.611764705882353f, 0.9490196078431372f), new Color(0.00392156862745098f, 0.3333333333333333f, 0.5137254901960784f), 0, 2, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_Feather, 8)}),
    SLAB(5		, ActorType.LUMBER, 11, 11, DecorCategoryType.COUNTER, new Color(0.27058823529411763f, 0.27058823529411763f, 0.27058823529411763f), new Color(0.12156862745098039f, 0.12156862745098039f, 0.12156862745098039f), 0, -2, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_LivingRock, 5)}),
    IMPERIAL(6	, ActorType.LUMBER, 12, 12, DecorCategoryType.COUNTER, new Color(0.8823529411764706f, 0.796078431372549f, 0.5372549019607843f), new Color(0.7333333333333333f, 0.596078431372549f, 0.1882352941176471f), 1, 1, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_Pearl, 5)}),
    DRAPED(7	, ActorType.LUMBER, 13, 13, DecorCategoryType.COUNTER, new Color(0.2549019607843137f, 0.2235294117647059f, 0.10980392156862745f), new Color(0.7215686274509804f, 0.7215686274509804f, 0.7215686274509804f), -1, -1, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_GhostlyMantle, 5)}),
    PLANK(8		, ActorType.LUMBER, 14, 14, DecorCategoryType.COUNTER, new Color(0.38823529411764705f, 0.3215686274509804f, 0.15294117647058825f), new Color(0.0784313725490196f, 0.0784313725490196f, 0.0784313725490196f), -1, 1, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_Scale, 5)}),
    SIGIL(9		, ActorType.LUMBER, 15, 15, DecorCategoryType.COUNTER, new Color(0.8117647058823529f, 0.611764705882353f, 0.00784313725490196f), new Color(0.788235294117647f, 0.788235294117647f, 0.788235294117647f), 1, -1, 3,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5000), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_Pearl, 3)}),

    /*
     * The counters given as quest rewards (QuestStatus: library, beach, desert, dwarf). DATA GAP:
     * their rows are lost from the tree; placeholders: the next free indices (26-29, the last
     * four cells of the 15 x 2 icon sheet), the next counter tiles, the wooden counter's colours,
     * neutral attributes, no build requirement (they are not built, they are given).
     */
    COUNTER_LIBRARY(26	, ActorType.LUMBER, 16, 16, DecorCategoryType.COUNTER, new Color(0.60f, 0.4941176470588235f, 0.23921568627450981f), new Color(0.15686274509803921f, 0.12941176470588236f, 0.06274509803921569f), 0, 0, 3, null),
    COUNTER_BEACH(27	, ActorType.LUMBER, 17, 17, DecorCategoryType.COUNTER, new Color(0.60f, 0.4941176470588235f, 0.23921568627450981f), new Color(0.15686274509803921f, 0.12941176470588236f, 0.06274509803921569f), 0, 0, 3, null),
    COUNTER_DESERT(28	, ActorType.LUMBER, 18, 18, DecorCategoryType.COUNTER, new Color(0.60f, 0.4941176470588235f, 0.23921568627450981f), new Color(0.15686274509803921f, 0.12941176470588236f, 0.06274509803921569f), 0, 0, 3, null),
    COUNTER_DWARF(29	, ActorType.LUMBER, 19, 19, DecorCategoryType.COUNTER, new Color(0.60f, 0.4941176470588235f, 0.23921568627450981f), new Color(0.15686274509803921f, 0.12941176470588236f, 0.06274509803921569f), 0, 0, 3, null),

    /**
     * The first type of each non-counter category has a null requirement list and zero attributes,
     * so its price is 0 and its descriptions list no materials and no stats. Like every
     * non-counter, its tile indices are Integer.MIN_VALUE.
     */
    NORMAL_FLOOR(10	, ActorType.LUMBER, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.FLOOR, Color.a, Color.a, 0, 0, 0, null),
    FLOOR_RATTAN(11	, ActorType.LUMBER, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.FLOOR, Color.a, Color.a, -10, 25, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_SeaMistletoe, 35), new InventoryItem(InventoryType.ITEM_IN_SirenHair, 25)}),
    FLOOR_STONE(12	, ActorType.LUMBER, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.FLOOR, Color.a, Color.a, +10, -25, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_BlueOre, 35), new InventoryItem(InventoryType.ITEM_IN_HairOily, 25)}),
    FLOOR_BRICK(13	, ActorType.LUMBER, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.FLOOR, Color.a, Color.a, +20, -20, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_Clay, 35), new InventoryItem(InventoryType.ITEM_IN_HornStomperCliff, 25)}),
    FLOOR_TILE(14	, ActorType.LUMBER, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.FLOOR, Color.a, Color.a, -20, 20, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_BrokenVase, 35), new InventoryItem(InventoryType.ITEM_IN_LivingRock, 25)}),

    /**
     * Carpets and misc decor are tied to ActorType.WIFE, while floors and counters use
     * ActorType.LUMBER.
     */
    NO_CARPET(15	, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.CARPET, Color.a, Color.a, 0, 0, 0, null),
    CARPET_LEAF(16	, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.CARPET, Color.a, Color.a, -10, 25, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_SilkCloth, 15), new InventoryItem(InventoryType.ITEM_IN_PopperFruit, 45)}),
    CARPET_STARRY(17	, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.CARPET, Color.a, Color.a, +10, -25, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_SilkCloth, 15), new InventoryItem(InventoryType.ITEM_IN_DesertBeet, 45)}),
    CARPET_VELVET(18	, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.CARPET, Color.a, Color.a, +20, -20, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_SilkCloth, 15), new InventoryItem(InventoryType.ITEM_FD_WildBerry, 35)}),
    CARPET_CHECKERED(19	, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.CARPET, Color.a, Color.a, -20, 20, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_SilkCloth, 15), new InventoryItem(InventoryType.ITEM_IN_RosePurple, 35)}),

    NO_MISC_DECOR(20	, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.MISC, Color.a, Color.a, 0, 0, 0, null),
    DECOR_TROPICAL(21	, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.MISC, Color.a, Color.a, -10, 25, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_SeaMistletoe, 35), new InventoryItem(InventoryType.ITEM_IN_RootFlexible, 20)}),
    DECOR_STARRY(22		, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.MISC, Color.a, Color.a, +10, -25, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_GlowDust, 10), new InventoryItem(InventoryType.ITEM_IN_LivingGlass, 20)}),
    DECOR_REGAL(23		, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.MISC, Color.a, Color.a, +20, -20, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_PurpleShell, 20), new InventoryItem(InventoryType.ITEM_IN_AncientBookmark, 20)}),
    DECOR_STRIPED(24		, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.MISC, Color.a, Color.a, -20, 20, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_SquidInk, 20), new InventoryItem(InventoryType.ITEM_IN_GhostlyMantle, 20)}),
    /**
     * Of the misc decor, only DECOR_CIRCLES returns false from useTextBanner().
     */
    DECOR_CIRCLES(25		, ActorType.WIFE, Integer.MIN_VALUE, Integer.MIN_VALUE, DecorCategoryType.MISC, Color.a, Color.a, +20, +20, 7,
            new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 35000), new InventoryItem(InventoryType.ITEM_IN_TailSilverfish, 20), new InventoryItem(InventoryType.ITEM_IN_JellyFade, 20)});

    // ===========================================================
    // Constants
    // ===========================================================

    /* Layout of the decor type icon sprite sheet. */
    public static final int SPRITE_DECOR_TYPE_ICON_WIDTH  = 510;
    public static final int SPRITE_DECOR_TYPE_ICON_HEIGHT = 68;
    public static final int SPRITE_DECOR_TYPE_ICON_ROW = 2;
    /**
     * If the 510 x 68 sheet is cut evenly into 15 columns and 2 rows, each cell is 34 x 34 pixels,
     * giving 30 cells in all.
     */
    public static final int SPRITE_DECOR_TYPE_ICON_COLUMN = 15;

    // ===========================================================
    // Variables
    // ===========================================================

    private final int 			mIndex;
    private final ActorType 	mActorType;
    /**
     * The up and down tiles are the same for every counter except WOODEN (6 up, 5 down);
     * non-counters hold Integer.MIN_VALUE in both as a no-tile sentinel.
     */
    private final int 			mTileIndexUp;
    private final int 			mTileIndexDown;
    private final DecorCategoryType mDecorCategoryType;
    private final Color 		mBaseColor;
    private final Color 		mOutlineColor;
    /**
     * Lavish and light are signed; getDescriptionStats turns a negative value into the opposite
     * wording (simple, dark) with its magnitude.
     */
    private final int			mLavishAttribute;
    private final int			mLightAttribute;
    private final int			mBuildWaitTime;
    /**
     * Null for types with no build cost; otherwise element 0 is expected to be GOLD, which
     * getRequirementPrice and getDescriptionRequirements rely on.
     */
    private final InventoryItem[]	mRequirementInventoryItemList;

    // ===========================================================
    // Constructors
    // ===========================================================

    private StandType(final int pIndex, final ActorType pActorType, final int pTileIndexUp, final int pTileIndexDown, final DecorCategoryType pDecorCategoryType, final Color pBaseColor, final Color pOutlineColor, final int pLavishAttribute, final int pLightAttribute, final int pBuildWaitTime, final InventoryItem[] pInventoryItemRequirement)
    {
        // The requirement array is stored by reference, and getRequirementInventoryItemList
        // returns that same array, so any change to it is seen by every user of the constant.
        this.mIndex 			= pIndex;
        this.mActorType			= pActorType;
        this.mTileIndexUp 		= pTileIndexUp;
        this.mTileIndexDown 	= pTileIndexDown;
        this.mDecorCategoryType = pDecorCategoryType;
        this.mBaseColor 		= pBaseColor;
        this.mOutlineColor 		= pOutlineColor;
        this.mLavishAttribute 	= pLavishAttribute;
        this.mLightAttribute 	= pLightAttribute;
        this.mBuildWaitTime		= pBuildWaitTime;
        this.mRequirementInventoryItemList 	= pInventoryItemRequirement;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static StandType getStandTypeByTileIndex(final int pTileIndex)
    {
        // Constants are scanned in declaration order and the first match on either tile wins.
        // Passing Integer.MIN_VALUE therefore returns NORMAL_FLOOR, the first non-counter, rather
        // than null.
        for (final StandType standType : StandType.values())
            if ((standType.mTileIndexUp == pTileIndex) || (standType.mTileIndexDown == pTileIndex))
                return standType;

        // Null when no type uses the tile index.
        return null;
    }

    /**
     * The share of the agreed price this stand adds as a bonus for a patron of the given type
     * (CommonButtonAction2's haggle). The table of stand bonuses per patron type is lost from the
     * tree: no stand gives a bonus (0).
     */
    public float getModifierValidActorPatronType(final ActorType pPatronType)
    {
        return 0.0f;
    }

    public ActorType getActorType()
    {
        return this.mActorType;
    }

    public Color getBaseColor()
    {
        return this.mBaseColor;
    }

    /** Asset path of the decor's bitmap, or null if it has none. */
    public String getBitmapAssetPath()
    {
        // Counters, NORMAL_FLOOR and NO_CARPET fall to the default and have no bitmap, but
        // NO_MISC_DECOR has its own standard front-wall image.
        switch (this)
        {
            case NO_MISC_DECOR : 	return "decor/store_frontwall_standard.png";
            case DECOR_TROPICAL : 	return "decor/store_frontwall_tropical.png";
            case DECOR_STARRY : 	return "decor/store_frontwall_starry.png";
            case DECOR_REGAL : 		return "decor/store_frontwall_regal.png";
            case DECOR_STRIPED : 	return "decor/store_frontwall_striped.png";
            case DECOR_CIRCLES : 	return "decor/store_frontwall_circles.png";

            case CARPET_LEAF : 		return "decor/store_carpet_leaf.png";
            case CARPET_STARRY : 	return "decor/store_carpet_starry.png";
            case CARPET_VELVET : 	return "decor/store_carpet_velvet.png";
            case CARPET_CHECKERED : return "decor/store_carpet_checkered.png";

            case FLOOR_RATTAN : 	return "decor/store_floor_rattan.png";
            case FLOOR_STONE : 		return "decor/store_floor_stone.png";
            case FLOOR_BRICK : 		return "decor/store_floor_brick.png";
            case FLOOR_TILE : 		return "decor/store_floor_tile.png";

            default :	return null;
        }
    }

    public int getBuildWaitTime()
    {
        return this.mBuildWaitTime;
    }

    public int getCount()
    {
        // decorTypeAvailability and decorTypeCount are parallel lists: the count for the type at
        // position i is at position i of the other list, so both must always be added to together.
        for (int i=0; i < EventParameter.instance.decorTypeAvailability.size(); i++)
            if(EventParameter.instance.decorTypeAvailability.get(i) == this)
                return EventParameter.instance.decorTypeCount.get(i);

        // Integer.MIN_VALUE is the sentinel for a type that is not in the available list, as
        // distinct from a real count of 0.
        return Integer.MIN_VALUE;
    }

    public DecorCategoryType getDecorCategoryType()
    {
        return this.mDecorCategoryType;
    }

    public int getDecorLeft(int[] pLayoutIndices)
    {
        int decorLeft = this.getCount();

        // The sentinel passes through unchanged, and only counters are reduced by layout use;
        // other categories return their raw count.
        if(decorLeft == Integer.MIN_VALUE
                || this.getDecorCategoryType() != DecorCategoryType.COUNTER)
            return decorLeft;

        // Every layout position is checked through standTypeAtIndex. With a count of 3 and this
        // counter placed at two positions, 1 is left.
        for(int i=0; i < pLayoutIndices.length; i++)
            if(EventParameter.instance.standTypeAtIndex(i, pLayoutIndices) == this)
                decorLeft--;

        return decorLeft;
    }

    public String getDescriptionRequirements()
    {
        final StringBuilder builder = new StringBuilder();
        // Keys use the constant's name, e.g. "decor_type_desc_WOODEN".
        builder.append(ResourceHelper.getLocalizedString("decor_type_desc_" + this));
        builder.append("\n ");

        if(this.mRequirementInventoryItemList != null)
            for (int i=1; i < this.mRequirementInventoryItemList.length; i++)	// Skip the first index with gold
            {
                builder.append("\n* ");
                builder.append(this.mRequirementInventoryItemList[i].getQuantity());
                builder.append(" ");
                builder.append(this.mRequirementInventoryItemList[i].getQuantityText(mRequirementInventoryItemList[i].getQuantity() > 1));
            }

        return builder.toString();
    }

    public String getDescriptionStats()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append(ResourceHelper.getLocalizedString("decor_type_desc_" + this));

        if(this.getLavishAttribute() != 0)
        {
            // The separator depends on whether the other attribute is also shown. If only one is
            // non-zero it gets a plain "\n " line; if both are, each gets a "\n* " bullet line.
            if(this.getLightAttribute() == 0)
                builder.append("\n ");
            else
                builder.append("\n* ");

            // CARDBOARD (lavish -2, light 0) appends "\n " and the simple text formatted with 2;
            // IMPERIAL (1, 1) gets two bulleted lines.
            if(this.getLavishAttribute() > 0)
                builder.append(String.format(ResourceHelper.getString(R.string.decor_desc_lavish_desc), this.getLavishAttribute()));
            else
                builder.append(String.format(ResourceHelper.getString(R.string.decor_desc_simple_desc), -this.getLavishAttribute()));
        }

        if(this.getLightAttribute() != 0)
        {
            if(this.getLavishAttribute() == 0)
                builder.append("\n ");
            else
                builder.append("\n* ");

            if(this.getLightAttribute() > 0)
                builder.append(String.format(ResourceHelper.getString(R.string.decor_desc_light_desc), this.getLightAttribute()));
            else
                builder.append(String.format(ResourceHelper.getString(R.string.decor_desc_dark_desc), -this.getLightAttribute()));
        }

        return builder.toString();
    }

    public int getIndex()
    {
        // This is the value given as each constant's first argument, not ordinal().
        return this.mIndex;
    }

    public int getLavishAttribute()
    {
        return this.mLavishAttribute;
    }

    public int getLightAttribute()
    {
        return this.mLightAttribute;
    }

    public String getName()
    {
        // Keys use the constant's name, e.g. "decor_type_name_CARPET_LEAF".
        return ResourceHelper.getLocalizedString("decor_type_name_" + this);
    }

    public Color getOutlineColor()
    {
        return this.mOutlineColor;
    }

    public InventoryItem[] getRequirementInventoryItemList()
    {
        return this.mRequirementInventoryItemList;
    }

    public int getRequirementPrice()
    {
        // Gold is read only from element 0. WOODEN returns 3500, and types with a null list return
        // 0.
        if(this.mRequirementInventoryItemList != null
                && this.mRequirementInventoryItemList[0].getType() == InventoryType.GOLD) 
            return this.mRequirementInventoryItemList[0].getQuantity();

        return 0;
    }

    public Color getTextBannerColor()
    {
        switch(this)
        {
            // Only NO_MISC_DECOR has its own banner colour; every other type uses
            // ShopColors.DEFAULT_BANNER_COLOR.
            case NO_MISC_DECOR : return new Color(0.34117647058823529411764705882353f, 0.2627450980392156862745098039216f, 0.0f);
            default : return ShopColors.DEFAULT_BANNER_COLOR;
        }
    }

    public String getTextBannerText()
    {
        switch(this)
        {
            // Every type gets the same banner text, formatted with the player's name in upper
            // case.
            default : return String.format(ResourceHelper.getString(R.string.name_display_store_banner), EventParameter.playerName.toUpperCase());
        }
    }

    public int getTileIndex(final int pFacingDirection)
    {
        // Directions 0 and 2 choose the down tile and all others the up tile, so WOODEN gives 5
        // for direction 0 and 6 for direction 1.
        return ((pFacingDirection == 0) || (pFacingDirection == 2))
                ? this.mTileIndexDown
                : this.mTileIndexUp;
    }

    public boolean isCurrentlyEquipped()
    {
        switch (this.getDecorCategoryType())
        {
            // Counters are checked per layout slot, against the stand applied at the slot that
            // DrawerParameter has highlighted. The other categories compare against their single
            // applied choice.
            case COUNTER:	return (this == EventParameter.instance.currentStandAt(DrawerParameter.instance.highlightedStandLayoutIndex)) ? true : false;
            case CARPET:	return (EventParameter.instance.currCarpetType == this) ? true : false;
            case FLOOR:		return (EventParameter.instance.currFloorType == this) ? true : false;
            case MISC:		return (EventParameter.instance.currMiscDecorType == this) ? true : false;
            default : 		return false;
        }
    }

    public boolean isEquipped()
    {
        switch (this.getDecorCategoryType())
        {
            // Unlike isCurrentlyEquipped, this also counts a pending choice: a non-null next value
            // wins, and a null one means nothing is pending, so the current value decides. For
            // counters, the pending stand at the highlighted slot is used.
            case COUNTER:	return (this == EventParameter.instance.nextStandAt(DrawerParameter.instance.highlightedStandLayoutIndex)) ? true : false;
            case CARPET:	return ((EventParameter.instance.nextCarpetType	 != null && EventParameter.instance.nextCarpetType	 == this)
                    || (EventParameter.instance.nextCarpetType	 == null && EventParameter.instance.currCarpetType	 == this)) ? true : false;

            case FLOOR: 	return ((EventParameter.instance.nextFloorType	 != null && EventParameter.instance.nextFloorType	 == this)
                    					|| (EventParameter.instance.nextFloorType	 == null && EventParameter.instance.currFloorType	 == this)) ? true : false;

            case MISC:		return ((EventParameter.instance.nextMiscDecorType  != null && EventParameter.instance.nextMiscDecorType  == this)
                    					|| (EventParameter.instance.nextMiscDecorType  == null && EventParameter.instance.currMiscDecorType  == this)) ? true : false;

            default : 		return false;
        }
    }

    public boolean isUnlocked()
    {
        // A type counts as unlocked once it is in either list, so it stays unlocked after
        // setAvailable moves it out of decorTypeUnlocked.
        return EventParameter.instance.decorTypeUnlocked.contains(this)
                || EventParameter.instance.decorTypeAvailability.contains(this);
    }

    public void setAvailable()
    {
        // Does nothing unless the type is in the unlocked list, so a counter at its cap, or a
        // non-counter already moved, is left as it is.
        if(EventParameter.instance.decorTypeUnlocked.contains(this))
            // Non-counter decors move from the unlocked list to the available list
            if(this.getDecorCategoryType() != DecorCategoryType.COUNTER)
            {
                EventParameter.instance.decorTypeUnlocked.remove(this);
                EventParameter.instance.decorTypeAvailability.add(this);
                EventParameter.instance.decorTypeCount.add(1);
            }
            else // Counters stack up to a count of 23
            {
                // The flag makes sure only the first matching entry of the parallel lists is
                // changed, and tells whether a new entry is needed.
                boolean tempShouldBeAdded = true;

                for(int i=0; i < EventParameter.instance.decorTypeAvailability.size(); i++)
                    if(tempShouldBeAdded && EventParameter.instance.decorTypeAvailability.get(i) == this)
                    {
                        tempShouldBeAdded = false;

                        // The count stops at 23. Going from 22 to 23 increments, then removes the
                        // type from the unlocked list, so later calls return at the first check.
                        if(EventParameter.instance.decorTypeCount.get(i) < 23)
                            EventParameter.instance.decorTypeCount.set(i,
                                    EventParameter.instance.decorTypeCount.get(i) + 1);

                        if(EventParameter.instance.decorTypeCount.get(i) >= 23)
                            EventParameter.instance.decorTypeUnlocked.remove(this);
                    }

                // On first availability the type is added with count 1 and stays in the unlocked
                // list, so later calls can raise its count.
                if(tempShouldBeAdded)
                {
                    EventParameter.instance.decorTypeAvailability.add(this);
                    EventParameter.instance.decorTypeCount.add(1);
                }
            }
    }

    public void setEquipped()
    {
        switch (this.getDecorCategoryType())
        {
            // Choosing a type that differs from the applied one makes it pending. Choosing the
            // applied one again clears any pending change. Counters have no case here, so nothing
            // changes for them.
            case CARPET: 	if(EventParameter.instance.currCarpetType  != this) EventParameter.instance.nextCarpetType  = this;	else if(EventParameter.instance.nextCarpetType   != null) EventParameter.instance.nextCarpetType   = null;	break;
            case FLOOR: 	if(EventParameter.instance.currFloorType   != this) EventParameter.instance.nextFloorType   = this;	else if(EventParameter.instance.nextFloorType    != null) EventParameter.instance.nextFloorType    = null;	break;
            case MISC: 		if(EventParameter.instance.currMiscDecorType != this) EventParameter.instance.nextMiscDecorType = this;	else if(EventParameter.instance.nextMiscDecorType != null) EventParameter.instance.nextMiscDecorType = null;	break;
        }
    }

    public boolean unlock()
    {
        // Returns true only when the type was neither unlocked nor available and has just been
        // added to the unlocked list; otherwise it changes nothing and returns false.
        if(!this.isUnlocked())
        {
            EventParameter.instance.decorTypeUnlocked.add(this);
            return true;
        }

        return false;
    }

    public boolean useTextBanner()
    {
        switch(this)
        {
            // True for NO_MISC_DECOR and four misc decor types; DECOR_CIRCLES and all non-misc
            // types fall to false.
            case NO_MISC_DECOR :		return true;
            case DECOR_TROPICAL :		return true;
            case DECOR_STARRY :			return true;
            case DECOR_REGAL : 			return true;
            case DECOR_STRIPED :		return true;
            default : return false;
        }
    }

    public enum DecorCategoryType
    {
        // ===========================================================
        // Elements
        // ===========================================================

        COUNTER, CARPET, FLOOR, MISC;

        // ===========================================================
        // Methods
        // ===========================================================

        public String getName()
        {
            // Keys use the category's name, e.g. "decor_category_type_name_COUNTER".
            return ResourceHelper.getLocalizedString("decor_category_type_name_" + this);
        }
    }
}

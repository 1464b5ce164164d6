/*
 * Defines the two fishing tournaments, each tied to a stage, an id string and a four-entry ticket
 * chart, with localized names looked up by resource name.
 */
package com.torrono.beyondcode.brinolin.utility;

import com.torrono.beyondcode.brinolin.stage.StageType;

import app.text.GameHelper;

import java.util.Locale;

public enum FishingRankType
{
	TOURNAMENT_A(StageType.CLEARING, "BERRY", new int[]{100, 70, 40, 15}),
	TOURNAMENT_B(StageType.PIER, "SHELL", new int[]{200, 120, 70, 25});
	
	public enum FishingRankCategoryType
	{
		SMALLEST,
		LARGEST;
		
		/* GETTER */
		public String getName()
		{
			Locale locale = Locale.ENGLISH;
			String getterName = "fishing_rank_category_name_" + this;
			String name = GameHelper.getStringByName(getterName);
			
			return name;
		}
	}
	
	/* MEMBERS */
	private final StageType mStageType;
	private final String mFishingRankId;
	private final int[] mTicketChart;
	
	/* CONSTRUCTOR */
	private FishingRankType(StageType stageType, String fishingRankId, int[] ticketChart)
	{
		mStageType = stageType;
		mFishingRankId = fishingRankId;
		mTicketChart = ticketChart;
	}
	
	/* GETTER */
	public String getFishingRankId()
	{
		return mFishingRankId;
	}
	
	public String getName()
	{
		Locale locale = Locale.ENGLISH;
		// The name comes from a string resource keyed by the constant, for example
		// fishing_rank_type_name_TOURNAMENT_B.
		String getterName = "fishing_rank_type_name_" + this;
		String name = GameHelper.getStringByName(getterName);
		
		return name;
	}
	
	public StageType getStageType() 
	{
		return mStageType;
	}
	
	public int[] getTicketChart() 
	{
		// Returns the array itself, so a caller that writes into it changes the chart for every
		// later reader.
		return mTicketChart;
	}
}

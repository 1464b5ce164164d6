package com.torrono.beyondcode.brinolin.reel;

import android.util.Log;

import com.torrono.beyondcode.brinolin.reel.tribesman_story.EventTribesmanStory;
import com.torrono.beyondcode.brinolin.reel.tribesman_story.TribesmanStoryAsset;

/**
 * Each constant names its asset class and start-event class by string so both are created by
 * reflection; the third value is the parameter handed to the event.
 */
public enum ReelType
{
	TRIBESMAN_STORY_01(TribesmanStoryAsset.class.getName(), EventTribesmanStory.class.getName(), "event_01"),
	TRIBESMAN_STORY_02(TribesmanStoryAsset.class.getName(), EventTribesmanStory.class.getName(), "event_02");
	
	/**
	 * A reference to the class representing the reel asset.
	 */
	private final String mReelTypeAssetClassName;
	
	/**
	 * A reference to the class representing the event.
	 */
	public final String reelTypeStartEventClassName;
	
	/**
	 * The event ID to be passed to the event.
	 */
	public final String reelTypeStartEventParameter;
	
	/**
	 * Constructor.
	 * 
	 * @param pReelTypeAssetClassName The reel type's asset class
	 */
	private ReelType(String pReelTypeAssetClassName, String pReelTypeStartEventClassName, String pReelTypeStartEventParameter)
	{
		this.mReelTypeAssetClassName = pReelTypeAssetClassName;
		
		this.reelTypeStartEventClassName = pReelTypeStartEventClassName;
		
		this.reelTypeStartEventParameter = pReelTypeStartEventParameter;
	}
	
	/**
	 * Fetches the reel type's asset.
	 * 
	 * @return The reel's asset
	 */
	public ReelTypeAssetAbstract getReelTypeAsset()
	{
		try
		{
			// Needs a public no-argument constructor and a subclass of ReelTypeAssetAbstract; any
			// failure, including a bad cast, is logged and yields null, so callers must check.
			return (ReelTypeAssetAbstract) Class.forName(this.mReelTypeAssetClassName).newInstance();
		}
		catch (final Exception e)
		{
			Log.e("brinolin", e.getMessage() + " :" + this.mReelTypeAssetClassName);
			return null;
		}
	}
}

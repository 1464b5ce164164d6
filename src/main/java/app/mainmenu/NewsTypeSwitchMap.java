package app.mainmenu;

import com.torrono.beyondcode.brinolin.mainmenu.NewsType;

//ordinal lookup table for switches on NewsType
public abstract class NewsTypeSwitchMap
{
	/**
	 * Maps NewsType ordinals to switch cases 1 and 2; other entries stay 0.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$mainmenu$NewsType = new int[NewsType.values().length];

	static
	{
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mainmenu$NewsType[NewsType.NEWS_2023_FISHING.ordinal()] = 1;
		}
		catch(NoSuchFieldError nsfe)
		{
			//constant missing at runtime
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mainmenu$NewsType[NewsType.NEWS_2022_BAG_UPGRADE.ordinal()] = 2;
		}
		catch(NoSuchFieldError nsfe)
		{
			//constant missing at runtime
		}
	}
}

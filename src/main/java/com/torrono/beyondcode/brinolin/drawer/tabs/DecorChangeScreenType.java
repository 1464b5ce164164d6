package com.torrono.beyondcode.brinolin.drawer.tabs;

import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

/// <summary>
/// 장식 변경 화면 표시 타입입니다.
/// </summary>
public enum DecorChangeScreenType
{
	/// <summary>
	/// 카운터 장식 변경 화면입니다.
	/// </summary>
	COUNTER,
	/// <summary>
	/// 양탄자 변경 화면입니다.
	/// </summary>
	CARPET,
	/// <summary>
	/// 바닥 변경 화면입니다.
	/// </summary>
	FLOOR,
	/// <summary>
	/// 기타 장식 변경 화면입니다.
	/// </summary>
	MISC;
	
	/// <summary>
	/// DecorChangeScreenType에 대응되는 DecorCategoryType을 반환합니다.
	/// </summary>
	public StandType.DecorCategoryType getDecorCategoryType()
	{
		switch (this)
		{
		case COUNTER:
			return StandType.DecorCategoryType.COUNTER;
		case CARPET:
			return StandType.DecorCategoryType.CARPET;
		case FLOOR:
			return StandType.DecorCategoryType.FLOOR;
		case MISC:
			return StandType.DecorCategoryType.MISC;
		default:
			return null;
		}
	}
}

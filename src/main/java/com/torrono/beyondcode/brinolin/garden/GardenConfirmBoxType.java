package com.torrono.beyondcode.brinolin.garden;

import app.text.GameHelper;
import com.torrono.crunchybit.alchemica.R;

/// <summary>
/// 정원 시설물 확인 상자 표시 타입입니다.
/// </summary>
public enum GardenConfirmBoxType
{
	/// <summary>
	/// 씨앗 심기를 확인합니다.
	/// </summary>
	CONFIRM_PLANT_SEED,
	/// <summary>
	/// 비우기를 확인합니다.
	/// </summary>
	CONFIRM_EMPTY,
	/// <summary>
	/// 각인을 확인합니다.
	/// </summary>
	CONFIRM_IMPRINT;
	
	/// <summary>
	/// 정원 시설물 확인 표시 타입에 따른 확인 메시지를 반환합니다.
	/// </summary>
	public String getString()
	{
		switch (this)
		{
		// 씨앗을 심습니다.
		case CONFIRM_PLANT_SEED:
			return GameHelper.getStringResource(R.string.garden_dialog_confirm_plant_seed);
		// 비웁니다.
		case CONFIRM_EMPTY:
			return GameHelper.getStringResource(R.string.garden_dialog_confirm_empty);
		// 각인합니다.
		case CONFIRM_IMPRINT:
			return GameHelper.getStringResource(R.string.garden_dialog_confirm_imprint);
		}
		
		// 발생하지 않는 경우입니다.
		return "";
	}
}

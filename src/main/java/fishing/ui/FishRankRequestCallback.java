/*
 * First step of a two-step rank fetch. On success it takes the server's list as the rank headers,
 * then requests the ranks from rankUrl. It hands itself and those headers to a
 * FishRankUpdateCallback, which writes the results into the same utilityParams.
 */
package fishing.ui;

import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;

import java.util.List;

/**
 * 순위 정보 요청 콜백
 */
public final class FishRankRequestCallback implements ShopServerCall.Callback {
	/** 대상 유틸리티 매개변수 저장소 */
	public final UtilityParameter utilityParams;
	/** 순위 요청에 넘길 값 */
	public final String rankUrl;

	public FishRankRequestCallback(final UtilityParameter utilityParams, final String rankUrl) {
		this.utilityParams = utilityParams;
		this.rankUrl = rankUrl;
	}

	@Override
	public final void onError(final String error) {
		this.utilityParams.fishingRankUpdateStatus = 1;
	}

	@Override
	public final void onCancel() {}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(final Object data) {
		// data is cast without a check, so a response of any other type throws ClassCastException
		// here.
		final ServerDataList dataList = (ServerDataList) data;
		final List headerList = dataList.getList();

		/* 받은 헤더 목록으로 순위 정보 가져오기 */
		final FishRankUpdateCallback updateInfoCallback = new FishRankUpdateCallback(this, headerList);
		ShopServerCall.getFishingRanks(this.rankUrl, updateInfoCallback);
	}

}

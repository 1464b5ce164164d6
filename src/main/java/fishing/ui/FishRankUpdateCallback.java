/*
 * Second step of the rank fetch that FishRankRequestCallback starts. It stores the headers from
 * that step and this response's rank list into the parent's utilityParams, then records the
 * current server time in a quest flag as the last update. Error and success both set
 * fishingRankUpdateStatus to 1, and a cancel changes nothing.
 */
package fishing.ui;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList;

import java.util.List;

/**
 * 낚시 순위 정보 갱신 콜백
 */
public final class FishRankUpdateCallback implements ShopServerCall.Callback {
	public final FishRankRequestCallback parent;
	/** 응답이 성공한 경우 일 때 갱신할 데이터 */
	public final List headers;

	public FishRankUpdateCallback(final FishRankRequestCallback parent, final List headers) {
		this.parent = parent;
		this.headers = headers;
	}

	@Override
	public final void onError(final String error) {
		this.parent.utilityParams.fishingRankUpdateStatus = 1;
	}

	@Override
	public final void onCancel() {}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(final Object data) {
		final ServerDataList response = (ServerDataList) data;
		final List childrenList = response.getList();

		// Both lists must be non-null; otherwise the stored rank data and the last-update time
		// stay as they were.
		if (this.headers != null && childrenList != null) {
			this.parent.utilityParams.fishingRankHeaderDataList = this.headers;
			this.parent.utilityParams.fishingRankDataList = childrenList;

			QuestFlagManager.QuestFlagStringType.TIME_FishingRank_LastUpdate.setDateValue(ServerTimeSync.currentServerTime());
			this.parent.utilityParams.fishingRankUpdateStatus = 1;
		} else {
			this.parent.utilityParams.fishingRankUpdateStatus = 1;
		}
	}
}

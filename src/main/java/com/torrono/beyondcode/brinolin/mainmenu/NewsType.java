/*
 * Each constant is a news image asset shown while the server time lies between an optional first
 * day and a last day, both inclusive and read in the device's time zone. getActiveNews filters the
 * constants by that window and by per-constant checks against save data, and getNewAttireTypeList
 * gathers the attire types that the active news entries advertise. Whether an entry has been read
 * is kept in shared preferences under a key built from its index, so isNewsTypeRead and
 * setNewsTypeRead must build the same key.
 */
package com.torrono.beyondcode.brinolin.mainmenu;

import android.content.SharedPreferences;

import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.List;

public enum NewsType {
	NEWS_2017_HALLOWEEN(0, null, LocalDate.of(2017, 10, 31), "news/2017_halloween.png"),
	NEWS_2017_XMAS(1, null, LocalDate.of(2018, 1, 7), "news/2017_xmas.png"),
	NEWS_2018_DREAM_LAND(2, null, LocalDate.of(2018, 2, 14), "news/2018_dream_land.png"),
	NEWS_2018_CH_NEW_YEAR(3, null, LocalDate.of(2018, 2, 28), "news/2018_ch_new_year.png"),
	NEWS_2018_GUILD_SERVICES(4, null, LocalDate.of(2018, 3, 14), "news/2018_guild_services.png"),
	NEWS_2022_PREMIUM_ATTIRES(5, null, LocalDate.of(2022, 12, 31), "news/2022_premium_attires.png"),
	NEWS_2022_CHAPTER_2(6, null, LocalDate.of(2022, 12, 31), "news/2022_chapter_2.png"),
	NEWS_2022_BAG_UPGRADE(7, null, LocalDate.of(2032, 12, 31), "news/2022_bag_upgrade.png"),
	NEWS_2022_XMAS(8, LocalDate.of(2022, 12, 14), LocalDate.of(2023, 1, 6), "news/2022_xmas.png"),
	NEWS_2023_CH_NEW_YEAR(9, LocalDate.of(2023, 1, 7), LocalDate.of(2023, 2, 6), "news/2023_ch_new_year.png"),
	NEWS_2023_FISHING(10, null, LocalDate.of(2023, 4, 30), "news/2023_fishing.png");

	/**
	 * Suffix of the preference key "newsTypeStatus" + index; two constants with the same index
	 * would share one read flag, and renumbering a constant resets its flag.
	 */
	private final int mIndex;
	private final ZonedDateTime mStartDate;
	private final ZonedDateTime mExpiryDate;
	private final String mAssetBitmapPath;

	NewsType(int index, LocalDate startDate, LocalDate expiryDate, String assetBitmapPath) {
		this.mIndex = index;

		// LocalTime.MIN opens the window at midnight of the first day; a null start leaves the
		// window with no lower bound.
		this.mStartDate = (startDate == null) ? null : ZonedDateTime.of(startDate, LocalTime.MIN, ZoneId.systemDefault());

		// LocalTime.MAX is the last nanosecond of the day, so the whole expiry day counts; the
		// zone is the device default at the time the enum is first loaded.
		this.mExpiryDate = (expiryDate == null) ? null : ZonedDateTime.of(expiryDate, LocalTime.MAX, ZoneId.systemDefault());

		this.mAssetBitmapPath = assetBitmapPath;
	}

	public static NewsType[] getActiveNews() {
		List<NewsType> newsTypeList = new ArrayList<>();

		for (NewsType newsType : values()) {
			// The date test runs first, so the save-data checks in isNewsTypeValid run only for
			// news inside its window.
			if (newsType.isWithinDateRange(ServerTimeSync.currentServerTime()) && newsType.isNewsTypeValid()) {
				newsTypeList.add(newsType);
			}
		}

		// Constants keep declaration order; with none active the result is an empty array.
		return newsTypeList.toArray(new NewsType[0]);
	}

	private AttireType[] getAttireTypeList() {
		switch (this) {
		case NEWS_2023_FISHING:
			return new AttireType[] { AttireType.EXPAND_BASKET_1, AttireType.CAPACITY_SACK_1, AttireType.WORKER_BLUE };
		default:
			return null;
		}
	}

	public static int getInformationBarIdentifierId() {
		return Integer.MIN_VALUE;
	}

	/**
	 * Attires appear in first-seen order with duplicates skipped; null, not an empty array, is
	 * returned when no active news lists any attire.
	 */
	public static AttireType[] getNewAttireTypeList() {

		NewsType[] activeNews = getActiveNews();

		if (activeNews != null) {
			List<AttireType> attireTypeList = new ArrayList<>();

			for (NewsType newsType : activeNews) {
				AttireType[] newsAttireTypeList = newsType.getAttireTypeList();

				if (newsAttireTypeList != null) {
					for (AttireType attireType : newsAttireTypeList) {
						if (!attireTypeList.contains(attireType)) {
							attireTypeList.add(attireType);
						}
					}
				}
			}

			if (attireTypeList.isEmpty()) {
				return null;
			}

			return attireTypeList.toArray(new AttireType[0]);
		}

		return null;
	}

	/**
	 * Only the bag upgrade news has a condition: it needs a save file and a null result from
	 * getAttireUnlocked for all four sack upgrades.
	 */
	private boolean isNewsTypeValid() {
		switch (this) {
		case NEWS_2022_BAG_UPGRADE:
			if (!GeneralParameter.hasAnySaveFile()) {
				return false;
			}

			if (SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_1) != null
					|| SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_2) != null
					|| SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_3) != null
					|| SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_4) != null) {
				return false;
			}

			return true;
		default:
			return true;
		}
	}

	public String getAssetBitmapPath() {
		return mAssetBitmapPath;
	}

	public int getIndex() {
		return mIndex;
	}

	public boolean isNewsTypeRead() {
		return SaveManager.getPreferences().getBoolean("newsTypeStatus" + mIndex, false);
	}

	public boolean isWithinDateRange(ZonedDateTime serverDateTimeUTC) {
		final ZonedDateTime deviceDateTime = serverDateTimeUTC.withZoneSameInstant(ZoneId.systemDefault());

		if (mStartDate == null) {
			// SECONDS.between truncates toward zero, so a time less than a second past a bound
			// still gives 0 and counts as in range; 0.5 s after expiry yields 0, not -1.
			return (ChronoUnit.SECONDS.between(deviceDateTime, mExpiryDate) >= 0);
		}

		return (ChronoUnit.SECONDS.between(mStartDate, deviceDateTime) >= 0)
				&& (ChronoUnit.SECONDS.between(deviceDateTime, mExpiryDate) >= 0);
	}

	public void setNewsTypeRead() {
		SharedPreferences.Editor saveEditor = SaveManager.getPreferences().edit();
		saveEditor.putBoolean("newsTypeStatus" + mIndex, true);
		saveEditor.apply();
	}
}

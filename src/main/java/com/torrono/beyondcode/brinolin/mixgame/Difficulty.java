/*
 * Fixed tuning values for each mix game difficulty, read through getters, plus getLowerDifficulty,
 * which steps down one level and leaves VERY_EASY at VERY_EASY.
 */
package com.torrono.beyondcode.brinolin.mixgame;

public enum Difficulty {
	VERY_EASY(2, 450, 25, 1, 0.25f),
	EASY(3, 450, 25, 1, 0.5f),
	MEDIUM(4, 475, 25, 2, 1f),
	HARD(4, 400, 25, 4, 1.25f),
	VERY_HARD(5, 200, 25, 5, 2f);

	private final int mGlobalMultiplier;
	private final int mInitialTimerValue;
	private final int mMaxGemType;
	private final int mMaxScore;
	private final float mXPMultiplier;

	/**
	 * Arguments come in a different order from the fields: MEDIUM(4, 475, 25, 2, 1f) means 4 gem
	 * types, max score 475, initial timer 25, global multiplier 2 and XP multiplier 1.
	 */
	Difficulty(int maxGemType, int maxScore, int initialTimerValue, int globalMultiplier, float xpMultiplier) {
		mMaxGemType = maxGemType;
		mMaxScore = maxScore;
		mInitialTimerValue = initialTimerValue;
		mGlobalMultiplier = globalMultiplier;
		mXPMultiplier = xpMultiplier;
	}

	public int getGlobalMultiplier() {
		return mGlobalMultiplier;
	}

	public int getInitialTimerValue() {
		return mInitialTimerValue;
	}

	public Difficulty getLowerDifficulty() {
		switch (this) {
		case EASY:
			return VERY_EASY;
		case MEDIUM:
			return EASY;
		case HARD:
			return MEDIUM;
		case VERY_HARD:
			return HARD;
		default:
			return VERY_EASY;
		}
	}

	public int getMaxGemType() {
		return mMaxGemType;
	}

	public int getMaxScore() {
		return mMaxScore;
	}

	public float getXPMultiplier() {
		return mXPMultiplier;
	}
}

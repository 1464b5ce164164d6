package com.torrono.beyondcode.brinolin.mixgame;

/**
 * The banners the mix game shows over the board (MixGameScene.showStartMarker); moved out of the
 * parallel MixGameAssets copy, which stays out of the build.
 */
public enum StartMarkerType
	{
		READY, START, PAUSE, TIME_UP, NO_MOVE, DONE,
	}

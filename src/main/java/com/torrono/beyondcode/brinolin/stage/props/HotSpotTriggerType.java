/*
 * Lists the seven trigger kinds a hot spot can carry.
 */
package com.torrono.beyondcode.brinolin.stage.props;

public enum HotSpotTriggerType {
	TRIGGER_USE_BUTTON,
	TRIGGER_USE_BUTTON2,
	TRIGGER_TALK_BUTTON,
	TRIGGER_USE_DOOR,
	TRIGGER_USE_DOOR2,
	TRIGGER_EVENT,
	TRIGGER_AMBIENT
}

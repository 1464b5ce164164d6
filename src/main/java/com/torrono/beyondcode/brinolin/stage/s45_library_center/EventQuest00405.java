package com.torrono.beyondcode.brinolin.stage.s45_library_center;

/**
 * The arrival in the library centre at quest 3 stage 43 (FendaNoStageAssets.onTick).
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s45_q00405_* string is in
 * the resources). Placeholder: it runs the stage's plain arrival (Event4501B), so the player is
 * placed at the door and the stage handed back.
 */
public class EventQuest00405 extends Event4501B
{
	public EventQuest00405()
	{
		super();
	}
}

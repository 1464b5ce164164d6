/*
 * Shows one line from the tavern actor, built from a format string and the menu text held in
 * EventParameter, then finishes on the next step. The static buildRecipe assembles a three-part
 * text from resource names. Each part's suffix is drawn separately with CommonUtils.randomInt(1,
 * 5), and the parts are joined by single spaces.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

public class Event316 extends EventAbstract {


//----------------------------------------------------------------------------------
// C o n s t r u c t o r
//----------------------------------------------------------------------------------
	public Event316() {
		super(SceneType.STAGE);
	}


//----------------------------------------------------------------------------------
// Public Methods  
//----------------------------------------------------------------------------------
	public static String buildRecipe() {
		// select a random top, middle and bottom line, then join them with spaces
		return 
				GameHelper.getStringByName("event_s03_316_recipe_top" + CommonUtils.randomInt(1, 5)) + " " +
				GameHelper.getStringByName("event_s03_316_recipe_middle" + CommonUtils.randomInt(1, 5)) + " " +
				GameHelper.getStringByName("event_s03_316_recipe_bottom" + CommonUtils.randomInt(1, 5));

	}


//----------------------------------------------------------------------------------
// Overridden Methods  
//----------------------------------------------------------------------------------

	@Override
	public final void onStart(String eventID) {}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onEventRun(int counter, String eventID) {
		switch (counter) {
		case 1:
			// tavernMenu is substituted into the dialog1 format string. If the field is null, a %s
			// placeholder prints "null" rather than throwing.
			appendText(R.string.event_s03_316_actor,String.format(GameHelper.getStringResource(R.string.event_s03_316_dialog1),
					EventParameter.instance.tavernMenu));
			fadeOut(true);
			break;
		case 2:
			// Ends the event on the step after the dialog.
			finishEvent();
			break;
		}
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}


//----------------------------------------------------------------------------------
//Overridden Methods End
//----------------------------------------------------------------------------------
}

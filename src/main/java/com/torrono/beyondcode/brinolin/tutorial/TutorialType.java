/*
 * Lists the tutorials and builds each one's asset path and resource names from the constant's
 * name, along with a per-tutorial shown flag kept in the save preferences.
 */
package com.torrono.beyondcode.brinolin.tutorial;

import android.content.SharedPreferences;

import com.torrono.beyondcode.brinolin.save.SaveManager;

import app.text.GameHelper;

public enum TutorialType
{
	ALCHEMY_BASIC,
	DUNGEON_FIRST_TIME,
	GARDEN,
	DECOR_BASIC,
	FISHING_A,
	FISHING_B;
	
	/* GETTER */
	public String getAssetBitmapPath(int page) 
	{
		// Each page is a separate image file: GARDEN page 2 maps to tutorial/img_GARDEN_2.png.
		return "tutorial/img_" + this + "_" + page + ".png";
	}
	
	public int getLength()
	{
		String getterName = "tutorial_" + this + "_length";
		// The page count comes from an integer resource looked up by name at runtime, for example
		// tutorial_FISHING_A_length.
		int getterId = GameHelper.instance.activity.getResources().getIdentifier(getterName, "integer", GameHelper.instance.activity.getPackageName());
		
		return GameHelper.getIntegerResource(getterId);
	}
	
	public String getTitle()
	{
		String getterName = "tutorial_" + this + "_title";
		String title = GameHelper.getStringByName(getterName);
		
		return title;
	}
	
	public String getTutorialDescription(final int index)
	{
		String getterName = "tutorial_" + this + "_" + index + "_desc";
		String text = GameHelper.getStringByName(getterName);
		
		return text;
	}
	
	public String getTutorialName(final int index)
	{
		String getterName = "tutorial_" + this + "_" + index + "_name";
		String text = GameHelper.getStringByName(getterName);
		
		return text;
	}
	
	/* METHODS */
	public boolean isTutorialShown() 
	{
		// The key is tutorialShown followed by the constant name. The default of false means a
		// tutorial with no stored key counts as not yet shown.
		return SaveManager.getPreferences().getBoolean("tutorialShown" + this, false);
	}
	
	public void setTutorialShown()
	{
		final SharedPreferences sharedPreferences = SaveManager.getPreferences();
		final SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putBoolean("tutorialShown" + this, true);
		// apply writes to disk asynchronously, so this returns before the flag is persisted.
		editor.apply();
	}
}

package com.torrono.beyondcode.brinolin.tutorial;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import java.io.Serializable;

/**
 * Holds the active tutorial and the scene to go back to after it closes.
 */
public class TutorialParameter implements Serializable
{
	private static final long serialVersionUID = 7491508125647338224L;

	public static TutorialParameter instance;

	public TutorialType activeTutorialType;
	public SceneType sceneToReturn;

	/**
	 * Called after a save is loaded. Both fields are set each time a tutorial opens, so a save
	 * written by an older version has nothing to fill in here.
	 */
	public final void ensureInitialized()
	{
	}
}

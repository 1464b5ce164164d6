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
}

package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MovePath;

/**
 * Walks the party off the map edge given by the argument (1 to 5).
 */
public class Event5202A extends EventAbstract
{
	/**
	 * Holds the edge number parsed in step 1, which needsTransition reads later to choose what to
	 * load.
	 */
	public int stepIndex;
	
	// #region templated
	@Override public final boolean needsTransition()
	{
		// Edges 1 to 4 switch area within this stage, and edge 5 leaves for the goblin clearing.
		if (stepIndex != 5)
		{
			// Pick the area that belongs to the edge that was left.
			int area;
			switch (stepIndex)
			{
				case 1:
					// Edges come in pairs (1 with 2, 3 with 4), so each edge leads to the area of
					// its partner.
					area = 2;
					break;
				case 2:
					area = 1;
					break;
				case 3:
					area = 4;
					break;
				case 4:
					area = 3;
					break;
				default:
					// An edge outside 1 to 4 passes Integer.MIN_VALUE to changeArea.
					area = Integer.MIN_VALUE;
					break;
			}
			((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).changeArea(area);
			return false;
		}
		GameContext.instance.changeStage(StageType.DESERT_CLEARING_GOBLIN, 0);
		return false;
	}
	@Override public final String getClassName() { return this.getClass().getName(); }
	//#endregion
	
	/** the constructor. */
	public Event5202A()
	{
		super(SceneType.STAGE);
	}
	
	/** Runs the scene. */
	@Override
	public final boolean runEvent() { return true; }

	/** Prepares the event. */
	@Override
	public final void onStart(String argument) { }

	/**
	 * Step 1 lines the party up with the exit, step 2 walks it through, and step 3 ends the event.
	 */
	@Override
	public final void onEventRun(int step, String argument)
	{
		// Get information about shorthand for the game data.
		WalkingStage leader = GameContext.instance.walkingStage;
		// Each edge changes only one axis, so the other keeps the current position.
		float destX = leader.x;
		float desY = leader.y;
		
		switch (step)
		{
			case 1:
				// The edge the player walked into determines which spot to auto walk to.
				stepIndex = Integer.parseInt(argument);
				switch (stepIndex)
				{
					case 1:
						// Edges 1, 2 and 5 fix the row first and then walk sideways, while edges 3
						// and 4 fix the column and then walk up or down.
						desY = 264;
						break;
					
					case 2:
						desY = 168;
						break;
						
					case 3:
						destX = 1060;
						break;
						
					case 4:
						destX = 676;
						break;
						
					case 5:
						desY = 172;
						break;
				}
				
				MovePath path = new MovePath(2);
				path.addPoint(leader.x, leader.y);
				path.addPoint(destX, desY);
				leader.startPath(path, new SceneActionHandler(this, 28));
				break;
				
			case 2:
				// Walk the player on through the edge.
				switch (stepIndex)
				{
					case 1:
						destX = 4;
						break;
					
					case 2:
						destX = 1272;
						break;
						
					case 3:
						desY = 948;
						break;
						
					case 4:
						desY = 28;
						break;
						
					case 5:
						destX = 1216;
						break;
				}
				path = new MovePath(2);
				path.addPoint(leader.x, leader.y);
				path.addPoint(destX, desY);
				leader.startPath(path, new SceneActionHandler(this, 28));

				StageHud hud = GameContext.instance.stageHud;
				// The path is handed over after startPath has been called with it.
				EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, hud);
				break;

			case 3:
				// End the event.
				finishEvent();
				break;
		}
	}
}

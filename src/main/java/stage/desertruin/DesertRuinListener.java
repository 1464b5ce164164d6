/*
 * Move callback for a walk started by EventQuest00506. In mode 0 the walking host turns down at
 * step 2 and right at step 3; in any other mode it turns down at step 3. In every mode, finishing
 * the walk advances the quest event with null, and starting the walk does nothing.
 */
package stage.desertruin;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00506;

import app.stage.WalkingStage;

import app.dispatch2.MoveListener;

public final class DesertRuinListener implements MoveListener
{
	public final int mode;
	public final WalkingStage  actorHost;
	public final EventQuest00506 quest;
	
	public DesertRuinListener(EventQuest00506 quest, WalkingStage actorHost, int mode)
	{
		this.mode  = mode;
		this.quest = quest;
		this.actorHost = actorHost;
	}
	
	@Override
	public void onStart()
	{
		switch(this.mode)
		{
			case 0:  break;
			default: break;
		}
	}
	
	@Override
	public void onComplete()
	{
		switch(this.mode)
		{
			case 0:  this.quest.advanceEvent(null); break;
			default: this.quest.advanceEvent(null); break;
		}
	}
	
	@Override
	public void onStep(int step)
	{
		switch(this.mode)
		{
			// Facing changes while walking
			//     step 2 -> down
			//     step 3 -> right
			case 0:
				if (step == 2) {
					this.actorHost.setFacing(Direction.DOWN, true);
				} else if (step == 3) {
					this.actorHost.setFacing(Direction.RIGHT, true);
				}
				break;
			
			// Facing changes while walking
			//     step 3 -> down
			default:
				if (step == 3) {
					this.actorHost.setFacing(Direction.DOWN, true);
				}
				break;
		}
	}
	
	private void idleA()
	{
	}
	
	private void idleB()
	{
	}
}

package galrorel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00416;

import app.stage.WalkingStage;

/**
 * Cutscene listener for EventQuest00416; mode 0 acts only on completion, any other mode acts on
 * both start and completion.
 */
public final class QuestCutsceneAction implements ActionListener
{
	public final int mode;
	public final EventQuest00416 quest;
	public final WalkingStage walker;
	public final ActorAbstract companion;

	/**
	 * @param quest The quest script that applies to this action.
	 * @param walker The player's walker for the current stage.
	 * @param companion The party companion to hide/show, if any.
	 * @param mode The mode to run for.
	 * <ul>
	 * <li>0 = On completion, place the walker beside the harbor master.</li>
	 * <li>Other = Hide the actors on start, advance the quest on completion.</li>
	 * </ul>
	 */
	public QuestCutsceneAction(EventQuest00416 quest, WalkingStage walker, ActorAbstract companion, int mode)
	{
		this.mode = mode;
		this.quest = quest;
		this.walker = walker;
		this.companion = companion;
	}

	@Override
	public void onStart()
	{
		final EventQuest00416 quest = this.quest;

		switch(this.mode)
		{
			case 0:
			{
				break;
			}

			default:
			{
				// Hides each NPC and its action bubble so only the cutscene actors remain; the
				// rune smith keeps its body visible and loses only its bubble.
				quest.elderWoman.actionBubble.setVisible(false);
				quest.elderWoman.setVisible(false);
				quest.beachMan01.actionBubble.setVisible(false);
				quest.beachMan01.setVisible(false);
				quest.beachMan02.actionBubble.setVisible(false);
				quest.beachMan02.setVisible(false);
				quest.beachWoman02.actionBubble.setVisible(false);
				quest.beachWoman02.setVisible(false);
				quest.harborMaster.actionBubble.setVisible(false);
				quest.harborMaster.setVisible(false);
				quest.mergirl.actionBubble.setVisible(false);
				quest.mergirl.setVisible(false);
				quest.runeSmith.actionBubble.setVisible(false);

				final EventQuest00416 quest2 = this.quest;

				// Faces the rune smith down first, then moves it to its own right-hand bubble
				// point, so the two calls read the position before the move.
				quest2.runeSmith.standFacing(Direction.DOWN);
				quest.runeSmith.setPosition(
						quest2.runeSmith.getBubbleX(Direction.RIGHT),
						quest.runeSmith.getBubbleY(Direction.RIGHT));

				this.walker.statusIcon.setVisible(false);
				this.walker.setFacing(Direction.RIGHT, true);
				// companion may be null when no party member is present; both branches guard it
				// before use.
				if(this.companion != null)
				{
					this.companion.setVisible(true);
				}
				break;
			}
		}
	}

	@Override
	public void onComplete()
	{
		final EventQuest00416 quest = this.quest;

		switch(this.mode)
		{
			case 0:
			{
				final ActorAbstract npc1 = quest.harborMaster;
				final WalkingStage walker2 = this.walker;

				// Puts the walker on the harbor master's right-hand bubble point and turns it left
				// to face the NPC.
				walker2.setPosition(
					npc1.getBubbleXFromSelf(Direction.RIGHT),
					npc1.getBubbleYFromSelf(Direction.RIGHT));

				walker2.setFacing(Direction.LEFT, true);

				if(this.companion != null)
				{
					this.companion.setVisible(false);
				}
				break;
			}

			default:
			{
				// Non-zero modes hand control back to the quest script only once the cutscene has
				// finished.
				this.quest.advanceEvent(null);
				break;
			}
		}
	}
	private void doNothing() {}
}

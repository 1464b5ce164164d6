/*
 * Holds the request board's ten note slots and refills them. populateNotes first tears down quest
 * notes that are inactive or completed, along with every information note. It then picks new
 * random quests that must not clash with each other, keeps the quests still active, adds up to
 * five triggered information notes and shuffles the slots. It reads and writes shared state in
 * EventParameter.instance, DungeonParameter.instance and StageParameter.instance, so those must
 * exist before it runs. The static labels are read from string resources when the class first
 * initializes.
 */
package com.torrono.beyondcode.brinolin.requestboard;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.event.informationnotes.InformationNoteAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.inventory.CombinationRecipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class RequestBoardParameter implements Serializable
{
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final long serialVersionUID = -1415738992558250505L;
	
	// ===========================================================
	// Static variables
	// ===========================================================
	
	public static RequestBoardParameter instance;
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final String purchaseButtonLabel = GameHelper.getStringResource(R.string.request_board_notes_button_purchase);
	public static final String takeButtonLabel = GameHelper.getStringResource(R.string.request_board_notes_button_take);
	public static final String cancelButtonLabel = GameHelper.getStringResource(R.string.request_board_notes_button_cancel);

	/*
	 * The button labels under the names the board's action button compares with: the purchase
	 * (the note is bought and taken off the board), the take and the cancel labels.
	 */
	public static final String deleteLabel = purchaseButtonLabel;
	public static final String acceptLabel = takeButtonLabel;
	public static final String cancelLabel = cancelButtonLabel;
	
	// ===========================================================
	// Java Beans
	// ===========================================================
	
	/**
	 * The notes shown on the request board.
	 */
	public final RequestBoardNotes[] requestBoardNotes = new RequestBoardNotes[10];
	public int selectedRequestBoardNotes;
	
	// ===========================================================
	// Constructor
	// ===========================================================
	
	public RequestBoardParameter()
	{
		// Every slot is filled here, and the other methods index slots without null checks.
		int i = 0; 
		while (i < this.requestBoardNotes.length)
		{
			this.requestBoardNotes[i] = new RequestBoardNotes();
			i++;
		}
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	/**
	 * Checks whether no note has anything assigned.
	 * @return true if all notes are empty
	 */
	public final boolean isAllEmpty()
	{
		int i = 0;
		
		boolean allEmpty = true;
		
		while(i < this.requestBoardNotes.length && allEmpty)
		{
			// An unassigned note holds Integer.MIN_VALUE, so this test is true only for that
			// sentinel. The loop stops at the first assigned note.
			allEmpty = this.requestBoardNotes[i].getAssignNo() <= Integer.MIN_VALUE;
			
			i++;
		}
		
		return allEmpty;
	}
	
	/**
	 * Populates the Request Board Notes.
	 */
	public final void populateNotes()
	{
		// The number of quests that will be populated on this board
		int numQuestsToPopulate = EventParameter.instance.isDORLENEXUnlocked ? EventParameter.randomQuestIds.length:2;
		
		// The number of notes (both quests and informational) which will be populated on this board
		int numNotesToPopulate;
		
		// Clear all old requests
		for (int a = 0; a < this.requestBoardNotes.length; a++)
		{
			// Because the sentinel is the smallest int, > MIN_VALUE means the slot holds
			// something.
			if(this.requestBoardNotes[a].getAssignNo() > Integer.MIN_VALUE)
			{
				// A quest note is torn down when it is not active or is completed. getQuestStatus
				// is not null here, because the note is assigned and is a quest.
				if(this.requestBoardNotes[a].isQuest() &&
					(!this.requestBoardNotes[a].getQuestStatus().isQuestActive() || this.requestBoardNotes[a].getQuestStatus().isQuestCompleted()))
				{
					QuestRandomStatus status = (QuestRandomStatus) EventParameter.instance.questStatusList.get(this.requestBoardNotes[a].getAssignNo());
					
					if(status.getQuestRepeatable().getActor() != null)
					{
						// This undoes the unavailability set at generation time, when the quest
						// was placed.
						StageParameter.instance.setActorAvailability(status.getQuestRepeatable().getActor(), true);
					}
					
					if (status.getQuestRepeatable().getType() == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON ||
						status.getQuestRepeatable().getType() == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM ||
						status.getQuestRepeatable().getType() == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER)
					{
						// The dungeon hooks are keyed by quest id, matching how they are set
						// during generation below.
						DungeonParameter.instance.clearActorPropDungeonType(this.requestBoardNotes[a].getAssignNo());
					}
					
					if (status.getQuestRepeatable().getType() == QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON ||
						status.getQuestRepeatable().getType() == QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE)
					{
						DungeonParameter.instance.removeFindItemsWithId(this.requestBoardNotes[a].getAssignNo());
					}
					
					status.clearRepeatable();
				}
				else if(this.requestBoardNotes[a].isQuest())
				{
					// An active, uncompleted quest keeps its status and is put back later by the
					// isQuestActive branch, so it uses up one quest place.
					numQuestsToPopulate--;
				}
				else if(!this.requestBoardNotes[a].isQuest())
				{
					// Old information notes are dropped, because new ones are written from index 0
					// below.
					EventParameter.instance.informationNoteList[this.requestBoardNotes[a].getAssignNo()] = null;
				}
				
				// Every assigned slot is emptied, kept quests included, so slots can be refilled
				// from 0 in order.
				this.requestBoardNotes[a].clear();
			}	
		}
		
		// Check if no random quest is currently active.
		boolean allQuestsComplete = true;
		// allQuestsComplete stays true only when no random quest status is active.
		for (int a = 0; a < EventParameter.randomQuestIds.length; a++)
		{
			QuestRandomStatus status = (QuestRandomStatus) EventParameter.instance.questStatusList.get(EventParameter.randomQuestIds[a]);
			if (status.isQuestActive())
			{
				allQuestsComplete = false;
				break;
			}			
		}
		
		if (allQuestsComplete)
		{
			final CombinationRecipe[] discoverable =
				GeneralParameter.current.getDiscoverableCombinations();
			// If no quest is active, the flag becomes true only when discoverable combinations
			// exist, as a non-null, non-empty array.
			allQuestsComplete = discoverable != null && discoverable.length > 0;
		}
		
		// Generate new quests
		int numAssigned = 0;
		for (int a = 0; a < EventParameter.randomQuestIds.length; a++)
		{
			QuestRandomStatus status = (QuestRandomStatus) EventParameter.instance.questStatusList.get(EventParameter
					.randomQuestIds[a]);
			
			// A status gets a new quest only when it is inactive or completed and places remain.
			// For example, with 2 places and one active quest kept, only one new quest is made.
			if ((!status.isQuestActive() || status.isQuestCompleted()) && numQuestsToPopulate > 0)
			{
				boolean isValid = false;
				while (!isValid)
				{
					// Picking repeats until pickRandomQuest succeeds and the result passes the
					// clash check. The while loop has no other exit.
					if (status.pickRandomQuest(allQuestsComplete))
					{
						isValid = true;
						
						// Check repeatables for duplicates
						for (int b = 0; b < EventParameter.randomQuestIds.length && isValid; b++)
						{
							QuestRandomStatus questStatus = 
								(QuestRandomStatus) EventParameter.instance.questStatusList.get(EventParameter.randomQuestIds[b]);
							// A pick clashes with any other random quest status holding a
							// repeatable of the same class, or sharing the first reward type, the
							// enemy type or the target item type.
							if (b != a)
							{
								if(questStatus.getQuestRepeatable() != null &&
									(questStatus.getQuestRepeatable().getClass().getName().equals(
											status.getQuestRepeatable().getClass().getName()) ||
									(questStatus.getRewardTypes() != null && status.getRewardTypes() != null &&
											questStatus.getRewardTypes()[0] == status.getRewardTypes()[0]) ||
									(questStatus.getEnemyType() != null && status.getEnemyType() != null &&
											questStatus.getEnemyType() == status.getEnemyType()) ||
									(status.getQuestRepeatable().getTargetItem() != null && questStatus.getQuestRepeatable().getTargetItem() != null &&
											questStatus.getQuestRepeatable().getTargetItem().getItemType() == status.getQuestRepeatable().getTargetItem().getItemType())
											))
								{
									isValid = false;
								}
							}
						}
						
						if(isValid)
						{
							switch(status.getQuestRepeatable().getType())
							{
								case FIND_ACTOR_DUNGEON:
								case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
								case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
									// The dungeon's slot records this quest id, which
									// clearActorPropDungeonType removes by id during teardown.
									DungeonParameter.instance.mActorPropDungeonType.set(status.getQuestRepeatable().getDungeonType().getIndex(), EventParameter.randomQuestIds[a]);
									break;
								case FIND_ITEM_DUNGEON:
								case FIND_ITEM_DUNGEON_RECIPE:
									// Registered under the quest id so that removeFindItemsWithId
									// can undo it during teardown.
									DungeonParameter.instance.addFindItemInformation(EventParameter.randomQuestIds[a], status.getQuestRepeatable().getDungeonType());
									break;
								default:
									// Do nothing
									break;
							}
							
							// Slots fill from 0 upward. numAssigned is the next free slot and is
							// shared with the information notes below.
							this.requestBoardNotes[numAssigned++].assign(EventParameter.randomQuestIds[a], true);
							
							if(status.getQuestRepeatable().getActor() != null)
							{
								// The actor stays unavailable while its quest is on the board.
								StageParameter.instance.setActorAvailability(status.getQuestRepeatable().getActor(), false);
							}
							
							--numQuestsToPopulate;
						}
					}
				}
				
				if (allQuestsComplete)
				{
					// The flag is passed as true only for the first quest generated in a pass.
					allQuestsComplete = false;
				}
			}
			else if (status.isQuestActive())
			{
				// Active quests that are not regenerated keep their state and just take the next
				// slot.
				this.requestBoardNotes[numAssigned++].assign(EventParameter.randomQuestIds[a], true);
			}
		}
		
		// Pick random Information Notes
		numNotesToPopulate = CommonUtils.randomInt(3, 5);
		
		// Pull all possible Information Notes
		final ArrayList<InformationNoteAbstract> randomPullList = new ArrayList<InformationNoteAbstract>();
		final ArrayList<InformationNoteAbstract> nonRandomPullList = new ArrayList<InformationNoteAbstract>();
		
		final ArrayList<String> informationNoteClasses = new ArrayList<String>();
		
		for (final InformationNoteAbstract.InformationNoteType type : InformationNoteAbstract.InformationNoteType.values())
		{
			informationNoteClasses.add(type.getInformationNameClassName());
		}
		
		for (final String className : informationNoteClasses.toArray(new String[informationNoteClasses.size()]))
		{
			InformationNoteAbstract instance = null;
			
			try
			{
				// A note type whose class cannot be instantiated is skipped.
				instance = (InformationNoteAbstract) Class.forName(className).newInstance();
			}
			catch (final Exception e)
			{
				// Do nothing
			}
			
			if (instance != null)
			{
				// Only triggered notes count. Persistent ones always enter randomPullList, and the
				// rest go to nonRandomPullList as the pool for random picks.
				if (instance.isTriggered())
				{
					if (instance.isPersistent())
					{
						randomPullList.add(instance);
					}
					else
					{
						nonRandomPullList.add(instance);
					}
				}
			}
		}
		
		// Populate a random pull list
		if (randomPullList.size() < numNotesToPopulate)
		{
			// The bound is the number of places left before the loop starts, so as many notes
			// are added as places were left, while any remain to be pulled.
			for (int a = 0, placesLeft = numNotesToPopulate - randomPullList.size(); a < placesLeft &&
					nonRandomPullList.size() > 0; a++)
			{
				// Removing the picked note means it cannot be drawn twice. For example, a target
				// of 4 with 1 persistent note and 5 others adds 3 random notes.
				randomPullList.add(nonRandomPullList.remove(CommonUtils.randomInt(0,
						nonRandomPullList.size() - 1)));
			}
		}
		
		final InformationNoteAbstract[] list =
			randomPullList.toArray(new InformationNoteAbstract[randomPullList.size()]);
		
		if (list != null)
		{
			// At most five information notes are placed. Note a stores index a, which is where its
			// note object goes in informationNoteList.
			for (int a = 0; a < Math.min(list.length, 5); a++)
			{
				this.requestBoardNotes[numAssigned++].assign(a, false);
				EventParameter.instance.informationNoteList[a] = list[a];
			}
		}
		else
		{
			Arrays.fill(EventParameter.instance.informationNoteList, null);
		}
		
		// The shuffle mixes quest notes, information notes and empty slots across the board.
		CommonUtils.shuffle(this.requestBoardNotes);
	}
}

package com.torrono.beyondcode.brinolin.requestboard;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.event.questrepeatables.QuestRepeatableAbstract;

import app.text.GameHelper;

import java.io.Serializable;

import org.andengine.util.color.Color;

/**
 * One slot on the request board, pointing either into the quest status list or into the
 * information note list by mAssignNo.
 */
public class RequestBoardNotes implements Serializable
{
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final long serialVersionUID = -3200739931953394463L;
	
	/**
	 * assign picks one of these at random.
	 */
	public static final Color[] NOTE_COLORS = {
		new Color(0.81960785f, 0.8627451f, 0.4745098f),
		new Color(0.9098039f, 0.7529412f, 0.27058825f),
		new Color(0.84705883f, 0.7254902f, 0.6509804f),
		new Color(0.7529412f, 0.7882353f, 0.5137255f)
	};	

	// ===========================================================
	// Java Beans
	// ===========================================================
	
	/**
	 * Boolean indicating if this note is a quest or informational note.
	 */
	private boolean mIsQuest = false;
	
	/**
	 * The index of the quest or Information Note shown on this note, or
	 * Integer.MIN_VALUE if nothing is assigned.
	 */
	private int mAssignNo = Integer.MIN_VALUE;
	
	/**
	 * An index into NOTE_COLORS specifying the notes color.
	 */
	private int mNotesColorIndex;
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	/**
	 * Clears the note.
	 */
	public final void clear()
	{
		// Integer.MIN_VALUE in mAssignNo and in the color index marks an empty note.
		this.mAssignNo = Integer.MIN_VALUE;
		this.mIsQuest = false;
		this.mNotesColorIndex = Integer.MIN_VALUE;
	}
	
	/** Takes the note off the board (clear), as the board's purchase does. */
	public final void remove()
	{
		clear();
	}
	
	/**
	 * Fetches the mAssignNo member of a note
	 * @return The mAssignNo member of a note
	 */
	public final int getAssignNo()
	{
		return this.mAssignNo;
	}
	
	/**
	 * Fetches the notes color
	 * @return The notes color
	 */
	public final Color getNotesColor()
	{
		// An empty note falls back to Color.a.
		return this.mNotesColorIndex == Integer.MIN_VALUE ? Color.a : NOTE_COLORS[this.mNotesColorIndex];
	}
	
	/**
	 * Checks the Information Note assigned to this note.
	 * @return 0
	 */
	public final int checkInformationNote()
	{
		return 0;
	}
	
	/**
	 * Gets the quest assigned to this note
	 * @return the quest assigned to this note
	 */
	public final QuestRandomStatus getQuestStatus()
	{
		if(this.mAssignNo == Integer.MIN_VALUE || !this.mIsQuest)
		{
			return null;
		}
		
		// Only reached for a quest note that has something assigned.
		return (QuestRandomStatus) EventParameter.instance.questStatusList.get(this.mAssignNo);
	}
	
	/**
	 * Fetches the text corresponding to the status of the quest.
	 * @return a text corresponding to the status of the quest.
	 */
	public final String getStatusText()
	{
		// Any failure during lookup, e.g. a missing quest or note, yields an empty label.
		try
		{
			if (this.mAssignNo != Integer.MIN_VALUE)
			{
				if (this.mIsQuest)
				{
					final QuestRandomStatus status = (QuestRandomStatus) EventParameter.instance.questStatusList.get(this.mAssignNo);
					
					// Disabled or completed quests show no button, an active quest shows cancel,
					// and any other quest shows take.
					if (status.isDisabled())
					{
						return "";
					}
					else if(status.isQuestActive() || status.isQuestCompleted())
					{
						return status.isQuestCompleted() ? "":RequestBoardParameter.cancelButtonLabel;
					}
					else
					{
						return RequestBoardParameter.takeButtonLabel;
					}
				}
				else
				{
					// For an information note this applies the note's flag and the label stays
					// empty.
					EventParameter.instance.informationNoteList[this.mAssignNo].applyNoteFlag();
				}
			}
		}
		catch (final Exception e)
		{
			// Do nothing
		}
		
		return "";
	}
	
	/**
	 * Fetches the notes' content text
	 * @return the notes' content text
	 */
	public final String getContentText()
	{
		try
		{
			if (this.mAssignNo != Integer.MIN_VALUE)
			{
				if (this.mIsQuest)
				{
					final QuestRandomStatus status = (QuestRandomStatus) EventParameter.instance.questStatusList.get(this.mAssignNo);
					return status.getQuestContentText(); 
				}
				else
				{
					// The string resource key is the note type followed by "_content".
					return GameHelper.getStringResource(GameHelper.getStringId(EventParameter.instance.informationNoteList[this.mAssignNo].getNoteType() + "_content"));
				}
			}
		}
		catch (final Exception e)
		{
			// Do nothing.
		}
		
		return "";
	}
	
	/**
	 * Fetches the quest title text corresponding to the quest assigned to a note.
	 * @return a quest title corresponding to the quest assigned to a note.
	 */
	public final String getTitleText()
	{
		try
		{
			if (this.mAssignNo != Integer.MIN_VALUE)
			{
				if (this.mIsQuest)
				{
					final QuestRepeatableAbstract rep =
						((QuestRandomStatus) EventParameter.instance.questStatusList.get(this.mAssignNo)).getQuestRepeatable();
					return rep.formatTitle(rep.getTitleKey());
				}
				else
				{
					
					// The string resource key is the note type followed by "_title".
					return GameHelper.getStringResource(GameHelper.getStringId(EventParameter.instance.informationNoteList[this.mAssignNo].getNoteType() + "_title"));
				}
			}
		}
		catch (final Exception e)
		{
			// Do nothing
		}
		
		return "";
	}
	
	/**
	 * Checks if this note is a quest
	 * @return true if the note represents a quest, false otherwise
	 */
	public final boolean isQuest()
	{
		return this.mIsQuest;
	}
	
	/**
	 * Checks if this note is a quest and if that quest has been disabled.
	 * @return true if this note is a quest that has been disabled, false otherwise.
	 */
	public final boolean isQuestCompleted()
	{
		// Returns true only for an assigned quest note whose status is disabled.
		return this.mAssignNo != Integer.MIN_VALUE && this.mIsQuest
				&& EventParameter.instance.questStatusList.get(this.mAssignNo).isDisabled();
	}
	
	/**
	 * Assigns a quest or Information Note to this note.
	 * @param pAssignNo
	 * @param pIsQuest
	 */
	public final void assign(final int pAssignNo, final boolean pIsQuest)
	{
		this.mAssignNo = pAssignNo;
		this.mIsQuest = pIsQuest;
		// Every assignment gets a new random color, index 0 to 3.
		this.mNotesColorIndex = CommonUtils.randomInt(0, RequestBoardNotes.NOTE_COLORS.length-1);
	}
	
	/**
	 * Sets the active status of this note.
	 * @param pIsAccepted
	 */
	public final void setAccepted(final boolean pIsAccepted)
	{
		if(this.mAssignNo != Integer.MIN_VALUE && this.mIsQuest)
		{
			EventParameter.instance.questStatusList.get(this.mAssignNo).setActive(pIsAccepted);
		}
		
		// This runs only when the note holds an assigned quest.
		if(!pIsAccepted && this.mAssignNo != Integer.MIN_VALUE && this.mIsQuest)
		{
			EventParameter.instance.questStatusList.get(this.mAssignNo).removeQuestItemsFromInventories();
		}
	}
	
	/**
	 * Advances the quest assigned to this note.
	 */
	public final void advanceQuest()
	{
		if(this.mAssignNo != Integer.MIN_VALUE && this.mIsQuest)
		{
			EventParameter.instance.questStatusList.get(this.mAssignNo).disable();
		}
	}
}

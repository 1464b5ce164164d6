/*
 * Generates a random cake puzzle and records the player's answers. Construction picks a random
 * size, topping and texture, and the correct amount of each ingredient is the sum of that
 * ingredient's values from the three picks. For flour, salt and sugar it builds four choice
 * strings. Slots 0 to 2 hold the correct amount and two different decoy amounts, each written with
 * a trailing '.', and slot 3 holds the cancel text. The select methods store the index of the
 * matching string, the getSelected methods return it without dots, and isCorrect compares stored
 * indexes with the correct ones.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.crunchybit.alchemica.R;

import java.io.Serializable;

public class LorraTraRecipe implements Serializable
{
	private static final long serialVersionUID = 2932725124155178346L;

	/**
	 * Resolved once when the class is initialized, so every recipe shares the same cancel text in
	 * slot 3.
	 */
	public static final String cancelChoice = GameHelper.getStringResource(R.string.event_s28_q089_cake_choice_cancel);
	
	/**
	 * Index into the matching choice list, or Integer.MIN_VALUE while nothing is selected;
	 * choosing the cancel text stores 3.
	 */
	private int mFlourSelected = Integer.MIN_VALUE;
	private int mSaltSelected = Integer.MIN_VALUE;
	private int mSugarSelected = Integer.MIN_VALUE;
	
	/**
	 * Fixed at construction and sets the correct answers. For NORMAL, CHEESE and SOFT, flour is 15
	 * + 3 + 5 = 23, salt 3 - 1 + 0 = 2 and sugar 4 + 0 + 3 = 7.
	 */
	private final CakeSize mCakeSize = CommonUtils.randomValue(CakeSize.class);
	private final CakeTopping mCakeTopping = CommonUtils.randomValue(CakeTopping.class);
	private final CakeTexture mCakeTexture = CommonUtils.randomValue(CakeTexture.class);
	
	private final String[] mFlourChoiceList = new String[4];
	/**
	 * The correct slot comes from randomInt(0, 2); the salt and sugar slots are drawn the same way
	 * in the constructor.
	 */
	private final int mFlourCorrectIndex = CommonUtils.randomInt(0, 2);
	
	private final String[] mSaltChoiceList;
	private final int mSaltCorrectIndex;
	
	private final String[] mSugarChoiceList;
	private final int mSugarCorrectIndex;
	
	public enum CakeSize
	{
		SMALL(10, 2, 4),
		NORMAL(15, 4, 3),
		LARGE(22, 8, 6);
		
		private final int mFlourAmount;
		private final int mSugarAmount;
		private final int mSaltAmount;
		
		/**
		 * Arguments come in flour, sugar, salt order, while the getters are declared flour, salt,
		 * sugar.
		 */
		CakeSize(int flourAmount, int sugarAmount, int saltAmount)
		{
			this.mFlourAmount = flourAmount;
			this.mSugarAmount = sugarAmount;
			this.mSaltAmount = saltAmount;
		}
		
		private int getFlourAmount()
		{
			return mFlourAmount;
		}
		
		private int getSaltAmount()
		{
			return mSaltAmount;
		}
		
		private int getSugarAmount()
		{
			return mSugarAmount;
		}
	}
	
	public enum CakeTopping
	{
		/**
		 * Values may be negative; only their sum with the size and texture values is shown as a
		 * choice.
		 */
		CHOCOLATE(-2, 2, 0),
		CHEESE(3, 0, -1),
		BLUEBERRY(1, 6, -2);
		
		private final int mFlourAmount;
		private final int mSugarAmount;
		private final int mSaltAmount;
		
		CakeTopping(int flourAmount, int sugarAmount, int saltAmount)
		{
			this.mFlourAmount = flourAmount;
			this.mSugarAmount = sugarAmount;
			this.mSaltAmount = saltAmount;
		}
		
		private int getFlourAmount()
		{
			return mFlourAmount;
		}
		
		private int getSaltAmount()
		{
			return mSaltAmount;
		}
		
		private int getSugarAmount()
		{
			return mSugarAmount;
		}
	}
	
	public enum CakeTexture
	{
		CRUSTED(3, 0, 2),
		SOFT(5, 3, 0),
		LAYERED(-3, 2, -1);
		
		private final int mFlourAmount;
		private final int mSugarAmount;
		private final int mSaltAmount;
		
		CakeTexture(int flourAmount, int sugarAmount, int saltAmount)
		{
			this.mFlourAmount = flourAmount;
			this.mSugarAmount = sugarAmount;
			this.mSaltAmount = saltAmount;
		}
		
		private int getFlourAmount()
		{
			return mFlourAmount;
		}
		
		private int getSaltAmount()
		{
			return mSaltAmount;
		}
		
		private int getSugarAmount()
		{
			return mSugarAmount;
		}
	}
	
	public LorraTraRecipe()
	{
		// Create choices for flour: one correct amount, two distinct random amounts, then cancel.
		{
			final CakeSize cakeSize = this.mCakeSize;
			final CakeTopping cakeTopping = this.mCakeTopping;
			final CakeTexture cakeTexture = this.mCakeTexture;
			final String[] choiceList = this.mFlourChoiceList;
			final int correctIndex = this.mFlourCorrectIndex;
			
			// The trailing '.' is part of every amount choice, so selectFlour must be given the
			// string with the dot; getSelectedFlour strips it.
			choiceList[correctIndex] = String.valueOf(cakeSize.getFlourAmount() + cakeTopping.getFlourAmount() + cakeTexture.getFlourAmount()) + ".";
		
			final int numBowls = 3;
			for (int i = 0; i < numBowls; ++i)
			{
				if (i == correctIndex)
				{
					continue;
				}
				
				String choice = null;
				
				// A draw equal to any slot already filled, including the correct one, is rejected
				// and redrawn. The three amount choices are therefore distinct, and no decoy
				// equals the correct amount even when a different combination produces it.
				while (choice == null)
				{
					choice =
						String.valueOf
						(
							CommonUtils.randomValue(CakeSize.class).getFlourAmount() +
							CommonUtils.randomValue(CakeTopping.class).getFlourAmount() +
							CommonUtils.randomValue(CakeTexture.class).getFlourAmount()
						) + ".";
					
					for (int k = 0; k < numBowls; ++k)
					{
						// Slots not yet filled are null and are skipped.
						if (choiceList[k] != null && choice.equals(choiceList[k]))
						{
							choice = null;
							break;
						}
					}
				}
				choiceList[i] = choice;
			}
			choiceList[3] = LorraTraRecipe.cancelChoice;
		}
		
		// Create choices for salt.
		{
			this.mSaltChoiceList = new String[4];
			this.mSaltCorrectIndex = CommonUtils.randomInt(0, 2);
			
			final CakeSize cakeSize = this.mCakeSize;
			final CakeTopping cakeTopping = this.mCakeTopping;
			final CakeTexture cakeTexture = this.mCakeTexture;
			final String[] choiceList = this.mSaltChoiceList;
			final int correctIndex = this.mSaltCorrectIndex;
			
			// Same scheme as flour, using salt values; for SMALL, BLUEBERRY and CRUSTED this is 4
			// - 2 + 2 = 4.
			choiceList[correctIndex] = String.valueOf(cakeSize.getSaltAmount() + cakeTopping.getSaltAmount() + cakeTexture.getSaltAmount()) + ".";
			
			for (int i = 0; i < 3; ++i)
			{
				if (i == correctIndex)
				{
					continue;
				}
				
				String choice = null;
				
				while (choice == null)
				{
					choice =
						String.valueOf
						(
							CommonUtils.randomValue(CakeSize.class).getSaltAmount() +
							CommonUtils.randomValue(CakeTopping.class).getSaltAmount() +
							CommonUtils.randomValue(CakeTexture.class).getSaltAmount()
						) + ".";
					
					for (int k = 0; k < 3; ++k)
					{
						if (choiceList[k] != null && choice.equals(choiceList[k]))
						{
							choice = null;
							break;
						}
					}
				}
				choiceList[i] = choice;
			}
			choiceList[3] = LorraTraRecipe.cancelChoice;
		}
		
		// Create choices for sugar.
		{
			this.mSugarChoiceList = new String[4];
			this.mSugarCorrectIndex = CommonUtils.randomInt(0, 2);
			
			final CakeSize cakeSize = this.mCakeSize;
			final CakeTopping cakeTopping = this.mCakeTopping;
			final CakeTexture cakeTexture = this.mCakeTexture;
			final String[] choiceList = this.mSugarChoiceList;
			final int correctIndex = this.mSugarCorrectIndex;
			
			// Same scheme again for sugar; LARGE, CHOCOLATE and LAYERED give 8 + 2 + 2 = 12.
			choiceList[correctIndex] = String.valueOf(cakeSize.getSugarAmount() + cakeTopping.getSugarAmount() + cakeTexture.getSugarAmount()) + ".";
			
			for (int i = 0; i < 3; ++i)
			{
				if (i == correctIndex)
				{
					continue;
				}
				
				String choice = null;
				
				while (choice == null)
				{
					choice =
						String.valueOf
						(
							CommonUtils.randomValue(CakeSize.class).getSugarAmount() +
							CommonUtils.randomValue(CakeTopping.class).getSugarAmount() +
							CommonUtils.randomValue(CakeTexture.class).getSugarAmount()
						) + ".";
					
					for (int k = 0; k < 3; ++k)
					{
						if (choiceList[k] != null && choice.equals(choiceList[k]))
						{
							choice = null;
							break;
						}
					}
				}
				choiceList[i] = choice;
			}
			choiceList[3] = LorraTraRecipe.cancelChoice;
		}
	}
	
	public final String[] getFlourChoices()
	{
		// Returns the array itself, so changing an entry changes what selectFlour matches.
		return this.mFlourChoiceList;
	}
	
	public final String getSelectedFlour()
	{
		if (this.mFlourSelected == Integer.MIN_VALUE)
		{
			return null;
		}
		// Removes every '.', so "23." comes back as "23"; with the cancel slot chosen, it returns
		// the cancel text with any dots removed.
		return this.mFlourChoiceList[this.mFlourSelected].replace(".", "");
	}
	
	/* The salt and sugar choices under the names the second and third kitchen events (EventQuest08904 salt, EventQuest08905 sugar) use. */
	public final String getDisplayName()
	{
		return getSelectedSalt();
	}

	public final String[] getHintText()
	{
		return getSaltChoices();
	}

	public final void setDisplayName(String saltSelection)
	{
		selectSalt(saltSelection);
	}

	public final String getSecondDisplayName()
	{
		return getSelectedSugar();
	}

	public final String[] getSecondHintText()
	{
		return getSugarChoices();
	}

	public final void setSecondDisplayName(String sugarSelection)
	{
		selectSugar(sugarSelection);
	}

	public final String describeCake()
	{
		// Resource names are built from the enum constant names, for example
		// event_s28_q089_cake_size_NORMAL_name. The three names are joined with spaces in size,
		// texture, topping order.
		return
			GameHelper.getStringByName("event_s28_q089_cake_size_" + this.mCakeSize + "_name") + " " +
			GameHelper.getStringByName("event_s28_q089_cake_texture_" + this.mCakeTexture + "_name") + " " +
			GameHelper.getStringByName("event_s28_q089_cake_topping_" + this.mCakeTopping + "_name");
	}
	
	public final String[] getSaltChoices()
	{
		return this.mSaltChoiceList;
	}
	
	public final String getSelectedSalt()
	{
		if (this.mSaltSelected == Integer.MIN_VALUE)
		{
			return null;
		}
		return this.mSaltChoiceList[this.mSaltSelected].replace(".", "");
	}
	public final String[] getSugarChoices()
	{
		return this.mSugarChoiceList;
	}
	
	public final String getSelectedSugar()
	{
		if (this.mSugarSelected == Integer.MIN_VALUE)
		{
			return null;
		}
		return this.mSugarChoiceList[this.mSugarSelected].replace(".", "");
	}
	
	public final boolean hasAllSelections()
	{
		// A cancel selection counts here, because it stores index 3 rather than Integer.MIN_VALUE.
		return
			this.mFlourSelected != Integer.MIN_VALUE &&
			this.mSaltSelected != Integer.MIN_VALUE &&
			this.mSugarSelected != Integer.MIN_VALUE;
	}
	
	public final boolean isCorrect()
	{
		// Compares stored indexes, not strings, against the correct slots drawn at construction;
		// an unset selection (Integer.MIN_VALUE) always fails.
		return
			this.mFlourSelected == this.mFlourCorrectIndex &&
			this.mSaltSelected == this.mSaltCorrectIndex &&
			this.mSugarSelected == this.mSugarCorrectIndex;
	}
	
	public final void selectFlour(String flourSelection)
	{
		// Resets first, so a string that matches no entry, including null, leaves flour
		// unselected; the loop stops at the first match.
		this.mFlourSelected = Integer.MIN_VALUE;
		for (int i = 0; i < this.mFlourChoiceList.length && this.mFlourSelected == Integer.MIN_VALUE; ++i)
		{
			if (this.mFlourChoiceList[i].equals(flourSelection))
			{
				this.mFlourSelected = i;
			}
		}
	}
	
	public final void selectSalt(String saltSelection)
	{
		// Same rules as selectFlour: a string with no match clears the salt selection.
		this.mSaltSelected = Integer.MIN_VALUE;
		for (int i = 0; i < this.mSaltChoiceList.length && this.mSaltSelected == Integer.MIN_VALUE; ++i)
		{
			if (this.mSaltChoiceList[i].equals(saltSelection))
			{
				this.mSaltSelected = i;
			}
		}
	}
	
	public final void selectSugar(String sugarSelection)
	{
		// Same rules as selectFlour: a string with no match clears the sugar selection.
		this.mSugarSelected = Integer.MIN_VALUE;
		for (int i = 0; i < this.mSugarChoiceList.length && this.mSugarSelected == Integer.MIN_VALUE; ++i)
		{
			if (this.mSugarChoiceList[i].equals(sugarSelection))
			{
				this.mSugarSelected = i;
			}
		}
	}
}

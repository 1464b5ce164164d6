/*
 * A single button class whose behaviour is chosen by an integer type fixed at construction, with
 * the object it acts on kept as an untyped target that each branch casts back. The constructors
 * tie a type to a target class and mostly a fixed position: 0 haggle, 1 battle auto toggle, 2
 * bank, 3 card exchange, 6 fishing cast, 7 inventory, 8 news. The caller picks the type for the
 * generic dialog constructors, and 4, 5 and any value outside 0 to 8 close a dialog. isEnabled,
 * onButtonClick and setPressed each switch on the same type, so one type reads the same target and
 * the same lock state in all three. Most branches work through shared singletons such as
 * StageParameter, GeneralParameter, UtilityParameter and the scene instances.
 */
package com.torrono.beyondcode.brinolin.common;

import android.content.SharedPreferences;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.drawer.WeekConditionDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.event.QuestStatus.QuestInventoryItemCondition;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.IncomeSource;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter.UtilityScreenType;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;

import action.ActionCode;
import app.battle.control.BattleController;
import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.dialog.QuestHelper;
import scene.SceneContext;
import game.GameContext;
import app.dispatch.CallbackDispatcher;
import doll.ui.DecorInfoDialog;
import app.event.util.ReportingSettings;
import app.fishing.ui.FishItemLoadCallback;
import app.fishing.ui.FishingTickTask;
import app.fishing.ui.LoadingScene;
import app.callbacks2.InventoryPanel;
import app.inventory.InventoryScene;
import app.mainmenu.NewsScene;
import app.mainmenu.OverwriteSaveDialog;
import modifier.AlphaModifier;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import app.text.GameHelper;
import geometry.TiledTextureRegion;
import app.ui.TextProvider;
import app.touch.TouchControl;
import app.bridge.BankDialog;
import app.bridge.CardDialogCallback;
import app.bridge.CardExchangeScreen;
import app.bridge.UtilityScreen;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class CommonButtonAction2 extends AbstractButton
{
	/**
	 * The object this button acts on; every use casts it to the class that its type implies, so a
	 * mismatched pair throws ClassCastException on the first check or press.
	 */
	public final Object target;
	/**
	 * Selects the branch in every switch below; types 4, 5 and values outside 0 to 8 come only
	 * from the DialogAbstract constructors and must match DecorInfoDialog, WeekConditionDialog or
	 * OverwriteSaveDialog respectively.
	 */
	public final int type;

	public CommonButtonAction2(final HaggleDialog pPanel, final float pX, final TiledTextureRegion pTextureRegion, final BaseScene pScene, final SceneContext pSceneContext)
	{
		// Haggle buttons vary only horizontally and sit at a fixed y of 120.
		super(pX, 120f, pTextureRegion, pScene, pSceneContext);

		this.type = 0;
		this.target = pPanel;
	}

	public CommonButtonAction2(final BattleController pController, final float pY, final TiledTextureRegion pTextureRegion, final BattleIntroScene pParentScene, final SceneContext pSceneContext)
	{
		// Battle buttons share a fixed x of 500 and stack by the given y.
		super(500f, pY, pTextureRegion, pParentScene, pSceneContext);

		this.type = 1;
		this.target = pController;
	}

	public CommonButtonAction2(final BankDialog pPanel, final float pX, final TiledTextureRegion pTextureRegion, final BaseScene pScene, final SceneContext pSceneContext)
	{
		// Bank buttons sit at a fixed y of 276.
		super(pX, 276f, pTextureRegion, pScene, pSceneContext);

		this.type = 2;
		this.target = pPanel;
	}

	public CommonButtonAction2(final CardExchangeScreen pPanel, final float pX, final TiledTextureRegion pTextureRegion, final BaseScene pScene, final SceneContext pSceneContext)
	{
		// Card exchange buttons sit at a fixed y of 200.
		super(pX, 200f, pTextureRegion, pScene, pSceneContext);

		this.type = 3;
		this.target = pPanel;
	}

	public CommonButtonAction2(final DialogAbstract pDialog, final TiledTextureRegion pTextureRegion, final BaseScene pScene, final SceneContext pSceneContext, final int pType)
	{
		// The position is not taken from the caller here; both coordinates get the same constant.
		super(-2.1474836E09f, -2.1474836E09f, pTextureRegion, pScene, pSceneContext);

		this.type = pType;
		this.target = pDialog;
	}

	public CommonButtonAction2(final FishingScene pController, final float pY, final TiledTextureRegion pTextureRegion, final LoadingScene pParentScene, final SceneContext pSceneContext)
	{
		// The caller's value is passed as x despite its name, and y is fixed at 164.
		super(pY, 164f, pTextureRegion, pParentScene, pSceneContext);

		this.type = 6;
		this.target = pController;
	}

	public CommonButtonAction2(final InventoryPanel pPanel, final TiledTextureRegion pTextureRegion, final BaseScene pScene, final SceneContext pSceneContext)
	{
		// Inventory panel buttons always sit at 48, 4.
		super(48f, 4f, pTextureRegion, pScene, pSceneContext);

		this.type = 7;
		this.target = pPanel;
	}

	public CommonButtonAction2(final NewsScene pPanel, final TiledTextureRegion pTextureRegion, final BaseScene pScene, final SceneContext pSceneContext)
	{
		super(0f, 0f, pTextureRegion, pScene, pSceneContext);

		this.type = 8;
		this.target = pPanel;
	}

	/**
	 * As the two constructors above, for the dialogs whose layer is a plain scene (the title
	 * screen's news scene, type 8, and its overwrite dialog, the caller's type).
	 */
	public CommonButtonAction2(final NewsScene pPanel, final TiledTextureRegion pTextureRegion, final scene.Scene pScene, final SceneContext pSceneContext)
	{
		super(0f, 0f, pTextureRegion, pScene, pSceneContext);

		this.type = 8;
		this.target = pPanel;
	}

	public CommonButtonAction2(final DialogAbstract pDialog, final TiledTextureRegion pTextureRegion, final scene.Scene pScene, final SceneContext pSceneContext, final int pType)
	{
		// Same as the BaseScene dialog constructor; the caller's pType decides which dialog class
		// the switches expect.
		super(-2.1474836E09f, -2.1474836E09f, pTextureRegion, pScene, pSceneContext);

		this.type = pType;
		this.target = pDialog;
	}

	/* Types 0, 2, 3 and 7 as above, for the panels whose layer is a plain scene. */
	public CommonButtonAction2(final HaggleDialog pPanel, final float pX, final TiledTextureRegion pTextureRegion, final scene.Scene pScene, final SceneContext pSceneContext)
	{
		super(pX, 120f, pTextureRegion, pScene, pSceneContext);

		this.type = 0;
		this.target = pPanel;
	}

	public CommonButtonAction2(final BankDialog pPanel, final float pX, final TiledTextureRegion pTextureRegion, final scene.Scene pScene, final SceneContext pSceneContext)
	{
		super(pX, 276f, pTextureRegion, pScene, pSceneContext);

		this.type = 2;
		this.target = pPanel;
	}

	public CommonButtonAction2(final CardExchangeScreen pPanel, final float pX, final TiledTextureRegion pTextureRegion, final scene.Scene pScene, final SceneContext pSceneContext)
	{
		super(pX, 200f, pTextureRegion, pScene, pSceneContext);

		this.type = 3;
		this.target = pPanel;
	}

	public CommonButtonAction2(final InventoryPanel pPanel, final TiledTextureRegion pTextureRegion, final scene.Scene pScene, final SceneContext pSceneContext)
	{
		super(48f, 4f, pTextureRegion, pScene, pSceneContext);

		this.type = 7;
		this.target = pPanel;
	}

	private final void onToggle(final boolean pEnabled)
	{

	}

	@Override
	public final boolean isEnabled()
	{
		// Reports the lock or busy state of whatever the type points to; types 2 and 3 read the
		// shared utility controller rather than their own target.
		switch (this.type)
		{
			case 0:
				final HaggleDialog lHagglePanel = (HaggleDialog) this.target;
				// True only while the panel is busy and no offer is being typed in.
				return lHagglePanel.busy.get() && !lHagglePanel.haggling;
			case 1:
				return BattleParameter.isTurnLocked() || BattleScene.instance.heroActor.isActing();
			case 2:
				return UtilityScene.instance.controller.busy.get();
			case 3:
				return UtilityScene.instance.controller.busy.get();
			case 4:
				final DecorInfoDialog lDecorInfoDialog = (DecorInfoDialog) this.target;
				return lDecorInfoDialog.locked.get();
			case 5:
				final WeekConditionDialog lWeekConditionDialog = (WeekConditionDialog) this.target;
				return lWeekConditionDialog.locked.get();
			case 6:
				final FishingScene lFishingController = (FishingScene) this.target;
				// A blanked fishing button counts as locked too, which is how a cast or a release
				// keeps itself from being pressed twice.
				return lFishingController.pendingResume.get() || this.buttonType == CommonButtonType.BLANK;
			case 7:
				return TouchControl.isLocked();
			case 8:
				final NewsScene lNewsScene = (NewsScene) this.target;
				return lNewsScene.locked.get();
		}

		// Every type outside 0 to 8 falls through to here, so the target must be an
		// OverwriteSaveDialog.
		final OverwriteSaveDialog lSaveDialog = (OverwriteSaveDialog) this.target;
		return lSaveDialog.locked.get();
	}

	@Override
	public final void onButtonClick(final CommonButtonType pType)
	{
		// The sprite is the anchor for the touch effects drawn in cases 1, 6 and 7.
		final TouchControl lSprite = this.sprite;

		switch (this.type)
		{
			case 0:
			{
				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				final HaggleDialog lHagglePanel = (HaggleDialog) this.target;
				final TypewriterText lHaggleDialog = lHagglePanel.dialogText;

				// The patron being haggled with is looked up by index in the store stage assets,
				// so the stage assets must be a StoreStageAssets at this point.
				final ActorAbstract lPatron = ((StoreStageAssets) GameContext.instance.stageAssets).patrons.get(StageParameter.instance.hagglePatronIndex);

				int lEvent = 0; //	1 = accepted, -1 = patron leaves, 0 = haggling goes on
				CommonAssets.getEffect(CommonEffectType.TAP).play();

				// Mark haggling is done
				lHagglePanel.haggling = false;

				final StageParameter lStageParameter = StageParameter.instance;

				final int lBasePrice = lHagglePanel.basePrice;
				final int lItemQuality = lHagglePanel.itemQuality;

				// The same stand index selects both the stand layout tile and the item on that
				// stand.
				final StandType lStandType = StandType.getStandTypeByTileIndex(EventParameter.instance.storeLayout[lStageParameter.haggleDisplayStandContent]);
				final InventoryItem lDisplayStandItem = EventParameter.instance.displayStandContent[lStageParameter.haggleDisplayStandContent];

				//Only evaluated on the first offer or when the offered price went down
				if (lStageParameter.prevHagglePrice == Integer.MIN_VALUE
						|| lStageParameter.prevHagglePrice > lStageParameter.hagglePrice)
				{
					final ActorType lPatronType = lPatron.getActorType();
					final int lHagglePrice = lStageParameter.hagglePrice;
					final InventoryType lInventoryType = lDisplayStandItem.getInventoryType();

					// Happiness saturates the modifier: at 50 it is 1 - 1/2 = 0.5, at 150 it is 1
					// - 1/4 = 0.75, and it never reaches 1.
					final float lHagglePriceModifier = 1f - 1f / ((StageParameter.instance.getPatronHappiness(lPatronType.getIndex()) / 50f) + 1f);
					// The patron's patience scales the chance: a counter of 50 gives 1.0, a
					// counter of 0 gives 0.5.
					final float l = (StageParameter.instance.hagglePatronCounter + 50f) / 100f;
					float ll = 0.55f;

					// Levels 1 to 4 lower ll and so raise t; any other level keeps 0.55.
					switch (GeneralParameter.current.haggleModifierLevel)
					{
						case 1:
							ll = 0.4f;
							break;
						case 2:
							ll = 0.2f;
							break;
						case 3:
							ll = 0.04f;
							break;
						case 4:
							ll = 0.02f;
							break;
					}

					// With base 100, price 100 and ll 0.55, t is 0.325 * 1 * 4 = 1.3; asking twice
					// the base halves it to 0.65.
					final float t = (0.875f - ll) * ((float) lBasePrice / lHagglePrice) * 4f;
					// Continuing the example with counter 50, happiness 50 and quality 70: 1.0 *
					// 0.5 * 1.3 * 1.0 = 0.65.
					final float lModifier = l * lHagglePriceModifier * t * ((lItemQuality + 30f) / 100f);
					final float lAdditionalModifier = lPatronType.getStoreModeHaggleAttemptAdditionalModifier();
					final float lAdjustedModifier = lAdditionalModifier * lModifier;

					// The week condition manager gets the last say on the modified chance before
					// the element adjustment.
					float lChance = GeneralParameter.current.weekConditionManager.applyHaggleModifier(lAdjustedModifier, lPatronType, lInventoryType);

					//Preferred element raises the chance, the element it is weak against lowers it
					if (lPatronType.getStoreModePreferredElementType() != null)
					{
						final ElementType[] lElementTypes = lInventoryType.getStoreModeElementTypeList(lItemQuality);
						// Only one of the two adjustments can apply; a preferred element match
						// wins over a weak-against match.
						if (lElementTypes != null && Arrays.asList(lElementTypes).contains(lPatronType.getStoreModePreferredElementType()))
						{
							lChance *= 1.2f;
						}
						else if (lElementTypes != null && Arrays.asList(lElementTypes).contains(lPatronType.getStoreModePreferredElementType().getWeakAgainstElementType()))
						{
							lChance *= 0.8f;
						}
					}

					// A refusal below 0.30 costs the counter step plus 15, and the shared block
					// below takes another step, so with counter 50 and step 10 the counter ends at
					// 15.
					if (lChance < 0.30f) // check if the customer will continue to negotiate or not;
					{
						// Refuse to go further with the haggle.
						StageParameter.instance.hagglePatronCounter -= lPatronType.getStoreModeCounterStep() + 15;
					}
					else
					{
						// Above 0.80 the sale is certain; otherwise a chance of 0.65 needs a
						// randomInt(0, 1000) roll of at most 650.
						if (lChance > 0.80f || CommonUtils.randomInt(0, 1000) <= Math.ceil(lChance * 1000f))
						{
							//Display stand item - this is the one seller and buyer has both agreed on price
							final InventoryItem lConfirmedPriceItem = EventParameter.instance.displayStandContent[lStageParameter.haggleDisplayStandContent];

							//Accept offer
							lEvent = 1;

							// The bonus is the stand's modifier for this patron type times the
							// price, rounded up: 0.1 and a price of 120 give 12, so 132 is booked
							// as income.
							lStageParameter.hagglePriceAddition = (int) Math.ceil(lStandType.getModifierValidActorPatronType(lPatron.getActorType()) * lStageParameter.hagglePrice);

							//Add to today's income history
							final int[] lIncomeHistory = GeneralParameter.current.incomeHistory;
							// The last entry of the income history is the current day.
							final int lToday = lIncomeHistory.length - 1;
							lIncomeHistory[lToday] = lIncomeHistory[lToday] + (lStageParameter.hagglePrice + lStageParameter.hagglePriceAddition);

							//To avoid numbers being exceeded
							if (((GeneralParameter.current.totalInventorySold + EventParameter.instance.displayStandContent[lStageParameter.haggleDisplayStandContent].getAmount()) > 99999999999999L))
							{
								GeneralParameter.current.totalInventorySold = 99999999999999L;
							}
							else
							{
								GeneralParameter.current.totalInventorySold = GeneralParameter.current.totalInventorySold + EventParameter.instance.displayStandContent[lStageParameter.haggleDisplayStandContent].getAmount();
							}

							//Count up the item based on type
							GeneralParameter.current.inventoryTypeSold.set(
									lConfirmedPriceItem.getInventoryType().index
									, GeneralParameter.current.inventoryTypeSold.get(lConfirmedPriceItem.getInventoryType().index) + lConfirmedPriceItem.getAmount());

							lStageParameter.haggleAcceptedStatus = 1;

							//Add to total income
							GeneralParameter.current.addIncome(lStageParameter.hagglePrice + lStageParameter.hagglePriceAddition, IncomeSource.STORE);
							lStageParameter.storeIncome += lStageParameter.hagglePrice + lStageParameter.hagglePriceAddition;

							lStageParameter.storeHaggleSuccessCounter += lConfirmedPriceItem.getAmount();

							//Reduce allowance if it will remain above 0
							final int lDecreaseQuantity = lStageParameter.hagglePrice;
							// Only the agreed price, not the stand bonus, comes off the allowance,
							// and when the result would go below zero the allowance is left
							// unchanged.
							final int lAmount = StageParameter.instance.storePatronAllowance.get(lPatron.patronIndex) - lDecreaseQuantity;
							if (lAmount >= 0)
							{
								StageParameter.instance.storePatronAllowance.set(lPatron.patronIndex, lAmount);
							}

							StageParameter.instance.addPatronHappiness(lPatron.getActorType().getIndex(), +3);

							// possible negative exp if price relatively small
							final float lHaggleRatio = StageParameter.instance.initialHaggleRatio = (float) lStageParameter.hagglePrice / (float) lBasePrice;

							final int lHaggItems = lDisplayStandItem.getAmount();
							// Happiness is read after the +3 above, so the experience already
							// reflects it.
							final int lHappinessLevel = StageParameter.instance.getPatronHappiness(lPatron.getActorType().getIndex());

							//Base experience
							if (lStageParameter.hagglePrice >= lBasePrice * 0.45f)
							{
								// Five items with a ratio of 1.2 and happiness 50 give ceil(1.25)
								// * 1.0 * 1.0 = 2 experience.
								final float lHaggleStoreExperience = (float) (Math.ceil(lHaggItems / 4f) * (lHaggleRatio / 1.2f) * (lHappinessLevel / 50f));
								lStageParameter.addStoreExperience(lHaggleStoreExperience);
							}
							else
							{
								// Selling below 45% of the base price gives negative experience;
								// five items at happiness 50 cost 2.
								final float lHaggleStoreExperience = -((lHappinessLevel / 50f) * (float) Math.ceil(lHaggItems / 4f));
								lStageParameter.addStoreExperience(lHaggleStoreExperience);
							}

							// Every active quest is offered the sold item, so several quests can
							// count the same sale.
							for (final QuestStatus lQuestStatus : EventParameter.instance.questStatusList)
							{
								if (lQuestStatus.isActive())
								{
									lQuestStatus.checkItemCondition(lConfirmedPriceItem, QuestInventoryItemCondition.ITEM_SOLD);
								}
							}
						}
						else
						{
							StageParameter.instance.hagglePatronCounter -= lPatronType.getStoreModeCounterStep() + 15;
						}
					}
				}

				//An accepted offer skips the counter update
				if (lEvent != 1)
				{
					// The leave check runs before this press's counter step, so a counter pushed
					// to zero or below by the step only makes the patron leave on the next press.
					if (StageParameter.instance.hagglePatronCounter <= 0)
					{
						//Patron leaves, disappointed as they can't purchase the item.
						lEvent = -1;

						lStageParameter.haggleAcceptedStatus = 2;

						//Lose happiness
						StageParameter.instance.addPatronHappiness(lPatron.getActorType().getIndex(), lPatron.getActorType().isPatronUnique() ? -2 : -3);

						StageParameter.instance.getPatronHappiness(lPatron.getActorType().getIndex());
					}

					//Update stage controller variables
					lStageParameter.haggleStart = false;
					StageParameter.instance.hagglePatronCounter -= lPatron.getActorType().getStoreModeCounterStep();
				}

				// Recorded after the evaluation so that the next press can compare its price
				// against this one.
				StageParameter.instance.prevHagglePrice = lStageParameter.hagglePrice;

				//Offer accepted
				if (lEvent == 1)
				{
					// An accepted offer closes the dialog without resetting the offer.
					lHagglePanel.closeHaggle();
				}
				else
				{
					// Both a leaving patron and a continuing haggle reset the offer first.
					lHagglePanel.resetOffer(true);

					//Patron leave, seller did not make successful haggle.
					if (lEvent == -1)
					{
						lHagglePanel.closeHaggle();
					}
					/*
					 * Patron will continue to haggle.
					 */
					else
					{
						lPatron.setFacingDirection(Direction.DOWN);
						// The dialog key depends on whether the counter is exactly 50.
						lHaggleDialog.setText(GameHelper.getStringByName(lPatron.getHaggleDialogKey(StageParameter.instance.hagglePatronCounter == 50)));
						CommonAssets.getEffect(CommonEffectType.DIALOG_TEXT).play();

						//Show the bargain dialog box
						lHagglePanel.haggling = true;

						if (SaveManager.isFastDialogMode())
						{
							lHaggleDialog.finishTyping();
						}

					}
				}

				break;
			}
			case 1:
			{
				// The toggle only works while the controller is not active; pressing during an
				// active turn with a reorder pending only plays the fail sound.
				final BattleController lController = (BattleController) this.target;

				//Toggle auto battle button
				if (!lController.isActive)
				{
					final float lHalfDuration = 0.75f;

					lController.moveEffectToActor(lHalfDuration, lSprite, false);

					CommonAssets.getEffect(CommonEffectType.CLICK).play();

					final BattleParameter lBattleParameter = BattleParameter.instance;
					// The flag flips on every press, and the button image follows it straight
					// away.
					lBattleParameter.isAutoBattleOn = !lBattleParameter.isAutoBattleOn;

					//	Update the button image
					lController.buttonPanel.setButtonType(lBattleParameter.isAutoBattleOn ? CommonButtonType.AUTO_ON : CommonButtonType.AUTO_OFF);

					// An attack is started immediately only when auto battle has just been turned
					// on and either no reorder is pending or target select mode is on.
					if (!lController.reorderPending.get() || lController.targetSelectMode)
					{
						if (BattleParameter.instance.isAutoBattleOn)
						{
							lController.startAttackCommand();
						}
					}
				}
				else
				{
					if (lController.reorderPending.get())
					{
						CommonAssets.getEffect(CommonEffectType.FAIL).play();
					}
				}

				break;
			}
			case 2:
			{
				//Bank screen deposit and withdraw buttons
				final BankDialog lBankDialog = (BankDialog) this.target;
				// Only the deposit and withdraw screen types do anything; any other active screen
				// makes the press silent.
				final UtilityScreenType lUtilityScreenType = UtilityParameter.instance.activeUtilityScreenType;

				final String lPrefix = "util_bank_dialog_";

				//	Deposit button
				if (lUtilityScreenType == UtilityScreenType.BANK_DEPOSIT)
				{
					// The spinner value is the amount; a false result from the bank call leaves
					// the amounts shown unrefreshed.
					if (GeneralParameter.current.depositBank(lBankDialog.spinner.getValue()))
					{
						CommonAssets.getEffect(CommonEffectType.GOLD_PLACE).play();
						// The message key ends in a random number, for example
						// util_bank_dialog_confirm_2.
						UtilityScene.instance.controller.textDialog.showText(GameHelper.getStringByName(lPrefix + "confirm_" + CommonUtils.randomInt(1, 3)));
						lBankDialog.refreshAmounts(lUtilityScreenType);
					}
					else
					{
						CommonAssets.getEffect(CommonEffectType.FAIL).play();
						UtilityScene.instance.controller.textDialog.showText(GameHelper.getStringByName(lPrefix + "fail_" + CommonUtils.randomInt(1, 3)));
					}
				}
				else if (UtilityParameter.instance.activeUtilityScreenType == UtilityScreenType.BANK_WITHDRAW)
				{
					if (GeneralParameter.current.withdrawBank(lBankDialog.spinner.getValue()))
					{
						CommonAssets.getEffect(CommonEffectType.GOLD_PLACE).play();
						UtilityScene.instance.controller.textDialog.showText(GameHelper.getStringByName(lPrefix + "confirm_" + CommonUtils.randomInt(1, 3)));
						lBankDialog.refreshAmounts(lUtilityScreenType);
					}
					else
					{
						CommonAssets.getEffect(CommonEffectType.FAIL).play();
						UtilityScene.instance.controller.textDialog.showText(GameHelper.getStringByName(lPrefix + "fail_" + CommonUtils.randomInt(1, 3)));
					}
				}

				break;
			}
			case 3:
			{
				//Card exchange process button
				final CardExchangeScreen lCardExchangeScreen = (CardExchangeScreen) this.target;
				final UtilityParameter lUtilityParameter = UtilityParameter.instance;

				//	A card has already been retrieved
				if (lUtilityParameter.cardExchangeInventoryItemResult != null)
				{
					CommonAssets.getEffect(CommonEffectType.FAIL).play();
					UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_pick_not_empty);

					break;
				}

				//	Trade cards up
				if (lUtilityParameter.cachedItems == null)
				{
					// Input stays locked on the success paths; it is released here only when a
					// slot turns out to be empty.
					UtilityScreen.setInputLocked(true);

					//	Check if the cards to be traded have any empty slots and count the
					//	card types in them.
					InventoryType lPrevInventoryType = null;

					boolean lIsEmpty = false;
					int lItemTypeCount = 0;

					// The scan stops at the first empty slot, and the type count grows on every
					// change of type between neighbours, so types A, A, B count 2 and A, B, A
					// count 3.
					for (int i = 0; i < lUtilityParameter.cardExchangeInventoryItemList.length && !lIsEmpty; i++)
					{
						final InventoryItem lItem = lUtilityParameter.cardExchangeInventoryItemList[i];

						//	Empty spot was found.
						if (null == lItem)
						{
							lIsEmpty = true;
						}
						else
						{
							if (lPrevInventoryType != lItem.getInventoryType())
							{
								lPrevInventoryType = lItem.getInventoryType();
								lItemTypeCount++;
							}
						}
					}

					//	Slot is empty
					if (lIsEmpty)
					{
						CommonAssets.getEffect(CommonEffectType.FAIL).play();
						UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_pick_not_full);

						UtilityScreen.setInputLocked(false);

						break;
					}

					// Only cards whose types are not owned yet become candidates for the result.
					lUtilityParameter.cachedItems = DollParameter.getUnownedCardTypes(lUtilityParameter.cardExchangeInventoryItemList);

					//	Only one type of card
					if (lItemTypeCount == 1)
					{
						//Enable buttons
						lCardExchangeScreen.leftArrow.visible = true;
						lCardExchangeScreen.rightArrow.visible = true;

						lCardExchangeScreen.typeIndex = 0;
						lCardExchangeScreen.resultSlot.setPreviewType((InventoryType) UtilityParameter.instance.cachedItems.get(0));

						//	Slide out inventory slots
						for (int i = 0; i < lCardExchangeScreen.slots.length; i++)
						{
							// Callback mode 1 is used for slots leaving before a choice; the
							// direct trade below uses mode 2.
							CardExchangeScreen.animateSlotOut(lCardExchangeScreen.slots[i], new CardDialogCallback(lCardExchangeScreen, i, 1));
						}

						UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_result_choose);
					}
					else
					{
						//	Animate in result slot
						UtilityParameter.instance.cardExchangeInventoryItemResult = new InventoryItem(
								(InventoryType) QuestHelper.pickRandom(UtilityParameter.instance.cachedItems, 1, 0), 100, 1);
						CardExchangeScreen.animateSlotIn(lCardExchangeScreen.resultSlot, new CallbackDispatcher(lCardExchangeScreen, 9));
						lCardExchangeScreen.resultSlot.setItem(UtilityParameter.instance.cardExchangeInventoryItemResult, true);

						UtilityParameter.instance.cachedItems = null;

						for (int i = 0; i < lCardExchangeScreen.slots.length; i++)
						{
							UtilityParameter.instance.cardExchangeInventoryItemList[i] = null;
							CardExchangeScreen.animateSlotOut(lCardExchangeScreen.slots[i], new CardDialogCallback(lCardExchangeScreen, i, 2));
						}
					}

				}
				else
				{
					CommonAssets.getEffect(CommonEffectType.FAIL).play();
					UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_pick_not_selected);
				}

				break;
			}
			case 4:
			{
				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				// Closing marks the dialog busy first so that it ignores further presses while it
				// hides; types 5, 8 and the default do the same.
				final DialogAbstract d = (DecorInfoDialog) this.target;
				d.setBusy(true);
				d.hide();

				break;
			}
			case 5:
			{
				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				final DialogAbstract d = (WeekConditionDialog) this.target;
				d.setBusy(true);
				d.hide();

				break;
			}
			case 6:
			{
				final FishingScene lFishingScene = ((FishingScene) this.target);

				//	Phase 0: not fishing yet
				if (lFishingScene.fishingPhase == 0)
				{
					// Casting needs both a rod and an active bait; otherwise the rod message takes
					// priority and the fail sound plays either way.
					if (lFishingScene.fishingRod != null && GeneralParameter.current.activeBaitType != null)
					{
						final float lHalfDuration = 0.75f;

						lFishingScene.drawFishingEffect(lHalfDuration, lSprite);

						CommonAssets.getEffect(CommonEffectType.CLICK).play();

						// Blanking the button makes isEnabled report it locked until the scene
						// sets another type.
						this.setButtonType(CommonButtonType.BLANK);

						final InventoryType lBaitType = GeneralParameter.current.activeBaitType;

						// The garbage roll comes first; only when it yields nothing are normal or
						// ranked fish considered.
						final FishType lGarbage = FishType.getFishTypeGarbageRoll();

						//Garbage fish is selected
						if (lGarbage != null)
						{
							lFishingScene.currentFish = new FishItemData(lGarbage, lBaitType);
						}
						else
						{
							//	No player id or the ranked roll failed
							if (null == GameHelper.getText(true) || CommonUtils.randomInt(0, 100) >= FishType.getRankedFishGlobalChance(StageParameter.instance.stageToLoad, lBaitType))
							{
								//	Fish from bait type and roll chance
								lFishingScene.currentFish = new FishItemData(FishType.getRandomNonRankedFishType(StageParameter.instance.stageToLoad, lBaitType), lBaitType);
							}
							else
							{
								//	Fish caught is ranked
								ShopServerCall.getFishItem(GameHelper.getText(true), StageParameter.instance.stageToLoad, lBaitType, new FishItemLoadCallback(lFishingScene, lBaitType));
							}
						}

						lFishingScene.castSound.play();

						//	Hide pause menu
						lFishingScene.returnButton.addModifier(new AlphaModifier(0.4f, 0f, -CommonAssets.getTiledTexture(CommonTiledType.RETURN_BUTTON).getHeight() * CommonUtils.scale, null, ReportingSettings.sineInOut(), 2));
						lFishingScene.pauseMenu.background.addModifier(new AlphaModifier(0.4f, 0f,
								-CommonAssets.getTexture(CommonTextureType.INVENTORY_HUD_1).getHeight() * 1.5f * CommonUtils.scale, null,
								ReportingSettings.sineInOut(), 2));
						lFishingScene.rodSlotButton.attachTo(lFishingScene.rootEntity);
						lFishingScene.baitSlotButton.attachTo(lFishingScene.rootEntity);

						//	Remove bait immediately
						final InventoryParameter lParameter = InventoryParameter.instance;
						lParameter.getClass();

						final InventoryType lActiveBait = GeneralParameter.current.activeBaitType;

						if (lActiveBait != null)
						{
							// Exactly one unit of the active bait is taken from the sack.
							lParameter.removeItemsFromScreen(InventoryScreenType.SACK, lActiveBait, Integer.MIN_VALUE, 1);

							//Count bait use in the shared preferences
							final int lCount = SaveManager.getCounter(lActiveBait) + 1;
							final SharedPreferences.Editor lEditor = SaveManager.getPreferences().edit();
							lEditor.putInt("counter_" + lActiveBait.index, lCount);
							lEditor.apply();

							// Every counter entry matching the bait is increased, not only the
							// first.
							for (final InventoryItem lCounter : GeneralParameter.current.baitTypeCounter)
							{
								if (lCounter.getInventoryType() == lActiveBait)
								{
									lCounter.setAmount(lCounter.getAmount() + 1);
								}
							}
						}

						lFishingScene.refreshEquipment(true);

						//	Start fishing phase
						lFishingScene.fishingPhase = 1;
						// Bite delay and pending frame are randomised per cast; a roll of 4 gives
						// a pending frame of 1200.
						lFishingScene.fishBiteCounter = CommonUtils.randomInt(2000, 5000);
						lFishingScene.pendingFrame = CommonUtils.randomInt(3, 6) * 300;

						lFishingScene.sceneLayers.playerSprite.animate(new long[] { 2000L, 300L }, new int[] { 0, 6 });

						//	Start the timer, if needed.
						if (lFishingScene.fishTimer == null)
						{
							lFishingScene.fishTimer = new FishingScene.FishTimer(new FishingTickTask(lFishingScene, 1));
							lFishingScene.rootEntity.registerTimer(lFishingScene.fishTimer);
						}
						else
						{
							lFishingScene.fishTimer.finished = false;
						}
					}
					else
					{
						if (lFishingScene.fishingRod == null)
						{
							lFishingScene.resultPanel.showMessage(GameHelper.getStringResource(R.string.fishing_info_no_fishing_rod), null);
						}
						else if (GeneralParameter.current.activeBaitType == null)
						{
							lFishingScene.resultPanel.showMessage(GameHelper.getStringResource(R.string.fishing_info_no_bait), null);
						}
						CommonAssets.getEffect(CommonEffectType.FAIL).play();
					}
				}
				else if (this.buttonType == CommonButtonType.RELEASE)
				{
					final float lHalfDuration = 0.75f;

					lFishingScene.drawFishingEffect(lHalfDuration, lSprite);

					CommonAssets.getEffect(CommonEffectType.CLICK).play();

					lFishingScene.maxRodTension = 0f;

					this.setButtonType(CommonButtonType.BLANK);
				}

				break;
			}
			case 7:
			{
				final InventoryPanel lPanel = (InventoryPanel) this.target;
				final float lHalfDuration = 0.50f;

				final InventoryController lInventoryLayer = InventoryScene.instance.inventoryLayer;

				// The touch effect is placed from the panel origin plus twice the sprite offset
				// plus its size: panel x 100, sprite x 48 and width 32 give 228.
				lInventoryLayer.showTouchEffect(lHalfDuration, lPanel.mainPanel.x + lSprite.x * 2f + lSprite.getWidth(), lPanel.mainPanel.y + lSprite.y * 2f + lSprite.getHeight());

				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				// The layer is marked busy before the fade so that no other input gets in while
				// the screen fades out.
				InventoryScene.instance.inventoryLayer.setBusy(true);
				InventoryScene.instance.inventoryLayer.fadeScreen(false, Color.b, new ActionCode(24));

				break;
			}
			case 8:
			{
				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				final DialogAbstract d = (NewsScene) this.target;
				d.setBusy(true);
				d.hide();

				break;
			}
			default:
			{
				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				final DialogAbstract d = (OverwriteSaveDialog) this.target;
				d.setBusy(true);
				d.hide();
				break;
			}
		}
	}

	@Override
	public final void setPressed(final boolean pTrueOrFalse)
	{
		// Forwards the pressed state to the target's selected or busy flag, so the same target
		// then reports itself locked in isEnabled; the battle button ignores it.
		switch (this.type)
		{
			case 0:
				((HaggleDialog) this.target).setSelected(pTrueOrFalse);
				break;
			case 1:
				break;
			case 2:
				// Bank and card exchange buttons share the utility controller's busy state rather
				// than their own target.
				UtilityScene.instance.controller.setBusyState(pTrueOrFalse);
				break;
			case 3:
				UtilityScene.instance.controller.setBusyState(pTrueOrFalse);
				break;
			case 4:
				((DecorInfoDialog) this.target).setBusy(pTrueOrFalse);
				break;
			case 5:
				((WeekConditionDialog) this.target).setBusy(pTrueOrFalse);
				break;
			case 6:
				((FishingScene) this.target).setPauseEnabled(pTrueOrFalse);
				break;
			case 7:
				InventoryScene.instance.inventoryLayer.setBusy(pTrueOrFalse);
				break;
			case 8:
				((NewsScene) this.target).setBusy(pTrueOrFalse);
				break;
			default:
				((OverwriteSaveDialog) this.target).setBusy(pTrueOrFalse);
				break;
		}
	}
}

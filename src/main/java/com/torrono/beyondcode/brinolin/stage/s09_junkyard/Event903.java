/*
 * Runs Tinkerd's talk menu as a counter-driven sequence of dialog steps; Tinkerd can be met in
 * either the Junkyard or the Workshop. The caller string given to step 1 names the stage and picks
 * the actor, and later steps receive the chosen option label as caller and branch on it. Talking
 * forwards to a quest follow-up event when one of three quests is active. Buying works out how
 * many escape items the player can afford in both materials and gold, offers fixed quantities,
 * then removes the materials, spends the gold and adds the items. Prices, material costs and the
 * item on sale all switch once questStatusList entry 106 is completed.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import app.dialog.QuestHelper;
import app.event.GameUtils;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.WorkshopStageAssets;
import com.torrono.crunchybit.alchemica.R;

import pier.events.DelayedAction;

import java.util.ArrayList;
import java.util.Locale;

/** Talk event for Tinkerd at the Junkyard or the Workshop. */
public class Event903 extends EventAbstract
{
    // Dialog strings.
    public static final String buyLabel =
        GameHelper.getStringResource((R.string.event_s09_903_option_buy));
    /**
     * Steps 4 and 11 match these labels against the caller string with equals, so the displayed
     * text doubles as the option's identity; two labels that resolve to the same text could not be
     * told apart. The labels are resolved once, when the class loads.
     */
    public static final String talkLabel =
        GameHelper.getStringResource((R.string.event_s09_903_option_talk));
    public static final String cancelLabel =
        GameHelper.getStringResource((R.string.event_s09_903_option_cancel));
    public static final String label1 =
        GameHelper.getStringResource((R.string.event_s09_903_option_1));
    public static final String label2 =
        GameHelper.getStringResource((R.string.event_s09_903_option_2));
    public static final String label6 =
        GameHelper.getStringResource((R.string.event_s09_903_option_6));
    public static final String label12 =
        GameHelper.getStringResource((R.string.event_s09_903_option_12));
    public static final String cancelLabel2 =
        GameHelper.getStringResource((R.string.event_s09_903_option_cancel2));

    /**
     * The current quest state of the associated event.
     */
    public final QuestStatus questStatus;

    /**
     * The current actor associated with the event.
     */
    public ActorAbstract actor;

    /**
     * The current stage whose actor is associated with the event.
     */
    public String stageName;

    /**
     * The current quantity selected by the user when interacting with the event.
     */
    public int quantity;

    /**
     * The current array of string dialog options presented to the user during the event.
     */
    public String[] options;

    /**
     * Instantiates a new instance of the event.
     */
    public Event903()
    {
        super(SceneType.STAGE);
        // Entry 106 drives every price, cost and item getter below; the entry is fetched once
        // here, but each getter call asks it again whether the quest is completed.
        this.questStatus = EventParameter.instance.questStatusList.get(106);
        // Options start as null and are only filled in step 9.
        this.options = null;
    }

    /**
     * Gets the gold price per item.
     *
     * @return the prices.
     */
    public final int[] getPrices()
    {
        // Each getter returns a one-element array, and callers only use index 0; completing the
        // quest raises the price from 100 to 250 gold per item.
        if (this.questStatus.isQuestCompleted())
            return new int[] { 250 };
        else
            return new int[] { 100 };
    }

    /**
     * Gets the materials charged per item.
     *
     * @return the costs.
     */
    public final InventoryItem[] getCostItems()
    {
        // The materials per item rise from 2 to 3 mana crystals once the quest is completed.
        if (this.questStatus.isQuestCompleted())
        {
            return new InventoryItem[]
            {
                new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 3),
            };
        }
        else
        {
            return new InventoryItem[]
            {
                new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 2),
            };
        }
    }

    /**
     * Gets the items offered for sale.
     *
     * @return the items.
     */
    public final InventoryItem[] getEscapeItems()
    {
        // After completion the item on sale becomes the second escape device. All three getters
        // reread the quest status, so a completion between step 9 and step 21 would change the
        // prices and costs in the middle of a purchase.
        if (this.questStatus.isQuestCompleted())
        {
            return new InventoryItem[]
            {
                new InventoryItem(InventoryType.ITEM_EF_EscapeDevice2, 1)
            };
        }
        else
        {
            return new InventoryItem[]
            {
                new InventoryItem(InventoryType.ITEM_EF_EscapeDevice, 1)
            };
        }
    }

    @Override public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override public final boolean runEvent()
    {
        return true;
    }

    @Override public final boolean needsTransition()
    {
        return true;
    }

    @Override public final void onStart(final String caller) { }

    @Override public final void onEventRun(final int counter, final String caller)
    {
        final WalkingStage self = GameContext.instance.walkingStage;
        long craftable;

        switch (counter)
        {
            case 1: // Cache the actor.
                // The stage name is kept for step 4, which picks the quest follow-up class by
                // stage.
                this.stageName = caller;
                // Only "junkyard" and "workshop" set the actor, so the event expects one of these
                // two names as caller.
                if (caller.equals("junkyard"))
                    this.actor = ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor;
                else if (caller.equals("workshop"))
                    this.actor = ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd;
                // Wandering is paused here and resumed in steps 5 and 24.
                this.actor.pauseWander();

                // The dispatcher is built with 5, the same value every actor and player movement
                // in the purchase steps uses.
                this.actor.startTalk(new CallbackDispatcher(
                    5,
                    this,
                    null
                ));
                break;

            case 2: // Quest status dialog.
                this.actor.standWaiting(this.actor.getTalkFacing());
                // At night one of four lines is picked. Otherwise three fixed lines are combined
                // with a weather-dependent pair: the rain lines when it rains, the other pair in
                // any other weather.
                if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT)
                {
                    showRandomText(
                        ActorType.TINKERD,
                        R.string.event_s09_903_dialog2A,
                        R.string.event_s09_903_dialog2B,
                        R.string.event_s09_903_dialog2C,
                        R.string.event_s09_903_dialog2D
                    );
                }
                else
                {
                    final Integer[] comments;
                    if (GeneralParameter.instance.getEffectiveWeather() == WeatherEffectType.RAIN)
                    {
                        comments = new Integer[]
                        {
                            R.string.event_s09_903_dialog2J,
                            R.string.event_s09_903_dialog2K
                        };
                    }
                    else
                    {
                        comments = new Integer[]
                        {
                            R.string.event_s09_903_dialog2H,
                            R.string.event_s09_903_dialog2I
                        };
                    }

                    showRandomText(
                        ActorType.TINKERD,
                        R.string.event_s09_903_dialog2E,
                        R.string.event_s09_903_dialog2F,
                        R.string.event_s09_903_dialog2G,
                        comments
                    );
                }
                fadeOut(false);
                break;

            case 3: // Display the dialog options.
                // For the menu the actor takes its talk facing with standFacing; the dialog steps
                // use standWaiting with the same facing.
                this.actor.standFacing(this.actor.getTalkFacing());
                positionMessageBox(
                    Event903.buyLabel,
                    Event903.talkLabel,
                    Event903.cancelLabel
                );
                break;

            case 4: // Check to see which dialog option was selected.
                // Here caller is the label chosen in step 3, compared with equals; a caller that
                // matches none of the three labels does nothing.
                if (caller.equals(Event903.talkLabel))
                {
                    String eventClass = null;
                    switch (this.stageName)
                    {
                        case "junkyard":
                            final JunkyardStageAssets assets =
                                (JunkyardStageAssets)GameContext.instance.stageAssets;
                            // Quests 2, 3 and 4 are checked in that order and the first active one
                            // wins, so when two are active only the lower index is followed.
                            if (EventParameter.instance.questStatusList.get(2).isQuestActive())
                                eventClass = EventQuest00304.class.getName();
                            else if (EventParameter.instance.questStatusList.get(3).isQuestActive())
                                eventClass = EventQuest00401.class.getName();
                            else if (EventParameter.instance.questStatusList.get(4).isQuestActive())
                                eventClass = EventQuest00502.class.getName();
                            break;

                        case "workshop":
                            final WorkshopStageAssets stageAssets =
                                (WorkshopStageAssets)GameContext.instance.stageAssets;
                            if (EventParameter.instance.questStatusList.get(2).isQuestActive())
                            {
                                // The Workshop follow-ups come from the s10_workshop package and
                                // are checked in the same quest order as in the Junkyard branch.
                                eventClass = com.torrono.beyondcode.brinolin
                                    .stage.s10_workshop.EventQuest00301.class
                                    .getName();
                            }
                            else if (EventParameter.instance.questStatusList.get(3).isQuestActive())
                            {
                                eventClass = com.torrono.beyondcode.brinolin
                                    .stage.s10_workshop.EventQuest00402.class
                                    .getName();
                            }
                            else if (EventParameter.instance.questStatusList.get(4).isQuestActive())
                            {
                                eventClass = com.torrono.beyondcode.brinolin
                                    .stage.s10_workshop.EventQuest00501.class
                                    .getName();
                            }
                            break;
                    }

                    // With no active quest there is no follow-up event, so Tinkerd says a fallback
                    // line instead.
                    if (eventClass == null)
                    {
                        this.actor.standWaiting(this.actor.getTalkFacing());
                        appendText(
                            ActorType.TINKERD,
                            R.string.event_s09_903_dialog4A,
                            R.string.event_s09_903_dialog4B
                        );
                        fadeOut(true);
                    }
                    else
                        GameContext.instance.startEvent(1, eventClass, null);
                }
                else if (caller.equals(Event903.cancelLabel))
                {
                    this.actor.standWaiting(this.actor.getTalkFacing());
                    showRandomText(
                        ActorType.TINKERD,
                        R.string.event_s09_903_dialog4C,
                        R.string.event_s09_903_dialog4D,
                        R.string.event_s09_903_dialog4E
                    );
                    fadeOut(true);
                }
                else if (caller.equals(Event903.buyLabel))
                    setCounterAndRun(6, null);
                break;

            case 5: // Let the actor wander again and end the event.
                this.actor.standFacing(this.actor.getTalkFacing());
                this.actor.resumeWander(true);
                finishEvent();
                break;

            case 6: // Go to the sale dialog.
                // Counter 7 has no case, so the sale path jumps straight from step 6 to step 8.
                setCounterAndRun(8, null);
                break;

            case 8: // Display a random sale dialog.
                this.actor.standWaiting(this.actor.getTalkFacing());
                // The bubble is shown with Integer.MAX_VALUE as its first argument and is hidden
                // again by setVisible(false) in step 9 or step 28.
                this.actor.actionBubble.showText(Integer.MAX_VALUE, null);

                // One of three sale lines is picked, each formatted with the name of the escape
                // item currently on sale.
                switch (CommonUtils.randomInt(0, 2))
                {
                    case 0:
                        appendText(
                            ActorType.TINKERD,
                            String.format(
                                GameHelper.getStringResource(R.string.event_s09_903_dialog8A),
                                this.getEscapeItems()[0].getItemName(false)
                            )
                        );
                        break;
                    case 1:
                        appendText(
                            ActorType.TINKERD,
                            String.format(
                                GameHelper.getStringResource(R.string.event_s09_903_dialog8B),
                                this.getEscapeItems()[0].getItemName(false)
                            )
                        );
                        break;
                    case 2:
                        appendText(
                            ActorType.TINKERD,
                            String.format(
                                GameHelper.getStringResource(R.string.event_s09_903_dialog8C),
                                this.getEscapeItems()[0].getItemName(false)
                            )
                        );
                        break;
                }
                fadeOut(false);
                break;

            case 9: // Determine how many items to offer the player.
                final InventoryParameter inventory = InventoryParameter.instance;
                // The affordable count is the smaller of two floored quotients. With 7 crystals at
                // 2 each, craftable is 3; with 450 gold at 100 each, purchasable is 4; so 3 items
                // can be bought. No materials or no gold gives 0.
                craftable = (long)Math.floor(
                    (float)GameUtils.getInventoryParameterValue(
                        this.getCostItems()[0],
                        inventory,
                        Integer.MIN_VALUE,
                        Integer.MIN_VALUE
                    ) / this.getCostItems()[0].getAmount()
                );
                final long purchasable = (long)Math.floor(
                    (float)GeneralParameter.instance.getGoldAmount() / this.getPrices()[0]
                );
                craftable = ((craftable >= purchasable) ? purchasable : craftable);

                final ArrayList<String> optionList = new ArrayList<String>();
                // The quantities offered are fixed at 1, 2, 6 and 12. Each one appears only if the
                // affordable count reaches it and that many items fit in the inventory, so with a
                // count of 3 only the 1 and 2 options show.
                if (craftable >= 1 &&
                    InventoryParameter.canFitInInventory(new InventoryItem(
                        this.getEscapeItems()[0].getInventoryType(),
                        1
                    )))
                {
                    optionList.add(Event903.label1);
                }
                if (craftable >= 2 &&
                    InventoryParameter.canFitInInventory(new InventoryItem(
                        this.getEscapeItems()[0].getInventoryType(),
                        2
                    )))
                {
                    optionList.add(Event903.label2);
                }
                if (craftable >= 6 &&
                    InventoryParameter.canFitInInventory(new InventoryItem(
                        this.getEscapeItems()[0].getInventoryType(),
                        6
                    )))
                {
                    optionList.add(Event903.label6);
                }
                if (craftable >= 12 &&
                    InventoryParameter.canFitInInventory(new InventoryItem(
                        this.getEscapeItems()[0].getInventoryType(),
                        12
                    )))
                {
                    optionList.add(Event903.label12);
                }
                // The cancel option is always added, so a list of size 1 means nothing can be
                // bought.
                optionList.add(Event903.cancelLabel2);

                if (optionList.size() > 1)
                    this.options = optionList.toArray(new String[0]);
                else
                    this.options = null;

                // The bubble is hidden on both paths before the branch below.
                this.actor.actionBubble.setVisible(false);
                // When no quantity can be bought, the quantity menu is skipped and the event jumps
                // to step 27, which explains the materials and price needed.
                if (this.options != null)
                {
                    appendText(ActorType.TINKERD, R.string.event_s09_903_dialog9);
                    fadeOut(false);
                }
                else
                    setCounterAndRun(27, null);
                break;

            case 10: // Display the item quantity options.
                this.actor.standFacing(this.actor.getTalkFacing());
                positionMessageBox(this.options);
                break;

            case 11: // Process the quantity option selected.
                // Here caller is the quantity label chosen in step 10; cancelling jumps to step
                // 25.
                if (caller.equals(Event903.cancelLabel2))
                    setCounterAndRun(25, null);
                else
                {
                    // label1 is checked through QuestHelper.matchesOption while the others use
                    // equals; a caller that matches none of them leaves quantity at its previous
                    // value.
                    if (QuestHelper.matchesOption(this.actor, caller, Event903.label1))
                        this.quantity = 1;
                    else if (caller.equals(Event903.label2))
                        this.quantity = 2;
                    else if (caller.equals(Event903.label6))
                        this.quantity = 6;
                    else if (caller.equals(Event903.label12))
                        this.quantity = 12;

                    // The confirmation line is formatted with the text of the chosen label itself.
                    appendText(
                        ActorType.TINKERD,
                        String.format(
                            GameHelper.getStringResource(R.string.event_s09_903_dialog11),
                            caller
                        )
                    );
                    fadeOut(true);
                }
                break;

            case 12: // Lunge toward the actor.
                this.actor.standFacing(this.actor.getTalkFacing());
                // The player lunges 10 units along its current facing; step 15 recoils the same 10
                // units.
                self.lunge(
                    self.facing,
                    10,
                    new CallbackDispatcher(5, this, null)
                );
                break;

            case 13: // Take the materials.
                self.statusIcon.showIcon(Integer.MAX_VALUE, null);
                // Steps 13 and 14 pass the material total and the gold total to giveItemOfType:
                // for 6 items that is 12 crystals and 600 gold before completion, or 18 crystals
                // and 1500 gold after it. Step 21 performs the inventory removal and the gold
                // spend explicitly.
                giveItemOfType(
                    this.getCostItems()[0].getInventoryType(),
                    (this.quantity * this.getCostItems()[0].getAmount()),
                    false
                );
                break;

            case 14: // Give the gold.
                giveItemOfType(InventoryType.GOLD, (this.quantity * this.getPrices()[0]), true);
                break;

            case 15: // Step back from the actor.
                self.statusIcon.setVisible(false);
                // The player recoils opposite its own facing, undoing the lunge from step 12.
                self.recoil(
                    self.facing.getOpposite(),
                    10,
                    new CallbackDispatcher(5, this, null)
                );
                break;

            case 16: // Display a non-sale dialog.
                this.actor.standWaiting(this.actor.getTalkFacing());
                appendText(ActorType.TINKERD, R.string.event_s09_903_dialog16);
                fadeOut(true);
                break;
            
            case 17: // Hop at the shopper.
                this.actor.standFacing(this.actor.getTalkFacing());
                // The delayed action is built with 19 and 6, and counter 18 has no case.
                bounceEffect(new DelayedAction(this, 19, 6));
                break;

            case 19: // Display a non-sale dialog.
                this.actor.standWaiting(this.actor.getTalkFacing());
                appendText(ActorType.TINKERD, R.string.event_s09_903_dialog19);
                fadeOut(true);
                break;

            case 20: // Step toward the player.
                this.actor.advanceToward(
                    this.actor.getTalkFacing(),
                    10,
                    new CallbackDispatcher(5, this, null)
                );
                break;

            case 21: // Offer the item and update the inventory.
                self.statusIcon.showIcon(Integer.MAX_VALUE, null);
                final InventoryItem item = new InventoryItem(
                    this.getEscapeItems()[0].getInventoryType(),
                    this.quantity
                );
                // Materials are removed from the SACK screen and gold is spent using the same
                // quantity-times-unit totals as steps 13 and 14, before the items are added. These
                // totals come from the getters again, not from values saved in step 9.
                InventoryParameter.instance.removeItemsFromScreen(
                    InventoryScreenType.SACK,
                    this.getCostItems()[0].getInventoryType(),
                    Integer.MIN_VALUE,
                    (this.quantity * this.getCostItems()[0].getAmount())
                );
                GeneralParameter.instance.spendGold(this.quantity * this.getPrices()[0]);
                InventoryParameter.addToInventory(item);

                showItemsGivenChain(
                    new InventoryItem[] { item }, 0,
                    new CallbackDispatcher(5, this, null)
                );
                break;

            case 22: // Step back from the player.
                self.statusIcon.setVisible(false);
                // The actor retreats away from its talk facing, undoing its step toward the player
                // in step 20.
                this.actor.retreatFrom(
                    this.actor.getTalkFacing().getOpposite(),
                    10,
                    new CallbackDispatcher(5, this, null)
                );
                break;

            case 23: // Display a post-sale dialog.
                this.actor.standWaiting(this.actor.getTalkFacing());
                appendText(ActorType.TINKERD, R.string.event_s09_903_dialog23);
                fadeOut(true);
                break;

            case 24: // Let the actor wander again and end the event.
                this.actor.standFacing(this.actor.getTalkFacing());
                this.actor.resumeWander(true);
                finishEvent();
                break;

            case 25: // Display the user cancelled purchase dialog.
                this.actor.standWaiting(this.actor.getTalkFacing());
                appendText(
                    ActorType.TINKERD,
                    R.string.event_s09_903_dialog25A,
                    R.string.event_s09_903_dialog25B
                );
                fadeOut(true);
                break;

            case 26: // Go to the end of the event.
                // Steps 26 and 29 both route to step 24, so these exits share its wander resume
                // and finish.
                setCounterAndRun(24, null);
                break;

            case 27: // Display the dialog explaining the materials and price.
                this.actor.standWaiting(this.actor.getTalkFacing());
                this.actor.actionBubble.show();
                // The line is formatted with Locale.ENGLISH: first the material amount and its
                // item name, then the price and the gold name, with each name looked up using the
                // count it describes.
                appendText(
                    ActorType.TINKERD,
                    R.string.event_s09_903_dialog27A,
                    String.format(
                        Locale.ENGLISH,
                        GameHelper.getStringResource(R.string.event_s09_903_dialog27B),
                        getCostItems()[0].getAmount(),
                        getCostItems()[0].getInventoryType().getItemName(getCostItems()[0].getAmount()),
                        getPrices()[0],
                        InventoryType.GOLD.getItemName(getPrices()[0])
                    )
                );
                fadeOut(false);
                break;

            case 28: // Display the no-purchase dialog.
                // The action bubble shown in step 27 is hidden before the no-purchase line.
                this.actor.actionBubble.setVisible(false);
                appendText(ActorType.TINKERD, R.string.event_s09_903_dialog28);
                fadeOut(true);
                break;

            case 29: // Go to the end of the event.
                setCounterAndRun(24, null);
                break;
        }
    }
}

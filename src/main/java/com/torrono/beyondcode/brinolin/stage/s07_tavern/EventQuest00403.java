/*
 * Builds the idol's repeatable dialogue for quest index 3 as an EventS04, usable on more than one
 * map: the option string picks both the actor and one line group. getArgs adds groups cumulatively
 * by quest stage and by two availability flags from EventParameter, around groups that are always
 * present.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import stage.inn.InnMerchantEvent;

public class EventQuest00403 extends EventS04
{
    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00403()
    {
        // The actor passed is null; getActor below supplies it from the current map layer instead.
        super(null, true, null, ActorType.IDOL);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String option)
    {
        // no op
    }

    @Override
    public final ActorAbstract getActor()
    {
        // "tavern" reads idolTavern from a TavernStageHandler and "inn" reads idol from an
        // InnMerchantEvent; any other option yields null, and a null selectedOption throws
        // NullPointerException in the switch.
        switch (selectedOption)
        {
            case "tavern":
                return ((TavernStageHandler) GameContext.instance.stageAssets.mapLayer).idolTavern;
            case "inn":
                return ((InnMerchantEvent) GameContext.instance.stageAssets.mapLayer).idol;
            default:
                return null;
        }
    }

    @Override
    public final Object[] getArgs()
    {
        ArrayList<Object> objs = new ArrayList<Object>();

        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        // The stage checks are cumulative rather than exclusive: stage 13 adds A/B, C/D and E/F.
        if (quest.getQuestStage() >= 8)
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2A, R.string.event_s07_q00403_dialog2B});

        if (quest.getQuestStage() >= 10)
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2C, R.string.event_s07_q00403_dialog2D});
        }
        if (quest.getQuestStage() >= 13)
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2E, R.string.event_s07_q00403_dialog2F});
        }

        objs.add(new Integer[]
        {   R.string.event_s07_q00403_dialog2G, R.string.event_s07_q00403_dialog2H});
        // Any option other than "tavern", including "inn", gets K and L; selectedOption must be
        // non-null for equals.
        if (selectedOption.equals("tavern"))
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2I, R.string.event_s07_q00403_dialog2J});
        }
        else
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2K, R.string.event_s07_q00403_dialog2L});
        }
        // The rune-smith group is added before the lumber group whenever both flags are set.
        if (EventParameter.instance.isRUNE_SMITHAvailable)
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2O, R.string.event_s07_q00403_dialog2P,
                    R.string.event_s07_q00403_dialog2Q});
        if (EventParameter.instance.isLUMBERAvailable)
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2M, R.string.event_s07_q00403_dialog2N});

        objs.add(new Integer[]
        {   R.string.event_s07_q00403_dialog2R, R.string.event_s07_q00403_dialog2S});

        // Example: stage 12 at the tavern with both flags false gives A/B, C/D, G/H, I/J and R/S,
        // five entries; stage 34 or more appends T/U last.
        if (quest.getQuestStage() >= 34)
            objs.add(new Integer[]
            {   R.string.event_s07_q00403_dialog2T, R.string.event_s07_q00403_dialog2U});
        return objs.toArray();
    }

}

/*
 * Plank repair on the pier for quest entry 94. The hero walks up to a chosen plank hot spot and
 * spends the quest's first required item. The plank is then hammered in, recorded in
 * pierWoodPlankStatus, and its hot spot is removed. After each repair, a first-plank remark, a
 * random fishman battle in the PIER dungeon, or the all-planks check follows, and a lost battle
 * plays a defeat sequence. m_selectedPlank carries the plank index from step 1 to step 4, and
 * m_allPlanksPlaced, set in step 14, makes needsTransition advance the quest to stage 3.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import pier.events.PierQuest004Event;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import app.event.GameUtils;
import app.hotspot.HotSpotTrigger;
import app.interact.NullHotSpot;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import app.profile.ActionCallback;

public class EventQuest00401 extends EventAbstract
{
    //Fields
    public final QuestStatus m_questStatus;
    /**
     * First required item of quest 94, read once at construction. Step 2 checks its count and step
     * 7 shows it as used.
     */
    public final InventoryItem m_questItem;

    /**
     * Set only in step 14 when no plank is missing; needsTransition reads it.
     */
    public boolean m_allPlanksPlaced;
    /**
     * Plank index parsed from step 1's params and reused in step 4. It must be a valid index into
     * both plankHotSpots and pierWoodPlankStatus.
     */
    public int m_selectedPlank;

    //Constructors
    public EventQuest00401()
    {
        super(SceneType.STAGE);

        m_questStatus = EventParameter.instance.questStatusList.get(94);
        m_questItem = m_questStatus.getRequiredItems()[0];
    }

    //Public Methods
    public static int countMissingPlanks()
    {
        // Counts the false entries in pierWoodPlankStatus. The steps below compare the count with
        // 10, 9 and 0.
        int counter = 0;

        for (boolean i : EventParameter.instance.pierWoodPlankStatus)
        {
            if (i == false)
            {
                ++counter;
            }
        }

        return counter;
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        // Only a run that reached step 14 with no plank missing advances the quest.
        if (m_allPlanksPlaced == true)
        {
            m_questStatus.advanceStage(3);
        }

        return true;
    }

    @Override
    public final void onStart(String params)
    {
        //--None
    }

    @Override
    public final void onEventRun(int eventStep, final String params)
    {
        GameContext game = GameContext.instance;
        GridWalker hero = game.walkingStage;

        // The map layer is cast to PierQuest004Event; on a stage with another layer type the cast
        // fails.
        final PierQuest004Event questEvent = (PierQuest004Event)game.stageAssets.mapLayer;
        final InventoryItem questItem = m_questItem;

        switch (eventStep)
        {
            case 1:
            {
                // params must hold a decimal plank index; a non-numeric value throws
                // NumberFormatException.
                int plank = m_selectedPlank = Integer.parseInt(params);
                CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
                WalkingStage walker = GameContext.instance.walkingStage;

                //Approach points around the selected plank's hot spot.
                NullHotSpot plankSpot = questEvent.plankHotSpots[plank];
                float width = plankSpot.width;
                float y = plankSpot.y;
                float bottomY = plankSpot.getBottom();
                float x = plankSpot.x;
                float rightX = plankSpot.getRight();
                // Centers the sprite on the plank. For example, a plank at x 100 with width 64 and
                // a sprite width of 32 gives centerX 116.
                float centerX = (width - walker.getSpriteWidth()) * 0.5f + x;
                // The side columns become leftX + boxWidth − 8 on the left and rightX − boxWidth +
                // 8 on the right when passed below.
                float leftX = x - walker.getSpriteWidth();
                float paddingX = walker.boxWidth;
                // sideY sits 1.25 sprite widths above the plank bottom, and topY puts the sprite a
                // further 8 above the plank top. belowY puts the sprite's bottom at bottomY +
                // boxHeight + 8.
                float sideY = bottomY - walker.getSpriteWidth() * 1.25f;
                float topY = y - walker.getSpriteHeight() - 8f;
                float belowY = bottomY - walker.getSpriteHeight() + walker.boxHeight + 8f;
                // The dispatcher continues the event once the hero reaches the chosen approach
                // spot.
                HotSpotTrigger.approach(walker.facing, null, walker, 12, centerX,
                leftX + paddingX - 8f, rightX - paddingX + 8f, sideY, topY, belowY, callback);
                break;
            }

            case 2:
                // Needs at least one quest item in the inventory; otherwise the event continues at
                // step 20 for the no-item line.
                if (GameUtils.getInventoryParameterValue(questItem,
                InventoryParameter.instance,
                                                        Integer.MIN_VALUE,
                Integer.MIN_VALUE) > 0)
                {
                    // pierWoodPlankStatus changes only in step 4, so the count below is taken
                    // before this repair.
                    m_questStatus.tryTurnInItems(true, false);

                    if (EventQuest00401.countMissingPlanks() == 10)
                    {
                        this.appendText(ActorType.CHAR_SELF,
                        R.string.event_s35_q00401_dialog2A,
                                        R.string.event_s35_q00401_dialog2B);
                        this.fadeOut(true);
                    }
                    else
                    {
                        this.advanceEvent(null);
                    }
                }
                else
                {
                    this.setCounterAndRun(20, null);
                }
                break;

            case 3:
                // The zoom's dispatcher leads to step 4, where the plank is actually placed.
                hero.playSpecialAnimation(Integer.MAX_VALUE, null);
                game.stageHud.zoom(1.15f,
                                        true,
                                        Color.b,
                                        new CallbackDispatcher(5, this, null));
                break;

            case 4:
            {
                questEvent.hammerSound.play();

                int i = m_selectedPlank;

                // The plank is marked placed here, so the counts in steps 8 and 14 include it.
                EventParameter.instance.pierWoodPlankStatus[i] = true;
                questEvent.addPlank(i, 0f, 0f, questEvent.plankStates[i], null, null);

                NullHotSpot hotSpot = questEvent.plankHotSpots[i];
                HotSpotTrigger trigger = hotSpot.hotSpot;

                // A plank spot may have no trigger. A null trigger is skipped, but the field is
                // cleared either way.
                if (trigger != null)
                {
                    trigger.unregister();
                }

                hotSpot.hotSpot = null;

                game.entities.remove(questEvent.plankHotSpots[i]);

                // Steps 4 to 7 chain through dispatchers: a 1.25 s pause, fadeTo with 0.75, a 1.15
                // s pause, then the used-item display.
                this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
            }

            case 5:
                game.stageHud.fadeTo(0.75f,
                                          Color.b,
                                          new CallbackDispatcher(5, this, null));
                break;

            case 6:
                this.runAfterDelay(1.15f, new CallbackDispatcher(5, this, null));
                break;

            case 7:
                hero.setFacing(hero.facing, true);
                this.showItemUsed(questItem.getInventoryType(),
                1,
                                  new CallbackDispatcher(5, this, null));
                break;

            case 8:
                // The first-plank remark skips both the battle roll and the all-planks check;
                // after its text, step 9 ends the event.
                if (EventQuest00401.countMissingPlanks() == 9)
                {
                    //This should trigger after the first plank is replaced.
                    this.appendText(ActorType.CHAR_SELF,
                    R.string.event_s35_q00401_dialog8);
                    this.fadeOut(true);
                }
                else if (PierQuest004Event.rollChance() == true)
                {
                    this.setCounterAndRun(10, null);
                }
                else
                {
                    this.setCounterAndRun(14, null);
                }
                break;

            case 9:
                this.finishEvent();
                break;

            case 10:
                CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
                GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5,
                this,
                null), false);
                break;

            case 11:
            {
                ArrayList<EnemyType> enemies = new ArrayList<>();
                EnemyType enemy = EnemyType.FISHMAN_1;
                enemies.add(enemy);

                // randomBoolean adds a second FISHMAN_1, so the fight has one or two of them.
                if (CommonUtils.randomBoolean())
                {
                    enemies.add(enemy);
                }

                // Steps 12 and 13 read the outcome from params by comparing it with "win".
                game.enterDungeon(enemies.toArray(new EnemyType[0]),
                                  DungeonType.PIER,
                                  1,
                                  false);
                break;
            }

            case 12:
                // params must be non-null here. Anything other than "win" counts as a loss.
                if (params.equals("win") == false)
                {
                    hero.playGreeting();
                }
                break;

            case 13:
                if (params.equals("win") == true)
                {
                    // Refreshes the HUD point display from the hit and stamina points left after
                    // the fight, then goes on to step 14.
                    game.stageHud.skillUpButton.updatePoints(GeneralParameter.current.getHitPointLeft(),
                    GeneralParameter.current.getStaminaPointLeft(),
                                                     false);
                    this.advanceEvent(null);
                }
                else
                {
                    this.setCounterAndRun(16, null);
                }
                break;

            case 14:
                // Zero missing sets the flag that needsTransition turns into quest stage 3; any
                // other count ends the event at step 9.
                if (EventQuest00401.countMissingPlanks() == 0)
                {
                    //All planks have been replaced.
                    m_allPlanksPlaced = true;
                    hero.setFacing(Direction.DOWN, true);
                    this.appendText(ActorType.CHAR_SELF,
                    R.string.event_s35_q00401_dialog14A,
                                    R.string.event_s35_q00401_dialog14B);
                    this.fadeOut(true);
                }
                else
                {
                    this.setCounterAndRun(9, null);
                }
                break;

            case 15:
                // Follows the completion text and ends at step 9.
                this.setCounterAndRun(9, null);
                break;

            case 16:
                // Loss path: steps 16 to 19 play the zero-hit-point sound and text, a flash, then
                // a zoom, and end.
                CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
                this.appendText(ActorType.CHAR_SELF, R.string.event_s35_q00401_dialog16);
                this.fadeOut(true);
                break;

            case 17:
                hero.playFlashSequence(0, new CallbackDispatcher(5, this, null));
                break;

            case 18:
                game.stageHud.zoom(1.15f,
                                        true,
                                        Color.b,
                                        new CallbackDispatcher(5, this, null));
                break;

            case 19:
                // The ActionCallback is scheduled for 0.5 s later, while finishEvent runs at once.
                this.runAfterDelay(0.5f, new ActionCallback(1));
                this.finishEvent();
                break;

            case 20:
                this.appendText(ActorType.CHAR_SELF, R.string.event_s35_q00401_dialog21);
                this.fadeOut(true);
                break;

            case 21:
                // After the no-item text, the event ends at step 9.
                this.setCounterAndRun(9, null);
                break;
        }
    }
}

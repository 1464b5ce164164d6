/*
 * Runs the player's interaction with a plant for the quest at index 82 of the quest status list,
 * choosing a script from the quest state on every call. Before activation it plays a monologue,
 * steps the player back and activates the quest; at stage 0, or at stage 1 or lower without the
 * required items and before any hand-over, it plays a short monologue, steps back and ends.
 * Otherwise, at stage 1 or lower, it walks the player under the plant, takes the required item,
 * runs a dialog with the Alraune and starts a battle. The result string then leads either to
 * finishing the quest and chaining EventQuest08202 or to a defeat ending, with sprites, sound and
 * the harvested flag coming from PersistentClearingQuest082.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import sprite.AnimatedSprite;

import app.event.util.EasingFunction;

import app.interact.ShelfHotSpot;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest08201 extends EventAbstract
{
    /**
     * Set in step 5 once the item is removed and only cleared by the constructor, so it holds for
     * the life of this instance.
     */
    public boolean itemGiven;
    
	public EventQuest08201()
	{
		super(SceneType.STAGE);
		
		this.itemGiven = false;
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
	public final boolean needsTransition()
	{
		return true;
	}
	@Override
	public final void onStart(String recallClassName)
	{
	}
	@Override
	public final void onEventRun(final int counter, final String returnValue)
	{
		// Speaker for the Alraune lines, an enemy name string resource given where the other lines
		// give ActorType.CHAR_SELF.
		final Integer ALRAUNE_ACTOR = R.string.enemy_ALRAUNE_name;

		final GameContext context = GameContext.instance;

		final WalkingStage stage = context.walkingStage;
		// Looked up by class name and cast on every call, so the stage assets must hold a
		// PersistentClearingQuest082 whenever this event runs.
		final PersistentClearingQuest082 persistent = (PersistentClearingQuest082)context.stageAssets.findPersistentAsset(PersistentClearingQuest082.class.getName());
		final ShelfHotSpot budHotSpot = persistent.budEffectSprite;
		final AnimatedSprite collectBudHotSpot = persistent.sparkleEffect;
		// Read on every call, so the branch taken below follows the current quest state; once step
		// 3 of the first branch activates the quest, a later call at stage 0 goes to the second
		// branch.
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get(82);

		if (!questStatus.isQuestActive()) // The quest has not been activated yet
        {
		    switch (counter)
	        {
	            case 1:
	            {
			        // Clears the status icon that steps 11 and 12 of the hand-over branch start
			        // and hide.
			        stage.statusIcon.reset();
	                this.appendText(
	                    ActorType.CHAR_SELF,
	                    R.string.event_s13_q08201_A_dialog1A, 
	                    R.string.event_s13_q08201_A_dialog1B,
	                    R.string.event_s13_q08201_A_dialog1C,
	                    R.string.event_s13_q08201_A_dialog1D
	                );
	                
	                this.fadeOut(true);
	                break;
	            }
		        case 2:
		        {
		            // Move the main character backward slightly.
		            stage.walkDistance(20f, new SceneActionHandler(this, 28));
		            break;
	            }
	            // Activation goes through a fresh get(82), the same list index as the local
	            // questStatus.
	            case 3:
	            {
	                // Activate the quest and end the event.
	                EventParameter.instance.questStatusList.get(82).setActive(true);
	                this.finishEvent();
	                break;
	            }
	        }
        }
        else if (questStatus.getQuestStage() == 0)
	    {
	        switch (counter)
	        {
	            case 1:
	            {
	                this.appendText(
	                    ActorType.CHAR_SELF,
	                    R.string.event_s13_q08201_B_dialog1A, 
	                    R.string.event_s13_q08201_B_dialog1B
	                );
	                
	                this.fadeOut(true);
	                break;
	            }
		        case 2:
		        {
		            // Move the main character backward slightly.
		            stage.walkDistance(20f, new SceneActionHandler(this, 28));
		            break;
	            }
	            case 3:
	            {
	                // Just end the event.
	                this.finishEvent();
	                break;
	            }
	        }
	    }
	    else if (questStatus.getQuestStage() <= 1)
	    {
	        // Check if the player has the required items.
    		if (!questStatus.hasRequiredItems() && !itemGiven)
    		{
                switch (counter)
                {
                    case 1:
                    {
                        this.appendText(
                            ActorType.CHAR_SELF,
                            R.string.event_s13_q08201_C_dialog1A,
                            R.string.event_s13_q08201_C_dialog1B
                        );
        
                        this.fadeOut(true);
        
                        break;
                    }
                    case 2:
                    {
                        // Move the main character backward slightly.
                        stage.walkDistance(20f, new SceneActionHandler(this, 28));
        
                        break;
                    }
                    case 3:
                    {
                        this.finishEvent();
                        break;
                    }
                }
    		}
    		else // Give the item to the plant
        	{
        		switch (counter)
        		{
        			case 1:
        			{
        				// Step 1 only advances, so the walk begins in step 2.
        				this.advanceEvent(null);
        				break;
        			}
        			case 2:
        			{
        			    // Walk the main character to a spot just below the plant.
        			    float targetX = budHotSpot.x + (budHotSpot.getWidth() * 0.5f) - (stage.getWidth() * 0.5f);
        			    float targetY = budHotSpot.y + 10f - stage.getHeight();
        			    
        			    // The route depends on the current facing.
        			    MovePath path = null;
        			    Direction facing = stage.facing;
        			    
        			    switch (facing)
        			    {
        			        case LEFT:
        			        case RIGHT:
        			        {
        			            // Walk to the target's y-position first, then to its x-position.
        			            path = new MovePath(3);
        			            path.addPoint(stage.x, stage.y);
        			            path.addPoint(stage.x, targetY);
        			            path.addPoint(targetX, targetY);
        			            break;
        			        }
        			        case UP:
        			        {
        			            // Go past the right edge of the plant first.
        			            path = new MovePath(4);
		                        path.addPoint(stage.x, stage.y);
		                        // The sideways leg ends at the bud's x plus its width, 140 for the
		                        // example bud, before the path turns toward targetY and then
		                        // targetX.
		                        path.addPoint(budHotSpot.x + budHotSpot.getWidth(), stage.y);
		                        path.addPoint(budHotSpot.x + budHotSpot.getWidth(), targetY);
		                        path.addPoint(targetX, targetY);
        			            break;
        			        }
        			        case DOWN:
        			        {
        			            // Head in the x-direction and then move towards the target in the y-direction.
        			            path = new MovePath(3);
        			            path.addPoint(stage.x, stage.y);
        			            path.addPoint(targetX, stage.y);
        			            path.addPoint(targetX, targetY);
        			            break;
        			        }
        			    }

        			    // Move the main character to position them in front of the flower.
        			    final SceneActionHandler sceneActionHandler = new SceneActionHandler(this, 28);
        			    stage.startPath(path, sceneActionHandler);
                        break;
        				
        			} 
        			case 3:
        			{
        			    // Make the main character face down.
        			    stage.setFacing(Direction.DOWN, false);

        			    this.appendText(ActorType.CHAR_SELF, R.string.event_s13_q08201_D_dialog3);
        			    this.fadeOut(true);
        				
        				break;
        			}
        			case 4:
        			{
        			    // The dispatcher passed to lunge is what this step hands on; the 10 is the
        			    // lunge distance argument.
        			    stage.lunge(Direction.DOWN, 10f, new CallbackDispatcher(5, this, null));

        			    break;
        			}
        			// Takes element 0 of getRequiredItems, so the quest must list at least one
        			// required item; the harvest sound started here is stopped in step 6.
        			case 5:
        			{
        			    // Get the only item that is needed for this quest.
        			    InventoryItem requiredItem = questStatus.getRequiredItems()[0];

        			    persistent.harvestSound.play();

        			    stage.playIdleAnimation(Direction.DOWN, 0);

        			    // Remove the inventory item.
        			    this.giveItem(requiredItem, true);
        			    // Besides giveItem, the item's amount of its inventory type is taken off
        			    // the SACK inventory screen.
        			    InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, requiredItem.getInventoryType(), Integer.MIN_VALUE, requiredItem.getAmount());

    			        // Keeps the missing-item branch from running once the item is gone.
    			        itemGiven = true;
    			        break;
        			}
        			case 6:
        			{
        			    persistent.harvestSound.stop();
        				stage.recoil(Direction.UP, 10f, new CallbackDispatcher(5, this, null));
        				
        				break;
        			}
        			case 7:
        			{
        				// Shows the sparkle sprite at alpha 0.75 from frame 0 and animates frames
        				// 0, 1 and 2 with 150 per frame; step 8 stops the animation and disables
        				// it.
        				collectBudHotSpot.setColor(Color.a);
        				collectBudHotSpot.enabled = true;
        				collectBudHotSpot.setAlpha(0.75f);
        				collectBudHotSpot.currentTileIndex = 0;
        				collectBudHotSpot.animate(new long[] {150, 150, 150}, new int[] {0, 1, 2});

        				CommonAssets.getEffect(CommonEffectType.HEAL_01).play();

        				// Wait for a bit.
        				this.runAfterDelay(2f, new CallbackDispatcher(5, this, null));

        				break;
        			}
        			case 8:
        			{
        				collectBudHotSpot.animationRunning = false;
        				collectBudHotSpot.enabled = false;

        				// Steps 8, 10, 12 and 17 call startHarvest before an Alraune line, and
        				// steps 9, 11, 13 and 18 set harvested back to false, so the flag is
        				// cleared between those lines.
        				persistent.startHarvest();
        				
        		        this.appendText(
                            ALRAUNE_ACTOR,
                            R.string.event_s13_q08201_D_dialog8A,
                            R.string.event_s13_q08201_D_dialog8B
                        );
        		        
        		        this.fadeOut(false);
        		        
        				break;
        			}
        			case 9:
        			{
        			    stage.playActionAnimation(Direction.DOWN);

        				persistent.harvested = false;
        				
        				this.appendText(
                            ActorType.CHAR_SELF,
                            R.string.event_s13_q08201_D_dialog9
                        );
        		        
        		        this.fadeOut(false);
        		        
        				break;
        			}
        			case 10:
        			{
        			    stage.setFacing(Direction.DOWN, true);

        			    persistent.startHarvest();
        				
        		        this.appendText(
                            ALRAUNE_ACTOR,
                            R.string.event_s13_q08201_D_dialog10A,
                            R.string.event_s13_q08201_D_dialog10B,
                            R.string.event_s13_q08201_D_dialog10C
                        );

        		        this.fadeOut(false);

        			    break;
        			}
        			case 11:
        			{
        			    stage.playActionAnimation(Direction.DOWN);

        			    // The icon started here keeps repeating until step 12 hides it.
        			    stage.statusIcon.startRepeat(Integer.MAX_VALUE, null);

        				persistent.harvested = false;
        				
        				this.appendText(
                            ActorType.CHAR_SELF,
                            R.string.event_s13_q08201_D_dialog11
                        );
        		        
        		        this.fadeOut(false);
        		        
        				break;
        			}
        			case 12:
        			{
        			    stage.setFacing(Direction.DOWN, true);

        			    // Hide the status icon.
        			    stage.statusIcon.setVisible(false);

        			    persistent.startHarvest();

        		        this.appendText(
                            ALRAUNE_ACTOR,
                            R.string.event_s13_q08201_D_dialog12A,
                            R.string.event_s13_q08201_D_dialog12B
                        );

        		        this.fadeOut(true);

        		        break;
        			}
        			case 13:
        			{
        				persistent.harvested = false;
        			    
        			    // Play the battle transition.
        			    CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
        			    // The encounter sound and the battle transition start together; the
        			    // dispatcher given to the transition is what leads to step 14.
        			    context.stageHud.playBattleTransition(new CallbackDispatcher(5, this, null), false);
        			    
        			    break;
        			    
        			}
        			case 14:
        			{
        				// State is backed up before the battle, and step 15 calls restorePosition
        				// after a defeat.
        				GeneralParameter.current.backupState();

        				// Start the battle.
        				this.setTextBoxVisible(false);
        				// The text box is hidden before a battle against one ALRAUNE in the FOREST
        				// dungeon type starts.
        				context.startBattle(new EnemyType[] {EnemyType.ALRAUNE}, DungeonType.FOREST, 1, false);

        				break;
        			}
        			// Steps 15 and 16 call equals on returnValue, so it must not be null there;
        			// step 15 only restores the position on "defeat" and starts nothing else.
        			case 15:
        			{
        				if (returnValue.equals("defeat"))
        				{
        					stage.restorePosition();
        					break;
        				}
        				break;
        			}
        			case 16:
        			{
        				// "win" moves on to step 17, "defeat" jumps to step 19 through
        				// setCounterAndRun and skips steps 17 and 18, and any other string makes
        				// no call.
        				if (returnValue.equals("win"))
        				{
        					this.advanceEvent(null);
        					break;
        				}
        				else if (returnValue.equals("defeat"))
        				{
        					this.setCounterAndRun(19, null);
        					break;
        				}
        				break;
        			}
        			case 17:
        			{
        			    persistent.startHarvest();
        				
                        this.appendText(
                            ALRAUNE_ACTOR,
                            R.string.event_s13_q08201_D_dialog17A,
                            R.string.event_s13_q08201_D_dialog17B
                        );

                        this.fadeOut(true);
                        
        				break;
        			}
        			case 18:
        			{
        				// Complete the quest and hand over to the next event.
        				QuestFlagManager.QuestFlagIntegerType.CLEARING_ALRAUNECounter.setValue(4);
        				questStatus.finish(true);

        				GameContext.instance.chainEvent(this.getClassName(), EventQuest08202.class.getName());
        				persistent.harvested = false;
        				this.finishEvent();

        				break;
        			}
        			// Defeat ending: the zero-hitpoint sound and a line, then the flash in step
        			// 20, a 1.5 fade with Color.b in step 21 and the end in step 22.
        			case 19:
        			{
        			    CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
        			    
        			    this.appendText(
        			        ActorType.CHAR_SELF,
        			        R.string.event_s13_q08201_D_dialog19
        			    );
        			    this.fadeOut(false);
        			    
        			    break;
        			}
        			case 20:
        			{
        			    stage.playFlashSequence(0, new CallbackDispatcher(5, this, null));
        			    break;
        			}
        			case 21:
        			{
        			    context.stageHud.fadeWithCallback(1.50f, true, Color.b, new CallbackDispatcher(5, this, null));
        			    break;
        			}
        			case 22:
                    {
                        // finishEvent runs right after runAfterDelay in this same step, not from
                        // the delay's callback, which here is an EasingFunction rather than a
                        // dispatcher.
                        runAfterDelay(0.5f, new EasingFunction(2));
                        
                        // And then end here.
                        this.finishEvent();
                        break;
                    }
        		}
    		}
	    }
	}
}

/*
 * Plays a short scripted exchange between the man and woman actors of the avenue town scene, one
 * step per call of onEventRun with an increasing state number. State 1 does one of two things,
 * each with a callback into this event: it walks the hero along a path beside the man, or it
 * starts the woman's talk animation. State 2 draws a random variant into the field state, and
 * states 3 and 4 read that same field so the lines that follow belong to one conversation. State 5
 * restores both actors' facing, hides the woman's bubble and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueTownScene;
import app.event.ActorStepCallback;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

@SuppressWarnings({ "unused" })
public class EventQuest00202 extends EventAbstract
{
	// (constructors/initializers/finalizers)
	
	public EventQuest00202()
	{
		super(SceneType.STAGE);
	}
	
	// (overridden methods)

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	// (non-static methods)
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	// Variant drawn at state 2 and read again at states 3 and 4. It stays 0 until state 2 runs, so
	// those later states rely on state 2 having run first.
	public int state;

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(String _data)
	{
	}

	@Override
	public final void onEventRun(int _state, String _data)
	{
		// Speakers are string resource ids, and actorSpeaker is only an alias for actorSpeaker2.
		// It is used only by variant 0 of state 2.
		final Integer
		actorSpeaker1=R.string.event_s04_q00201_actor1,
		actorSpeaker2=R.string.event_s04_q00201_actor2,
		actorSpeaker=actorSpeaker2;
		
		final GameContext
			context=GameContext.instance;
		
		final AvenueTownScene
			townScene=(AvenueTownScene)context.stageAssets.mapLayer;

		final ActorAbstract
			manActor=townScene.manActor,
			womanActor=townScene.womanActor;
		
		final WalkingStage
			viciousHero=context.walkingStage;
		
		switch(_state)
		{
			case(1):
			{
				// Only a hero facing left is walked into position first. Any of the other three
				// listed facings goes straight to the woman's talk.
				switch(viciousHero.facing)
				{
					case LEFT:
					{
						// The target sits half the hero's width left of the man's x, and at the
						// man's y plus his height minus 24. With man x=100, y=50, height 40 and
						// hero width 32, the target is (84, 66).
						final float
							target_x=manActor.x - (viciousHero.getWidth() * 0.5F),
							target_y=manActor.getHeight() + manActor.y - 24.0F;
						
						final MovePath
							path;
						
						path=new MovePath(3);
						// The three points make an L-shaped route. The hero first moves along y
						// only from its current spot, then along x only to the target, so it never
						// moves diagonally.
						path.addPoint(viciousHero.x,viciousHero.y);
						path.addPoint(viciousHero.x,target_y);
						path.addPoint(target_x,target_y);
						
						viciousHero.startPath(path,new ActorStepCallback(10,this,viciousHero));

						return;
					}
					case RIGHT:
					case UP:
					case DOWN:
					{
						womanActor.startTalk(new CallbackDispatcher(5,this,null));
						
						return;
					}
				}
				
				break;
			}
			case(2):
			{
				String
					itemName;
				
				// The variant is drawn once here, and states 3 and 4 switch on this same value.
				// Drawing it again elsewhere would pair lines from different variants.
				this.state=CommonUtils.randomInt(0,3);
				
				switch(this.state)
				{
					case(0):					
					{
						womanActor.standWaiting(Direction.RIGHT);
						womanActor.actionBubble.showBubble(Integer.MAX_VALUE,null);

						// itemName starts as null so it is assigned on every path before the
						// format call. The inner draw picks one of four item names independently
						// of the variant.
						itemName=null;
						switch(CommonUtils.randomInt(0,3))
						{
							case(0):
							{
								itemName=GameHelper.getStringResource(R.string.event_s04_q00201_item1);
								
								break;
							}
							case(1):
							{
								itemName=GameHelper.getStringResource(R.string.event_s04_q00201_item2);
								
								break;
							}							
							case(2):
							{
								itemName=GameHelper.getStringResource(R.string.event_s04_q00201_item3);
								
								break;
							}								
							case(3):
							{
								itemName=GameHelper.getStringResource(R.string.event_s04_q00201_item4);
								
								break;
							}
						}
						
						appendText(actorSpeaker,String.format(GameHelper.getStringResource(R.string.event_s04_q00201_A_dialog2A),itemName));
						
						break;
					}
					case(1):
					{
						manActor.standWaiting(Direction.LEFT);
						appendText(actorSpeaker1,R.string.event_s04_q00201_A_dialog2B);
						
						break;
					}
					case(2):
					{
						manActor.standWaiting(Direction.LEFT);
						appendText(actorSpeaker1,R.string.event_s04_q00201_A_dialog2C);
						
						break;
					}
					case(3):
					{
						manActor.standWaiting(Direction.LEFT);
						appendText(actorSpeaker1,R.string.event_s04_q00201_A_dialog2D,R.string.event_s04_q00201_A_dialog2E);
						
						break;
					}
				}
				
				// States 2 and 3 end with fadeOut(false); only state 4, the last line of the
				// conversation, passes true.
				fadeOut(false);
				
				break;
			}
			case(3):
			{
				switch(this.state)
				{
					case(0):					
					{
						manActor.standWaiting(Direction.LEFT);
						womanActor.standFacing(Direction.RIGHT);
						appendText(actorSpeaker1,R.string.event_s04_q00201_A_dialog3A);
						
						break;
					}
					case(1):
					{
						manActor.standFacing(Direction.LEFT);
						womanActor.standWaiting(Direction.RIGHT);
						appendText(actorSpeaker2,R.string.event_s04_q00201_A_dialog3B);
						
						break;
					}
					case(2):
					{
						manActor.standFacing(Direction.LEFT);
						womanActor.standWaiting(Direction.RIGHT);
						womanActor.actionBubble.showBubble(Integer.MAX_VALUE,null);
						appendText(actorSpeaker2,R.string.event_s04_q00201_A_dialog3C,R.string.event_s04_q00201_A_dialog3D);
						
						break;
					}
					case(3):
					{
						manActor.standFacing(Direction.LEFT);
						womanActor.standWaiting(Direction.RIGHT);
						appendText(actorSpeaker2,R.string.event_s04_q00201_A_dialog3E,R.string.event_s04_q00201_A_dialog3F);
						
						break;
					}
				}
				
				fadeOut(false);
				
				break;
			}
			case(4):
			{
				switch(this.state)
				{
					case(0):					
					{
						manActor.standFacing(Direction.LEFT);
						womanActor.standWaiting(Direction.RIGHT);
						appendText(actorSpeaker2,R.string.event_s04_q00201_A_dialog4A);
						
						break;
					}
					case(1):
					{
						manActor.standWaiting(Direction.LEFT);
						womanActor.standFacing(Direction.RIGHT);
						appendText(actorSpeaker1,R.string.event_s04_q00201_A_dialog4B);
						
						break;
					}
					case(2):
					{
						manActor.standWaiting(Direction.LEFT);
						womanActor.standFacing(Direction.RIGHT);						
						appendText(actorSpeaker1,R.string.event_s04_q00201_A_dialog4C,R.string.event_s04_q00201_A_dialog4D);
						
						break;
					}
					case(3):
					{
						manActor.standWaiting(Direction.LEFT);
						womanActor.standFacing(Direction.RIGHT);
						appendText(actorSpeaker1,R.string.event_s04_q00201_A_dialog4E,R.string.event_s04_q00201_A_dialog4F);
						
						break;
					}
				}
				
				fadeOut(true);
				
				break;
			}
			case(5):
			{
				// Restores plain facing on both actors and hides the bubble that variant 0 (state
				// 2) or variant 2 (state 3) left shown with Integer.MAX_VALUE. Only then does
				// finishEvent end the event.
				manActor.standFacing(Direction.LEFT);
				womanActor.standFacing(Direction.RIGHT);
				womanActor.actionBubble.setVisible(false);
				
				finishEvent();
				
				return;
			}
		}
	}
}

/*
 * Routes the started and finished notifications of tasks to the stage, garden, door and inventory
 * objects that created them. The constructor stores an owner object and a case number. onFinished
 * and onStarted each switch on that number, cast the stored owner to the type that case expects,
 * and call into it. Most finished cases only advance the owner's event script, while the garden,
 * door and inventory cases do more. onStarted acts only for cases 3, 8 and 9; every other case
 * only casts the item.
 */
package app.event;

import com.torrono.beyondcode.brinolin.garden.PlantGrowEffect;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event401A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event401B;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402B;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event501B;
import com.torrono.beyondcode.brinolin.stage.s05_hall.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event601A;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event602A;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event602B;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event603A;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event603B;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event701B;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3104A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00410;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3202;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3203;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3204;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3205;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.Event5502;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.Event5703A;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.Event5704B;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.EventQuest00508;
import com.torrono.beyondcode.brinolin.stage.s58_forge.Event5801A;
import app.garden.GardenScene;
import app.garden.PlantGrowCallback;
import app.inventory.InventoryScene;
import app.callback3.MultiCallback;
import app.callbacks2.ActionCallback;
import app.door.DoorEvent501;
import entity.EventData;
import entity.Entity;
import context.EventContext;
import modifier.TaskCallback;

// One callback class shared by many owners; caseId selects which owner and action apply.
public final class StageEventHandler implements TaskCallback
{
	/**
	 * Fixed at construction; values 0 through 28 have their own branch, and any other value falls
	 * to the default branch, which treats the owner as Event701B.
	 */
	public final int caseId;
	/**
	 * Owner object that the branches cast and call; its runtime type must match what caseId
	 * expects, or the cast throws ClassCastException when the task reports.
	 */
	public final Object target;

	/**
	 * Argument order is owner first, case number second; for example, new StageEventHandler(door,
	 * 8) sends both notifications to the DoorEvent501 door.
	 */
	public StageEventHandler(Object field, int caseId)
	{
		this.caseId = caseId;
		this.target = field;
	}
	
	@Override
	public final void onFinished(EventContext context, Object item)
	{
		// Each branch casts item to EventData before anything else, so an item of another type
		// throws ClassCastException and the owner is left untouched.
		switch (caseId)
		{
			case 0:
			{
				EventData event = (EventData) item;
				EventQuest00505 self = (EventQuest00505) target;
				// Stage cases such as this one call advanceEvent on the owner and do nothing else.
				self.advanceEvent("");
				break;
			}
			
			case 1:
			{
				EventData event = (EventData) item;
				Event5502 self = (Event5502) target;
				self.advanceEvent(null);
				break;
			}
			
			case 2:
			{
				EventData event = (EventData) item;
				// Input on the current garden scene is turned off before the display refresh; this
				// reads the static GardenScene.current, so a garden scene must be current when the
				// task finishes.
				GardenScene.current.setInputEnabled(false);
				PlantGrowCallback self = (PlantGrowCallback) target;
				self.garden.updateDisplay();
				break;
			}
			
			case 3:
			{
				EventData event = (EventData) item;
				PlantGrowEffect self = (PlantGrowEffect) target;
				// Hides the seed sprite and sets its rotation back to 0, undoing the visibility
				// that onStarted case 3 turned on, so the sprite is unrotated the next time it is
				// shown.
				Entity sprite = self.owner.seedSprite;
				sprite.visible = false;
				sprite.setRotation(0.0F);
				break;
			}
			
			case 4:
			{
				EventData event = (EventData) item;
				Event401A self = (Event401A) target;
				self.advanceEvent(null);
				break;
			}
			
			case 5:
			{
				EventData event = (EventData) item;
				Event401B self = (Event401B) target;
				self.advanceEvent("");
				break;
			}
			
			case 6:
			{
				EventData event = (EventData) item;
				Event402B self = (Event402B) target;
				self.advanceEvent(null);
				break;
			}
			
			case 7:
			{
				EventData event = (EventData) item;
				EventQuest00502 self = (EventQuest00502) target;
				self.advanceEvent(null);
				break;
			}
			
			case 8:
			{
				EventData event = (EventData) item;
				// Cases 8 and 9 share one path: both hand the event itself to the door, unlike the
				// stage cases, which never pass the event on.
				DoorEvent501 door = (DoorEvent501) target;
				door.handleFinished(event);
				break;
			}
			
			case 9:
			{
				EventData event = (EventData) item;
				DoorEvent501 door = (DoorEvent501) target;
				door.handleFinished(event);
				break;
			}
			
			case 10:
			{
				EventData event = (EventData) item;
				Event501B self = (Event501B) target;
				self.advanceEvent(null);
				break;
			}
			
			case 11:
			{
				EventData event = (EventData) item;
				EventQuest00101 self = (EventQuest00101) target;
				self.advanceEvent(null);
				break;
			}
			
			case 12:
			{
				EventData event = (EventData) item;
				Event3104A self = (Event3104A) target;
				self.advanceEvent(null);
				break;
			}
			
			case 13:
			{
				EventData event = (EventData) item;
				EventQuest00410 self = (EventQuest00410) target;
				self.advanceEvent(null);
				break;
			}
			
			case 14:
			{
				EventData event = (EventData) item;
				Event5703A self = (Event5703A) target;
				self.advanceEvent(null);
				break;
			}
			
			case 15:
			{
				EventData event = (EventData) item;
				Event5704B self = (Event5704B) target;
				self.advanceEvent(null);
				break;
			}
			
			case 16:
			{
				EventData event = (EventData) item;
				EventQuest00508 self = (EventQuest00508) target;
				self.advanceEvent(null);
				break;
			}
			
			case 17:
			{
				EventData event = (EventData) item;
				Event601A self = (Event601A) target;
				self.advanceEvent(null);
				break;
			}
			
			case 18:
			{
				EventData event = (EventData) item;
				Event602A self = (Event602A) target;
				self.advanceEvent(null);
				break;
			}
			
			case 19:
			{
				EventData event = (EventData) item;
				Event602B self = (Event602B) target;
				self.advanceEvent("");
				break;
			}
			
			case 20:
			{
				EventData event = (EventData) item;
				Event603A self = (Event603A) target;
				self.advanceEvent(null);
				break;
			}
			
			case 21:
			{
				EventData event = (EventData) item;
				Event603B self = (Event603B) target;
				self.advanceEvent("");
				break;
			}
			
			case 22:
			{
				EventData event = (EventData) item;
				Event3202 self = (Event3202) target;
				self.advanceEvent(null);
				break;
			}
			
			case 23:
			{
				EventData event = (EventData) item;
				Event3203 self = (Event3203) target;
				self.advanceEvent(null);
				break;
			}
			
			case 24:
			{
				EventData event = (EventData) item;
				Event3204 self = (Event3204) target;
				self.advanceEvent(null);
				break;
			}
			
			case 25:
			{
				EventData event = (EventData) item;
				Event3205 self = (Event3205) target;
				self.advanceEvent(null);
				break;
			}
			
			case 26:
			{
				EventData event = (EventData) item;
				Event5801A self = (Event5801A) target;
				self.advanceEvent(null);
				break;
			}
			
			case 27:
			{
				EventData event = (EventData) item;
				// Does not act directly: it posts a new MultiCallback that wraps this handler with
				// id 6 to the inventory scene's update handler, so the work runs later on that
				// handler; InventoryScene.instance must be set at this point.
				InventoryScene.instance.updateHandler.post(new MultiCallback(this, 6), true);
				break;
			}
			
			case 28:
			{
				EventData event = (EventData) item;
				// Same pattern as case 27, but it posts an ActionCallback with id 0; both cases
				// pass true as the second post argument.
				InventoryScene.instance.updateHandler.post(new ActionCallback(this, 0), true);
				break;
			}
				
			default:
			{
				EventData event = (EventData) item;
				// Reached by every caseId not listed, including negative values and values above
				// 28; a handler built with such a number and any owner other than Event701B fails
				// at this cast.
				Event701B self = (Event701B) target;
				self.advanceEvent(null);
				break;
			}
		}
		return;
	}
	
	@Override
	public final void onStarted(EventContext context, Object item)
	{
		// Only cases 3, 8 and 9 act on start; the rest only perform the EventData cast, which can
		// still throw for an item of the wrong type.
		switch (caseId)
		{
			case 0:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 1:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 2:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 3:
			{
				EventData event = (EventData) item;
				PlantGrowEffect self = (PlantGrowEffect) target;
				// Shows the seed sprite when the task begins; onFinished case 3 hides it again, so
				// the two calls bracket the task's run.
				self.owner.seedSprite.visible = true;
				break;
			}
			
			case 4:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 5:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 6:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 7:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 8:
			{
				EventData event = (EventData) item;
				DoorEvent501 door = (DoorEvent501) target;
				// The door gets handleStarted here and handleFinished from onFinished, for both
				// case numbers.
				door.handleStarted(event);
				break;
			}
			
			case 9:
			{
				EventData event = (EventData) item;
				DoorEvent501 door = (DoorEvent501) target;
				door.handleStarted(event);
				break;
			}
			
			case 10:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 11:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 12:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 13:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 14:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 15:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 16:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 17:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 18:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 19:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 20:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 21:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 22:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 23:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 24:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 25:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 26:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 27:
			{
				EventData event = (EventData) item;
				break;
			}
			
			case 28:
			{
				EventData event = (EventData) item;
				break;
			}
			
			default:
			{
				EventData event = (EventData) item;
				break;
			}
		}
		return;
	}
}

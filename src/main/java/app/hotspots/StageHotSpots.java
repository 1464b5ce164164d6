/*
 * Registers the interactive hot spots for one of many stage layouts, chosen by an integer index
 * fixed at construction, and reports that layout's weather effect. On entry, onEnter appends
 * HotSpot entries to the shared GameContext.instance.hotSpots list. Each entry pairs a trigger
 * type, the directions it lists, four integer values and the fully qualified name of an Event
 * class, sometimes with a string tag; other spots are made through actors or sprites held by the
 * stage's concrete asset class. Several branches choose the Event class from quest progress, an
 * unlock flag, the time slot or an asset's entry variant, so the result depends on saved state at
 * the moment of entry. Branches that cast GameContext.instance.stageAssets need the matching asset
 * class to be loaded before onEnter runs, and the resource, time slot and disposal hooks are
 * empty.
 */
package app.hotspots;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionBubbleTask;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event101;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event102A;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event105;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event106A;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event107;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event108;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event110;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event201A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event202A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event207;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event401A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event501A;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event502;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event503;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event601A;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event602A;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event603A;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event604;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event605;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event701A;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event702A;
import com.torrono.beyondcode.brinolin.stage.s08_inn.Event801A;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2301A;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2302;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2303;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2402;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2403;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2404;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2405;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2406;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2407A;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.Event2501A;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.Event2502;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.Event2503;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.Event2504A;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.GraveEntranceAssets;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3101A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3102A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3103A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3104A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3105A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3106A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3107;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3201A;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3202;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3203;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3204;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3205;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3206;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3207;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3208A;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.GuildGalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.CottageStageAssets;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3301A;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3302;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3303;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3401A;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.Event3402;
import com.torrono.beyondcode.brinolin.stage.s48_bank.Event4801A;
import com.torrono.beyondcode.brinolin.stage.s48_bank.Event4802;
import com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4901A;
import com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902;
import com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4903;
import com.torrono.beyondcode.brinolin.stage.s49_store_attire.StoreAttireStageAssets;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5001A;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5002;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5003A;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5006;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.DesertClearingGoblinStageAssets;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.Event5301A;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.Event5302A;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.Event5303;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.Event5401A;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.Event5402A;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.Event5501A;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.Event5502;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.Event5503A;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.DalroTroStageAssets;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.Event5601A;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.Event5602A;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.Event5602C;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.Event5701A;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.Event5702A;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.Event5703A;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.Event5704A;
import com.torrono.beyondcode.brinolin.stage.s58_forge.Event5801A;
import com.torrono.beyondcode.brinolin.stage.s58_forge.Event5802;
import com.torrono.beyondcode.brinolin.stage.s58_forge.ForgeStageAssets;

import stage.StageBase;
import app.hotspot.HotSpot;
import resource.ResourceLoader;
import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

/**
 * One class covers every layout, and stageIndex is its only state. Both onEnter and
 * getWeatherEffectType switch on it, so a new layout needs a case in each. Without them it gets
 * the default warehouse hot spots and a null weather type.
 */
public final class StageHotSpots extends StageBase
{
	/**
	 * Public and fixed at construction, with no range check. An unknown index is accepted here and
	 * only shows up later, as the warehouse hot spots and a null weather type.
	 */
	public final int stageIndex;

	// ===========================================================
	// Constructors
	// ===========================================================

	public StageHotSpots(int pStageIndex)
	{
		// Only stores the index; no hot spots are made and no assets are touched until onEnter
		// runs.
		this.stageIndex = pStageIndex;
	}

	// ===========================================================
	// Init Step 1: Load Resources
	// ===========================================================

	@Override
	public final void loadResources(Engine pEngine, ResourceLoader pResourceLoader)
	{
	}

	// ===========================================================
	// Init Step 2: Load Hot Spots
	// ===========================================================

	@Override
	public final void onEnter(SceneContext pSceneContext)
	{
		// Each case appends to the shared GameContext.instance.hotSpots list and never clears it,
		// so running this twice for one scene would register every spot twice. Any index not
		// listed below, including negative ones and values above 28, falls into the default
		// warehouse branch rather than adding nothing.
		switch (stageIndex)
		{
			// bank
			case 0: {
				// Every branch works through the global singletons GameContext.instance and
				// EventParameter.instance rather than through arguments, and pSceneContext is only
				// handed on to the helper methods. In case 0 the first spot is a DOWN-facing door,
				// followed by two UP-facing talk spots that share Event4802.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.DOWN},
						216, 596, 132, 30, Event4801A.class.getName()));

				// This talk spot uses the constructor form with a trailing tag, "teller_A". The
				// next spot has the same trigger, direction and last three numbers but starts at
				// 328 instead of 228 and passes no tag. The two spots therefore differ only in
				// their numbers and in whether a tag is given.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON,
						new Direction[]{Direction.UP},
						228, 360, 60, 20, Event4802.class.getName(), "teller_A"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON,
						new Direction[]{Direction.UP},
						328, 360, 60, 20, Event4802.class.getName()));
				// Every case ends in return or break except case 28, which falls into 27. Removing
				// one of these exits would make a stage also register the next case's spots in the
				// shared list.
				return;
			}

			// evvotra
			case 1: {
				// Case 1 registers one LEFT-facing door and two UP-facing buttons. It casts no
				// asset class, so this branch does not depend on the type held in stageAssets.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.LEFT},
						200, 340, 60, 40, Event2301A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						286, 274, 60, 50, Event2302.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						70, 360, 50, 50, Event2303.class.getName()));
				return;
			}

			// attire store
			case 2: {
				// The cast requires StoreAttireStageAssets. Any other loaded asset type throws
				// ClassCastException here, before this case adds anything.
				final StoreAttireStageAssets stageAssets = (StoreAttireStageAssets)GameContext.instance.stageAssets;

				// The door uses the same four numbers (260, 596, 44, 30) as the alchemy store door
				// in case 4, but each case names its own Event class.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.DOWN},
						260, 596, 44, 30, Event4901A.class.getName()));

				// The bubble object is taken from the store head in the assets, and every entry
				// into this stage starts a new ActionBubbleTask on it, built with the value 2.
				final ActionBubble actionBubble = stageAssets.storeHead.actionBubble;
				actionBubble.playSequence(new ActionBubbleTask(actionBubble, 2));

				// Here createDefaultHotSpot receives the tag "store_attire". The other actors in
				// this class pass null in that position.
				stageAssets.storeHead.createDefaultHotSpot(Event4902.class.getName(), "store_attire");

				// The employee uses createHotSpot with an explicit direction list of LEFT, RIGHT
				// and UP, rather than the default form used for the store head, and passes null as
				// the last argument.
				stageAssets.femaleEmployee
						.createHotSpot(Event4903.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
				return;
			}

			// hideout
			case 3: {
				// The trigger TRIGGER_USE_BUTTON2, all four directions and the closing values 142,
				// 64 recur in cases 5, 10, 15, 16, 18 and 20. In each case only the first two
				// numbers and the Event class change, for example 76, 880 here and 264, 520 for
				// the grave entrance.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
						76, 880, 142, 64, Event2402.class.getName()));

				// The four UP-facing buttons come in pairs. Event2403 and Event2404 share 200 and
				// a 24 by 28 size, differing only in 600 vs 664. Event2405 and Event2406 share 220
				// but differ in both the first number and the third (24 vs 36).
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						600, 200, 24, 28, Event2403.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						664, 200, 24, 28, Event2404.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						248, 220, 24, 28, Event2405.class.getName()));

				// After this spot is added, the gnome's hot spot comes from HideoutStageAssets. If
				// another asset type is loaded, that cast throws after all five list entries are
				// already in the shared list, leaving a partial registration.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						416, 220, 36, 28, Event2406.class.getName()));

				((HideoutStageAssets)GameContext.instance.stageAssets).gnome
						.createHotSpot(Event2407A.class.getName(), new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN }, null);
				return;
			}

			// alchemy store
			case 4: {
				// Case 4 mixes the two HotSpot constructor forms: a single Direction and a
				// Direction array. Both are used for UP-only spots, and Java selects the overload
				// from the argument type.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.DOWN},
						260, 596, 44, 30, Event5001A.class.getName()));

				// A bare Direction.UP selects the single-direction constructor. The spot at 332,
				// 304 below passes the same direction wrapped in an array.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						436, 288, 52, 20, Event5002.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						240, 312, 64, 20, Event5003A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						332, 304, 36, 20, Event5006.class.getName()));
				return;
			}

			// grave entrance
			case 5: {
				// The grave entrance casts GraveEntranceAssets twice: once for the sign sprite and
				// once for the cowboy. A wrong asset type throws only after the first two list
				// entries have been added.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
						264, 520, 142, 64, Event2501A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						308, 260, 64, 48, Event2503.class.getName()));

				((GraveEntranceAssets)GameContext.instance.stageAssets).signSprite.addHotSpot(Event2502.class.getName(),
						new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN }, null);

				// On every entry the cowboy is placed at 148, 196 and turned DOWN before its hot
				// spot is created. Each visit therefore starts it from the same position and
				// facing.
				final ActorAbstract cowboyActor = ((GraveEntranceAssets)GameContext.instance.stageAssets).cowboyActor;
				cowboyActor.setPosition(148, 196);
				cowboyActor.standFacing(Direction.DOWN);
				cowboyActor.createDefaultHotSpot(Event2504A.class.getName(), null);
				return;
			}

			// Case 6 adds no hot spots. Its only effect in this class is the NORMAL weather that
			// getWeatherEffectType returns for it.
			case 6:
				break;

			// home
			case 7: {
				// Cases 7, 8 and 9 share seven spot positions. This first LEFT-facing spot (120,
				// 374, 60, 60, Event101) is identical in all three; case 7 chooses three of the
				// other Event classes from quest progress.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.LEFT,
						120, 374, 60, 60, Event101.class.getName()));

				// Exactly one door spot is added at 380, 698. It uses Event102A only when quest
				// entry 2 is started and its step is at least 1; otherwise it uses
				// EventQuest00302. For example, started at step 0 gives EventQuest00302, started
				// at step 3 gives Event102A, and not started gives EventQuest00302 whatever the
				// step.
				if (EventParameter.instance.questStatusList.get(2).isStarted() && EventParameter.instance.questStatusList.get(2).getStep() >= 1) {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
							Direction.DOWN,
							380, 698, 96, 64, Event102A.class.getName()));
				}
				else {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
							Direction.DOWN,
							380, 698, 96, 64, EventQuest00302.class.getName()));
				}

				// The RIGHT-facing spot uses EventQuest00303 only when quest 2 is started at
				// exactly step 6, and Event105 otherwise. At step 6 the door check above also
				// passes (6 >= 1), so that state yields Event102A together with EventQuest00303.
				if (EventParameter.instance.questStatusList.get(2).isStarted() && EventParameter.instance.questStatusList.get(2).getStep() == 6) {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
							Direction.RIGHT,
							482, 284, 40, 148, EventQuest00303.class.getName()));
				}
				else {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
							Direction.RIGHT,
							482, 284, 40, 148, Event105.class.getName()));
				}

				// This check reads quest list entry 80 and tests only its step, without isStarted.
				// Step 7 puts EventQuest00301 on the spot at 504, 524; any other step puts
				// Event106A there.
				if (EventParameter.instance.questStatusList.get(80).getStep() == 7) {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
							Direction.UP,
							504, 524, 52, 40, EventQuest00301.class.getName()));
				}
				else {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
							Direction.UP,
							504, 524, 52, 40, Event106A.class.getName()));
				}

				// The last three UP-facing spots (Event107, Event110, Event108) have the same
				// numbers in cases 7, 8 and 9 and never depend on quest state.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						210, 240, 54, 54, Event107.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						310, 268, 60, 30, Event110.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						404, 268, 60, 30, Event108.class.getName()));
				// Break leaves the switch, and since nothing follows it the method ends, which has
				// the same effect as the returns in the other cases.
				break;
			}

			// home
			case 8: {
				// Case 8 keeps case 7's layout but ties only the door to quest entry 3. Here the
				// RIGHT and UP spots always use Event105 and Event106A.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.LEFT,
						120, 374, 60, 60, Event101.class.getName()));

				// Quest 3 started at step 0 gives EventQuest00401 on the door. Started at step 1,
				// or not started at all, gives Event102A.
				if (EventParameter.instance.questStatusList.get(3).isStarted() && EventParameter.instance.questStatusList.get(3).getStep() == 0) {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
							Direction.DOWN,
							380, 698, 96, 64, EventQuest00401.class.getName()));
				}
				else {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
							Direction.DOWN,
							380, 698, 96, 64, Event102A.class.getName()));
				}

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.RIGHT,
						482, 284, 40, 148, Event105.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						504, 524, 52, 40, Event106A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						210, 240, 54, 54, Event107.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						310, 268, 60, 30, Event110.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						404, 268, 60, 30, Event108.class.getName()));
				return;
			}

			// home
			case 9: {
				// Case 9 has no quest checks. It registers the same seven spots as case 8, with
				// the door always bound to Event102A.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.LEFT,
						120, 374, 60, 60, Event101.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						Direction.DOWN,
						380, 698, 96, 64, Event102A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.RIGHT,
						482, 284, 40, 148, Event105.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						504, 524, 52, 40, Event106A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						210, 240, 54, 54, Event107.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						310, 268, 60, 30, Event110.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						404, 268, 60, 30, Event108.class.getName()));
				return;
			}

			// desert clearing goblin
			case 10:

				// The two TRIGGER_EVENT spots share Event5301A and differ in tag ("goblin" vs
				// "ruin"), direction and numbers. The fourth number here, 3000, is far larger than
				// any other in this class.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
						new Direction[]{Direction.LEFT},
						48, 1128, 20, 3000, Event5301A.class.getName(), "goblin"));

				((DesertClearingGoblinStageAssets)GameContext.instance.stageAssets).updateBridgeState(3);

				// Before this spot is added, the bridge state is set to 3 through
				// DesertClearingGoblinStageAssets. A different asset type throws at that call with
				// only the "goblin" spot already in the list.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
						new Direction[]{Direction.RIGHT},
						1172, 544, 20, 148, Event5301A.class.getName(), "ruin"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
						1118, 1976, 142, 64, Event5302A.class.getName()));

				// Event5303 is bound to six spots told apart by tag: one "cage", three "hut" and
				// two "ruin". Spots that share a tag differ only in their numbers, such as the two
				// "ruin" spots at 984 and 780 with the same 1964.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.DOWN},
						72, 1716, 284, 236, Event5303.class.getName(), "cage"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.UP},
						120, 1452, 96, 20, Event5303.class.getName(), "hut"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.UP},
						1112, 1520, 96, 20, Event5303.class.getName(), "hut"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.UP},
						1040, 1776, 168, 20, Event5303.class.getName(), "hut"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.UP},
						984, 1964, 60, 20, Event5303.class.getName(), "ruin"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.UP},
						780, 1964, 60, 20, Event5303.class.getName(), "ruin"));

				return;

			// store
			case 11: {
				// The door, the LEFT-facing button and the UP-facing button keep the same numbers
				// in cases 11, 12 and 13. Only case 12 varies the Event class on the UP button.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						Direction.DOWN,
						590, 698, 96, 64, Event201A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.LEFT,
						458, 660, 90, 36, Event203A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						518, 240, 60, 60, Event202A.class.getName()));

				// The actor comes from the bottomRightPropSprites field of StoreStageAssets. It is
				// placed at 622, 440, set to wander vertically with the value 20, and then given
				// an Event207 hot spot with a null last argument.
				final ActorAbstract wanderingActor = ((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites;
				wanderingActor.setPosition(622, 440);
				wanderingActor.startWander(WanderMode.VERTICAL, 20);
				wanderingActor.createDefaultHotSpot(Event207.class.getName(), null);
				return;
			}

			// store
			case 12: {
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						Direction.DOWN,
						590, 698, 96, 64, Event201A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.LEFT,
						458, 660, 90, 36, Event203A.class.getName()));

				// Quest entry 4 started at step 0 puts EventQuest00501 on the UP-facing spot at
				// 518, 240 in place of Event202A. Any other state, including not started, keeps
				// Event202A.
				if (EventParameter.instance.questStatusList.get(4).isStarted() && EventParameter.instance.questStatusList.get(4).getStep() == 0) {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
							Direction.UP,
							518, 240, 60, 60, EventQuest00501.class.getName()));
				}
				else {
					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
							Direction.UP,
							518, 240, 60, 60, Event202A.class.getName()));
				}

				// The actor setup is the same as in case 11: position 622, 440, vertical wander
				// with 20, and an Event207 hot spot.
				final ActorAbstract wanderingActor = ((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites;
				wanderingActor.setPosition(622, 440);
				wanderingActor.startWander(WanderMode.VERTICAL, 20);
				wanderingActor.createDefaultHotSpot(Event207.class.getName(), null);
				return;
			}

			// store
			case 13: {
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						Direction.DOWN,
						590, 698, 96, 64, Event201A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.LEFT,
						458, 660, 90, 36, Event203A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						518, 240, 60, 60, Event202A.class.getName()));

				// The actor is set up only when quest entry 0's step is not 7. At step 7 this
				// branch neither positions it, starts its wander nor gives it a hot spot. When it
				// does run, the values (622, 480 and 40) differ from those in cases 11 and 12
				// (622, 440 and 20).
				if (EventParameter.instance.questStatusList.get(0).getStep() != 7) {
					final ActorAbstract wanderingActor = ((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites;
					wanderingActor.setPosition(622, 480);
					wanderingActor.startWander(WanderMode.VERTICAL, 40);
					wanderingActor.createDefaultHotSpot(Event207.class.getName(), null);
				}
				return;
			}

			// desert clearing ruin
			case 14:
				// Both spots in case 14 pass null explicitly as the tag, through the
				// seven-argument constructor form.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
						new Direction[]{Direction.DOWN},
						444, 764, 172, 20, Event5401A.class.getName(), null));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						516, 412, 80, 20, Event5402A.class.getName(), null));

				return;

			// highland clearing
			case 15:
				// Cases 15 and 16 are identical here, and getWeatherEffectType returns MIST_2 for
				// both, so nothing in this class tells the two indices apart.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
						550, 1168, 142, 64, Event5501A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						1008, 516, 36, 20, Event5502.class.getName()));

				// The pilot gets a hot spot only when the field is non-null and visible at the
				// moment of entry. If the pilot becomes visible later, this method adds nothing
				// for it.
				final ActorAbstract pilotActor = ((DalroTroStageAssets)GameContext.instance.stageAssets).pilotActor;
				if (pilotActor != null && pilotActor.visible) {
					pilotActor.createDefaultHotSpot(Event5503A.class.getName(), null);
				}

				return;

			// highland clearing
			case 16:
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
						550, 1168, 142, 64, Event5501A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						1008, 516, 36, 20, Event5502.class.getName()));

				// Same null and visibility guard as in case 15, using a second local name so it
				// does not clash with the one declared in that case's scope.
				final ActorAbstract pilotActor2 = ((DalroTroStageAssets)GameContext.instance.stageAssets).pilotActor;
				if (pilotActor2 != null && pilotActor2.visible) {
					pilotActor2.createDefaultHotSpot(Event5503A.class.getName(), null);
				}

				return;

			// avenue
			case 17: {
				// The avenue uses TRIGGER_USE_DOOR rather than TRIGGER_USE_DOOR2 for its UP-facing
				// door, alongside one DOWN-facing TRIGGER_EVENT spot.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
						new Direction[]{Direction.DOWN},
						540, 938, 172, 16, Event401A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
						new Direction[]{Direction.UP},
						856, 258, 92, 56, Event402A.class.getName()));

				return;
			}

			// cave clearing
			case 18:

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
						264, 550, 142, 64, Event5601A.class.getName()));

				// Exactly one of two spots is added. When the citadel is unlocked, a DOOR2 with
				// Event5602A goes at 292, 244, 90, 80; otherwise a talk spot with Event5602C goes
				// at 292, 284, 90, 20. The two share 292 and 90 but differ in their other two
				// numbers.
				if (EventParameter.instance.isCITADELUnlocked) {

					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
							new Direction[]{Direction.UP},
							292, 244, 90, 80, Event5602A.class.getName()));
				}
				else {

					GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON,
							new Direction[]{Direction.UP},
							292, 284, 90, 20, Event5602C.class.getName()));

				}

				return;

			// hall
			case 19: {
				// The hall ends with four UP-facing Event503 spots that differ only in their first
				// number (132, 232, 476, 572).
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.DOWN},
						348, 512, 68, 40, Event501A.class.getName()));

				// This spot lists all four directions, in the order UP, DOWN, LEFT, RIGHT.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT},
						174, 278, 68, 60, Event502.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						132, 160, 56, 40, Event503.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						232, 160, 56, 40, Event503.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						476, 160, 56, 40, Event503.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						Direction.UP,
						572, 160, 56, 40, Event503.class.getName()));
				return;
			}

			// beach town
			case 20:
				// The three Event3103A doors, tagged cottageA, cottageB and cottageC, share 1348
				// and a 36 by 26 size. Two Event3104A doors are tagged warehouseA and warehouseB,
				// the same tag strings the default branch uses with Event3401A.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
						new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
						882, 648, 142, 64, Event3101A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
						new Direction[]{Direction.UP},
						532, 720, 48, 24, Event3102A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
						new Direction[]{Direction.UP},
						346, 1348, 36, 26, Event3103A.class.getName(), "cottageA"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
						new Direction[]{Direction.UP},
						764, 1348, 36, 26, Event3103A.class.getName(), "cottageB"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
						new Direction[]{Direction.UP},
						1432, 1348, 36, 26, Event3103A.class.getName(), "cottageC"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
						new Direction[]{Direction.UP},
						1424, 706, 122, 26, Event3104A.class.getName(), "warehouseA"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
						new Direction[]{Direction.UP},
						1830, 1678, 122, 26, Event3104A.class.getName(), "warehouseB"));

				// Two TRIGGER_EVENT spots follow: one facing DOWN, and one facing LEFT whose
				// fourth number is 400.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
						new Direction[]{Direction.DOWN},
						1820, 1872, 140, 24, Event3105A.class.getName()));

				// After this spot, the sign sprite's hot spot and the lights are set through
				// GalroRelStageAssets. Lights are enabled on every entry, and nothing in this
				// class turns them off again.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
						new Direction[]{Direction.LEFT},
						162, 1634, 48, 400, Event3106A.class.getName()));

				((GalroRelStageAssets)GameContext.instance.stageAssets).pellaLorSignSprite.addHotSpot(Event3107.class.getName(),
						new Direction[] { Direction.LEFT, Direction.UP, Direction.DOWN }, null);

				((GalroRelStageAssets)GameContext.instance.stageAssets).setLightsEnabled(true);

				return;

			// citadel
			case 21: {
				// The citadel registers four DOOR2 spots. The two Event5703A doors, tagged hut_A
				// and hut_B, differ only in their first number (684 vs 1080). The last spot is a
				// TRIGGER_EVENT that uses the single-direction form.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.DOWN},
						744, 672, 108, 40, Event5701A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.RIGHT},
						980, 602, 30, 64, Event5702A.class.getName()));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.UP},
						684, 358, 32, 10, Event5703A.class.getName(), "hut_A"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.UP},
						1080, 358, 32, 10, Event5703A.class.getName(), "hut_B"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
						Direction.UP,
						188, 276, 104, 20, Event5704A.class.getName()));
				return;
			}

			// Cases 22 to 26 each call their own helper and then return, so no helper runs for any
			// other index.
			case 22: addIntersectionHotSpots(pSceneContext); return;
			case 23: addGuildGalroRelHotSpots(pSceneContext); return;
			case 24: addForgeHotSpots(pSceneContext); return;
			case 25: addTavernHotSpots(pSceneContext); return;
			case 26: addCottageHotSpots(pSceneContext); return;

			// falls through to the empty stage below
			case 28: addInnHotSpots(pSceneContext);
			// Case 27 on its own registers nothing and has no weather entry, so
			// getWeatherEffectType returns null for it.
			case 27:
				return;

			// warehouse
			default:
			{
				// The default branch binds two DOWN-facing doors to Event3401A, tagged warehouseA
				// and warehouseB. They differ in their first two numbers (236, 882 vs 800, 1362).
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.DOWN},
						236, 882, 62, 20, Event3401A.class.getName(), "warehouseA"));

				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
						new Direction[]{Direction.DOWN},
						800, 1362, 62, 20, Event3401A.class.getName(), "warehouseB"));

				// A single UP-facing button with Event3402 completes the default set of three
				// spots.
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
						new Direction[]{Direction.UP},
						796, 522, 26, 20, Event3402.class.getName()));

				return;
			}
		}
	}


	// -------------------------- Mini-Method

	private final void addIntersectionHotSpots(final SceneContext pSceneContext) {

		// The intersection always gets five fixed spots, with no quest or asset checks. The three
		// TRIGGER_EVENT spots face LEFT, UP and RIGHT; the two buttons list several directions
		// each.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
				new Direction[]{Direction.LEFT},
				438, 658, 40, 242, Event601A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
				new Direction[]{Direction.UP},
				722, 312, 266, 76, Event602A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
				new Direction[]{Direction.RIGHT},
				1238, 678, 40, 222, Event603A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[]{Direction.LEFT, Direction.UP},
				686, 636, 52, 36, Event604.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[]{Direction.RIGHT, Direction.LEFT, Direction.UP},
				984, 704, 140, 60, Event605.class.getName()));

	}

	/**
	 * Five spots use the Direction array form and two use the single Direction form, all with
	 * fixed numbers.
	 */
	private final void addGuildGalroRelHotSpots(final SceneContext pSceneContext) {

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 120, 860, 104, 60, Event3201A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 80, 280, 16, 40, Event3202.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 268, 280, 20, 40, Event3203.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 354, 280, 16, 40, Event3204.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 626, 274, 86, 40, Event3205.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 72, 608, 56, 40, Event3206.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 392, 588, 80, 24, Event3207.class.getName()));

		// The local blackMage is read from the displayOneTexture field of
		// GuildGalroRelStageAssets. It is placed at 504, 512, turned DOWN, and then given an
		// Event3208A hot spot listing UP and LEFT.
		ActorAbstract blackMage = ((GuildGalroRelStageAssets)GameContext.instance.stageAssets).displayOneTexture;
		blackMage.setPosition(504, 512);
		blackMage.standFacing(Direction.DOWN);
		blackMage.createHotSpot(Event3208A.class.getName(), new Direction[] { Direction.UP, Direction.LEFT }, null);

	}

	/**
	 * The forger's hot spot is created before arrangeForgeActors(false) runs and before the door
	 * spot is added. ForgeStageAssets is cast twice, so a wrong asset type throws at the first
	 * cast, before anything is registered.
	 */
	private final void addForgeHotSpots(final SceneContext pSceneContext) {

		final ActorAbstract forger = ((ForgeStageAssets)GameContext.instance.stageAssets).forger;

		// The branch is chosen from GeneralParameter.current's effective time slot at entry. NIGHT
		// gives the default hot spot, and any other slot gives an explicit LEFT, RIGHT, DOWN list.
		// Because onTimeSlotChanged is empty, a slot change while in this stage does not swap the
		// variant.
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			forger.createDefaultHotSpot(Event5802.class.getName(), null);
		}
		else {
			forger.createHotSpot(Event5802.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, null);
		}

		((ForgeStageAssets)GameContext.instance.stageAssets).arrangeForgeActors(false);

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 1158, 436, 88, 40, Event5801A.class.getName()));
	}

	/**
	 * The tavern gets two fixed DOOR2 spots: Event701A facing DOWN and Event702A facing UP.
	 */
	private final void addTavernHotSpots(final SceneContext pSceneContext) {

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 322, 688, 122, 40, Event701A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.UP}, 188, 368, 96, 52, Event702A.class.getName()));

	}

	/**
	 * The cast comes first, so a wrong asset type throws before any cottage spot is added.
	 */
	private final void addCottageHotSpots(final SceneContext pSceneContext) {

		final CottageStageAssets stageAssets = (CottageStageAssets)GameContext.instance.stageAssets;

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 306, 594, 62, 20, Event3301A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 516, 422, 36, 20, Event3302.class.getName()));

		// An entry variant of 0 adds a third UP-facing spot with Event3303. Any other variant
		// leaves only the door and the Event3302 button.
		if (stageAssets.getEntryVariant() == 0) {
			GameContext.instance.hotSpots.add(new HotSpot(
					HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 282, 304, 36, 20, Event3303.class.getName()));
		}

	}

	/**
	 * Called only from case 28; it adds one UP-facing DOOR2 with Event801A.
	 */
	private final void addInnHotSpots(final SceneContext pSceneContext) {

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.UP}, 584, 336, 124, 40, Event801A.class.getName()));

	}

	/**
	 * Empty, so hot spots chosen from the time slot, as in the forge branch, stay as onEnter set
	 * them until the stage is entered again.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot pTimeSlot) {}

	/**
	 * Empty; the class holds only stageIndex and reads GameContext.instance.stageAssets, without
	 * loading anything of its own.
	 */
	@Override
	public final void releaseResources()
	{
	}

	/**
	 * Empty; the actors configured in onEnter are fields of the stage asset objects, not of this
	 * class.
	 */
	@Override
	public final void disposeActors()
	{
	}

	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		// Switches on the same stageIndex as onEnter, but lists only six indices.
		switch (stageIndex)
		{
			// Indices 3, 6 and 10 return NORMAL. For 6, this is the only effect this class has.
			case 3:
			case 6:
			case 10:
				return WeatherEffectType.NORMAL;

			// Only index 5, the grave entrance branch, returns FOG.
			case 5:
				return WeatherEffectType.FOG;

			// The two highland clearing indices, 15 and 16, share MIST_2.
			case 15:
			case 16:
				return WeatherEffectType.MIST_2;

			// Any other index, such as 7 or a value reaching the warehouse default in onEnter,
			// gets null rather than NORMAL, so null and NORMAL are distinct results of this
			// method.
			default:
				return null;
		}
	}
}

/*
 * Builds the interaction hot spots for one stage picked by an integer id, and reports a weather
 * effect for a few of those ids. The id is fixed when the object is constructed. It drives a large
 * switch in onEnter that appends HotSpot objects to the shared GameContext.instance.hotSpots list.
 * For some stages it also asks actors held in GameContext.instance.stageAssets to create their own
 * hot spots. Several stages read a variant number from their assets, or quest and unlock flags
 * from EventParameter.instance, so those must hold the right values before onEnter runs. Each spot
 * names the event it triggers by the event class's fully qualified name, sometimes with an extra
 * string key.
 */
package app.dialog;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event901A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event902A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event904;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event905;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1001A;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1002;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1003;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1004;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1201A;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1202;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1301A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1302A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1303;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1304A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1305;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1401A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1403;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1405;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1406;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1407;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1501A;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1505;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.DorleNexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1601A;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1603;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.Event1604;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.ChamberStageAssets;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.Event1701A;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.Event1702;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.Event1703A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1802A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1803A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1804A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1805A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1806;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1810A;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1901A;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1902;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1903;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1904;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1905;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1906;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1907;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1908A;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.GarraNoStageAssets;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2001A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2002A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2003;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2101A;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2102;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2103;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3501A;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3502;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3503;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.Event3701A;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.LordeNiaStageAssets;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.Event3801A;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.Event3802;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3901A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3902A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3903A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3904A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3905A;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3906;
import com.torrono.beyondcode.brinolin.stage.s39_highland.HighlandStageAssets;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event4001A;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4101A;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4102A;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4103;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.AldaToStageAssets;
import com.torrono.beyondcode.brinolin.stage.s42_beach.BeachStageAssets;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4201A;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4202;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4303A;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.Event4301A;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.Event4302;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.HighlandAtticStageAssets;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4401A;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4402A;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.Event4501A;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.Event4502;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4601A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4602A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4603A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4604A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4605A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4606;
import com.torrono.beyondcode.brinolin.stage.s47_castle_gate.Event4701A;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6101A;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6102A;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6104;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6105;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6301A;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6302A;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6303;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6304;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.Event6401A;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.Event6402;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.HomesteadHouseStageAssets;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.OblaLorAssets;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.Event6701A;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;

/**
 * A StageBase whose behaviour depends only on stageId: getWeatherEffectType and onEnter both
 * switch on it. Adding a stage means adding a case to each switch that should treat it specially.
 * An id with no case falls to the defaults, which are a null weather effect and the single
 * Event4701A trigger in onEnter.
 */
public final class StageHotSpots extends StageBase {

	/**
	 * Selects the stage layout. It is final and set only in the constructor, so one instance
	 * always builds the same kind of spot set. Ids 0 to 27 have their own branches in onEnter; any
	 * other value, negative ones included, takes the default branch.
	 */
	public final int stageId;

	/**
	 * Calls the no-argument StageBase constructor, then stores the id. Stage assets, variants and
	 * quest flags are not read here; they are read only when onEnter runs, so they may still
	 * change between construction and entry.
	 */
	public StageHotSpots(final int stageId) {
		super();
		this.stageId = stageId;
	}

	private final void handleSlotA(final TimeSlot slot) {

	}

	private final void stepA() {

	}

	private final void handleSlotB(final TimeSlot slot) {

	}

	private final void stepB() {

	}

	private final void handleSlotC(final TimeSlot slot) {

	}

	private final void stepC() {

	}

	private final void handleSlotD(final TimeSlot slot) {

	}

	private final void stepD() {

	}

	private final void handleSlotE(final TimeSlot slot) {

	}

	private final void stepE() {

	}

	private final void handleSlotF(final TimeSlot slot) {

	}

	private final void stepF() {

	}

	private final void handleSlotG(final TimeSlot slot) {

	}

	private final void stepG() {

	}

	private final void handleSlotH(final TimeSlot slot) {

	}
	
	private final void stepH() {
		
	}
	private final void handleSlotI(final TimeSlot slot) {

	}

	private final void stepI() {
		
	}

	private final void handleSlotJ(final TimeSlot slot) {

	}

	private final void stepJ() {
		
	}
	
	private final void handleSlotK(final TimeSlot slot) {

	}

	private final void stepK() {
		
	}
	
	private final void handleSlotL(final TimeSlot slot) {

	}

	private final void stepL() {
		
	}
	
	private final void handleSlotM(final TimeSlot slot) {

	}

	private final void stepM() {
		
	}
	
	private final void handleSlotN(final TimeSlot slot) {

	}

	private final void stepN() {
		
	}
	
	private final void handleSlotO(final TimeSlot slot) {

	}

	private final void stepO() {
		
	}

	/**
	 * Registers the six spots of stage id 26 straight into the shared list, in the same form used
	 * by onEnter's cases. There are two wide TRIGGER_EVENT spots, three TRIGGER_USE_DOOR spots and
	 * one TRIGGER_USE_BUTTON spot, each accepting a single direction. Each spot is added as soon
	 * as it is built, so the list order follows the order of these calls.
	 */
	private final void addPlazaHotSpots(final SceneContext ref) {
		// The third and fourth floats are sizes, as the gate spot in onEnter shows by passing a
		// statue's width and height there. This first spot is therefore 600 by 16, and the next
		// one 600 by 12: long thin strips, unlike the small door and button spots below.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 				new Direction[] { Direction.DOWN }, 
				0f, 		1688f, 
				600f,	16f,
				Event4601A.class.getName()));
		
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 				new Direction[] { Direction.UP }, 
				2100f,		1200f, 
				600f,		12f,
				Event4602A.class.getName()));
		
		// The three door spots each start a different event (Event4603A, Event4604A, Event4605A).
		// Only the first is 80 wide; the other two are 28 by 28, and all three accept only UP.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 				new Direction[] { Direction.UP }, 
				772f, 		288f, 
				80f,		28f,
				Event4603A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 			new Direction[] { Direction.UP }, 
				1324f,		272f, 
				28f, 		28f,
				Event4604A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 		new Direction[] { Direction.UP }, 
				1724f,		288f, 
				28f,		28f,
				Event4605A.class.getName()));
		// The one button spot on this stage, 72 by 28, starts Event4606 and, like the doors,
		// accepts only UP.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
				1112f,		1004f, 
				72f,		28f,
				Event4606.class.getName()));
		
	}

	private final void handleSlotP(final TimeSlot slot) {

	}

	private final void stepP() {
		
	}

	/**
	 * Registers the three spots of stage id 27. One is a TRIGGER_USE_DOOR2 spot that accepts only
	 * RIGHT. The other two are TRIGGER_USE_BUTTON spots that accept only UP, and each has its own
	 * event class.
	 */
	private final void addBrireVelHotSpots(final SceneContext ref) {
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 		new Direction[] { Direction.RIGHT }, 
				324f, 		210f, 
				60f,		40f,
				Event2101A.class.getName()));
		// Both buttons use 200 as the second float and 6 as the height. They differ in the first
		// float (194 against 270) and in width (40 against 20), so they are two separate targets,
		// each starting its own event.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
				194f,	200f, 
				40f,		  6f,
				Event2102.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
				270f, 	200f, 
				20f,	  6f,
				Event2103.class.getName()));
	}

	private final void handleSlotQ(final TimeSlot slot) {
		
	}

	private final void stepQ() {
		
	}

	// ================ TICK EVENTS ================ //
	private final void onEngineTickUpperR(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotR(final TimeSlot slot) {
		
	}

	private final void stepR() {
		
	}

	private final void onEngineTickUpperS(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotS(final TimeSlot slot) {
		
	}

	private final void stepS() {
		
	}

	private final void onEngineTickUpperT(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotT(final TimeSlot slot) {
		
	}

	private final void stepT() {
		
	}

	private final void onEngineTickUpperU(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotU(final TimeSlot slot) {
		
	}

	private final void stepU() {
		
	}

	private final void onEngineTickUpperV(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotV(final TimeSlot slot) {
		
	}

	private final void stepV() {
		
	}

	private final void onEngineTickUpperW(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotW(final TimeSlot slot) {
		
	}

	private final void stepW() {
		
	}

	private final void onEngineTickUpperX(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotBlockX() {
		
	}

	private final void stepX() {
		
	}

	private final void onEngineTickUpperY(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotBlockY() {
		
	}

	private final void stepY() {
		
	}

	private final void onEngineTickUpperZ(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void handleSlotBlockZ() {
		
	}

	private final void stepZ() {
		
	}

	// ================ TICK EVENTS ================ //
	private final void onEngineTickA(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerA() {
		
	}

	private final void stepLowerA2() {
		
	}

	private final void onEngineTickB(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerB() {
		
	}

	private final void stepLowerB2() {
		
	}

	private final void onEngineTickC(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerC() {
	}

	private final void stepLowerC2() {
	}

	private final void onEngineTickD(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerD() {
	}

	private final void onEngineTickE(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerE() {
	}

	private final void onEngineTickF(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerF() {
	}

	private final void onEngineTickG(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerG() {
	}

	private final void onEngineTickH(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerH() {
	}

	private final void onEngineTickI(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerI() {
	}

	private final void onEngineTickJ(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerJ() {
	}

	private final void onEngineTickK(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerK() {
	}

	private final void onEngineTickL(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerL() {
	}

	private final void onEngineTickM(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerM() {
	}

	private final void onEngineTickN(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerN() {
	}

	private final void onEngineTickO(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerO() {
	}

	private final void onEngineTickP(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerP() {
	}

	private final void onEngineTickQ(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerQ() {
	}

	private final void onEngineTickR(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerR() {
	}

	private final void onEngineTickS(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerS() {
	}

	private final void onEngineTickT(final Engine engine,
			final ResourceLoader resources) {
		
	}

	private final void stepLowerT() {
	}

	private final void handleSlotLowerU(final TimeSlot slot) {

	}

	private final void stepLowerU() {
	}

	// ======================== TIME-SLOT EVENTS ======================== //
	private final void handleSlotLowerV(final TimeSlot slot) {

	}

	private final void stepLowerV() {
	}

	// ======================== TIME-SLOT EVENTS ======================== //
	private final void handleSlotLowerW(final TimeSlot slot) {

	}

	private final void stepLowerW() {
	}

	// ======================== TIME-SLOT EVENTS ======================== //
	private final void handleSlotLowerX(final TimeSlot slot) {

	}

	private final void stepLowerX() {
	}

	// ======================== TIME-SLOT EVENTS ======================== //
	private final void handleSlotLowerY(final TimeSlot slot) {

	}

	private final void stepLowerY() {
	}

	// ======================== TIME-SLOT EVENTS ======================== //
	private final void handleSlotLowerZ(final TimeSlot slot) {

	}

	private final void stepLowerZ() {
	}

	// ====================================================================
	// ==================== BASE EVENTS OVERRIDE ==========================
	// ====================================================================

	@Override
	public final WeatherEffectType getWeatherEffectType() {
		// Cases 4, 7 and 16 share one return by falling through. To give another stage NORMAL
		// weather, add its id to this group.
		switch (stageId) {
		case 4:
		case 7:
		case 16:
			return WeatherEffectType.NORMAL;

		// Every other id returns null rather than a WeatherEffectType, so any caller reading this
		// value must accept null.
		default:
			return null;
		}
	}

	// on enter
	@Override
	public final void releaseResources() {
	}

	@Override
	public final void loadResources(final Engine engine,
			final ResourceLoader resources) {
	}

	@Override
	public final void disposeActors() {
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot slot) {
	}

	// ====================================================================
	// ================ BASE EVENTS IMPLEMENTATION ========================
	// ====================================================================
	@Override
	public final void onEnter(final SceneContext ref) {
		// mHotSpot is a scratch reference reused by every case. Each spot is built, then added,
		// before the variable is reassigned. If the add between two constructions were removed,
		// the earlier spot would never reach the list. Stages that need asset data cast
		// GameContext.instance.stageAssets to that stage's class. If the loaded assets do not
		// match the id, the cast throws ClassCastException.
		HotSpot mHotSpot;
		// Each case ends in break. Without it, control would fall into the next case, add that
		// stage's spots too, and possibly attempt a cast to the wrong asset class.
		switch (stageId) {
		// Stage 0 adds four spots in a fixed layout with no conditions. The Event904 spot accepts
		// two directions (UP and RIGHT). The Event905 spot is tall and narrow (40 by 220) and
		// accepts only RIGHT.
		case 0:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			new Direction[] { Direction.DOWN }, 
					708f,		700f, 
					266f,		 76f,
					Event901A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 			new Direction[] { Direction.UP }, 
					908f,		412f, 
					88f, 		 40f,
					Event902A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP, Direction.RIGHT }, 
					580f, 		270f, 
					50f,		 70f,
					Event904.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.RIGHT }, 
					1172f,		440f, 
					40f,		220f,
					Event905.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 1 always adds an UP-only TRIGGER_EVENT spot and a small button. A third,
		// actor-owned spot is added only when the conditions below hold.
		case 1:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			new Direction[] { Direction.UP }, 
					726f,		288f, 
					160f,	 20f,
					Event3501A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
					1106f,		864f, 
					36f,		 20f,
					Event3502.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// This cast runs before any quest check, so the assets must be PierStageAssets even
			// when the pier quest is still locked. The angler is copied into a local so that the
			// null check, the visible check and createHotSpot all use the same reference.
			final ActorAbstract mAngler = ((PierStageAssets) GameContext.instance.stageAssets).angler;
			// The && chain checks the quest first, then null, then visible. Because null is tested
			// before visible, a missing angler never has its visible field read. The actor creates
			// its own spot, with three directions and a null last argument, instead of this code
			// adding one to the list.
			if (EventParameter.instance
					.isStageUnlockedByQuest(StageType.PIER)
					&& mAngler != null && mAngler.visible)
				mAngler.createHotSpot(Event3503.class.getName(), new Direction[] { Direction.UP,
						Direction.LEFT, Direction.RIGHT }, null);
			break;

		// Stage 2 adds eight spots with no conditions. Several of them pass a single Direction
		// instead of an array, which selects a different HotSpot constructor overload; both forms
		// are used throughout this method.
		case 2:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			Direction.DOWN, 
					2856f,		1364f, 
					156f,		 20f,
					Event6101A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			Direction.UP, 
					2704f,		940f, 
					60f,		 40f,
					Event6104.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// This spot and the last one in this case use TRIGGER_USE_BUTTON2 with all four
			// directions. The last one gets them from Direction.values(), which holds every
			// Direction constant and so follows any change to that enum.
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					2820f,		416f, 
					142f,		 64f,
					Event6102A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// Five spots here share Event6105 and differ only in geometry and their final string
			// key: gunpowder, fist, jackhammer, drill and tank. Because they share one event
			// class, the key is the value that tells the event which object was used, so each key
			// must stay distinct within this stage.
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			Direction.UP, 
					960f,		252f, 
					120f,		 40f,
					Event6105.class.getName(), "gunpowder");
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			Direction.UP, 
					1100f,		252f, 
					60f,		 40f,
					Event6105.class.getName(), "fist");
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			Direction.DOWN, 
					898f,		564f, 
					80f,		 40f,
					Event6105.class.getName(), "jackhammer");
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			Direction.DOWN, 
					1090f,		564f, 
					80f,		 40f,
					Event6105.class.getName(), "drill");
			GameContext.instance.hotSpots.add(mHotSpot);

			// reachable from every direction
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.values(), 
					964f,		460f, 
					144f,		 44f,
					Event6105.class.getName(), "tank");
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 3 adds four fixed spots: a DOWN-only door, two UP-only buttons, and an Event1004
		// button that accepts both UP and LEFT.
		case 3:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					176f, 	496f, 
					80f, 		40f,
					Event1001A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
					610f, 	300f, 
					70f, 		20f,
					Event1002.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
					480f, 	280f, 
					80f, 		10f,
					Event1003.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP, Direction.LEFT }, 
					70f, 		400f, 
					50f,		40f,
					Event1004.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 4 has a single door spot. It is also one of the three ids that
		// getWeatherEffectType maps to NORMAL.
		case 4:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					372f, 		688f, 
					52f, 		 40f,
					Event3701A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 5 adds seven fixed spots. Four of them share Event6302A and are separated by the
		// keys houseA, houseB, chapel and tower_entrance, so that event depends on receiving those
		// exact strings.
		case 5:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					1300f, 	1310f, 
					142f,		 64f,
					Event6301A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// house A
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					462f, 		984f, 
					38f, 		 24f,
					Event6302A.class.getName(), "houseA");
			GameContext.instance.hotSpots.add(mHotSpot);

			// house B
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					590f, 		1420f, 
					38f, 		 24f,
					Event6302A.class.getName(), "houseB");
			GameContext.instance.hotSpots.add(mHotSpot);

			// chapel
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					1354f, 	998f, 
					38f, 		 24f,
					Event6302A.class.getName(), "chapel");
			GameContext.instance.hotSpots.add(mHotSpot);

			// The Event6303 spot is a wide TRIGGER_EVENT area (266 by 40) that accepts all four
			// directions, unlike the UP-only keyed spots around it.
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					828f, 		1528f, 
					266f, 		 40f,
					Event6303.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
					1340f, 	1220f, 
					44f, 		 30f,
					Event6304.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// tower entrance
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					880f, 		340f, 
					156f, 		 24f,
					Event6302A.class.getName(), "tower_entrance");
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 6 adds one DOWN-only TRIGGER_USE_DOOR2 spot and one UP-only TRIGGER_USE_DOOR spot,
		// each starting its own event.
		case 6:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					358f, 		596f, 
					48f, 		40f,
					Event1201A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 			new Direction[] { Direction.UP }, 
					256f, 	400f, 
					48f, 		40f,
					Event1202.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 7 depends on the stage variant held by LordeNiaStageAssets, so those assets must
		// be the ones loaded when this case runs.
		case 7:
			// Variant 0 gets a single door that accepts LEFT. Variant 1 gets a door that accepts
			// RIGHT, at a different first float (712 against 128), plus an Event3802 button. Any
			// other variant matches no inner case, so this stage then gets no spots at all.
			switch (((LordeNiaStageAssets) GameContext.instance.stageAssets)
					.getStageVariant()) {
			case 0:
				// house A
				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.LEFT }, 
						128f, 		428f, 
						36f, 		 40f,
						Event3801A.class.getName());
				GameContext.instance.hotSpots.add(mHotSpot);
				break;

			case 1:
				// house B
				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.RIGHT }, 
						712f, 		428f, 
						32f, 		 40f,
						Event3801A.class.getName());
				GameContext.instance.hotSpots.add(mHotSpot);

				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
						180f, 	304f, 
						44f,		20f,
						Event3802.class.getName());
				GameContext.instance.hotSpots.add(mHotSpot);
				break;
			}
			// This outer break is required. The inner breaks only leave the variant switch;
			// without this one, control would fall into case 8 and cast the assets to
			// HomesteadHouseStageAssets.
			break;

		// Stage 8 always adds one door spot whose first float and key depend on the variant. Only
		// one variant adds a second door.
		case 8:
			final HomesteadHouseStageAssets homesteadHouse = (HomesteadHouseStageAssets) GameContext.instance.stageAssets;
			// The int constants 200 and 408 are widened to float. Only variant 0 yields 200 with
			// key houseA. Every other value, for example 1 or 2, yields 408 with houseB, so the
			// two ternaries must test the same condition to keep position and key paired.
			final float doorX = homesteadHouse.getStageVariant() == 0 ? 200 : 408;
			final String houseKey = homesteadHouse.getStageVariant() == 0 ? "houseA" : "houseB";
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					doorX, 		688f, 
					62f, 		 20f,
					Event6401A.class.getName(), houseKey);
			GameContext.instance.hotSpots.add(mHotSpot);

			// Only variant 1 adds the Event6402 door, passing an explicit null key. Variant 2, for
			// instance, gets the houseB door at 408 but no second door.
			if (homesteadHouse.getStageVariant() == 1) {
				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, 			new Direction[] { Direction.UP }, 
						152f, 		490f, 
						36f, 		 20f,
						Event6402.class.getName(), null);
				GameContext.instance.hotSpots.add(mHotSpot);
			}
			break;

		// The braces give this case its own scope. Case 10 declares fGateWidth and fGateHeight
		// again, and a shared switch scope would reject them as duplicate local variables.
		case 9: {
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					472f, 		424f, 
					142f,	 64f,
					Event1301A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 				Direction.UP, 
					180f, 		200f, 
					320f, 		116f,
					Event1302A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// gate
			final float fGateWidth = ((ClearingStageAssets) GameContext.instance.stageAssets).statueActor.getWidth();
			final float fGateHeight = ((ClearingStageAssets) GameContext.instance.stageAssets).statueActor.getHeight();
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, 
					146f, 		320f, 
					fGateWidth + 20f, fGateHeight + 10f,
					Event1303.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// The gate is opened only when both the unlocked and available flags are true; nothing
			// here sets it back to false. The gnome's spot on the next lines is created every
			// time, with no condition or null check, so gnomeActor must exist in these assets.
			if (EventParameter.instance.isDORLENEXUnlocked && EventParameter.instance.isDORLENEXAvailable)
				((ClearingStageAssets) GameContext.instance.stageAssets).setGateOpen(true);

			((ClearingStageAssets) GameContext.instance.stageAssets).gnomeActor
					.createDefaultHotSpot(Event1304A.class.getName(), null);

			// The fishing actor gets a default hot spot only after the CLEARING stage is unlocked
			// by quest. Unlike the pier and highland actors, it is not checked for null or
			// visibility first.
			if (EventParameter.instance.isStageUnlockedByQuest(StageType.CLEARING))
				((ClearingStageAssets) GameContext.instance.stageAssets).tribesFishingActor
						.createDefaultHotSpot(Event1305.class.getName(), null);
			break;
		}

		// Matches case 9 except that the 320 by 116 Event1302A spot uses TRIGGER_USE_BUTTON
		// instead of TRIGGER_EVENT. The coordinates, gate sizing and actor checks are written out
		// twice, so a change to one case has to be copied into the other by hand to keep them
		// matching.
		case 10: {
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					472f, 		424f, 
					142f,	 64f,
					Event1301A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 				Direction.UP, 
					180f, 		200f, 
					320f, 		116f,
					Event1302A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// gate
			final float fGateWidth = ((ClearingStageAssets) GameContext.instance.stageAssets).statueActor.getWidth();
			final float fGateHeight = ((ClearingStageAssets) GameContext.instance.stageAssets).statueActor.getHeight();
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, 
					146f, 		320f, 
					fGateWidth + 20f, fGateHeight + 10f,
					Event1303.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			if (EventParameter.instance.isDORLENEXUnlocked && EventParameter.instance.isDORLENEXAvailable)
				((ClearingStageAssets) GameContext.instance.stageAssets).setGateOpen(true);

			((ClearingStageAssets) GameContext.instance.stageAssets).gnomeActor
					.createDefaultHotSpot(Event1304A.class.getName(), null);

			if (EventParameter.instance.isStageUnlockedByQuest(StageType.CLEARING))
				((ClearingStageAssets) GameContext.instance.stageAssets).tribesFishingActor
						.createDefaultHotSpot(Event1305.class.getName(), null);
			break;
		}

		// Stage 11 adds eleven fixed spots. Four share Event3903A and are keyed houseA to houseD;
		// three share Event3906 and are keyed statue_1 to statue_3. The pilot actor's spot follows
		// and is conditional.
		case 11:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					1508f, 	1680f, 
					142f,		 64f,
					Event3901A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// The Event3902A spot is 128 by 96, larger than the 142 by 64 spot above it in height,
			// and it also accepts all four directions.
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					1500f, 	2040f, 
					128f,		 96f,
					Event3902A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// house A
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					396f, 		2020f, 
					24f, 		 44f,
					Event3903A.class.getName(), "houseA");
			GameContext.instance.hotSpots.add(mHotSpot);

			// house B
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					1256f, 	2168f, 
					24f, 		 44f,
					Event3903A.class.getName(), "houseB");
			GameContext.instance.hotSpots.add(mHotSpot);

			// house C
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					556f, 		1360f, 
					24f, 		 44f,
					Event3903A.class.getName(), "houseC");
			GameContext.instance.hotSpots.add(mHotSpot);

			// house D
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					1408f, 880f, 
					24f, 		 44f,
					Event3903A.class.getName(), "houseD");
			GameContext.instance.hotSpots.add(mHotSpot);

			// Event3904A passes an explicit null key. This uses the same overload as the keyed
			// spots, so the event receives null where the others receive a house or statue name.
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					920f, 		132f, 
					96f, 		 44f,
					Event3904A.class.getName(), null);
			GameContext.instance.hotSpots.add(mHotSpot);

			// statues
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					1084f, 	908f, 
					40f, 		 20f,
					Event3906.class.getName(), "statue_1");
			GameContext.instance.hotSpots.add(mHotSpot);

			// statue_2 and statue_3 repeat statue_1's 40 by 20 size and UP direction. Only the
			// first pair of floats and the key differ, so Event3906 distinguishes the three
			// statues by the key.
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					1712f, 1684f, 
					40f, 		 20f,
					Event3906.class.getName(), "statue_2");
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.UP, 
					616f, 	2216f, 
					40f, 		 20f,
					Event3906.class.getName(), "statue_3");
			GameContext.instance.hotSpots.add(mHotSpot);

			// The pilot is read from HighlandStageAssets and gets a default spot only when it is
			// non-null and visible. A hidden or absent pilot adds nothing, and nothing here adds a
			// replacement spot.
			final ActorAbstract mPilot = ((HighlandStageAssets) GameContext.instance.stageAssets).dwarfPilot;
			if (mPilot != null && mPilot.visible)
				mPilot.createDefaultHotSpot(Event3905A.class.getName(), null);
			break;

		// Stage 12 uses the same six coordinates and sizes as stage 23, with Event14xx classes in
		// place of Event19xx. The last two buttons pass a single Direction.UP, while the others
		// pass one-element arrays.
		case 12:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					120f, 		860f, 
					104f, 	60f,
					Event1401A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					80f,	280f, 
					16f,		 40f,
					Event1402.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					268f, 	280f, 
					20f,	 40f,
					Event1403.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					354f, 	280f, 
					16f,		 40f,
					Event1404.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					626f,	274f, 
					86f,		 40f,
					Event1405.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		Direction.UP, 
					72f, 		608f, 
					56f, 		 40f,
					Event1406.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		Direction.UP, 
					392f,	588f, 
					80f,		 24f,
					Event1407.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 13 adds one TRIGGER_USE_BUTTON2 spot that accepts all four directions and starts
		// Event4001A.
		case 13:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					324f, 		356f, 
					72f,		 44f,
					Event4001A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 14 always adds a DOWN-only TRIGGER_EVENT spot. When the DORLENEX quest is unlocked
		// and the fisherman actor exists, it adds exactly one fisherman spot, whose kind depends
		// on the actor's visibility.
		case 14:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			Direction.DOWN, 
					744f,		788f, 
					132f,		40f,
					Event1501A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			final ActorAbstract mHunter = ((DorleNexStageAssets) GameContext.instance.stageAssets).fisherman;
			// This branch requires visible to be true and the next one requires it to be false. At
			// most one of them runs, and with a null actor or a locked quest neither does. The
			// visible spot passes three explicit directions.
			if (EventParameter.instance
					.isStageUnlockedByQuest(StageType.DORLENEX)
					&& mHunter != null && mHunter.visible)
				mHunter.createHotSpot(Event1505.class.getName(), new Direction[] { Direction.UP,
						Direction.LEFT, Direction.RIGHT }, null);

			// When the tribe village is unlocked by quest and the fisherman exists but is hidden,
			// this second call gives it Event1505 with the default directions instead.
			if (EventParameter.instance
					.isStageUnlockedByQuest(StageType.DORLENEX)
					&& mHunter != null && !mHunter.visible)
				((DorleNexStageAssets) GameContext.instance.stageAssets).fisherman
						.createDefaultHotSpot(Event1505.class.getName(), null);
			break;

		// Stage 15 always adds two TRIGGER_USE_DOOR2 doors, one accepting DOWN and one accepting
		// UP. The AldaToStageAssets cast is done once and kept in a local for the variant test
		// below.
		case 15:
			final AldaToStageAssets aldaTo = (AldaToStageAssets) GameContext.instance.stageAssets;
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					318f, 		594f, 
					62f, 		20f,
					Event4101A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 				new Direction[] { Direction.UP }, 
					80f, 		476f, 
					28f, 		 44f,
					Event4102A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// Only variant 0 adds two more Event4103 doors: one accepting RIGHT with key main and
			// one accepting LEFT with key extra. They are the same 28 by 68 size and differ only
			// in the first float (620 against 840).
			if (aldaTo.getStageVariant() == 0) {
				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.RIGHT }, 
						620f, 		432f, 
						28f, 		 68f,
						Event4103.class.getName(), "main");
				GameContext.instance.hotSpots.add(mHotSpot);

				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.LEFT }, 
						840f, 		432f, 
						28f, 		 68f,
						Event4103.class.getName(), "extra");
				GameContext.instance.hotSpots.add(mHotSpot);
			}
			break;

		// The spot's geometry comes from the assets' sceneHelper, given Direction.UP and the event
		// name, and is not written here. The result is added directly without going through
		// mHotSpot. This id also maps to NORMAL weather.
		case 16:
			GameContext.instance.hotSpots.add(((OblaLorAssets) GameContext.instance.stageAssets).sceneHelper
					.buildHotSpot(Direction.UP, Event6701A.class.getName()));
			break;

		// Stage 17 adds two tall TRIGGER_EVENT strips (16 by 384): one at 1000 accepting RIGHT and
		// one at 552 accepting LEFT, each starting its own event. An UP-only button follows.
		case 17:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 
					new Direction[] { Direction.RIGHT }, 
					1000f,		288f, 
					16f,		384f,
					Event1601A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 
					new Direction[] { Direction.LEFT }, 
					552f,		288f, 
					16f,		384f,
					Event1603.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					780f,	324f, 
					36f,		 40f,
					Event1604.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 18 adds two tall TRIGGER_EVENT strips (48 by 474), one accepting RIGHT and one
		// accepting LEFT. The first floats are 1112 and 56, and both share the second float 94.
		case 18:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,				 new Direction[] { Direction.RIGHT }, 
					1112f, 		94f, 
					48f, 		 474f,
					Event4201A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			new Direction[] { Direction.LEFT }, 
					56f,		94f, 
					48f, 		 474f,
					Event4202.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// The beach actor is checked only for null, not for visibility. It gets its
			// three-direction spot (LEFT, UP, DOWN) whenever it exists, even when hidden.
			final ActorAbstract mFisherman = ((BeachStageAssets) GameContext.instance.stageAssets).fishmanActor;
			if (mFisherman != null)
				mFisherman.createHotSpot(Event4303A.class.getName(), new Direction[] { Direction.LEFT, Direction.UP, Direction.DOWN }, null);
			break;

		// Stage 19 adds two fixed spots. The gnome then creates its own spot, accepting UP, DOWN
		// and RIGHT, with no null check, so ChamberStageAssets must provide a gnome before
		// onEnter.
		case 19:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					118f, 		940f, 
					142f,		 64f,
					Event1701A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.DOWN }, 
					304f, 		1056f, 
					60f,		 64f,
					Event1702.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			((ChamberStageAssets) GameContext.instance.stageAssets).gnome
					.createHotSpot(Event1703A.class.getName(), new Direction[] { Direction.UP, Direction.DOWN, Direction.RIGHT }, null);
			break;

		// Stage 20 always adds one DOWN-only door. Only variant 2 adds two Event4302 buttons,
		// which are identical except for the first float (424 against 580).
		case 20:
			final HighlandAtticStageAssets highlandAttic = (HighlandAtticStageAssets) GameContext.instance.stageAssets;
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					80f, 		388f, 
					28f, 		 24f,
					Event4301A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			if (highlandAttic.getStageVariant() == 2) {
				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			Direction.UP, 
						424f, 		288f, 
						32f, 		 40f,
						Event4302.class.getName());
				GameContext.instance.hotSpots.add(mHotSpot);

				mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			Direction.UP, 
						580f, 		288f, 
						32f, 		 40f,
						Event4302.class.getName());
				GameContext.instance.hotSpots.add(mHotSpot);
			}
			break;

		// Stage 21 adds six fixed spots. The Event1810A spot is a long UP strip (592 by 20) and
		// the Event1806 spot a tall RIGHT strip (20 by 600); the rest are buttons.
		case 21:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			Direction.UP, 
					0f, 		320f, 
					592f,		 20f,
					Event1810A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					1218f, 		426f, 
					142f,		 64f,
					Event1802A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
					1060f, 		356f, 
					44f,		 40f,
					Event1803A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
					700f, 		356f, 
					36f,		 40f,
					Event1804A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 			new Direction[] { Direction.UP }, 
					1516f, 		280f, 
					20f,		 40f,
					Event1805A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			new Direction[] { Direction.RIGHT }, 
					1952f, 		334f, 
					20f,		 600f,
					Event1806.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 22 adds two spots. Event4401A accepts a single DOWN direction and passes an
		// explicit null key; Event4402A accepts all four directions.
		case 22:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			Direction.DOWN, 
					356f, 		988f, 
					64f,		 44f,
					Event4401A.class.getName(), null);
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					320f, 		280f, 
					142f, 		 64f,
					Event4402A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 23 mirrors stage 12's spot layout. It also moves and turns the steward actor
		// before that actor creates its own spot.
		case 23:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					120f, 		860f, 
					104f, 	60f,
					Event1901A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					80f,	280f, 
					16f,		 40f,
					Event1902.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					268f, 	280f, 
					20f,	 40f,
					Event1903.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					354f, 	280f, 
					16f,		 40f,
					Event1904.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		new Direction[] { Direction.UP }, 
					626f,	274f, 
					86f,		 40f,
					Event1905.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		Direction.UP, 
					72f, 		608f, 
					56f, 		 40f,
					Event1906.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 		Direction.UP, 
					392f,	588f, 
					80f,		 24f,
					Event1907.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			// The steward is moved to 504, 512 and set to face DOWN every time this stage is
			// entered, whatever its earlier state, and only then creates its UP and LEFT spot. It
			// is used without a null check, so GarraNoStageAssets must provide it.
			final ActorAbstract mSteward = ((GarraNoStageAssets) GameContext.instance.stageAssets).steward;
			mSteward.setPosition(504f, 512f);
			mSteward.standFacing(Direction.DOWN);
			mSteward.createHotSpot(Event1908A.class.getName(), new Direction[] { Direction.UP, Direction.LEFT }, null);
			break;

		// Stage 24 adds a four-direction button spot and the only TRIGGER_TALK_BUTTON spot in this
		// class. That spot accepts LEFT, RIGHT and DOWN but not UP, and passes a null key.
		case 24:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 
					620f, 		874f, 
					142f,		 64f,
					Event4501A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, 			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.DOWN }, 
					636f, 		596f, 
					72f,		 40f,
					Event4502.class.getName(), null);
			GameContext.instance.hotSpots.add(mHotSpot);

			break;

		// Stage 25 adds a DOWN-only door, an UP-only door and an UP-only button, each starting its
		// own event.
		case 25:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.DOWN }, 
					136f, 		784f, 
					60f, 		 60f,
					Event2001A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, 			new Direction[] { Direction.UP }, 
					540f, 		360f, 
					44f, 		60f,
					Event2002A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);

			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 
					Direction.UP, 
					442f,		328f, 
					56f,	 40f,
					Event2003.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;

		// Stage 26 delegates to addPlazaHotSpots, which adds its six spots to the same shared
		// list.
		case 26:
			addPlazaHotSpots(ref);
			break;

		// Stage 27 delegates to addBrireVelHotSpots for its three spots.
		case 27:
			addBrireVelHotSpots(ref);
			break;

		// Any id without its own case gets one wide DOWN-only TRIGGER_EVENT strip (600 by 12) for
		// Event4701A. This includes negative ids and ids above 27.
		default:
			mHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 			new Direction[] { Direction.DOWN }, 
					436f, 		900f, 
					600f,		 12f,
					Event4701A.class.getName());
			GameContext.instance.hotSpots.add(mHotSpot);
			break;
		}
	}
}

/*
 * Lists the game's stages and answers per-stage questions, each through a switch on the constant.
 * getNewInstance builds the assets object for a stage, and loadNewStage picks an entry door and
 * hands control to StageScene or GameContext. The other methods return texts, unlock state, price,
 * grouping, footprints, tokens, allowed actor categories and linked dungeon types. Many branches
 * read the shared EventParameter.instance and quest flags, so those calls need a loaded save.
 * Progress values in questStatusList entries 3, 4 and 97 gate regions and also switch descriptions
 * and potion use. No method keeps state of its own, and the declaration order of the constants
 * sets the order in which getRandomStageType checks them.
 */
package com.torrono.beyondcode.brinolin.stage;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.footprint.FootPrintManager.FootPrintType;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.ColorBackStageAssets;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.AvenueStageAssets;
import com.torrono.beyondcode.brinolin.stage.s05_hall.HallStageAssets;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.IntersectionStageAssets;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.TavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s08_inn.InnStageAssets;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.JunkyardStageAssets;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.WorkshopStageAssets;
import com.torrono.beyondcode.brinolin.stage.s11_farm.FarmStageAssets;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.LodgeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EvleRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.DorleNexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.PellaLorStageAssets;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.ChamberStageAssets;
import com.torrono.beyondcode.brinolin.stage.s18_market.MarketStageAssets;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.GarraNoStageAssets;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.FighterMarketStageAssets;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.BrireVelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.CalbeVanStageAssets;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EvvoTraStageAssets;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.GraveEntranceAssets;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.GraveMausoleumAssets;
import com.torrono.beyondcode.brinolin.stage.s27_sweethome.SweetHomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.LorraTraKitchenStageAssets;
import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.LorraTraBridgeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.LorraTraThroneStageAssets;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.GuildGalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.CottageStageAssets;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.WarehouseStageAssets;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.DesertTavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.LordeNiaStageAssets;
import com.torrono.beyondcode.brinolin.stage.s39_highland.HighlandStageAssets;
import com.torrono.beyondcode.brinolin.stage.s40_well.WellStageAssets;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.AldaToStageAssets;
import com.torrono.beyondcode.brinolin.stage.s42_beach.BeachStageAssets;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.HighlandAtticStageAssets;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.RaldaRixStageAssets;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.FendaNoStageAssets;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.PlazaStageAssets;
import com.torrono.beyondcode.brinolin.stage.s47_castle_gate.CastleGateAssets;
import com.torrono.beyondcode.brinolin.stage.s48_bank.BankStageAssets;
import com.torrono.beyondcode.brinolin.stage.s49_store_attire.StoreAttireStageAssets;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.StoreAlchemyStageAssets;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.DesertClearingPuzzleStageAssets;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.DesertClearingGoblinStageAssets;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.DesertClearingRuinStageAssets;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.DalroTroStageAssets;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.CaveClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.CitadelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s58_forge.ForgeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s59_tower.TowerStageAssets;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.MinerHutStageAssets;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.MineEntranceStageAssets;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.HomesteadStageAssets;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.HomesteadHouseStageAssets;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.ChapelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.TowerEntranceStageAssets;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.OblaLorAssets;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.StageScene;
import app.text.GameHelper;

import java.util.ArrayList;

/**
 * Constants are compared by identity in every switch below, so adding a stage means adding it to
 * each switch that should know it; any switch without a case for it falls to its default or to the
 * value after the switch.
 */
public enum StageType {
    /**
     * Built as ColorBackStageAssets by getNewInstance, never reported unlocked, and kept as its
     * own group by getGroup.
     */
    BLANK,

    HOME,
    STORE,
    TOWN,
    /**
     * Has no case in getNewInstance, so getNewInstance returns null for it, and getGroup keeps it
     * as its own group.
     */
    TOWN_LONG,
    AVENUE,

    HALL,
    INTERSECTION,
    TAVERN,
    INN,
    JUNKYARD,
    WORKSHOP,
    FARM,
    LODGE,
    CLEARING,

    GUILD_TOWN,
    GUILD_MARKET,

    DORLENEX,
    LEFT_ROAD,
    CHAMBER,
    MARKET,
    FIGHTER_MARKET,
    FIGHTER_MASTER,
    MAGE_MARKET,
    MAGE_MASTER,
    HIDEOUT,
    GRAVE_ENTRANCE,
    GRAVE_MAUSOLEUM,
    SWEET_HOME,
    DREAM_KINGDOM_KITCHEN,
    DREAM_KINGDOM_BRIDGE,
    DREAM_KINGDOM_THRONE,
    BEACH_TOWN,
    GUILD_BEACH_TOWN,
    COTTAGE,
    WAREHOUSE,
    PIER,
    DESERT_TOWN,
    DESERT_TAVERN,
    DESERT_HOUSE,
    /**
     * Counts as indoor and groups under DESERT_TOWN, but getNewInstance has no case for it and
     * returns null.
     */
    EMPORIUM,
    HIGHLAND_TOWN,
    BEACH,
    SHORE,
    WELL,
    HIGHLAND_HOUSE,
    HIGHLAND_ATTIC,
    LIBRARY_ENTRANCE,
    LIBRARY_CENTER,
    PLAZA,
    CASTLE_GATE,
    BANK,
    STORE_ATTIRE,
    STORE_ALCHEMY,
    DESERT_CLEARING_PUZZLE,
    DESERT_CLEARING_GOBLIN,
    DESERT_CLEARING_RUIN,
    HIGHLAND_CLEARING,
    CAVE_CLEARING,
    CITADEL,
    FORGE,
    TOWER,
    MINER_HUT,
    MINE_ENTRANCE,
    TOWER_CLEARING,
    HOMESTEAD,
    HOMESTEAD_HOUSE,
    CHAPEL,
    TOWER_ENTRANCE,
    CLOCK_ROOM;

    /**
     * Builds a new assets object for the given stage and hands it the context. For a few stages it
     * overwrites fields right after construction, so the returned object starts with those values
     * whatever the constructor set. TOWN_LONG and EMPORIUM reach the default and yield null, so
     * callers get null for them.
     */
    public static StageAssetAbstract getNewInstance(StageType stageType, GameContext gameContext) {
        switch (stageType) {
            case CAVE_CLEARING: {
                return new CaveClearingStageAssets(gameContext);
            }

            case HIDEOUT: {
                return new HideoutStageAssets(gameContext);
            }

            case TOWN: {
                return new TownStageAssets(gameContext);
            }

            case BEACH_TOWN: {
                // Several constants build an assets class whose name differs from the constant, as
                // here. The pairing exists only in this switch, so renaming either side means
                // editing this case.
                return new GalroRelStageAssets(gameContext);
            }

            case HOME: {
                StageAssetAbstract instance = new HomeStageAssets(gameContext);
                return instance;
            }

            case STORE: {
                StageAssetAbstract instance = new StoreStageAssets(gameContext);
                return instance;
            }

            case AVENUE: {
                StageAssetAbstract instance = new AvenueStageAssets(gameContext);
                return instance;
            }

            case HALL: {
                HallStageAssets instance = new HallStageAssets(gameContext);

                // Overwritten after the constructor has run, so a freshly built HALL always starts
                // with animating false.
                instance.animating = false;
                return instance;
            }

            case INTERSECTION: {
                IntersectionStageAssets instance = new IntersectionStageAssets(gameContext);

                // Bird counter set to zero on each new INTERSECTION instance; FARM and CHAMBER do
                // the same with their own birdCount, and HOMESTEAD with flyingBirdCount.
                instance.birdCount = 0;
                return instance;
            }

            case TAVERN: {
                StageAssetAbstract instance = new TavernStageAssets(gameContext);
                return instance;
            }

            case INN: {
                StageAssetAbstract instance = new InnStageAssets(gameContext);
                return instance;
            }

            case JUNKYARD: {
                StageAssetAbstract instance = new JunkyardStageAssets(gameContext);
                return instance;
            }

            case WORKSHOP: {
                StageAssetAbstract instance = new WorkshopStageAssets(gameContext);
                return instance;
            }

            case FARM: {
                FarmStageAssets instance = new FarmStageAssets(gameContext);

                // Both pending flags are cleared together with the bird count, so a new FARM
                // starts with none of them set.
                instance.birdCount = 0;
                instance.pendingFlagA = false;
                instance.pendingFlagB = false;
                return instance;
            }

            case LODGE: {
                LodgeStageAssets instance = new LodgeStageAssets(gameContext);

                // Both quest-active flags start false on each new LODGE instance, whatever the
                // constructor left in them.
                instance.lumberQuestActive = false;
                instance.wifeQuestActive = false;
                return instance;
            }

            case GUILD_TOWN: {
                StageAssetAbstract instance = new EvleRelStageAssets(gameContext);
                return instance;
            }

            case LEFT_ROAD: {
                StageAssetAbstract instance = new PellaLorStageAssets(gameContext);
                return instance;
            }

            case SWEET_HOME: {
                StageAssetAbstract instance = new SweetHomeStageAssets(gameContext);
                return instance;
            }

            case MARKET: {
                StageAssetAbstract instance = new MarketStageAssets(gameContext);
                return instance;
            }

            case GUILD_MARKET: {
                StageAssetAbstract instance = new GarraNoStageAssets(gameContext);
                return instance;
            }

            case FIGHTER_MARKET: {
                StageAssetAbstract instance = new FighterMarketStageAssets(gameContext);
                return instance;
            }

            case FIGHTER_MASTER: {
                StageAssetAbstract instance = new BrireVelStageAssets(gameContext);
                return instance;
            }

            case MAGE_MARKET: {
                StageAssetAbstract instance = new CalbeVanStageAssets(gameContext);
                return instance;
            }

            case MAGE_MASTER: {
                StageAssetAbstract instance = new EvvoTraStageAssets(gameContext);
                return instance;
            }

            case PLAZA: {
                PlazaStageAssets instance = new PlazaStageAssets(gameContext);

                // nightFlag starts false on every PLAZA instance built here.
                instance.nightFlag = false;
                return instance;
            }

            case CASTLE_GATE: {
                StageAssetAbstract instance = new CastleGateAssets(gameContext);
                return instance;
            }

            case BANK: {
                StageAssetAbstract instance = new BankStageAssets(gameContext);
                return instance;
            }

            case STORE_ATTIRE: {
                StageAssetAbstract instance = new StoreAttireStageAssets(gameContext);
                return instance;
            }

            case STORE_ALCHEMY: {
                StageAssetAbstract instance = new StoreAlchemyStageAssets(gameContext);
                return instance;
            }

            case CLEARING: {
                ClearingStageAssets instance = new ClearingStageAssets(gameContext);

                // The gate starts closed and transitionState starts at -1, a value the other
                // assets code reads; both are set on each new CLEARING instance.
                instance.gateOpen = false;
                instance.transitionState = -1;
                return instance;
            }

            case DORLENEX: {
                StageAssetAbstract instance = new DorleNexStageAssets(gameContext);
                return instance;
            }

            case GRAVE_ENTRANCE: {
                GraveEntranceAssets instance = new GraveEntranceAssets(gameContext);
                return instance;
            }

            case GRAVE_MAUSOLEUM: {
                GraveMausoleumAssets instance = new GraveMausoleumAssets(gameContext);
                return instance;
            }

            case DREAM_KINGDOM_KITCHEN: {
                LorraTraKitchenStageAssets instance = new LorraTraKitchenStageAssets(gameContext);
                return instance;
            }

            case DREAM_KINGDOM_BRIDGE: {
                LorraTraBridgeStageAssets instance = new LorraTraBridgeStageAssets(gameContext);
                return instance;
            }

            case DREAM_KINGDOM_THRONE: {
                LorraTraThroneStageAssets instance = new LorraTraThroneStageAssets(gameContext);
                return instance;
            }

            case GUILD_BEACH_TOWN: {
                StageAssetAbstract instance = new GuildGalroRelStageAssets(gameContext);
                return instance;
            }

            case COTTAGE: {
                StageAssetAbstract instance = new CottageStageAssets(gameContext);
                return instance;
            }

            case WAREHOUSE: {
                StageAssetAbstract instance = new WarehouseStageAssets(gameContext);
                return instance;
            }

            case PIER: {
                StageAssetAbstract instance = new PierStageAssets(gameContext);
                return instance;
            }

            case BEACH: {
                StageAssetAbstract instance = new BeachStageAssets(gameContext);
                return instance;
            }

            case DESERT_TOWN: {
                StageAssetAbstract instance = new ZalnoBexStageAssets(gameContext);
                return instance;
            }

            case DESERT_TAVERN: {
                StageAssetAbstract instance = new DesertTavernStageAssets(gameContext);
                return instance;
            }

            case DESERT_HOUSE: {
                StageAssetAbstract instance = new LordeNiaStageAssets(gameContext);
                return instance;
            }

            case HIGHLAND_TOWN: {
                StageAssetAbstract instance = new HighlandStageAssets(gameContext);
                return instance;
            }

            case WELL: {
                StageAssetAbstract instance = new WellStageAssets(gameContext);
                return instance;
            }

            case HIGHLAND_HOUSE: {
                StageAssetAbstract instance = new AldaToStageAssets(gameContext);
                return instance;
            }

            case HIGHLAND_ATTIC: {
                StageAssetAbstract instance = new HighlandAtticStageAssets(gameContext);
                return instance;
            }

            case LIBRARY_ENTRANCE: {
                StageAssetAbstract instance = new RaldaRixStageAssets(gameContext);
                return instance;
            }

            case LIBRARY_CENTER: {
                StageAssetAbstract instance = new FendaNoStageAssets(gameContext);
                return instance;
            }

            case DESERT_CLEARING_PUZZLE: {
                DesertClearingPuzzleStageAssets instance = new DesertClearingPuzzleStageAssets(gameContext);

                // A fresh, empty list replaces whatever collisionShapes held after construction,
                // so each new puzzle stage starts without shapes.
                instance.collisionShapes = new ArrayList();
                return instance;
            }

            case DESERT_CLEARING_GOBLIN: {
                StageAssetAbstract instance = new DesertClearingGoblinStageAssets(gameContext);
                return instance;
            }

            case DESERT_CLEARING_RUIN: {
                StageAssetAbstract instance = new DesertClearingRuinStageAssets(gameContext);
                return instance;
            }

            case CITADEL: {
                StageAssetAbstract instance = new CitadelStageAssets(gameContext);
                return instance;
            }

            case FORGE: {
                StageAssetAbstract instance = new ForgeStageAssets(gameContext);
                return instance;
            }

            case MINER_HUT: {
                StageAssetAbstract instance = new MinerHutStageAssets(gameContext);
                return instance;
            }

            case MINE_ENTRANCE: {
                StageAssetAbstract instance = new MineEntranceStageAssets(gameContext);
                return instance;
            }

            case TOWER: {
                StageAssetAbstract instance = new TowerStageAssets(gameContext);
                return instance;
            }

            case TOWER_ENTRANCE: {
                StageAssetAbstract instance = new TowerEntranceStageAssets(gameContext);
                return instance;
            }

            case TOWER_CLEARING: {
                StageAssetAbstract instance = new TowerClearingStageAssets(gameContext);
                return instance;
            }

            case HOMESTEAD: {
                HomesteadStageAssets instance = new HomesteadStageAssets(gameContext);

                // Resets the flying bird count to zero on each new HOMESTEAD instance.
                instance.flyingBirdCount = 0;
                return instance;
            }

            case HOMESTEAD_HOUSE: {
                StageAssetAbstract instance = new HomesteadHouseStageAssets(gameContext);
                return instance;
            }

            case CHAPEL: {
                StageAssetAbstract instance = new ChapelStageAssets(gameContext);
                return instance;
            }

            case CLOCK_ROOM: {
                OblaLorAssets instance =  new OblaLorAssets(gameContext);
                // Gives each CLOCK_ROOM instance its own empty fogSprites list.
                instance.fogSprites = new ArrayList();
                return instance;
            }

            case CHAMBER: {
                ChamberStageAssets instance = new ChamberStageAssets(gameContext);

                // Same bird counter reset as INTERSECTION and FARM, here for CHAMBER.
                instance.birdCount = 0;
                return instance;
            }

            case SHORE: {
                StageAssetAbstract instance = new ShoreStageAssets(gameContext);
                return instance;
            }

            case HIGHLAND_CLEARING: {
                StageAssetAbstract instance = new DalroTroStageAssets(gameContext);
                return instance;
            }

            case BLANK: {
                StageAssetAbstract instance = new ColorBackStageAssets(gameContext);
                return instance;
            }
            
            default: {
                // Reached only by constants without a case above; the caller receives null instead
                // of an exception.
                return null;
            }
        }
    }

    /**
     * Collects every stage that isStageTypeUnlocked accepts, in declaration order, then lets
     * QuestHelper.pickRandom choose from that list. The unlock check reads EventParameter.instance
     * for stages from GUILD_MARKET on, so calling this before a save is loaded fails inside the
     * loop.
     */
    public static StageType getRandomStageType() {
        ArrayList candidateList = new ArrayList();

        for (StageType stageType : values()) {
            if (isStageTypeUnlocked(stageType)) {
                candidateList.add(stageType);
            }
        }

        if (!candidateList.isEmpty()) {
            // pickRandom returns a plain object from the raw list, so the result is cast back to
            // StageType.
            return (StageType) QuestHelper.pickRandom(candidateList, 1, 0);
        }

        // The fourteen town stages always pass the unlock check, so once the loop has finished the
        // list holds at least fourteen entries.
        return null;
    }

    /**
     * Looks up a fixed price for saving at a stage's save point of a given level. Only four stage
     * and level pairs cost anything; every other pair, including a listed stage at a different
     * level, returns 0. For example, CHAMBER at level 1 costs 150, and CHAMBER at level 2 costs 0.
     */
    public static int getSavePrice(StageType stageType, int savePointLevel) {
        // HIDEOUT has a price only at level 2, where it is 250.
        if (stageType == HIDEOUT && savePointLevel == 2) {
            return 250;
        }

        // GRAVE_MAUSOLEUM has a price only at level 2, where it is 200.
        if (stageType == GRAVE_MAUSOLEUM && savePointLevel == 2) {
            return 200;
        }

        if (stageType == CHAMBER && savePointLevel == 1) {
            return 150;
        }

        // CLEARING has a price only at level 3, where it is 20.
        if (stageType == CLEARING && savePointLevel == 3) {
            return 20;
        }

        return 0;
    }

    /**
     * Returns the description text for a stage. Four stages pick between fixed resources using
     * game state or the passed stageEventPointHp; every other stage looks its text up by name.
     * Only the HIDEOUT branch guards against a missing EventParameter.instance.
     */
    public static String getStageDescription(StageType stageType, float stageEventPointHp) {
        switch (stageType) {
            case CAVE_CLEARING: {
                // This reads EventParameter.instance without a null check, unlike the HIDEOUT
                // branch below, so a save must be loaded first.
                int textID01 = EventParameter.instance.isCITADELUnlocked ? R.string.stage_CAVE_CLEARING_desc02 : R.string.stage_CAVE_CLEARING_desc01;

                // Once isCITADELUnlocked is true, the second text takes over; getStageName and
                // getStageSummary switch on the same flag, so the name, description and summary
                // change together.
                return GameHelper.getStringResource(textID01);
            }

            case HIDEOUT: {
                // The null check comes first and && short-circuits, so without a loaded save the
                // quest flag is never read and the sewer text is shown.
                if (EventParameter.instance != null && QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getValue()) {
                    return GameHelper.getStringResource(R.string.stage_HIDEOUT_desc);
                } else {
                    // While the hideout is locked or no save is loaded, the stage shows the
                    // description of DungeonType.SEWER, the dungeon that getReEnterDungeonType
                    // also links to HIDEOUT.
                    return DungeonType.SEWER.getDungeonDescription();
                }
            }

            case TOWN: {
                // The only branch that uses stageEventPointHp: below 200 gives desc01, and 200 or
                // more gives desc02. For example, 150.0 selects desc01 and 200.0 selects desc02.
                int textID01 = stageEventPointHp < 200.0F ? R.string.stage_TOWN_desc01 : R.string.stage_TOWN_desc02;

                return GameHelper.getStringResource(textID01);
            }

            case BEACH_TOWN: {
                // Switches when progress of quest entry 3 reaches 11; progress 10 gives desc01 and
                // 11 gives desc02. The same threshold unlocks the beach stages in
                // isStageTypeUnlocked and stops potion use on PIER and BEACH.
                int textID01 = EventParameter.instance.questStatusList.get(3).getProgress() < 11 ? R.string.stage_BEACH_TOWN_desc01 : R.string.stage_BEACH_TOWN_desc02;

                return GameHelper.getStringResource(textID01);
            }

            default: {
                // Builds the resource name from the enum constant's name, for example MARKET gives
                // "stage_MARKET_desc". Renaming a constant therefore needs a matching string
                // resource.
                return GameHelper.getStringByName("stage_" + stageType + "_desc");
            }
        }
    }

    /** This stage's name (getStageName(this)), as the quest log texts ask it. */
    public final String getStageName() {
        // Delegates to the static overload, so the CAVE_CLEARING special case applies to both
        // forms.
        return getStageName(this);
    }

    /**
     * Returns the display name of a stage. Only CAVE_CLEARING chooses between two fixed names by
     * citadel state; all others use a name built from the constant.
     */
    public static String getStageName(StageType stageType) {
        switch (stageType) {
            case CAVE_CLEARING: {
                int textID01 = EventParameter.instance.isCITADELUnlocked ? R.string.stage_CAVE_CLEARING_name02 : R.string.stage_CAVE_CLEARING_name01;

                return GameHelper.getStringResource(textID01);
            }

            default: {
                // For example, HOME reads the string resource named "stage_HOME_name".
                return GameHelper.getStringByName("stage_" + stageType + "_name");
            }
        }
    }

    /**
     * Returns the short summary of a stage, with the same CAVE_CLEARING switch as the name and
     * description and a guarded fallback for HIDEOUT.
     */
    public static String getStageSummary(StageType stageType) {
        switch (stageType) {
            case CAVE_CLEARING: {
                int textID01 = EventParameter.instance.isCITADELUnlocked ? R.string.stage_CAVE_CLEARING_summary02 : R.string.stage_CAVE_CLEARING_summary01;

                return GameHelper.getStringResource(textID01);
            }

            case HIDEOUT: {
                int textID01;

                // The same guarded check as in getStageDescription, so the summary and description
                // of HIDEOUT change together.
                if (EventParameter.instance != null && QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getValue()) {
                    textID01 = R.string.stage_HIDEOUT_summary;
                } else {
                    // While HIDEOUT is locked or no save is loaded, the summary shows the generic
                    // hostile-area map text instead of the stage summary.
                    textID01 = R.string.inv_map_info_hostile_area;
                }

                return GameHelper.getStringResource(textID01);
            }

            default: {
                // For example, TAVERN reads the string resource named "stage_TAVERN_summary".
                return GameHelper.getStringByName("stage_" + stageType + "_summary");
            }
        }
    }

    /**
     * Decides whether a stage may be offered, for example by getRandomStageType. Apart from the
     * always-open town stages and SWEET_HOME, every branch reads EventParameter.instance directly,
     * so a loaded save is required. Stages not listed, including dungeon-linked ones such as
     * HIDEOUT, CHAMBER and TOWER, are never reported unlocked.
     */
    public static boolean isStageTypeUnlocked(StageType stageType) {
        switch (stageType) {
            case HOME:
            case STORE:
            case TOWN:
            case AVENUE:
            case HALL:
            case INTERSECTION:
            case TAVERN:
            case INN:
            case JUNKYARD:
            case WORKSHOP:
            case FARM:
            case LODGE:
            case GUILD_TOWN:
            case LEFT_ROAD: {
                // These fourteen stages are always open and read no saved state; they guarantee
                // the candidate list in getRandomStageType is not empty.
                return true;
            }

            case MARKET:
            case GUILD_MARKET: {
                // MARKET and GUILD_MARKET depend only on the market flag.
                return EventParameter.instance.isMARKETUnlocked;
            }

            case FIGHTER_MARKET:
            case FIGHTER_MASTER: {
                // Needs the market flag and also the door flag of the fighter market; && evaluates
                // left to right, so the quest flag is read only once the market is unlocked.
                return EventParameter.instance.isMARKETUnlocked && QuestFlagManager.QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorUnlocked.getValue();
            }

            case MAGE_MARKET:
            case MAGE_MASTER: {
                // Same pattern as the fighter stages, with the mage door flag.
                return EventParameter.instance.isMARKETUnlocked && QuestFlagManager.QuestFlagBooleanType.MARKET_IsCALBEVANDoorUnlocked.getValue();
            }

            case CLEARING: {
                // CLEARING needs two of the flags that DORLENEX needs; DORLENEX also requires
                // isDORLENEXAvailable.
                return EventParameter.instance.isDORLENEXUnlocked && EventParameter.instance.isTribesmanTypesAvailable;
            }

            case DORLENEX: {
                return EventParameter.instance.isDORLENEXUnlocked && EventParameter.instance.isDORLENEXAvailable && EventParameter.instance.isTribesmanTypesAvailable;
            }

            case SWEET_HOME: {
                // SWEET_HOME reads a quest flag only, so it does not depend on the fields of
                // EventParameter.instance.
                return QuestFlagManager.QuestFlagBooleanType.TOWN_IsSWEET_HOMEDoorUnlocked.getValue();
            }

            case BEACH_TOWN:
            case GUILD_BEACH_TOWN:
            case COTTAGE:
            case WAREHOUSE:
            case PIER:
            case BEACH:
            case SHORE: {
                // Each of the seven beach-area stages needs its region flags and progress of at
                // least 11 in quest entry 3. For example, with both flags true, progress 10
                // returns false and 11 returns true. The list is only read if both flags are true.
                return EventParameter.instance.isBEACH_TOWNUnlocked && EventParameter.instance.isBEACH_TOWNAvailable && EventParameter.instance.questStatusList.get(3).getProgress() >= 11;
            }

            case DESERT_TOWN:
            case DESERT_TAVERN:
            case DESERT_HOUSE: {
                // The desert stages use the same quest entry 3 with a threshold of 14.
                return EventParameter.instance.isDESERT_TOWNUnlocked && EventParameter.instance.isDESERT_TOWNAvailable && EventParameter.instance.questStatusList.get(3).getProgress() >= 14;
            }

            case HIGHLAND_TOWN: {
                // The highland town needs progress of at least 39 in quest entry 3.
                return EventParameter.instance.isHIGHLAND_TOWNUnlocked && EventParameter.instance.isHIGHLAND_TOWNAvailable && EventParameter.instance.questStatusList.get(3).getProgress() >= 39;
            }

            case CITADEL:
            case MINE_ENTRANCE: {
                // The citadel stages switch to quest entry 4 with a threshold of 22.
                return EventParameter.instance.isCITADELUnlocked && EventParameter.instance.isCITADELAvailable && EventParameter.instance.questStatusList.get(4).getProgress() >= 22;
            }

            case MINER_HUT: {
                // MINER_HUT needs everything that CITADEL needs plus its own door flag, so it can
                // stay locked after CITADEL opens.
                return EventParameter.instance.isCITADELUnlocked && EventParameter.instance.isCITADELAvailable && EventParameter.instance.questStatusList.get(4).getProgress() >= 22 && QuestFlagManager.QuestFlagBooleanType.CITADEL_IsMINER_HUTDoorUnlocked.getValue();
            }

            case HOMESTEAD:
            case HOMESTEAD_HOUSE:
            case CHAPEL:
            case TOWER_ENTRANCE: {
                // The homestead stages need progress of at least 53 in quest entry 4.
                return EventParameter.instance.isHOMESTEADUnlocked && EventParameter.instance.isHOMESTEADAvailable && EventParameter.instance.questStatusList.get(4).getProgress() >= 53;
            }

            default: {
                // Every stage without a case here, such as PLAZA, FORGE or CLOCK_ROOM, is reported
                // locked.
                return false;
            }
        }
    }

    /**
     * Moves the player to a stage through the entry door chosen for it. Stages with no case keep
     * the marker and nothing happens. Otherwise the scene type of the save point selects
     * StageScene.enter for a dungeon or GameContext.instance.changeStage for a stage; any other
     * scene type also leaves the player where they are.
     */
    public static void loadNewStage(StageType stageType, SceneType savePointSceneType) {
        // Integer.MIN_VALUE marks stages that have no entry door here
        int targetDoorID = Integer.MIN_VALUE;

        switch (stageType) {
            case HOME: {
                // HOME is entered through door 3, the highest door ID chosen here.
                targetDoorID = 3;
                break;
            }

            case TOWN:
            case DREAM_KINGDOM_THRONE: {
                // TOWN and DREAM_KINGDOM_THRONE share door 2.
                targetDoorID = 2;
                break;
            }

            case DESERT_TOWN:
            case HIGHLAND_TOWN:
            case LIBRARY_CENTER:
            case DESERT_CLEARING_PUZZLE:
            case CHAMBER:
            case SHORE:
            case HIGHLAND_CLEARING: {
                // Seven stages are entered through door 0.
                targetDoorID = 0;
                break;
            }

            case DESERT_CLEARING_GOBLIN: {
                // Takes its door ID from a static field of the goblin clearing assets, so changing
                // that field changes where the player appears.
                targetDoorID = DesertClearingGoblinStageAssets.eventIndexOne;
                break;
            }

            case HOMESTEAD: {
                // When the quest flag is set, the time and weather state is forced to daytime with
                // normal weather. This happens before the scene type check, so the override is
                // applied even when no stage change follows.
                if (QuestFlagManager.QuestFlagBooleanType.QUEST005_HomesteadUseFakeTimeSlot.getValue()) {
                    GeneralParameter.current.setFakeState(TimeSlot.DAYTIME, WeatherEffectType.NORMAL);
                }

                // HOMESTEAD uses door 1 whether or not the fake state was set.
                targetDoorID = 1;
                break;
            }

            case CAVE_CLEARING:
            case HIDEOUT:
            case BEACH_TOWN:
            case MARKET:
            case CLEARING:
            case GRAVE_ENTRANCE:
            case GRAVE_MAUSOLEUM:
            case MINE_ENTRANCE:
            case TOWER:
            case LIBRARY_ENTRANCE: {
                // The remaining listed stages use door 1, the same as HOMESTEAD.
                targetDoorID = 1;
                break;
            }
        }

        // Skips both entry calls for stages that got no door above.
        if (targetDoorID != Integer.MIN_VALUE) {
            // Dungeon save points go through StageScene.enter, and stage save points through the
            // running GameContext; both get the same stage and door.
            if (savePointSceneType == SceneType.DUNGEON) {
                StageScene.enter(stageType, targetDoorID, false, true, true, true);
            } else if (savePointSceneType == SceneType.STAGE) {
                GameContext.instance.changeStage(stageType, targetDoorID, true, true);
            }
        }
    }

    /**
     * Tells whether potions may be used on this stage. Ten stages always allow them, four depend
     * on quest progress, and all others refuse. The quest branches read EventParameter.instance
     * without a null check.
     */
    public boolean canStageTypeUsePotion() {
        switch (this) {
            case TOWN:
            case AVENUE:
            case INTERSECTION:
            case JUNKYARD:
            case FARM:
            case LEFT_ROAD:
            case MARKET:
            case PLAZA:
            case CASTLE_GATE:
            case TOWER: {
                // Fixed list of stages where potions are always allowed.
                return true;
            }

            case DESERT_CLEARING_GOBLIN: {
                // Allowed only while progress of quest entry 97 is exactly 4; for example, 3 or 5
                // refuses.
                return EventParameter.instance.questStatusList.get(97).getProgress() == 4;
            }

            case PIER:
            case BEACH: {
                // Allowed while progress of quest entry 3 is below 11, the point at which the
                // beach stages unlock, so potions stop on PIER and BEACH once progress reaches 11.
                return EventParameter.instance.questStatusList.get(3).getProgress() < 11;
            }

            case DESERT_TOWN:{
                // Allowed only while quest entry 97 is still at progress 0, so any progress on it
                // turns potions off in DESERT_TOWN.
                return EventParameter.instance.questStatusList.get(97).getProgress() == 0;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * Maps a stage to the representative stage of its area. Each representative maps to itself, so
     * calling getGroup on a result returns the same value. Stages without an area case, such as
     * SHORE, CAVE_CLEARING or CLOCK_ROOM, also map to themselves.
     */
    public StageType getGroup() {
        StageType stageType;

        switch (this) {
            case TOWN:
            case HOME:
            case STORE:
            case AVENUE:
            case HALL:
            case INTERSECTION:
            case TAVERN:
            case INN:
            case JUNKYARD:
            case WORKSHOP:
            case FARM:
            case LODGE:
            case GUILD_TOWN:
            case LEFT_ROAD:
            case SWEET_HOME: {
                // All always-open town stages plus SWEET_HOME fall under TOWN.
                stageType = TOWN;
                break;
            }

            case BEACH_TOWN:
            case GUILD_BEACH_TOWN:
            case COTTAGE:
            case WAREHOUSE:
            case PIER:
            case BEACH: {
                // SHORE is not in this case, although isStageTypeUnlocked and
                // isActorCategoryCompatible treat it with the beach stages, so it forms a group of
                // its own.
                stageType = BEACH_TOWN;
                break;
            }

            case MARKET:
            case GUILD_MARKET:
            case FIGHTER_MARKET:
            case FIGHTER_MASTER:
            case MAGE_MARKET:
            case MAGE_MASTER:
            case PLAZA:
            case CASTLE_GATE:
            case BANK:
            case STORE_ATTIRE:
            case STORE_ALCHEMY: {
                // The market group also takes in PLAZA, CASTLE_GATE and the three shops, which
                // have no unlock case.
                stageType = MARKET;
                break;
            }

            case CLEARING:
            case DORLENEX: {
                // CLEARING joins DORLENEX, the stage with the stricter unlock check.
                stageType = DORLENEX;
                break;
            }

            case GRAVE_ENTRANCE:
            case GRAVE_MAUSOLEUM: {
                stageType = GRAVE_ENTRANCE;
                break;
            }

            case DREAM_KINGDOM_KITCHEN:
            case DREAM_KINGDOM_BRIDGE:
            case DREAM_KINGDOM_THRONE: {
                // The three dream kingdom stages are represented by the throne room, which is also
                // the one entered through door 2 in loadNewStage.
                stageType = DREAM_KINGDOM_THRONE;

                break;
            }

            case DESERT_TOWN:
            case DESERT_TAVERN:
            case DESERT_HOUSE:
            case EMPORIUM: {
                stageType = DESERT_TOWN;
                break;
            }

            case HIGHLAND_TOWN:
            case WELL:
            case HIGHLAND_HOUSE:
            case HIGHLAND_ATTIC:
            case LIBRARY_ENTRANCE:
            case LIBRARY_CENTER: {
                stageType = HIGHLAND_TOWN;
                break;
            }

            case DESERT_CLEARING_PUZZLE:
            case DESERT_CLEARING_GOBLIN:
            case DESERT_CLEARING_RUIN: {
                // The goblin clearing represents all three desert clearings, the same three that
                // useBlendColor1 accepts.
                stageType = DESERT_CLEARING_GOBLIN;
                break;
            }

            case CITADEL:
            case FORGE:
            case MINER_HUT:
            case MINE_ENTRANCE: {
                stageType = CITADEL;
                break;
            }

            case TOWER:
            case TOWER_ENTRANCE:
            case TOWER_CLEARING:
            case HOMESTEAD:
            case HOMESTEAD_HOUSE:
            case CHAPEL:{
                stageType = TOWER;
                break;
            }

            case BLANK:
            case HIDEOUT:
            case CHAMBER:
            default: {
                // Explicit cases here and any unlisted constant end up as their own group.
                stageType = this;
                break;
            }

        }

        return stageType;
    }

    /**
     * Returns the footprint types for stages that leave marks, as a new one-element array each
     * call. Four kinds are used: sand on BEACH_TOWN and BEACH, water on SHORE, desert on the
     * desert town and clearings, and reflection on the tower stages.
     */
    public FootPrintType [] getPossibleFootPrintType() {
        switch (this) {
            case BEACH_TOWN:
            case BEACH: {
                return new FootPrintType[]{FootPrintType.TRACK_SAND};
            }

            case SHORE: {
                return new FootPrintType[]{FootPrintType.WATER};
            }

            case DESERT_TOWN:
            case DESERT_CLEARING_PUZZLE:
            case DESERT_CLEARING_GOBLIN:
            case DESERT_CLEARING_RUIN: {
                return new FootPrintType[]{FootPrintType.TRACK_DESERT};
            }

            case TOWER:
            case TOWER_ENTRANCE:
            case TOWER_CLEARING: {
                return new FootPrintType[]{FootPrintType.REFLECTION};
            }
        }

        // Every other stage, including the other beach-area stages, gets null instead of an empty
        // array, so callers must check for null.
        return null;
    }

    /**
     * Names the dungeon linked to a stage that can be entered again from it. Nine stages have a
     * link and the rest return null.
     */
    public DungeonType getReEnterDungeonType() {
        switch (this) {
            case HIDEOUT: {
                return DungeonType.SEWER;
            }

            case CLEARING: {
                return DungeonType.FOREST;
            }

            case GRAVE_MAUSOLEUM: {
                return DungeonType.GRAVE;
            }

            case MINE_ENTRANCE: {
                return DungeonType.MINE;
            }

            case CHAMBER: {
                return DungeonType.TEMPLE;
            }

            case HIGHLAND_CLEARING: {
                return DungeonType.HIGHLAND;
            }

            case LIBRARY_CENTER: {
                return DungeonType.LIBRARY;
            }

            case DESERT_CLEARING_PUZZLE:
            case DESERT_CLEARING_GOBLIN: {
                // Both the puzzle and goblin clearings lead back to the desert dungeon; the ruin
                // clearing has no link.
                return DungeonType.DESERT;
            }

            default: {
                return null;
            }
        }
    }

    /**
     * Only TOWER maps to a maze dungeon, DungeonType.TOWER; every other stage returns null.
     */
    public DungeonType getStageDungeonMazeDungeonType()
    {
        if (this == TOWER)
        {
            return DungeonType.TOWER;
        }
        return null;
    }

    /**
     * Chooses the token inventory type for a stage. TOWN alone gives the home token, five stages
     * give the dungeon token, and everything else gives the stage token.
     */
    public InventoryType getTokenType() {
        switch (this) {
            case HIDEOUT: {
                return InventoryType.TOKEN_DUNGEON;
            }

            case DESERT_CLEARING_PUZZLE: {
                return InventoryType.TOKEN_DUNGEON;
            }

            case TOWER_CLEARING: {
                return InventoryType.TOKEN_DUNGEON;
            }

            case TOWN: {
                // The only stage that uses the home token.
                return InventoryType.TOKEN_HOME;
            }

            case TOWER: {
                return InventoryType.TOKEN_DUNGEON;
            }

            case SHORE: {
                return InventoryType.TOKEN_DUNGEON;
            }

            default: {
                // Includes BLANK and every stage without a case, so this method never returns
                // null.
                return InventoryType.TOKEN_STAGE;
            }
        }
    }

    /**
     * Tells whether actors of a category may appear on this stage. Each area accepts its own fixed
     * set of categories, STORE accepts every category, and unlisted stages accept none.
     */
    public boolean isActorCategoryCompatible(ActorType.ActorCategory actorCategory) {
        switch (this) {
            case TOWN:
            case HOME:
            case AVENUE:
            case HALL:
            case INTERSECTION:
            case TAVERN:
            case INN:
            case JUNKYARD:
            case WORKSHOP:
            case FARM:
            case LODGE:
            case GUILD_TOWN:
            case LEFT_ROAD: {
                // Only the core town stages accept HUMAN_CHILDREN; the town set also takes
                // TRIBESMAN, ELVES and DWARF. STORE and SWEET_HOME are not in this case.
                return actorCategory == ActorType.ActorCategory.HUMAN
                        || actorCategory == ActorType.ActorCategory.HUMAN_CHILDREN
                        || actorCategory == ActorType.ActorCategory.HUMAN_FIGHTER
                        || actorCategory == ActorType.ActorCategory.HUMAN_ELDERLY
                        || actorCategory == ActorType.ActorCategory.HUMAN_NOBLE
                        || actorCategory == ActorType.ActorCategory.HUMAN_WIZARD
                        || actorCategory == ActorType.ActorCategory.ELVES
                        || actorCategory == ActorType.ActorCategory.DWARF
                        || actorCategory == ActorType.ActorCategory.TRIBESMAN;
            }

            case STORE: {
                // STORE takes any category, including one passed as null, since no comparison is
                // made.
                return true;
            }

            case BEACH_TOWN:
            case GUILD_BEACH_TOWN:
            case COTTAGE:
            case WAREHOUSE:
            case PIER:
            case BEACH:
            case SHORE: {
                return actorCategory == ActorType.ActorCategory.HUMAN
                        || actorCategory == ActorType.ActorCategory.HUMAN_ELDERLY
                        || actorCategory == ActorType.ActorCategory.HUMAN_NOBLE
                        || actorCategory == ActorType.ActorCategory.HUMAN_FIGHTER
                        || actorCategory == ActorType.ActorCategory.HUMAN_WIZARD
                        || actorCategory == ActorType.ActorCategory.BEACH_HUMAN
                        || actorCategory == ActorType.ActorCategory.BEACH_HUMAN_ELDERLY
                        || actorCategory == ActorType.ActorCategory.ELVES;
            }

            case MARKET:
            case GUILD_MARKET:
            case FIGHTER_MARKET:
            case FIGHTER_MASTER:
            case MAGE_MARKET:
            case MAGE_MASTER:
            case PLAZA:
            case CASTLE_GATE:
            case BANK:
            case STORE_ATTIRE:
            case STORE_ALCHEMY: {
                return actorCategory == ActorType.ActorCategory.HUMAN
                        || actorCategory == ActorType.ActorCategory.HUMAN_ELDERLY
                        || actorCategory == ActorType.ActorCategory.HUMAN_NOBLE
                        || actorCategory == ActorType.ActorCategory.HUMAN_FIGHTER
                        || actorCategory == ActorType.ActorCategory.HUMAN_WIZARD
                        || actorCategory == ActorType.ActorCategory.ELVES
                        || actorCategory == ActorType.ActorCategory.DWARF;
            }

            case DESERT_TOWN:
            case DESERT_TAVERN:
            case DESERT_HOUSE: {
                return actorCategory == ActorType.ActorCategory.HUMAN
                        || actorCategory == ActorType.ActorCategory.HUMAN_FIGHTER
                        || actorCategory == ActorType.ActorCategory.HUMAN_WIZARD
                        || actorCategory == ActorType.ActorCategory.DESERT_HUMAN
                        || actorCategory == ActorType.ActorCategory.DESERT_HUMAN_NOBLE
                        || actorCategory == ActorType.ActorCategory.DWARF;
            }

            case CITADEL:
            case FORGE:
            case MINER_HUT:
            case MINE_ENTRANCE: {
                return actorCategory == ActorType.ActorCategory.HUMAN
                        || actorCategory == ActorType.ActorCategory.HUMAN_FIGHTER
                        || actorCategory == ActorType.ActorCategory.HUMAN_WIZARD
                        || actorCategory == ActorType.ActorCategory.DWARF;
            }

            case CLEARING:
            case DORLENEX: {
                // CLEARING and DORLENEX take tribesmen only.
                return actorCategory == ActorType.ActorCategory.TRIBESMAN;
            }

            case HIGHLAND_TOWN:
            case HIGHLAND_HOUSE:
            case HIGHLAND_ATTIC:
            case LIBRARY_ENTRANCE: {
                // The highland stages here take BIRDMAN only; WELL and LIBRARY_CENTER are not
                // listed and accept nothing.
                return actorCategory == ActorType.ActorCategory.BIRDMAN;
            }
        }

        // Reached by every stage without a case, such as WELL, PLAZA or the tower stages.
        return false;
    }

    /**
     * Splits the stages into indoor and outdoor by a fixed list; any stage not listed counts as
     * outdoor.
     */
    public boolean isIndoor() {
        switch (this) {
            case HOME:
            case STORE:
            case HALL:
            case TAVERN:
            case INN:
            case HOMESTEAD_HOUSE:
            case CHAPEL:
            case WORKSHOP:
            case LODGE:
            case GUILD_TOWN:
            case GUILD_MARKET:
            case FIGHTER_MARKET:
            case CLOCK_ROOM:
            case FIGHTER_MASTER:
            case MAGE_MARKET:
            case MAGE_MASTER:
            case BANK:
            case STORE_ATTIRE:
            case STORE_ALCHEMY:
            case DREAM_KINGDOM_KITCHEN:
            case DREAM_KINGDOM_BRIDGE:
            case DREAM_KINGDOM_THRONE:
            case GUILD_BEACH_TOWN:
            case COTTAGE:
            case WAREHOUSE:
            // The list also holds stages whose names suggest open ground, such as CAVE_CLEARING,
            // MINE_ENTRANCE and TOWER_CLEARING, so the flag goes by this list and not by the name.
            case CAVE_CLEARING:
            case HIDEOUT:
            case SWEET_HOME:
            case DESERT_TAVERN:
            case DESERT_HOUSE:
            case EMPORIUM:
            case WELL:
            case HIGHLAND_HOUSE:
            case HIGHLAND_ATTIC:
            case LIBRARY_ENTRANCE:
            case LIBRARY_CENTER:
            case CITADEL:
            case FORGE:
            case MINER_HUT:
            case MINE_ENTRANCE:
            case TOWER:
            case TOWER_ENTRANCE:
            case TOWER_CLEARING: {
                return true;
            }

            default: {
                // For example, TOWN, PLAZA, BEACH and the desert clearings report false.
                return false;
            }
        }
    }

    /**
     * Names the dungeon whose experience is shown on the map for a stage. The links differ from
     * getReEnterDungeonType: CAVE_CLEARING shows MINE here, HIGHLAND_TOWN shows LIBRARY, and
     * HOMESTEAD shows TOWER.
     */
    public DungeonType showDungeonExpOnMap() {
        switch (this) {
            case GRAVE_ENTRANCE:
            case GRAVE_MAUSOLEUM: {
                return DungeonType.GRAVE;
            }

            case CAVE_CLEARING: {
                // The mine's experience is shown at CAVE_CLEARING, while re-entry to the mine is
                // tied to MINE_ENTRANCE.
                return DungeonType.MINE;
            }

            case HIGHLAND_TOWN: {
                return DungeonType.LIBRARY;
            }

            case HOMESTEAD: {
                return DungeonType.TOWER;
            }

            default: {
                return null;
            }
        }
    }

    /**
     * True only for the three desert clearings, the same set that getGroup maps to
     * DESERT_CLEARING_GOBLIN.
     */
    public boolean useBlendColor1() {
        switch (this) {
            case DESERT_CLEARING_PUZZLE:
            case DESERT_CLEARING_GOBLIN:
            case DESERT_CLEARING_RUIN: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
}

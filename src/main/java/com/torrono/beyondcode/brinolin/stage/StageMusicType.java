/*
 * Maps game locations to sound assets. getStageMusicType turns a StageType and the current time
 * slot into one of these music types. The other lookups turn that music type into a background
 * track path, a set of ambient effect paths and a replay delay for those effects. Footstep sounds
 * are looked up from the StageType directly. Each method is a stateless switch, and the only
 * outside state read is EventParameter.instance.questStatusList, whose entries change the results
 * for the beach town and desert town types.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;

/**
 * Each constant selects a background track, and may also select ambient effects with a replay
 * delay; several stage types can share one constant.
 */
public enum StageMusicType 
{
    TOWN_OUTDOOR,
    TOWN_INDOOR,
    HOME,
    CAPITOL,
    CRICKET,
    TAVERN,
    WORKSHOP_OUTDOOR,
    WORKSHOP_INDOOR,
    FARM_OUTDOOR,
    FARM_INDOOR,
    FOREST,
    GUILD,
    DORLENEX,
    CHAMBER,
    MAGE,
    FIGHTER,
    HIDEOUT,
    GRAVE_ENTRANCE,
    GRAVE_MAUSOLEUM,
    DREAM_KINGDOM,
    BEACH,
    BEACH_TOWN_OUTDOOR,
    BEACH_TOWN_INDOOR,
    DESERT_TOWN_OUTDOOR,
    DESERT_TOWN_INDOOR,
    DESERT_CLEARING,
    HIGHLAND_OUTDOOR,
    HIGHLAND_INDOOR,
    LIBRARY,
    SHORE,
    HIGHLAND_CLEARING,
    CAVE_CLEARING,
    CITADEL,
    TOWER,
    HOMESTEAD_OUTDOOR,
    HOMESTEAD_INDOOR,
    CLOCK_ROOM;
    
    /*	Determines which ambient sound is associated with which music type. If music type has none, 
    returns null.
    IN
    	type := stage music type
    OUT 
    	ambient sound path */
    public static String[] getAmbientMusicPath(StageMusicType type)
    {
    	// Each returning case assigns a new array, so every call gives a fresh array the caller
    	// can change without affecting later calls.
    	String[] path;
        
        // type must not be null, because a switch on a null enum throws NullPointerException;
        // getStageMusicType can return null for stage types it does not list.
        switch (type)
        {
            case TOWN_OUTDOOR:
            case WORKSHOP_OUTDOOR:
            case FARM_OUTDOOR:
            case FOREST:
            case DORLENEX:
            case CHAMBER:
            case HIGHLAND_OUTDOOR:
            case HIGHLAND_CLEARING:
            case HOMESTEAD_OUTDOOR:
                // The array length equals the number of sound variants for the group; here nine
                // outdoor daytime types share three bird chirp files.
                path = new String[3];
                path[0] = "effect/bird_chirp01.ogg";
                path[1] = "effect/bird_chirp02.ogg";
                path[2] = "effect/bird_chirp03.ogg";
                return path;
                
            // getStageMusicType returns CRICKET at night for most stages, so night ambience is
            // this single owl hoot instead of the stage's daytime list.
            case CRICKET:
                path = new String[1];
                path[0] = "effect/owl_hoot.ogg";
                return path;
            
            case HIDEOUT:
            case CAVE_CLEARING:
                path = new String[3];
                path[0] = "effect/sewer_ambient01.ogg";
                path[1] = "effect/sewer_ambient02.ogg";
                path[2] = "effect/sewer_ambient03.ogg";
                return path;
                
            case GRAVE_ENTRANCE:
            case GRAVE_MAUSOLEUM:
                path = new String[2];
                path[0] = "effect/crow_caw01.ogg";
                path[1] = "effect/crow_caw02.ogg";
                return path;
                
            case BEACH:
            case BEACH_TOWN_OUTDOOR:
                path = new String[3];
                path[0] = "effect/call_seagull01.ogg";
                path[1] = "effect/call_seagull02.ogg";
                path[2] = "effect/call_seagull03.ogg";
                return path;
           
            case DESERT_TOWN_OUTDOOR:
                // When entry 3 of questStatusList has status 12, this type has no ambient sound.
                // getMusicAssetPath checks the same condition and returns an empty path, so music
                // and ambience go silent together. The list must hold at least four entries or get
                // throws.
                if(EventParameter.instance.questStatusList.get(3).getStatus() == 12)
                    return null;
                path = new String[3];
                path[0] = "effect/noise_wind.ogg";
                path[1] = "effect/call_eagle.ogg";
                path[2] = "effect/call_buzzard.ogg";
                return path;
            
            case DESERT_CLEARING:
                path = new String[2];
                path[0] = "effect/desert_wind.ogg";
                path[1] = "effect/desert_vulture.ogg";
                return path;
            
            // SHORE reuses the three seagull calls from BEACH and adds a wave sound as a fourth
            // entry.
            case SHORE:
                path = new String[4];
                path[0] = "effect/call_seagull01.ogg"; 
                path[1] = "effect/call_seagull02.ogg";
                path[2] = "effect/call_seagull03.ogg";
                path[3] = "effect/beach_wave.ogg";
                return path;
        
            case CITADEL:
                path = new String[3];
                path[0] = "effect/rock_fall01.ogg"; 
                path[1] = "effect/rock_fall02.ogg";
                path[2] = "effect/dwarf_laugh.ogg";
                return path;
        
            // Indoor types and any other type without a case get null rather than an empty array,
            // so callers must check for null before reading the result.
            default:
                return null;
        }
    }
    
    /*	Delay for how soon ambient sound can play again, picked at random from a range
    that depends on the music type. Types without ambient sound return 0.
    IN 
    	type := type of ambient sound playing
    OUT 
    	delay in seconds, in .1 seconds increments */
    public static float getAmbientFireDelay(StageMusicType type)
    {
    	// delay holds tenths of a second until the final division.
    	int delay = 0;
    	
        // The cases cover the same set of types as getAmbientMusicPath. This method does not check
        // the desert quest condition, so DESERT_TOWN_OUTDOOR gets a nonzero delay even when its
        // ambient path is null.
        switch (type)
        {
            case TOWN_OUTDOOR:
            case WORKSHOP_OUTDOOR:
            case FARM_OUTDOOR:
            case FOREST:
            case HOMESTEAD_OUTDOOR:
            case DORLENEX:
            case CHAMBER:
            case HIGHLAND_OUTDOOR:
            case HIDEOUT:
            case GRAVE_ENTRANCE:
            case GRAVE_MAUSOLEUM:
            case BEACH:
            case BEACH_TOWN_OUTDOOR:
            case SHORE:
            case HIGHLAND_CLEARING:
            case CAVE_CLEARING:
            {
            	// Worked numbers: a raw value of 120 becomes 12.0 seconds and 250 becomes 25.0
            	// seconds after the division at the end.
            	delay = CommonUtils.randomInt(120, 250);
            } break;
            
            case CRICKET:
            {
            	// CRICKET gets the shortest range, so a raw 40 to 100 gives 4.0 to 10.0 seconds
            	// between owl hoots.
            	delay = CommonUtils.randomInt(40, 100);
            } break;
            
            case DESERT_TOWN_OUTDOOR:
            case CITADEL:
            {
            	// These two types get the longest gaps, with a raw 250 to 350 giving 25.0 to 35.0
            	// seconds.
            	delay = CommonUtils.randomInt(250, 350);
            } break;
            
            case DESERT_CLEARING:
            {
            	delay = CommonUtils.randomInt(120, 250);
            } break;
            
            default:
            	// Returns directly, skipping the division, so every type without ambient sound
            	// yields exactly 0.
            	return 0f;
        }
        
        // Dividing by the float 10f instead of the int 10 keeps the tenths: a raw 137 gives 13.7
        // rather than 13.
        return delay / 10f;
    }
    
    /*	Determines background music associated with each stage music type
    IN
    	type := stage music type
    OUT 
    	music background path */
    public static String getMusicAssetPath(StageMusicType type)
    {
        // Unlike getAmbientMusicPath, this method signals no music with an empty string, not null.
        switch (type)
        {
            case TOWN_OUTDOOR:
            case TOWN_INDOOR:
                return "music/easy_lemon.ogg";
                
            case HOME:
                return "music/wallpaper.ogg";
                
            case CAPITOL:
                return "music/the_pyre.ogg";
                
            case CRICKET:
                return "music/ambient_cricket.ogg";
                
            case TAVERN:
                return "music/merry_go.ogg";
                
            case WORKSHOP_INDOOR:
            case WORKSHOP_OUTDOOR:
            case FARM_INDOOR:
            case FARM_OUTDOOR:
                return "music/fluffing_a_duck.ogg";
                
            case FOREST:
                return "music/divertimento_K131.ogg";
                
            case GUILD:
                return "music/ashton_manor.ogg";
                
            case DORLENEX:
                return "music/chee_zee_jungle.ogg";
                
            case CHAMBER:
                return "music/the_complex.ogg";
                
            case MAGE:
                return "music/perspectives.ogg";
                
            case FIGHTER:
                return "music/master_of_the_feast.ogg";
                
            case HIDEOUT:
                return "music/unanswered_questions.ogg";
                
            case GRAVE_ENTRANCE:
                return "music/chase_pulse_faster.ogg";
                
            case GRAVE_MAUSOLEUM:
                return "music/this_house.ogg";
                
            case DREAM_KINGDOM:
                return "music/fiddles_mcginty.ogg";
                
            case BEACH:
                return "music/adding_the_sun.ogg";
                
            case BEACH_TOWN_INDOOR:
            case BEACH_TOWN_OUTDOOR:
                // Both beach town types follow entry 91's status. A status below 9 selects
                // water_prelude; 9 or more selects rainbows.
                if(EventParameter.instance.questStatusList.get(91).getStatus() < 9)
                    return "music/water_prelude.ogg";
                return "music/rainbows.ogg";
                
            case DESERT_TOWN_INDOOR:
                // The indoor desert town plays anguish only while entry 97's status is exactly 0.
                // Any other status gives the same track as the outdoor desert town.
                if(EventParameter.instance.questStatusList.get(97).getStatus() == 0)
                    return "music/anguish.ogg";
                return "music/mystery_bazaar.ogg";
                
            case DESERT_CLEARING:
                return "music/willow_and_the_light.ogg";
            
            case DESERT_TOWN_OUTDOOR:
                // The empty string is this method's no-music result, the same as the default. It
                // pairs with the null ambient result for the same quest condition.
                if(EventParameter.instance.questStatusList.get(3).getStatus() == 12)
                    return "";
                return "music/mystery_bazaar.ogg";
                
            case HIGHLAND_OUTDOOR:
            case HIGHLAND_INDOOR:
                return "music/angevin_b.ogg";
                
            case LIBRARY:
                return "music/our_story_begins.ogg";
                
            case SHORE:
                return "music/adding_the_sun.ogg";
                
            case HIGHLAND_CLEARING:
                return "music/crowd_hammer.ogg";
                
            case CAVE_CLEARING:
                return "music/ominous.ogg";
                
            case CITADEL:
                return "music/oppressive_gloom.ogg";
                
            case TOWER:
                return "music/magic_escape_room.ogg";

            case CLOCK_ROOM:
            	return "music/silver_flame.ogg";
                
            case HOMESTEAD_OUTDOOR:
            case HOMESTEAD_INDOOR:
            	return "music/midnight_tale.ogg";
                
            // Each of the 37 constants has a case above, so only a constant added later without
            // its own case reaches this empty result.
            default:
                return "";
        }
    }
    
    /*	Returns the footsteps sound path associated with each stage type
    IN
    	stage type := stage type constant
    OUT 
    	the footsteps associated with the stage */
    public static String getFootstepsAssetPath(StageType stage_type)
    {
        // cases are StageType ordinals
        switch (stage_type.ordinal())
        {
            // The case labels are positions in StageType's declaration order. Inserting, removing
            // or reordering StageType constants therefore moves stages between footstep sounds
            // without any compile error. stage_type must be non-null, since ordinal() is called on
            // it.
            case 1:
            case 2:
            case 8:
            case 9:
            case 13:
            case 21:
            case 22:
            case 23:
            case 24:
            case 28:
            case 34:
            case 35:
            case 38:
            case 39:
            case 45:
            case 46:
            case 66:
            case 67:
            {	
            	return "effect/footsteps_02.ogg";
            }
            
            // Five ordinals share footsteps_04. Ordinals 43 and 36 below are the only ones mapped
            // to footsteps_05 and footsteps_07.
            case 14:
            case 26:
            case 27:
            case 41:
            case 57:
            {
            	return "effect/footsteps_04.ogg";
            }
            
            case 6:
            case 15:
            case 16:
            case 33:
            case 47:
            case 48:
            case 60:
            case 61:
            case 64:
            {
            	return "effect/footsteps_08.ogg";
            }
            
            case 7:
            case 12:
            case 18:
            case 25:
            case 44:
            { 
            	return "effect/footsteps_03.ogg";
            }
            
            case 43:
            	{ 
            	return "effect/footsteps_05.ogg";
            	}
            
            case 32:
            case 37:
            case 42:
            case 54:
            case 55:
            case 56:
            	{	
            	return "effect/footsteps_06.ogg";
            	}
            
            case 36:
            	return "effect/footsteps_07.ogg";
            default:
                // Any ordinal not listed above falls back to footsteps_01, including the ordinals
                // of StageType constants added later.
                return "effect/footsteps_01.ogg";
        }
    }
    
    /*	Determines the default music type for the stage type
    IN
    	stage_type := the StageType in question
    	time_slot := the current time slot
    OUT 
    	StageMusicType */
    public static StageMusicType getStageMusicType(StageType stage_type, TimeSlot time_slot)
    {
        // Most cases return CRICKET when time_slot is NIGHT and the stage's own music type in
        // every other slot. Only TAVERN, HIDEOUT, the three DREAM_KINGDOM stages, CAVE_CLEARING
        // and CLOCK_ROOM ignore time_slot. stage_type must be non-null or the switch throws.
        switch(stage_type)
        {
            // Worked example: FIGHTER_MASTER at NIGHT yields CRICKET, which gives
            // ambient_cricket.ogg as music and an owl hoot every 4.0 to 10.0 seconds. In any other
            // slot it yields FIGHTER, which has music but no ambient sound.
            case FIGHTER_MASTER:
            case FIGHTER_MARKET:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.FIGHTER;
                
            case MAGE_MASTER:
            case MAGE_MARKET:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.MAGE;
                
            case STORE_ALCHEMY:
            case STORE_ATTIRE:
            case BANK:
            case MARKET:
            case CASTLE_GATE:
            case PLAZA:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.CAPITOL;
                
            case GUILD_TOWN:
            case GUILD_MARKET:
            case GUILD_BEACH_TOWN:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.GUILD;
                
            // Hall and home stages share TOWN_INDOOR with INN during the day, so all three play
            // the same track as the outdoor town.
            case HALL:
            case SWEET_HOME:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.TOWN_INDOOR;
                
            case HOME:
            case STORE:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.HOME;
                
            case LEFT_ROAD:
            case AVENUE:
            case INTERSECTION:
            case TOWN: 
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.TOWN_OUTDOOR;
                
            case INN:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.TOWN_INDOOR;
                
            // The tavern keeps its own music type at every time of day, so its music never
            // switches to the night cricket track.
            case TAVERN:
                return StageMusicType.TAVERN;
            
            case HOMESTEAD_HOUSE:
            case CHAPEL:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.HOMESTEAD_INDOOR;
                
            case HOMESTEAD:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.HOMESTEAD_OUTDOOR;
                
            case LODGE:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return  StageMusicType.FARM_INDOOR;
                
            case FARM:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.FARM_OUTDOOR;
                
            case JUNKYARD:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.WORKSHOP_OUTDOOR;
                
            case WORKSHOP:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.WORKSHOP_INDOOR;
                
            case CLEARING:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.FOREST;
                
            case CHAMBER:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.CHAMBER;
                
            case DORLENEX:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.DORLENEX;
                
            case HIDEOUT:
                return StageMusicType.HIDEOUT;
                
            case GRAVE_ENTRANCE:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.GRAVE_ENTRANCE;
                
            case GRAVE_MAUSOLEUM:
                if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.GRAVE_MAUSOLEUM;
            
            // The three dream kingdom stages share one music type and never switch at night.
            case DREAM_KINGDOM_BRIDGE:
            case DREAM_KINGDOM_KITCHEN:
            case DREAM_KINGDOM_THRONE:
                return StageMusicType.DREAM_KINGDOM;
                
            case BEACH_TOWN:
            case PIER:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.BEACH_TOWN_OUTDOOR;
            
            case COTTAGE:
            case WAREHOUSE:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.BEACH_TOWN_INDOOR;
                
            case BEACH:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.BEACH;
                
            case DESERT_TOWN:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.DESERT_TOWN_OUTDOOR;
                
            case DESERT_TAVERN:
            case DESERT_HOUSE:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.DESERT_TOWN_INDOOR;
            
            case DESERT_CLEARING_GOBLIN:
            case DESERT_CLEARING_RUIN:
            case DESERT_CLEARING_PUZZLE:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.DESERT_CLEARING;
                
            case HIGHLAND_TOWN:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.HIGHLAND_OUTDOOR;
                
            case WELL:
            case HIGHLAND_HOUSE:
            case HIGHLAND_ATTIC:
            case SHORE:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.HIGHLAND_INDOOR;
                
            case LIBRARY_CENTER:
            case LIBRARY_ENTRANCE:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.LIBRARY;
                
            case HIGHLAND_CLEARING:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
            	return StageMusicType.HIGHLAND_CLEARING;
            	
            // CAVE_CLEARING keeps its music type at night as well, so its sewer ambience and
            // ominous track play at every time slot.
            case CAVE_CLEARING:
            	return StageMusicType.CAVE_CLEARING;
            	
            case MINE_ENTRANCE:
            case FORGE:
            case CITADEL:
            case MINER_HUT:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
            	return StageMusicType.CITADEL;
            
            case TOWER_CLEARING:
            case TOWER:
            case TOWER_ENTRANCE:
            	if (time_slot == TimeSlot.NIGHT)
                    return StageMusicType.CRICKET;
                return StageMusicType.TOWER;

            // CLOCK_ROOM also ignores the time slot; its music type has a track but no ambient
            // sound.
            case CLOCK_ROOM:
            	return StageMusicType.CLOCK_ROOM;
            	
            // Stage types without a case yield null. Callers must not pass that result to the
            // other lookups here, because their switches throw on a null type.
            default:
                return null;
        }
    }
}

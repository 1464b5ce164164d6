/*
 * Manages battle audio: one looping background track picked at load time, and a set of effect
 * tracks keyed by GameEffectType. Types are first collected into an ordered active list.
 * loadBattleMusic then builds an array of tracks that runs index-for-index with that list, and
 * every play, pause or lookup scans the list and uses the matching index into the array. Types
 * passed to register are kept as permanent types, and they get tracks at once if the array already
 * exists. release stops every track and resets the active list to the permanent types, so each
 * battle follows the order: add or register types, load, play, release.
 */
package com.torrono.beyondcode.brinolin.battle;

import com.torrono.beyondcode.brinolin.common.CommonUtils;

import java.util.ArrayList;

import app.music.MusicTrack;

public class BattleGameMusic {

    /**
     * Each constant pairs an asset path under battle/ with a loop flag; the flag is passed
     * straight to every MusicTrack the constant creates.
     */
    public enum GameEffectType {
        BLUE_BIRD_CALL("battle/blue_bird_call.ogg", false),
        BLUE_BIRD_BOSS_CALL_1("battle/blue_bird_boss_call_1.ogg", false),
        BLUE_BIRD_BOSS_CALL_2("battle/blue_bird_boss_call_2.ogg", false),
        BLUE_BIRD_BOSS_CALL_3("battle/blue_bird_boss_call_3.ogg", false),
        BLUE_BIRD_BOSS_PANIC("battle/blue_bird_boss_panic.ogg", false),
        BONE_RATTLE("battle/bone_rattle.ogg", false),
        CRYSTAL_FOX_CHANGE_STATE("battle/crystal_fox_change_state.ogg", false),
        DREAM_QUEEN_CHANGE_PHASE("battle/dreamqueen_change_phase.ogg", false),
        DREAM_QUEEN_CHANT("battle/dreamqueen_chant.ogg", false),
        DREAM_QUEEN_RESIST("battle/dreamqueen_resist.ogg", false),
        FISHMAN_CALL_BACKUP("battle/fishman_call_backup.ogg", false),
        GOBLINAXE_LAUGH("battle/goblinaxe_laugh.ogg", false),
        GOLDEN_DISk_CLOCKWORK01("battle/goldendisk_clockwork1.ogg", false),
        GOLDEN_DISk_CLOCKWORK02("battle/goldendisk_clockwork2.ogg", false),
        GOLDEN_DISk_CLOCKWORK03("battle/goldendisk_clockwork3.ogg", false),
        GOLDEN_DISk_CLOCKWORK04("battle/goldendisk_clockwork4.ogg", false),
        MONOBAT_SHRIEK("battle/monobat_shriek.ogg", false),
        MUFFIN_DOG_BARK("battle/muffin_dog_bark.ogg", false),
        MUFFIN_DOG_GROWL("battle/muffin_dog_growl.ogg", false),
        MUSHROOM2_DANCEFAIL("battle/mushroom2_dancefail.ogg", false),
        MUSHROOM3_SHIFT("battle/mushroom3_shift.ogg", false),
        NUTCRACKER_SOLDIER_BUGLE("battle/nutcracker_soldier_bugle.ogg", false),
        OCTOPUS_PLATFORM_BOIL("battle/octopus_platform_boil.ogg", false),
        OCTOPUS_PLATFORM_FRY("battle/octopus_platform_fry.ogg", false),
        OCTOPUS_PLATFORM_GRILL("battle/octopus_platform_grill.ogg", false),
        OCTOPUS_PLATFORM_STEAM("battle/octopus_platform_steam.ogg", false),
        REAPER_CHANGE("battle/reaper_change.ogg", false),
        REAPER_FINAL("battle/reaper_final.ogg", false),
        REAPER_GET_CLOSER("battle/reaper_get_closer.ogg", false),
        SAND_DEVIL_EVADE("battle/sand_devil_evade.ogg", false),
        SAND_WORM_ROAR("battle/sand_worm_roar.ogg", false),
        SAND_WORM_VULNERABLE("battle/sand_worm_vulnerable.ogg", false),
        SIREN_WAIL("battle/siren_wail.ogg", false),
        SHRIEKER_SHRIEK("battle/shrieker_shriek.ogg", false),
        SQUID_BABY_ELECTRIC_CRACKLE("battle/electric_crackle.ogg", false),
        SQUIRREL_DUPLICATE("battle/squirrel_duplicate.ogg", false),
        TOTEM01_AURA("battle/totem01_aura.ogg", false),
        TOTEM01_GAZE("battle/totem01_gaze.ogg", false),
        TRIBESELDER_CALLTOARMS("battle/tribeselder_calltoarms.ogg", false),
        WOLF_GROWL("battle/wolf_growl.ogg", false),
        WOLF_HOWL("battle/wolf_howl.ogg", false),
        WOLFCUB_TAILWAG("battle/wolfcub_tailwaggle.ogg", false),

        HERMIT_ZIPPER("battle/hermit_zipper.ogg", false),

        GOLEM_DRONE_COUNTDOWN("battle/golem_drone_countdown.ogg", false),
        GOLEM_DRONE_TIME_UP("battle/golem_drone_time_up.ogg", false),
        GOLEM_DRONE_HEAL("battle/golem_drone_heal.ogg", false),

        /**
         * Unlike the entries above, some of the entries from here on carry true, such as ABSORB,
         * CONFUSED and FLUTTER, so their tracks are built with looping enabled.
         */
        ABSORB("battle/absorb.ogg",true),
        ATK_CONE01("battle/atkcone01.ogg",false),
        CRUSH_GRIP("battle/crush_grip.ogg", false),
        BEAM01("battle/beam01.ogg",false),
        BLED("battle/bled.ogg",false),
        BLUE_BIRD_FLY_1("battle/blue_bird_fly_1.ogg", false),
        BLUE_BIRD_FLY_2("battle/blue_bird_fly_2.ogg", false),
        BUBBLEACID01("battle/bubble01_acid.ogg",false),
        BUBBLEBEAM01A("battle/bubblebeam01a.ogg",false),
        BUBBLEBEAM01B("battle/bubblebeam01b.ogg",false),
        BUBBLE_EXPLOSION01("battle/bubble_explosion01.ogg",false),
        BURNED("battle/burned.ogg",false),
        BITE01("battle/bite01.ogg", false),
        BITE02("battle/bite02.ogg", false),
        CIRCLE_SHINE("battle/circleshine.ogg", false),
        CHARGE_UP01("battle/chargeup01.ogg", false),
        CHARGE_UP02("battle/chargeup02.ogg", false),
        COIN_DROP("battle/coinsdrop.ogg", false),
        COLOR_SPRAY("battle/color_spray.ogg", false),
        CONFUSED("battle/confused.ogg", true),
        CONFUSED_HIT("battle/confusedhit.ogg",false),
        CRUST_BOULDER("battle/crust_boulder.ogg", false),
        CRYSTAL_RAIN("battle/crystal_rain.ogg", false),
        CURL_1("battle/curl01.ogg", false),
        DARKNESS_CLOUD("battle/darknesscloud.ogg", false),
        DISPEL_1("battle/dispel01.ogg", false),
        DRILL("battle/drill.ogg", false),
        DROP01("battle/drop_01.ogg",false),
        DROP_HAIL_RAIN("battle/hail_rain.ogg", false),
        DROPLET01_SPLASH("battle/droplet01_splash.ogg",false),
        ECHO("battle/echo.ogg", false),
        EFFECT_UP01("battle/effect_up.ogg", false),
        EFFECT_UP02("battle/effect_up_02.ogg", false),
        EFFECT_DOWN02("battle/effect_down_02.ogg", false),
        EFFECT_DOWN01("battle/effect_down.ogg", false),
        ELECTRIC_ARC("battle/electric_arc.ogg", false),
        ENERGYBALL_CHARGE("battle/energyball_charge.ogg", true),
        ENERGYBALL_HIT("battle/energyball_hit.ogg",false),
        ENHANCE_1("battle/enhance_01.ogg", false),
        EXPLOSION_BIELEMENT("battle/explosion_bielement.ogg", false),
        EXPLOSION01("battle/explosion_01.ogg", false),
        FANG_BITE("battle/fang_bite.ogg", false),
        FIRE_EXPLOSION01A("battle/fire_explosion_01a.ogg", false),
        FIRE_EXPLOSION01B("battle/fire_explosion_01b.ogg", false),
        FIRE_FLAMETHROWER("battle/fire_flamethrower.ogg", false),
        FIRE_BURST("battle/fire_fireburst.ogg", false),
        FIREBALL_1("battle/fireball_01.ogg", false),
        FIST("battle/fist.ogg", false),
        FOOT("battle/foot.ogg", false),
        FLUTTER("battle/flutter.ogg", true),
        GATHER_GATHER("battle/gather_gather.ogg",false),
        GIANT_FIST("battle/giant_fist.ogg", false),
        GLINT("battle/glint.ogg", false),
        GUNK_SPLAT("battle/gunk_splat.ogg", false),
        HACK("battle/hack.ogg", false),
        HERMIT_CONSTRICT("battle/hermit_constrict.ogg", false),
        HITSPLASH01_SINGLE("battle/hitsplash01.ogg",false),
        HITSPLASH01_DOUBLE("battle/hitsplash01double.ogg",false),
        HITSPLASH01_TRIPLE("battle/hitsplash01triple.ogg",false),
        HYPNOSIS01("battle/hypnosis01.ogg", true),
        ITEM_DROP("battle/item_drop.ogg", false),
        IDLE_DOT("battle/idledot.ogg",false),
        INTIMIDATE("battle/intimidate.ogg", false),
        IRON_MAIDEN_CLOSE("battle/iron_maiden_close.ogg", false),
        IRON_MAIDEN_ROCK("battle/iron_maiden_rock.ogg", false),
        LARGE_EARTH("battle/large_earth.ogg", false),
        LARGE_FIRE("battle/large_fire.ogg", false),
        LARGE_WATER("battle/large_water.ogg", false),
        LICK("battle/lick.ogg", false),
        LIGHTNING_BALL_START("battle/lightning_ball_start.ogg", true),
        LIGHT_PILLAR("battle/light_pillar.ogg", false),
        LIGHT_PILLAR_2("battle/light_pillar_2.ogg", false),
        LIGHT_PILLAR_2_1("battle/light_pillar_2_1.ogg", false),
        LIGHTNING_BALL_FINISH("battle/lightning_ball_finish.ogg", false),
        LIGHTNING_BOLT("battle/lightning_bolt.ogg", false),
        LIQUID_SPLASH01("battle/liquidsplash01.ogg",false),
        LOCK_ON("battle/lock_on.ogg",false),
        MEDIUM_FIRE("battle/medium_fire.ogg", false),
        MEDIUM_WATER("battle/medium_water.ogg", false),
        MEDIUM_AIR("battle/medium_air.ogg", false),
        MEDIUM_EARTH("battle/medium_earth.ogg", false),
        METEOR_1("battle/meteor_1.ogg", false),
        METEOR_2("battle/meteor_2.ogg", false),
        MOON_SICKLE_1("battle/moon_sickle_1.ogg", false),
        MOON_SICKLE_2("battle/moon_sickle_2.ogg", false),
        NAUSEA_INFLICT("battle/nausea_inflict.ogg", false),
        OCTOPUS_WINNER_DRUM_ROLL("battle/octopus_winner_drum_roll.ogg", false),
        OCTOPUS_WINNER_APPLAUSE("battle/octopus_winner_applause.ogg", false),
        PARALYZE("battle/paralyze.ogg", false),
        PARTICULATE_SPREAD("battle/particulate_spread.ogg", false),
        PILLAR_FIRE("battle/pillar_fire.ogg", false),
        PILLAR_WATER("battle/pillar_water.ogg", false),
        PILLAR_AIR("battle/pillar_air.ogg", false),
        PILLAR_EARTH("battle/pillar_earth.ogg", false),
        PIN_MULTIPLE("battle/pin_multiple.ogg", true),
        PIN_RAIN("battle/pin_rain.ogg", false),
        PLAGUE("battle/plague.ogg", false),
        POISON("battle/turn_poison.ogg",false),
        POUND("battle/pound.ogg", false),
        POUND_MULTIHIT("battle/pound_multihit.ogg", false),
        PUMPKIN_01("battle/pumpkin01.ogg", false),
        REANIMATE("battle/reanimate.ogg", false),
        RESONANCE("battle/resonance.ogg", false),
        RIFT("battle/rift_01.ogg", false),
        RINGEFFECT2_01("battle/ringeffect2_01.ogg", false),
        RINGEFFECT3_03("battle/ringeffect3_03.ogg", true),
        RINGEFFECT4_01("battle/ringeffect4_01.ogg", true),
        RINGWIDE_UNLEASH("battle/ringwide_unleash.ogg", false),
        ROCK_BREAK("battle/rock_break.ogg", false),
        ROTATE_REPEAT("battle/rotate_repeat.ogg", false),
        ROTARYBLADE01_SINGLE("battle/rotaryblade01_single.ogg",false),
        ROTARYBLADE01_OPPOSITE("battle/rotaryblade01_opposite.ogg",false),
        SCRATCH("battle/scratch.ogg", false),
        SCRATCH_FURY("battle/scratch_fury.ogg", false),
        SCREEN_CRACK("battle/screen_crack.ogg", false),
        SEED_EFFECT("battle/seed_effect.ogg", false),
        SHIELD_BUBBLE("battle/shield_bubble.ogg", false),
        SHIELD_GUARD("battle/shield_guard.ogg", false),
        SHRUNK_REPEAT("battle/shrunk_repeat.ogg", false),
        SLAP01("battle/slap01.ogg",false),
        SLASH01("battle/slash.ogg", false),
        SLASH02("battle/slash_2.ogg", false),
        SLASH02_FURY("battle/slash_2_fury.ogg", false),
        SMOKE_GROUND("battle/smoke_ground.ogg", false),
        SMOKE_SHOWFADE("battle/smoke_showfade.ogg", false),
        SMOKE_RISING("battle/smoke_rising.ogg", false),
        SPARKLE("battle/sparkle.ogg", false),
        SPIRIT_ARROW("battle/spirit_arrow.ogg", false),
        SPORE("battle/spore.ogg", false),
        SPOTLIGHT_FEATHER("battle/spotlight_feather.ogg", false),
        STAB01("battle/stab01.ogg",false),
        STORM_CLOUD("battle/storm_cloud.ogg", false),
        SWISH("battle/swish.ogg",false),
        SQUASH("battle/squash.ogg", false),
        TALISMAN_BELL("battle/talisman_bell.ogg", false),
        TALISMAN_BURN("battle/talisman_burn.ogg", false),
        TEAR_DROP("battle/teardrop.ogg", false),
        THROW_01("battle/throw_01.ogg",false),
        THROW_02("battle/throw_02.ogg", false),
        THROW_GOLEM_DRONE_01("battle/throw_golem_drone01.ogg", false),
        THROW_GOLEM_DRONE_02("battle/throw_golem_drone02.ogg", false),
        THROW_KNIFE("battle/throw_knife.ogg", false),
        TORNADO_1("battle/tornado_01.ogg",false),
        TOTEM01("battle/totem01.ogg",false),
        TOTEM02("battle/totem02.ogg",false),
        TOTEM03("battle/totem03.ogg",false),
        TREMOR_START("battle/tremor_start.ogg", false),
        TREMOR_MEDIUM("battle/tremor_medium.ogg", false),
        TREMOR_LARGE("battle/tremor_large.ogg", false),
        WATER_EXPLOSION01("battle/water_explosion_01.ogg",false),
        WEB_SHOOT01("battle/web_shoot1.ogg", false),
        WEB_SHOOT02("battle/web_shoot2.ogg", false),
        WIND_SHEAR("battle/wind_shear.ogg", false);

        private final String mAssetPath;
        private final boolean mIsLooping;

        /**
         * Both values are final, so a constant's path and loop flag are fixed for the life of the
         * program.
         */
        GameEffectType(String assetPath, boolean loop) {
            mAssetPath = assetPath;
            mIsLooping = loop;
        }

        /**
         * Returns a new MusicTrack on every call, so each loadBattleMusic or register builds fresh
         * instances. Effects pass false as the third argument, where the background tracks pass
         * true.
         */
        public MusicTrack getNewGameMusicInstance() {
            return new MusicTrack(mAssetPath, mIsLooping, false);
        }
    }

    /**
     * Effect types kept across battles; after release the active list is reset to these.
     */
    private final ArrayList permanentTypes = new ArrayList();
    /**
     * Order matters: effectMusic[i] is the track for activeTypes.get(i), so entries must not be
     * removed or reordered between a load and a release except through release itself.
     */
    private final ArrayList activeTypes = new ArrayList();
    /** The active list under the names BattleEffect reads it by (findEffectMusic, initialize). */
    public final ArrayList effectTypes = activeTypes;
    public final ArrayList activeEffectTypes = activeTypes;

    /**
     * Asset paths for the background tracks: KILLERS is used only for boss battles, and the other
     * two are picked at random for normal battles.
     */
    private static final String MISTAKE_THE_GETAWAY  = "music/mistake_the_getaway.ogg";
    private static final String GHOST_POCALYPSE  = "music/ghostpocalypse.ogg";
    private static final String KILLERS  = "music/killers.ogg";

    /**
     * Null until the first loadBattleMusic and again after a release that had entries; otherwise
     * it has one slot per active type.
     */
    private MusicTrack[] effectMusic;
    private MusicTrack backgroundMusic;

    /** The battle track now loaded (null when none); the result dialog completes it before its jingle. */
    public MusicTrack currentMusic;


    /**
     * The type lists are created at field initialization and effectMusic stays null, so play or
     * pause calls on effects need a load or a register that builds tracks first.
     */
    public BattleGameMusic() {
        backgroundMusic = null;
    }


    /**
     * Skips a null array and adds each type only if it is not already present, so the list keeps
     * the order in which types were first seen. For example, adding [A, B] and then [B, C] gives
     * [A, B, C].
     */
    public void addPermanentTypes(GameEffectType[] types) {
        if(types == null) {
            return;
        }
        for(int i=0; i < types.length; i++) {
            if(!permanentTypes.contains(types[i])) {
                permanentTypes.add(types[i]);
            }
        }
    }

    /**
     * Uses the same deduplication as addPermanentTypes, which keeps each type at a single index in
     * activeTypes and therefore at a single slot in effectMusic.
     */
    public void addActiveTypes(GameEffectType[] types) {
        if(types == null) {
            return;
        }
        for(int i=0; i < types.length; i++) {
            if(!activeTypes.contains(types[i])) {
                activeTypes.add(types[i]);
            }
        }
    }

    /** addActiveTypes under the name a doll's battle load registers its sound effect types by. */
    public void addPossibleGameEffectTypes(GameEffectType[] types) {
        addActiveTypes(types);
    }

    /**
     * Returns the track at the first index whose type matches, or null when the type is not in the
     * active list.
     */
    public MusicTrack getEffectMusic(GameEffectType type) {
        for(int i=0; i<activeTypes.size(); i++) {
            if(((GameEffectType)activeTypes.get(i)).equals(type)) {
                return effectMusic[i];
            }
        }
        return null;
    }

    /**
     * Builds the background track and one effect track per active type, so all types for the
     * battle should be added before this call.
     */
    public void loadBattleMusic(boolean isBoss) {
        if(isBoss) {
            backgroundMusic = new MusicTrack(KILLERS, true, true);
        } else {
            // Only results 0 and 1 are handled by the switch. Any other value leaves
            // backgroundMusic as it was before this call.
            int musicVariant = CommonUtils.randomInt(0, 1);

            switch(musicVariant) {
                case 0:
                    backgroundMusic = new MusicTrack(GHOST_POCALYPSE, true, true);
                    break;
                case 1:
                    backgroundMusic = new MusicTrack(MISTAKE_THE_GETAWAY, true, true);
                    break;
            }
        }

        // currentMusic and backgroundMusic point to the same track object, so stopping or pausing
        // through either one affects both.
        currentMusic = backgroundMusic;

        // effectMusic is built to run in parallel with activeTypes: index i of this array plays
        // the type at index i of the list. Types added after this call through addActiveTypes get
        // no instance, and the lookup methods below would then index past the end of this array;
        // register makes theirs.
        effectMusic = new MusicTrack[activeTypes.size()];
        // Example: with activeTypes [BITE01, SWISH], effectMusic becomes a new BITE01 track at 0
        // and a new SWISH track at 1.
        for(int i=0; i<effectMusic.length; i++) {
            effectMusic[i] = ((GameEffectType)activeTypes.get(i)).getNewGameMusicInstance();
        }
    }

    /**
     * Starts the track only when one is loaded and not already playing. Without a load, or after
     * release, this does nothing.
     */
    public void playBackgroundMusic() {
        if(backgroundMusic != null && !backgroundMusic.isPlaying()) {
            backgroundMusic.play();
        }
    }


    /**
     * A type that is not in the active list plays nothing. The call relies on effectMusic having
     * been built for the current list by loadBattleMusic or register.
     */
    public void playEffectMusic(GameEffectType effectType) {
        for(int i=0; i<activeTypes.size(); i++) {
            if(((GameEffectType)activeTypes.get(i)).equals(effectType)) {
                effectMusic[i].play();
            }
        }
    }

    /**
     * Like playBackgroundMusic, this pauses only a loaded track that is currently playing, so
     * repeated calls are harmless.
     */
    public void pauseBackgroundMusic() {
        if(backgroundMusic != null && backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
    }

    /**
     * Stopping by any of the stop names below ends up here, so effect tracks are paused, never
     * stopped; the only stop() calls on them are in release.
     */
    public void pauseEffectMusic(GameEffectType effectType) {
        for(int i=0; i<activeTypes.size(); i++) {
            if(((GameEffectType)activeTypes.get(i)).equals(effectType)) {
                effectMusic[i].pause();
            }
        }
    }


    /**
     * Ends a battle: stops the background and effect tracks and drops them, so a new
     * loadBattleMusic is needed before anything plays again.
     */
    public void release() {
        // currentMusic is cleared only inside this branch, so it is nulled only when a background
        // track was loaded.
        if(backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic = null;
            currentMusic = null;
        }

        // Only when there is at least one effect entry are the entries stopped and the active list
        // reset to the permanent types. With zero active types, activeTypes is left as it is and
        // effectMusic stays a zero-length array. When effectMusic is null (no load since the last
        // release that had entries), the effect entries are left alone.
        if(effectMusic != null && effectMusic.length > 0) {
            // Each track is stopped and its slot cleared before the array itself is dropped.
            for(int i=effectMusic.length-1; i >= 0; i--) {
                effectMusic[i].stop();
                effectMusic[i] = null;
            }
            effectMusic = null;
            // After this, the active list holds exactly the permanent types, in the order they
            // were first registered. The next load builds tracks for them plus anything added in
            // between.
            activeTypes.clear();
            activeTypes.addAll(permanentTypes);
        }
    }

    // The names the battle code calls these by: every play name plays the type's effect track,
    // every stop name pauses it, and register/loadGameEffects add types for the next load.
    /** playEffect under the name BattleSoundAction calls it by. */
    public void playMusic(GameEffectType effectType) {
        // This name and every other play name below run the same path, playEffectMusic, with no
        // difference in behaviour.
        playEffect(effectType);
    }

    public void playEffect(GameEffectType effectType) {
        playEffectMusic(effectType);
    }

    public void playGameEffect(GameEffectType effectType) {
        playEffectMusic(effectType);
    }

    public void playSound(GameEffectType effectType) {
        playEffectMusic(effectType);
    }

    public void playSoundEffect(GameEffectType effectType) {
        playEffectMusic(effectType);
    }

    /**
     * Plays through the same path as the other names. Whether the sound repeats depends only on
     * the type's loop flag; for example, ABSORB was built looping, so it repeats even through this
     * name.
     */
    public void playEffectOnce(GameEffectType effectType) {
        playEffectMusic(effectType);
    }

    public void play(GameEffectType effectType) {
        playEffectMusic(effectType);
    }

    /**
     * stopEffect, stopSound and stop all go through pauseEffectMusic.
     */
    public void stopEffect(GameEffectType effectType) {
        pauseEffectMusic(effectType);
    }

    public void stopSound(GameEffectType effectType) {
        pauseEffectMusic(effectType);
    }

    public void stop(GameEffectType effectType) {
        pauseEffectMusic(effectType);
    }

    /**
     * An effect's sound types, as it is made (BattleEffect.initialize, once: the effect stays made
     * for the later battles of this scene, so its types are kept across them). One first used after
     * the battle's tracks are made (a status veil that no loaded effect plays) gets its tracks at
     * once, at the indexes its types take.
     */
    public void register(GameEffectType[] types) {
        // Adding to both lists keeps these types across releases and also makes them active for
        // the current battle.
        addPermanentTypes(types);
        addActiveTypes(types);
        // Runs only when tracks already exist and the list has grown. If effectMusic is null, the
        // next loadBattleMusic builds every track. If every type was already active, the sizes
        // still match and nothing is built.
        if(effectMusic != null && effectMusic.length < activeTypes.size()) {
            // copyOf keeps the existing tracks at their indexes and pads the array with nulls.
            // Example: 3 tracks and 5 active types give slots 0–2 unchanged and new instances for
            // slots 3 and 4.
            MusicTrack[] tracks = java.util.Arrays.copyOf(effectMusic, activeTypes.size());
            for(int i=effectMusic.length; i<tracks.length; i++) {
                tracks[i] = ((GameEffectType)activeTypes.get(i)).getNewGameMusicInstance();
            }
            effectMusic = tracks;
        }
    }

    /**
     * Unlike register, this adds to the active list only: these types get no track until the next
     * load, and the next release that has entries clears them.
     */
    public void loadGameEffects(GameEffectType[] types) {
        addActiveTypes(types);
    }

}

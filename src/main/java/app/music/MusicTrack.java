/*
 * Wraps one audio asset as a track whose player is made on demand, then played, paused, faded and
 * let go. loaded marks a finished load attempt even when no player was made, started marks begun
 * playback, and paused marks a pause the app-wide resume leaves alone. play posts the track into a
 * TrackRegistry list on the UI thread, and release, dispose and handleCompletion post its removal.
 * Fades run through FadeStartTask and FadeStepCallback, which share fadeTimer and currentVolume.
 * Most methods release the track when a call throws.
 */
package app.music;

import app.text.GameHelper;
import timer.TimedAction;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.save.SaveManager;

import logging.ErrorLogger;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MusicTrack {
    public final String assetPath;
    /**
     * Picks the looping factory and the registry list, and makes CompletionListener ignore the end
     * of playback.
     */
    public final boolean looping;
    /**
     * The volume a fade in ends at and a fade out starts from; setVolume also changes it.
     */
    public float baseVolume;
    /**
     * The volume the fade steps add to; FadeStartTask resets it to each fade's start.
     */
    public float currentVolume;
    public Music music;
    /**
     * Set once load has finished, whether or not a player was made; release, dispose and
     * handleCompletion clear it, so the next play loads again.
     */
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Keeps play from starting a player twice; it is set only when the track's sound setting is
     * on.
     */
    public boolean started;
    /**
     * Picks the save setting that gates playback (sound for effects, music otherwise) and the
     * default volume.
     */
    public final boolean soundEffect;
    /**
     * Set by pause and cleared by resume; resumeIfNotPaused skips the track while it is set.
     */
    public boolean paused = false;
    /**
     * The running fade's timer. A step callback whose timer no longer matches this field
     * unregisters itself, so a new fade replaces an older one.
     */
    public TimedAction fadeTimer = null;

    public MusicTrack(String str, boolean z, boolean z2) {
        this(str, z, z2, z2 ? 0.98f : 1.2f);
    }

    /**
     * Creates the player with the looping or one-shot factory, then sets the completion listener,
     * the looping flag and baseVolume. A failure is only logged, and the finally still sets
     * loaded, so callers must check music for null.
     */
    public final void load() {
        try {
            try {
                this.loaded.set(false);
                if (!this.looping) {
                    AudioManager musicManager = GameHelper.instance.engine.musicManager;
                    if (musicManager == null) {
                        throw new IllegalStateException("To enable the AudioManager, check the EngineOptions!");
                    }
                    this.music = MusicFactory.createMusic(musicManager, GameHelper.instance.activity, this.assetPath);
                } else {
                    AudioManager musicManager2 = GameHelper.instance.engine.musicManager;
                    if (musicManager2 == null) {
                        throw new IllegalStateException("To enable the AudioManager, check the EngineOptions!");
                    }
                    this.music = MusicFactory.createLoopingMusic(musicManager2, GameHelper.instance.activity, this.assetPath);
                }
                this.music.setCompletionListener(new CompletionListener(this));
                this.music.setLooping(this.looping);
                this.music.checkAlive();
                this.music.setVolume(this.baseVolume, this.baseVolume);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } finally {
            this.loaded.set(true);
        }
    }

    /** release under the name the dungeon props pair with their load (prop onRemove). */
    public final void unload() {
        release();
    }

    /**
     * Acts once per load: loaded is cleared first, so a second call does nothing. Errors while
     * releasing the player are swallowed, so music is still cleared and the list removal still
     * posted (kind 1 for a looping track, 3 otherwise).
     */
    public final void release() {
        if (this.loaded.get()) {
            this.loaded.set(false);
            this.started = false;
            try {
                if (this.music != null) {
                    this.music.release();
                }
            } catch (Exception e) {
            }
            this.music = null;
            if (this.looping) {
                TrackRegistry trackRegistry = TrackRegistry.instance;
                GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry, this, 1));
                return;
            }
            TrackRegistry trackRegistry2 = TrackRegistry.instance;
            GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry2, this, 3));
        }
    }

    /**
     * Marks the track paused even when nothing is playing. It then pauses the player only if the
     * track's setting is on and the player is loaded, started, not released and playing. Looping
     * is switched off first; resume and resumeIfNotPaused set it back from the looping field.
     */
    public final void pause() {
        try {
            this.paused = true;
            if (!this.soundEffect || SaveManager.isSoundEnabled()) {
                if (this.soundEffect || SaveManager.isMusicEnabled()) {
                    if (this.loaded.get() && this.music != null && this.started && !this.music.isReleased() && this.music.isPlaying()) {
                        this.music.setLooping(false);
                        this.music.pause();
                    }
                }
            }
        } catch (Exception e) {
            release();
        }
    }

    // Pauses playback without marking the track as paused, so resumeIfNotPaused can continue it.
    public final void suspend() {
        try {
            if ((!this.soundEffect || SaveManager.isSoundEnabled()) && (this.soundEffect || SaveManager.isMusicEnabled())) {
                if (this.loaded.get() && this.music != null && this.started && !this.music.isReleased() && this.music.isPlaying()) {
                    this.music.setLooping(false);
                    this.music.pause();
                }
            }
        } catch (Exception e) {
            release();
        }
    }

    /** As play: a track made looping keeps looping (the clearing's ring effect). */
    public final void loop() {
        play();
    }

    /** As play (the s36/s44 events' name). */
    public final void start() {
        play();
    }

    /**
     * Loads on demand, then begins only a loaded track that has a player and has not yet started.
     * With the sound setting off, started stays false but the track still enters its registry
     * list, so a later play tries again. The stored rate is applied right after play, so a speed
     * set before the player existed takes effect.
     */
    public final void play() {
        try {
            if (!this.loaded.get()) {
                load();
            }
            if (this.loaded.get() && !this.started && this.music != null) {
                if ((!this.soundEffect || SaveManager.isSoundEnabled()) && (this.soundEffect || SaveManager.isMusicEnabled())) {
                    this.started = true;
                    if (this.music != null) {
                        this.music.play();
                        setRate(this.rate);
                    }
                }
                if (this.looping) {
                    TrackRegistry trackRegistry = TrackRegistry.instance;
                    GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry, this, 0));
                    return;
                }
                TrackRegistry trackRegistry2 = TrackRegistry.instance;
                GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry2, this, 2));
            }
        } catch (Exception e) {
            release();
        }
    }

    /**
     * Compares the sound-effect flag and the player, using Objects.equals, but not the asset path;
     * the registry lists' contains and remove rely on it.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MusicTrack musicTrack = (MusicTrack) obj;
        return this.soundEffect == musicTrack.soundEffect && Objects.equals(this.music, musicTrack.music);
    }

    /**
     * Clears paused and resumes the player with its looping flag set back. Unlike
     * resumeIfNotPaused, it does not require started, and it loads an unloaded track first.
     */
    public final void resume() {
        try {
            if (!this.loaded.get()) {
                load();
            }
            this.paused = false;
            if (!this.soundEffect || SaveManager.isSoundEnabled()) {
                if (this.soundEffect || SaveManager.isMusicEnabled()) {
                    if (this.loaded.get() && this.music != null && !this.music.isReleased()) {
                        this.music.setLooping(this.looping);
                        this.music.resume();
                    }
                }
            }
        } catch (Exception e) {
            release();
        }
    }

    /**
     * Called for each listed track by TrackRegistry.resumeIfNotPausedAll. It skips a track whose
     * setting is off, that is unloaded or that is marked paused, and resumes only a started,
     * unreleased player.
     */
    public final void resumeIfNotPaused() {
        try {
            if (this.soundEffect && !SaveManager.isSoundEnabled()) {
                return;
            }
            if (!this.soundEffect && !SaveManager.isMusicEnabled()) {
                return;
            }
            if (!this.loaded.get() || this.paused) {
                return;
            }
            if (this.music != null && !this.music.isReleased() && this.started && !this.music.isReleased()) {
                this.music.setLooping(this.looping);
                this.music.resume();
            }
        } catch (Exception e) {
            release();
        }
    }

    /** Plays the track again from its start after a stop (s42 EventQuest00405: the lift music after the battle). */
    public final void restart() {
        play();
    }

    /**
     * Stops the track. A stopped player cannot start again, so the track lets it go; the next play
     * loads it afresh and starts from the beginning.
     */
    public final void stop() {
        // Cleared here as well because release clears started only on a loaded track.
        this.started = false;
        release();
    }

    /**
     * True while the player is loaded and sounding; false when it failed to load (a silent
     * placeholder file, for example) or was released.
     */
    public final boolean isPlaying() {
        try {
            return this.loaded.get() && this.music != null && !this.music.isReleased() && this.music.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public final void fadeIn(float f) {
        fade(0.0f, this.baseVolume, f, null);
    }

    /**
     * Fades in from silence to the base volume; the listener hears the end of the fade (the name s63 EventQuest00508
     * starts the barrier's sound by, play(1.0F, null)).
     */
    public final void play(float f, ActionListener actionListener) {
        fade(0.0f, this.baseVolume, f, actionListener);
    }

    /**
     * The first commit's fade with a listener is its fade out (fadeOut(seconds, listener)): the hypnosis hum's end
     * (ActorEffectCallback, whose listener then frees the track), the clearing's and the chamber's malevolence.
     */
    public final void fadeIn(float f, ActionListener actionListener) {
        fadeOut(f, actionListener);
    }

    /**
     * The first commit's one-argument fade is its fade in (fadeIn(seconds)): a dungeon floor's music as it starts
     * (SoundEffectHandler.start), the hypnosis hum's start.
     */
    public final void fadeOut(float f) {
        fadeIn(f);
    }

    /**
     * Fades out, then lets the player go.
     */
    public final void fadeOutAndRelease(float f) {
        // The listener releases the track when the fade ends. FadeStepCallback also calls
        // onComplete, and so releases the track, when the fade ends early on a track that is still
        // loaded.
        fadeOut(f, new ActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                release();
            }
        });
    }

    @Override
    public final int hashCode() {
        return ((this.music != null ? this.music.hashCode() : 0) * 31) + (this.soundEffect ? 1 : 0);
    }

    /**
     * Fades from baseVolume down to silence; the player keeps running at volume 0 unless the
     * listener releases it.
     */
    public final void fadeOut(float f, ActionListener actionListener) {
        fade(this.baseVolume, 0.0f, f, actionListener);
    }

    /**
     * f is the start volume, f2 the target and f3 the length in seconds; FadeStartTask takes the
     * target before the start. An unloaded track is played first. If its setting is off, play
     * loads the track but does not start it, and FadeStepCallback ends the fade on the first tick
     * because started is false.
     */
    public final void fade(float f, float f2, float f3, ActionListener actionListener) {
        try {
            if (!this.loaded.get()) {
                play();
            }
            if (this.loaded.get() && this.music != null) {
                GameHelper.instance.engine.runOnUpdateThread(new FadeStartTask(this, f2, f, f3, actionListener), false);
            }
        } catch (Exception e) {
            release();
        }
    }

    /** The playback speed (1 = normal), as TaggedCallback kind 9 sets it before playing. */
    public float rate = 1.0F;

    /**
     * Stores the rate first so play can apply it to a player made later. With a player, it changes
     * only the speed and keeps the rest of the current PlaybackParams.
     */
    public final void setRate(final float rate) {
        this.rate = rate;
        try {
            if (this.loaded.get() && this.music != null && this.music.player != null) {
                this.music.player.setPlaybackParams(this.music.player.getPlaybackParams().setSpeed(rate));
            }
        } catch (Exception e) {
            // A player that cannot change its speed plays at the normal speed.
        }
    }

    /**
     * Only a loaded track with a player takes the value; otherwise baseVolume stays as it was.
     * Both volumes change, so a running fade continues from here and later fades use the value as
     * their end point.
     */
    public final void setVolume(float f) {
        try {
            if (this.loaded.get() && this.music != null) {
                this.baseVolume = f;
                this.currentVolume = f;
                this.music.checkAlive();
                this.music.setVolume(f, f);
            }
        } catch (Exception e) {
            release();
        }
    }

    /**
     * Runs when a non-looping player finishes. A started track gives up its player and is marked
     * unloaded, so the next play loads the asset again from the start. Any fade timer is then
     * cancelled on the update thread, and the track leaves its registry list.
     */
    public final void handleCompletion() {
        try {
            if (!this.loaded.get() || this.music.isReleased()) {
                return;
            }
            if (this.started) {
                this.started = false;
                try {
                    if (this.music != null) {
                        this.loaded.set(false);
                        this.music.release();
                        this.music = null;
                    }
                } catch (Exception e) {
                    release();
                }
            }
            if (this.fadeTimer != null) {
                GameHelper.instance.engine.runOnUpdateThread(new CancelTimerTask(this, 1), true);
            }
            if (this.looping) {
                TrackRegistry trackRegistry = TrackRegistry.instance;
                GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry, this, 1));
            } else {
                TrackRegistry trackRegistry2 = TrackRegistry.instance;
                GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry2, this, 3));
            }
        } catch (Exception e2) {
            release();
        }
    }

    /** Plays the track (the store's stair steps: the scripts switch it on and off). */
    public final void activate() {
        play();
    }

    /** Stops the track. */
    public final void deactivate() {
        stop();
    }

    /** As activate (store EventQuest00301 switches the stair steps on and off). */
    public final void show() {
        play();
    }

    /** As deactivate. */
    public final void hide() {
        stop();
    }

    /** As dispose (the stage assets' name for freeing their sounds). */
    public final void free() {
        dispose();
    }

    /**
     * Goes further than release: it posts removal from both registry lists, stops a started
     * player, releases it, drops it from the AudioManager's musics list and cancels any fade
     * timer. The loaded check makes repeat calls do nothing, and a failure inside still clears
     * music and loaded.
     */
    public final void dispose() {
        try {
            if (this.loaded.get()) {
                this.loaded.set(false);
                TrackRegistry trackRegistry = TrackRegistry.instance;
                GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry, this, 1));
                TrackRegistry trackRegistry2 = TrackRegistry.instance;
                GameHelper.instance.activity.runOnUiThread(new ManagerListUpdate(trackRegistry2, this, 3));
                try {
                    if (this.music != null) {
                        if (this.started) {
                            this.music.stop();
                        }
                        this.music.release();
                        AudioManager musicManager = GameHelper.instance.engine.musicManager;
                        if (musicManager == null) {
                            throw new IllegalStateException("To enable the AudioManager, check the EngineOptions!");
                        }
                        musicManager.musics.remove(this.music);
                    }
                    this.music = null;
                    if (this.fadeTimer != null) {
                        GameHelper.instance.engine.runOnUpdateThread(new CancelTimerTask(this, 0), true);
                    }
                } catch (Exception e) {
                    this.music = null;
                    this.loaded.set(false);
                }
                this.started = false;
            }
        } catch (Exception e2) {
            release();
        }
    }

    /**
     * z is the looping flag and z2 the sound-effect flag; no player is made here, because play,
     * resume or fade loads it.
     */
    public MusicTrack(String str, boolean z, boolean z2, float f) {
        this.assetPath = str;
        this.started = false;
        this.looping = z;
        this.soundEffect = z2;
        this.currentVolume = f;
        this.baseVolume = f;
    }
}

package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import app.music.MusicTrack;
import app.text.GameHelper;
import app.zalnoBex.DrataTiaCallback;
import timer.TimedAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * Holds the tracks of one sound layer. Fields are typed as Object and cast on use, so they must
 * hold the types the constructor gives them.
 */
public final class SoundEffectHandler {
	public Serializable trackMap;
	public Object currentTrack;
	public Serializable fadeMap;
	public Object fadeTrack;
	public Serializable overlayMap;
	public boolean active;
	public Object timer;
	/**
	 * Final, so the pending collection chosen in the constructor is kept for the handler's
	 * lifetime.
	 */
	public final Object pendingTracks;
	public Object overlayTrack;
	// The footstep loop of the dungeon, played while the walker moves (DungeonWalker.beginMove).
	public Object track;

	/**
	 * Layer 1 fills the fields with empty collections; any other layer
	 * clears them and only keeps an empty list of pending tracks.
	 */
	public SoundEffectHandler(final int layer) {
		switch(layer) {
		case 1:
			this.trackMap = new HashMap<>();
			this.fadeMap = new HashMap<>();
			this.overlayMap = new HashMap<>();

			this.currentTrack = new HashSet<>();
			this.fadeTrack = new HashSet<>();
			this.overlayTrack = new HashSet<>();

			// On layer 1 pendingTracks and timer hold maps, so the ArrayList and TimedAction casts
			// in start(), stop() and release() throw there unless these fields are set otherwise.
			this.pendingTracks = new HashMap<>();
			this.timer = new WeakHashMap<>();
			break;
		default:
		this.trackMap = null;
		this.currentTrack = null;
		this.fadeMap = null;
		this.fadeTrack = null;
		this.overlayMap = null;
		this.active = false;
		this.timer = null;
		this.pendingTracks = new ArrayList<MusicTrack>();
		}
		
		
	}

	/**
	 * Pauses the current track and stops the pending ones.
	 */
	public void stop() {
		// While the event handler needs its music track, only that track's repeat track is paused
		// and this handler's own state is untouched.
		if ( GuardCallback.questMusic.needsMusicTrack() ) {
			final MusicTrack musicTrack = (MusicTrack) GuardCallback.questMusic.target;
			if ( musicTrack != null ) {
				musicTrack.pause();
			}
		} else {
			if ( this.currentTrack != null && ( (MusicTrack) this.currentTrack).isPlaying() ) {
				((MusicTrack) this.currentTrack).pause();
			}
			this.active = false;
			// Every pending track is completed but kept in the list.
			for ( final Object trackId : (ArrayList<Object>) this.pendingTracks ) {
				((MusicTrack) trackId).handleCompletion();
			}
		}
	}

	/**
	 * Starts the current track and, while tracks are pending, registers the
	 * timer that drives them.
	 */
	public void start() {
		if ( GuardCallback.questMusic.needsMusicTrack() ) {
			GuardCallback.questMusic.setSuspended(true);
			// A quest track stop() paused (a floor left) goes on, as pause() has it: play leaves a started track as it is.
			((MusicTrack) GuardCallback.questMusic.target).resume();
		} else {
			if ( this.currentTrack != null && ! ( (MusicTrack) this.currentTrack).isPlaying() ) {
				( (MusicTrack) this.currentTrack).play();
				// A track stop() paused (a floor left, an event) is not started again by play: it goes on.
				( (MusicTrack) this.currentTrack).resume();
			}

			// The timer is only created when there are pending tracks, and a timer that already
			// exists is reused.
			if ( ( (ArrayList<Object>) this.pendingTracks).size() > 0 ) {
				this.active = true;
				// Only one timer is registered at a time
				if ( (TimedAction) this.timer == null )
				{ 
					this.timer = new TimedAction(DungeonParameter
							.instance.currentDungeonMapping
							.ensureInitialized(), false, new DrataTiaCallback(this, 13));
					GameHelper.instance.engine
							.registerUpdateHandler((TimedAction) this.timer);
				}
			}
			
		}
	}

	/**
	 * Resumes the current track.
	 */
	public void pause() {
		if ( GuardCallback.questMusic.needsMusicTrack() ) {
			final MusicTrack musicTrack = (MusicTrack) GuardCallback.questMusic.target;
			if ( musicTrack != null ) {
				musicTrack.resume();
			}
		} else {
			if ( this.currentTrack != null && ! ( (MusicTrack) this.currentTrack).isPlaying() ) {
				( (MusicTrack) this.currentTrack).resume();
			}
			this.active = true;
		}
	}

	/**
	 * Disposes of all loaded tracks and unregisters the timer.
	 */
	public void release() {
		final ArrayList<MusicTrack> lPendingTracks = (ArrayList<MusicTrack>) this.pendingTracks;
		final MusicTrack lCurrentTrack = (MusicTrack) this.currentTrack;
		// The timer and pending tracks are released only when a current track exists; with no
		// current track they are left in place.
		if ( lCurrentTrack != null ) {
			this.trackMap = null;
			lCurrentTrack.dispose();
			this.currentTrack = null;
			this.active = false;

			if ( (TimedAction) this.timer != null )
			{
				GameHelper.instance.engine.unregister((TimedAction) this.timer);
				this.timer = null;
			}

			// Dispose of the pending tracks from the end of the list
			for (int i = lPendingTracks.size() - 1; i >= 0; --i)
			{
				// Removing from the end avoids shifting the remaining elements, and the list ends
				// empty.
				lPendingTracks.remove(i).dispose();
			}
		}

		// The dungeon's footstep loop goes too: the next dungeon loads its own.
		if ( this.track != null ) {
			( (MusicTrack) this.track).dispose();
			this.track = null;
		}

		final MusicTrack lFadeTrack = (MusicTrack) this.fadeTrack;
		if ( lFadeTrack != null ) {
			this.fadeMap = null;
			// Fade and overlay tracks are completed before disposal, unlike the current track,
			// which is disposed directly.
			lFadeTrack.handleCompletion();
			( (MusicTrack) this.fadeTrack).dispose();
			this.fadeTrack = null;
		}

		final MusicTrack lOverlayTrack = (MusicTrack) this.overlayTrack;
		if ( lOverlayTrack != null ) {
			this.overlayMap = null;
			lOverlayTrack.handleCompletion();
			( (MusicTrack) this.overlayTrack).dispose();
			this.overlayTrack = null;
		}
	}

	/**
	 * Loads the current dungeon's sounds once: its music (DungeonMappingAbstract.getName), its
	 * footstep loop (getDescription, kept in track) and its ambient sounds (getEnemyNames), which
	 * start() then plays on its timer. Sounds already loaded are kept.
	 */
	public void load() {
		final com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonMappingAbstract mapping =
				DungeonParameter.instance == null ? null : DungeonParameter.instance.currentDungeonMapping;
		if (mapping == null) {
			return;
		}
		if (this.currentTrack == null) {
			final MusicTrack music = new MusicTrack(mapping.getName(), true, false);
			music.load();
			this.currentTrack = music;
		}
		if (this.track == null) {
			final MusicTrack footsteps = new MusicTrack(mapping.getDescription(), true, true);
			footsteps.load();
			this.track = footsteps;
		}
		final ArrayList<MusicTrack> pending = (ArrayList<MusicTrack>) this.pendingTracks;
		final String[] ambientPaths = mapping.getEnemyNames();
		if (pending.isEmpty() && ambientPaths != null) {
			for (final String path : ambientPaths) {
				final MusicTrack ambient = new MusicTrack(path, false, true);
				ambient.load();
				pending.add(ambient);
			}
		}
	}

	/** The same as stop(), under the name the battle's quest music uses. */
	public void pausePlayback() {
		this.stop();
	}

	/** The same as pause() (which resumes the current track), under the quest music's name. */
	public void resumePlayback() {
		this.pause();
	}

	/** The same as start(), under the name the battle's quest music uses. */
	public void startPlayback() {
		this.start();
	}
}

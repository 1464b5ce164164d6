/*
 * Routes a MediaPlayer's prepared callback by kind: 0 is AssetMusic's next player, 1 is its
 * current player, and any other value is PlayerMusic's player. Each case acts only when the
 * prepared player is the one its owner holds in that role, and it picks its step from the owner's
 * numeric state.
 */
package app.ui;

import android.media.MediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;

import app.music.Music;

/**
 * MediaPlayer prepared listener for the players of AssetMusic and PlayerMusic.
 *
 */
public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
	public final Music owner;
	public final int kind;
	public AudioPreparedListener(Music owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		switch(this.kind) {
		case 0: { // next player of AssetMusic
			final AssetMusic asset = (AssetMusic) owner;
			final AudioCompletionListener callbacks = asset.callbacks;
			final AtomicInteger state = asset.state;
			// With no player array, or in state 4 or 5, a newly prepared next player is left
			// unused.
			if (asset.players == null || state.get() == 5 || state.get() == 4) {
				return;
			}
	
			StatefulMediaPlayer p = asset.players[1];
			if (p != null) {
				if (!mp.equals(p)) {
					break;
				}
				
				// In state 2, which AudioCompletionListener sets when the current player ended
				// before this one was ready, the next player takes slot 0 and starts at once.
				if (state.get() == 2) {
					asset.setState(1);
					asset.players[0].release();
					p = asset.players[1];
					asset.players[0] = p;
					p.setOnCompletionListener(callbacks);
					mp.start();
					asset.preparePending();
					
				} else if (asset.players[0].isReady()) {
					// Otherwise, with the current player ready, setNextMediaPlayer makes
					// MediaPlayer start this one when the current one completes.
					asset.players[0].setNextMediaPlayer(p);
					asset.players[0].setOnCompletionListener(callbacks);
				}
			}
			
			break;
		}
		case 1: { // current player of AssetMusic
			final AssetMusic asset = (AssetMusic) owner;
			final AtomicInteger state = asset.state;
			if (mp.equals(asset.players[0])) {
				if (state.get() == 2) {
					asset.startPlayback();
				} else if (state.get() == 1) {
					mp.start();
				} else {
					asset.setState(4);
				}
			}
			
			break;
		} 
		default: { // PlayerMusic
			final PlayerMusic music = (PlayerMusic) owner;
			music.syncState();
			if (mp.equals(music.player)) {
				if (music.state == 2) {
					music.startPlayback();
				} else {
					music.state = 4;
				}
			}
		}
		}
	}
}

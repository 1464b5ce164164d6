/*
 * Handles the end of an AssetMusic player, where slot 0 holds the playing player and slot 1 the
 * next one. This runs only when both slots are set, the asset is not stopped and its state is not
 * 5. Slot 0 is released, then either the ready slot-1 player takes its place, or state 1 becomes 2
 * so AudioPreparedListener starts the next player once it is prepared. The asset's listener then
 * hears of the completion, and any exception is caught and dropped.
 */
package app.ui;

import android.media.MediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;

import app.music.CompletionListener;

/**
 * Completion listener for the players of AssetMusic.
 *
 */
public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	public final AssetMusic owner;

	public AudioCompletionListener(AssetMusic owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		AssetMusic asset = this.owner;
		AtomicInteger state = asset.state;
		try {
			StatefulMediaPlayer[] players = asset.players;
			if (players != null && players[0] != null && players[1] != null && !asset.isStopped() && state.get() != 5) {
				asset.players[0].release();
				if(asset.players[1].isReady()) {
					asset.players[0].release();
					StatefulMediaPlayer[] current = asset.players;
					current[0] = current[1];
					asset.preparePending();
				} else if (state.get() == 1){
					asset.setState(2);
				}
				
				CompletionListener listener = asset.listener;
				if(listener != null) {
					listener.onCompletion(mp);
				}
			}
			
		} catch (Exception e) {
		}	
	}
}

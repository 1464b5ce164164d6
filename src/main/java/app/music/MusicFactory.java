package app.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import app.ui.AssetMusic;
import app.ui.AudioPreparedListener;
import app.ui.PlayerMusic;
import app.ui.StatefulMediaPlayer;
import audiopath.AudioPathConfig;
import sfxpath.SfxPathConfig;

/**
 * Builds the music objects of MusicTrack from files in the assets. A one-shot sound gets a single
 * player (PlayerMusic); a looping track gets AssetMusic, which prepares a second player from the
 * same file while the first plays so the loop has no gap. Both players are prepared
 * asynchronously; a play that comes earlier waits for the prepare.
 */
public final class MusicFactory {
    private MusicFactory() {
    }

    /**
     * A one-shot sound: the path is taken from the sound folder (SfxPathConfig.basePath).
     */
    public static Music createMusic(final AudioManager manager, final Context context, final String assetPath) throws java.io.IOException {
        final AssetFileDescriptor descriptor = context.getAssets().openFd(SfxPathConfig.basePath + assetPath);
        final StatefulMediaPlayer player = new StatefulMediaPlayer();
        player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        final PlayerMusic music = new PlayerMusic(manager, player);
        player.setOnPreparedListener(new AudioPreparedListener(music, 2));
        player.prepareAsync();
        manager.add(music);
        return music;
    }

    /**
     * A looping track: the path is taken from the music folder (AudioPathConfig.basePath).
     */
    public static Music createLoopingMusic(final AudioManager manager, final Context context, final String assetPath) throws java.io.IOException {
        final AssetFileDescriptor descriptor = context.getAssets().openFd(AudioPathConfig.basePath + assetPath);
        final StatefulMediaPlayer player = new StatefulMediaPlayer();
        player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        final AssetMusic music = new AssetMusic(manager, descriptor, player);
        player.setOnPreparedListener(new AudioPreparedListener(music, 1));
        player.prepareAsync();
        manager.add(music);
        return music;
    }
}

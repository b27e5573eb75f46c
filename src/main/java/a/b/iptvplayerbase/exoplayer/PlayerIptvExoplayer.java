/*
 * Wraps one ExoPlayer that is built on the first play and dropped by releasePlayer, so the next
 * play builds a new one. The surface is kept on its own, so setSurfaceView and play can come in
 * either order and a rebuilt player still gets the last surface.
 */
package a.b.iptvplayerbase.exoplayer;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/** Plays stream addresses with ExoPlayer on a SurfaceView; the player is built again after a release. */
public class PlayerIptvExoplayer {
    private final Context context;
    private SimpleExoPlayer player;
    private SurfaceView surfaceView;

    public PlayerIptvExoplayer(Context context) {
        // The application context is kept, so this object does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        if (player != null) player.setVideoSurfaceView(surfaceView);
    }

    public void play(String url) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            if (surfaceView != null) player.setVideoSurfaceView(surfaceView);
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void stop() {
        if (player != null) player.stop();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            // Cleared so that the next play builds a new player and does not touch the released
            // one.
            player = null;
        }
    }
}

// Stand-in for ijkplayer: the media player type and its completion callback.
package tv.danmaku.ijk.media.player;

/**
 * Declares no playback methods, unlike ijkplayer's interface, which has start, pause and others.
 */
public interface IMediaPlayer {
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}

/*
 * Wraps a single MediaPlayer that streams audio from a URL and records its preparation and
 * buffering state for callers. setData stores the item's ids and play flag, resets the player onto
 * the new URL and starts asynchronous preparation. When preparation finishes, onPrepared dismisses
 * the progress dialog, starts playback if needPlay was set and marks isPrepared. onBufferingUpdate
 * keeps the latest buffered percentage. stop releases the MediaPlayer and sets it to null, so the
 * instance is usable only until stop.
 */
package com.edu.lzdx.liangjianpro.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;

import java.io.IOException;

public class Player implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{

    public  MediaPlayer mediaPlayer;
    public int percent = 0;
    public boolean isPrepared = false;
    CustomProgressDialog customProgressDialog;
    int contentId = 0;
    String title;
    int time = 0;
    int productId = 0;
    boolean needPlay = false;

    public Player(){
        try {
            // getMedia creates the MediaPlayer only if none exists yet; the stream type and
            // listeners are set before any data source, and any failure is only printed.
            mediaPlayer = getMedia();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MediaPlayer getMedia() {
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public void setData(int contentId, String url, int productId, boolean needPlay, CustomProgressDialog dialog){
        this.contentId = contentId;
        // Cleared first so callers see the player as not ready until onPrepared fires for the new
        // source.
        this.isPrepared = false;
        this.productId = productId;
        this.needPlay = needPlay;
        this.customProgressDialog = dialog;
        // init must run before playUrl: reset returns the player to the idle state so
        // setDataSource is accepted, and prepareAsync needs a data source already set.
        init(url);
        playUrl();
    }

    public void play(){
        mediaPlayer.start();
    }

    public void init(String urlString){
        try{
            mediaPlayer.reset();
            mediaPlayer.setDataSource(urlString);
        } catch (IOException e) {
            e.printStackTrace();
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
        }
    }

    //播放指定的URL的音频信息
    public void playUrl() {
        try{
            // Returns at once; onPrepared runs later. Any exception here is only printed, which
            // leaves isPrepared false.
            mediaPlayer.prepareAsync();//进行缓冲
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //暂停
    public void pause() {
        mediaPlayer.pause();
    }
    //停止并释放
    public void stop() {
        if(mediaPlayer != null) {
            // The null check and nulling make a second call to stop do nothing instead of
            // releasing twice.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void onCompletion(MediaPlayer arg0) {

    }

    public void onPrepared(MediaPlayer mp) {
        // Dismisses the dialog that was passed to the most recent setData call.
        customProgressDialog.dismiss();
        if(needPlay) {
            mp.start();
        }
        isPrepared = true;
    }

    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
        // Stores the percentage of the stream buffered so far, as reported by MediaPlayer (0 to
        // 100).
        this.percent = percent;
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getTime(){
        return mediaPlayer.getCurrentPosition()/getDuration();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public int getPreviewTime() {
        return time;
    }

    public int getProductId() {
        return productId;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}

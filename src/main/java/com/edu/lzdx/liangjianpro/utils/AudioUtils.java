/*
 * Helpers that tie an ImageView to the audio player held by FloatWindowService. The three icon
 * methods share one flow: they fetch the player, load an animated drawable into the view and, when
 * the player is shown, set the icon's visibility. They also install a click listener that opens
 * AudioDesignActivity and start or stop the animation to match playback. stopAudio pauses that
 * player and destroys a service instance.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.FloatWindowService;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.PlayerDesign;

/**
 * 音频工具类封装
 */
public class AudioUtils {
    /**
     * Shows the gray icon only while the player is shown and hides it with GONE otherwise.
     * Clicking it passes both the product id (as a string) and the content id.
     */
    public static void setAudioIcon(ImageView ivVoice, final Context context) {
        new FloatWindowService();
        final PlayerDesign player = FloatWindowService.getPlayer();
        ivVoice.setImageResource(R.drawable.gray_audio_anim);
        // The cast requires gray_audio_anim to be an animation drawable, otherwise it throws
        // ClassCastException.
        final AnimationDrawable drawable = (AnimationDrawable) ivVoice.getDrawable();
        if (player.isShown()) {
            ivVoice.setVisibility(View.VISIBLE);
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AudioDesignActivity.class);
                    intent.putExtra("columnId", player.getProductId() + "");
                    intent.putExtra("playContentId", player.getContentId());
                    context.startActivity(intent);
                }
            });
            // The animation reflects playback only at the time of this call, and calling the
            // method again refreshes it.
            if (player.isPlaying()) {
                drawable.start();
            } else {
                drawable.stop();
            }
        } else {
            ivVoice.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setAudioIcon, except that the icon becomes INVISIBLE, keeping its layout space, and
     * the click sends only columnId. When the player is not shown, visibility is left as it was.
     */
    public static void setInvisibleAudioIcon(ImageView ivVoice, final Context context) {
        new FloatWindowService();
        final PlayerDesign player = FloatWindowService.getPlayer();
        ivVoice.setImageResource(R.drawable.gray_audio_anim);
        final AnimationDrawable drawable = (AnimationDrawable) ivVoice.getDrawable();
        if (player.isShown()) {
            ivVoice.setVisibility(View.INVISIBLE);
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AudioDesignActivity.class);
                    intent.putExtra("columnId", player.getProductId() + "");
                    context.startActivity(intent);
                }
            });
            if (player.isPlaying()) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }

    /**
     * A white-drawable variant of setAudioIcon whose click sends only columnId.
     */
    public static void setWhiteAudioIcon(ImageView ivVoice, final Context context) {
        new FloatWindowService();
        final PlayerDesign player = FloatWindowService.getPlayer();
        ivVoice.setImageResource(R.drawable.white_audio_anim);
        final AnimationDrawable drawable = (AnimationDrawable) ivVoice.getDrawable();
        if (player.isShown()) {
            ivVoice.setVisibility(View.VISIBLE);
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AudioDesignActivity.class);
                    intent.putExtra("columnId", player.getProductId() + "");
                    context.startActivity(intent);
                }
            });
            if (player.isPlaying()) {
                drawable.start();
            } else {
                drawable.stop();
            }
        } else {
            ivVoice.setVisibility(View.GONE);
        }
    }


    /**
     * Pauses the shared player, then calls onDestroy directly on a FloatWindowService object
     * created here.
     */
    public static void stopAudio() {
        FloatWindowService service = new FloatWindowService();
        FloatWindowService.getPlayer().pause();
        service.onDestroy();
    }
}

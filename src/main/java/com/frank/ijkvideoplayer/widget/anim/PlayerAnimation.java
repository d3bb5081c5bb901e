/*
 * Static helpers that fade a video player's top and bottom control bars and a loading view in and
 * out, changing their visibility at the matching end of each animation. startAnim and revertAnim
 * build 200 ms alpha AnimatorSets through transAnim and revertTransAnim. They make the views
 * visible when a fade-in starts and invisible when a fade-out ends. imageBgAppear and
 * imageBgDisappear run view animations on the loading view, using a resource id stored by the
 * instance setters, or built-in fade resources when that id is 0. All state is static, so every
 * caller shares the chosen animations.
 */
package com.frank.ijkvideoplayer.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.frank.ijkvideoplayer.R;

public class PlayerAnimation {
    private static String TAG = "PlayerAnimation";
    /**
     * Length in milliseconds, shared by both alpha animator sets.
     */
    private static long DURATION = 200;

    private static Context mContext;
    //背景隐藏动画
    private static int mAnimStart;
    //背景显示动画
    private static int mAnimEnd;

    /**
     * Stores the context in the shared static field; the animation methods here take their context
     * as a parameter instead.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 底部，上部alpha:0 - 1
     *
     * @param mLlTop
     * @param mLlBottom
     * @param mPlPlayingControll
     */
    public static void startAnim(final View mLlTop,
                                 final View mLlBottom,
                                 final View mPlPlayingControll) {
        // The top bar's visibility serves as the shown flag, so calling this while the bars are
        // already shown runs no fade and cannot restart one.
        if (mLlTop.getVisibility() == View.VISIBLE) {
            return;
        }
        AnimatorSet set = transAnim(mLlTop, mLlBottom);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Views become visible as the set starts, so the fade-in is seen from alpha 0; the
                // playing control, when given, appears at once because only the two bars are
                // animated.
                mLlTop.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.VISIBLE);
                if (mPlPlayingControll != null) {
                    mPlPlayingControll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        set.start();
    }

    public static AnimatorSet transAnim(View mLlTop,
                                        View mLlBottom) {
        // Both animators share the set's duration and interpolator, and play(...).with(...) runs
        // them together.
        AnimatorSet set = new AnimatorSet();
        // The explicit start value of 0 makes the fade begin from transparent, whatever alpha the
        // view has now.
        ObjectAnimator oaTop = ObjectAnimator
                .ofFloat(mLlTop, "alpha", 0f, 1f);
        ObjectAnimator oaBottom = ObjectAnimator.ofFloat(mLlBottom, "alpha",
                0f, 1f);
        set.setDuration(DURATION);
        set.play(oaTop).with(oaBottom);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /**
     * 底部，上部alpha:1 - 0
     *
     * @param mLlTop
     * @param mLlBottom
     * @param mPlPlayingControll
     */

    public static void revertAnim(final View mLlTop,
                                  final View mLlBottom,
                                  final View mPlPlayingControll) {
        // Unlike startAnim there is no visibility check, so calling this on hidden bars still runs
        // the fade and hides them again at the end.
        AnimatorSet set = revertTransAnim(mLlTop, mLlBottom);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding waits for the end so the fade can be seen; INVISIBLE keeps the bars'
                // layout space, and their alpha stays at 0 until startAnim fades them back to 1.
                mLlTop.setVisibility(View.INVISIBLE);
                if (mPlPlayingControll != null) {
                    mPlPlayingControll.setVisibility(View.INVISIBLE);
                }
                mLlBottom.setVisibility(View.INVISIBLE);

            }
        });
        set.start();
    }

    public static AnimatorSet revertTransAnim(View mLlTop,
                                              View mLlBottom) {
        AnimatorSet set = new AnimatorSet();
        // Starts from 1 regardless of the current alpha, so an interrupted fade-in jumps to opaque
        // before fading out.
        ObjectAnimator oaTop = ObjectAnimator
                .ofFloat(mLlTop, "alpha", 1f, 0f);
        ObjectAnimator oaBottom = ObjectAnimator.ofFloat(mLlBottom, "alpha",
                1f, 0f);
        set.setDuration(DURATION);
        set.play(oaTop).with(oaBottom);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /**
     * 设置图片背景动画 alpha 0~1
     */
    public static void imageBgAppear(Context context, final View loadingView,
                                     final ImageView imgLoading) {
        // A non-zero id stored through setImageBgStopAnim replaces the default fade-in resource;
        // 0, the field's initial value, means none was set.
        Animation anim = mAnimEnd != 0 ? AnimationUtils.loadAnimation(context, mAnimEnd) : AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Only loadingView is animated; imgLoading is simply made visible alongside it.
                loadingView.setVisibility(View.VISIBLE);
                imgLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        loadingView.startAnimation(anim);
    }

    /**
     * 设置图片背景动画 alpha 1~0
     */
    public static void imageBgDisappear(Context context, final View loadingView,
                                        final ImageView imgLoading) {
        // Makes the same choice with mAnimStart, stored through setImageBgStartAnim, and falls
        // back to the default fade-out.
        Animation anim = mAnimStart != 0 ? AnimationUtils.loadAnimation(context, mAnimStart) : AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Both views are made visible at the start in case they were hidden, so the
                // fade-out can be seen before they are removed.
                loadingView.setVisibility(View.VISIBLE);
                imgLoading.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE at the end releases their layout space, unlike the INVISIBLE used for the
                // control bars.
                imgLoading.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
        });
        loadingView.startAnimation(anim);
    }


    /**
     * An instance method that writes a static field, so the choice applies to every later
     * imageBgDisappear call from any caller; passing 0 restores the default.
     */
    public void setImageBgStartAnim(int mAnimStart) {
        PlayerAnimation.mAnimStart = mAnimStart;
    }

    /**
     * Also static; this id is read by imageBgAppear, and passing 0 restores the default fade-in.
     */
    public void setImageBgStopAnim(int mAnimEnd) {
        PlayerAnimation.mAnimEnd = mAnimEnd;
    }

}

// Stand-in for the player module's R: its anim ids are the app's own anim resources of the same names.
package com.frank.ijkvideoplayer;

public final class R {
    public static final class anim {
        public static int anim_alpha_in = com.edu.lzdx.liangjianpro.R.anim.anim_alpha_in;
        public static int anim_alpha_out = com.edu.lzdx.liangjianpro.R.anim.anim_alpha_out;
    }
}

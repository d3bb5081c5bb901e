// Stand-in for youth BannerConfig: the indicator gravity constant the code uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}

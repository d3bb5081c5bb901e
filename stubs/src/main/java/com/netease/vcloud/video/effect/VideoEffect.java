// Stand-in for the live push SDK: preview filter types.
package com.netease.vcloud.video.effect;

public class VideoEffect {
    public enum FilterType {
        clean
    }
}

// Stand-in for the player module: one stream to play (URI, live flag, end time).
package com.frank.ijkvideoplayer.widget.media;

public class IjkVideoStreamBean {
    private String uri;
    private boolean live;
    private long endTime;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

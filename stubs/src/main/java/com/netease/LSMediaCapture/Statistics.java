// Stand-in for the live push SDK: streaming statistics (1 good, 2 fair, 3 poor network).
package com.netease.LSMediaCapture;

public class Statistics {
    public int networkLevel;
}

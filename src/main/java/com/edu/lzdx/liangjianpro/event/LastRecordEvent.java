/*
 * Carries two long values, historys and historylocals, fixed at construction and read back through
 * their getters.
 */
package com.edu.lzdx.liangjianpro.event;

public class LastRecordEvent {
    private long historys;
    private long historylocals;

    public LastRecordEvent(long historys, long historylocals) {
        this.historys = historys;
        this.historylocals = historylocals;
    }

    public long getHistorys() {
        return historys;
    }

    public long getHistorylocals() {
        return historylocals;
    }
}

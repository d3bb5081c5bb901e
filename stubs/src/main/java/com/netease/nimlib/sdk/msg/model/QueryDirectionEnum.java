// Stand-in for the NIM SDK: history query direction (older than the anchor time).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /**
     * Only this direction exists here; NIM also has QUERY_NEW.
     */
    QUERY_OLD
}

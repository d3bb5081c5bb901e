// Stand-in for the NIM SDK: message types (only text is sent here).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Only text exists here; NIM also defines image, audio and other types.
     */
    text
}

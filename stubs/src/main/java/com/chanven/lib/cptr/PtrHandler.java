// Stand-in for cptr's PtrHandler: called when a refresh begins.
package com.chanven.lib.cptr;

public interface PtrHandler {
    void onRefreshBegin(PtrFrameLayout frame);
}

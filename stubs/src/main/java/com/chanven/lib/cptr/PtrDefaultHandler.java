// Stand-in for cptr's PtrDefaultHandler: the PtrHandler base the screens extend.
package com.chanven.lib.cptr;

/**
 * Empty in this stub; cptr's PtrDefaultHandler implements checkCanDoRefresh, which this PtrHandler
 * does not declare.
 */
public abstract class PtrDefaultHandler implements PtrHandler {
}

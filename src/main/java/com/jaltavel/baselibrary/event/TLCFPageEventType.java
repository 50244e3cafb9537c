/*
 * Enum with a single constant, the only type a TLCFPageEvent can carry.
 */
package com.jaltavel.baselibrary.event;

public enum TLCFPageEventType {
    FINISH_LOGIN_PAGE
}

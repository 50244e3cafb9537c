/*
 * Declares a class without members, so it holds nothing.
 */
package com.jaltavel.baselibrary.bean

class TLDCAuctionEvent

/*
 * Declares an empty class, so it holds no state.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntimacyWarmUpMessage

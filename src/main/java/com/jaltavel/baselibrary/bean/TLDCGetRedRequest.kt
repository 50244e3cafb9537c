/*
 * Declares an empty class with no state.
 */
package com.jaltavel.baselibrary.bean

class TLDCGetRedRequest

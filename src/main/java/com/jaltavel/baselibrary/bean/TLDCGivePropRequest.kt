/*
 * A memberless class holding no state.
 */
package com.jaltavel.baselibrary.bean

class TLDCGivePropRequest

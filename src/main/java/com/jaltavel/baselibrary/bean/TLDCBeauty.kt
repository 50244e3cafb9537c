/*
 * Declares a memberless class whose instances hold no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCBeauty

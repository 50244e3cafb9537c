/*
 * A class with no members or data.
 */
package com.jaltavel.baselibrary.bean

class TLDCMapLocation

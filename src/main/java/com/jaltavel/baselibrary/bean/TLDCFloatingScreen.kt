/*
 * An empty class; its instances hold no state.
 */
package com.jaltavel.baselibrary.bean

class TLDCFloatingScreen

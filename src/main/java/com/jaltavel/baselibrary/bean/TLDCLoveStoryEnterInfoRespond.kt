/*
 * Declares an empty class; instances hold no state.
 */
package com.jaltavel.baselibrary.bean

class TLDCLoveStoryEnterInfoRespond

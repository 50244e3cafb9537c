/*
 * Declares an empty class; instances carry no data at all.
 */
package com.jaltavel.baselibrary.bean

class TLDCChatResource

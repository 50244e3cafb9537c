/*
 * An empty class; its instances carry no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCGiftWallVOList

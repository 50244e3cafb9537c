/*
 * An empty class; its instances hold no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyBlackReq

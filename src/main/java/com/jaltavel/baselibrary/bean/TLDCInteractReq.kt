/*
 * A memberless class holding no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCInteractReq

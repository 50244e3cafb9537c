/*
 * A memberless class with no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCLikeReq

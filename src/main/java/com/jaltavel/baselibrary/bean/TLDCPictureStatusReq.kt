/*
 * Declares no properties or methods; instances come from the implicit no-argument constructor.
 */
package com.jaltavel.baselibrary.bean

class TLDCPictureStatusReq

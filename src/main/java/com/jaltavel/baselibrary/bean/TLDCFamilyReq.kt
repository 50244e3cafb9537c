/*
 * Declares a class with no fields or methods.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyReq

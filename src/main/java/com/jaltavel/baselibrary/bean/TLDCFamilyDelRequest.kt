/*
 * A memberless class; instances carry no fields.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyDelRequest

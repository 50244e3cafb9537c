/*
 * A class with no fields; instances carry nothing.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyApplyListRequest

/*
 * Declares an empty class carrying no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyListRequest

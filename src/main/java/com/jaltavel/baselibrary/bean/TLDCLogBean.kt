/*
 * Holds nullable level and text strings, null until set.
 */
package com.jaltavel.baselibrary.bean

class TLDCLogBean(var level: String? = null, var text: String? = null)

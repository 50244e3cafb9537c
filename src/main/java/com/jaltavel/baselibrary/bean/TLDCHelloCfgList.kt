/*
 * An empty class with no fields.
 */
package com.jaltavel.baselibrary.bean

class TLDCHelloCfgList

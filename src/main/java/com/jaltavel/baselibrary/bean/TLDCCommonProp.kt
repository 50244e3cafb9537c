/*
 * A class with no members, so instances hold nothing.
 */
package com.jaltavel.baselibrary.bean

class TLDCCommonProp

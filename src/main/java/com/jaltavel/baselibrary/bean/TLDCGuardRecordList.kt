/*
 * Declares an empty class; instances hold nothing.
 */
package com.jaltavel.baselibrary.bean

class TLDCGuardRecordList

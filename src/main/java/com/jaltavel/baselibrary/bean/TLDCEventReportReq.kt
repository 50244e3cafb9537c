/*
 * Declares an empty class, so instances hold no state.
 */
package com.jaltavel.baselibrary.bean

class TLDCEventReportReq

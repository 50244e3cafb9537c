/*
 * Declares a class without members or state.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyAuditRequest

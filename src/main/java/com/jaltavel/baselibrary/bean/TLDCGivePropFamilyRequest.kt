/*
 * Declares a class with no members.
 */
package com.jaltavel.baselibrary.bean

class TLDCGivePropFamilyRequest

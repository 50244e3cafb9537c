/*
 * A class with no members at all.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyInviteRequest

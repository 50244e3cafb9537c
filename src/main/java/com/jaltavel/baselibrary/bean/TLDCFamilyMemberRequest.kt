/*
 * An empty class; instances have no fields.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyMemberRequest

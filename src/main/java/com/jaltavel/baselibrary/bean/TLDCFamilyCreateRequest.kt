/*
 * Declares a class that has no members.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyCreateRequest

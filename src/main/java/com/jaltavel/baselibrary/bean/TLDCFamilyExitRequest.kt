/*
 * An empty class with no state or behaviour.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyExitRequest

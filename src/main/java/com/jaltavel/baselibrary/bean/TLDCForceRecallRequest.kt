/*
 * Declares a memberless class that carries no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCForceRecallRequest

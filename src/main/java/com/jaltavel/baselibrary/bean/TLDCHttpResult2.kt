/*
 * Fixes T to TLDCUserStartApp, giving a concrete subclass without a type parameter.
 */
package com.jaltavel.baselibrary.bean

class TLDCHttpResult2 : TLDCHttpResult<TLDCUserStartApp>()

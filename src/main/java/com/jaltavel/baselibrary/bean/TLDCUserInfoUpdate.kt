/*
 * Declares an empty class; its instances carry no data beyond their type.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserInfoUpdate

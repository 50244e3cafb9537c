/*
 * Declares an empty class, so instances carry no data.
 */
package com.jaltavel.baselibrary.bean

class GiftMsg

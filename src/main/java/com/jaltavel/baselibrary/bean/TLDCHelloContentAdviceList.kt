/*
 * Declares a memberless class; it carries no data.
 */
package com.jaltavel.baselibrary.bean

class TLDCHelloContentAdviceList

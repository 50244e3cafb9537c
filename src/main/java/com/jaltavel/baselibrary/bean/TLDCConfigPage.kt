/*
 * Declares a class that has no fields or methods.
 */
package com.jaltavel.baselibrary.bean

class TLDCConfigPage

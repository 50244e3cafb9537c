/*
 * A class without fields or methods.
 */
package com.jaltavel.baselibrary.bean

class TLDCHelloContentList

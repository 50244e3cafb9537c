/*
 * Declares a class with no members, so an instance carries no data.
 */
package com.jaltavel.baselibrary.bean

class EmoteHotImgData

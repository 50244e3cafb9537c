/*
 * An empty class; its instances carry nothing.
 */
package com.jaltavel.baselibrary.bean

class TLDCLaunchPersonHomeEvent

/*
 * Carries no data, so only its type tells an instance apart from other objects.
 */
package com.jaltavel.baselibrary.bean

class TLDCRestartAppEvent

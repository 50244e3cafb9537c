/*
 * Field-less event class whose meaning lies only in its type when posted.
 */
package com.jaltavel.baselibrary.event;

public class UserInfoCallClick {
}

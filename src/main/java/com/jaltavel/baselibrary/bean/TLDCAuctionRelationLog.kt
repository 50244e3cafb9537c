/*
 * An empty class; an instance carries no fields.
 */
package com.jaltavel.baselibrary.bean

class TLDCAuctionRelationLog

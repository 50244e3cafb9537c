/*
 * An empty class; instances carry no fields.
 */
package com.jaltavel.baselibrary.bean

class TLDCImQuestionRequest

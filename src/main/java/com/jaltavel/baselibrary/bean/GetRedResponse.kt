package com.jaltavel.baselibrary.bean

/**
 * A class with no fields or methods; instances hold no state.
 */
class GetRedResponse

package com.jaltavel.baselibrary.bean

/**
 * An empty class: no fields, no methods, no state.
 */
class MoreFunctionData

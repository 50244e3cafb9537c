package com.jaltavel.baselibrary.bean

class TLDCCallFeeRequest

package com.jaltavel.baselibrary.bean

class TLDCUrlRequest

package com.jaltavel.baselibrary.bean

class TLDCAppInitRequest

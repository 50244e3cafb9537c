package com.jaltavel.baselibrary.bean

class TLDCVipPriceInfo

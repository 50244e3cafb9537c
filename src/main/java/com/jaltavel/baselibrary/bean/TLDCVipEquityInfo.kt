package com.jaltavel.baselibrary.bean

class TLDCVipEquityInfo

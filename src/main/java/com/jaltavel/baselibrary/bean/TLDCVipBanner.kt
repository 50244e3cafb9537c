package com.jaltavel.baselibrary.bean

class TLDCVipBanner

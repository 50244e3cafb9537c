package com.jaltavel.baselibrary.bean

class TLDCRefreshHello2

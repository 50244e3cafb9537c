package com.jaltavel.baselibrary.bean

class TLDCStartAppReq

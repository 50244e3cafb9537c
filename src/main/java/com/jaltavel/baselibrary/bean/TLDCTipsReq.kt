package com.jaltavel.baselibrary.bean

class TLDCTipsReq

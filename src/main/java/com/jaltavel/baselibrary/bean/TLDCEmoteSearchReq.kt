package com.jaltavel.baselibrary.bean

class TLDCEmoteSearchReq

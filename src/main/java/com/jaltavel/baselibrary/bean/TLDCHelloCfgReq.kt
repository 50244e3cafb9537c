package com.jaltavel.baselibrary.bean

class TLDCHelloCfgReq

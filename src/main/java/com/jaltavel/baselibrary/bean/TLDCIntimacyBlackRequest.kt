package com.jaltavel.baselibrary.bean

class TLDCIntimacyBlackRequest

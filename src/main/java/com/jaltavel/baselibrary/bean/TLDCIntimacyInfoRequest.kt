package com.jaltavel.baselibrary.bean

class TLDCIntimacyInfoRequest

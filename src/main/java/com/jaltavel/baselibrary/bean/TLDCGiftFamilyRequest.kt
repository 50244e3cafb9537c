package com.jaltavel.baselibrary.bean

class TLDCGiftFamilyRequest

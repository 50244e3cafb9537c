package com.jaltavel.baselibrary.bean

class TLDCFamilyAddRequest

package com.jaltavel.baselibrary.bean

class TLDCGiftRequest

package com.jaltavel.baselibrary.bean

class TLDCGiftWithTab

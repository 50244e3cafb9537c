package com.jaltavel.baselibrary.bean

class TLDCCallInterrupt

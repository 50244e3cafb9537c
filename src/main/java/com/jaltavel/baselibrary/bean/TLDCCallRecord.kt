package com.jaltavel.baselibrary.bean

class TLDCCallRecord

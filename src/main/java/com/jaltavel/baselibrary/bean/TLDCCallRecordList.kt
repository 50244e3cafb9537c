package com.jaltavel.baselibrary.bean

class TLDCCallRecordList

package com.jaltavel.baselibrary.bean

class TLDCGuardRecordInfo

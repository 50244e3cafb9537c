package com.jaltavel.baselibrary.bean

class TLDCDynamicNotifyMsg

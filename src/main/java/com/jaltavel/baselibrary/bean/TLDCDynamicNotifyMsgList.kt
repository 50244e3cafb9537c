package com.jaltavel.baselibrary.bean

class TLDCDynamicNotifyMsgList

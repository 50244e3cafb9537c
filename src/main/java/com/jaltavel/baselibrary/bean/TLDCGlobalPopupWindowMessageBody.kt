package com.jaltavel.baselibrary.bean

class TLDCGlobalPopupWindowMessageBody

package com.jaltavel.baselibrary.bean

class TLDCQuickTipsRequest

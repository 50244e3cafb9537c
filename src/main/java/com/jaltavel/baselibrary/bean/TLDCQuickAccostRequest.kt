package com.jaltavel.baselibrary.bean

class TLDCQuickAccostRequest

package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserManResult

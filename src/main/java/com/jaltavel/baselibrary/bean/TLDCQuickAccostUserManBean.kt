package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserManBean

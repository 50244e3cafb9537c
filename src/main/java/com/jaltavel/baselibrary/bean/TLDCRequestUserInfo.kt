package com.jaltavel.baselibrary.bean

class TLDCRequestUserInfo

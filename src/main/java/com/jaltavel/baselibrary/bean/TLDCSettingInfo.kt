package com.jaltavel.baselibrary.bean

class TLDCSettingInfo

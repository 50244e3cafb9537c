package com.jaltavel.baselibrary.bean

class TLDCMyDressInfoData

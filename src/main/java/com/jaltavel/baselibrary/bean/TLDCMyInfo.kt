package com.jaltavel.baselibrary.bean

class TLDCMyInfo

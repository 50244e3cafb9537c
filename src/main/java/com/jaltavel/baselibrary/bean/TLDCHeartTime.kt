package com.jaltavel.baselibrary.bean

class TLDCHeartTime

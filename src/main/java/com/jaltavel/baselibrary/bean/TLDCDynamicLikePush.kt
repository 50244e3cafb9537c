package com.jaltavel.baselibrary.bean

class TLDCDynamicLikePush

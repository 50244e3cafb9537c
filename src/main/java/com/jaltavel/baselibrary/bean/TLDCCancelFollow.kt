package com.jaltavel.baselibrary.bean

class TLDCCancelFollow

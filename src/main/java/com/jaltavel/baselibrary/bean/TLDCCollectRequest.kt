package com.jaltavel.baselibrary.bean

class TLDCCollectRequest

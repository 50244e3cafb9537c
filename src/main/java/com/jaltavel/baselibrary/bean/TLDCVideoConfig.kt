package com.jaltavel.baselibrary.bean

class TLDCVideoConfig

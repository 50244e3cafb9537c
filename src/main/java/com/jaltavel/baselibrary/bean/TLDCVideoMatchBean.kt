package com.jaltavel.baselibrary.bean

class TLDCVideoMatchBean

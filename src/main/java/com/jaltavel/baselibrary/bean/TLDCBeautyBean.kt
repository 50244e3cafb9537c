package com.jaltavel.baselibrary.bean

class TLDCBeautyBean

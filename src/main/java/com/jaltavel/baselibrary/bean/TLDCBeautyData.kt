package com.jaltavel.baselibrary.bean

class TLDCBeautyData

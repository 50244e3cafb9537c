package com.jaltavel.baselibrary.bean

class TLDCSendGift

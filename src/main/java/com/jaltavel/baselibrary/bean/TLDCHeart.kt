package com.jaltavel.baselibrary.bean

class TLDCHeart

package com.jaltavel.baselibrary.bean

class TipsHrefListBean

package com.jaltavel.baselibrary.bean

class BeautyConfigBean

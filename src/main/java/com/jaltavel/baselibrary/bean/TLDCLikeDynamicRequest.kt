package com.jaltavel.baselibrary.bean

class TLDCLikeDynamicRequest

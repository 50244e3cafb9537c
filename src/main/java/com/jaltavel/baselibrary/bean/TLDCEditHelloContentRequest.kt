package com.jaltavel.baselibrary.bean

class TLDCEditHelloContentRequest

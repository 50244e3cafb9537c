package com.jaltavel.baselibrary.bean

class TLDCAddHelloContentRequest

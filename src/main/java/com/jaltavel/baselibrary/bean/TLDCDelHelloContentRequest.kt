package com.jaltavel.baselibrary.bean

class TLDCDelHelloContentRequest

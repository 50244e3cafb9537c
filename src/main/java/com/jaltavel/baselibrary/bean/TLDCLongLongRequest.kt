package com.jaltavel.baselibrary.bean

class TLDCLongLongRequest

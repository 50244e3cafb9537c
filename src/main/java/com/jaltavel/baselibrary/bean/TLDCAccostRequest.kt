package com.jaltavel.baselibrary.bean

class TLDCAccostRequest

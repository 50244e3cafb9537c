package com.jaltavel.baselibrary.bean

class TLDCRandomNameRequest

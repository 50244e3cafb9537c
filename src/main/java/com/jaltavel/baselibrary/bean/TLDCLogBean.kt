package com.jaltavel.baselibrary.bean

class TLDCLogBean

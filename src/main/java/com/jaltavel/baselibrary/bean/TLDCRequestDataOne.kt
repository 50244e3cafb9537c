package com.jaltavel.baselibrary.bean

class TLDCRequestDataOne

package com.jaltavel.baselibrary.bean

class TLDCLoveNotPassRequest

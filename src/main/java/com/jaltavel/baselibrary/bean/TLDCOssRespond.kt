package com.jaltavel.baselibrary.bean

class TLDCOssRespond

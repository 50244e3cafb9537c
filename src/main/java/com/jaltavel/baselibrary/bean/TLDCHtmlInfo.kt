package com.jaltavel.baselibrary.bean

class TLDCHtmlInfo

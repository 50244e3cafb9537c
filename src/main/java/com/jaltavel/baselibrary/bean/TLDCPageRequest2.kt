package com.jaltavel.baselibrary.bean

class TLDCPageRequest2

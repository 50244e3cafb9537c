package com.jaltavel.baselibrary.bean

class TLDCPerfect

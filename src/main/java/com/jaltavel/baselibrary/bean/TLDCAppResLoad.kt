package com.jaltavel.baselibrary.bean

class TLDCAppResLoad

package com.jaltavel.baselibrary.bean

class TLDCVisiter

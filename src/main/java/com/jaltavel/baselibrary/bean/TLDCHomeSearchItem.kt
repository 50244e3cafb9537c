package com.jaltavel.baselibrary.bean

class TLDCHomeSearchItem

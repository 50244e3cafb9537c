package com.jaltavel.baselibrary.bean

class TLDCVisiterList

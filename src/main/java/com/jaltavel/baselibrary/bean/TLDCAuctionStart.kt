package com.jaltavel.baselibrary.bean

class TLDCAuctionStart

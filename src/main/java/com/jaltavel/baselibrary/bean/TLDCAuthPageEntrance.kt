package com.jaltavel.baselibrary.bean

class TLDCAuthPageEntrance

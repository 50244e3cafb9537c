package com.jaltavel.baselibrary.bean

class TLDCFamilyGiftUser

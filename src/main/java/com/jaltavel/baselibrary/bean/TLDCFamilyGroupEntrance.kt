package com.jaltavel.baselibrary.bean

class TLDCFamilyGroupEntrance

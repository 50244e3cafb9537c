package com.jaltavel.baselibrary.bean

class TLDCFamilyJoin

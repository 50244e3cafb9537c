package com.jaltavel.baselibrary.bean

class TLDCFamilyIMPageInfo

package com.jaltavel.baselibrary.bean

class TLDCFamilyTaskInfoRequest

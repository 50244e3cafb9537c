package com.jaltavel.baselibrary.bean

class TLDCFamilyTaskRewardRequest

package com.jaltavel.baselibrary.bean

class TLDCTaskInfo

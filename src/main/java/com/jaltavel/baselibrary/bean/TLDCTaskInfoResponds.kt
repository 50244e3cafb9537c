package com.jaltavel.baselibrary.bean

class TLDCTaskInfoResponds

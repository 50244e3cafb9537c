package com.jaltavel.baselibrary.bean

class SystemMsg

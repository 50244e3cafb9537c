package com.jaltavel.baselibrary.bean

class TLDCModifyUserInfo

package com.jaltavel.baselibrary.bean

class TLDCPhoneCodeRequest

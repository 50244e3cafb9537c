package com.jaltavel.baselibrary.bean

class TLDCSendJallaLixHttpResultV2

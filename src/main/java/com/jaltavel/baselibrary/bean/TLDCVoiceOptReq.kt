package com.jaltavel.baselibrary.bean

class TLDCVoiceOptReq

package com.jaltavel.baselibrary.bean

class TLDCFamilyMsgFactoryReq

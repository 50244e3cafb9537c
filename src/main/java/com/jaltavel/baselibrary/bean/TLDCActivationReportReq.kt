package com.jaltavel.baselibrary.bean

class TLDCActivationReportReq

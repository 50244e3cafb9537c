package com.jaltavel.baselibrary.bean

class TLDCReportRequest

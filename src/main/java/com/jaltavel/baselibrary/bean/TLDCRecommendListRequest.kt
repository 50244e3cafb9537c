package com.jaltavel.baselibrary.bean

class TLDCRecommendListRequest

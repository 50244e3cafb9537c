package com.jaltavel.baselibrary.bean

class TLDCTopicReq

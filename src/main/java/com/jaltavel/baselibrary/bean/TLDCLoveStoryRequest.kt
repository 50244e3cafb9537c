package com.jaltavel.baselibrary.bean

class TLDCLoveStoryRequest

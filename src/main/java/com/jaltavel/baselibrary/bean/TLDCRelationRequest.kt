package com.jaltavel.baselibrary.bean

class TLDCRelationRequest

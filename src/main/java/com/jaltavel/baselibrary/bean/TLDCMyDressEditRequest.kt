package com.jaltavel.baselibrary.bean

class TLDCMyDressEditRequest

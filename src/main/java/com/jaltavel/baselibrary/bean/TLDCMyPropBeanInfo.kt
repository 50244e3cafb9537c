package com.jaltavel.baselibrary.bean

class TLDCMyPropBeanInfo

package com.jaltavel.baselibrary.bean

class TLDCUserHelloContentVo

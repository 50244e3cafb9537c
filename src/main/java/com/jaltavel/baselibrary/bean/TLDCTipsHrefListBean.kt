package com.jaltavel.baselibrary.bean

import java.io.Serializable

class TLDCTipsHrefListBean : Serializable

package com.jaltavel.baselibrary.bean

class TLDCPointUpload

package com.jaltavel.baselibrary.bean

class TLDCCommentDeleteReq

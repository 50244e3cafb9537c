package com.jaltavel.baselibrary.bean

/** OSS storage info: bucket name, endpoint for the OSS client, and the public URL prefix of uploaded files. */
class TLDCOssRespond(
    var bucketName: String = "",
    var endpoint: String = "",
    var url: String = ""
)

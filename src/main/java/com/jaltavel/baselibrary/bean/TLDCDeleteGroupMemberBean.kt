package com.jaltavel.baselibrary.bean

class TLDCDeleteGroupMemberBean

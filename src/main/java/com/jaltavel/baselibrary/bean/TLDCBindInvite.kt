package com.jaltavel.baselibrary.bean

class TLDCBindInvite

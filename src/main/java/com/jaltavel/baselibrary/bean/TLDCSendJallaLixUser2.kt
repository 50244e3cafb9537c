package com.jaltavel.baselibrary.bean

class TLDCSendJallaLixUser2

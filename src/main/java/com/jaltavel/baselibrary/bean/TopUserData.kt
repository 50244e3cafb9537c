package com.jaltavel.baselibrary.bean

class TopUserData

package com.jaltavel.baselibrary.bean

class FamilyTaskInfo

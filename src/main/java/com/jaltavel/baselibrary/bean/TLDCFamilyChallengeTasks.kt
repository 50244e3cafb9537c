package com.jaltavel.baselibrary.bean

class TLDCFamilyChallengeTasks

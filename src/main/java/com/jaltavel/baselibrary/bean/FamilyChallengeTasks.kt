package com.jaltavel.baselibrary.bean

class FamilyChallengeTasks

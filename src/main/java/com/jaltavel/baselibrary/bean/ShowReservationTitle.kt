package com.jaltavel.baselibrary.bean

class ShowReservationTitle

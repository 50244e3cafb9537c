package com.jaltavel.baselibrary.bean;

public class TLDCRefreshHello2 {
}

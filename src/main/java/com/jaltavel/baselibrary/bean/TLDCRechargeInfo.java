package com.jaltavel.baselibrary.bean;

public class TLDCRechargeInfo {
}

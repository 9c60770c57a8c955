package com.pingan.wifi;

/**
 * 接口标示，用于标示接口。
 * 
 */
public interface Marker2 {
}

package com.dalretec.doctor.lib.hybrid.protocol.model;

/**
 * Hybrid回调方法
 */

public interface HybridCallback {
}

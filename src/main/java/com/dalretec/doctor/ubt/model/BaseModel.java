package com.dalretec.doctor.ubt.model;

/**
 * UBT 数据模型基类
 */
public class BaseModel {
}

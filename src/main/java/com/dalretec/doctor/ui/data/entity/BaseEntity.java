package com.dalretec.doctor.ui.data.entity;

/**
 * 实体基类
 */
public class BaseEntity {
}

/*
 * Empty abstract base type with one type parameter and no members.
 */
package com.dalretec.doctor.ui.data.base;

public abstract class DataBase<M> {
}

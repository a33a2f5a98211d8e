/*
 * Pairs a primary and a secondary EvaluateParams as plain mutable holders with no checks; either
 * stays null until its setter is called.
 */
package com.dalretec.doctor.module.evaluate;

public class EvaluateParamsPair {
    private EvaluateParams primary;
    private EvaluateParams secondary;

    public EvaluateParams getPrimary() {
        return primary;
    }

    public void setPrimary(EvaluateParams primary) {
        this.primary = primary;
    }

    public EvaluateParams getSecondary() {
        return secondary;
    }

    public void setSecondary(EvaluateParams secondary) {
        this.secondary = secondary;
    }
}

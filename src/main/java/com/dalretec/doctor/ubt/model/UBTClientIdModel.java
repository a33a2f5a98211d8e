/*
 * Holds one client id, read through a getter and printed by toString, e.g. clientId abc prints as
 * UBTClientIdModel{clientId='abc'}.
 */
package com.dalretec.doctor.ubt.model;

public class UBTClientIdModel extends BaseModel {

    private String clientId;

    public String getClientId() {
        return clientId;
    }

    @Override
    public String toString() {
        return "UBTClientIdModel{" +
                "clientId='" + clientId + '\'' +
                '}';
    }
}

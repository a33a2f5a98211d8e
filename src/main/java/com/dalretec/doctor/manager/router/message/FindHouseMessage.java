/*
 * Parameterless route message whose only content is the path "findHouse".
 */
package com.dalretec.doctor.manager.router.message;

public class FindHouseMessage extends RouteMessage {

    @Override
    public String getPath() {
        return "findHouse";
    }
}

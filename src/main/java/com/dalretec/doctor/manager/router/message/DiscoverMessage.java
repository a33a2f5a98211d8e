/*
 * Parameterless route message whose only content is the path "discover".
 */
package com.dalretec.doctor.manager.router.message;

public class DiscoverMessage extends RouteMessage {

    @Override
    public String getPath() {
        return "discover";
    }
}

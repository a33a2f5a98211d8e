/*
 * Parameterless route message whose only content is the path "imList".
 */
package com.dalretec.doctor.manager.router.message;

public class ImListMessage extends RouteMessage {

    @Override
    public String getPath() {
        return "imList";
    }
}

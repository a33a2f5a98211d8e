/*
 * Parameterless route message whose only content is the path "login".
 */
package com.dalretec.doctor.manager.router.message;

public class LoginMessage extends RouteMessage {

    @Override
    public String getPath() {
        return "login";
    }
}
